package cn.DorteMex.Activity.TirChoose;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouterNavigator;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.tire.TireCouponInfoBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.SearchTireListResultTip;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.util.JsonTrackUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ServiceLocator;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.DensityUtil;
import cn.dortemex.util.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import tire.presenter.TireListPresenter;
import freeinstall.FreeInstallDialogProvider;

public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListPresenter> implements View.OnClickListener,TireListView, CountdownListener {

    private LinearLayout llTop;
    private ValueAnimator hideValueAnimator;
    private ValueAnimator showValueAnimator;
    private LinearLayout mLlAntiFlatTireHint;
    private TextView tvTitleHint;
    private RelativeLayout rl_ask_question;
    private RelativeLayout rl_top_quan;

    @SensorsDataInstrumented
    private void onOnlineServiceClick(View view) {
        processOnlineService("", "Page-Tire-list");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void jumpToChooseTireScaleActivity() {
        Intent intent = new Intent(TireListAndTireGuideActivity.this, ChooseTireScaleActivity.class);
        intent.putExtra("car", ModelsManager.getInstance().getCurrentCar());
        intent.putExtra("intoType", "tire_ui");
        startActivity(intent);
        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    private void jumpToChoosePeltaVik() {
        Intent intent = new Intent();
        intent.putExtra("car", mCarModel);
        intent.putExtra("brand", mBrand);
        intent.putExtra("intoType", "tire_ui");
        RouterBuilder.build(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat()).setRequestCode(1).setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(this);
    }

    private void resetReachTop() {
        mRecyclerViewReachTop = true;
    }

    private boolean mRecyclerViewReachTop = true;

    private void updateTopHeightOnHide(ValueAnimator valueAnimator) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTop
                .getLayoutParams();
        params.height = (int) valueAnimator.getAnimatedValue();
        llTop.setLayoutParams(params);
    }

    private void updateTopHeightOnShow(ValueAnimator valueAnimator) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTop
                .getLayoutParams();
        params.height = (int) valueAnimator.getAnimatedValue();
        llTop.setLayoutParams(params);
    }

    /**
     * Captures the expanded height of llTop for both animators. A collapsed bar reports height 0,
     * so the last nonzero height is cached in the view tag and reused; without it the show
     * animation would run from 0 to 0 and the bar would never reopen.
     */
    private void prepareTopLayoutAnimator() {
        int height = llTop.getHeight();
        // The height is re-cached whenever it is positive or no Integer tag exists yet, so a first
        // call on an unmeasured view stores 0.
        if (height > 0 || !(llTop.getTag() instanceof Integer)) {
            llTop.setTag(height);
        } else {
            height = (int) llTop.getTag();
        }

        // Collapses llTop from the cached height to 0 over 200 ms. Each frame writes the animated
        // int straight into the layout params.
        hideValueAnimator = ValueAnimator.ofInt(height, 0).setDuration(200);
        hideValueAnimator.addUpdateListener((valueAnimator) -> updateTopHeightOnHide(valueAnimator));
        hideValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The tip row is hidden as soon as collapsing begins, not at the end, so it never
                // shows over a half-collapsed bar.
                getLlTireTip(TireListAndTireGuideActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Marks the list as pulled to the top and clears the shown-animation flag, so a
                // later scroll can start the show animator again.
                setPullToTop(TireListAndTireGuideActivity.this,true);
                getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setInstallImg(View.GONE);
                getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setMatchDegreeEnter(View.GONE);
                setShowedAnimated(TireListAndTireGuideActivity.this, false);
                // Picks the colour scheme by scroll distance: at or below
                // ScreenUtil.scrollThreshold the header keeps the highlighted scheme, and past it
                // the header, top module, unmatch row, tip row and fast filter all switch to the
                // plain scheme. Every one of these views must be recoloured together, or they will
                // show mixed backgrounds.
                if (getScrollDistance(TireListAndTireGuideActivity.this) <= ScreenUtil.scrollThreshold) {
                    getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setInstallImg(View.GONE);
                    getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setMatchDegreeEnter(View.GONE);
                    getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setShowCarOrMatch(View.GONE,View.VISIBLE);
                    getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setBgColor(Color.parseColor("#F5E4BE"),Color.parseColor("#C49E57"));
                    getLlTireTopModule(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F5E4BE"));
                    getLlTireUnmatch(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F5E4BE"));
                    getLlTireTip(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F5E4BE"));
                    getLlFastFilter(TireListAndTireGuideActivity.this).setFastFilterBackgroundColor(true);
                }else {
                    getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setShowCarOrMatch(View.GONE,View.VISIBLE);
                    getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setBgColor(Color.parseColor("#F4F4F4"),Color.parseColor("#050912"));
                    getLlTireTopModule(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F4F4F4"));
                    getLlTireUnmatch(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F4F4F4"));
                    getLlTireTip(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F4F4F4"));
                    getLlFastFilter(TireListAndTireGuideActivity.this).setFastFilterBackgroundColor(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Reopens llTop from 0 to the same cached height, also over 200 ms, so both directions
        // stay symmetric.
        showValueAnimator = ValueAnimator.ofInt(0, height).setDuration(200);
        showValueAnimator.addUpdateListener((valueAnimator) -> updateTopHeightOnShow(valueAnimator));
        showValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Restores the tip row and the highlighted scheme at the start of the animation,
                // so the content is already styled while the bar grows. Unlike the hide path, this
                // one also recolours the title bar.
                getLlTireTip(TireListAndTireGuideActivity.this).setVisibility(View.VISIBLE);
                getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setShowCarOrMatch(View.GONE,View.GONE);
                getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setInstallImg(View.VISIBLE);
                getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setMatchDegreeEnter(View.VISIBLE);
                getTireListTitleInformationLayout(TireListAndTireGuideActivity.this).setBgColor(Color.parseColor("#F5E4BE"),Color.parseColor("#C49E57"));
                getLlTireTopModule(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F5E4BE"));
                getTireListTitleBar(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F5E4BE"));
                getLlTireUnmatch(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F5E4BE"));
                getLlTireTip(TireListAndTireGuideActivity.this).setBackgroundColor(Color.parseColor("#F5E4BE"));
                getLlFastFilter(TireListAndTireGuideActivity.this).setFastFilterBackgroundColor(true);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the hide flag and pull-to-top only once the animation finishes, so a
                // scroll during the animation does not start another hide.
                setHideAnimated(TireListAndTireGuideActivity.this, false);
                setPullToTop(TireListAndTireGuideActivity.this,false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void showTireListHint(SearchTireListResultTip hintInfo) {
        // The hint can arrive after the page is gone. In that case the event is reported and the
        // views are not touched.
        if (Util.isActivityDestroyed(this)) {
            ExceptionBranchReporter.report("页面已经销毁", FilterRouterAtivityEnums.tireList.getFormat(), "");
            return;
        }
        tvTitleHint.setText(hintInfo.getTitle());
        mLlAntiFlatTireHint.setVisibility(View.VISIBLE);
        // Message 1 goes to TireListHandler after 3000 ms; the hint shown above depends on that
        // handler.
        mHandler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * The handler is built with this activity, and delayed messages such as the hint timeout are
     * sent through it.
     */
    private Handler mHandler = new TireListHandler(this);

    /**
     * 打开低点提醒窗
     */
    private DialogFragment mLowPointRemindDialog;
    private Dialog mTireFreeInstallDialog;
    private Dialog tireAdapterDialog;
    private PriviRaDetailModel mCarModel;
    private String mBrand;
    private TireQuestionnaireData mTireQuestionnaireData;
    private TireDepositInfo mTireDepositInfo;

    /**
     * Each dialog check is false when its dialog was never created. The low-point dialog is a
     * DialogFragment, so it counts as showing while it is added rather than while it is visible.
     */
    private boolean isTireUnAdapterDialogShow() {
        return (tireAdapterDialog != null && tireAdapterDialog.isShowing());
    }

    private boolean isLowPointRemindDialogShow() {
        return (mLowPointRemindDialog != null && mLowPointRemindDialog.isAdded());
    }

    private boolean isFreeInstallDialogShow() {
        return mTireFreeInstallDialog != null && mTireFreeInstallDialog.isShowing();
    }

    private void onFreeInstallHintDismiss(DialogInterface dialog) {
        showSceneAction();
    }

    private void onTireUnMatchDismiss(DialogInterface dialog) {
        showSceneAction();
    }

    /**
     * The car may have been changed while this dialog was open, so the model is re-read before the
     * tip and the scene dialog are requested again.
     */
    private void onHealthMonitorDismiss(DialogInterface dialog) {
        // 更新车型信息
        mCarModel = ModelsManager.getInstance().getCurrentCar();
        // 重新获取轮胎列表提示
        getListBarTip();
        // 重新触发场景弹窗
        showSceneAction();
    }

    private void onCouponDialogDismiss(DialogInterface dialog) {
        // 查询列表
        resetRequestData();
    }

    /**
     * Toggles the top coupon filter, tracks the select or deselect event with the batch id, and
     * then requests the list again so the results reflect the new filter.
     */
    @SensorsDataInstrumented
    private void onTopCouponClick(TireCouponInfoBean mCouponInfoBean,View view) {
        if (isChooseCoupon) {
            isChooseCoupon = false;
            CouponSelectHelper.trackCouponSelect(mCouponInfoBean.getBatchId(), "取消选中");
        } else {
            isChooseCoupon = true;
            CouponSelectHelper.trackCouponSelect(mCouponInfoBean.getBatchId(), "选中");
        }
        tireTopCouponChoose(isChooseCoupon,mCouponInfoBean.getBatchId());
        // 查询列表
        resetRequestData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPackCouponClick(PackContent mCouponInfoBean,View view) {
        if (isChooseCoupon) {
            isChooseCoupon = false;
            CouponSelectHelper.trackCouponSelect(mCouponInfoBean.getCouponId(), "取消选中");
        } else {
            isChooseCoupon = true;
            CouponSelectHelper.trackCouponSelect(mCouponInfoBean.getCouponId(), "选中");
        }
        tireTopCouponChoose(isChooseCoupon,mCouponInfoBean.getCouponId());
        // 查询列表
        resetRequestData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void reportTireListTime(long time) {
        JsonTrackUtil.trackInterfaceTime("/tire", time, "轮胎列表并行接口调用", true);
    }

    @SensorsDataInstrumented
    private void onAskQuestionClick(View v) {
        Bundle bundle = new Bundle();
        // The questionnaire data and its outer questionnaire must already be loaded before this
        // entry is clickable.
        bundle.putString("Url", mTireQuestionnaireData.getTireOuterQuestionnaire().getUrl());
        RouterNavigator.route( FilterRouterAtivityEnums.webView, bundle).navigate(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAskQuestionCloseClick(View v) {
        rl_ask_question.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The animated value is a 0 to 1 fraction scaled to 32 dp. For example, 0.5 on a density-3
     * screen gives 0.5 × 96 = 48 px.
     */
    private void updateTopQuanHeight(LinearLayout.LayoutParams layoutParams, ValueAnimator animation) {
        float newHeight = ((float) animation.getAnimatedValue());
        layoutParams.height = (int) (newHeight * DensityUtil.dp2px(TireListAndTireGuideActivity.this, 32));
        rl_top_quan.setLayoutParams(layoutParams);
    }

    private void onTireDepositDialogDismiss(DialogInterface dialog) {
        showSceneAction();
    }

    @SensorsDataInstrumented
    private void onTireDepositClick(View v) {
        // The free-install dialog opens only when there is a jump URL, a registered
        // FreeInstallDialogProvider and a non-null dialog. If any of these fails, the click is
        // only tracked.
        if (!StringUtil.isEmpty(mTireDepositInfo.getJumpUrl())) {
            FreeInstallDialogProvider instance = ServiceLocator.getService(FreeInstallDialogProvider.class);
            if (instance != null) {
                mTireFreeInstallDialog = instance.createDialog(this, mTireDepositInfo.getJumpUrl());
                if (mTireFreeInstallDialog != null) {
                    // Closing the deposit dialog continues the scene-dialog sequence, the same as
                    // the other dialog dismiss handlers.
                    mTireFreeInstallDialog.setOnDismissListener(dialog -> onTireDepositDialogDismiss(dialog));
                    mTireFreeInstallDialog.show();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 优惠券弹窗是否选中
     */
    private boolean isChooseCoupon = false;
}
