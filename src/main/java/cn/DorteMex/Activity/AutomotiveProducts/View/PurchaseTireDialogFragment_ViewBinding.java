/*
 * Binds views from a dialog layout to fields of PurchaseTireDialogFragment and sends their clicks
 * to one handler. The constructor walks the given view tree once. For each id it finds the view,
 * checks its class and stores it on the fragment. For 21 of those views it also attaches a
 * debouncing listener that calls fragment.onViewClicked with the clicked view, and keeps that view
 * in one of this object's own fields. unbind must be called at most once, after construction: it
 * clears the target, nulls the fragment's view fields and detaches all 21 listeners.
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

import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class PurchaseTireDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled in. It is non-null from construction until unbind runs.
   * unbind sets it back to null, and that null is how a second unbind call is detected.
   */
  private PurchaseTireDialogFragment target;

  /**
   * This and the other View fields below exist only so unbind can reach the clickable views again
   * and remove their listeners. Each holds the same object that the matching fragment field points
   * to, where there is one.
   */
  private View widgetImgTireCoverView;

  private View rlThreeStagesView;

  private View rlSixStagesView;

  private View rlTwelveStagesView;

  private View widgetPurchaseSureView;

  /**
   * The three new stage rows are stored on the fragment under snake_case names such as
   * rl_three_stages_new. Only these holder fields use camel case, so look for both spellings when
   * renaming.
   */
  private View rlThreeStagesNewView;

  private View rlSixStagesNewView;

  private View rlTwelveStagesNewView;

  private View tvMoreShopView;

  private View tvShopSwitchDescView;

  private View tvOpenLocationView;

  private View tvLocationCloseView;

  private View llShopNoLocationView;

  private View rlNumOneView;

  private View rlNumTwoView;

  private View rlNumThreeView;

  private View rlNumFourView;

  /**
   * This view and the three below have no fragment field at all. After binding, this holder is the
   * only reference the binding keeps to them, and unbind needs it to clear their listeners.
   */
  private View llPurchaseCloseView;

  private View widgetPurchaseStageQuestionView;

  private View tvPresaleGoView;

  private View tvInstallNowHintView;

  /**
   * Must run on the main thread, with source as the inflated root that contains every id below.
   * Each lookup is required: a missing id, or a view of the wrong class, throws
   * IllegalStateException with the description string. When that happens, fields and listeners
   * bound before the failing id stay in place, and this binding is never returned, so unbind
   * cannot undo them.
   */
  @UiThread
  public PurchaseTireDialogFragment_ViewBinding(final PurchaseTireDialogFragment fragment, View source) {
    this.target = fragment;

    // Scratch variable reused for each clickable view. After each block it is copied into the
    // matching holder field before the next lookup overwrites it.
    View view;
    // The description names both a field and a method because this one view feeds both. The text
    // is used only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.widget_img_tire_cover, "field 'widgetImgTireCover' and method 'onViewClicked'");
    // castView checks the view found above against ImageView, so a single lookup serves both the
    // field and the listener below. If the layout changed this view to a different widget class,
    // binding would fail here and not later in the fragment.
    fragment.widgetImgTireCover = Utils.castView(view, R.id.widget_img_tire_cover, "field 'widgetImgTireCover'", ImageView.class);
    this.widgetImgTireCoverView = view;
    // The listener captures the constructor's final fragment parameter, not this.target. Clearing
    // target in unbind therefore does not stop clicks on its own, which is why unbind also
    // detaches every listener. DebouncingOnClickListener passes a click on to doClick only while
    // it is enabled, so repeated taps arriving together reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which does the lookup and the class
    // check in one call and keeps no reference in this object.
    fragment.widgetTvTireTitle = Utils.findRequiredViewAsType(source, R.id.widget_tv_tire_title, "field 'widgetTvTireTitle'", TextView.class);
    // Ids come from three R classes: the app's own, cn.DorteMex.android and cn.DorteMex.android.tire. Each
    // lookup has to use the class that declares that id. A different class's constant with the
    // same name could resolve to another view or none at all.
    fragment.tvThreeStages = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages, "field 'tvThreeStages'", TextView.class);
    // Each stage option binds a count text, a fee text and a clickable container. The pattern
    // repeats for three, six and twelve stages, always using the library R.
    fragment.tvThreeStagesFee = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages_fee, "field 'tvThreeStagesFee'", TextView.class);
    // The listener is set on the RelativeLayout container, so the v handed to onViewClicked
    // carries the rl_three_stages id, not the ids of its text views. A handler that switches on
    // the id must match the container ids.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_three_stages, "field 'rlThreeStages' and method 'onViewClicked'");
    fragment.rlThreeStages = Utils.castView(view, cn.DorteMex.android.R.id.rl_three_stages, "field 'rlThreeStages'", RelativeLayout.class);
    this.rlThreeStagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvSixStages = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages, "field 'tvSixStages'", TextView.class);
    fragment.tvSixStagesFee = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages_fee, "field 'tvSixStagesFee'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_six_stages, "field 'rlSixStages' and method 'onViewClicked'");
    fragment.rlSixStages = Utils.castView(view, cn.DorteMex.android.R.id.rl_six_stages, "field 'rlSixStages'", RelativeLayout.class);
    this.rlSixStagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tvTwelveStages = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages, "field 'tvTwelveStages'", TextView.class);
    fragment.tvTwelveStagesFee = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages_fee, "field 'tvTwelveStagesFee'", TextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_twelve_stages, "field 'rlTwelveStages' and method 'onViewClicked'");
    fragment.rlTwelveStages = Utils.castView(view, cn.DorteMex.android.R.id.rl_twelve_stages, "field 'rlTwelveStages'", RelativeLayout.class);
    this.rlTwelveStagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The confirm control is a LinearLayout that receives the click. Its label is a separate
    // TextView, bound just below from the app's R.
    view = Utils.findRequiredView(source, R.id.widget_purchase_sure, "field 'widgetPurchaseSure' and method 'onViewClicked'");
    fragment.widgetPurchaseSure = Utils.castView(view, R.id.widget_purchase_sure, "field 'widgetPurchaseSure'", LinearLayout.class);
    this.widgetPurchaseSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.widgetPurchaseSureText = Utils.findRequiredViewAsType(source, R.id.widget_purchase_sure_text, "field 'widgetPurchaseSureText'", TextView.class);
    // The stage section root and both the old and new stage layouts are required. Every one of
    // these ids must exist in the inflated layout, even if the fragment only ever shows one of the
    // two layouts.
    fragment.widgetPurchaseStageRoot = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.widget_purchase_stage_root, "field 'widgetPurchaseStageRoot'", LinearLayout.class);
    fragment.llStageOld = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_stage_old, "field 'llStageOld'", LinearLayout.class);
    fragment.llStageNew = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_stage_new, "field 'llStageNew'", LinearLayout.class);
    // The description string uses the snake_case field name. Error messages for the new stage rows
    // therefore name fields as the fragment declares them.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_three_stages_new, "field 'rl_three_stages_new' and method 'onViewClicked'");
    fragment.rl_three_stages_new = Utils.castView(view, cn.DorteMex.android.R.id.rl_three_stages_new, "field 'rl_three_stages_new'", RelativeLayout.class);
    this.rlThreeStagesNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The background layout is bound separately from the clickable row that contains it. Clicks
    // land on the outer rl_three_stages_new, not on this view.
    fragment.rl_three_stages_new_bg = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_three_stages_new_bg, "field 'rl_three_stages_new_bg'", RelativeLayout.class);
    // These are checked against THDesignTextView. A layout that uses a plain TextView for these
    // ids fails binding with IllegalStateException.
    fragment.tv_three_stages_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages_new, "field 'tv_three_stages_new'", THDesignTextView.class);
    fragment.tv_three_stages_fee_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages_fee_new, "field 'tv_three_stages_fee_new'", THDesignTextView.class);
    fragment.tv_three_stages_fee_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_three_stages_fee_tag, "field 'tv_three_stages_fee_tag'", THDesignTextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_six_stages_new, "field 'rl_six_stages_new' and method 'onViewClicked'");
    fragment.rl_six_stages_new = Utils.castView(view, cn.DorteMex.android.R.id.rl_six_stages_new, "field 'rl_six_stages_new'", RelativeLayout.class);
    this.rlSixStagesNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.rl_six_stages_new_bg = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_six_stages_new_bg, "field 'rl_six_stages_new_bg'", RelativeLayout.class);
    fragment.tv_six_stages_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages_new, "field 'tv_six_stages_new'", THDesignTextView.class);
    fragment.tv_six_stages_fee_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages_fee_new, "field 'tv_six_stages_fee_new'", THDesignTextView.class);
    fragment.tv_six_stages_fee_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_six_stages_fee_tag, "field 'tv_six_stages_fee_tag'", THDesignTextView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_twelve_stages_new, "field 'rl_twelve_stages_new' and method 'onViewClicked'");
    fragment.rl_twelve_stages_new = Utils.castView(view, cn.DorteMex.android.R.id.rl_twelve_stages_new, "field 'rl_twelve_stages_new'", RelativeLayout.class);
    this.rlTwelveStagesNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.rl_twelve_stages_new_bg = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_twelve_stages_new_bg, "field 'rl_twelve_stages_new_bg'", RelativeLayout.class);
    fragment.tv_twelve_stages_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages_new, "field 'tv_twelve_stages_new'", THDesignTextView.class);
    fragment.tv_twelve_stages_fee_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages_fee_new, "field 'tv_twelve_stages_fee_new'", THDesignTextView.class);
    fragment.tv_twelve_stages_fee_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_twelve_stages_fee_tag, "field 'tv_twelve_stages_fee_tag'", THDesignTextView.class);
    // The store, presale, rules and deposit sections are bound as containers and lists only.
    // Nothing here sets adapters, layout managers or visibility; the binder only hands over
    // references.
    fragment.widgetPurchaseStoreRoot = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.widget_purchase_store_root, "field 'widgetPurchaseStoreRoot'", LinearLayout.class);
    // The field name starts with rl, but the check is against LinearLayout. The layout must
    // declare rl_presale_root as a LinearLayout or a subclass of it.
    fragment.rlPreSaleRoot = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_presale_root, "field 'rlPreSaleRoot'", LinearLayout.class);
    // This is one of the few ids taken from the app's own R and not the library's. It has to stay
    // that way unless the id moves.
    fragment.rvRules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rvRules'", RecyclerView.class);
    fragment.widgetRvDepositService = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.widget_rv_deposit_service, "field 'widgetRvDepositService'", RecyclerView.class);
    fragment.widgetDepositService = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.widget_deposit_service, "field 'widgetDepositService'", LinearLayout.class);
    fragment.rvRecommendShop = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rv_recommend_shop, "field 'rvRecommendShop'", RecyclerView.class);
    // Two shop links, more shops and the shop switch description, share the common handler. Both
    // hold TextView fields as well as listeners.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_more_shop, "field 'tvMoreShop' and method 'onViewClicked'");
    fragment.tvMoreShop = Utils.castView(view, cn.DorteMex.android.R.id.tv_more_shop, "field 'tvMoreShop'", TextView.class);
    this.tvMoreShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_shop_switch_desc, "field 'tvShopSwitchDesc' and method 'onViewClicked'");
    fragment.tvShopSwitchDesc = Utils.castView(view, cn.DorteMex.android.R.id.tv_shop_switch_desc, "field 'tvShopSwitchDesc'", TextView.class);
    this.tvShopSwitchDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The deposit hint, question and choose views are display-only here. Even the question text
    // gets no listener in this binder.
    fragment.tvDepositHint = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_deposit_hint, "field 'tvDepositHint'", TextView.class);
    fragment.widgetDepositServiceQuestion = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.widget_deposit_service_question, "field 'widgetDepositServiceQuestion'", TextView.class);
    fragment.dialogDepositServiceChoose = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.dialog_deposit_service_choose, "field 'dialogDepositServiceChoose'", RelativeLayout.class);
    fragment.tvDepositChooseHint = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_deposit_choose_hint, "field 'tvDepositChooseHint'", TextView.class);
    fragment.thDesignPriceLayoutView = Utils.findRequiredViewAsType(source, R.id.th_price_layout_view, "field 'thDesignPriceLayoutView'", THDesignPriceLayoutView.class);
    // The location prompt container is bound without a listener. Only its open and close children
    // below react to clicks.
    fragment.rlOpenLocation = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_open_location, "field 'rlOpenLocation'", RelativeLayout.class);
    // The open and close location ids come from the tire module's R, the third id source. The open
    // view is checked against TuhuBoldTextView and the close view against IconFontTextView.
    view = Utils.findRequiredView(source, cn.DorteMex.android.tire.R.id.tv_open_location, "field 'tvOpenLocation' and method 'onViewClicked'");
    fragment.tvOpenLocation = Utils.castView(view, cn.DorteMex.android.tire.R.id.tv_open_location, "field 'tvOpenLocation'", TuhuBoldTextView.class);
    this.tvOpenLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, cn.DorteMex.android.tire.R.id.tv_location_close, "field 'tvLocationClose' and method 'onViewClicked'");
    fragment.tvLocationClose = Utils.castView(view, cn.DorteMex.android.tire.R.id.tv_location_close, "field 'tvLocationClose'", IconFontTextView.class);
    this.tvLocationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The no-location shop layout is clickable as a whole and hands its own id to onViewClicked.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_shop_no_location, "field 'llShopNoLocation' and method 'onViewClicked'");
    fragment.llShopNoLocation = Utils.castView(view, cn.DorteMex.android.R.id.ll_shop_no_location, "field 'llShopNoLocation'", LinearLayout.class);
    this.llShopNoLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Car info ids carry a _tire suffix and mix the app's R with cn.DorteMex.android.R. The field
    // names drop the suffix, so searching by field name will not find the id.
    fragment.rlCarInfo = Utils.findRequiredViewAsType(source, R.id.rl_car_info_tire, "field 'rlCarInfo'", RelativeLayout.class);
    fragment.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info_tire, "field 'tvCarInfo'", TextView.class);
    fragment.rlCarAdapter = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_car_adapter_tire, "field 'rlCarAdapter'", RelativeLayout.class);
    fragment.tvCarAdapter = Utils.findRequiredViewAsType(source, R.id.tv_car_adapter_hint_tire, "field 'tvCarAdapter'", TextView.class);
    fragment.tvCarAdapterText = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_car_adapter_text_tire, "field 'tvCarAdapterText'", TextView.class);
    fragment.tvArrowRight = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_arrow_right_tire, "field 'tvArrowRight'", IconFontTextView.class);
    // The quantity chooser binds a container, a content text and a tip text further down. It then
    // binds four option rows, each made of a clickable RelativeLayout plus a text, a tag text and
    // an arrow.
    fragment.ll_number_choose_new = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_number_choose_new, "field 'll_number_choose_new'", LinearLayout.class);
    fragment.tv_number_content = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_number_content, "field 'tv_number_content'", THDesignTextView.class);
    // Each quantity row listens on its container. onViewClicked then sees rl_num_one through
    // rl_num_four, never the text or arrow ids.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_num_one, "field 'rl_num_one' and method 'onViewClicked'");
    fragment.rl_num_one = Utils.castView(view, cn.DorteMex.android.R.id.rl_num_one, "field 'rl_num_one'", RelativeLayout.class);
    this.rlNumOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tv_num_one = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_one, "field 'tv_num_one'", THDesignTextView.class);
    fragment.tv_num_one_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_one_tag, "field 'tv_num_one_tag'", THDesignTextView.class);
    // Despite the tv prefix, the arrow is checked against ImageView, and the same holds for all
    // four rows.
    fragment.tv_num_one_arrow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_one_arrow, "field 'tv_num_one_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_num_two, "field 'rl_num_two' and method 'onViewClicked'");
    fragment.rl_num_two = Utils.castView(view, cn.DorteMex.android.R.id.rl_num_two, "field 'rl_num_two'", RelativeLayout.class);
    this.rlNumTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tv_num_two = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_two, "field 'tv_num_two'", THDesignTextView.class);
    fragment.tv_num_two_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_two_tag, "field 'tv_num_two_tag'", THDesignTextView.class);
    fragment.tv_num_two_arrow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_two_arrow, "field 'tv_num_two_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_num_three, "field 'rl_num_three' and method 'onViewClicked'");
    fragment.rl_num_three = Utils.castView(view, cn.DorteMex.android.R.id.rl_num_three, "field 'rl_num_three'", RelativeLayout.class);
    this.rlNumThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tv_num_three = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_three, "field 'tv_num_three'", THDesignTextView.class);
    fragment.tv_num_three_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_three_tag, "field 'tv_num_three_tag'", THDesignTextView.class);
    fragment.tv_num_three_arrow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_three_arrow, "field 'tv_num_three_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.rl_num_four, "field 'rl_num_four' and method 'onViewClicked'");
    fragment.rl_num_four = Utils.castView(view, cn.DorteMex.android.R.id.rl_num_four, "field 'rl_num_four'", RelativeLayout.class);
    this.rlNumFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.tv_num_four = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_four, "field 'tv_num_four'", THDesignTextView.class);
    fragment.tv_num_four_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_four_tag, "field 'tv_num_four_tag'", THDesignTextView.class);
    fragment.tv_num_four_arrow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_num_four_arrow, "field 'tv_num_four_arrow'", ImageView.class);
    fragment.tv_number_choose_tip = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_number_choose_tip, "field 'tv_number_choose_tip'", THDesignTextView.class);
    // The fl prefix does not match the check, which expects a LinearLayout.
    fragment.fl_tire_promotion_tag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.fl_tire_promotion_tag, "field 'fl_tire_promotion_tag'", LinearLayout.class);
    fragment.rl_rootView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_rootView, "field 'rl_rootView'", RelativeLayout.class);
    // Click-only binding: the description mentions only the method, and no castView is done, so
    // any View class is accepted for this id. The view is stored only in the holder field.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.ll_purchase_close, "method 'onViewClicked'");
    this.llPurchaseCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The stage question view gets the shared handler but no fragment field, like the close view
    // above it.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.widget_purchase_stage_question, "method 'onViewClicked'");
    this.widgetPurchaseStageQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Another click-only view. Its id is stored only in the holder, so the fragment can tell it
    // apart only by the id passed to onViewClicked.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_presale_go, "method 'onViewClicked'");
    this.tvPresaleGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // The last click-only view. After this listener is attached, all 21 listeners are in place and
    // the constructor returns.
    view = Utils.findRequiredView(source, cn.DorteMex.android.R.id.tv_install_now_hint, "method 'onViewClicked'");
    this.tvInstallNowHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the binding. Subclasses overriding it must call through, as CallSuper requires. Run
   * it at most once, typically when the fragment's view is torn down; after it returns, any
   * fragment code that dereferences these fields throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PurchaseTireDialogFragment fragment = this.target;
    // A second call finds target already null and throws, instead of nulling fields that may since
    // have been set again.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before any other work, so a call made while this one is still running also
    // trips the check above.
    this.target = null;

    // Each view field the constructor assigned on the fragment is reset to null, so the fragment
    // stops referencing the old view tree.
    fragment.widgetImgTireCover = null;
    fragment.widgetTvTireTitle = null;
    fragment.tvThreeStages = null;
    fragment.tvThreeStagesFee = null;
    fragment.rlThreeStages = null;
    fragment.tvSixStages = null;
    fragment.tvSixStagesFee = null;
    fragment.rlSixStages = null;
    fragment.tvTwelveStages = null;
    fragment.tvTwelveStagesFee = null;
    fragment.rlTwelveStages = null;
    fragment.widgetPurchaseSure = null;
    fragment.widgetPurchaseSureText = null;
    fragment.widgetPurchaseStageRoot = null;
    fragment.llStageOld = null;
    fragment.llStageNew = null;
    fragment.rl_three_stages_new = null;
    fragment.rl_three_stages_new_bg = null;
    fragment.tv_three_stages_new = null;
    fragment.tv_three_stages_fee_new = null;
    fragment.tv_three_stages_fee_tag = null;
    fragment.rl_six_stages_new = null;
    fragment.rl_six_stages_new_bg = null;
    fragment.tv_six_stages_new = null;
    fragment.tv_six_stages_fee_new = null;
    fragment.tv_six_stages_fee_tag = null;
    fragment.rl_twelve_stages_new = null;
    fragment.rl_twelve_stages_new_bg = null;
    fragment.tv_twelve_stages_new = null;
    fragment.tv_twelve_stages_fee_new = null;
    fragment.tv_twelve_stages_fee_tag = null;
    fragment.widgetPurchaseStoreRoot = null;
    fragment.rlPreSaleRoot = null;
    fragment.rvRules = null;
    fragment.widgetRvDepositService = null;
    fragment.widgetDepositService = null;
    fragment.rvRecommendShop = null;
    fragment.tvMoreShop = null;
    fragment.tvShopSwitchDesc = null;
    fragment.tvDepositHint = null;
    fragment.widgetDepositServiceQuestion = null;
    fragment.dialogDepositServiceChoose = null;
    fragment.tvDepositChooseHint = null;
    fragment.thDesignPriceLayoutView = null;
    fragment.rlOpenLocation = null;
    fragment.tvOpenLocation = null;
    fragment.tvLocationClose = null;
    fragment.llShopNoLocation = null;
    fragment.rlCarInfo = null;
    fragment.tvCarInfo = null;
    fragment.rlCarAdapter = null;
    fragment.tvCarAdapter = null;
    fragment.tvCarAdapterText = null;
    fragment.tvArrowRight = null;
    fragment.ll_number_choose_new = null;
    fragment.tv_number_content = null;
    fragment.rl_num_one = null;
    fragment.tv_num_one = null;
    fragment.tv_num_one_tag = null;
    fragment.tv_num_one_arrow = null;
    fragment.rl_num_two = null;
    fragment.tv_num_two = null;
    fragment.tv_num_two_tag = null;
    fragment.tv_num_two_arrow = null;
    fragment.rl_num_three = null;
    fragment.tv_num_three = null;
    fragment.tv_num_three_tag = null;
    fragment.tv_num_three_arrow = null;
    fragment.rl_num_four = null;
    fragment.tv_num_four = null;
    fragment.tv_num_four_tag = null;
    fragment.tv_num_four_arrow = null;
    fragment.tv_number_choose_tip = null;
    fragment.fl_tire_promotion_tag = null;
    fragment.rl_rootView = null;

    // Removing each listener is needed because the listeners captured the fragment directly. Each
    // holder is nulled right after its view is detached, so this binding no longer keeps the
    // views.
    this.widgetImgTireCoverView.setOnClickListener(null);
    this.widgetImgTireCoverView = null;
    this.rlThreeStagesView.setOnClickListener(null);
    this.rlThreeStagesView = null;
    this.rlSixStagesView.setOnClickListener(null);
    this.rlSixStagesView = null;
    this.rlTwelveStagesView.setOnClickListener(null);
    this.rlTwelveStagesView = null;
    this.widgetPurchaseSureView.setOnClickListener(null);
    this.widgetPurchaseSureView = null;
    this.rlThreeStagesNewView.setOnClickListener(null);
    this.rlThreeStagesNewView = null;
    this.rlSixStagesNewView.setOnClickListener(null);
    this.rlSixStagesNewView = null;
    this.rlTwelveStagesNewView.setOnClickListener(null);
    this.rlTwelveStagesNewView = null;
    this.tvMoreShopView.setOnClickListener(null);
    this.tvMoreShopView = null;
    this.tvShopSwitchDescView.setOnClickListener(null);
    this.tvShopSwitchDescView = null;
    this.tvOpenLocationView.setOnClickListener(null);
    this.tvOpenLocationView = null;
    this.tvLocationCloseView.setOnClickListener(null);
    this.tvLocationCloseView = null;
    this.llShopNoLocationView.setOnClickListener(null);
    this.llShopNoLocationView = null;
    this.rlNumOneView.setOnClickListener(null);
    this.rlNumOneView = null;
    this.rlNumTwoView.setOnClickListener(null);
    this.rlNumTwoView = null;
    this.rlNumThreeView.setOnClickListener(null);
    this.rlNumThreeView = null;
    this.rlNumFourView.setOnClickListener(null);
    this.rlNumFourView = null;
    // The four click-only views are reached only through their holders, since the fragment has no
    // fields for them. Without these lines their listeners would stay attached.
    this.llPurchaseCloseView.setOnClickListener(null);
    this.llPurchaseCloseView = null;
    this.widgetPurchaseStageQuestionView.setOnClickListener(null);
    this.widgetPurchaseStageQuestionView = null;
    this.tvPresaleGoView.setOnClickListener(null);
    this.tvPresaleGoView = null;
    this.tvInstallNowHintView.setOnClickListener(null);
    this.tvInstallNowHintView = null;
  }
}
