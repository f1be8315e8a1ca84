/*
 * Connects the many title, price, tag and collect views of a GoodsInfoTitlePriceHolder. The
 * constructor looks up each required id under source and stores the cast view on the holder. Three
 * views (activity info, collect and yuanjia_text) also forward debounced clicks to the holder's
 * onClick. Those three are kept in this object so unbind can detach their listeners later. unbind
 * must run once after construction: it nulls all thirty-five holder fields it set, detaches the
 * listeners and marks the binding cleared.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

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

import cn.DorteMex.Activity.AutomotiveProducts.View.AutoFlashSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.LabelLayout;

import com.core.android.widget.iconfont.IconFontTextView;

public class GoodsInfoTitlePriceHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. A null value here means unbind has already run.
   */
  private GoodsInfoTitlePriceHolder target;

  /**
   * The three click sources are kept separately because yuanjia_text has no holder field, and the
   * others' holder fields are nulled before the listeners are removed.
   */
  private View viewActivityInfo;

  private View viewCollect;

  private View viewYuanjiaText;

  /**
   * Every id looked up below must exist under source. A missing id, or a view of the wrong class,
   * makes the lookup fail with the quoted field description.
   */
  @UiThread
  public GoodsInfoTitlePriceHolder_ViewBinding(final GoodsInfoTitlePriceHolder target,
      View source) {
    this.target = target;

    View view;
    // Views with no click binding are found and cast in one call each.
    target.title_detail_tv = Utils.findRequiredViewAsType(source, R.id.car_produce_detail_title, "field 'title_detail_tv'", TextView.class);
    target.price_tag_fl = Utils.findRequiredViewAsType(source, R.id.fl_product_tags, "field 'price_tag_fl'", FlowLayout.class);
    target.oil_tag_ll = Utils.findRequiredViewAsType(source, R.id.fl_oil_tags, "field 'oil_tag_ll'", LabelLayout.class);
    target.title_ad_activity_parent_ll = Utils.findRequiredViewAsType(source, R.id.ll_ad_activity, "field 'title_ad_activity_parent_ll'", LinearLayout.class);
    target.title_ad_info_tv = Utils.findRequiredViewAsType(source, R.id.tvAdInfo, "field 'title_ad_info_tv'", TextView.class);
    // Bound both as a field and as a click source, so the view is looked up once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.tvActivityInfo, "field 'title_activity_info_tv' and method 'onClick'");
    target.title_activity_info_tv = Utils.castView(view, R.id.tvActivityInfo, "field 'title_activity_info_tv'", TextView.class);
    viewActivityInfo = view;
    // The listener captures target, keeping the holder reachable until unbind detaches it. Rapid
    // repeated clicks are filtered before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'collect_parent_rl' and method 'onClick'");
    // The collect field accepts a plain View, so it is stored without a cast.
    target.collect_parent_rl = view;
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The icon and the text of the collect control are bound separately from their clickable
    // parent.
    target.collect_icon_tv = Utils.findRequiredViewAsType(source, R.id.tv_collect_icon, "field 'collect_icon_tv'", IconFontTextView.class);
    target.collect_text_tv = Utils.findRequiredViewAsType(source, R.id.tv_collect_text, "field 'collect_text_tv'", TextView.class);
    // These three are custom layout classes. The cast fails if the layout declares a different
    // view class for the id.
    target.mSecKillLayout = Utils.findRequiredViewAsType(source, R.id.miaosha_layout, "field 'mSecKillLayout'", SecKillLayout.class);
    target.rlFlashSale = Utils.findRequiredViewAsType(source, R.id.rl_flash_sale, "field 'rlFlashSale'", AutoFlashSaleLayout.class);
    target.rlPreSale = Utils.findRequiredViewAsType(source, R.id.rl_pre_sale, "field 'rlPreSale'", PreSaleLayout.class);
    // The sale price id comes from the kf module's R class. The surrounding ids come from the
    // android R class.
    target.price_sell_tv = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_sale_price, "field 'price_sell_tv'", TextView.class);
    target.black_card_price_tv = Utils.findRequiredViewAsType(source, R.id.tv_black_card_price, "field 'black_card_price_tv'", BlackCardTextView.class);
    target.price_market_tv = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'price_market_tv'", TextView.class);
    target.price_market_ll = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'price_market_ll'", LinearLayout.class);
    target.price_and_collect_ll = Utils.findRequiredViewAsType(source, R.id.ll_price_and_collect, "field 'price_and_collect_ll'", LinearLayout.class);
    target.ivNetworkWideActivities = Utils.findRequiredViewAsType(source, R.id.iv_network_wide_activities, "field 'ivNetworkWideActivities'", ImageView.class);
    target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
    target.tvDetailStartPriceSuffix = Utils.findRequiredViewAsType(source, R.id.tv_detail_start_price_suffix, "field 'tvDetailStartPriceSuffix'", TextView.class);
    target.tvMarketStartPriceSuffix = Utils.findRequiredViewAsType(source, R.id.tv_market_start_price_suffix, "field 'tvMarketStartPriceSuffix'", TextView.class);
    // Parameter section: a container plus a RecyclerView whose adapter and layout manager are set
    // up elsewhere.
    target.rlParameter = Utils.findRequiredViewAsType(source, R.id.rl_parameter, "field 'rlParameter'", RelativeLayout.class);
    target.rvParameter = Utils.findRequiredViewAsType(source, R.id.rv_parameter, "field 'rvParameter'", RecyclerView.class);
    target.llOldCarDetailPrice = Utils.findRequiredViewAsType(source, R.id.ll_old_car_detail_price, "field 'llOldCarDetailPrice'", LinearLayout.class);
    // Bound as a RelativeLayout. The field's declared type must accept that class.
    target.rvNewCarDetailPrice = Utils.findRequiredViewAsType(source, R.id.new_auto_detail_price, "field 'rvNewCarDetailPrice'", RelativeLayout.class);
    target.rlPriceTopDesc = Utils.findRequiredViewAsType(source, R.id.rl_price_top_desc, "field 'rlPriceTopDesc'", RelativeLayout.class);
    target.tvPriceTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_top_desc, "field 'tvPriceTopDesc'", TextView.class);
    target.imgPriceTopArrow = Utils.findRequiredViewAsType(source, R.id.img_price_top_arrow, "field 'imgPriceTopArrow'", ImageView.class);
    target.llNewSalePrice = Utils.findRequiredViewAsType(source, R.id.ll_new_sale_price, "field 'llNewSalePrice'", LinearLayout.class);
    target.tvNewSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_new_sale_price, "field 'tvNewSalePrice'", TextView.class);
    target.tvStartName = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tvStartName'", TextView.class);
    target.tvMoneyTag = Utils.findRequiredViewAsType(source, R.id.tv_new_sale_tag, "field 'tvMoneyTag'", TextView.class);
    target.llNewMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_new_market_price, "field 'llNewMarketPrice'", LinearLayout.class);
    target.tvNewMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_market_price, "field 'tvNewMarketPrice'", TextView.class);
    target.tvMarketStartName = Utils.findRequiredViewAsType(source, R.id.tv_market_start_name, "field 'tvMarketStartName'", TextView.class);
    // Only the click method is bound for this id and no holder field receives the view. This local
    // reference is therefore the only one unbind can use to detach the listener.
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.yuanjia_text, "method 'onClick'");
    viewYuanjiaText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the bindings. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoTitlePriceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later call fails at the check above.
    this.target = null;

    // Each of the thirty-five holder fields set in the constructor is reset here, in the same
    // order.
    target.title_detail_tv = null;
    target.price_tag_fl = null;
    target.oil_tag_ll = null;
    target.title_ad_activity_parent_ll = null;
    target.title_ad_info_tv = null;
    target.title_activity_info_tv = null;
    target.collect_parent_rl = null;
    target.collect_icon_tv = null;
    target.collect_text_tv = null;
    target.mSecKillLayout = null;
    target.rlFlashSale = null;
    target.rlPreSale = null;
    target.price_sell_tv = null;
    target.black_card_price_tv = null;
    target.price_market_tv = null;
    target.price_market_ll = null;
    target.price_and_collect_ll = null;
    target.ivNetworkWideActivities = null;
    target.llTitleContent = null;
    target.tvDetailStartPriceSuffix = null;
    target.tvMarketStartPriceSuffix = null;
    target.rlParameter = null;
    target.rvParameter = null;
    target.llOldCarDetailPrice = null;
    target.rvNewCarDetailPrice = null;
    target.rlPriceTopDesc = null;
    target.tvPriceTopDesc = null;
    target.imgPriceTopArrow = null;
    target.llNewSalePrice = null;
    target.tvNewSalePrice = null;
    target.tvStartName = null;
    target.tvMoneyTag = null;
    target.llNewMarketPrice = null;
    target.tvNewMarketPrice = null;
    target.tvMarketStartName = null;

    // All three click sources are detached, including yuanjia_text, which has no holder field to
    // clear.
    viewActivityInfo.setOnClickListener(null);
    viewActivityInfo = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewYuanjiaText.setOnClickListener(null);
    viewYuanjiaText = null;
  }
}
