/*
 * Turns settings-screen actions into Android navigation plus one network query. Most methods build
 * either an explicit Intent for an Activity class or a router route. They put a page URL or
 * options into extras or a Bundle and start it, and several then apply the left-push transition
 * from this instance's animation fields. queryAbResult instead gathers saved location ids, device
 * and analytics ids and the current car into a JSON body, then subscribes the caller's observer to
 * the service call. getTopActivityName and isHwLoginEnabled only read shared singletons: the
 * activity stack and the app configuration.
 */
package cn.DorteMex.Activity.setting.mvp.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.PersonalInfoEditUI;
import cn.DorteMex.Activity.Settings_AboutUsActivity;
import cn.DorteMex.Activity.setting.AboutTuhuActivity;
import cn.DorteMex.Activity.setting.AccountBindActivity;
import cn.DorteMex.Activity.setting.CommonUseActivity;
import cn.DorteMex.Activity.setting.PrivacySettingActivity;
import cn.DorteMex.Activity.setting.VideoControllerActivity;
import cn.DorteMex.domain.ABResultEntity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ChannelHelper;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneCallUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.alibaba.fastjson.JSON;
import com.core.android.CoreApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;

import cn.dortemex.router.api.Routers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import config.AppConfigHolder;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import scanner.CaptureActivity;

import app.api.ApiUrls;
import rxutil.ObservableSubscriber;
import schedulers.RxSchedulers;
import app.setting.account.AboutAppContract;
import cn.dortemex.baseutility.util.JsonUtil;

/**
 * Each Navigator method is self-contained and keeps no state between calls, so callers may invoke
 * them in any order.
 */
public class SettingNavigator implements AboutAppContract.Navigator {

    public CommonLifecycleProvider<CommonViewEvent> eventSubject;

    /**
     * Animation resource ids are held as instance fields so every launch method passes the same
     * enter and exit pair to the transition helpers.
     */
    public final int enterFromBottomAnim = R.anim.in_from_bottom;
    public final int exitToBottomAnim = R.anim.out_to_bottom;

    public final int pushLeftInAnim = R.anim.push_left_in;
    public final int pushLeftOutAnim = R.anim.push_left_out;
    public final int pushRightInAnim = R.anim.push_right_in;
    public final int pushRightOutAnim = R.anim.push_right_out;

    public static final int NO_REQUEST_CODE = 0;
    public static final int REQUEST_CODE_FIRST = 2001;
    public static final int REQUEST_CODE_SECOND = 2002;
    /**
     * Request code passed to startActivityForResult by startScanPage, so the calling activity's
     * onActivityResult must match 2003 to pick up the scan result.
     */
    public static final int REQUEST_CODE_SCAN = 2003;

    public SettingNavigator(CommonLifecycleProvider<CommonViewEvent> eventSubject) {
        this.eventSubject = eventSubject;
    }

    @Override
    public void startPrivacyPolicyPage(Activity activity) {
        // The bundle carries a title and a url key, which the router's web-view route reads to set
        // its header and load the privacy page.
        Bundle bundle = BundleFactory.create("title", "隐私协议",
                "url", "https://m.autoservice.example/user/privacy/privacyAgreement");
        Routers.build(FilterRouterAtivityEnums.webViewActivity.getFormat()).with(bundle).navigate(activity);
        ActivityAnimUtil.overrideTransition(pushLeftInAnim, pushLeftOutAnim);
    }

    @Override
    public void startWebView(Activity activity, String url) {
        // A null, empty or blank url returns before any Intent is built, so nothing opens and no
        // transition is applied.
        if (TextUtil.isBlankText(url)) {
            return;
        }
        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        activity.startActivity(intent);
        ActivityAnimUtil.overrideTransition(pushLeftInAnim, pushLeftOutAnim);
    }

