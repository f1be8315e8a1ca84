/*
 * Binds the item_view_evaluate_success_more_evaluate layout, whose root is a RelativeLayout.
 * inflate builds the tree and passes its root to bind. bind looks up five child views by id,
 * reuses the root itself as a sixth reference, and hands them all to the private constructor. One
 * of the ids comes from another package's R class, so that package's resources must be available
 * for this class to compile.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemViewEvaluateSuccessMoreEvaluateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnEvaluate;

  @NonNull
  public final ImageView ivImg;

  /**
   * Refers to the same object as the root returned by getRoot, not to a child view.
   */
  @NonNull
  public final RelativeLayout llCommentSuccessContinue;

  @NonNull
  public final THDesignTextView tvHint;

  @NonNull
  public final THDesignTextView tvName;

  @NonNull
  public final View viewLine;

  private ItemViewEvaluateSuccessMoreEvaluateBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnEvaluate, @NonNull ImageView ivImg,
      @NonNull RelativeLayout llCommentSuccessContinue, @NonNull THDesignTextView tvHint,
      @NonNull THDesignTextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnEvaluate = btnEvaluate;
    this.ivImg = ivImg;
    this.llCommentSuccessContinue = llCommentSuccessContinue;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewEvaluateSuccessMoreEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout params but without attaching, then attaches on request;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemViewEvaluateSuccessMoreEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_evaluate_success_more_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewEvaluateSuccessMoreEvaluateBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its resource name.
    int id;
    // Lookups run in order and id keeps the last one tried. If btn_evaluate and iv_img exist but
    // tv_hint does not, the break leaves id at R.id.tv_hint and the last two views are not
    // searched.
    missingId: {
      id = R.id.btn_evaluate;
      THDesignButtonView btnEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (btnEvaluate == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step can never raise the missing-view
      // exception; it throws ClassCastException instead if the root is not a RelativeLayout.
      RelativeLayout llCommentSuccessContinue = (RelativeLayout) rootView;

      id = R.id.tv_hint;
      THDesignTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class instead of the app's own, so the layout must use
      // that library's id for tv_name or the lookup returns null.
      id = cn.dortemex.kf.R.id.tv_name;
      THDesignTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemViewEvaluateSuccessMoreEvaluateBinding((RelativeLayout) rootView, btnEvaluate,
          ivImg, llCommentSuccessContinue, tvHint, tvName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
