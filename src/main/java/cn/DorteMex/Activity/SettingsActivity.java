/*
 * Runs a settings screen that shows the version label, the logout button, a Wi-Fi preference
 * switch and a pay authority row, and routes each tapped row to the presenter or to another
 * activity. Rows that need an account go through isNotLogin, which starts the login screen for a
 * result; onActivityResult then opens the row the user first tapped. The logout handler clears
 * server, push, cookie, preference, cache and chat state, then returns to the tab activity.
 * onResume first fills the header from local user data, then replaces it with the server's profile
 * when the user is logged in.
 */
package cn.DorteMex.Activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Adapter.AppendTextUtil;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MessageSettingActity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.Activity.forum.tools.CircleChangedEvent;
import cn.DorteMex.Activity.login.verify.OneLoginVerifyHelper;
import cn.DorteMex.Activity.setting.AccountSafeActivity;
import cn.DorteMex.Activity.setting.mvp.presenter.SettingPresenterImpl;
import cn.DorteMex.Activity.setting.tools.AppUpdater;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ew.debug.WebInteractiveDebugActivity;
import cn.DorteMex.moon.token.MoonTokenManager;
import cn.DorteMex.moon.utils.MoonConstants;
import cn.DorteMex.prefetch.PreRequestLoader;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.DebugPermissionChecker;
import cn.DorteMex.ui.GlobalState;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.DeviceInfoUtil;
import cn.DorteMex.util.AuthCookiesUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.view.RippleView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.KeFuSessionManager;
import com.core.android.widget.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.core.support.AppContextHolder;

import app.router3.Router2;

import io.reactivex.Observable;

import app.api.ApiUrls;
import app.callback.EwManager;
import app.chat2.ChatSdk;
import app.common.IntHolder;
import app.device.DeviceInfo;
import app.location.LocationPrefs;
import app.push.PushInitializer;
import app.selrilix.RnPageCacheCleaner;

import org.greenrobot.eventbus.EventBus;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;
import net.tsz.afinal.http.RetrofitManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.setting.account.AboutAppContract;

