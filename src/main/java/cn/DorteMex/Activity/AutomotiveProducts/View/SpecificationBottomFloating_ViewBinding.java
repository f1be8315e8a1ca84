/*
 * Connects a SpecificationBottomFloating to the views under a given layout root. ButterKnife's
 * Utils helpers find each view by id, check its type and store it in a field on the target. The
 * constructor does every lookup in one pass and hooks seventeen views to the target's single
 * onClick method through debouncing listeners, keeping each of those views in a private field of
 * its own. unbind nulls every view field on the target, then removes the seventeen listeners and
 * drops the binding's own references. The target field orders the calls: the constructor sets it
 * once and the first unbind clears it, so a second unbind throws.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.XGGScrollView;
import cn.DorteMex.view.textview.MoneyView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Holds only what unbind needs to undo the constructor: the target and the views that got click
 * listeners. Views bound only to target fields need no field here, because unbind reaches them
 * through the target.
 */
public class SpecificationBottomFloating_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses its null state to tell that the
   * bindings were already cleared.
   */
  private SpecificationBottomFloating target;

  /**
   * Each view field from here down keeps the view that got a listener in the constructor, so
   * unbind can call setOnClickListener(null) on it even when the target has no field for that
   * view.
   */
  private View headImageView;

  private View chepinNewRuleView;

  private View carMatchView;

  private View noCarMatchView;

  private View chooseMenDianClickView;

  private View storeInfoView;

  private View threeStagesView;

  private View sixStagesView;

  private View twelveStagesView;

  private View carInfoView;

  /**
   * Separate from storeInfoView: the constructor binds ll_store_info and ll_dialog_store_info as
   * two different clickable views, each with its own target field.
   */
  private View dialogStoreInfoView;

  /**
   * Holds the view found by the local R id car_guige_cancle, the second lookup that does not use
   * cn.DorteMex.android.R.
   */
  private View carGuigeCancleView;

  /**
   * This and the four fields below back views that are bound only for their click handler. The
   * target gets no field for them, so these fields are the only place their listeners can be
   * removed from.
   */
  private View closeIconView;

  private View buyAmountMinusView;

  private View buyAmountPlusView;

  private View purchaseStageQuestionView;

  private View huancheView;

  /**
   * Looks up every required view under source and assigns it to the target. It must run on the UI
   * thread. Any id that is missing or has the wrong type makes the Utils lookup throw, so the
   * target is never left half bound without an error. Ids come from several R classes: the local
   * R, cn.DorteMex.android.R and cn.DorteMex.android.tire.R. An id moved to another module has to be
   * updated here as well.
   */
  @UiThread
  public SpecificationBottomFloating_ViewBinding(SpecificationBottomFloating target, View source) {
    // Kept so unbind can reach the target later; the listeners below capture the constructor
    // parameter instead, so they do not depend on this field.
    this.target = target;

    // Uses the local R, unlike most lookups below, which use cn.DorteMex.android.R.
    target.mXGGScrollViewDialog = Utils.findRequiredViewAsType(source, R.id.center, "field 'mXGGScrollViewDialog'", XGGScrollView.class);
    // One local is reused for every view that needs a listener; it is overwritten before each use,
    // and the reference that matters is saved in the matching private field.
    View view;
    // Found first as a plain View and cast in a second step, because the same object must be
    // stored on the target with its concrete type and also kept as a View to receive the listener.
    // The description names both the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.HeadImage, "field 'mHeadImage' and method 'onClick'");
    target.mHeadImage = Utils.castView(view, cn.DorteMex.android.R.id.HeadImage, "field 'mHeadImage'", ImageView.class);
    headImageView = view;
    // A DebouncingOnClickListener passes one click and ignores further clicks until it re-enables
    // itself on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seventeen listeners call this same method with the clicked view, so the target has
        // to tell the sources apart from v alone, for example by its id.
        target.onClick(v);
      }
    });
    // The price views are typed as MoneyView or BlackCardTextView, not TextView; a layout that
    // uses a plain TextView for these ids makes the lookup throw.
    target.mTvPriceDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.price, "field 'mTvPriceDialog'", MoneyView.class);
    target.mTvBlackCardPrice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_black_card_price, "field 'mTvBlackCardPrice'", BlackCardTextView.class);
    target.mTvOldPriceDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.old_price, "field 'mTvOldPriceDialog'", MoneyView.class);
    target.tvDialogStartPriceSuffix = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_dialog_start_price_suffix, "field 'tvDialogStartPriceSuffix'", TextView.class);
    target.tvOldStartPriceSuffix = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_old_start_price_suffix, "field 'tvOldStartPriceSuffix'", TextView.class);
    target.mTvSelectedDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.select_text, "field 'mTvSelectedDialog'", TextView.class);
    target.mTvPreSellTip = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_pre_sell_tip, "field 'mTvPreSellTip'", TextView.class);
    target.mTvBuyNumDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.buy_amount, "field 'mTvBuyNumDialog'", TextView.class);
    target.mLlSelectedColorDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.car_detail_selected_color, "field 'mLlSelectedColorDialog'", LinearLayout.class);
    target.mTvToChooseColor = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_car_detail_selected_to_choose_color, "field 'mTvToChooseColor'", TextView.class);
    // Colors and sizes use StandardFlowLayout from the Hub package, not the FlowLayout type bound
    // for services further down.
    target.mColorFlowLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.flowlayout_car_detail_selected_color, "field 'mColorFlowLayout'", StandardFlowLayout.class);
    target.mLlSelectedSizeDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.car_detail_selected_size, "field 'mLlSelectedSizeDialog'", LinearLayout.class);
    target.mTvToChooseSize = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_car_detail_selected_to_choose_size, "field 'mTvToChooseSize'", TextView.class);
    target.mSizeFlowLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.flowlayout_car_detail_selected_size, "field 'mSizeFlowLayout'", StandardFlowLayout.class);
    target.mLayoutChepinNew = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.layout_chepin_new, "field 'mLayoutChepinNew'", LinearLayout.class);
    // Bound like the head image, with a typed field on the target plus a listener, here with
    // RelativeLayout as the required type.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.layout_chepin_new_rule, "field 'mLayoutChepinNewRule' and method 'onClick'");
    target.mLayoutChepinNewRule = Utils.castView(view, cn.DorteMex.android.R.id.layout_chepin_new_rule, "field 'mLayoutChepinNewRule'", RelativeLayout.class);
    chepinNewRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChepinNewLimit = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_chepin_new_limit, "field 'tvChepinNewLimit'", TextView.class);
    target.tvChepinNewRuleTips = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_chepin_new_rule_tips, "field 'tvChepinNewRuleTips'", TextView.class);
    // Looked up without a type check, so any View under RemarkLayout is accepted and assigned as
    // it is.
    target.mLlVehicleRemarkDialog = Utils.findRequiredView(source, cn.DorteMex.android.R.id.RemarkLayout, "field 'mLlVehicleRemarkDialog'");
    target.mVehicleTipDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.cx_tishi, "field 'mVehicleTipDialog'", TextView.class);
    target.mVehicleTipClickDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.cx_tishi_click, "field 'mVehicleTipClickDialog'", TextView.class);
    target.mVehicleImgDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_cx_img, "field 'mVehicleImgDialog'", TextView.class);
    target.mCarNameDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.cp_car_name, "field 'mCarNameDialog'", TextView.class);
    // The car-match and no-car-match layouts are both clickable and both route to onClick; only
    // the view passed in tells the target which one was hit.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_activity_car_goods_car_match, "field 'mLlCarMatchDialog' and method 'onClick'");
    target.mLlCarMatchDialog = Utils.castView(view, cn.DorteMex.android.R.id.ll_activity_car_goods_car_match, "field 'mLlCarMatchDialog'", LinearLayout.class);
    carMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_activity_car_goods_nocar_match, "field 'mNoCar2LveDialog' and method 'onClick'");
    target.mNoCar2LveDialog = Utils.castView(view, cn.DorteMex.android.R.id.ll_activity_car_goods_nocar_match, "field 'mNoCar2LveDialog'", LinearLayout.class);
    noCarMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The service layout and its item FlowLayout are plain fields; this FlowLayout comes from
    // cn.DorteMex.view, unlike the StandardFlowLayout used for colors and sizes.
    target.mLlServiceParentDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.Services_layout, "field 'mLlServiceParentDialog'", LinearLayout.class);
    target.mFlServiceItem = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.Services_flowlayout, "field 'mFlServiceItem'", FlowLayout.class);
    target.mLlMenDianDialog = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.md_layout, "field 'mLlMenDianDialog'", LinearLayout.class);
    target.mChooseMenDianText = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.md_text, "field 'mChooseMenDianText'", TextView.class);
    // Stored on the target as a plain View with no castView step, so the layout may use any view
    // type for md_click_layout.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.md_click_layout, "field 'mChooseMenDianClick' and method 'onClick'");
    target.mChooseMenDianClick = view;
    chooseMenDianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgStore = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_store, "field 'imgStore'", ImageView.class);
    // These two ids come from the tire module's R class, not cn.DorteMex.android.R.
    target.tvStoreName = Utils.findRequiredViewAsType(source, cn.DorteMex.android.tire.R.id.tv_store_name, "field 'tvStoreName'", TuhuBoldTextView.class);
    target.tvArrowRight = Utils.findRequiredViewAsType(source, cn.DorteMex.android.tire.R.id.tv_arrow_right, "field 'tvArrowRight'", IconFontTextView.class);
    // Back to cn.DorteMex.android.R after the two tire ids; all of these store views still have to
    // resolve under the same source view.
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvStoreDistance = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_store_distance, "field 'tvStoreDistance'", TextView.class);
    // llStoreInfo is made clickable after the store image and text views above are bound as plain
    // fields.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_store_info, "field 'llStoreInfo' and method 'onClick'");
    target.llStoreInfo = Utils.castView(view, cn.DorteMex.android.R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    storeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTip = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tip, "field 'mTip'", TextView.class);
    // The three, six and twelve stage rows follow one pattern: a label and a fee text view bound
    // as fields, then the RelativeLayout for that row made clickable.
    target.mTvThreeStages = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages, "field 'mTvThreeStages'", TextView.class);
    target.mTvThreeStagesFee = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages_fee, "field 'mTvThreeStagesFee'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_three_stages, "field 'mRlThreeStages' and method 'onClick'");
    target.mRlThreeStages = Utils.castView(view, cn.DorteMex.android.R.id.rl_three_stages, "field 'mRlThreeStages'", RelativeLayout.class);
    threeStagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSixStages = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages, "field 'mTvSixStages'", TextView.class);
    target.mTvSixStagesFee = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages_fee, "field 'mTvSixStagesFee'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_six_stages, "field 'mRlSixStages' and method 'onClick'");
    target.mRlSixStages = Utils.castView(view, cn.DorteMex.android.R.id.rl_six_stages, "field 'mRlSixStages'", RelativeLayout.class);
    sixStagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTwelveStages = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages, "field 'mTvTwelveStages'", TextView.class);
    target.mTvTwelveStagesFee = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages_fee, "field 'mTvTwelveStagesFee'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_twelve_stages, "field 'mRlTwelveStages' and method 'onClick'");
    target.mRlTwelveStages = Utils.castView(view, cn.DorteMex.android.R.id.rl_twelve_stages, "field 'mRlTwelveStages'", RelativeLayout.class);
    twelveStagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlCarGoodsPurchaseStageRoot = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_car_goods_purchase_stage_root, "field 'mLlCarGoodsPurchaseStageRoot'", LinearLayout.class);
    // BottomBtnLayout has no import, so it resolves to this package; the view at bottom_btn_layout
    // must be that class or a subclass.
    target.bottomBtnLayout = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.bottom_btn_layout, "field 'bottomBtnLayout'", BottomBtnLayout.class);
    target.pingtuanText = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.pingtuan_text, "field 'pingtuanText'", TextView.class);
    target.llChepin = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_chepin, "field 'llChepin'", LinearLayout.class);
    target.llMaintenanceChepin = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_maintenance_chepin, "field 'llMaintenanceChepin'", LinearLayout.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_dialog_car_info, "field 'llCarInfo'", RelativeLayout.class);
    // Here the clickable view is the text view tvCarInfo itself; llCarInfo, bound just above, gets
    // a field but no listener.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_dialog_car_info, "field 'tvCarInfo' and method 'onClick'");
    target.tvCarInfo = Utils.castView(view, cn.DorteMex.android.R.id.tv_dialog_car_info, "field 'tvCarInfo'", TextView.class);
    carInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTimelinessRoot = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_dialog_timeliness_root, "field 'llTimelinessRoot'", LinearLayout.class);
    target.ivTireInfoTimeliness = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.iv_dialog_timeliness, "field 'ivTireInfoTimeliness'", ImageView.class);
    target.tvTimelinessDes = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_dialog_timeliness_des, "field 'tvTimelinessDes'", TextView.class);
    target.imgDialogStore = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_dialog_store, "field 'imgDialogStore'", ImageView.class);
    // Uses TuhuBoldTextView like tvStoreName, but with an id from cn.DorteMex.android.R rather
    // than the tire module's R.
    target.tvDialogStoreName = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_dialog_store_name, "field 'tvDialogStoreName'", TuhuBoldTextView.class);
    target.tvDialogStoreAddress = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_dialog_store_address, "field 'tvDialogStoreAddress'", TextView.class);
    target.tvDialogStoreDistance = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_dialog_store_distance, "field 'tvDialogStoreDistance'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_dialog_store_info, "field 'llDialogStoreInfo' and method 'onClick'");
    target.llDialogStoreInfo = Utils.castView(view, cn.DorteMex.android.R.id.ll_dialog_store_info, "field 'llDialogStoreInfo'", LinearLayout.class);
    dialogStoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Uses the local R again, like the scroll view lookup at the top; there is no castView step,
    // so the field receives a plain View.
    view = Utils.findRequiredView(source, R.id.car_guige_cancle, "field 'carGuigeCancle' and method 'onClick'");
    target.carGuigeCancle = view;
    carGuigeCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every price view from here to tvMarketStartName is required, so a layout that lacks any one
    // of them fails the whole binding.
    target.llOldCarDetailPrice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_old_car_detail_price, "field 'llOldCarDetailPrice'", LinearLayout.class);
    target.rvNewCarDetailPrice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.new_car_detail_price, "field 'rvNewCarDetailPrice'", RelativeLayout.class);
    target.rlPriceTopDesc = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_price_top_desc, "field 'rlPriceTopDesc'", RelativeLayout.class);
    target.tvPriceTopDesc = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_price_top_desc, "field 'tvPriceTopDesc'", TextView.class);
    target.imgPriceTopArrow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_price_top_arrow, "field 'imgPriceTopArrow'", ImageView.class);
    target.llNewSalePrice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_new_sale_price, "field 'llNewSalePrice'", LinearLayout.class);
    target.tvNewSalePrice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_new_sale_price, "field 'tvNewSalePrice'", TextView.class);
    target.tvStartName = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_start_name, "field 'tvStartName'", TextView.class);
    target.tvMoneyTag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_money_tag, "field 'tvMoneyTag'", TextView.class);
    target.llNewMarketPrice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_new_market_price, "field 'llNewMarketPrice'", LinearLayout.class);
    target.tvNewMarketPrice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_new_market_price, "field 'tvNewMarketPrice'", TextView.class);
    target.tvMarketStartName = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_market_start_name, "field 'tvMarketStartName'", TextView.class);
    // The description names only the method: close_icon gets no target field, and closeIconView is
    // the only reference this binding keeps to it.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.close_icon, "method 'onClick'");
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The minus and plus views are click-only too and reach the same onClick as everything else,
    // so the target must compare v against their ids.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.buy_amount_minus, "method 'onClick'");
    buyAmountMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.buy_amount_plus, "method 'onClick'");
    buyAmountPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_purchase_stage_question, "method 'onClick'");
    purchaseStageQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last click-only view; after it the constructor returns with every private view field set,
    // which unbind relies on.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_dialog_huanche, "method 'onClick'");
    huancheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the target's fields are touched.
    SpecificationBottomFloating target = this.target;
    // A second call finds null here and throws at once, rather than failing later with a
    // NullPointerException on the already cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is set back to null, so the target holds no views after
    // unbinding; a field added to the constructor needs a matching line here.
    target.mXGGScrollViewDialog = null;
    target.mHeadImage = null;
    target.mTvPriceDialog = null;
    target.mTvBlackCardPrice = null;
    target.mTvOldPriceDialog = null;
    target.tvDialogStartPriceSuffix = null;
    target.tvOldStartPriceSuffix = null;
    target.mTvSelectedDialog = null;
    target.mTvPreSellTip = null;
    target.mTvBuyNumDialog = null;
    target.mLlSelectedColorDialog = null;
    target.mTvToChooseColor = null;
    target.mColorFlowLayout = null;
    target.mLlSelectedSizeDialog = null;
    target.mTvToChooseSize = null;
    target.mSizeFlowLayout = null;
    target.mLayoutChepinNew = null;
    target.mLayoutChepinNewRule = null;
    target.tvChepinNewLimit = null;
    target.tvChepinNewRuleTips = null;
    target.mLlVehicleRemarkDialog = null;
    target.mVehicleTipDialog = null;
    target.mVehicleTipClickDialog = null;
    target.mVehicleImgDialog = null;
    target.mCarNameDialog = null;
    target.mLlCarMatchDialog = null;
    target.mNoCar2LveDialog = null;
    target.mLlServiceParentDialog = null;
    target.mFlServiceItem = null;
    target.mLlMenDianDialog = null;
    target.mChooseMenDianText = null;
    target.mChooseMenDianClick = null;
    target.imgStore = null;
    target.tvStoreName = null;
    target.tvArrowRight = null;
    target.tvStoreAddress = null;
    target.tvStoreDistance = null;
    target.llStoreInfo = null;
    target.mTip = null;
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
    target.pingtuanText = null;
    target.llChepin = null;
    target.llMaintenanceChepin = null;
    target.llCarInfo = null;
    target.tvCarInfo = null;
    target.llTimelinessRoot = null;
    target.ivTireInfoTimeliness = null;
    target.tvTimelinessDes = null;
    target.imgDialogStore = null;
    target.tvDialogStoreName = null;
    target.tvDialogStoreAddress = null;
    target.tvDialogStoreDistance = null;
    target.llDialogStoreInfo = null;
    target.carGuigeCancle = null;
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

    // Each of the seventeen listeners captures the target, so removing them cuts the path from the
    // views back to it. These fields are never null on a first call, because the constructor
    // either sets every one or throws before a binding exists.
    headImageView.setOnClickListener(null);
    headImageView = null;
    chepinNewRuleView.setOnClickListener(null);
    chepinNewRuleView = null;
    carMatchView.setOnClickListener(null);
    carMatchView = null;
    noCarMatchView.setOnClickListener(null);
    noCarMatchView = null;
    chooseMenDianClickView.setOnClickListener(null);
    chooseMenDianClickView = null;
    storeInfoView.setOnClickListener(null);
    storeInfoView = null;
    threeStagesView.setOnClickListener(null);
    threeStagesView = null;
    sixStagesView.setOnClickListener(null);
    sixStagesView = null;
    twelveStagesView.setOnClickListener(null);
    twelveStagesView = null;
    carInfoView.setOnClickListener(null);
    carInfoView = null;
    dialogStoreInfoView.setOnClickListener(null);
    dialogStoreInfoView = null;
    carGuigeCancleView.setOnClickListener(null);
    carGuigeCancleView = null;
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    buyAmountMinusView.setOnClickListener(null);
    buyAmountMinusView = null;
    buyAmountPlusView.setOnClickListener(null);
    buyAmountPlusView = null;
    purchaseStageQuestionView.setOnClickListener(null);
    purchaseStageQuestionView = null;
    // Last of the seventeen; after it the binding holds no views and no target, and a further
    // unbind only throws.
    huancheView.setOnClickListener(null);
    huancheView = null;
  }
}
