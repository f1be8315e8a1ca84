/*
 * Connects HubFavorableHolder's annotated fields and its click handler to views found under a
 * source view, and reverses that on unbind. The constructor looks up each id, fails if a required
 * view is missing or has the wrong type, and stores it on the target. For the four clickable ids
 * it also attaches a listener that forwards to target.onClick. It keeps its own references to
 * those four views so that unbind can detach their listeners after clearing the target's fields.
 */
package cn.DorteMex.Activity.Hub.holder;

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

public class HubFavorableHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call throws.
   */
  private HubFavorableHolder target;

  private View giftsEntryView;

  private View tirePromotionView;

  private View giftsRootView;

  private View promotionView;

  @UiThread
  public HubFavorableHolder_ViewBinding(final HubFavorableHolder target, View source) {
    this.target = target;

    View view;
    target.mLlGetCouponRoot = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_coupons, "field 'mLlGetCouponRoot'", LinearLayout.class);
    // The description string names the field and method in the error raised if this id is missing.
    view = Utils.findRequiredView(source, R.id.ll_fragment_gifts_entry, "field 'mGiftsEntry' and method 'onClick'");
    target.mGiftsEntry = Utils.castView(view, R.id.ll_fragment_gifts_entry, "field 'mGiftsEntry'", RelativeLayout.class);
    giftsEntryView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // finished, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tire_info_fragment_promotion, "field 'mLlTirePromotion' and method 'onClick'");
    target.mLlTirePromotion = Utils.castView(view, R.id.ll_tire_info_fragment_promotion, "field 'mLlTirePromotion'", RelativeLayout.class);
    tirePromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvGiftsLayout = Utils.findRequiredViewAsType(source, R.id.lv_gifts, "field 'mLvGiftsLayout'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_gifts_root, "field 'mLlGiftsLayoutRoot' and method 'onClick'");
    target.mLlGiftsLayoutRoot = Utils.castView(view, R.id.ll_gifts_root, "field 'mLlGiftsLayoutRoot'", LinearLayout.class);
    giftsRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootFavorable = Utils.findRequiredViewAsType(source, R.id.root_favorable, "field 'rootFavorable'", LinearLayout.class);
    // viewLine is a plain View, so no typed lookup is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.rl_promotion, "field 'rlPromotion' and method 'onClick'");
    target.rlPromotion = Utils.castView(view, R.id.rl_promotion, "field 'rlPromotion'", RelativeLayout.class);
    promotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPromotionRootRight = Utils.findRequiredViewAsType(source, R.id.tv_promotion_root_right, "field 'tvPromotionRootRight'", IconFontTextView.class);
    target.mTvCuHint = Utils.findRequiredViewAsType(source, R.id.tv_cu_hint, "field 'mTvCuHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HubFavorableHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so the null check above catches any later unbind.
    this.target = null;

    target.mLlGetCouponRoot = null;
    target.mGiftsEntry = null;
    target.mLlTirePromotion = null;
    target.mLvGiftsLayout = null;
    target.mLlGiftsLayoutRoot = null;
    target.rootFavorable = null;
    target.viewLine = null;
    target.rlPromotion = null;
    target.tvPromotionRootRight = null;
    target.mTvCuHint = null;

    // Listeners are removed from the views themselves because they capture target; a view that
    // outlives this binding would otherwise still call onClick.
    giftsEntryView.setOnClickListener(null);
    giftsEntryView = null;
    tirePromotionView.setOnClickListener(null);
    tirePromotionView = null;
    giftsRootView.setOnClickListener(null);
    giftsRootView = null;
    promotionView.setOnClickListener(null);
    promotionView = null;
  }
}