@Router(value = {"/settings" })
public class SettingsActivity extends BaseCommonActivity<AboutAppContract.AboutAppPresenter>
        implements AboutAppContract.AboutAppView, View.OnClickListener, View.OnLongClickListener {
    private static final int CAPTURE_PERMISSION_CODE = 0;
    // Key of the cached JsonData record that cleanCureentUserData deletes on logout.
    public static final String KEY = "HomeHeadCarView";
    private static final int REQUEST_CODE_NONE = -1;
    // Each login-gated row passes its own request code to isNotLogin, and onActivityResult
    // switches on the same code to continue to that row after login, so the codes must stay
    // distinct.
    private static final int REQUEST_CODE_PERSONAL = 2001;
    private static final int REQUEST_CODE_TUISONG = 2002;
    // Handled only in the RESULT_OK branch of onActivityResult, separately from the login codes.
    private static final int REQUEST_SCANN_CODE = 2003;
    private static final int REQUEST_CODE_USER_PROTECTION_CENTER = 2004;
    private static final int REQUEST_CODE_ADDRESS = 2005;
    private static final int REQUEST_CODE_ACCOUNT_SECURITY=2006;
    // Visible only while a user is logged in; it is also made visible again when a login started
    // from this screen returns.
    @BindView(R.id.settingsout)
    public RippleView settingsout; // 退出登录

    @BindView(R.id.txt_channel)
    public TextView txtChannel;

    @BindView(R.id.tv_setting_name)
    public TextView tvSettingName;

    @BindView(R.id.iv_setting_name_review)
    public ImageView ivNicknameReview;// 昵称审核

    @BindView(R.id.iv_setting_head)
    public CircularImage ivSettingHead;

    @BindView(R.id.img_setting_head_icon_review)
    public CircularImage ivSettingHeadIcon;

    // The row and its divider line are always shown or hidden together by setPayAuthorityResult.
    @BindView(R.id.layout_setting_pay_authority)
    public RelativeLayout layout_setting_pay_authority;
    @BindView(R.id.line_setting_pay_authority)
    public View line_setting_pay_authority;
    @BindView(cn.dortemex.kf.R.id.text_top_center)
    public TextView textTopCenter;// 标题
    @BindView(R.id.setting_version)
    public TextView settingVersion;
    // Mirrors the "wifionoff" preference: switched on means "0", switched off means "1".
    @BindView(R.id.setting_wiff)
    public SlideSwitch settingWiff;
    @BindView(R.id.tv_versionname)
    public TextView tvVersionname;


    // Counts taps on the version label; index % 3 picks what the label shows next.
    private int index = 0;
    private Unbinder unbinder;
    // Counts taps on the channel label; only the 3rd and 6th taps show special text.
    private int countShare = 0;// 点击分享图标次数
    // Set once in setUpData and reused by the version-label tap cycle to restore the original
    // text.
    private boolean isNewVer = false;
    // Created again on each setUserInfo call, for this activity.
    public GlideImageLoader imageLoaderUtil;

    @Override
    public void setUpView() {
        setStatusBarColor(TitleBar.TitleBarColorMode.WHITE);
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.settings);
        // Binding must come after setContentView so the annotated views exist; the Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setUpData() {
        textTopCenter.setText(R.string.main_set);

        // Example: versionCode 605 shows "有更新", while 604 or lower shows the fixed version string.
        isNewVer = TuHuStateManager.pageState.versionCode > 604;

        int version = TuHuStateManager.pageState.versionCode;

        if (isNewVer) {
            settingVersion.setText("有更新");
        } else {
            settingVersion.setText("7.80.5");
        }

        tvVersionname.setText("当前版本 V7.80.5");

        // The logout button is hidden for a logged-out user, because logging out needs a session.
        if (!UserUtil.getInstance().isLoggedOut()) {
            settingsout.setVisibility(View.VISIBLE);
        } else {
            settingsout.setVisibility(View.GONE);
        }
        // Defaults to "0" when nothing is stored, so on a first visit the switch shows as on.
        String send = PreferenceUtil.getString(SettingsActivity.this,"wifionoff", "0", PreferenceUtil.SP_KEY.TH_WIFI);
        // The listener only writes the preference; it does not change the switch's own state.
        settingWiff.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                PreferenceUtil.putString(SettingsActivity.this,
                        "wifionoff", "0",
                        PreferenceUtil.SP_KEY.TH_WIFI);
            }

            @Override
            public void close() {
                PreferenceUtil.putString(SettingsActivity.this,
                        "wifionoff", "1",
                        PreferenceUtil.SP_KEY.TH_WIFI);
            }
        });
        // Any stored value other than "0" or "1" leaves the switch in its layout's default state.
        if (send.equals("0")) {
            settingWiff.setState(true);
        } else if (send.equals("1")) {
            settingWiff.setState(false);
        }
        // Runs after the views are bound, because the result toggles the bound pay authority
        // views.
        getPayAuthorityResult();
    }

    /**
     * 获取支付授权结果
     */
    private void getPayAuthorityResult() {
        // Logged-in users ask the presenter, passing the A/B code, the user id and the two
        // location preference values (null when unset); the presenter later answers through
        // setPayAuthorityResult.
        if (UserUtil.getInstance().isLoggedIn()) {// 登录
            String userId = UserUtil.instance.getUserId(this);
            String prov = LocationPrefs.getPp(this, null);
            String city = LocationPrefs.getPc(this, null);
            presenter.getPayAuthorityResult(SettingsActivity.this, ABTestCode.payAuthority.getValue(), userId, prov, city);
        } else {
            // A logged-out user never has the row, so it is hidden directly without any request.
            setPayAuthorityResult(0);
        }
    }
    @Override
    public void setPayAuthorityResult(int openStatus) {
        // Only a status of exactly 1 shows the row; 0 or any other value hides both row and
        // divider.
        boolean isVisible = openStatus == 1;
        if (isVisible) {
            layout_setting_pay_authority.setVisibility(View.VISIBLE);
            line_setting_pay_authority.setVisibility(View.VISIBLE);
        } else {
            layout_setting_pay_authority.setVisibility(View.GONE);
            line_setting_pay_authority.setVisibility(View.GONE);
        }

    }
    @Override
    public AboutAppContract.AboutAppPresenter createPresenter() {
        return new SettingPresenterImpl(this);
    }

    @Override
    public void showDialog(boolean isShow) {
    }
    // Copies whatever the version label shows at that moment: the version, the device id or the
    // analytics distinct id, depending on the tap cycle. Returning true consumes the long press,
    // so no click follows it.
    @Override
    @OnLongClick(R.id.setting_version)
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.setting_version:
                // 将一些状态信息经行长按复制操作
                ClipboardManager clipboard = (ClipboardManager)
                        context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", settingVersion.getText());
                clipboard.setPrimaryClip(clip);
                return true;
        }
        return false;
    }
    @OnClick({R.id.aboutus,R.id.setting_rq_image, cn.dortemex.kf.R.id.btn_top_left
            ,R.id.setting_version, R.id.layout_setting_pay_authority,R.id.checkapk
            ,R.id.settingsout,R.id.tv_setting_share_title, R.id.setting_tuisong
            ,R.id.txt_channel, R.id.layout_setting_info, R.id.layout_setting_acount_safe,
            R.id.layout_setting_address, R.id.layout_setting_common_use, R.id.layout_setting_account_security})
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every case that ends with break reaches the tracking call at the bottom. The login-gated
        // cases return early, so they call trackViewOnClick themselves first, and each click is
        // still recorded exactly once.
        switch (view.getId()) {
            case R.id.layout_setting_info:
                //个人信息
                if (isNotLogin(REQUEST_CODE_PERSONAL)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The presenter may be null, and then the tap does nothing beyond tracking.
                if (null != presenter){
                    presenter.skipToPersonalInfo(this,PreviousClassName,"SettingsActivity");
                }
                break;
            // This row needs no login and goes straight to the presenter.
            case R.id.layout_setting_common_use:
                if (null != presenter){
                    presenter.startCommonUsePage(this,PreviousClassName,"SettingsActivity");
                }
                break;
            case R.id.layout_setting_acount_safe:
                if (isNotLogin(REQUEST_CODE_USER_PROTECTION_CENTER)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (null != presenter){
                    presenter.startToAccountSafePage(this,PreviousClassName,"SettingsActivity");
                }
                break;
            case R.id.layout_setting_address:
                //地址管理
                if (isNotLogin(REQUEST_CODE_ADDRESS)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (null != presenter){
                    presenter.startToAddress(this,PreviousClassName,"SettingsActivity");
                }
                break;
            case R.id.aboutus:
                //关于
                if (null != presenter){
                    presenter.startAboutTuhuPage(this,PreviousClassName,"SettingsActivity");
                }
                break;
            case R.id.checkapk:
                // Update checking is left entirely to AppUpdater.
                AppUpdater.getInstance(SettingsActivity.this).checkForUpdate();
                break;
            case R.id.setting_rq_image:
                // In a debug build this opens the debug manager. In other builds it opens the RN
                // package info page only when DebugPermissionChecker permits; otherwise the tap
                // does nothing.
                if (AppContextHolder.isDebugMode()) {
                    Router2.fromUrl(FilterRouterAtivityEnums.debugManager.getFormat()).navigate(SettingsActivity.this);
                } else {
                    if (DebugPermissionChecker.getInstance().isPermitted()) {
                        Router2.fromUrl(FilterRouterAtivityEnums.debugRNPackInfo.getFormat()).navigate(SettingsActivity.this);
                    }
                }
                break;
            case R.id.layout_setting_pay_authority:
                // 支付授权弹窗
                AppRouter.openUrl(SettingsActivity.this, FilterRouterAtivityEnums.payAuthority.getFormat());
                break;
            case R.id.setting_version:
                index++;
                // Example: the first tap (index 1) shows the device id, the second shows the
                // analytics distinct id, the third restores the version text, and the fourth
                // starts again with the device id.
                switch (index % 3) {
                    case 1:
                        settingVersion.setText("d：" + DeviceIdentifier.getInstance().getDeviceId());
                        break;
                    case 2:
                        // When enablePushNotice is false, the second step leaves the label
                        // unchanged, so it keeps showing the device id.
                        if (AppState.enablePushNotice) {
                            settingVersion.setText("t：" + SensorsDataAPI.sharedInstance().getDistinctId());
                        }
                        break;
                    default:
                        if (isNewVer) {
                            settingVersion.setText("有更新");
                        } else {
                            settingVersion.setText("7.80.5");
                        }
                        break;
                }
                break;
            case R.id.layout_setting_account_security:
                //账号与安全
                if (isNotLogin(REQUEST_CODE_ACCOUNT_SECURITY)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                MyCenterUtil.openActivity(SettingsActivity.this,
                        AccountSafeActivity.class);
                break;
            case R.id.settingsout:
                // 退出登录，清除cookie
                OneLoginVerifyHelper.preloadOneLogin(this);
                    doOutLog();
                // 通知服务器推送token失效
                reportTokenLogOut();

                // A sticky post keeps the event for subscribers that register later, for example
                // screens created after this activity has moved on.
                EventBus.getDefault().postSticky(new RefreshCarEvent());

                AuthCookiesUtil.syncAuthCookie(this, null);
                PreferenceUtil.putBoolean(this, "isUserEvaluation", false, PreferenceUtil.SP_KEY.TH_TABLE);
                SpUtil.putBoolean(this, "global_coupon_popup", false);

                cleanCureentUserData();

                // The token refresh is tagged with the logout source constant.
                MoonTokenManager.getInstance().refreshToken(null, MoonConstants.LOGOUT_SOURCE);

                // Resets the stored expiry to 0 as part of clearing session state.
                UserUtil.expireTime = 0L;
                EventBus.getDefault().post(new IntHolder(1));
                AppState.isPushEnabled = true;
                AppState.isShareEnabled = true;
                AppState.enableAnimation = true;
                AppState.isWebViewReady = true;

                // Also sticky, so later subscribers receive the circle change with value 2.
                EventBus.getDefault().postSticky(new CircleChangedEvent(2));
                GlobalState.userCache.clear();

                // Opens the tab activity with extra "key" = 101 and a left transition; this
                // activity is not finished here.
                Intent intent2= new Intent(SettingsActivity.this, TuHuTabActivity.class);
                intent2.putExtra("key", 101);
                ActivityAnimUtil.setTransition(BaseActivity.ANIMATION_LEFT_IN,
                        BaseActivity.ANIMATION_LEFT_OUT);
                startActivity(intent2);
                // A/B data is fetched again only after all user state has been cleared above.
                ABTuhuManager.getInstance().fetchFromServer(0);
                break;
            case R.id.tv_setting_share_title:
                // Works only in debug builds. The debug page opens when isPendingLoad() is true;
                // when it is false, a toast is shown instead.
                if (AppContextHolder.isDebugMode()) {
                    if (!EwManager.getInstance().isPendingLoad()) {
                        Toast.makeText(this, "EW更新未完成，稍后重试", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(this, WebInteractiveDebugActivity.class));
                    }
                }
                break;
            case R.id.setting_tuisong:
                if (isNotLogin(REQUEST_CODE_TUISONG)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                MyCenterUtil.openActivity(SettingsActivity.this,
                        MessageSettingActity.class);
                break;
            case R.id.txt_channel:
                // The counter only advances while enablePushNotice is true. Example: tap 3 shows
                // both channels, tap 6 shows model and manufacturer, and every other tap,
                // including tap 7 and later, resets the default share text.
                if (AppState.enablePushNotice) {
                    countShare++;
                    if (countShare == 3) {
                        txtChannel.setText(new StringBuilder("s：") // $NON-NLS-1$
                                .append(ChannelUtil.getChannel(TuHuApplication.getInstance()))
                                .append("    c：")
                                .append(ChannelUtil.getPackageChannel(TuHuApplication.getInstance())).toString());
                    } else if (countShare == 6) {
                        // AppendTextUtil appends the manufacturer to the builder and sets the
                        // combined text on txtChannel.
                        AppendTextUtil.appendAndSet(new StringBuilder("Model：") // $NON-NLS-1$
                                .append(DeviceInfo.getModel())
                                .append("    Brand："), Build.MANUFACTURER, txtChannel);
                    } else {
                        txtChannel.setText("分享二维码，让您的好友也可以下载安行客户端");
                    }

                }
                break;
            case cn.dortemex.kf.R.id.btn_top_left:
                finish();
                break;
            default:
                break;
        }
        // Reached by every path that ends with break, including the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Clears the persisted RN pages and the pre-request cache, empties the whole TH_TABLE
    // preference file, clears the models cache, deletes the JSON stored under KEY and all saved
    // addresses, resets the customer-service IM session and its session list, and logs out of the
    // chat SDK.
    private void cleanCureentUserData() {
        // 清除rn缓存
        RnPageCacheCleaner.clearPersistentPages();
        PreRequestLoader.getInstance().getRecordCacheManager().clear();
        PreferenceUtil.clear(SettingsActivity.this, PreferenceUtil.SP_KEY.TH_TABLE);
        ModelsManager.getInstance().clearCache();
        JsonData.deleteJsonDataByKey(KEY);
        Address.deleteAllAddress();
        // 注销客服信息
        KeFuManager.getInstance().resetImSession(SettingsActivity.this);
        KeFuSessionManager.getInstance().clearSessions();
        ChatSdk.getInstance().logoutAll(SettingsActivity.this);
    }

    // Returns true, after starting LoginActivity for a result with the given code, when the user
    // is logged out. The caller must then stop without navigating; onActivityResult resumes the
    // flow with the same code.
    private boolean isNotLogin(int requestCode) {
        if (UserUtil.getInstance().isLoggedOut()) {
            Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
            ActivityAnimUtil.setTransition(BaseActivity.ANIMATION_LEFT_IN,
                    BaseActivity.ANIMATION_LEFT_OUT);
            startActivityForResult(intent,requestCode);
            return true;
        }
        return false;
    }

    private void reportTokenLogOut() {
        String LOGOUT_ID = "手动登出";
        // Reports the push tokens with the label "手动登出" (manual logout).
        PushInitializer.reportPushTokens(context, LOGOUT_ID);
    }

    private void doOutLog() {
        // 退出登录通知服务器
        OkhttpReqAgent agent = new OkhttpReqAgent(OkHttpWrapper.getInstance());
        // Sends the logout request with null parameters through OkhttpReqAgent.
        agent.post(ApiUrls.getBaseUrl(9) + "/cl-user-auth-login/login/logout", null, null);

        EventTracker.getInstance().trackClearAppCache("退出登录");

        JSONObject logoutProperties = new JSONObject();
        // Only put can throw here. If it does, the exception is reported and printed and the
        // logout event is not tracked, but logout still continues.
        try {
            logoutProperties.put("reason", "手动登出");
            EventTracker.getInstance().track2("logout", logoutProperties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public void setUserInfo(PersonalInfoBean personalInfoBean) {
        // The profile response can arrive after the activity is gone, so a destroyed activity or a
        // null bean skips the whole update.
        if (personalInfoBean != null && !Util.isActivityDestroyed(this)) {
            int headImageStatus = personalInfoBean.getFraudHeadImageStatus();
            int nicknameStatus = personalInfoBean.getFraudNickNameStatus();

            imageLoaderUtil = GlideImageLoader.withActivity(this);

            // Status 1 means the new avatar is under review: the pending avatar is shown together
            // with the review badge. Any other status shows the approved avatar and hides the
            // badge. The drawable is the placeholder in both cases.
            if (headImageStatus == 1) {
                // 头像审核中
                imageLoaderUtil.displayImage(cn.dortemex.kf.R.drawable.icon_user_avatar_login, personalInfoBean.getFraudHeadImage(), ivSettingHead);
                ivSettingHeadIcon.setVisibility(View.VISIBLE);
                GlideImageLoader.createForActivity(this)
                        .loadImage("https://cdn.example/review/avatar_reviewing.png", ivSettingHeadIcon);
            } else {
                ivSettingHeadIcon.setVisibility(View.GONE);
                imageLoaderUtil.displayImage(cn.dortemex.kf.R.drawable.icon_user_avatar_login, personalInfoBean.getHeadImage(), ivSettingHead);
            }

            // Same review rule for the nickname: status 1 shows the pending nickname and the
            // review icon. In either branch a null or empty name shows "未填写".
            if (nicknameStatus == 1) {
                // 昵称审核中
                GlideImageLoader.createForActivity(this)
                        .loadImage("https://cdn.example/review/nickname_reviewing.png", ivNicknameReview);
                ivNicknameReview.setVisibility(View.VISIBLE);
                String fnickName = personalInfoBean.getFraudNickName();
                if (fnickName != null && !TextUtils.isEmpty(fnickName)) {
                    tvSettingName.setText(fnickName);
                } else {
                    tvSettingName.setText("未填写");
                }
            } else {
                ivNicknameReview.setVisibility(View.GONE);
                String nickName = personalInfoBean.getNickName();
                if (nickName != null && !TextUtils.isEmpty(nickName)) {
                    tvSettingName.setText(nickName);
                } else {
                    tvSettingName.setText("未填写");
                }
            }

        }
    }

    // Fills the header from locally stored user data, so it shows something before the server
    // profile arrives; setUserInfo overwrites it later.
    private void setHeadInfo() {
        // 用户头像显示
        UserUtil.getInstance().loadAvatar(SettingsActivity.this, ivSettingHead);
        //用户昵称显示
        String displayName = UserUtil.instance.getDisplayName(this);
        tvSettingName.setText(displayName);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onResume() {
        super.onResume();

        setHeadInfo();

        if (UserUtil.getInstance().isLoggedIn()) {
            // Bound to the lifecycle with AutoDispose; because it subscribes in onResume, it is
            // disposed at the matching onPause, so each resume starts a fresh request.
            getCurrentUserInfo()
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new BaseObserver<Response<PersonalInfoBean>>() {
                        @Override
                        public void onResponse(boolean success, Response<PersonalInfoBean> response) {
                            // Only a successful, non-null response updates the header; otherwise
                            // the local values from setHeadInfo stay.
                            if (success && response != null && response.isSuccessful()) {
                                setUserInfo(response.getData());
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable throwable) {
                            // Errors are left to BaseObserver's default handling.
                            super.onError(throwable);
                        }
                    });
        }
    }

    public Observable<Response<PersonalInfoBean>> getCurrentUserInfo() {
        // Each call builds a new request from a device-info body, runs it on the io scheduler,
        // applies the CustomFunction replay, and delivers results on the main thread so
        // setUserInfo can touch the views.
        Observable<Response<PersonalInfoBean>> observable = RetrofitManager.getInstance((9)).createService(MyCenterService.class)
                .getCurrentUserInfo(DeviceInfoUtil.buildDeviceInfoBody())
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(this)).observeOn(MainScheduler.mainThread());
        return observable;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Unbinder is null if setUpContentView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1000 with a non-null intent means a login started by isNotLogin has
        // returned. The login state is checked again, then the switch on the request code opens
        // the row the user tapped and shows the logout button.
        if (data != null && resultCode == 1000) {
            if (UserUtil.getInstance().isLoggedOut())
                return;
            switch (requestCode) {
                case REQUEST_CODE_PERSONAL:
                    //个人信息
                    settingsout.setVisibility(View.VISIBLE);
                    if (null != presenter){
                        presenter.skipToPersonalInfo(this,PreviousClassName,"SettingsActivity");
                    }
                    break;
                case REQUEST_CODE_TUISONG:
                    //消息推送
                    settingsout.setVisibility(View.VISIBLE);
                    MyCenterUtil.openActivity(SettingsActivity.this,
                            MessageSettingActity.class);
                    break;
                case REQUEST_CODE_USER_PROTECTION_CENTER:
                    settingsout.setVisibility(View.VISIBLE);
                    if (null != presenter){
                        presenter.startToAccountSafePage(this,PreviousClassName,"SettingsActivity");
                    }
                    break;
                case REQUEST_CODE_ADDRESS:
                    //地址管理
                    settingsout.setVisibility(View.VISIBLE);
                    if (null != presenter){
                        presenter.startToAddress(this,PreviousClassName,"SettingsActivity");
                    }
                    break;
                case REQUEST_CODE_ACCOUNT_SECURITY:
                    //账号与安全
                    settingsout.setVisibility(View.VISIBLE);
                    MyCenterUtil.openActivity(SettingsActivity.this,
                            AccountSafeActivity.class);
                    break;

            }
        }else if(data!=null&&resultCode== RESULT_OK){
            if(requestCode==REQUEST_SCANN_CODE){
                String url=data.getStringExtra("SCAN_RESULT");
                if(!TextUtils.isEmpty(url)){
                    Intent intent =new Intent(SettingsActivity.this, AutomotiveProductsWebViewUI.class);
                    intent.putExtra("Url", url);
                    startActivity(intent);
                }
            }
        }
        // Called after local handling so the base activity also receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
