/*
 * Binds a BottomBtnLayout's views. The constructor finds each view by resource id, casts it to its
 * field type, stores it on the target, and gives each of the nine clickable views a debouncing
 * listener that calls target.onClick. Those nine views are also kept in this binder's fields so
 * that unbind can later remove their listeners. unbind clears the target's view fields and
 * listeners, and a second call throws IllegalStateException.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public class BottomBtnLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as cleared.
   */
  private BottomBtnLayout target;

  /**
   * This and the other View fields below keep the clickable views so unbind can detach their
   * listeners after the target's own fields have been nulled.
   */
  private View bottomBtnOkView;

  private View rlCarProduceKeFuView;

  private View rlCarProduceCartView;

  private View tvSoldOutView;

  private View tvJumpToGoodsOriginalPriceView;

  private View timerRemindView;

  private View rlCarProduceFlagshipView;

  private View timerRemindNewView;

  private View rlCarProduceCollectionView;

  /**
   * Uses the target itself as the root view to search.
   */
  @UiThread
  public BottomBtnLayout_ViewBinding(BottomBtnLayout target) {
    this(target, target);
  }

  @UiThread
  public BottomBtnLayout_ViewBinding(final BottomBtnLayout target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View, so no cast is needed.
    target.viewTopDivider = Utils.findRequiredView(source, R.id.view_top_divider, "field 'viewTopDivider'");
    view = Utils.findRequiredView(source, R.id.bottom_btn_ok, "field 'bottomBtnOk' and method 'onClick'");
    target.bottomBtnOk = Utils.castView(view, R.id.bottom_btn_ok, "field 'bottomBtnOk'", TuhuBoldTextView.class);
    bottomBtnOkView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one. All nine
    // listeners call the same target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_produce_ke_fu, "field 'rlCarProduceKeFu' and method 'onClick'");
    target.rlCarProduceKeFu = Utils.castView(view, R.id.rl_car_produce_ke_fu, "field 'rlCarProduceKeFu'", RelativeLayout.class);
    rlCarProduceKeFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound to the id rl_car_group_add_cart, even though the field is named rlCarProduceCart.
    view = Utils.findRequiredView(source, R.id.rl_car_group_add_cart, "field 'rlCarProduceCart' and method 'onClick'");
    target.rlCarProduceCart = Utils.castView(view, R.id.rl_car_group_add_cart, "field 'rlCarProduceCart'", RelativeLayout.class);
    rlCarProduceCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast without attaching a listener, so
    // views bound this way are not kept in binder fields.
    target.imageViewAddCart = Utils.findRequiredViewAsType(source, R.id.imageView_add_cart, "field 'imageViewAddCart'", TextView.class);
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
    target.ivCarProduceCartBadgeView = Utils.findRequiredViewAsType(source, R.id.iv_cart_badge_view_top, "field 'ivCarProduceCartBadgeView'", ImageView.class);
    target.llBuyAndCartContainer = Utils.findRequiredViewAsType(source, R.id.ll_buy_and_cart_container, "field 'llBuyAndCartContainer'", LinearLayout.class);
    // Bound to the id rv_is_onsale_common_and_bao_yang and cast to TuhuBoldTextView.
    view = Utils.findRequiredView(source, R.id.rv_is_onsale_common_and_bao_yang, "field 'tvSoldOut' and method 'onClick'");
    target.tvSoldOut = Utils.castView(view, R.id.rv_is_onsale_common_and_bao_yang, "field 'tvSoldOut'", TuhuBoldTextView.class);
    tvSoldOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottomBasicParent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_basic_parent, "field 'llBottomBasicParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_to_goods_original_price, "field 'tvJumpToGoodsOriginalPrice' and method 'onClick'");
    target.tvJumpToGoodsOriginalPrice = Utils.castView(view, R.id.tv_jump_to_goods_original_price, "field 'tvJumpToGoodsOriginalPrice'", TuhuBoldTextView.class);
    tvJumpToGoodsOriginalPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // timerView and timerViewNew are CountdownView instances, each paired with its own clickable
    // remind text and layout.
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timerView'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.timer_remind, "field 'timerRemind' and method 'onClick'");
    target.timerRemind = Utils.castView(view, R.id.timer_remind, "field 'timerRemind'", TuhuBoldTextView.class);
    timerRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTimerRemind = Utils.findRequiredViewAsType(source, R.id.timer_remind_layout, "field 'llTimerRemind'", LinearLayout.class);
    // This clickable view uses the field name rl_car_produce_flagship as it stands.
    view = Utils.findRequiredView(source, R.id.rl_car_produce_flagship, "field 'rl_car_produce_flagship' and method 'onClick'");
    target.rl_car_produce_flagship = Utils.castView(view, R.id.rl_car_produce_flagship, "field 'rl_car_produce_flagship'", RelativeLayout.class);
    rlCarProduceFlagshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timerViewNew = Utils.findRequiredViewAsType(source, R.id.timer_new, "field 'timerViewNew'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.timer_remind_new, "field 'timerRemindNew' and method 'onClick'");
    target.timerRemindNew = Utils.castView(view, R.id.timer_remind_new, "field 'timerRemindNew'", TuhuBoldTextView.class);
    timerRemindNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTimerRemindNew = Utils.findRequiredViewAsType(source, R.id.timer_remind_layout_new, "field 'llTimerRemindNew'", LinearLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.rlSpikeTip = Utils.findRequiredViewAsType(source, R.id.rl_spike_tip, "field 'rlSpikeTip'", RelativeLayout.class);
    target.rlCouDan = Utils.findRequiredViewAsType(source, R.id.rl_cou_dan, "field 'rlCouDan'", RelativeLayout.class);
    target.tvCouDanDiscount = Utils.findRequiredViewAsType(source, R.id.tv_cou_dan_discount, "field 'tvCouDanDiscount'", TextView.class);
    target.tvCouDanRule = Utils.findRequiredViewAsType(source, R.id.tv_cou_dan_rule, "field 'tvCouDanRule'", TextView.class);
    target.tvCouDan = Utils.findRequiredViewAsType(source, R.id.tv_cou_dan, "field 'tvCouDan'", TextView.class);
    target.imageViewKeFu = Utils.findRequiredViewAsType(source, R.id.imageView_ke_fu, "field 'imageViewKeFu'", TextView.class);
    target.tvKeFu = Utils.findRequiredViewAsType(source, R.id.tv_ke_fu, "field 'tvKeFu'", TextView.class);
    // This is the last of the nine clickable views and the last one given a debouncing listener.
    view = Utils.findRequiredView(source, R.id.rl_car_produce_collection, "field 'rlCarProduceCollection' and method 'onClick'");
    target.rlCarProduceCollection = Utils.castView(view, R.id.rl_car_produce_collection, "field 'rlCarProduceCollection'", RelativeLayout.class);
    rlCarProduceCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iftvCollection = Utils.findRequiredViewAsType(source, R.id.iftv_collection, "field 'iftvCollection'", IconFontTextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
  }

  /**
   * Must run at most once, on the UI thread. Overriding methods must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    BottomBtnLayout target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before anything else, so any later call fails the null check.
    this.target = null;

    // Nulling the target's fields drops its references to the views bound above.
    target.viewTopDivider = null;
    target.bottomBtnOk = null;
    target.rlCarProduceKeFu = null;
    target.rlCarProduceCart = null;
    target.imageViewAddCart = null;
    target.tvCart = null;
    target.ivCarProduceCartBadgeView = null;
    target.llBuyAndCartContainer = null;
    target.tvSoldOut = null;
    target.llBottomBasicParent = null;
    target.tvJumpToGoodsOriginalPrice = null;
    target.timerView = null;
    target.timerRemind = null;
    target.llTimerRemind = null;
    target.rl_car_produce_flagship = null;
    target.timerViewNew = null;
    target.timerRemindNew = null;
    target.llTimerRemindNew = null;
    target.flBottom = null;
    target.rlSpikeTip = null;
    target.rlCouDan = null;
    target.tvCouDanDiscount = null;
    target.tvCouDanRule = null;
    target.tvCouDan = null;
    target.imageViewKeFu = null;
    target.tvKeFu = null;
    target.rlCarProduceCollection = null;
    target.iftvCollection = null;
    target.tvCollection = null;

    // Removing each listener ends the click path from the view to the target's onClick. The view
    // reference is then dropped.
    bottomBtnOkView.setOnClickListener(null);
    bottomBtnOkView = null;
    rlCarProduceKeFuView.setOnClickListener(null);
    rlCarProduceKeFuView = null;
    rlCarProduceCartView.setOnClickListener(null);
    rlCarProduceCartView = null;
    tvSoldOutView.setOnClickListener(null);
    tvSoldOutView = null;
    tvJumpToGoodsOriginalPriceView.setOnClickListener(null);
    tvJumpToGoodsOriginalPriceView = null;
    timerRemindView.setOnClickListener(null);
    timerRemindView = null;
    rlCarProduceFlagshipView.setOnClickListener(null);
    rlCarProduceFlagshipView = null;
    timerRemindNewView.setOnClickListener(null);
    timerRemindNewView = null;
    rlCarProduceCollectionView.setOnClickListener(null);
    rlCarProduceCollectionView = null;
  }
}
