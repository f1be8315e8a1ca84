/*
 * Binds the bbs_add_img_layout layout, a LinearLayout root, to an ImageView img_add_img and a
 * FrameLayout ll_add_img. The binding is built only after both views are confirmed present.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BbsAddImgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAddImg;

  @NonNull
  public final FrameLayout llAddImg;

  private BbsAddImgLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAddImg,
      @NonNull FrameLayout llAddImg) {
    this.rootView = rootView;
    this.imgAddImg = imgAddImg;
    this.llAddImg = llAddImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsAddImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsAddImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards means bind always receives the layout's
    // own root, never the parent.
    View root = inflater.inflate(R.layout.bbs_add_img_layout, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsAddImgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_add_img;
      ImageView imgAddImg = ViewBindings.findChildViewById(rootView, id);
      if (imgAddImg == null) {
        break missingId;
      }

      // This id must resolve to a FrameLayout or a subclass; any other class throws
      // ClassCastException at this assignment.
      id = R.id.ll_add_img;
      FrameLayout llAddImg = ViewBindings.findChildViewById(rootView, id);
      if (llAddImg == null) {
        break missingId;
      }

      // Both lookups succeeded, so both fields are non-null; the root itself must be a
      // LinearLayout for the cast.
      return new BbsAddImgLayoutBinding((LinearLayout) rootView, imgAddImg, llAddImg);
    }
    // Reached only by a break, with id naming the first missing view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
