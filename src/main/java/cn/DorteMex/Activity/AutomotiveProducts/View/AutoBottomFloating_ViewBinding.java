/*
 * Wires a view tree into the fields of an AutoBottomFloating and routes its clicks back to it,
 * using ButterKnife's Unbinder contract. The constructor looks up each required view by id, stores
 * typed references on the target, and attaches a debounced click listener that forwards to the
 * target's single onClick method. Views that only take clicks are also kept in this class's own
 * fields, and unbind relies on those to detach every listener. The expected call order is
 * construct once on the UI thread, then call unbind exactly once. A second unbind throws.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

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

import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.XGGScrollView;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class AutoBottomFloating_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its "already cleared"
   * marker.
   */
  private AutoBottomFloating target;

  /**
   * Each of the fifteen *View fields holds a view that received a click listener. Four of them
   * (billboard, minus, add and stage question) have no matching field on the target, so these
   * references are the only way unbind can reach them to remove listeners.
   */
  private View headImageView;

  private View llServiceEnterView;

  private View rvStoreRootView;

  private View tvMoreShopView;

  private View rlThreeStagesView;

  private View rlSixStagesView;

  private View rlTwelveStagesView;

  private View carGuigeCancleView;

  private View closeIconView;

  private View tvOpenLocationView;

  private View tvLocationCloseView;

  private View tvBillboardRightView;

  private View ivMinusCountView;

  private View ivAddCountView;

  private View purchaseStageQuestionView;

  /**
   * Every lookup is required: if the layout lacks an id, ButterKnife throws IllegalStateException
   * with the quoted description, and castView throws if the view has the wrong type. Any layout
   * passed as source must therefore contain all of these ids with matching view classes.
   */
  @UiThread
  public AutoBottomFloating_ViewBinding(final AutoBottomFloating target, View source) {
    this.target = target;

    // Ids come from three R classes (cn.dortemex.kf, cn.DorteMex.android and cn.DorteMex.android.tire);
    // changing the import or the qualifier points the lookup at a different resource table.
    target.mXGGScrollViewDialog = Utils.findRequiredViewAsType(source, R.id.center, "field 'mXGGScrollViewDialog'", XGGScrollView.class);
    View view;
    // For views that need both a field and a click handler, the view is found once, cast for the
    // target field, and kept uncast in the local so the same instance gets the listener and is
    // saved for unbind.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_headimage, "field 'ivHeadImage' and method 'onClick'");
    target.ivHeadImage = Utils.castView(view, cn.DorteMex.android.R.id.iv_headimage, "field 'ivHeadImage'", ImageView.class);
    headImageView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one, so rapid
    // double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same target.onClick, so the target must tell the sources apart,
        // for example by view id. A new clickable view needs a case there as well as a binding
        // here.
        target.onClick(p0);
      }
    });
    // Plain field bindings use findRequiredViewAsType, which combines the lookup and the cast. No
    // listener is attached, so these need no entry among the *View fields.
    target.mTvBuyNumDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_display_buy_count, "field 'mTvBuyNumDialog'", TextView.class);
    target.tvLimitedCount = Utils.findRequiredViewAsType(source, R.id.widget_purchase_time_limited_count, "field 'tvLimitedCount'", TextView.class);
    target.mLlSelectedColorDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.car_detail_selected_color, "field 'mLlSelectedColorDialog'", LinearLayout.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_color, "field 'mTvColor'", TextView.class);
    target.mTvToChooseColor = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_car_detail_selected_to_choose_color, "field 'mTvToChooseColor'", TextView.class);
    target.mColorFlowLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.flowlayout_car_detail_selected_color, "field 'mColorFlowLayout'", StandardFlowLayout.class);
    target.mLlSelectedSizeDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.car_detail_selected_size, "field 'mLlSelectedSizeDialog'", LinearLayout.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvToChooseSize = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_car_detail_selected_to_choose_size, "field 'mTvToChooseSize'", TextView.class);
    target.mSizeFlowLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.flowlayout_car_detail_selected_size, "field 'mSizeFlowLayout'", StandardFlowLayout.class);
    target.mLlServiceParentDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_services_layout, "field 'mLlServiceParentDialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_service_enter, "field 'llServiceEnter' and method 'onClick'");
    target.llServiceEnter = Utils.castView(view, cn.DorteMex.android.R.id.ll_service_enter, "field 'llServiceEnter'", LinearLayout.class);
    llServiceEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlServiceItem = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.services_flowlayout, "field 'mFlServiceItem'", FlowLayout.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.widget_purchase_store_root, "field 'rvStoreRoot' and method 'onClick'");
    target.rvStoreRoot = Utils.castView(view, cn.DorteMex.android.R.id.widget_purchase_store_root, "field 'rvStoreRoot'", LinearLayout.class);
    rvStoreRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvRecommendShop = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_recommend_shop, "field 'rvRecommendShop'", RecyclerView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_more_shop, "field 'tvMoreShop' and method 'onClick'");
    target.tvMoreShop = Utils.castView(view, cn.DorteMex.android.R.id.tv_more_shop, "field 'tvMoreShop'", IconFontTextView.class);
    tvMoreShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTip = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tip, "field 'mTip'", TextView.class);
    target.mTvPurchase = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_purchase, "field 'mTvPurchase'", TextView.class);
    target.mTvThreeStages = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages, "field 'mTvThreeStages'", TextView.class);
    target.mTvThreeStagesFee = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages_fee, "field 'mTvThreeStagesFee'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_three_stages, "field 'mRlThreeStages' and method 'onClick'");
    target.mRlThreeStages = Utils.castView(view, cn.DorteMex.android.R.id.rl_three_stages, "field 'mRlThreeStages'", RelativeLayout.class);
    rlThreeStagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSixStages = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages, "field 'mTvSixStages'", TextView.class);
    target.mTvSixStagesFee = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages_fee, "field 'mTvSixStagesFee'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_six_stages, "field 'mRlSixStages' and method 'onClick'");
    target.mRlSixStages = Utils.castView(view, cn.DorteMex.android.R.id.rl_six_stages, "field 'mRlSixStages'", RelativeLayout.class);
    rlSixStagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTwelveStages = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages, "field 'mTvTwelveStages'", TextView.class);
    target.mTvTwelveStagesFee = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages_fee, "field 'mTvTwelveStagesFee'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_twelve_stages, "field 'mRlTwelveStages' and method 'onClick'");
    target.mRlTwelveStages = Utils.castView(view, cn.DorteMex.android.R.id.rl_twelve_stages, "field 'mRlTwelveStages'", RelativeLayout.class);
    rlTwelveStagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlCarGoodsPurchaseStageRoot = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_car_goods_purchase_stage_root, "field 'mLlCarGoodsPurchaseStageRoot'", LinearLayout.class);
    // BottomBtnLayout is resolved from this package with no import, so it must stay in the same
    // package as this class.
    target.bottomBtnLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.bottom_btn_layout, "field 'bottomBtnLayout'", BottomBtnLayout.class);
    target.llChepin = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_chepin, "field 'llChepin'", LinearLayout.class);
    target.llMaintenanceChepin = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_maintenance_chepin, "field 'llMaintenanceChepin'", LinearLayout.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_dialog_car_info, "field 'llCarInfo'", RelativeLayout.class);
    target.rlCarInfo = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_car_info, "field 'rlCarInfo'", RelativeLayout.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.rlCarAdapter = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_car_adapter, "field 'rlCarAdapter'", RelativeLayout.class);
    target.tvCarAdapter = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_car_adapter_hint, "field 'tvCarAdapter'", TextView.class);
    target.tvGoCarAdapter = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_goto_adapter, "field 'tvGoCarAdapter'", TextView.class);
    target.tvArrowRight = Utils.findRequiredViewAsType(source, cn.DorteMex.android.tire.R.id.tv_arrow_right, "field 'tvArrowRight'", TextView.class);
    // The cancel view is stored as a plain View with no cast, so any widget type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.car_guige_cancle, "field 'carGuigeCancle' and method 'onClick'");
    target.carGuigeCancle = view;
    carGuigeCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.close_icon, "field 'rvCloseIcon' and method 'onClick'");
    target.rvCloseIcon = Utils.castView(view, cn.DorteMex.android.R.id.close_icon, "field 'rvCloseIcon'", RelativeLayout.class);
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlOpenLocation = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_open_location, "field 'rlOpenLocation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.tire.R.id.tv_open_location, "field 'tvOpenLocation' and method 'onClick'");
    target.tvOpenLocation = Utils.castView(view, cn.DorteMex.android.tire.R.id.tv_open_location, "field 'tvOpenLocation'", TextView.class);
    tvOpenLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.tire.R.id.tv_location_close, "field 'tvLocationClose' and method 'onClick'");
    target.tvLocationClose = Utils.castView(view, cn.DorteMex.android.tire.R.id.tv_location_close, "field 'tvLocationClose'", TextView.class);
    tvLocationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for clicks. The target has no field for it, and the description
    // names just the method.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_billboard_right, "method 'onClick'");
    tvBillboardRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The minus and add views below follow the same click-only pattern. Each of them forwards to
    // the same onClick.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_minus_count, "method 'onClick'");
    ivMinusCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.iv_add_count, "method 'onClick'");
    ivAddCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_purchase_stage_question, "method 'onClick'");
    purchaseStageQuestionView = view;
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
    AutoBottomFloating target = this.target;
    // Reading target into a local and checking it first makes a repeated unbind fail fast instead
    // of throwing a NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared before any other work, so even if a later step throws, a retry reports
    // "already cleared" rather than running again.
    this.target = null;

    // Nulling the target's view fields means the target no longer references the view tree. Code
    // in the target that runs after unbind will see these fields as null.
    target.mXGGScrollViewDialog = null;
    target.ivHeadImage = null;
    target.mTvBuyNumDialog = null;
    target.tvLimitedCount = null;
    target.mLlSelectedColorDialog = null;
    target.mTvColor = null;
    target.mTvToChooseColor = null;
    target.mColorFlowLayout = null;
    target.mLlSelectedSizeDialog = null;
    target.mTvSize = null;
    target.mTvToChooseSize = null;
    target.mSizeFlowLayout = null;
    target.mLlServiceParentDialog = null;
    target.llServiceEnter = null;
    target.mFlServiceItem = null;
    target.rvStoreRoot = null;
    target.rvRecommendShop = null;
    target.tvMoreShop = null;
    target.mTip = null;
    target.mTvPurchase = null;
    target.mTvThreeStages = null;
    target.mTvThreeStagesFee = null;
    target.mRlThreeStages = null;
    target.mTvSixStages = null;
    target.mTvSixStagesFee = null;
    target.mRlSixStages = null;
    target.mTvTwelveStages = null;
    target.mTvTwelveStagesFee = null;
    target.mRlTwelveStages = null;
    target.mLlCarGoodsPurchaseStageRoot = null;
    target.bottomBtnLayout = null;
    target.llChepin = null;
    target.llMaintenanceChepin = null;
    target.llCarInfo = null;
    target.rlCarInfo = null;
    target.tvCarInfo = null;
    target.rlCarAdapter = null;
    target.tvCarAdapter = null;
    target.tvGoCarAdapter = null;
    target.tvArrowRight = null;
    target.carGuigeCancle = null;
    target.rvCloseIcon = null;
    target.rlOpenLocation = null;
    target.tvOpenLocation = null;
    target.tvLocationClose = null;

    // Each listener captures target, so removing it stops the views from keeping the target
    // reachable and stops late clicks from reaching an unbound target.
    headImageView.setOnClickListener(null);
    headImageView = null;
    llServiceEnterView.setOnClickListener(null);
    llServiceEnterView = null;
    rvStoreRootView.setOnClickListener(null);
    rvStoreRootView = null;
    tvMoreShopView.setOnClickListener(null);
    tvMoreShopView = null;
    rlThreeStagesView.setOnClickListener(null);
    rlThreeStagesView = null;
    rlSixStagesView.setOnClickListener(null);
    rlSixStagesView = null;
    rlTwelveStagesView.setOnClickListener(null);
    rlTwelveStagesView = null;
    carGuigeCancleView.setOnClickListener(null);
    carGuigeCancleView = null;
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    tvOpenLocationView.setOnClickListener(null);
    tvOpenLocationView = null;
    tvLocationCloseView.setOnClickListener(null);
    tvLocationCloseView = null;
    tvBillboardRightView.setOnClickListener(null);
    tvBillboardRightView = null;
    ivMinusCountView.setOnClickListener(null);
    ivMinusCountView = null;
    ivAddCountView.setOnClickListener(null);
    ivAddCountView = null;
    purchaseStageQuestionView.setOnClickListener(null);
    purchaseStageQuestionView = null;
  }
}
