/*
 * Binds the views of a TireInfoFragment layout into the fragment's fields by id, and wires two
 * views to its onViewClicked. The constructor performs every binding in order, and unbind undoes
 * them. A lookup fails with an exception whose message carries the quoted field description when
 * the id is missing or the view has the wrong type. unbind may run only once, because target
 * becomes null after the first call and a second call throws.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.AutomotiveProducts.View.FlashSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout;
import cn.DorteMex.Activity.TirChoose.view.TireEasterEggFloating;
import cn.DorteMex.Activity.tireinfo.widget.TireBannerFrameLayout;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.widget.DetailsScrollView;

import pageindicator.indicator.GoodsDetialsIndicaor;
import pageindicator.view.TireBanner;

/**
 * Binding helper created for one fragment and one inflated view tree. The constructor binds, and
 * unbind clears.
 */
public class TireInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which marks the bindings as cleared.
   */
  private TireInfoFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View viewDepreciateNotifyJava;

  /**
   * Kept only for its click listener, which unbind removes. The fragment has no field for this
   * view.
   */
  private View viewYuanjiaText;

  /**
   * Must run on the UI thread. Fields are assigned one by one, so a missing view stops binding
   * midway and leaves the earlier fields already set.
   */
  @UiThread
  public TireInfoFragment_ViewBinding(final TireInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mTireBanner = Utils.findRequiredViewAsType(source, R.id.banner_circle, "field 'mTireBanner'", TireBanner.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_round_rectangle, "field 'mIndicator'", GoodsDetialsIndicaor.class);
    target.scrollviewRoot = Utils.findRequiredViewAsType(source, R.id.scrollview_root, "field 'scrollviewRoot'", DetailsScrollView.class);
    target.tvTireTitle = Utils.findRequiredViewAsType(source, R.id.tv_tire_title, "field 'tvTireTitle'", TextView.class);
    target.mHolderContainer = Utils.findRequiredViewAsType(source, R.id.ll_tire_info_holder_container, "field 'mHolderContainer'", LinearLayout.class);
    target.tireBannerFrameLayout = Utils.findRequiredViewAsType(source, R.id.root_banner, "field 'tireBannerFrameLayout'", TireBannerFrameLayout.class);
    target.llHeaderRoot = Utils.findRequiredViewAsType(source, R.id.ll_header_root, "field 'llHeaderRoot'", LinearLayout.class);
    target.llBasicInfo = Utils.findRequiredViewAsType(source, R.id.ll_basic_info, "field 'llBasicInfo'", LinearLayout.class);
    target.rlTireBillboard = Utils.findRequiredViewAsType(source, R.id.rl_tire_billboard, "field 'rlTireBillboard'", RelativeLayout.class);
    target.tvTireBillboard = Utils.findRequiredViewAsType(source, R.id.tv_tire_billboard, "field 'tvTireBillboard'", TextView.class);
    target.llSameVehicle = Utils.findRequiredViewAsType(source, R.id.ll_same_vehicle, "field 'llSameVehicle'", LinearLayout.class);
    target.tvProfitRecommend = Utils.findRequiredViewAsType(source, R.id.tv_profit_recommend, "field 'tvProfitRecommend'", TextView.class);
    target.imgTirePlus = Utils.findRequiredViewAsType(source, R.id.img_tire_plus, "field 'imgTirePlus'", ImageView.class);
    target.rlPreSale = Utils.findRequiredViewAsType(source, R.id.rl_pre_sale, "field 'rlPreSale'", PreSaleLayout.class);
    target.rvSalePoint = Utils.findRequiredViewAsType(source, R.id.rv_sale_point, "field 'rvSalePoint'", RecyclerView.class);
    target.rlSalePoint = Utils.findRequiredViewAsType(source, R.id.rl_sale_point, "field 'rlSalePoint'", RelativeLayout.class);
    target.rlFlashSale = Utils.findRequiredViewAsType(source, R.id.rl_flash_sale, "field 'rlFlashSale'", FlashSaleLayout.class);
    // The view is looked up once as a plain View so it can serve both as the typed field and as
    // the click source. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_depreciate_notify_java, "field 'tvDepreciateNotifyJava' and method 'onViewClicked'");
    target.tvDepreciateNotifyJava = Utils.castView(view, R.id.tv_depreciate_notify_java, "field 'tvDepreciateNotifyJava'", TextView.class);
    viewDepreciateNotifyJava = view;
    // The debouncing listener collapses rapid repeated taps, so onViewClicked runs once per burst
    // rather than once per tap. It receives the clicked view, and the fragment tells the two views
    // apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDepreciateNotifyJava = Utils.findRequiredViewAsType(source, R.id.rl_depreciate_notify_java, "field 'rlDepreciateNotifyJava'", RelativeLayout.class);
    target.llTirePriceInfo = Utils.findRequiredViewAsType(source, R.id.ll_tire_price_info, "field 'llTirePriceInfo'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvTakePrice = Utils.findRequiredViewAsType(source, R.id.tv_take_price, "field 'tvTakePrice'", TextView.class);
    target.tvMarketingPrice = Utils.findRequiredViewAsType(source, R.id.tv_marketing_price, "field 'tvMarketingPrice'", TextView.class);
    target.tvTireBlackPrice = Utils.findRequiredViewAsType(source, R.id.tv_tire_black_price, "field 'tvTireBlackPrice'", BlackCardTextView.class);
    target.llSecKill = Utils.findRequiredViewAsType(source, R.id.ll_sec_kill, "field 'llSecKill'", SecKillLayout.class);
    target.rlEasterEgg = Utils.findRequiredViewAsType(source, R.id.rl_easter_egg, "field 'rlEasterEgg'", TireEasterEggFloating.class);
    target.tvLowestPrice = Utils.findRequiredViewAsType(source, R.id.tv_lowest_price, "field 'tvLowestPrice'", TextView.class);
    target.rlSecurityInsurance = Utils.findRequiredViewAsType(source, R.id.rl_security_insurance, "field 'rlSecurityInsurance'", RelativeLayout.class);
    target.tvSecurityInsurance = Utils.findRequiredViewAsType(source, R.id.tv_security_insurance, "field 'tvSecurityInsurance'", TextView.class);
    target.tvSecurityInsuranceQuestion = Utils.findRequiredViewAsType(source, R.id.tv_security_insurance_question, "field 'tvSecurityInsuranceQuestion'", TextView.class);
    // Only a click binding is made here, with no field. Both registered views share the same
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.yuanjia_text, "method 'onViewClicked'");
    viewYuanjiaText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is nulled before the fields are cleared, so a second call fails at the check above
   * instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    TireInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTireBanner = null;
    target.mIndicator = null;
    target.scrollviewRoot = null;
    target.tvTireTitle = null;
    target.mHolderContainer = null;
    target.tireBannerFrameLayout = null;
    target.llHeaderRoot = null;
    target.llBasicInfo = null;
    target.rlTireBillboard = null;
    target.tvTireBillboard = null;
    target.llSameVehicle = null;
    target.tvProfitRecommend = null;
    target.imgTirePlus = null;
    target.rlPreSale = null;
    target.rvSalePoint = null;
    target.rlSalePoint = null;
    target.rlFlashSale = null;
    target.tvDepreciateNotifyJava = null;
    target.rlDepreciateNotifyJava = null;
    target.llTirePriceInfo = null;
    target.tvDescription = null;
    target.tvTakePrice = null;
    target.tvMarketingPrice = null;
    target.tvTireBlackPrice = null;
    target.llSecKill = null;
    target.rlEasterEgg = null;
    target.tvLowestPrice = null;
    target.rlSecurityInsurance = null;
    target.tvSecurityInsurance = null;
    target.tvSecurityInsuranceQuestion = null;

    // The listeners capture the fragment, so they are removed to stop the views from keeping it
    // reachable after the bindings are cleared.
    viewDepreciateNotifyJava.setOnClickListener(null);
    viewDepreciateNotifyJava = null;
    viewYuanjiaText.setOnClickListener(null);
    viewYuanjiaText = null;
  }
}
