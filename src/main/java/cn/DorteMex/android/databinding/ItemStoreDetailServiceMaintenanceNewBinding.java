/*
 * Holds typed references to the seventeen required child views of the
 * item_store_detail_service_maintenance_new layout, under a RelativeLayout root. The inflate
 * overloads create the tree from that layout and pass its root to bind. bind searches for each
 * child in declaration order and builds the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException that names the first id it could not find. The resulting fields
 * let callers fill the item without further lookups.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.TuhuAdaptionSizeTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemStoreDetailServiceMaintenanceNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityHint;

  @NonNull
  public final TextView countH;

  @NonNull
  public final TextView countM;

  @NonNull
  public final TextView countS;

  @NonNull
  public final LinearLayout countSplitH;

  @NonNull
  public final LinearLayout countSplitM;

  @NonNull
  public final FrameLayout flProductImage;

  @NonNull
  public final LinearLayout llCount;

  /**
   * Typed as RelativeLayout here, while ItemStoreDetailServiceMaintenanceBinding types the view
   * with the same ll_price id as LinearLayout. Each binding matches only the class used in its own
   * layout file.
   */
  @NonNull
  public final RelativeLayout llPrice;

  /**
   * Typed as TuhuAdaptionSizeTextView, while the other maintenance binding uses a plain TextView
   * for origin_price. Code that reads this field through one binding cannot assume the class it
   * has in the other.
   */
  @NonNull
  public final TuhuAdaptionSizeTextView originPrice;

  @NonNull
  public final TextView productAdvertisement;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView productImageTag;

  @NonNull
  public final PriceTextView productPrice;

  /**
   * A FlowLayout found under product_tags. bind requires it to be present, just like the plain
   * text views.
   */
  @NonNull
  public final FlowLayout productTags;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView storeDetailClickBuy;

  /**
   * Only bind calls this constructor, passing the views in the same order they are looked up.
   * Adding a child means changing the fields, this signature, bind and the call at its end
   * together.
   */
  private ItemStoreDetailServiceMaintenanceNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityHint, @NonNull TextView countH, @NonNull TextView countM,
      @NonNull TextView countS, @NonNull LinearLayout countSplitH,
      @NonNull LinearLayout countSplitM, @NonNull FrameLayout flProductImage,
      @NonNull LinearLayout llCount, @NonNull RelativeLayout llPrice,
      @NonNull TuhuAdaptionSizeTextView originPrice, @NonNull TextView productAdvertisement,
      @NonNull ImageView productImage, @NonNull ImageView productImageTag,
      @NonNull PriceTextView productPrice, @NonNull FlowLayout productTags,
      @NonNull TextView productTitle, @NonNull TextView storeDetailClickBuy) {
    this.rootView = rootView;
    this.activityHint = activityHint;
    this.countH = countH;
    this.countM = countM;
    this.countS = countS;
    this.countSplitH = countSplitH;
    this.countSplitM = countSplitM;
    this.flProductImage = flProductImage;
    this.llCount = llCount;
    this.llPrice = llPrice;
    this.originPrice = originPrice;
    this.productAdvertisement = productAdvertisement;
    this.productImage = productImage;
    this.productImageTag = productImageTag;
    this.productPrice = productPrice;
    this.productTags = productTags;
    this.productTitle = productTitle;
    this.storeDetailClickBuy = storeDetailClickBuy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailServiceMaintenanceNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailServiceMaintenanceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; the explicit addView below does
    // the attaching. Passing attachToParent as true with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.item_store_detail_service_maintenance_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailServiceMaintenanceNewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the failing id. Example: if
    // the first six children exist but fl_product_image does not, the message names
    // fl_product_image, and the ten lookups after it never run.
    missingId: {
      id = R.id.activity_hint;
      TextView activityHint = ViewBindings.findChildViewById(rootView, id);
      if (activityHint == null) {
        break missingId;
      }

      id = R.id.count_h;
      TextView countH = ViewBindings.findChildViewById(rootView, id);
      if (countH == null) {
        break missingId;
      }

      id = R.id.count_m;
      TextView countM = ViewBindings.findChildViewById(rootView, id);
      if (countM == null) {
        break missingId;
      }

      id = R.id.count_s;
      TextView countS = ViewBindings.findChildViewById(rootView, id);
      if (countS == null) {
        break missingId;
      }

      id = R.id.count_split_h;
      LinearLayout countSplitH = ViewBindings.findChildViewById(rootView, id);
      if (countSplitH == null) {
        break missingId;
      }

      id = R.id.count_split_m;
      LinearLayout countSplitM = ViewBindings.findChildViewById(rootView, id);
      if (countSplitM == null) {
        break missingId;
      }

      id = R.id.fl_product_image;
      FrameLayout flProductImage = ViewBindings.findChildViewById(rootView, id);
      if (flProductImage == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_price;
      // findChildViewById is generic, so the target type acts as a cast. If a view of another
      // class carries this id, the result is a ClassCastException on this line, not a break.
      RelativeLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TuhuAdaptionSizeTextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.product_advertisement;
      TextView productAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (productAdvertisement == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_image_tag;
      ImageView productImageTag = ViewBindings.findChildViewById(rootView, id);
      if (productImageTag == null) {
        break missingId;
      }

      id = R.id.product_price;
      PriceTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_tags;
      FlowLayout productTags = ViewBindings.findChildViewById(rootView, id);
      if (productTags == null) {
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

      // Reached only when all seventeen lookups returned a view. The cast requires the root to be
      // a RelativeLayout.
      return new ItemStoreDetailServiceMaintenanceNewBinding((RelativeLayout) rootView,
          activityHint, countH, countM, countS, countSplitH, countSplitM, flProductImage, llCount,
          llPrice, originPrice, productAdvertisement, productImage, productImageTag, productPrice,
          productTags, productTitle, storeDetailClickBuy);
    }
    // Converts the failing int id into its resource name, which is then used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
