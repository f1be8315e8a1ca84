/*
 * Fills HubPurchaseDialogFragment's view fields from an inflated layout and routes taps on twelve
 * of those views to the fragment's single onViewClicked method. The constructor looks up each view
 * by resource id inside the given root, casts it to the field's declared type and stores it on the
 * target. For each clickable view it also keeps the raw View in a private field and attaches a
 * debouncing listener. unbind reverses all of this: it nulls every fragment field set by the
 * constructor, then detaches and drops the retained clickable views. The constructor must run
 * first, and unbind may run only once per instance.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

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

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Implements butterknife's Unbinder, so the fragment can hold this object and call unbind when its
 * view is torn down.
 */
public class HubPurchaseDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to tell that the
     * bindings were already cleared.
     */
    private HubPurchaseDialogFragment target;

    /**
     * Private copies of the twelve clickable views, kept only so unbind can remove their listeners
     * after the fragment's own fields have been set to null.
     */
    private View viewLlPurchaseClose;
    private View viewWidgetPurchaseMinusCount;
    private View viewWidgetPurchaseAddCount;
    private View viewWidgetPurchaseStageQuestion;
    private View viewRlThreeStages;
    private View viewRlSixStages;
    private View viewRlTwelveStages;
    private View viewWidgetPurchaseTimelinessDes;
    private View viewWidgetPurchaseStoreQuestion;
    private View viewWidgetPurchaseGo;
    private View viewWidgetPurchaseSure;
    private View viewWidgetPurchaseStoreRoot;

    /**
     * Must run on the UI thread; every lookup is "required", so an id missing from the layout or a
     * view of the wrong class fails here, and the quoted "field ..." text is what names the
     * culprit in that failure.
     */
    @UiThread
    public HubPurchaseDialogFragment_ViewBinding(final HubPurchaseDialogFragment target, View source) {
        this.target = target;

        // Display-only views take the one-step findRequiredViewAsType, because nothing else needs
        // the uncast View.
        target.widgetImgTireCover = Utils.findRequiredViewAsType(source, R.id.widget_img_tire_cover, "field 'widgetImgTireCover'", ImageView.class);
        target.widgetTvTireTitle = Utils.findRequiredViewAsType(source, R.id.widget_tv_tire_title, "field 'widgetTvTireTitle'", TextView.class);
        target.tvPromotionTag = Utils.findRequiredViewAsType(source, R.id.tv_promotion_tag, "field 'tvPromotionTag'", TextView.class);
        target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
        target.widgetTvTirePrice = Utils.findRequiredViewAsType(source, R.id.widget_tv_tire_price, "field 'widgetTvTirePrice'", TextView.class);
        target.widgetPurchaseClose = Utils.findRequiredViewAsType(source, R.id.widget_purchase_close, "field 'widgetPurchaseClose'", IconFontTextView.class);
        // Clickable views take two steps, find then cast, because the same uncast View is also
        // stored for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.ll_purchase_close, "field 'llPurchaseClose' and method 'onViewClicked'");
        target.llPurchaseClose = Utils.castView(view, R.id.ll_purchase_close, "field 'llPurchaseClose'", RelativeLayout.class);
        viewLlPurchaseClose = view;
        // The debouncing listener lets a quick repeated tap be dropped while an earlier click is
        // still being handled, so plus, minus or confirm taps are not doubled by accident.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The final target parameter is captured here; all twelve listeners call this same
                // method, so the fragment must tell the views apart by their id.
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused for each clickable view; only its private field copy
        // outlives the next assignment.
        view = Utils.findRequiredView(source, R.id.widget_purchase_minus_count, "field 'widgetPurchaseMinusCount' and method 'onViewClicked'");
        target.widgetPurchaseMinusCount = Utils.castView(view, R.id.widget_purchase_minus_count, "field 'widgetPurchaseMinusCount'", ImageView.class);
        viewWidgetPurchaseMinusCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The count display sits between the minus and plus buttons but is not clickable, so it
        // gets no retained copy or listener.
        target.widgetPurchaseDisplayBuyCount = Utils.findRequiredViewAsType(source, R.id.widget_purchase_display_buy_count, "field 'widgetPurchaseDisplayBuyCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.widget_purchase_add_count, "field 'widgetPurchaseAddCount' and method 'onViewClicked'");
        target.widgetPurchaseAddCount = Utils.castView(view, R.id.widget_purchase_add_count, "field 'widgetPurchaseAddCount'", ImageView.class);
        viewWidgetPurchaseAddCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.widgetPurchaseTireBuyNum = Utils.findRequiredViewAsType(source, R.id.widget_purchase_tire_buy_num, "field 'widgetPurchaseTireBuyNum'", LinearLayout.class);
        target.widgetPurchaseTimeLimitedCount = Utils.findRequiredViewAsType(source, R.id.widget_purchase_time_limited_count, "field 'widgetPurchaseTimeLimitedCount'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        // The question icon beside the staging options is one of the clickable views and shares
        // the common handler.
        view = Utils.findRequiredView(source, R.id.widget_purchase_stage_question, "field 'widgetPurchaseStageQuestion' and method 'onViewClicked'");
        target.widgetPurchaseStageQuestion = Utils.castView(view, R.id.widget_purchase_stage_question, "field 'widgetPurchaseStageQuestion'", IconFontTextView.class);
        viewWidgetPurchaseStageQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvThreeStages = Utils.findRequiredViewAsType(source, R.id.tv_three_stages, "field 'tvThreeStages'", TextView.class);
        target.tvThreeStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_three_stages_fee, "field 'tvThreeStagesFee'", TextView.class);
        // The three, six and twelve stage rows are clickable as whole rows; their inner title and
        // fee texts are bound separately just for display.
        view = Utils.findRequiredView(source, R.id.rl_three_stages, "field 'rlThreeStages' and method 'onViewClicked'");
        target.rlThreeStages = Utils.castView(view, R.id.rl_three_stages, "field 'rlThreeStages'", RelativeLayout.class);
        viewRlThreeStages = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSixStages = Utils.findRequiredViewAsType(source, R.id.tv_six_stages, "field 'tvSixStages'", TextView.class);
        target.tvSixStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_six_stages_fee, "field 'tvSixStagesFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_six_stages, "field 'rlSixStages' and method 'onViewClicked'");
        target.rlSixStages = Utils.castView(view, R.id.rl_six_stages, "field 'rlSixStages'", RelativeLayout.class);
        viewRlSixStages = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTwelveStages = Utils.findRequiredViewAsType(source, R.id.tv_twelve_stages, "field 'tvTwelveStages'", TextView.class);
        target.tvTwelveStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_twelve_stages_fee, "field 'tvTwelveStagesFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_twelve_stages, "field 'rlTwelveStages' and method 'onViewClicked'");
        target.rlTwelveStages = Utils.castView(view, R.id.rl_twelve_stages, "field 'rlTwelveStages'", RelativeLayout.class);
        viewRlTwelveStages = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.widgetPurchaseTimeliness = Utils.findRequiredViewAsType(source, R.id.widget_purchase_timeliness, "field 'widgetPurchaseTimeliness'", ImageView.class);
        // Only the description text of the timeliness section is clickable; the icon above it and
        // its root container are display-only.
        view = Utils.findRequiredView(source, R.id.widget_purchase_timeliness_des, "field 'widgetPurchaseTimelinessDes' and method 'onViewClicked'");
        target.widgetPurchaseTimelinessDes = Utils.castView(view, R.id.widget_purchase_timeliness_des, "field 'widgetPurchaseTimelinessDes'", TextView.class);
        viewWidgetPurchaseTimelinessDes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.widget_purchase_store_question, "field 'widgetPurchaseStoreQuestion' and method 'onViewClicked'");
        target.widgetPurchaseStoreQuestion = Utils.castView(view, R.id.widget_purchase_store_question, "field 'widgetPurchaseStoreQuestion'", IconFontTextView.class);
        viewWidgetPurchaseStoreQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.widgetPurchaseShopCover = Utils.findRequiredViewAsType(source, R.id.widget_purchase_shop_cover, "field 'widgetPurchaseShopCover'", ImageView.class);
        target.widgetPurchaseStoreName = Utils.findRequiredViewAsType(source, R.id.widget_purchase_store_name, "field 'widgetPurchaseStoreName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.widget_purchase_go, "field 'widgetPurchaseGo' and method 'onViewClicked'");
        target.widgetPurchaseGo = Utils.castView(view, R.id.widget_purchase_go, "field 'widgetPurchaseGo'", IconFontTextView.class);
        viewWidgetPurchaseGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.widgetPurchaseStoreDistance = Utils.findRequiredViewAsType(source, R.id.widget_purchase_store_distance, "field 'widgetPurchaseStoreDistance'", TextView.class);
        target.widgetPurchaseStoreAddress = Utils.findRequiredViewAsType(source, R.id.widget_purchase_store_address, "field 'widgetPurchaseStoreAddress'", TextView.class);
        // The confirm container is bound as a LinearLayout and clickable as a whole.
        view = Utils.findRequiredView(source, R.id.widget_purchase_sure, "field 'widgetPurchaseSure' and method 'onViewClicked'");
        target.widgetPurchaseSure = Utils.castView(view, R.id.widget_purchase_sure, "field 'widgetPurchaseSure'", LinearLayout.class);
        viewWidgetPurchaseSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.widgetPurchaseStageRoot = Utils.findRequiredViewAsType(source, R.id.widget_purchase_stage_root, "field 'widgetPurchaseStageRoot'", LinearLayout.class);
        // The store section's root is clickable in addition to the store question icon and the go
        // icon inside the same section.
        view = Utils.findRequiredView(source, R.id.widget_purchase_store_root, "field 'widgetPurchaseStoreRoot' and method 'onViewClicked'");
        target.widgetPurchaseStoreRoot = Utils.castView(view, R.id.widget_purchase_store_root, "field 'widgetPurchaseStoreRoot'", LinearLayout.class);
        viewWidgetPurchaseStoreRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last six views bound here are all display-only, covering the timeliness root and the
        // market, black card and main price displays.
        target.widgetPurchaseTimelinessRoot = Utils.findRequiredViewAsType(source, R.id.widget_purchase_timeliness_root, "field 'widgetPurchaseTimelinessRoot'", RelativeLayout.class);
        target.widgetTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.widget_tv_market_price, "field 'widgetTvMarketPrice'", TextView.class);
        target.widgetLlMarketPrice = Utils.findRequiredViewAsType(source, R.id.widget_ll_market_price, "field 'widgetLlMarketPrice'", LinearLayout.class);
        target.llBlackCard = Utils.findRequiredViewAsType(source, R.id.ll_black_card, "field 'llBlackCard'", LinearLayout.class);
        target.tvBlackPrice = Utils.findRequiredViewAsType(source, R.id.tv_black_price, "field 'tvBlackPrice'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call super, or the fields and listeners set up above stay
     * in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared, so the fragment can still
        // be reached for the clean-up below.
        HubPurchaseDialogFragment target = this.target;
        // A second call finds the field already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so that the cleared state is recorded even if a later step fails.
        this.target = null;

        // Every one of the forty fragment fields assigned in the constructor is set back to null,
        // so the fragment no longer points at views of a destroyed layout.
        target.widgetImgTireCover = null;
        target.widgetTvTireTitle = null;
        target.tvPromotionTag = null;
        target.tvYuan = null;
        target.widgetTvTirePrice = null;
        target.widgetPurchaseClose = null;
        target.llPurchaseClose = null;
        target.widgetPurchaseMinusCount = null;
        target.widgetPurchaseDisplayBuyCount = null;
        target.widgetPurchaseAddCount = null;
        target.widgetPurchaseTireBuyNum = null;
        target.widgetPurchaseTimeLimitedCount = null;
        target.tip = null;
        target.widgetPurchaseStageQuestion = null;
        target.tvThreeStages = null;
        target.tvThreeStagesFee = null;
        target.rlThreeStages = null;
        target.tvSixStages = null;
        target.tvSixStagesFee = null;
        target.rlSixStages = null;
        target.tvTwelveStages = null;
        target.tvTwelveStagesFee = null;
        target.rlTwelveStages = null;
        target.widgetPurchaseTimeliness = null;
        target.widgetPurchaseTimelinessDes = null;
        target.widgetPurchaseStoreQuestion = null;
        target.widgetPurchaseShopCover = null;
        target.widgetPurchaseStoreName = null;
        target.widgetPurchaseGo = null;
        target.widgetPurchaseStoreDistance = null;
        target.widgetPurchaseStoreAddress = null;
        target.widgetPurchaseSure = null;
        target.widgetPurchaseStageRoot = null;
        target.widgetPurchaseStoreRoot = null;
        target.widgetPurchaseTimelinessRoot = null;
        target.widgetTvMarketPrice = null;
        target.widgetLlMarketPrice = null;
        target.llBlackCard = null;
        target.tvBlackPrice = null;
        target.llPrice = null;

        // Each anonymous listener holds the fragment, so removing it breaks the link from a
        // surviving view back to the fragment before the retained copy is dropped.
        viewLlPurchaseClose.setOnClickListener(null);
        viewLlPurchaseClose = null;
        viewWidgetPurchaseMinusCount.setOnClickListener(null);
        viewWidgetPurchaseMinusCount = null;
        viewWidgetPurchaseAddCount.setOnClickListener(null);
        viewWidgetPurchaseAddCount = null;
        viewWidgetPurchaseStageQuestion.setOnClickListener(null);
        viewWidgetPurchaseStageQuestion = null;
        viewRlThreeStages.setOnClickListener(null);
        viewRlThreeStages = null;
        viewRlSixStages.setOnClickListener(null);
        viewRlSixStages = null;
        viewRlTwelveStages.setOnClickListener(null);
        viewRlTwelveStages = null;
        viewWidgetPurchaseTimelinessDes.setOnClickListener(null);
        viewWidgetPurchaseTimelinessDes = null;
        viewWidgetPurchaseStoreQuestion.setOnClickListener(null);
        viewWidgetPurchaseStoreQuestion = null;
        viewWidgetPurchaseGo.setOnClickListener(null);
        viewWidgetPurchaseGo = null;
        viewWidgetPurchaseSure.setOnClickListener(null);
        viewWidgetPurchaseSure = null;
        viewWidgetPurchaseStoreRoot.setOnClickListener(null);
        viewWidgetPurchaseStoreRoot = null;
    }
}