    @Override
    public void startAboutTuhuPage(Context context, String mid, String subMid) {
        Intent intent = new Intent(context, AboutTuhuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void startCancleAccountPage(Activity activity) {
        // Opens the shared web-view screen on the unregister link from ApiUrls and passes
        // navHidden as 0 to that screen.
        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", ApiUrls.unregisterUpdatePhoneLink);
        intent.putExtra("navHidden", 0);
        activity.startActivity(intent);
    }


    @Override
    public void startCommonUsePage(Context context, String mid, String subMid) {
        Intent intent = new Intent(context, CommonUseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void queryAbResult(Context context, String keyword, String schemeUrl, String provinceName, String cityName, BaseObserver<Response<List<ABResultEntity>>> observer) {
        // An empty or null keyword returns before any request, so the observer is never subscribed
        // and receives no callback at all.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The area map always carries province and city, even when those names are null. The
        // numeric ids are added only when the saved prefs are non-empty: a stored provinceId of
        // "12" becomes the integer 12, while "" leaves the key out.
        HashMap<String, Object> area = SingleEntryMapFactory.create("province", provinceName);
        String provinceId = LocationPrefs.getProvinceId(CoreApplication.getInstance(), "");
        if (!TextUtils.isEmpty(provinceId)) {
            area.put("provinceId", TextUtil.parseIntegerSafe(provinceId));
        }
        area.put("city", cityName);

        String cityId = LocationPrefs.getCityId(CoreApplication.getInstance(), "");
        if (!TextUtils.isEmpty(cityId)) {
            area.put("cityId", TextUtil.parseIntegerSafe(cityId));
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("areaInfo", area);
        // The same schemeUrl value is sent as both userId and shuntId.
        map.put("userId", schemeUrl);
        map.put("deviceId", DeviceIdentifier.getInstance().getDeviceId());
        map.put("appVersion", AppContextHolder.getInstance().getVersionName());
        map.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
        // The codes list always holds exactly one entry, the keyword.
        List<String> codes = new ArrayList<>();
        codes.add(keyword);
        map.put("codes", codes);
        map.put("type", 4);
        map.put("shuntType", 1);
        map.put("shuntId", schemeUrl);
        map.put("terminal", "android");

        PriviRaDetailModel mCurrentCar = ModelsManager.getInstance().getCurrentCar();
        // With no current car the map stays empty, and the body still carries it as an empty "car"
        // object rather than omitting the key.
        HashMap<String, Object> car = new HashMap<>();
        if (mCurrentCar != null) {
            car.put("vehicleId", mCurrentCar.getVehicleID());
            car.put("tid", mCurrentCar.getTID());
            car.put("carId", mCurrentCar.getPKID());
            car.put("specialPeltaVik", mCurrentCar.getSpecialPeltaVik());
            car.put("peltaVik", mCurrentCar.getPeltaVik());
        }
        map.put("car", car);
        // The map is serialized to JSON and sent as a UTF-8 application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // The service call is set to subscribe on the io scheduler, so the network work runs off
        // the calling thread.
        ObservableSubscriber.subscribe(RetrofitManager.getInstance(9).createService(JaldaTiaService.class)
                .queryAbResult(body)
                .subscribeOn(RxSchedulers.io()), observer);
    }


    @Override
    public void startPublicationScorePage(Activity activity) {
        // Asks the system to open this app's listing through a market: URI. If no installed app
        // handles that scheme, startActivity throws ActivityNotFoundException; the catch reports
        // the exception and shows a toast instead of crashing.
        try {
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse("market://details?id="
                    + activity.getPackageName()));
            activity.startActivity(localIntent);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            DTReportAPI.reportException(localActivityNotFoundException, null);
            NotifyMsgHelper.showToast(activity, "抱歉，你没有安装应用市场", true);

        }
    }

    @Override
    public void startTuhuIntroducePage(Activity activity) {
        Intent intent = new Intent(activity, Settings_AboutUsActivity.class);
        ActivityAnimUtil.overrideTransition(pushLeftInAnim, pushLeftOutAnim);
        activity.startActivity(intent);
    }

    @Override
    public void startBusinessLicensePage(Activity activity) {
        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", "https://kylin.autoservice.example/home?pageId=39GX5ZakQezPk");
        activity.startActivity(intent);
    }

    @Override
    public void startSystemSettingPage(Activity activity) {
        Intent intent = new Intent(activity, PrivacySettingActivity.class);
        activity.startActivity(intent);
        ActivityAnimUtil.overrideTransition(pushLeftInAnim, pushLeftOutAnim);

    }

    @Override
    public void startPlayVideoPage(Activity activity) {
        Intent intent = new Intent(activity, VideoControllerActivity.class);
        activity.startActivity(intent);
        ActivityAnimUtil.overrideTransition(pushLeftInAnim, pushLeftOutAnim);
    }

    @Override
    public void startModifyPhonePage(Activity activity, String from) {
        Bundle bundle = new Bundle();
        // The route is opened with an empty bundle and a literal request code of 102, so the
        // result comes back to the activity under 102. The builder applies the left-push
        // transition itself instead of calling overrideTransition afterwards.
        Routers.build(FilterRouterAtivityEnums.bindMobile.getFormat()).with(bundle).requestCode(102)
                .transition(pushLeftInAnim, pushLeftOutAnim).navigate(activity);
    }


    @Override
    public void showServiceHotlineDialog(Activity activity) {

        // initView runs before the message is assigned, and the dialog is shown before the click
        // listener is attached.
        CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
        alertDialog.initView();
        String phone = "确认拨打驰安客服热线？";
        alertDialog.message = phone;
        alertDialog.show();
        alertDialog.onClickListener = new CustomAlertDialog.OnButtonClickListener() {

            @Override
            public void onCancel() {

            }

            // Confirm starts a call to the fixed hotline number through PhoneCallUtil; cancel does
            // nothing.
            @Override
            public void onConfirm() {
                PhoneCallUtil.call(activity, "4001234567");
            }
        };

    }

    @Override
    public void skipToPersonalInfo(Context context, String d, String c) {
        // First logs a tracking event whose payload is a one-entry JSON with the key page, passing
        // d and c through, then opens the personal-info screen with an animation.
        JSON jsonObject = SingleJsonBuilder.singleEntryJson("page", "个人信息");
        TuHuLog.getInstance().trackEvent(context, d, c, "personalcenter_setting_click", jsonObject.toJSONString());
        MyCenterUtil.startActivityWithAnim(context, PersonalInfoEditUI.class);
    }

    @Override
    public String getTopActivityName() {
        String previousName = "";
        // The cast needs the stack's list to be a LinkedList at runtime; any other List type
        // throws ClassCastException here. The last element is taken as the top activity.
        LinkedList<Activity> list = (LinkedList<Activity>) ActivityStack.getInstance().getActivities();
        if (list != null && !list.isEmpty()) {
            // A null or empty list leaves the name as "", so callers get an empty string rather
            // than null.
            previousName = list.getLast().getLocalClassName();

        }
        return previousName;
    }

    @Override
    public void startAccountBindPage(Activity activity) {
        Intent intent = new Intent(activity, AccountBindActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void startToAccountSafePage(Context context, String pid, String cid) {
        Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", "https://m.autoservice.example/static/app/safeAccount/index.html");
        context.startActivity(intent);
        ActivityAnimUtil.overrideTransition(pushLeftInAnim, pushLeftOutAnim);
    }

    @Override
    public void startServicePlatformPage(Activity activity) {
        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", "https://wx.autoservice.example/vue/NaStatic/pages/service/index");
        activity.startActivity(intent);
    }

    @Override
    public void startUserAgreementPage(Activity activity) {
        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", "https://wx.autoservice.example/vue/wx/pages/_login/agreement");
        activity.startActivity(intent);
        ActivityAnimUtil.overrideTransition(pushLeftInAnim, pushLeftOutAnim);
    }


    @Override
    public void startScanPage(Activity activity) {
        Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
        // Single-shot scan: key_continuous_scan is false. The title extra sets the header text to
        // "扫描二维码".
        openCameraIntent.putExtra("key_title", "扫描二维码");
        openCameraIntent.putExtra("key_continuous_scan", false);
        activity.startActivityForResult(openCameraIntent, REQUEST_CODE_SCAN);
    }

    @Override
    public void startToAddress(Context context, String pid, String cid) {
        // The bundle asks the address-list route for the "more" address type under the
        // userInfoChooseAddress business channel.
        Bundle bundle = BundleFactory.create("addressType",
                "more", "businessChannel", "userInfoChooseAddress");
        Routers.build("tuhu://placeOrder/addressList").with(bundle).navigate(context);
    }

    @Override
    public boolean isHwLoginEnabled() {
        // Starts as false, so a null configuration, a flag of 0 or any value other than 1 all
        // return false. Only a flag of 1 defers to the brand check.
        boolean isBind = false;
        Configure configure = AppConfigHolder.configure;
        if (configure != null) {
            int input = configure.getHwlogin();
            switch (input) {
                case 0:
                    isBind = false;
                    break;
                case 1:
                    // enabled only when the device brand type reported is 2
                    isBind = ChannelHelper.getPhoneBrandType() == 2;
                    break;
                default:
                    break;
            }
        }
        return isBind;
    }

}
