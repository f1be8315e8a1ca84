/*
 * Gives typed access to the views of the item_store_detail_service_beauty layout so callers do not
 * repeat their own id lookups. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and pass the root to bind. bind resolves each child by id in a
 * fixed order and throws on the first one that is absent; otherwise it hands every view to the
 * private constructor. The root view is stored twice, as the value of getRoot() and as
 * beautyServiceRootView, so both refer to one object.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.stores.product.widget.TransparentRelativeLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuAdaptionSizeTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemStoreDetailServiceBeautyBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind passes the same object as beautyServiceRootView.
   */
  @NonNull
  private final TransparentRelativeLayout rootView;

  @NonNull
  public final RelativeLayout beautyRootView;

  /**
   * Not found by id: bind assigns the root view itself to this field.
   */
  @NonNull
  public final TransparentRelativeLayout beautyServiceRootView;

  @NonNull
  public final TuhuAdaptionSizeTextView originPrice;

  @NonNull
  public final TextView priceTag;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final PriceTextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView soldCount;

  @NonNull
  public final LinearLayout storeDetailClickBuy;

  @NonNull
  public final TextView storeDetailClickBuyText;

  @NonNull
  public final TextView surPlusText;

  /**
   * Private, so bind is the only way to build an instance; by then every id-based field has passed
   * bind's null check.
   */
  private ItemStoreDetailServiceBeautyBinding(@NonNull TransparentRelativeLayout rootView,
      @NonNull RelativeLayout beautyRootView, @NonNull TransparentRelativeLayout beautyServiceRootView,
      @NonNull TuhuAdaptionSizeTextView originPrice, @NonNull TextView priceTag,
      @NonNull TextView productDescription, @NonNull ImageView productImage,
      @NonNull PriceTextView productPrice, @NonNull TextView productTitle,
      @NonNull TextView soldCount, @NonNull LinearLayout storeDetailClickBuy,
      @NonNull TextView storeDetailClickBuyText, @NonNull TextView surPlusText) {
    this.rootView = rootView;
    this.beautyRootView = beautyRootView;
    this.beautyServiceRootView = beautyServiceRootView;
    this.originPrice = originPrice;
    this.priceTag = priceTag;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.soldCount = soldCount;
    this.storeDetailClickBuy = storeDetailClickBuy;
    this.storeDetailClickBuyText = storeDetailClickBuyText;
    this.surPlusText = surPlusText;
  }

  @Override
  @NonNull
  public TransparentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailServiceBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflater has no parent from which to build layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailServiceBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs, rather than the parent; attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.item_store_detail_service_beauty, parent, false);
    // When attachToParent is true, the parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailServiceBeautyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Any break skips the constructor and falls to the error path, with id still holding the
    // lookup that failed. Example: if product_image is absent, the earlier lookups succeed, id is
    // R.id.product_image, and the message names that resource.
    missingId: {
      id = R.id.beauty_root_view;
      RelativeLayout beautyRootView = rootView.findViewById(R.id.beauty_root_view);
      if (beautyRootView == null) {
        break missingId;
      }

      // The cast happens before the remaining children are checked, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      TransparentRelativeLayout beautyServiceRootView = (TransparentRelativeLayout) rootView;

      id = R.id.origin_price;
      TuhuAdaptionSizeTextView originPrice = rootView.findViewById(R.id.origin_price);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.price_tag;
      TextView priceTag = rootView.findViewById(R.id.price_tag);
      if (priceTag == null) {
        break missingId;
      }

      id = R.id.product_description;
      TextView productDescription = rootView.findViewById(R.id.product_description);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(R.id.product_image);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_price;
      PriceTextView productPrice = rootView.findViewById(R.id.product_price);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = rootView.findViewById(R.id.product_title);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.sold_count;
      TextView soldCount = rootView.findViewById(R.id.sold_count);
      if (soldCount == null) {
        break missingId;
      }

      id = R.id.store_detail_click_buy;
      LinearLayout storeDetailClickBuy = rootView.findViewById(R.id.store_detail_click_buy);
      if (storeDetailClickBuy == null) {
        break missingId;
      }

      id = R.id.store_detail_click_buy_text;
      TextView storeDetailClickBuyText = rootView.findViewById(R.id.store_detail_click_buy_text);
      if (storeDetailClickBuyText == null) {
        break missingId;
      }

      id = R.id.sur_plus_text;
      TextView surPlusText = rootView.findViewById(R.id.sur_plus_text);
      if (surPlusText == null) {
        break missingId;
      }

      return new ItemStoreDetailServiceBeautyBinding((TransparentRelativeLayout) rootView,
          beautyRootView, beautyServiceRootView, originPrice, priceTag, productDescription,
          productImage, productPrice, productTitle, soldCount, storeDetailClickBuy,
          storeDetailClickBuyText, surPlusText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
