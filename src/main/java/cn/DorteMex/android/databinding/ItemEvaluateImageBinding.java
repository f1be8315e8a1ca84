/*
 * Binds the item_evaluate_image layout, a RelativeLayout root with a CommentVideoImage under
 * iv_img and an ImageView under view_delete. As in the other bindings, inflate feeds bind, and
 * bind returns a holder only when both children exist. rlItem is not looked up; it is the root
 * itself.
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
import cn.DorteMex.view.imageview.CommentVideoImage;

public final class ItemEvaluateImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommentVideoImage ivImg;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final ImageView viewDelete;

  private ItemEvaluateImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CommentVideoImage ivImg, @NonNull RelativeLayout rlItem,
      @NonNull ImageView viewDelete) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.rlItem = rlItem;
    this.viewDelete = viewDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evaluate_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CommentVideoImage ivImg = ViewBindings.findChildViewById(rootView, R.id.iv_img);
      if (ivImg == null) {
        id = R.id.iv_img;
        break missingId;
      }

      // The root is cast before view_delete is searched, so a root that is not a RelativeLayout
      // throws ClassCastException even if view_delete is also missing.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      // This is checked second: with iv_img present and view_delete absent, id becomes view_delete
      // and the message names it.
      ImageView viewDelete = ViewBindings.findChildViewById(rootView, R.id.view_delete);
      if (viewDelete == null) {
        id = R.id.view_delete;
        break missingId;
      }

      return new ItemEvaluateImageBinding((RelativeLayout) rootView, ivImg, rlItem, viewDelete);
    }
    // The message names one of the two looked-up IDs and never the root, since the root is not
    // searched by ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
