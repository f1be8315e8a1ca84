/*
 * Binds the views of AutoProductFloatingFragment's layout to that fragment's fields and sends
 * clicks on fourteen of those views to its onViewClicked method, following ButterKnife's Unbinder
 * contract. The constructor finds each view by id under the given root, checks its type and writes
 * it into the fragment. It fails with an IllegalStateException if a required view is absent or of
 * the wrong type. Each clickable view is also kept in a field of this class so that unbind can
 * detach its listener. unbind then nulls the fragment's view fields and these listener fields, and
 * it may run only once per binding.
 */
package cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating;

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

import cn.DorteMex.Activity.Hub.View.StandardFlowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.XGGScrollView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class AutoProductFloatingFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. It is set in the constructor and cleared first in unbind, so a
     * null value marks a binding that has already been released and makes a second unbind call
     * fail.
     */
    public AutoProductFloatingFragment target;

    /**
     * Each of these fourteen fields holds a view that got a click listener in the constructor, so
     * unbind can reach it again to remove that listener. Some of these views, such as the count
     * buttons, have no matching field on the fragment at all.
     */
    public View closeIconView;
    public View headImageView;
    public View serviceEnterView;
    public View storeRootView;
    public View moreShopView;
    public View threeStagesRootView;
    public View sixStagesRootView;
    public View twelveStagesRootView;
    public View billboardRightView;
    public View minusCountView;
    public View addCountView;
    public View purchaseStageQuestionView;
    public View openLocationView;
    public View locationCloseView;

    /**
     * Runs on the main thread because it touches views and sets listeners. Every id looked up
     * below must exist somewhere in the hierarchy under source. The target parameter is final
     * because each anonymous click listener captures it.
     */
    @UiThread
    public AutoProductFloatingFragment_ViewBinding(final AutoProductFloatingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the given class. If the view
        // is missing or of another class, it throws an IllegalStateException whose message uses
        // the quoted description, so that text should name the field it fills.
        target.rlCarInfo = Utils.findRequiredViewAsType(source, R.id.rl_car_info, "field 'rlCarInfo'", RelativeLayout.class);
        target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
        target.rlCarAdapter = Utils.findRequiredViewAsType(source, R.id.rl_car_adapter, "field 'rlCarAdapter'", RelativeLayout.class);
        target.tvCarAdapter = Utils.findRequiredViewAsType(source, R.id.tv_car_adapter_hint, "field 'tvCarAdapter'", TextView.class);
        target.tvGoCarAdapter = Utils.findRequiredViewAsType(source, R.id.tv_goto_adapter, "field 'tvGoCarAdapter'", TextView.class);
        target.tvArrowRight = Utils.findRequiredViewAsType(source, R.id.tv_arrow_right, "field 'tvArrowRight'", TextView.class);
        // The description names both the field and the click method, so a failure message points
        // at both uses of this view.
        View viewCloseIcon = Utils.findRequiredView(source, R.id.close_icon, "field 'rvCloseIcon' and method 'onViewClicked'");
        // castView checks the view found on the previous line against RelativeLayout before
        // assigning it. Keeping the lookup and the type check apart lets the raw View be reused
        // for the listener.
        target.rvCloseIcon = Utils.castView(viewCloseIcon, R.id.close_icon, "field 'rvCloseIcon'", RelativeLayout.class);
        // Kept here only so that unbind can clear the listener set next.
        closeIconView = viewCloseIcon;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been fully processed on the main thread, so a double tap does not run
        // onViewClicked twice in a row. Every listener in this constructor forwards to the same
        // target.onViewClicked, so the fragment has to tell the views apart by the id of v.
        viewCloseIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View viewHeadImage = Utils.findRequiredView(source, R.id.iv_headimage, "field 'ivHeadImage' and method 'onViewClicked'");
        target.ivHeadImage = Utils.castView(viewHeadImage, R.id.iv_headimage, "field 'ivHeadImage'", ImageView.class);
        headImageView = viewHeadImage;
        viewHeadImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llReturn = Utils.findRequiredViewAsType(source, R.id.ll_return1, "field 'llReturn'", LinearLayout.class);
        target.tvReturnName = Utils.findRequiredViewAsType(source, R.id.tv_return_price_name1, "field 'tvReturnName'", TextView.class);
        target.tvReturnPrice = Utils.findRequiredViewAsType(source, R.id.tv_return_price, "field 'tvReturnPrice'", TextView.class);
        // This id and a few below come from cn.dortemex.kf.R rather than the app's R. The layout must
        // still contain them under source.
        target.thPriceLayoutView = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.th_price_layout_view, "field 'thPriceLayoutView'", THDesignPriceLayoutView.class);
        target.mTvBuyNumDialog = Utils.findRequiredViewAsType(source, R.id.tv_display_buy_count, "field 'mTvBuyNumDialog'", TextView.class);
        target.tvLimitedCount = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.widget_purchase_time_limited_count, "field 'tvLimitedCount'", TextView.class);
        target.mLlSelectedColorDialog = Utils.findRequiredViewAsType(source, R.id.car_detail_selected_color, "field 'mLlSelectedColorDialog'", LinearLayout.class);
        target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
        target.mTvToChooseColor = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_selected_to_choose_color, "field 'mTvToChooseColor'", TextView.class);
        // The colour and size choices are held in StandardFlowLayout views, while the services
        // list at mFlServiceItem uses the other FlowLayout class. The class passed to each lookup
        // must match the view type in the layout, or the cast check throws.
        target.mColorFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_car_detail_selected_color, "field 'mColorFlowLayout'", StandardFlowLayout.class);
        target.mLlSelectedSizeDialog = Utils.findRequiredViewAsType(source, R.id.car_detail_selected_size, "field 'mLlSelectedSizeDialog'", LinearLayout.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
        target.mTvToChooseSize = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_selected_to_choose_size, "field 'mTvToChooseSize'", TextView.class);
        target.mSizeFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_car_detail_selected_size, "field 'mSizeFlowLayout'", StandardFlowLayout.class);
        target.mLlServiceParentDialog = Utils.findRequiredViewAsType(source, R.id.ll_services_layout, "field 'mLlServiceParentDialog'", RelativeLayout.class);
        View viewServiceEnter = Utils.findRequiredView(source, R.id.ll_service_enter, "field 'llServiceEnter' and method 'onViewClicked'");
        target.llServiceEnter = Utils.castView(viewServiceEnter, R.id.ll_service_enter, "field 'llServiceEnter'", LinearLayout.class);
        serviceEnterView = viewServiceEnter;
        viewServiceEnter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mFlServiceItem = Utils.findRequiredViewAsType(source, R.id.services_flowlayout, "field 'mFlServiceItem'", FlowLayout.class);
        View viewStoreRoot = Utils.findRequiredView(source, R.id.widget_purchase_store_root, "field 'rvStoreRoot' and method 'onViewClicked'");
        target.rvStoreRoot = Utils.castView(viewStoreRoot, R.id.widget_purchase_store_root, "field 'rvStoreRoot'", LinearLayout.class);
        storeRootView = viewStoreRoot;
        viewStoreRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rvRecommendShop = Utils.findRequiredViewAsType(source, R.id.rv_recommend_shop, "field 'rvRecommendShop'", RecyclerView.class);
        View viewMoreShop = Utils.findRequiredView(source, R.id.tv_more_shop, "field 'tvMoreShop' and method 'onViewClicked'");
        target.tvMoreShop = Utils.castView(viewMoreShop, R.id.tv_more_shop, "field 'tvMoreShop'", IconFontTextView.class);
        moreShopView = viewMoreShop;
        viewMoreShop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
        target.mTvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'mTvPurchase'", TextView.class);
        // Each of the three, six and twelve stage options binds a label, a fee text and a
        // RelativeLayout row. Only the row gets a listener, so for these options onViewClicked
        // always receives the row view.
        target.mTvThreeStages = Utils.findRequiredViewAsType(source, R.id.tv_three_stages, "field 'mTvThreeStages'", TextView.class);
        target.mTvThreeStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_three_stages_fee, "field 'mTvThreeStagesFee'", TextView.class);
        View viewThreeStagesRoot = Utils.findRequiredView(source, R.id.rl_three_stages, "field 'mRlThreeStages' and method 'onViewClicked'");
        target.mRlThreeStages = Utils.castView(viewThreeStagesRoot, R.id.rl_three_stages, "field 'mRlThreeStages'", RelativeLayout.class);
        threeStagesRootView = viewThreeStagesRoot;
        viewThreeStagesRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvSixStages = Utils.findRequiredViewAsType(source, R.id.tv_six_stages, "field 'mTvSixStages'", TextView.class);
        target.mTvSixStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_six_stages_fee, "field 'mTvSixStagesFee'", TextView.class);
        View viewSixStagesRoot = Utils.findRequiredView(source, R.id.rl_six_stages, "field 'mRlSixStages' and method 'onViewClicked'");
        target.mRlSixStages = Utils.castView(viewSixStagesRoot, R.id.rl_six_stages, "field 'mRlSixStages'", RelativeLayout.class);
        sixStagesRootView = viewSixStagesRoot;
        viewSixStagesRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mTvTwelveStages = Utils.findRequiredViewAsType(source, R.id.tv_twelve_stages, "field 'mTvTwelveStages'", TextView.class);
        target.mTvTwelveStagesFee = Utils.findRequiredViewAsType(source, R.id.tv_twelve_stages_fee, "field 'mTvTwelveStagesFee'", TextView.class);
        View viewTwelveStagesRoot = Utils.findRequiredView(source, R.id.rl_twelve_stages, "field 'mRlTwelveStages' and method 'onViewClicked'");
        target.mRlTwelveStages = Utils.castView(viewTwelveStagesRoot, R.id.rl_twelve_stages, "field 'mRlTwelveStages'", RelativeLayout.class);
        twelveStagesRootView = viewTwelveStagesRoot;
        viewTwelveStagesRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mLlCarGoodsPurchaseStageRoot = Utils.findRequiredViewAsType(source, R.id.ll_car_goods_purchase_stage_root, "field 'mLlCarGoodsPurchaseStageRoot'", LinearLayout.class);
        // rlOpenLocation is bound only as a field, with no listener. The clickable open and close
        // location controls are looked up separately further down.
        target.rlOpenLocation = Utils.findRequiredViewAsType(source, R.id.rl_open_location, "field 'rlOpenLocation'", RelativeLayout.class);
        // The Lottie loading animation is stored under the field name img.
        target.img = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.aeLoading, "field 'img'", LottieAnimationView.class);
        target.mXGGScrollViewDialog = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.center, "field 'mXGGScrollViewDialog'", XGGScrollView.class);
        target.widget_purchase_sure = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.widget_purchase_sure, "field 'widget_purchase_sure'", LinearLayout.class);
        target.widget_purchase_sure_text = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.widget_purchase_sure_text, "field 'widget_purchase_sure_text'", TuhuBoldTextView.class);
        // Bound for its click alone: the description names only the method, and nothing is written
        // into the fragment. The View is held solely in billboardRightView so that unbind can
        // reach it. The count and question controls below follow the same pattern.
        View viewBillboardRight = Utils.findRequiredView(source, R.id.tv_billboard_right, "method 'onViewClicked'");
        billboardRightView = viewBillboardRight;
        viewBillboardRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The minus and add controls both call onViewClicked. The debouncing listener keeps rapid
        // taps from reaching it before the previous tap has been handled.
        View viewMinusCount = Utils.findRequiredView(source, R.id.iv_minus_count, "method 'onViewClicked'");
        minusCountView = viewMinusCount;
        viewMinusCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View viewAddCount = Utils.findRequiredView(source, R.id.iv_add_count, "method 'onViewClicked'");
        addCountView = viewAddCount;
        viewAddCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View viewPurchaseStageQuestion = Utils.findRequiredView(source, R.id.tv_purchase_stage_question, "method 'onViewClicked'");
        purchaseStageQuestionView = viewPurchaseStageQuestion;
        viewPurchaseStageQuestion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The ids of these two location controls come from cn.DorteMex.android.tire.R.
        View viewOpenLocation = Utils.findRequiredView(source, cn.DorteMex.android.tire.R.id.tv_open_location, "method 'onViewClicked'");
        openLocationView = viewOpenLocation;
        viewOpenLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // This is the last listener set up. If any earlier lookup threw, none of the later views
        // get listeners and the constructor returns no binding object.
        View viewLocationClose = Utils.findRequiredView(source, cn.DorteMex.android.tire.R.id.tv_location_close, "method 'onViewClicked'");
        locationCloseView = viewLocationClose;
        viewLocationClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A subclass that overrides unbind must call this method, otherwise the fragment keeps its
     * view references and the listeners stay attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copying target into a local lets the field be cleared at once, while the fragment's
        // fields are still nulled through the local.
        AutoProductFloatingFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the fragment drop its views. Fragment code that runs
        // after unbind must therefore expect these fields to be null.
        target.rlCarInfo = null;
        target.tvCarInfo = null;
        target.rlCarAdapter = null;
        target.tvCarAdapter = null;
        target.tvGoCarAdapter = null;
        target.tvArrowRight = null;
        target.rvCloseIcon = null;
        target.ivHeadImage = null;
        target.llReturn = null;
        target.tvReturnName = null;
        target.tvReturnPrice = null;
        target.thPriceLayoutView = null;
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
        target.rlOpenLocation = null;
        target.img = null;
        target.mXGGScrollViewDialog = null;
        target.widget_purchase_sure = null;
        target.widget_purchase_sure_text = null;

        // Each anonymous listener holds the fragment through the captured target, so clearing the
        // listener stops these views from keeping the fragment reachable. The View fields are then
        // nulled so this binding holds no views either. All fourteen are non-null here because the
        // constructor either sets every one of them or throws.
        closeIconView.setOnClickListener(null);
        closeIconView = null;
        headImageView.setOnClickListener(null);
        headImageView = null;
        serviceEnterView.setOnClickListener(null);
        serviceEnterView = null;
        storeRootView.setOnClickListener(null);
        storeRootView = null;
        moreShopView.setOnClickListener(null);
        moreShopView = null;
        threeStagesRootView.setOnClickListener(null);
        threeStagesRootView = null;
        sixStagesRootView.setOnClickListener(null);
        sixStagesRootView = null;
        twelveStagesRootView.setOnClickListener(null);
        twelveStagesRootView = null;
        billboardRightView.setOnClickListener(null);
        billboardRightView = null;
        minusCountView.setOnClickListener(null);
        minusCountView = null;
        addCountView.setOnClickListener(null);
        addCountView = null;
        purchaseStageQuestionView.setOnClickListener(null);
        purchaseStageQuestionView = null;
        openLocationView.setOnClickListener(null);
        openLocationView = null;
        locationCloseView.setOnClickListener(null);
        locationCloseView = null;
    }

}
