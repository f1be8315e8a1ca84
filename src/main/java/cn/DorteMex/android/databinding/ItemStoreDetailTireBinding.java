/*
 * Holds typed references to the ten required child views of the item_store_detail_tire layout,
 * under a RelativeLayout root. The inflate overloads build the tree and pass its root to bind.
 * bind looks up each child by id in a fixed order and, once every child is found, passes all of
 * them to the private constructor. A missing child instead produces a NullPointerException that
 * names the first absent id. Callers read the public fields to fill in each item.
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
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuAdaptionSizeTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemStoreDetailTireBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout here, the same class used for ll_price in the new maintenance binding.
   */
  @NonNull
  public final RelativeLayout llPrice;

  @NonNull
  public final TuhuAdaptionSizeTextView originPrice;

  @NonNull
  public final ImageView productImage;

  /**
   * Required like the other children; bind fails if product_image_psoriasis is absent.
   */
  @NonNull
  public final ImageView productImagePsoriasis;

  @NonNull
  public final PriceTextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView storeDetailClickBuy;

  @NonNull
  public final TextView takePriceDes;

  @NonNull
  public final ImageView tireLogisticsTag;

  /**
   * Filled from the view with id tire_size. A search for this field's name among the layout ids
   * finds nothing.
   */
  @NonNull
  public final TextView peltaVik;

  /**
   * Only bind calls this constructor, with arguments in the order of the lookups. All ten children
   * are non-null by the time it runs.
   */
  private ItemStoreDetailTireBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llPrice, @NonNull TuhuAdaptionSizeTextView originPrice,
      @NonNull ImageView productImage, @NonNull ImageView productImagePsoriasis,
      @NonNull PriceTextView productPrice, @NonNull TextView productTitle,
      @NonNull TextView storeDetailClickBuy, @NonNull TextView takePriceDes,
      @NonNull ImageView tireLogisticsTag, @NonNull TextView peltaVik) {
    this.rootView = rootView;
    this.llPrice = llPrice;
    this.originPrice = originPrice;
    this.productImage = productImage;
    this.productImagePsoriasis = productImagePsoriasis;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.storeDetailClickBuy = storeDetailClickBuy;
    this.takePriceDes = takePriceDes;
    this.tireLogisticsTag = tireLogisticsTag;
    this.peltaVik = peltaVik;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailTireBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailTireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params while attach stays false, and the explicit addView below
    // attaches the view only when asked. attachToParent must be false whenever parent is null.
    View root = inflater.inflate(R.layout.item_store_detail_tire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailTireBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break out of this block leaves id on the first id
    // not found. Example: if the first eight children exist but tire_logistics_tag is missing, the
    // message names tire_logistics_tag, and tire_size is never looked up.
    missingId: {
      id = R.id.ll_price;
      RelativeLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TuhuAdaptionSizeTextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_image_psoriasis;
      ImageView productImagePsoriasis = ViewBindings.findChildViewById(rootView, id);
      if (productImagePsoriasis == null) {
        break missingId;
      }

      id = R.id.product_price;
      PriceTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.store_detail_click_buy;
      TextView storeDetailClickBuy = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailClickBuy == null) {
        break missingId;
      }

      id = R.id.take_price_des;
      TextView takePriceDes = ViewBindings.findChildViewById(rootView, id);
      if (takePriceDes == null) {
        break missingId;
      }

      id = R.id.tire_logistics_tag;
      ImageView tireLogisticsTag = ViewBindings.findChildViewById(rootView, id);
      if (tireLogisticsTag == null) {
        break missingId;
      }

      // This is the only lookup whose id differs from the name of the variable it fills; a missing
      // tire_size is reported by that id name.
      id = R.id.tire_size;
      TextView peltaVik = ViewBindings.findChildViewById(rootView, id);
      if (peltaVik == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. The arguments follow the constructor's
      // parameter order, not alphabetical id order.
      return new ItemStoreDetailTireBinding((RelativeLayout) rootView, llPrice, originPrice,
          productImage, productImagePsoriasis, productPrice, productTitle, storeDetailClickBuy,
          takePriceDes, tireLogisticsTag, peltaVik);
    }
    // Turns the failing int id into its package:id/entry name, which is then used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
