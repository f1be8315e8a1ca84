/*
 * Acts as the home tab fragment: it builds a CarHomePage for the "/home" route and decides when
 * scene marketing popups may appear. Every popup path goes through
 * getSceneDialogInterruptedReason, which reports the first blocking dialog or app state, and an
 * empty result means a popup may show. Popups are retried from several triggers: closing the
 * network or permission dialogs, a successful location, a shop-in-service end event and the end of
 * the launch ad. EventBus events arrive on the main thread between registration in onCreate and
 * unregistration in onDestroy. The isShowAdFrg flag, read from the arguments and cleared on ad
 * end, holds back the notification prompt on resume.
 */
package cn.DorteMex.Activity.home.nestHome;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.EnabledFlag;
import app.model.PressedFlag;
import app.model.RefreshAction;

import cn.DorteMex.Activity.Base.BaseUITuHuTabFragment;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.notification.CommonNotificationDialog;
import cn.DorteMex.notification.CommonNotificationManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.widget.CityChangeManager;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.DisplayUtil;

import com.dortemex.ui.component.core.BasePage;

import org.greenrobot.eventbus.EventBus;

import app.imageutil.BundleArgsUtil;

import app.location2.LocationStatusListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import listener.RequestSchemeListener;

public class CarHomeFragment extends BaseUITuHuTabFragment implements LocationStatusListener {

    private static final String TAG = "Tab##CarHomeFragment";

    /**
     * Passed to the page in createPage, so setHomeTabInterface must be called before the page is
     * created or the page gets null.
     */
    private HomeTabHost homeTabInterface;
    // 开屏广告展示中：广告结束（onAdEnd）前不弹通知提示
    private boolean isShowAdFrg;

    //核心：判断能否展示
    private boolean canShowSceneDialog() {
        // Returns true only when the reason string is empty, so any non-empty reason blocks the
        // popup.
        return TextUtils.isEmpty(getSceneDialogInterruptedReason());
    }

    //核心：获取被拦截的原因
    private String getSceneDialogInterruptedReason() {
        // The checks run in a fixed order and the first match wins, so only one reason is given.
        // For example, if both the permission dialog and the network dialog are showing, the
        // permission reason is returned.
        String interruptedReason = "";
        if (PermissionHelper.isDialogShowing()) {
            interruptedReason = "定位权限弹窗展示";
        } else if (NetworkUtil.isNetworkDialogShowing()) {
            interruptedReason = "网络弹窗展示";
        } else if (CityChangeManager.isDialogShowing()) {
            interruptedReason = "城市切换弹窗展示";
        } else if (CityLocationManager.getInstance().isDialogShowing()) {
            interruptedReason = "定位城市切换弹窗展示";
        } else if (AppState.isReviewMode) {
            interruptedReason = "启动定位权限弹窗展示";
        } else if (CommonNotificationManager.shouldShowNotification(mActivity, FilterRouterAtivityEnums.home.getFormat())) {
            interruptedReason =  "通知弹窗待展示";
        } else if (CommonNotificationManager.isDialogShowing()) {
            interruptedReason = "通知弹窗展示";
        } else if (AppState.isMapEnabled) {
            interruptedReason = "门店服务弹窗展示";
        }
        return interruptedReason;
    }

