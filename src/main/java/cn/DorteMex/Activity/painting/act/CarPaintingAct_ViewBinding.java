/*
 * Connects CarPaintingAct to its layout by looking up each required view by id, storing it in the
 * activity's fields and sending clicks on twelve views to the activity's single onClick method.
 * The constructor must run on the UI thread after the activity's content view exists, since every
 * lookup searches the window's decor view. unbind reverses the work: it clears the activity's view
 * fields and detaches the listeners. It may be called only once.
 */
package cn.DorteMex.Activity.painting.act;

import android.view.View;
import android.widget.CheckedTextView;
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

import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.PromotionNestedScrollView;
import cn.dortemex.kf.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class CarPaintingAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and the null marks the
   * binding as already cleared.
   */
  private CarPaintingAct target;

  /**
   * This and the following View fields keep each clicked view only so unbind can detach its
   * listener. back, ll_location, rl_price_area and iv_scroll_top have no field on the activity, so
   * these fields are the only references this class holds to them.
   */
  private View viewBack;

  private View viewLlKefuOnline;

  private View viewTvConfirm;

  private View viewRlPriceArea;

  private View viewRlCarBehind;

  private View viewLlCarInfo;

  private View viewRlCarHead;

  private View viewRlCarTop;

  private View viewRlCarRight;

  private View viewRlCarLeft;

  private View viewLlLocation;

  private View viewIvScrollTop;

  @UiThread
  public CarPaintingAct_ViewBinding(CarPaintingAct target) {
    // Uses the decor view as the search root, so the lookups cover the whole window. If
    // setContentView has not run yet, the ids are not found and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPaintingAct_ViewBinding(final CarPaintingAct target, View source) {
    this.target = target;

    // Reused for every clickable view, so each one is found once and that same object receives
    // both the field and the listener.
    View view;
    // Utils.findRequiredViewAsType and Utils.castView take the same id and a description string; the string only labels the
    // field or method in failure messages, so renaming a field without updating it gives
    // misleading errors.
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head, "field 'headContainer'", RelativeLayout.class);
    // Ids come from two R classes: the imported cn.dortemex.kf.R and the fully qualified
    // cn.DorteMex.android.R. Moving an id between resource sets means changing which class is
    // named here.
    target.imgCarModel = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_car_model, "field 'imgCarModel'", ImageView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.tvPaintDiscount = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_paint_discount, "field 'tvPaintDiscount'", TextView.class);
    target.llMarketPrice = Utils.findRequiredViewAsType(source, R.id.ll_market_price, "field 'llMarketPrice'", LinearLayout.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvSurfaceNum = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_surface_num, "field 'tvSurfaceNum'", TextView.class);
    // A view that is both a field and a click target is looked up untyped first and then cast. The
    // description names both uses, so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target calls the same activity method with the tapped view, so onClick must
        // tell the views apart, for example by p0.getId().
        target.onClick(p0);
      }
    });
    target.imgCarShadow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_car_shadow, "field 'imgCarShadow'", ImageView.class);
    target.imgPaintingIntro = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_painting_intro, "field 'imgPaintingIntro'", SubsamplingScaleImageView.class);
    target.ctvCarBehind = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ctv_car_behind, "field 'ctvCarBehind'", CheckedTextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_kefu_online, "field 'llKefuOnline' and method 'onClick'");
    target.llKefuOnline = Utils.castView(view, cn.DorteMex.android.R.id.ll_kefu_online, "field 'llKefuOnline'", LinearLayout.class);
    viewLlKefuOnline = view;
    // The anonymous listener captures the final target. The view keeps the activity reachable
    // until unbind removes this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class in the layout satisfies this field.
    target.vCarBehind = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_car_behind, "field 'vCarBehind'");
    target.vCarBehindTip = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_car_behind_tip, "field 'vCarBehindTip'");
    // The behind, right, head, left and top sides each bind a CheckedTextView, a v_car_* view, a
    // v_car_*_tip view and a RelativeLayout. Only the RelativeLayout gets a click listener.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_car_behind, "field 'rlCarBehind' and method 'onClick'");
    target.rlCarBehind = Utils.castView(view, cn.DorteMex.android.R.id.rl_car_behind, "field 'rlCarBehind'", RelativeLayout.class);
    viewRlCarBehind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctvCarRight = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ctv_car_right, "field 'ctvCarRight'", CheckedTextView.class);
    target.vCarRight = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_car_right, "field 'vCarRight'");
    target.vCarRightTip = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_car_right_tip, "field 'vCarRightTip'");
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_car_right, "field 'rlCarRight' and method 'onClick'");
    target.rlCarRight = Utils.castView(view, cn.DorteMex.android.R.id.rl_car_right, "field 'rlCarRight'", RelativeLayout.class);
    viewRlCarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctvCarHead = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ctv_car_head, "field 'ctvCarHead'", CheckedTextView.class);
    target.vCarHead = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_car_head, "field 'vCarHead'");
    target.vCarHeadTip = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_car_head_tip, "field 'vCarHeadTip'");
    // Placed between the head-side views, but this is a separate click target resolved from the
    // imported R class.
    view = Utils.findRequiredView(source, R.id.ll_car_info, "field 'llCarInfo' and method 'onClick'");
    target.llCarInfo = Utils.castView(view, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    viewLlCarInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_car_head, "field 'rlCarHead' and method 'onClick'");
    target.rlCarHead = Utils.castView(view, cn.DorteMex.android.R.id.rl_car_head, "field 'rlCarHead'", RelativeLayout.class);
    viewRlCarHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctvCarLeft = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ctv_car_left, "field 'ctvCarLeft'", CheckedTextView.class);
    target.vCarLeft = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_car_left, "field 'vCarLeft'");
    target.vCarLeftTip = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_car_left_tip, "field 'vCarLeftTip'");
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_car_left, "field 'rlCarLeft' and method 'onClick'");
    target.rlCarLeft = Utils.castView(view, cn.DorteMex.android.R.id.rl_car_left, "field 'rlCarLeft'", RelativeLayout.class);
    viewRlCarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctvCarTop = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ctv_car_top, "field 'ctvCarTop'", CheckedTextView.class);
    target.vCarTop = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_car_top, "field 'vCarTop'");
    target.vCarTopTip = Utils.findRequiredView(source, cn.DorteMex.android.R.id.v_car_top_tip, "field 'vCarTopTip'");
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_car_top, "field 'rlCarTop' and method 'onClick'");
    target.rlCarTop = Utils.castView(view, cn.DorteMex.android.R.id.rl_car_top, "field 'rlCarTop'", RelativeLayout.class);
    viewRlCarTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to nsvBody, the remaining views are bound to fields without click handling.
    target.rvPainting = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_painting, "field 'rvPainting'", RecyclerView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    target.llEmptyRoot = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_empty_root, "field 'llEmptyRoot'", LinearLayout.class);
    target.tvCarEmptyMsg = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_car_empty_msg, "field 'tvCarEmptyMsg'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvChangeCity = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_change_city, "field 'tvChangeCity'", TextView.class);
    // Bound as the custom PromotionNestedScrollView, so the layout element must be that class or a
    // subclass, or castView throws.
    target.nsvBody = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.nsv_body, "field 'nsvBody'", PromotionNestedScrollView.class);
    target.mPromotionImageView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.piv_promotion, "field 'mPromotionImageView'", PromotionImageView.class);
    // The description mentions only the method, because this view is not stored on the activity;
    // viewBack is its sole holder.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_location, "method 'onClick'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_price_area, "method 'onClick'");
    viewRlPriceArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last click target. Its listener is removed last in unbind, in the same field order used
    // across the unbind block.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_scroll_top, "method 'onClick'");
    viewIvScrollTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled at once while the clearing below still reaches
    // the activity.
    CarPaintingAct target = this.target;
    // A second call throws instead of silently passing, because the listener fields below are
    // already null and would otherwise fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the old view tree be collected even if the activity object
    // lives on. After unbind the activity must not use these fields without binding again.
    target.headContainer = null;
    target.imgCarModel = null;
    target.goodsPrice = null;
    target.tvPaintDiscount = null;
    target.llMarketPrice = null;
    target.tvMarketPrice = null;
    target.tvSurfaceNum = null;
    target.tv_confirm = null;
    target.imgCarShadow = null;
    target.imgPaintingIntro = null;
    target.ctvCarBehind = null;
    target.tv_location = null;
    target.llKefuOnline = null;
    target.vCarBehind = null;
    target.vCarBehindTip = null;
    target.rlCarBehind = null;
    target.ctvCarRight = null;
    target.vCarRight = null;
    target.vCarRightTip = null;
    target.rlCarRight = null;
    target.ctvCarHead = null;
    target.vCarHead = null;
    target.vCarHeadTip = null;
    target.llCarInfo = null;
    target.rlCarHead = null;
    target.ctvCarLeft = null;
    target.vCarLeft = null;
    target.vCarLeftTip = null;
    target.rlCarLeft = null;
    target.ctvCarTop = null;
    target.vCarTop = null;
    target.vCarTopTip = null;
    target.rlCarTop = null;
    target.rvPainting = null;
    target.bottom = null;
    target.llEmptyRoot = null;
    target.tvCarEmptyMsg = null;
    target.imgEmpty = null;
    target.tvChangeCity = null;
    target.nsvBody = null;
    target.mPromotionImageView = null;

    // Removing each listener breaks the link from the view to the listener that captured the
    // activity. Nulling the field afterwards drops this binding's own reference to the view.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewLlKefuOnline.setOnClickListener(null);
    viewLlKefuOnline = null;
    viewRlCarBehind.setOnClickListener(null);
    viewRlCarBehind = null;
    viewRlCarRight.setOnClickListener(null);
    viewRlCarRight = null;
    viewLlCarInfo.setOnClickListener(null);
    viewLlCarInfo = null;
    viewRlCarHead.setOnClickListener(null);
    viewRlCarHead = null;
    viewRlCarLeft.setOnClickListener(null);
    viewRlCarLeft = null;
    viewRlCarTop.setOnClickListener(null);
    viewRlCarTop = null;
    // back, ll_location, rl_price_area and iv_scroll_top have no activity field to clear, so
    // detaching their listeners here is the only cleanup they get.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewRlPriceArea.setOnClickListener(null);
    viewRlPriceArea = null;
    viewIvScrollTop.setOnClickListener(null);
    // Once this runs, every View field on this object is null and target is null. Any further
    // unbind call hits the check at the top and throws.
    viewIvScrollTop = null;
  }
}
