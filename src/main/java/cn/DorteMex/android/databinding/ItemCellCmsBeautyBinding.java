/*
 * Holds typed references to the views of the item_cell_cms_beauty layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and pass its root to bind; bind finds the
 * six children by id, reuses the root itself for llAdInfo, and either builds the binding or throws
 * naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemCellCmsBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAdIcon;

  /**
   * Same object as rootView and the result of getRoot; bind assigns it from the root rather than
   * from a search.
   */
  @NonNull
  public final LinearLayout llAdInfo;

  @NonNull
  public final LinearLayout llAdShop;

  @NonNull
  public final IconFontTextView tvAdShopDistance;

  @NonNull
  public final CircularImage tvAdShopIcon;

  @NonNull
  public final TuhuBoldTextView tvAdTag;

  @NonNull
  public final TuhuBoldTextView tvAdTitle;

  private ItemCellCmsBeautyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAdIcon,
      @NonNull LinearLayout llAdInfo, @NonNull LinearLayout llAdShop,
      @NonNull IconFontTextView tvAdShopDistance, @NonNull CircularImage tvAdShopIcon,
      @NonNull TuhuBoldTextView tvAdTag, @NonNull TuhuBoldTextView tvAdTitle) {
    this.rootView = rootView;
    this.imgAdIcon = imgAdIcon;
    this.llAdInfo = llAdInfo;
    this.llAdShop = llAdShop;
    this.tvAdShopDistance = tvAdShopDistance;
    this.tvAdShopIcon = tvAdShopIcon;
    this.tvAdTag = tvAdTag;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellCmsBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellCmsBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout parameters; attaching is done separately so that
    // bind receives this layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_cms_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw here, and a root already added to parent by the step above
    // stays attached.
    return bind(root);
  }

  @NonNull
  public static ItemCellCmsBeautyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img_ad_icon;
      ImageView imgAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAdIcon == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the child search does not match the root; a
      // root of another class raises ClassCastException here.
      LinearLayout llAdInfo = (LinearLayout) rootView;

      id = R.id.ll_ad_shop;
      LinearLayout llAdShop = ViewBindings.findChildViewById(rootView, id);
      if (llAdShop == null) {
        break missingId;
      }

      id = R.id.tv_ad_shop_distance;
      IconFontTextView tvAdShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvAdShopDistance == null) {
        break missingId;
      }

      id = R.id.tv_ad_shop_icon;
      CircularImage tvAdShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAdShopIcon == null) {
        break missingId;
      }

      id = R.id.tv_ad_tag;
      TuhuBoldTextView tvAdTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTag == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TuhuBoldTextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order: three parameters are LinearLayout and two
      // share a text view type, so a swap would compile unnoticed.
      return new ItemCellCmsBeautyBinding((LinearLayout) rootView, imgAdIcon, llAdInfo, llAdShop,
          tvAdShopDistance, tvAdShopIcon, tvAdTag, tvAdTitle);
    }
    // For example, with img_ad_icon and ll_ad_shop found but tv_ad_shop_distance missing, id holds
    // tv_ad_shop_distance and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
