package cn.DorteMex.Activity.TirChoose;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import app.common.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.TirChoose.tirelist.contract.TireListContract;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.view.LowPointRemindView;
import cn.DorteMex.Activity.tireinfo.fragments.TireCheckGuideDialogFragment;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.SearchTireListResultTip;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.PageTimeTracker;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.ServiceLoaderUtil;
import cn.DorteMex.util.Util;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.lib_interfaces.CommonDialogService;

import org.json.JSONException;

@Router(
        value = "/tire",
        stringParams = {"type",
                "topSortType", "topSortParameter",
                "peltaVik", "specialPeltaVik", "tireTagService",
                "brand", "tireRof", "tireSeason",
                "tireLoadIndex", "tireGUID", "tireSpeed",
                "tireProperty", "tirePattern",
                "tirePriceLow", "tirePriceHigh",
                "tireTopOe", "tireChooseId"
        },
        booleanParams = {"skipGuide"},
        objectParams = {
                "carSize@cn.DorteMex.domain.PeltaVik",
                "car@cn.DorteMex.domain.PriviRaDetailModel"
        },
        transfer = "spec=>carTypeSize",
        interceptors = {"peltaVik", "tireGuideRouter"}
)
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter>
        implements View.OnClickListener,
        TireListRequestView {

    private PriviRaDetailModel mCarModel;


    private String carType;
    private String carTypeSize;

    private String mBrand;

    private boolean isShowedAnimated;
    private boolean isHideAnimated;

    private DialogFragment mLowPointRemindDialog;
    private Dialog mTireFreeInstallDialog;
    private TireCheckGuideDialogFragment mTireCheckGuideDialog;
    private BarTipData mBarTipData;

    private LinearLayout llTop;
    private ValueAnimator hideValueAnimator;
    private ValueAnimator showValueAnimator;
    private LowPointRemindView mLowPointRemindView;
    private LinearLayout mLlAntiFlatTireHint;
    private TextView tvTitleHint;

    private Handler mHandler = new WeakUiHandler(this);

    private boolean mRecyclerViewReachTop = true;

    private boolean isFreeInstallDialogShow() {
        return mTireFreeInstallDialog != null && mTireFreeInstallDialog.isShowing();
    }

    private boolean isLowPointRemindDialogShow() {
        // isAdded is used because a DialogFragment counts as showing once it is committed, before
        // its Dialog exists.
        return mLowPointRemindDialog != null && mLowPointRemindDialog.isAdded();
    }

    private boolean isTireCheckGuideDialogShow() {
        // getDialog() is null before the fragment creates its dialog and after it is destroyed, so
        // both checks are needed.
        return mTireCheckGuideDialog != null && mTireCheckGuideDialog.getDialog() != null
                && mTireCheckGuideDialog.getDialog().isShowing();
    }

    private Dialog tireAdapterDialog;

    private boolean isTireUnAdapterDialogShow() {
        return tireAdapterDialog != null && tireAdapterDialog.isShowing();
    }

    private void jumpToChooseTireScaleActivity() {
        // Passes the global current car, not mCarModel, and tags the caller as "tire_ui".
        Intent scale = new Intent(this, ChooseTireScaleActivity.class);
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        scale.putExtra("car", currentCar);
        scale.putExtra("intoType", "tire_ui");
        startActivity(scale);
        overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    private void createTopLayoutAnimators() {
        int height = llTop.getHeight();
        // A zero height (view not laid out yet, or collapsed to 0 by an earlier hide) falls back
        // to the height cached in the tag. Otherwise the measured height is cached, even when it
        // is 0 and no tag exists yet.
        if (height <= 0 && (llTop.getTag() instanceof Integer)) {
            height = (int) llTop.getTag();
        } else {
            llTop.setTag(height);
        }
        // Both animators run between the cached height and 0 over 200 ms. A height of 0 gives
        // animators that change nothing.
        hideValueAnimator = ValueAnimator.ofInt(height, 0).setDuration(200);
        hideValueAnimator.addUpdateListener(animation -> onHideAnimatorUpdate(animation));
        hideValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowedAnimated = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        showValueAnimator = ValueAnimator.ofInt(0, height).setDuration(200);
        showValueAnimator.addUpdateListener(animation -> onShowAnimatorUpdate(animation));

        showValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isHideAnimated = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void onSmartCheckClick(String prompt, int source) {
        // Login is forced only for source 5. Result code 2 comes back to this activity.
        if (UserUtil.getInstance().needsLogin() &&
                source == 5) {
            RouterNavigator.of(FilterRouterAtivityEnums.login.getFormat()).requestCode(2)
                    .transition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(this);
            return;
        }
        if (CarTextUtils.isEmptyOrNull(prompt)) {
            return;
        }
        String tid = "";
        if (mCarModel != null && mCarModel.getTID() != null) {
            tid = mCarModel.getTID();
        }
        int missingIndex = ModelsManager.getInstance().getMissingFieldIndex(mCarModel);
        // Without a TID, the car must be completed first unless the missing field index is 5. The
        // dialog is not shown on this path.
        if (CarTextUtils.isEmptyOrNull(tid) && missingIndex != 5) {
            showToast(getResources().getString(R.string.point_complete_car));
            ModelsManager.getInstance().openComplementedWithCar(this, mCarModel, getPvUrl(), 5,
                    missingIndex, 3);
            return;
        }
        CommonDialogService dialogService =
                ServiceLoaderUtil.loadService(CommonDialogService.class);
        if (dialogService != null) {
            // The dialog exists only when the service loads and returns one. Otherwise this click
            // does nothing visible.
            mLowPointRemindDialog = dialogService.createDialogWithListener(
                    getResources().getString(R.string.smart_check), prompt, di -> onLowPointRemindDialogDismiss(di));
            if (mLowPointRemindDialog != null) {
                mLowPointRemindDialog.show(getSupportFragmentManager(), mLowPointRemindDialog.getClass().getName());
            }
        }
    }

    private void onHideAnimatorUpdate(ValueAnimator animation) {
        // The cast requires llTop's parent to be a LinearLayout. Reassigning the params makes the
        // new height take effect on layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        layoutParams.height = (int) animation.getAnimatedValue();
        llTop.setLayoutParams(layoutParams);
    }

    private void onCheckGuideDialogDismiss(DialogInterface di) {
        // Order matters: restore the bar tip, record that the guide was seen, then chain the next
        // dialog.
        mLowPointRemindView.setData(mBarTipData, true);
        PreferenceUtil2.putBoolean(context, "show_tire_check_guide", true);
        showTireRecommendDialog();
    }

    private void onShowAnimatorUpdate(ValueAnimator animation) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        layoutParams.height = (int) animation.getAnimatedValue();
        llTop.setLayoutParams(layoutParams);
    }

    private void onLowPointRemindDialogDismiss(DialogInterface di) {
        // The current car is read again before getListBarTip, because the smart-check flow may
        // have changed it.
        mCarModel = ModelsManager.getInstance().getCurrentCar();
        getListBarTip();
        showSceneAction();
    }

    private void onFreeInstallHintDismiss(DialogInterface dialog) {
        showSceneAction();
    }

    private void onTireUnMatchDismiss(DialogInterface dialog) {
        showSceneAction();
    }

    private void showTireCheckGuideDialogAtAnchor() {
        //得到LowPointRemindView控件在屏幕中的位置
        int[] pos = new int[2];
        mLowPointRemindView.getLocationOnScreen(pos);
        // Passes the distance from the view's top to the screen bottom. For example, a screen
        // height of 2000 with the view at y=1700 gives 300.
        mTireCheckGuideDialog = TireCheckGuideDialogFragment.newInstance(AppConfig.screenHeight - pos[1]);
        mTireCheckGuideDialog.setOnGuideDismissListener(di -> onCheckGuideDialogDismiss(di));
        mTireCheckGuideDialog.show(getSupportFragmentManager());
    }

    private void showTireListHint(SearchTireListResultTip searchTireListResultTip) {
        // Skips the UI update and the delayed message once the activity can no longer be used.
        if (Util.isContextUnusable(TireUI.this)) {
            return;
        }
        tvTitleHint.setText(searchTireListResultTip.getTitle());
        mLlAntiFlatTireHint.setVisibility(View.VISIBLE);
        //三秒后由 mHandler 处理
        mHandler.sendEmptyMessageDelayed(1, 3000);
    }

    private void resetRecyclerViewReachTop() {
        // Starts as true, so the list counts as scrolled to the top until told otherwise.
        mRecyclerViewReachTop = true;
    }

    private void logForTireFreeInstall() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tireBrand", mBrand);
        jsonObject.put("carType", carType);
        // The same click is reported to two trackers, with "TA_" keys for the second.
        StringUtils.putTwoAndGet(jsonObject, "carTypeSize", carTypeSize, "click", "门店介绍浮层")
                .track(null, BaseActivity.PreviousClassName, "TireUI", "listingpage_fclick", JSON.toJSONString(jsonObject));
        // org.json's put declares a checked JSONException. It is caught here so that logging
        // cannot interrupt the click.
        try {
            org.json.JSONObject jsonObject1 = new org.json.JSONObject();
            jsonObject1.put("TA_tireBrand", mBrand);
            jsonObject1.put("TA_carName", carType);
            jsonObject1.put("TA_carTypeSize", carTypeSize);
            jsonObject1.put("TA_action", "门店介绍浮层");
            PageTimeTracker.track("TA_listingpage_fclick", jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
