/*
 * Binds an image list item whose RelativeLayout root contains a CardView, two ImageViews, a
 * description RelativeLayout and a description TextView. The inflate overloads load the layout and
 * pass the root to bind, which resolves five children by id and reuses the root itself as llImg. A
 * missing child stops binding with a NullPointerException that names its id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ListitemTopDetailItemImageviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivImgDescribe;

  @NonNull
  public final RelativeLayout layoutImgDescribe;

  /**
   * The same object as the root returned by getRoot, since bind assigns the root to it rather than
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout llImg;

  @NonNull
  public final TextView tvImgDescribe;

  private ListitemTopDetailItemImageviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardImg, @NonNull ImageView img, @NonNull ImageView ivImgDescribe,
      @NonNull RelativeLayout layoutImgDescribe, @NonNull RelativeLayout llImg,
      @NonNull TextView tvImgDescribe) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.img = img;
    this.ivImgDescribe = ivImgDescribe;
    this.layoutImgDescribe = layoutImgDescribe;
    this.llImg = llImg;
    this.tvImgDescribe = tvImgDescribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTopDetailItemImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemTopDetailItemImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below so the parent only provides layout params; a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.listitem_top_detail_item_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTopDetailItemImageviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups happen in field order and the first null leaves the block with id set to it. For
    // example, if only iv_img_describe is missing, card_img and img are found first and the
    // message names iv_img_describe.
    missingId: {
      id = R.id.card_img;
      CardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_img_describe;
      ImageView ivImgDescribe = ViewBindings.findChildViewById(rootView, id);
      if (ivImgDescribe == null) {
        break missingId;
      }

      id = R.id.layout_img_describe;
      RelativeLayout layoutImgDescribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgDescribe == null) {
        break missingId;
      }

      // No null check is needed because the cast cannot yield null; it throws ClassCastException
      // if the layout root is not a RelativeLayout.
      RelativeLayout llImg = (RelativeLayout) rootView;

      id = R.id.tv_img_describe;
      TextView tvImgDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvImgDescribe == null) {
        break missingId;
      }

      return new ListitemTopDetailItemImageviewBinding((RelativeLayout) rootView, cardImg, img,
          ivImgDescribe, layoutImgDescribe, llImg, tvImgDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
