/*
 * Holds typed, non-null references to the views of the dialog_member_task_sign_success layout, and
 * the static methods are the only way to build it. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up six child views by id in a fixed order and builds the
 * object only when all of them are found. The first null lookup breaks out of the labeled block,
 * and the id held at that moment becomes the resource name in the thrown exception.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMemberTaskSignSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final ListView lvTaskSignSuccess;

  @NonNull
  public final ShadowLayout slTaskSignSuccessKnow;

  @NonNull
  public final TuhuBoldTextView tvTaskSignSuccessKnow;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  private DialogMemberTaskSignSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout llDialogContent,
      @NonNull ListView lvTaskSignSuccess, @NonNull ShadowLayout slTaskSignSuccessKnow,
      @NonNull TuhuBoldTextView tvTaskSignSuccessKnow, @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llDialogContent = llDialogContent;
    this.lvTaskSignSuccess = lvTaskSignSuccess;
    this.slTaskSignSuccessKnow = slTaskSignSuccessKnow;
    this.tvTaskSignSuccessKnow = tvTaskSignSuccessKnow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberTaskSignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout params are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberTaskSignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own top view; a given parent
    // only supplies layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.dialog_member_task_sign_success, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberTaskSignSuccessBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Example: if imgClose is found but this lookup returns null, the break leaves id at
      // R.id.ll_dialog_content, so the exception names that view and the later ids are never
      // checked.
      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.lv_task_sign_success;
      ListView lvTaskSignSuccess = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lvTaskSignSuccess == null) {
        break missingId;
      }

      id = R.id.sl_task_sign_success_know;
      ShadowLayout slTaskSignSuccessKnow = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (slTaskSignSuccessKnow == null) {
        break missingId;
      }

      id = R.id.tv_task_sign_success_know;
      TuhuBoldTextView tvTaskSignSuccessKnow = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSignSuccessKnow == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, so the layout must use the
      // id from cn.dortemex.kf for this title view.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of the
      // missing-view exception.
      return new DialogMemberTaskSignSuccessBinding((LinearLayout) rootView, imgClose,
          llDialogContent, lvTaskSignSuccess, slTaskSignSuccessKnow, tvTaskSignSuccessKnow, tvTitle
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
