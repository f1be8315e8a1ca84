/*
 * Connects the views in HubDetailNewFragment's layout to its fields and routes two clickable views
 * to its onViewClicked method. The constructor looks up each view by id and type, and a missing or
 * mistyped view fails at once, naming the field. unbind sets every bound field to null and removes
 * both click listeners, and it may be called only once per binding.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.widget.DetailsScrollView;

import pageindicator.indicator.GoodsDetialsIndicaor;
import pageindicator.view.HubBanner;

public class HubDetailNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private HubDetailNewFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvHubTitleMsView;

  /**
   * Kept so unbind can remove the listener; this view has a click handler but no field in the
   * fragment.
   */
  private View yuanjiaView;

  /**
   * Each lookup passes a description that is used in the error message, so a layout that lacks an
   * id or uses a different view type fails here rather than later with a null field.
   */
  @UiThread
  public HubDetailNewFragment_ViewBinding(final HubDetailNewFragment target, View source) {
    this.target = target;

    target.mHubBanner = Utils.findRequiredViewAsType(source, R.id.banner_circle, "field 'mHubBanner'", HubBanner.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_round_rectangle, "field 'mIndicator'", GoodsDetialsIndicaor.class);
    target.scrollviewRoot = Utils.findRequiredViewAsType(source, R.id.scrollview_root, "field 'scrollviewRoot'", DetailsScrollView.class);
    target.mTvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_tire_price, "field 'mTvSalePrice'", TextView.class);
    target.tvPromotionTag = Utils.findRequiredViewAsType(source, R.id.tv_promotion_tag, "field 'tvPromotionTag'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mTvMarketPrice'", TextView.class);
    target.mLlMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'mLlMarketPrice'", LinearLayout.class);
    target.mTvHubTitle = Utils.findRequiredViewAsType(source, R.id.tv_hub_title, "field 'mTvHubTitle'", TextView.class);
    target.tvHubInfoAdvertisement = Utils.findRequiredViewAsType(source, R.id.tv_hub_info_advertisement, "field 'tvHubInfoAdvertisement'", TextView.class);
    target.tvHubInfoActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_hub_info_activityInfo, "field 'tvHubInfoActivityInfo'", TextView.class);
    target.imgDiscountGift = Utils.findRequiredViewAsType(source, R.id.img_discount_gift, "field 'imgDiscountGift'", ImageView.class);
    target.llDiscountGift = Utils.findRequiredViewAsType(source, R.id.ll_discount_gift, "field 'llDiscountGift'", LinearLayout.class);
    target.mHolderContainer = Utils.findRequiredViewAsType(source, R.id.ll_hub_info_holder_container, "field 'mHolderContainer'", LinearLayout.class);
    target.llFragmentHubInfoTabs = Utils.findRequiredViewAsType(source, R.id.ll_fragment_hub_info_tabs, "field 'llFragmentHubInfoTabs'", LinearLayout.class);
    target.llHeaderRoot = Utils.findRequiredViewAsType(source, R.id.ll_header_root, "field 'llHeaderRoot'", LinearLayout.class);
    target.llSecondKillRoot = Utils.findRequiredViewAsType(source, R.id.ll_second_kill_root, "field 'llSecondKillRoot'", LinearLayout.class);
    target.mSecKillLayout = Utils.findRequiredViewAsType(source, R.id.miaosha_layout, "field 'mSecKillLayout'", SecKillLayout.class);
    View view;
    // This view is both stored in a fragment field and given a click handler, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_hub_title_ms, "field 'tvHubTitleMs' and method 'onViewClicked'");
    target.tvHubTitleMs = Utils.castView(view, R.id.tv_hub_title_ms, "field 'tvHubTitleMs'", TextView.class);
    tvHubTitleMsView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHubInfoAdvertisementMs = Utils.findRequiredViewAsType(source, R.id.tv_hub_info_advertisement_ms, "field 'tvHubInfoAdvertisementMs'", TextView.class);
    target.tvHubInfoActivityInfoMs = Utils.findRequiredViewAsType(source, R.id.tv_hub_info_activityInfo_ms, "field 'tvHubInfoActivityInfoMs'", TextView.class);
    target.tvBlackPrice = Utils.findRequiredViewAsType(source, R.id.tv_black_price, "field 'tvBlackPrice'", BlackCardTextView.class);
    // Only the click handler is bound here; the fragment keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.yuanjia_text, "method 'onViewClicked'");
    yuanjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields so the fragment no longer holds the old layout; code that
   * uses those fields after unbind will meet null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HubDetailNewFragment target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHubBanner = null;
    target.mIndicator = null;
    target.scrollviewRoot = null;
    target.mTvSalePrice = null;
    target.tvPromotionTag = null;
    target.mTvMarketPrice = null;
    target.mLlMarketPrice = null;
    target.mTvHubTitle = null;
    target.tvHubInfoAdvertisement = null;
    target.tvHubInfoActivityInfo = null;
    target.imgDiscountGift = null;
    target.llDiscountGift = null;
    target.mHolderContainer = null;
    target.llFragmentHubInfoTabs = null;
    target.llHeaderRoot = null;
    target.llSecondKillRoot = null;
    target.mSecKillLayout = null;
    target.tvHubTitleMs = null;
    target.tvHubInfoAdvertisementMs = null;
    target.tvHubInfoActivityInfoMs = null;
    target.tvBlackPrice = null;

    // Listeners are removed as well as the references, so a late click cannot reach a fragment
    // whose views are gone.
    tvHubTitleMsView.setOnClickListener(null);
    tvHubTitleMsView = null;
    yuanjiaView.setOnClickListener(null);
    yuanjiaView = null;
  }
}
