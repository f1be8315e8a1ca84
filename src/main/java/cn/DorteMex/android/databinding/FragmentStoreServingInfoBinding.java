/*
 * Wraps the scrolling store-service screen layout and exposes each of its required views as a
 * typed, non-null field. Both inflate overloads inflate that layout and pass the result to bind,
 * which looks up each view by id in a fixed order. bind returns a binding only if every lookup
 * succeeds; otherwise it throws for the first id not found. The scroll container at the top of the
 * layout is returned by getRoot and is also exposed as serviceInfoRootScroll, so both refer to one
 * object.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no mutable state; every field is final and set once by the private constructor, so a
 * binding always describes one inflated view tree.
 */
public final class FragmentStoreServingInfoBinding implements ViewBinding {

  /**
   * Same object as serviceInfoRootScroll, because bind casts the root view and passes it in both
   * positions.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is filled from a successful lookup in bind, which returns no binding when a
   * lookup comes back null, so callers can use these fields without null checks.
   */
  @NonNull
  public final IconFontTextView getBeautyAnnualCard;

  @NonNull
  public final ImageView imagePromotionIcon;

  @NonNull
  public final RelativeLayout layoutBeautyAnnualCard;

  @NonNull
  public final LinearLayout layoutPromotionRight;

  @NonNull
  public final LinearLayout llActivityStoreProductDetailNavi;

  @NonNull
  public final TextView promotionDetail;

  @NonNull
  public final TextView promotionText;

  @NonNull
  public final RelativeLayout rlActivityStoreProductDetailStrategy;

  @NonNull
  public final TextView serviceDetail;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and getRoot() return
   * the same instance.
   */
  @NonNull
  public final NestedScrollView serviceInfoRootScroll;

  @NonNull
  public final TextView tvActivityOrderStoreDetailPageIndex;

  @NonNull
  public final TextView tvActivityStoreProductCarParName;

  @NonNull
  public final TextView tvActivityStoreProductDetailDistance;

  @NonNull
  public final TextView tvActivityStoreProductDetailLimit;

  @NonNull
  public final TextView tvActivityStoreProductDetailLocation;

  @NonNull
  public final TextView tvActivityStoreProductDetailName;

  @NonNull
  public final TextView tvActivityStoreProductDetailSaleNum;

  @NonNull
  public final TextView tvActivityStoreProductDetailServiceName;

  @NonNull
  public final TextView tvBookable;

  @NonNull
  public final TuhuMediumTextView tvStoreProductDetailFinalPrice;

  @NonNull
  public final LinearLayout tvStoreProductDetailFinalPriceLayout;

  @NonNull
  public final TuhuRegularTextView tvStoreProductDetailOriginalPrice;

  @NonNull
  public final LinearLayout tvStoreProductDetailOriginalPriceLayout;

  @NonNull
  public final LinearLayout tvStoreProductDetailPromotionLayout;

  @NonNull
  public final TextView tvStoreProductDetailPromotionPrice;

  @NonNull
  public final TuhuRegularTextView tvStoreProductDetailTuhuPromotionPrice;

  @NonNull
  public final LinearLayout tvStoreProductDetailTuhuPromotionPriceLayout;

  @NonNull
  public final TextView tvStoreProductDetailTuhuPromotionText;

  @NonNull
  public final FrameLayout viewPageLayout;

  @NonNull
  public final ViewPager viewPagerActivityOrderStoreDetailImg;

