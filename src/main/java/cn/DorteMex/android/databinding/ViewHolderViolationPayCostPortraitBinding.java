/*
 * Holds typed references to the four children of the view_holder_violation_pay_cost_portrait
 * layout, two images and two texts, under a RelativeLayout root. Callers inflate the layout or
 * pass in an existing view. Either way, bind looks each child up once and returns an immutable
 * holder, or throws naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ViewHolderViolationPayCostPortraitBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so the layout's top element must be one;
   * otherwise it throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final IconFontTextView tvTitle;

  private ViewHolderViolationPayCostPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivContent, @NonNull ImageView ivRightArrow, @NonNull TextView tvHint,
      @NonNull IconFontTextView tvTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.ivRightArrow = ivRightArrow;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderViolationPayCostPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderViolationPayCostPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_violation_pay_cost_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderViolationPayCostPortraitBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out skips the return with id still set to the failed lookup. If iv_content and
    // tv_title are both absent, only iv_content is reported, because checking stops there.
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
      // The generic lookup casts on assignment. A view with this id that is a plain TextView
      // rather than an IconFontTextView therefore throws ClassCastException here instead of
      // producing null.
      IconFontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewHolderViolationPayCostPortraitBinding((RelativeLayout) rootView, ivContent,
          ivRightArrow, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
