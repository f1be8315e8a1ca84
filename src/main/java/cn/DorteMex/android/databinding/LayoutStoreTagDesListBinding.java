/*
 * Builds a holder for a layout whose root is a LinearLayout, exposing a bold title text view, an
 * icon cancel view, a RelativeLayout and a RecyclerView as final fields. Both inflate overloads
 * lead into bind. bind looks up each child by id in a fixed order and constructs the holder only
 * if all four are found. Otherwise it throws a NullPointerException that names the first id that
 * was not found. The fields are set once in the private constructor and never reassigned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutStoreTagDesListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it is given, so a root of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView centerTitle;

  @NonNull
  public final IconFontTextView dialogCancel;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rvTagList;

  private LayoutStoreTagDesListBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView centerTitle, @NonNull IconFontTextView dialogCancel,
      @NonNull RelativeLayout rlEmpty, @NonNull RecyclerView rvTagList) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.dialogCancel = dialogCancel;
    this.rlEmpty = rlEmpty;
    this.rvTagList = rvTagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreTagDesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The view is therefore created unattached, and LayoutInflater
    // gives it no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreTagDesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, even when attaching is requested. The parent only
    // supplies layout params here, and the addView call below attaches the view exactly once.
    View root = inflater.inflate(R.layout.layout_store_tag_des_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreTagDesListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each failed lookup breaks out while id still holds the id just searched, and
    // the code after the block turns that id into the exception message.
    missingId: {
      id = R.id.center_title;
      TuhuBoldTextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      IconFontTextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      // This id is read from a different R class than the other three. findChildViewById matches
      // only on its numeric value.
      id = cn.dortemex.kf.R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rv_tag_list;
      RecyclerView rvTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvTagList == null) {
        break missingId;
      }

      return new LayoutStoreTagDesListBinding((LinearLayout) rootView, centerTitle, dialogCancel,
          rlEmpty, rvTagList);
    }
    // Reached only after a lookup returned null. getResourceName turns the int into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