    /**
     * Called from onViewCreated and again from onAdEnd. The manager callbacks are attached only
     * when a manager exists, while the dialog dismiss hooks below are attached either way.
     */
    private void initSceneListener() {
        if (mSceneMarketingManager != null) {
            // The lambda reads basePage each time it runs, so it returns the container of whatever
            // page is current at that moment.
            mSceneMarketingManager.setOnBallScrollListener(() -> basePage.getContainerView());
            // Gives the floating coupon a bottom margin of 52 dp, turned into pixels for the
            // current display.
            mSceneMarketingManager.setFloatCouponBottomMargin(DisplayUtil.dpToPx(getContext(), 52.0F));
            mSceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
                @Override
                public void onRequestScheme(String s, ModuleActionList moduleActionList, String s1) {
                    // Returns unless an action list is present and its refresh switch is on.
                    if (moduleActionList == null || !moduleActionList.isRefreshSwitch())
                        return;
                    // Only the "click" and "close" actions trigger a refresh, and other action
                    // strings do nothing.
                    if (TextUtils.equals(s, "click") || TextUtils.equals(s, "close")) {
                        //【首页】刷新指定模块
                        if (!(basePage instanceof CarHomePage)) return;
                        CarHomePage carHomePage = (CarHomePage) basePage;
                        List<String> moduleIds = carHomePage.getCouponRefreshModuleIds();
                        // Skips the request when the page reports no module ids, and tags any
                        // refresh it does request with "COUPON_COMPLETED".
                        if (moduleIds != null && !moduleIds.isEmpty()) {
                            carHomePage.requestCmsByModuleIds(moduleIds, "COUPON_COMPLETED");
                        }
                    }
                }

                @Override
                public void onSchemeResult(String s) {

                }

                @Override
                public void onSceneRemoveRequested() {
                    // Posts "remove" only when no dialog blocks, unlike onSceneAddRequested, which
                    // always posts "add".
                    if (isSceneDialogShowable(CarHomeFragment.this)) {
                        EventBus.getDefault().post(new RefreshAction("remove"));
                    }
                }

                @Override
                public void onProductEnter() {
                    // Finds the reason once and uses it twice: to gate the action and to report
                    // it. When the reason is blocking, the manager logs it as an interrupted popup
                    // instead of acting.
                    String interruptedReason = getSceneInterruptReason(CarHomeFragment.this);
                    if (TextUtils.isEmpty(interruptedReason) && mSceneMarketingManager != null) {
                        mSceneMarketingManager.resolveProductEnterAction();
                        return;
                    }
                    if (mSceneMarketingManager != null) {
                        mSceneMarketingManager.reportHomePopupInterrupted(interruptedReason);
                    }
                }

                @Override
                public void onSceneAddRequested() {
                    EventBus.getDefault().post(new RefreshAction("add"));
                }

                @Override
                public boolean onProductLeave() {
                    if (isSceneDialogShowable(CarHomeFragment.this)) {
                        return mSceneMarketingManager != null && mSceneMarketingManager.resolveProductLeaveAction();
                    }
                    return false;
                }

                @Override
                public void onProductStay() {
                    if (isSceneDialogShowable(CarHomeFragment.this)) {
                        if (mSceneMarketingManager != null) {
                            mSceneMarketingManager.showProductStayAction();
                        }
                    }
                }
            });
        }

        //若有dialog，在其消失时触发场景营销
        Dialog currentNhd = NetworkUtil.networkDialog;
        // The Dialog is read at call time, so only a dialog already showing gets the hook. On
        // Android, setOnDismissListener replaces any earlier listener on that dialog.
        if (currentNhd != null) {
            currentNhd.setOnDismissListener((dialog) -> requestShowScene());
        }
        Dialog currentDialog = PermissionHelper.currentDialog;
        if (currentDialog != null) {
            currentDialog.setOnDismissListener((dialog) -> requestShowScene());
        }
        // Posts "remove" when any notification dialog closes, without the gate check used by
        // onSceneRemoveRequested.
        CommonNotificationManager.setDismissListenerForAll((dialog) -> EventBus.getDefault().post(new RefreshAction("remove")));
    }

    //触发展示弹窗
    private void requestShowScene() {
        // All four conditions must hold: a manager exists, the page is showing, no scheme query is
        // in progress, and no dialog blocks.
        if (mSceneMarketingManager != null
                && mSceneMarketingManager.mIsPageShowing
                && !mSceneMarketingManager.isQueryScheme
                && canShowSceneDialog()) {
            showSceneAction();
        }
    }

    @Override
    public BasePage createPage() {
        // The page arguments are tagged with the same "/home" route that getUrl returns, and both
        // callbacks are set before the page is handed back.
        CarHomePage carHomePage = new CarHomePage(this, BundleArgsUtil.withPageInfo(getArguments(), "/home", mPageInstanceId));
        carHomePage.homeTabCallback = homeTabInterface;
        carHomePage.locationStatusListener = this;
        return carHomePage;
    }

    @Override
    public String getUrl() {
        return "/home";
    }

    public BasePage getBasePage(){
        return basePage;
    }

    public boolean isShowRefreshing(){
        // Returns false when the page is missing or is not a CarHomePage, for example before
        // createPage has run.
        return basePage instanceof CarHomePage && ((CarHomePage)basePage).isRefreshing();
    }

    public boolean isShowScrollTopIcon(){
        return basePage instanceof CarHomePage && ((CarHomePage)basePage).isScrollTopIconNeeded();
    }

    public void setHomeTabInterface(HomeTabHost infterface){
        homeTabInterface = infterface;
    }

    @Override
    public void locationOK(boolean isLocation) {
        if (isLocation) {
            requestShowScene();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onAdEnd(EnabledFlag eEnabledFlag) {
        // Clearing isShowAdFrg lets the next onResumeFragment show the notification prompt.
        // initSceneListener runs again so that dialogs which appeared after onViewCreated also get
        // dismiss hooks.
        if (eEnabledFlag != null && eEnabledFlag.enabled) {
            isShowAdFrg = false;
            checkScenePage();
            checkAppBackToForegroundForScene();
            initSceneListener();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when no arguments or key are supplied, so the notification prompt is
        // not held back.
        if (getArguments() != null)
            isShowAdFrg = getArguments().getBoolean("isShowAdFrg", false);
        // Registers only after super.onCreate. The unregister call in onDestroy must stay paired
        // with it so that a destroyed fragment gets no more events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        // Pauses the page first, then posts "reset" to subscribers of RefreshAction.
        onDataError();

        EventBus.getDefault().post(new RefreshAction("reset"));
    }

    /**
     * The tab is shown: its page resumes (BaseUITuHuTabFragment resumes and pauses the page in
     * onDataReady and onDataError, which nothing else calls).
     */
    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
        onDataReady();
        // The prompt is skipped while the launch ad is still showing, and onAdEnd clears that
        // flag.
        if (!isShowAdFrg) {
            // The three callbacks each report a tracking event under one popup type: close and
            // open send clickElement with different action labels, and show sends showElement.
            CommonNotificationManager.showNotificationWithTitle(mActivity, "/home", "及时获取物流进度、商品优惠等信息", "https://img3.cdn.example/orgrimmar/4847/Pfy7qMiuZjGSnIkF6bLGsQ_w810_h504.png", new CommonNotificationDialog.DialogActionListener() {
                @Override
                public void onClose() {
                    try {
                        JSONObject jsonObjectClickElement = new JSONObject();
                        jsonObjectClickElement.put("track_id", "a1.b5.c988.clickElement");
                        jsonObjectClickElement.put("url", "/home");
                        jsonObjectClickElement.put("action", "关闭");
                        TrackUtil.reportClickElementObject("popUpType_middleBannerNotice", jsonObjectClickElement);
                    } catch (JSONException e) {
                        DTReportAPI.s(e, null);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onShow() {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("track_id", "a1.b5.c988.showElement");
                        jsonObject.put("url", "/home");
                        TrackUtil.reportShowElementObject("popUpType_middleBannerNotice", jsonObject);
                    } catch (Exception e) {
                        DTReportAPI.s(e, null);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onOpen() {
                    try {
                        JSONObject jsonObjectClickElement = new JSONObject();
                        jsonObjectClickElement.put("track_id", "a1.b5.c988.clickElement");
                        jsonObjectClickElement.put("url", "/home");
                        jsonObjectClickElement.put("action", "去开启");
                        TrackUtil.reportClickElementObject("popUpType_middleBannerNotice", jsonObjectClickElement);
                    } catch (JSONException e) {
                        DTReportAPI.s(e, null);
                        e.printStackTrace();
                    }
                }
            }, "");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onShopInServiceEnd(PressedFlag pressedFlag) {
        // Retries the popup only when the event says pressed is true, and a null event is ignored.
        if (pressedFlag != null && pressedFlag.pressed) {
            requestShowScene();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onShowSchemePreview(ShowSchemePreviewReg reg) {
        if (reg != null) {
            // Replaces any existing manager with a new one set up for the home tab, using the same
            // scroll and margin setup as initSceneListener. The RequestSchemeListener callbacks
            // are not attached to this one.
            mSceneMarketingManager = new SceneMarketingManager(mActivity, null, null, this, false);
            mSceneMarketingManager.setFragment(this);
            mSceneMarketingManager.setHomeTab(true);
            mSceneMarketingManager.setOnBallScrollListener(() -> basePage.getContainerView());
            mSceneMarketingManager.setFloatCouponBottomMargin(DisplayUtil.dpToPx(getContext(), 52.0F));
            mSceneMarketingManager.onShowSchemePreview(reg);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment only if it isn't already registered, then attaches the scene
        // listeners, which need the view.
        ObjectRegistrar.registerIfAbsent(this);
        initSceneListener();
    }

    /**
     * A static wrapper around the private check, used by the anonymous listener through
     * CarHomeFragment.this.
     */
    public static boolean isSceneDialogShowable(CarHomeFragment carHomeFragment) {
        return carHomeFragment.canShowSceneDialog();
    }

    /**
     * Like isSceneDialogShowable, but returns the reason itself so callers can report it.
     */
    public static String getSceneInterruptReason(CarHomeFragment carHomeFragment) {
        return carHomeFragment.getSceneDialogInterruptedReason();
    }
}
