/*
 * Hosts the home tab: builds the HomePage component and decides when the scene-marketing overlay,
 * held in the inherited sceneMarketingManager field, may show. Attempts to show it come from a
 * successful location result, dismissal of the network or permission dialog, a successful ad end
 * and a finished shop-in-service event. Each attempt passes through tryShowScene and the shared
 * gate canShowSceneAction. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, so its @Subscribe handlers run on the main thread only between those two calls. On
 * resume it may show a notification-permission prompt with click tracking, and on pause it posts a
 * "reset" SceneEvent.
 */
package cn.DorteMex.Activity.home.homePage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseUITuHuTabFragment;
import cn.DorteMex.Activity.home.cms.HomePage;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.notification.CommonNotificationDialog;
import cn.DorteMex.notification.NotificationHelper;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.FragmentHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.widget.LocationDialogManager;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.DensityUtil;

import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.util.CellServiceProvider;

import event.AdEndEvent;
import event.ShopInServiceEvent;
import event.SceneEvent;

import app.location2.LocationStatusListener;

import scene.SceneMarketingListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseUITuHuTabFragment implements LocationStatusListener {
    static final String TAG = "HomeFragment";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupSceneMarketing runs here and again after a successful ad end; if the manager is
        // still null at this point, only the dialog dismiss listeners get attached.
        FragmentHelper.init(this);
        // 为场景营销设置监听
        setupSceneMarketing();
    }

    @Override
    protected String getUrl() {
        // The same "/home" route string is used by createPage, the notification prompt and its
        // tracking payloads.
        return "/home";
    }

    @Override
    public BasePage createPage() {
        String url = "/home";
        Bundle bundle = getArguments();
        HomePage page = new HomePage(this, CellServiceProvider.buildArguments(bundle, url, pageParams));
        // The page reports location results back through locationOK. A failed result hides
        // the scene; a successful one only tries to show it, since tryShowScene still applies
        // every gate.
        page.setLocationListener(this);
        return page;
    }

    @Override
    public void locationOK(boolean success) {
        // locationOK is the LocationStatusListener callback that the page calls through
        // setLocationListener.
        if (success) {
            // 尝试展示场景营销
            tryShowScene();
        } else {
            if (sceneMarketingManager != null) {
                // 隐藏场景营销
                sceneMarketingManager.hide();
            }
        }
    }

    /**
     * 网络对话框消失后尝试展示场景营销
     */
    private void onDismissShowScene(DialogInterface dialog) {
        // The DialogInterface parameter is unused and exists only so the method fits
        // OnDismissListener as a method reference.
        tryShowScene();
    }

    /**
     * 权限对话框消失后尝试展示场景营销
     */
    private void onDismissShowScenePreview(DialogInterface dialog) {
        tryShowScene();
    }

    /**
     * 设置场景营销监听
     */
    private void setupSceneMarketing() {
        // When the manager is null, the container, offset and listener are all skipped, so a
        // manager created later needs this method to run again.
        if (sceneMarketingManager != null) {
            // 场景营销容器
            sceneMarketingManager.setContainerProvider(this::getSceneContainer);
            // 场景距离底距离 px
            sceneMarketingManager.setOffset(DensityUtil.dp2px(getContext(), 52.0F));
            sceneMarketingManager.setListener(new SceneMarketingListener() {
                @Override
                public void onTextChanged(String text) {
                }

                @Override
                public void onModuleAction(String url, ModuleActionList test_actions, String trackId) {
                    // A module action reloads the home page with loadData(true), but only when the
                    // component page is a HomePage.
                    if (componentPage instanceof HomePage) {
                        ((HomePage) componentPage).loadData(true);
                    }
                }

                @Override
                public void onRemove() {
                    // A "remove" event goes out only while the gate is open, whereas onAdd posts
                    // "add" with no check.
                    if (canShowScene(HomeFragment.this)) {
                        EventBus.getDefault().post(new SceneEvent("remove"));
                    }
                }

                @Override
                public void onAdd() {
                    EventBus.getDefault().post(new SceneEvent("add"));
                }

                @Override
                public boolean isSceneShowing() {
                    // While the gate is closed this reports false, even if the manager itself
                    // holds a showing scene.
                    if (canShowScene(HomeFragment.this)) {
                        if (sceneMarketingManager != null) {
                            return sceneMarketingManager.isSceneShowing();
                        }
                        return false;
                    }
                    return false;
                }

                @Override
                public void onShow() {
                    if (canShowScene(HomeFragment.this)) {
                        if (sceneMarketingManager != null) {
                            sceneMarketingManager.showScene();
                        }
                    }
                }

                @Override
                public void onDismiss() {
                    if (canShowScene(HomeFragment.this)) {
                        if (sceneMarketingManager != null) {
                            sceneMarketingManager.removeScene();
                        }
                    }
                }
            });
        }

        // 网络对话框消失后，尝试展示场景
        if (NetworkUtil.dialog != null) {
            // NetworkUtil.dialog and PermissionHelper.permissionDialog are static, so these
            // listeners hold this fragment until onDestroy sets them back to null.
            NetworkUtil.dialog.setOnDismissListener(this::onDismissShowScene);
        }

        // 权限对话框消失后，尝试展示场景
        if (PermissionHelper.permissionDialog != null) {
            PermissionHelper.permissionDialog.setOnDismissListener(this::onDismissShowScenePreview);
        }

        // 通知对话框消失后，移除场景
        NotificationHelper.setDismissListener(HomeFragment::postRemoveSceneEvent);
    }

    /**
     * 是否可以展示场景
     */
    private static boolean canShowScene(HomeFragment frg) {
        // The static wrapper lets the anonymous listener reach the instance gate through
        // HomeFragment.this.
        return frg.canShowSceneAction();
    }

    private ViewGroup getSceneContainer() {
        return componentPage.getContentView();
    }

    /**
     * 发送移除场景事件
     */
    private static void postRemoveSceneEvent(DialogInterface dialog) {
        EventBus.getDefault().post(new SceneEvent("remove"));
    }

    /**
     * Every check must be false for the gate to open: no permission, network or location dialog
     * may be showing, as in CarHomeFragment. Otherwise the scene stays hidden and the listener
     * methods above do nothing.
     */
    private boolean canShowSceneAction() {
        // Landscape orientation and tablet devices also keep the gate closed, and the notification
        // helper's state is checked as well.
        return !PermissionHelper.isDialogShowing()
                && !NetworkUtil.isNetworkDialogShowing()
                && !LocationDialogManager.isShowing()
                && !CityLocationManager.getInstance().isDialogShowing()
                && !ScreenUtil.isLandscape
                && !NotificationHelper.isNotificationEnabled(context)
                && !NotificationHelper.isShowing()
                && !ScreenUtil.isPad;
    }

    /**
     * 广告结束后检查并设置场景营销
     */
    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEnd(AdEndEvent event) {
        // Only a successful ad end counts. The two inherited checks run first, and then
        // setupSceneMarketing attaches the listener to whichever manager is current.
        if (event != null && event.success) {
            checkScenePage();
            checkAppBackToForegroundForScene();
            setupSceneMarketing();
        }
    }

    /**
     * 到店服务结束后尝试展示场景
     */
    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopInServiceEnd(ShopInServiceEvent event) {
        if (event != null && event.success) {
            // A failed or null shop-in-service event leaves the scene untouched.
            tryShowScene();
        }
    }

    private void tryShowScene() {
        // The null check comes first, so visible and dismissed are read only on a real manager; a
        // dismissed scene is never shown again through this path.
        if (sceneMarketingManager != null
                && sceneMarketingManager.visible
                && !sceneMarketingManager.dismissed
                && canShowSceneAction()) {
            showSceneAction();
        }
    }

    /**
     * 预览场景营销方案
     */
    @KeepNotProguard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSchemePreview(ShowSchemePreviewReg event) {
        if (event != null) {
            // Preview replaces the manager field with a new preview-mode instance, and every later
            // show or hide goes through it. The listener from setupSceneMarketing is not attached
            // to it unless that method runs again.
            sceneMarketingManager = new SceneMarketingManager(context, null, null, this, false);
            sceneMarketingManager.setFragment(this);
            sceneMarketingManager.setPreviewMode(true);
            sceneMarketingManager.setContainerProvider(this::getPreviewContainer);
            sceneMarketingManager.setOffset(DensityUtil.dp2px(getContext(), 52.0F));
            sceneMarketingManager.showScheme(event);
        }
    }

    private ViewGroup getPreviewContainer() {
        return componentPage.getContentView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The flag defaults to false when the argument is absent, and it decides whether
            // onResumeFragment shows the notification prompt.
            showAdFrg = getArguments().getBoolean("isShowAdFrg", false);
        }
        // Registering here and unregistering in onDestroy keeps the three @Subscribe handlers
        // active for the fragment's whole lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the static dialogs' listeners stops a later dismissal from calling tryShowScene
        // on a destroyed fragment.
        if (NetworkUtil.dialog != null) {
            NetworkUtil.dialog.setOnDismissListener(null);
        }
        if (PermissionHelper.permissionDialog != null) {
            PermissionHelper.permissionDialog.setOnDismissListener(null);
        }
    }

    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
        // No prompt is shown while the ad fragment is flagged for this launch.
        if (!showAdFrg) {
            NotificationHelper.show(
                    context,
                    "/home",
                    "及时获取物流进度、商品优惠等信息",
                    "https://img.example/banner/notice.png",
                    new CommonNotificationDialog.Callback() {
                        @Override
                        public void onShow() {
                            // Tracking failures are reported and printed but never thrown, so the
                            // dialog callbacks cannot crash the page.
                            try {
                                JSONObject model = new JSONObject();
                                model.put("track_id", "a1.b5.c988.showElement");
                                model.put("url", "/home");
                                TrackUtil.reportShowElementObject("popUpType_middleBannerNotice", model);
                            } catch (Exception exp) {
                                DTReportAPI.reportError(exp, null);
                                exp.printStackTrace();
                            }
                        }

                        @Override
                        public void onOpen() {
                            try {
                                JSONObject o = new JSONObject();
                                o.put("track_id", "a1.b5.c988.clickElement");
                                o.put("url", "/home");
                                o.put("action", "去开启");
                                TrackUtil.reportClickElementObject("popUpType_middleBannerNotice", o);
                            } catch (JSONException e1) {
                                DTReportAPI.reportError(e1, null);
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onClose() {
                            try {
                                JSONObject o = new JSONObject();
                                o.put("track_id", "a1.b5.c988.clickElement");
                                o.put("url", "/home");
                                o.put("action", "关闭");
                                TrackUtil.reportClickElementObject("popUpType_middleBannerNotice", o);
                            } catch (JSONException e1) {
                                DTReportAPI.reportError(e1, null);
                                e1.printStackTrace();
                            }
                        }
                    },
                    ""
            );
        }
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        // Every pause of the tab posts "reset", whatever the state of the scene.
        EventBus.getDefault().post(new SceneEvent("reset"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
