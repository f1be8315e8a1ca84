/*
 * Turns each settings-screen action into navigation. Most methods build an explicit Intent (or a
 * router call) and start it, sometimes adding extras, logging a tracking event first, or
 * registering a slide animation pair. A few open web pages by passing a URL in the "Url" extra.
 * Two methods return values instead: isBindEnabled checks the loaded remote config together with
 * the ROM type, and getBindType reads the topmost activity from ActivityStack.
 */
package cn.DorteMex.Activity.setting.mvp.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.api.ApiUrls;
import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Address.MyAddressManagerActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.PersonalInfoEditUI;
import cn.DorteMex.Activity.MyPersonCenter.modifytel.ModifyPhoneActivity;
import cn.DorteMex.Activity.Settings_AboutUsActivity;
import cn.DorteMex.Activity.setting.AboutTuhuActivity;
import cn.DorteMex.Activity.setting.AccountBindActivity;
import cn.DorteMex.Activity.setting.AccountSafeActivity;
import cn.DorteMex.Activity.setting.CommonUseActivity;
import cn.DorteMex.Activity.setting.PrivacySettingActivity;
import cn.DorteMex.Activity.setting.contract.account.SettingLoginContract;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.util.ChannelConfig;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.config.ConfigHolder;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.alibaba.fastjson.JSON;

import java.util.LinkedList;

import scanner.CaptureActivity;

public class BaseAccountBindModel implements SettingLoginContract.SettingLoginApi {

    private LifecycleBinder<CommonViewEvent> view;

    /**
     * Animation resource ids used as in/out pairs. They go either to ActivityAnimUtil.set or
     * straight to overridePendingTransition, and the push-left pair is the one used throughout.
     */
    public final int enterFromBottomAnim = R.anim.in_from_bottom;//进场, 进入
    public final int exitToBottomAnim = R.anim.out_to_bottom;//离场,结束
    public final int pushLeftInAnim = R.anim.push_left_in;//动画，新页面进入
    public final int pushLeftOutAnim = R.anim.push_left_out;//动画，旧页面离开
    public final int pushRightInAnim = R.anim.push_right_in;//动画，新页面进入
    public final int pushRightOutAnim = R.anim.push_right_out;//动画，旧页面离开

    private static final int REQUEST_CODE_ONE = 0x7D1;
    private static final int REQUEST_CODE_TWO = 0x7D2;
    /**
     * Passed to startActivityForResult in initView, so the scan result reaches the caller's
     * onActivityResult under this request code.
     */
    private static final int REQUEST_CODE_SCAN = 0x7D3;
    private static final int RESULT_NONE = 0x0;

    public BaseAccountBindModel(LifecycleBinder<CommonViewEvent> view) {
        this.view = view;
    }

    /**
     * Sends the click event before navigating. It then opens address management with isFromOrder
     * false and addressType "more", registering the push-left pair before the start.
     */
    @Override
    public void openBindPage(Context context, String screenName, String eventName) {
        EventTracker2.getInstance().sendContentEventByKey(context, screenName, eventName, "personalcenter_information_click", "收货地址");
        Intent intent = new Intent(context, MyAddressManagerActivity.class);
        intent.putExtra("isFromOrder", false);
        intent.putExtra("addressType", "more");
        ActivityAnimUtil.set(pushLeftInAnim, pushLeftOutAnim);
        context.startActivity(intent);
    }

    @Override
    public void launchSettings(Activity activity) {
        // Opens a fixed page in the web view activity, which reads the address from the "Url"
        // extra.
        Intent toIntent = new Intent(activity, AutomotiveProductsWebViewUI.class);
        toIntent.putExtra("Url", "https://wx.app.example/vue/NaAppStatic/pages/service/index");
        activity.startActivity(toIntent);
    }

    @Override
    public void finishActivity(Activity activity) {
        // Opens a second fixed page in the same web view activity. The calling activity is not
        // finished here.
        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", "https://wx.app.example/vue/NaActivity/pages/home/index?id=326547F2");
        activity.startActivity(intent);
    }

    @Override
    public void openLoginPage(Context context, String screenName, String eventName) {
        // The tracking payload is a JSON object with a single "page" key, serialized with
        // toJSONString. The personal info editor is then pushed through MyCenterUtil.
        JSON json = StringUtils.newJsonObject("page", "个人信息");
        EventTracker2.getInstance().sendRawEvent(context, screenName, eventName, "personalcenter_setting_click", json.toJSONString());
        MyCenterUtil.startActivityPushLeft(context, PersonalInfoEditUI.class);
    }

