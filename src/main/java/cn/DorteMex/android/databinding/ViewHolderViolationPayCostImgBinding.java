/*
 * Holds typed references to the four children of the view_holder_violation_pay_cost_img layout
 * under a LinearLayout root: a content image, a right-arrow image, a hint text and a title text.
 * Both inflate overloads funnel into bind. bind finds every child once and builds an immutable
 * holder, and a layout missing any of the four ids makes it throw rather than return a partial
 * holder.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ViewHolderViolationPayCostImgBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so binding a view of another
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private ViewHolderViolationPayCostImgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContent, @NonNull ImageView ivRightArrow, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivRightArrow = ivRightArrow;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderViolationPayCostImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderViolationPayCostImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
    // returned root stays the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.view_holder_violation_pay_cost_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderViolationPayCostImgBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id on the id that failed.
    // For example, a missing tv_hint leaves id at R.id.tv_hint, and the message names that
    // resource. Checking stops at the first gap, so only one id is reported.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewHolderViolationPayCostImgBinding((LinearLayout) rootView, ivContent,
          ivRightArrow, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
