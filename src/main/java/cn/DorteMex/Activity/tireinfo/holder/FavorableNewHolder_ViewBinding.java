/*
 * Binds the holder's view fields to views found by id under the given root and sends taps on four
 * of them to the holder's onClick through debouncing listeners. A required lookup throws an
 * exception naming the field if the id is missing or has another view type. unbind clears the
 * fields and listeners, and a second call throws.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class FavorableNewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null marks the bindings as cleared.
   */
  private FavorableNewHolder target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the holder's fields are
   * nulled.
   */
  private View giftsEntryView;
  private View promotionView;
  private View giftsRootView;
  private View rlPromotionView;

  /**
   * Must run on the UI thread. Each clickable view is found as a plain View, then cast for the
   * field, so the listener goes on the same instance the field holds.
   */
  @UiThread
  public FavorableNewHolder_ViewBinding(final FavorableNewHolder target, View source) {
    this.target = target;

    target.mLlGetCouponRoot = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_coupons, "field 'mLlGetCouponRoot'", LinearLayout.class);
    View giftsEntryItem = Utils.findRequiredView(source, R.id.ll_fragment_gifts_entry, "field 'mGiftsEntry' and method 'onClick'");
    target.mGiftsEntry = Utils.castView(giftsEntryItem, R.id.ll_fragment_gifts_entry, "field 'mGiftsEntry'", RelativeLayout.class);
    giftsEntryView = giftsEntryItem;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a quick double tap calls onClick once.
    giftsEntryItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTirePromotionDes = Utils.findRequiredViewAsType(source, R.id.tv_tire_promotion_describe, "field 'mTvTirePromotionDes'", TextView.class);
    View promotionItem =  Utils.findRequiredView(source, R.id.ll_tire_info_fragment_promotion, "field 'mLlTirePromotion' and method 'onClick'");
    target.mLlTirePromotion = Utils.castView(promotionItem, R.id.ll_tire_info_fragment_promotion, "field 'mLlTirePromotion'", RelativeLayout.class);
    promotionView = promotionItem;
    promotionItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLvGiftsLayout = Utils.findRequiredViewAsType(source, R.id.lv_gifts, "field 'mLvGiftsLayout'", ListView.class);
    View giftsRootItem =  Utils.findRequiredView(source, R.id.ll_gifts_root, "field 'mLlGiftsLayoutRoot' and method 'onClick'");
    target.mLlGiftsLayoutRoot = Utils.castView(giftsRootItem, R.id.ll_gifts_root, "field 'mLlGiftsLayoutRoot'", LinearLayout.class);
    giftsRootView = giftsRootItem;
    giftsRootItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.rootFavorable = Utils.findRequiredViewAsType(source, R.id.root_favorable, "field 'rootFavorable'", LinearLayout.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvDiscountDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDiscountDescription'", TextView.class);
    target.mLlDiscountContainer = Utils.findRequiredViewAsType(source, R.id.ll_discount_container, "field 'mLlDiscountContainer'", LinearLayout.class);
    // viewLine is looked up as a plain View, with no type cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    View rlPromotionItem = Utils.findRequiredView(source, R.id.rl_promotion, "field 'rlPromotion' and method 'onClick'");
    target.rlPromotion = Utils.castView(rlPromotionItem, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
    rlPromotionView = rlPromotionItem;
    rlPromotionItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPromotionRootRight = Utils.findRequiredViewAsType(source, R.id.tv_promotion_root_right, "field 'tvPromotionRootRight'", IconFontTextView.class);
    target.mTvCuHint = Utils.findRequiredViewAsType(source, R.id.tv_cu_hint, "field 'mTvCuHint'", TextView.class);
  }

  /**
   * Nulls every holder field, then detaches the listeners, so later taps no longer reach the
   * holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    FavorableNewHolder target = this.target;
    // target is nulled just below, so a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlGetCouponRoot = null;
    target.mGiftsEntry = null;
    target.mTvTirePromotionDes = null;
    target.mLlTirePromotion = null;
    target.mLvGiftsLayout = null;
    target.mLlGiftsLayoutRoot = null;
    target.rootFavorable = null;
    target.mTvDiscount = null;
    target.mTvDiscountDescription = null;
    target.mLlDiscountContainer = null;
    target.viewLine = null;
    target.rlPromotion = null;
    target.tvPromotionRootRight=null;
    target.mTvCuHint = null;

    // Listeners are removed through the kept views because the holder's fields are already null by
    // this point.
    giftsEntryView.setOnClickListener(null);
    giftsEntryView = null;

    promotionView.setOnClickListener(null);
    promotionView = null;

    giftsRootView.setOnClickListener(null);
    giftsRootView = null;

    rlPromotionView.setOnClickListener(null);
    rlPromotionView = null;

  }
}