    //跳转应用市场的详情页，没有应用市场时提示
    @Override
    public void showLogoutDialog(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            NotifyMsgHelper.showToastText(activity, "抱歉，你没有安装应用市场", true);
        }
    }

    @Override
    public void showBindDialog(Activity activity) {
        // Unlike openBindPage, the animation pair is registered after startActivity here.
        Intent intent = new Intent(activity, PrivacySettingActivity.class);
        activity.startActivity(intent);
        ActivityAnimUtil.set(pushLeftInAnim, pushLeftOutAnim);
    }

    @Override
    public void startPaySetting(Activity activity) {
        // The router's web view target reads the "title" and "url" keys from this bundle.
        Bundle bundle = StringUtils.newBundleTwoStrings("title", "隐私协议", "url", "https://wx.app.example/vue/wx/pages/_login/privacy");
        RouterNavigator.of(FilterRouterAtivityEnums.webViewActivity.getFormat()).dispatch(bundle).navigate(activity);
        ActivityAnimUtil.set(pushLeftInAnim, pushLeftOutAnim);
    }

    @Override
    public void openRegisterPage(Context context, String screenName, String eventName) {
        // Plain start with no extras, animation or tracking event.
        Intent intent = new Intent(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openAuthPage(Context context, String screenName, String eventName) {
        // Plain start of the about activity with no extras.
        Intent intent = new Intent(context, AboutTuhuActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Activity activity) {
        Intent toScan = new Intent(activity, CaptureActivity.class);
        // The scanner gets a title and continuous scanning turned off, so it returns after a
        // single code.
        toScan.putExtra("key_title", "扫描二维码");
        toScan.putExtra("key_continuous_scan", false);
        activity.startActivityForResult(toScan, REQUEST_CODE_SCAN);
    }

    @Override
    public void openAgreement(Activity activity, String action, String className) {
        Intent intent2 = new Intent(activity, ModifyPhoneActivity.class);
        //btn等于“去绑定”时激活绑定逻辑
        if ("去绑定".equals(action)) {
            intent2.putExtra("action", "1");
        }
        // Forwarded unchanged, including when className is null.
        intent2.putExtra("class_name", className);
        activity.startActivity(intent2);
        // Applies the push-left pair directly to this transition, so it must come right after
        // startActivity.
        activity.overridePendingTransition(pushLeftInAnim, pushLeftOutAnim);
    }

    //拨打电话
    @Override
    public void initData(Activity activity) {
        // The dialog is built, filled and shown before the listener is attached. The number is
        // dialed only from onConfirm, and cancelling does nothing.
        CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
        alertDialog.build();
        alertDialog.setContentText("确认拨打示例客服热线？");
        alertDialog.showDialog();
        alertDialog.setButtonListener(new CustomAlertDialog.ButtonListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                PhoneUtil.dialPhone(activity, "4000000000");
            }
        });
    }

    @Override
    public boolean isBindEnabled() {
        // The config can still be null, in which case the method returns false.
        Configure configure = ConfigHolder.config;
        if (configure != null) {
            int hwLogin = configure.getHwlogin();//判断是否显示绑定按钮，0：不显示，1:根据手机类型显示
            // Only hwlogin 1 combined with ROM type 2 returns true. For example, hwlogin 1 on ROM
            // type 0, or any hwlogin value other than 0 or 1, falls through to false.
            if (hwLogin == 0) {
                return false;
            } else if (hwLogin == 1 && ChannelConfig.getRomType() == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getBindType() {
        String bindType = "";
        // The cast only succeeds if getActivities returns a LinkedList. A null or empty stack
        // leaves the result as the empty string.
        LinkedList<Activity> activities = (LinkedList<Activity>) ActivityStack.getInstance().getActivities();
        if (activities != null && !activities.isEmpty()) {
            Activity activity = activities.getLast();
            // Uses the last entry of the stack list. getLocalClassName gives the class name
            // relative to the app package, so it lacks the package prefix.
            bindType = activity.getLocalClassName();
        }
        return bindType;
    }

    //关于软件
    @Override
    public void registerListeners(Activity activity) {
        Intent intent = new Intent(activity, Settings_AboutUsActivity.class);
        // The animation pair is registered before this start, matching openBindPage.
        ActivityAnimUtil.set(pushLeftInAnim, pushLeftOutAnim);
        activity.startActivity(intent);
    }

    @Override
    public void refreshUi(Activity activity) {
        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
        // Opens the agreement page in the web view activity, then registers the push-left pair.
        intent.putExtra("Url", "https://wx.app.example/vue/wx/pages/_login/agreement");
        activity.startActivity(intent);
        ActivityAnimUtil.set(pushLeftInAnim, pushLeftOutAnim);
    }

    @Override
    public void openWebPage(Context context, String screenName, String eventName) {
        // Plain start of the common-use settings activity.
        Intent intent = new Intent(context, CommonUseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void handleBack(Activity activity) {
        // Opens the account binding activity with no extras.
        Intent intent = new Intent(activity, AccountBindActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void unbindAll(Activity activity) {
        Intent intent = new Intent(activity, AutomotiveProductsWebViewUI.class);
        // The address comes from ApiUrls rather than a literal. navHidden is put as an int, so the
        // receiving screen must read it with getIntExtra.
        intent.putExtra("Url", ApiUrls.accountCancellationUrl);
        intent.putExtra("navHidden", 0);
        activity.startActivity(intent);
    }
}
