/*
 * Binds the item_evaluate_extra_old_image layout, a RelativeLayout root holding one
 * CommentVideoImage. bind needs only the iv_img child. The rlItem field is the root view itself,
 * so rlItem and getRoot() always return the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.CommentVideoImage;

public final class ItemEvaluateExtraOldImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentVideoImage ivImg;

  @NonNull
  public final RelativeLayout rlItem;

  private ItemEvaluateExtraOldImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentVideoImage ivImg, @NonNull RelativeLayout rlItem) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.rlItem = rlItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateExtraOldImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateExtraOldImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the parent's layout params apply. addView does the
    // attaching, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_evaluate_extra_old_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateExtraOldImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CommentVideoImage ivImg = ViewBindings.findChildViewById(rootView, R.id.iv_img);
      if (ivImg == null) {
        id = R.id.iv_img;
        break missingId;
      }

      // No lookup happens here: rlItem is the root cast to RelativeLayout, so it can never be
      // missing, and a root of another type throws ClassCastException.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      return new ItemEvaluateExtraOldImageBinding((RelativeLayout) rootView, ivImg, rlItem);
    }
    // Only a missing iv_img can lead here, because it is the one view that is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