  /**
   * Private, so bind is the only way to build a binding; arguments arrive in the order bind
   * collects them.
   */
  private FragmentStoreServingInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull IconFontTextView getBeautyAnnualCard, @NonNull ImageView imagePromotionIcon,
      @NonNull RelativeLayout layoutBeautyAnnualCard, @NonNull LinearLayout layoutPromotionRight,
      @NonNull LinearLayout llActivityStoreProductDetailNavi, @NonNull TextView promotionDetail,
      @NonNull TextView promotionText, @NonNull RelativeLayout rlActivityStoreProductDetailStrategy,
      @NonNull TextView serviceDetail, @NonNull NestedScrollView serviceInfoRootScroll,
      @NonNull TextView tvActivityOrderStoreDetailPageIndex,
      @NonNull TextView tvActivityStoreProductCarParName,
      @NonNull TextView tvActivityStoreProductDetailDistance,
      @NonNull TextView tvActivityStoreProductDetailLimit,
      @NonNull TextView tvActivityStoreProductDetailLocation,
      @NonNull TextView tvActivityStoreProductDetailName,
      @NonNull TextView tvActivityStoreProductDetailSaleNum,
      @NonNull TextView tvActivityStoreProductDetailServiceName, @NonNull TextView tvBookable,
      @NonNull TuhuMediumTextView tvStoreProductDetailFinalPrice,
      @NonNull LinearLayout tvStoreProductDetailFinalPriceLayout,
      @NonNull TuhuRegularTextView tvStoreProductDetailOriginalPrice,
      @NonNull LinearLayout tvStoreProductDetailOriginalPriceLayout,
      @NonNull LinearLayout tvStoreProductDetailPromotionLayout,
      @NonNull TextView tvStoreProductDetailPromotionPrice,
      @NonNull TuhuRegularTextView tvStoreProductDetailTuhuPromotionPrice,
      @NonNull LinearLayout tvStoreProductDetailTuhuPromotionPriceLayout,
      @NonNull TextView tvStoreProductDetailTuhuPromotionText,
      @NonNull FrameLayout viewPageLayout,
      @NonNull ViewPager viewPagerActivityOrderStoreDetailImg) {
    this.rootView = rootView;
    this.getBeautyAnnualCard = getBeautyAnnualCard;
    this.imagePromotionIcon = imagePromotionIcon;
    this.layoutBeautyAnnualCard = layoutBeautyAnnualCard;
    this.layoutPromotionRight = layoutPromotionRight;
    this.llActivityStoreProductDetailNavi = llActivityStoreProductDetailNavi;
    this.promotionDetail = promotionDetail;
    this.promotionText = promotionText;
    this.rlActivityStoreProductDetailStrategy = rlActivityStoreProductDetailStrategy;
    this.serviceDetail = serviceDetail;
    this.serviceInfoRootScroll = serviceInfoRootScroll;
    this.tvActivityOrderStoreDetailPageIndex = tvActivityOrderStoreDetailPageIndex;
    this.tvActivityStoreProductCarParName = tvActivityStoreProductCarParName;
    this.tvActivityStoreProductDetailDistance = tvActivityStoreProductDetailDistance;
    this.tvActivityStoreProductDetailLimit = tvActivityStoreProductDetailLimit;
    this.tvActivityStoreProductDetailLocation = tvActivityStoreProductDetailLocation;
    this.tvActivityStoreProductDetailName = tvActivityStoreProductDetailName;
    this.tvActivityStoreProductDetailSaleNum = tvActivityStoreProductDetailSaleNum;
    this.tvActivityStoreProductDetailServiceName = tvActivityStoreProductDetailServiceName;
    this.tvBookable = tvBookable;
    this.tvStoreProductDetailFinalPrice = tvStoreProductDetailFinalPrice;
    this.tvStoreProductDetailFinalPriceLayout = tvStoreProductDetailFinalPriceLayout;
    this.tvStoreProductDetailOriginalPrice = tvStoreProductDetailOriginalPrice;
    this.tvStoreProductDetailOriginalPriceLayout = tvStoreProductDetailOriginalPriceLayout;
    this.tvStoreProductDetailPromotionLayout = tvStoreProductDetailPromotionLayout;
    this.tvStoreProductDetailPromotionPrice = tvStoreProductDetailPromotionPrice;
    this.tvStoreProductDetailTuhuPromotionPrice = tvStoreProductDetailTuhuPromotionPrice;
    this.tvStoreProductDetailTuhuPromotionPriceLayout = tvStoreProductDetailTuhuPromotionPriceLayout;
    this.tvStoreProductDetailTuhuPromotionText = tvStoreProductDetailTuhuPromotionText;
    this.viewPageLayout = viewPageLayout;
    this.viewPagerActivityOrderStoreDetailImg = viewPagerActivityOrderStoreDetailImg;
  }

  /**
   * Returns the NestedScrollView that bind cast from its argument, narrowing the ViewBinding
   * return type.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentStoreServingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds it; attachToParent true requires
   * a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static FragmentStoreServingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than
    // parent; parent is still passed so the root's layout parameters are built for that container.
    View root = inflater.inflate(R.layout.fragment_store_serving_info, parent, false);
    // Attaching by hand after inflating keeps the root variable pointing at the inflated view,
    // which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after the view may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Checks the view tree for every required id in turn and either returns a full binding or
   * throws; rootView must be a NestedScrollView, or the cast below throws ClassCastException.
   */
  @NonNull
  public static FragmentStoreServingInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Labeled block used as a single failure exit: any break jumps past the return to the
    // error-reporting code at the end of the method.
    missingId: {
      // id is set before each lookup, so when a lookup returns null the value in id names exactly
      // that view.
      id = R.id.get_beauty_annual_card;
      // ViewBindings.findChildViewById searches below rootView, so the root's own id is not
      // matched here; the root is taken by a cast instead.
      IconFontTextView getBeautyAnnualCard = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view; later ids are not checked, so the error reports only one
      // id even if several are absent.
      if (getBeautyAnnualCard == null) {
        break missingId;
      }

      id = R.id.image_promotion_icon;
      ImageView imagePromotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePromotionIcon == null) {
        break missingId;
      }

      id = R.id.layout_beauty_annual_card;
      RelativeLayout layoutBeautyAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeautyAnnualCard == null) {
        break missingId;
      }

      id = R.id.layout_promotion_right;
      LinearLayout layoutPromotionRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotionRight == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_product_detail_navi;
      LinearLayout llActivityStoreProductDetailNavi = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreProductDetailNavi == null) {
        break missingId;
      }

      id = R.id.promotion_detail;
      TextView promotionDetail = ViewBindings.findChildViewById(rootView, id);
      if (promotionDetail == null) {
        break missingId;
      }

      id = R.id.promotion_text;
      TextView promotionText = ViewBindings.findChildViewById(rootView, id);
      if (promotionText == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_product_detail_strategy;
      RelativeLayout rlActivityStoreProductDetailStrategy = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreProductDetailStrategy == null) {
        break missingId;
      }

      id = R.id.service_detail;
      TextView serviceDetail = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetail == null) {
        break missingId;
      }

      // The root is the scroll view, so it is cast instead of looked up; this cast runs only after
      // the nine lookups above have succeeded.
      NestedScrollView serviceInfoRootScroll = (NestedScrollView) rootView;

      id = R.id.tv_activity_order_store_detail_page_index;
      TextView tvActivityOrderStoreDetailPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityOrderStoreDetailPageIndex == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_product_car_par_name;
      TextView tvActivityStoreProductCarParName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreProductCarParName == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_product_detail_distance;
      TextView tvActivityStoreProductDetailDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreProductDetailDistance == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_product_detail_limit;
      TextView tvActivityStoreProductDetailLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreProductDetailLimit == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_product_detail_location;
      TextView tvActivityStoreProductDetailLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreProductDetailLocation == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_product_detail_name;
      TextView tvActivityStoreProductDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreProductDetailName == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_product_detail_sale_num;
      TextView tvActivityStoreProductDetailSaleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreProductDetailSaleNum == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_product_detail_service_name;
      TextView tvActivityStoreProductDetailServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreProductDetailServiceName == null) {
        break missingId;
      }

      id = R.id.tv_bookable;
      TextView tvBookable = ViewBindings.findChildViewById(rootView, id);
      if (tvBookable == null) {
        break missingId;
      }

      id = R.id.tv_store_product_detail_final_price;
      TuhuMediumTextView tvStoreProductDetailFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreProductDetailFinalPrice == null) {
        break missingId;
      }

      id = R.id.tv_store_product_detail_final_price_layout;
      LinearLayout tvStoreProductDetailFinalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreProductDetailFinalPriceLayout == null) {
        break missingId;
      }

      id = R.id.tv_store_product_detail_original_price;
      TuhuRegularTextView tvStoreProductDetailOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreProductDetailOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_store_product_detail_original_price_layout;
      LinearLayout tvStoreProductDetailOriginalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreProductDetailOriginalPriceLayout == null) {
        break missingId;
      }

      id = R.id.tv_store_product_detail_promotion_layout;
      LinearLayout tvStoreProductDetailPromotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreProductDetailPromotionLayout == null) {
        break missingId;
      }

      id = R.id.tv_store_product_detail_promotion_price;
      TextView tvStoreProductDetailPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreProductDetailPromotionPrice == null) {
        break missingId;
      }

      id = R.id.tv_store_product_detail_tuhu_promotion_price;
      TuhuRegularTextView tvStoreProductDetailTuhuPromotionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreProductDetailTuhuPromotionPrice == null) {
        break missingId;
      }

      id = R.id.tv_store_product_detail_tuhu_promotion_price_layout;
      LinearLayout tvStoreProductDetailTuhuPromotionPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreProductDetailTuhuPromotionPriceLayout == null) {
        break missingId;
      }

      id = R.id.tv_store_product_detail_tuhu_promotion_text;
      TextView tvStoreProductDetailTuhuPromotionText = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreProductDetailTuhuPromotionText == null) {
        break missingId;
      }

      id = R.id.view_page_layout;
      FrameLayout viewPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPageLayout == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does control reach the return below.
      id = R.id.view_pager_activity_order_store_detail_img;
      ViewPager viewPagerActivityOrderStoreDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerActivityOrderStoreDetailImg == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no argument here is null; the root
      // is passed twice, once as rootView and once as serviceInfoRootScroll.
      return new FragmentStoreServingInfoBinding((NestedScrollView) rootView,
          getBeautyAnnualCard, imagePromotionIcon, layoutBeautyAnnualCard, layoutPromotionRight,
          llActivityStoreProductDetailNavi, promotionDetail, promotionText,
          rlActivityStoreProductDetailStrategy, serviceDetail, serviceInfoRootScroll,
          tvActivityOrderStoreDetailPageIndex, tvActivityStoreProductCarParName,
          tvActivityStoreProductDetailDistance, tvActivityStoreProductDetailLimit,
          tvActivityStoreProductDetailLocation, tvActivityStoreProductDetailName,
          tvActivityStoreProductDetailSaleNum, tvActivityStoreProductDetailServiceName,
          tvBookable, tvStoreProductDetailFinalPrice, tvStoreProductDetailFinalPriceLayout,
          tvStoreProductDetailOriginalPrice, tvStoreProductDetailOriginalPriceLayout,
          tvStoreProductDetailPromotionLayout, tvStoreProductDetailPromotionPrice,
          tvStoreProductDetailTuhuPromotionPrice, tvStoreProductDetailTuhuPromotionPriceLayout,
          tvStoreProductDetailTuhuPromotionText, viewPageLayout, viewPagerActivityOrderStoreDetailImg);
    }
    // Reached only through a break; for example, if promotion_text is absent but the six ids
    // before it are present, id holds R.id.promotion_text and getResourceName gives its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved resource name appended, so the failing view
    // can be found without looking up the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
