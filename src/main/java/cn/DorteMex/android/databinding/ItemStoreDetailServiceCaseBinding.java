/*
 * Binds the item_store_detail_service_case layout, which has a RelativeLayout root, to nine typed
 * child fields covering an image, name, prices, time, buy text and price containers. Both inflate
 * overloads feed the new tree to bind. bind resolves each child by id in declaration order and
 * calls the private constructor only when all of them are found. If any child is missing, bind
 * throws a NullPointerException carrying that child's resource name, so a caller never receives a
 * partly bound instance.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemStoreDetailServiceCaseBinding implements ViewBinding {
  /**
   * Private, and exposed by getRoot typed as RelativeLayout instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView caseImage;

  @NonNull
  public final TextView caseProductMarketPrice;

  @NonNull
  public final TextView caseProductName;

  @NonNull
  public final PriceTextView caseProductPrice;

  @NonNull
  public final TextView caseProductTime;

  @NonNull
  public final TextView clickToBuy;

  @NonNull
  public final LinearLayout llPriceLayout;

  @NonNull
  public final RelativeLayout priceContainer;

  @NonNull
  public final TextView productPriceTag;

  /**
   * Called from bind alone, after all nine lookups have returned views, so every argument is
   * non-null.
   */
  private ItemStoreDetailServiceCaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView caseImage, @NonNull TextView caseProductMarketPrice,
      @NonNull TextView caseProductName, @NonNull PriceTextView caseProductPrice,
      @NonNull TextView caseProductTime, @NonNull TextView clickToBuy,
      @NonNull LinearLayout llPriceLayout, @NonNull RelativeLayout priceContainer,
      @NonNull TextView productPriceTag) {
    this.rootView = rootView;
    this.caseImage = caseImage;
    this.caseProductMarketPrice = caseProductMarketPrice;
    this.caseProductName = caseProductName;
    this.caseProductPrice = caseProductPrice;
    this.caseProductTime = caseProductTime;
    this.clickToBuy = clickToBuy;
    this.llPriceLayout = llPriceLayout;
    this.priceContainer = priceContainer;
    this.productPriceTag = productPriceTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailServiceCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailServiceCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent to create fitting layout params, because attaching is left
    // to the addView below; parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_detail_service_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailServiceCaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each lookup stops at the first view not found.
    missingId: {
      // id is overwritten before each lookup, so when the break fires, the error path sees the id
      // that failed.
      id = R.id.case_image;
      // findChildViewById looks through the views under rootView and returns null if none carries
      // this id.
      ImageView caseImage = ViewBindings.findChildViewById(rootView, id);
      if (caseImage == null) {
        break missingId;
      }

      id = R.id.case_product_marketPrice;
      TextView caseProductMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (caseProductMarketPrice == null) {
        break missingId;
      }

      id = R.id.case_product_name;
      TextView caseProductName = ViewBindings.findChildViewById(rootView, id);
      if (caseProductName == null) {
        break missingId;
      }

      id = R.id.case_product_price;
      PriceTextView caseProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (caseProductPrice == null) {
        break missingId;
      }

      id = R.id.case_product_time;
      TextView caseProductTime = ViewBindings.findChildViewById(rootView, id);
      if (caseProductTime == null) {
        break missingId;
      }

      id = R.id.click_to_buy;
      TextView clickToBuy = ViewBindings.findChildViewById(rootView, id);
      if (clickToBuy == null) {
        break missingId;
      }

      // This and the lookup after it fetch two separate containers, so the layout must declare
      // both ll_price_layout and price_container. For example, if only price_container were
      // missing, the first seven lookups would pass and the message would name price_container.
      id = R.id.ll_price_layout;
      LinearLayout llPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPriceLayout == null) {
        break missingId;
      }

      id = R.id.price_container;
      RelativeLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.product_price_tag;
      TextView productPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTag == null) {
        break missingId;
      }

      return new ItemStoreDetailServiceCaseBinding((RelativeLayout) rootView, caseImage,
          caseProductMarketPrice, caseProductName, caseProductPrice, caseProductTime, clickToBuy,
          llPriceLayout, priceContainer, productPriceTag);
    }
    // Builds the error text from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
