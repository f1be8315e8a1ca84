/*
 * Wraps the item_modular_view_shop_nearby layout, an item row with an image, a buy-now area, a
 * shop icon, several price and name texts, a score, a distance, a service tag and a stock count.
 * inflate produces the tree and passes its root to bind. bind checks thirteen child ids one after
 * another and stops at the first absent one with a NullPointerException naming it. Otherwise it
 * builds the binding with all fourteen view fields set. The root itself is stored twice, as
 * rootView and as layoutShopNearbyRoot.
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

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemModularViewShopNearbyBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as layoutShopNearbyRoot, so either can be used to
   * reach the row.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItem;

  /**
   * Not found by id: bind assigns the root view itself here, so this field can never be the cause
   * of a missing-view error.
   */
  @NonNull
  public final RelativeLayout layoutShopNearbyRoot;

  @NonNull
  public final LinearLayout llBuyNow;

  @NonNull
  public final IconFontTextView sbShop;

  @NonNull
  public final TuhuRegularTextView tvLinePrice;

  @NonNull
  public final TuhuBoldTextView tvOrderTitle;

  @NonNull
  public final TuhuMediumTextView tvPrice;

  @NonNull
  public final TuhuMediumTextView tvPriceUnit;

  @NonNull
  public final TuhuBoldTextView tvScore;

  @NonNull
  public final TuhuBoldTextView tvServiceName;

  @NonNull
  public final TextView tvServiceTag;

  @NonNull
  public final TuhuBoldTextView tvShopDistance;

  @NonNull
  public final TuhuBoldTextView tvShopName;

  @NonNull
  public final TextView tvStockNum;

  private ItemModularViewShopNearbyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItem, @NonNull RelativeLayout layoutShopNearbyRoot,
      @NonNull LinearLayout llBuyNow, @NonNull IconFontTextView sbShop,
      @NonNull TuhuRegularTextView tvLinePrice, @NonNull TuhuBoldTextView tvOrderTitle,
      @NonNull TuhuMediumTextView tvPrice, @NonNull TuhuMediumTextView tvPriceUnit,
      @NonNull TuhuBoldTextView tvScore, @NonNull TuhuBoldTextView tvServiceName,
      @NonNull TextView tvServiceTag, @NonNull TuhuBoldTextView tvShopDistance,
      @NonNull TuhuBoldTextView tvShopName, @NonNull TextView tvStockNum) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.layoutShopNearbyRoot = layoutShopNearbyRoot;
    this.llBuyNow = llBuyNow;
    this.sbShop = sbShop;
    this.tvLinePrice = tvLinePrice;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvScore = tvScore;
    this.tvServiceName = tvServiceName;
    this.tvServiceTag = tvServiceTag;
    this.tvShopDistance = tvShopDistance;
    this.tvShopName = tvShopName;
    this.tvStockNum = tvStockNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModularViewShopNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with default layout params, since no container is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModularViewShopNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make matching layout params. false keeps the
    // returned view as this layout's root, which bind expects to be a RelativeLayout.
    View root = inflater.inflate(R.layout.item_modular_view_shop_nearby, parent, false);
    if (attachToParent) {
      // parent must not be null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModularViewShopNearbyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The lookups run in constructor-argument order, so if several views are absent, the error
      // always names the earliest one, starting with iv_item.
      id = R.id.iv_item;
      ImageView ivItem = rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      // The root is reused directly instead of searched for, because the root cannot be found by
      // searching beneath itself. The cast throws ClassCastException if rootView is not a
      // RelativeLayout.
      RelativeLayout layoutShopNearbyRoot = (RelativeLayout) rootView;

      id = R.id.ll_buy_now;
      LinearLayout llBuyNow = rootView.findViewById(id);
      if (llBuyNow == null) {
        break missingId;
      }

      id = R.id.sb_shop;
      // findViewById's generic return is inferred as IconFontTextView. A view with this id but
      // another type fails with ClassCastException rather than the missing-view error.
      IconFontTextView sbShop = rootView.findViewById(id);
      if (sbShop == null) {
        break missingId;
      }

      id = R.id.tv_line_price;
      TuhuRegularTextView tvLinePrice = rootView.findViewById(id);
      if (tvLinePrice == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TuhuBoldTextView tvOrderTitle = rootView.findViewById(id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TuhuMediumTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TuhuMediumTextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TuhuBoldTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      TuhuBoldTextView tvServiceName = rootView.findViewById(id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_tag;
      TextView tvServiceTag = rootView.findViewById(id);
      if (tvServiceTag == null) {
        break missingId;
      }

      id = R.id.tv_shop_distance;
      TuhuBoldTextView tvShopDistance = rootView.findViewById(id);
      if (tvShopDistance == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TuhuBoldTextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_stock_num;
      TextView tvStockNum = rootView.findViewById(id);
      if (tvStockNum == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups succeed. rootView is passed twice, first as the
      // root and then as layoutShopNearbyRoot.
      return new ItemModularViewShopNearbyBinding((RelativeLayout) rootView, ivItem,
          layoutShopNearbyRoot, llBuyNow, sbShop, tvLinePrice, tvOrderTitle, tvPrice, tvPriceUnit,
          tvScore, tvServiceName, tvServiceTag, tvShopDistance, tvShopName, tvStockNum);
    }
    // id still holds the failed lookup's id. For example, a layout without tv_score yields a
    // message ending in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
