/*
 * Holds the bbs_edit_add_img_layout view tree, exposing its root LinearLayout plus an ImageView
 * and a FrameLayout found by id. inflate creates and optionally attaches the tree, then delegates
 * to bind. bind throws when either child is absent, so callers never receive a partly filled
 * holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class BbsEditAddImgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAddImg;

  /**
   * Despite the ll prefix, this is a FrameLayout, and bind's lookup requires that type.
   */
  @NonNull
  public final FrameLayout llAddImg;

  private BbsEditAddImgLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAddImg,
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
  public static BbsEditAddImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsEditAddImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens in the following branch,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bbs_edit_add_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsEditAddImgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. With both views missing, only img_add_img is reported.
      id = R.id.img_add_img;
      ImageView imgAddImg = ViewBindings.findChildViewById(rootView, id);
      if (imgAddImg == null) {
        break missingId;
      }

      id = R.id.ll_add_img;
      FrameLayout llAddImg = ViewBindings.findChildViewById(rootView, id);
      if (llAddImg == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both children are found.
      return new BbsEditAddImgLayoutBinding((LinearLayout) rootView, imgAddImg, llAddImg);
    }
    // getResourceName turns the stored integer id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
