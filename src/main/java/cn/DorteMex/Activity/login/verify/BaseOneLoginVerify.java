/*
 * Abstract base for a one-key (carrier gateway) login page: subclasses implement the SDK-specific
 * steps, while this class keeps the host activity, the state listener and the intent extras. It
 * also builds the extra views placed on the auth page and the privacy-consent dialog. An agree or
 * decline click enters agreeAndLogin or declineAndLogin. Those first verify the host through
 * tryOneKeyLogin, then check consent, possibly showing the dialog, and finally clear
 * LoginViewConfig.isLoginInProgress and notify the listener. Both layout builders write the shared
 * bottomHeight, and privacyText is built once and reused.
 */
package cn.DorteMex.Activity.login.verify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.weidget.THDesignBadgeView;
import cn.DorteMex.weidget.THDesignDialog;
import cn.DorteMex.weidget.THDesignTextView;
import cn.jiguang.verifysdk.CtLoginActivity;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ab.ABTuhuManager;

import dimen.DimenUtil;

import config.AppConfigHolder;

/**
 * 一键登录实现基类。
 */
public abstract class BaseOneLoginVerify {

    public static final String LOG_TAG = "OneLoginVerify";
    public Activity activity;
    /**
     * Taken from DeviceUtil at construction and subtracted in the dp arithmetic that positions the
     * bottom views.
     */
    public int statusBarHeight = 0;
    /**
     * This class only reads the flag: checkPrivacyAgreement returns it as-is, so whatever sets it
     * decides whether consent counts as given.
     */
    public boolean privacyChecked = false;
    /**
     * Only read here, through isLoginSucceeded.
     */
    public boolean loginSucceeded = false;
    /**
     * Notified by agreeAndLogin, declineAndLogin and their dialog listeners.
     */
    @NonNull
    public final OneLoginStateListener callback;
    /**
     * Copied from the host intent once and forwarded to LoginActivity on fallback. It may be null
     * when the intent has no extras.
     */
    public Bundle extras;
    /**
     * Built lazily by showPrivacyDialog and never rebuilt once non-null, so a later config string
     * is ignored for this instance.
     */
    public SpannableStringBuilder privacyText;
    /**
     * Height of the bottom area in dp. Both createLoginIconView and createBottomLayout overwrite
     * it with 128 or 150, and they pick the same value for the same screen.
     */
    public int bottomHeight = 150;
    /**
     * When false, agreeAndLogin and declineAndLogin skip the consent check and notify no listener.
     */
    public boolean needPrivacyCheck = true;

    /**
     * The activity must be non-null here, because its intent is read at once even though later
     * methods null-check the field.
     */
    public BaseOneLoginVerify(Activity activity, @NonNull OneLoginStateListener callback) {
        this.activity = activity;
        this.callback = callback;
        Intent intent = activity.getIntent();
        extras = intent.getExtras();
        statusBarHeight = DeviceUtil.getStatusBarHeight(activity);
    }

    /**
     * 准备一键登录界面
     */
    public abstract void prepareLoginView();

    /**
     * 判断一键登录状态
     *
     * @return 是否可以
     */
    public abstract boolean isOneKeyAvailable();

    /**
     * 保存登录成功或者失败的回调。
     *
     * @param callback 回调方法
     */
    public abstract void setResultCallback(LoginResultCallback callback);

    /**
     * 设置登录相关弹框的回调
     *
     * @param callback 回调接口
     */
    public abstract void setDialogCallback(DialogResultCallback callback);

    /**
     * 处理两段文本信息
     */
    public abstract void reportLoginFailure(String code, String message);

    /**
     * 登录结果的回调接口
     */
    public interface LoginResultCallback {
        void onResult(boolean success);
    }

    /**
     * 弹窗的回调接口
     */
    public interface DialogResultCallback {
        void onResult(boolean dismiss);
    }

    /**
     * 释放一键登录页面
     */
    public abstract void releaseResources();

    /**
     * 隐藏一键登录页面
     */
    public abstract void dismissLoginPage();

    /**
     * Hook for the host's resume event. Each subclass decides what to refresh.
     */
    public abstract void onPageResume();

    /**
     * 宿主页面正常时返回 true；否则降级处理（已登录则结束页面，未登录则跳转验证码登录）并返回 false
     */
    public boolean tryOneKeyLogin(boolean showToast) {
        if (activity != null) {
            Util.isContextInvalid(activity);
        }
        // A usable host returns true at once. Everything below is the fallback path, which always
        // ends by returning false.
        if (activity != null && !Util.isContextInvalid(activity)) {
            return true;
        }
        EventTracker.getInstance().logEvent("一键登录页面",
                "宿主页面状态异常降级 登录状态：" + UserUtil.getInstance().isLoggedIn());
        try {
            // Already logged in: showLoginSuccessTip becomes the result callback, then the host
            // closes.
            if (UserUtil.sInstance.isLoggedIn()) {
                setResultCallback(b -> showLoginSuccessTip(b));
                if (activity != null) {
                    activity.finish();
                }
            } else {
                // Not logged in: the auth page is hidden, the host is finished, and LoginActivity
                // is started from the current top activity with the saved extras plus
                // onlyCodeLogin set to "1".
                dismissLoginPage();
                if (activity != null) {
                    activity.finish();
                }
                Activity topActivity = ActivityStack.getInstance().getTopActivityRef();
                if (topActivity != null) {
                    topActivity.getLocalClassName();
                    Intent intent = new Intent(topActivity, LoginActivity.class);
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    intent.putExtra("onlyCodeLogin", "1");
                    topActivity.startActivity(intent);
                    if (showToast) {
                        NotifyMsgHelper.showToast(topActivity, "登录失败，请重试");
                    }
                }
            }
        } catch (Exception e) {
            // A fallback failure is reported and logged, not rethrown. The caller still receives
            // false.
            DTReportAPI.reportException(e, null);
            e.getMessage();
            EventTracker.getInstance().logEvent("一键登录页面", "降级时异常：" + e.getMessage());
        }
        return false;
    }

    /**
     * 创建授权登录控件
     */
    public View createLoginIconView(boolean isWeChat) {
        // Screen height in dp, counting the navigation bar. For example, 1920 px plus 0 px at
        // density 3 gives 640 dp, which takes the compact branch below.
        int screenHeightPixels = activity.getResources().getDisplayMetrics().heightPixels;
        int navigationBarHeight = DeviceUtil.getNavigationBarHeight(activity);
        int screenHeight = DisplayUtil.pxToDp(activity, (screenHeightPixels + navigationBarHeight));

        int bottomMargin = 32;
        // At 640 dp or less the margin is 16 dp and bottomHeight is 128. Otherwise the margin is
        // 32 dp and bottomHeight is 150.
        if (screenHeight <= 640) {
            bottomMargin = 16;
            bottomHeight = 128;
        } else {
            bottomHeight = 150;
        }

        int widthIcon = DisplayUtil.dp2px(activity, 40.0F);
        int heightIcon = DisplayUtil.dp2px(activity, 40.0F);
        // The icon sits 30 dp below the top of createBottomLayout's area. For example, 800 - 150 -
        // 32 - 32 - 24 (status bar) + 30 = 592 dp, which is then converted to px.
        int topIcon = DisplayUtil.dp2px(activity, screenHeight - bottomHeight - bottomMargin - bottomMargin - statusBarHeight + 30);

        // The WeChat icon ends 20 dp left of AppState.launchCount / 2 and the other icon starts 20
        // dp right of it, so the two are mirrored around that value.
        int leftIcon = isWeChat
                ? (AppState.launchCount / 2) - widthIcon - DisplayUtil.dp2px(activity, 20.0F)
                : (AppState.launchCount / 2) + DisplayUtil.dp2px(activity, 20.0F);
        int rightIcon = 0;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthIcon, heightIcon);
        params.setMargins(leftIcon, topIcon, rightIcon, 0);

        View iconView = new View(activity);
        //调试颜色
        iconView.setBackgroundColor(ColorUtil.parseColor("#00ff0020",0));
        iconView.setLayoutParams(params);
        // The distinct Sensors view IDs let analytics tell the two icon taps apart.
        if (isWeChat) {
            SensorsDataAPI.sharedInstance().setViewID(iconView, "login_weixin");
        } else {
            SensorsDataAPI.sharedInstance().setViewID(iconView, "login_qq");
        }
        return iconView;
    }

    /**
     * 创建授权登录底部布局
     */
    public View createBottomLayout() {
        int screenHeightPixels = activity.getResources().getDisplayMetrics().heightPixels;
        int navigationBarHeight = DeviceUtil.getNavigationBarHeight(activity);
        int screenHeight = DisplayUtil.pxToDp(activity, (screenHeightPixels + navigationBarHeight));

        View bottomLayout = LayoutInflater.from(activity).inflate(R
                .layout.layout_other_onelogin, null);

        // For users in this AB group, the agreement text is replaced by two resource strings
        // joined with a newline. The null check tolerates a layout without that view.
        if (ABTuhuManager.getInstance().isInGroup(ABTestCode.loginGuideTestCode)) {
            THDesignTextView tvOneLoginRightTitle = bottomLayout.findViewById(R.id.tv_onelogin_bottom_agreement);
            String rightTitle = activity.getResources().getString(R.string.login_bottom_agreement_use) + "\n" + activity.getResources().getString(R.string.login_bottom_rights);
            if (null != tvOneLoginRightTitle) {
                tvOneLoginRightTitle.setText(rightTitle);
            }
        }


        int bottomMargin = 32;
        if (screenHeight <= 640) {
            bottomMargin = 16;
            bottomHeight = 128;
        } else {
            bottomHeight = 150;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(activity, bottomHeight));
        // Top margin = screenHeight - bottomHeight - 2 * margin - statusBarHeight. For example,
        // 800 - 150 - 64 - 24 = 562 dp, and the icon views land 30 dp lower.
        params.setMargins(0, DisplayUtil.dp2px(activity, screenHeight - bottomHeight - bottomMargin - bottomMargin - statusBarHeight), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomLayout.setLayoutParams(params);

        LinearLayout llWeixin = bottomLayout.findViewById(R.id.ll_weixin);
        LinearLayout llQq = bottomLayout.findViewById(R.id.ll_qq);
        THDesignBadgeView thDesignBadgeView = bottomLayout.findViewById(R.id.badge_last_login);
        // The cast assumes the badge's parent is a RelativeLayout, which the ALIGN_LEFT rules
        // below also need.
        RelativeLayout.LayoutParams badgeLayoutParams = (RelativeLayout.LayoutParams) thDesignBadgeView.getLayoutParams();
        badgeLayoutParams.leftMargin = DimenUtil.dp2px(32.0F);
        // A stored 5 places the last-login badge over WeChat with a 32 dp margin. A stored 4
        // places it over QQ with a 112 dp margin. Any other value, including the default 0, hides
        // the badge.
        int lastLoginType = SpUtil.getInt("lastLoginType", 0);
        if (lastLoginType == 5) {
            //微信
            thDesignBadgeView.setVisibility(View.VISIBLE);
            badgeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, llWeixin.getId());
            thDesignBadgeView.setLayoutParams(badgeLayoutParams);
        } else if (lastLoginType == 4) {
            //QQ
            thDesignBadgeView.setVisibility(View.VISIBLE);
            badgeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, llQq.getId());
            badgeLayoutParams.leftMargin = DimenUtil.dp2px(112.0F);
            thDesignBadgeView.setLayoutParams(badgeLayoutParams);
        } else {
            thDesignBadgeView.setVisibility(View.GONE);
        }
        return bottomLayout;
    }

    /**
     * 未勾选隐私协议时，尝试弹出隐私协议对话框
     *
     * @return 是否同意
     */
    public final boolean checkPrivacyAgreement(Context context, DialogInterface.OnCancelListener cancelListener) {
        // When consent is already recorded, this returns true without any UI.
        if (!privacyChecked) {

            // The dialog needs an SDK auth activity as its host. If the given context is not one,
            // the top activity is used when it is one, and otherwise context becomes null.
            if (!(context instanceof CtLoginActivity || context instanceof GenLoginAuthActivity)) {
                // 极光没有拿到当前Activity信息时，在这里获取当前Activity的信息
                Object topActivity = ActivityStack.getInstance().getTopActivityRef();
                context = (topActivity instanceof CtLoginActivity
                        || topActivity instanceof GenLoginAuthActivity)
                        ? (Context) topActivity
                        : null;
            }

            String privacyPolicyMarkSetting = AppConfigHolder.INSTANCE.getPrivacyPolicyMarkSetting();
            // A toast is the fallback when there is no host, the configured HTML is empty, or
            // showPrivacyDialog builds no text.
            if (context == null || TextUtils.isEmpty(privacyPolicyMarkSetting)
                    || !showPrivacyDialog(context, privacyPolicyMarkSetting, cancelListener)) {
                NotifyMsgHelper.showToast(TuHuApplication.getInstance(), "请勾选同意《北辰用户协议》和《隐私政策》和《北辰用户账号信息管理规则》" , false);
            }
        }
        // Showing the dialog does not change privacyChecked, so this still returns false then. The
        // user's choice arrives only through the dialog's button listener.
        return privacyChecked;
    }

    public boolean isLoginSucceeded() {
        return loginSucceeded;
    }

    private void showLoginSuccessTip(boolean b) {
        if (!b)
            NotifyMsgHelper.showToast(activity, "登录成功，关闭当前页面即可立即使用");
    }

    public void agreeAndLogin(Context context) {
        // An unusable host has already been handled by the fallback, so nothing more happens here.
        if (!tryOneKeyLogin(true)) return;

        // The listener given here becomes the dialog's agree-button handler, so pressing agree in
        // the dialog runs onPrivacyDialogCancel.
        boolean isPrivacy = needPrivacyCheck && checkPrivacyAgreement(context, dialog -> onPrivacyDialogCancel(dialog));

        // Reached only when consent was already recorded. It clears the shared in-progress flag
        // and reports a cancel.
        if (isPrivacy) {
            LoginViewConfig.isLoginInProgress = false;
            callback.onLoginCancel();
        }
    }

    private void onPrivacyDialogCancel(DialogInterface dialog) {
        LoginViewConfig.isLoginInProgress = false;
        callback.onLoginCancel();
    }

    public void declineAndLogin(Context context) {
        if (!tryOneKeyLogin(true)) return;

        // Same flow as agreeAndLogin, but both the immediate path and the dialog's agree button
        // end in onPrivacyDeclined.
        boolean isPrivacy = needPrivacyCheck && checkPrivacyAgreement(context, dialog -> onPrivacyDialogAgree(dialog));

        if (isPrivacy) {
            LoginViewConfig.isLoginInProgress = false;
            callback.onPrivacyDeclined();
        }
    }

    private void onPrivacyDialogAgree(DialogInterface dialog) {
        LoginViewConfig.isLoginInProgress = false;
        callback.onPrivacyDeclined();
    }

    public static void onDialogCancelled(DialogInterface dialogInterface) {

    }

    public static void onDialogDismissed(DialogInterface dialogInterface) {

    }

    public static void reportKeyNode(String key, String message) {

    }

    /**
     * 展示隐私协议弹窗
     *
     * @param context          上下文
     * @param privacyPolicyMarkSetting 隐私协议连接
     * @return true 已展示，false 未展示
     */
    public final boolean showPrivacyDialog(Context context, @NonNull String privacyPolicyMarkSetting, DialogInterface.OnCancelListener onCancelListener) {
        // On the first call, privacyText is built from the tip prefix plus each link text in the
        // config HTML, padded with one space per side, with a UrlClickableSpan over exactly that
        // appended range. Text outside links is dropped. For example, a 10-character prefix and a
        // 4-character link make the span cover [10, 16).
        if (privacyText == null) {

            CharSequence charSequence = Html.fromHtml(privacyPolicyMarkSetting);
            // If the HTML does not parse to a Spannable, privacyText stays null, this call returns
            // false, and the build is retried on the next call.
            if (charSequence instanceof Spannable) {
                Spannable spanned = (Spannable) charSequence;
                URLSpan[] urls = spanned.getSpans(0, charSequence.length(), URLSpan.class);
                privacyText = new SpannableStringBuilder(context.getString(R.string.login_privacy_tip_dialog_start));
                for (URLSpan url : urls) {
                    String subSequence = " " + charSequence.subSequence(spanned.getSpanStart(url), spanned.getSpanEnd(url)) + " ";
                    String linkUrl = url.getURL();
                    int length = privacyText.toString().length();
                    int end = length + subSequence.length();
                    privacyText.append(subSequence);

                    ClickableSpan clickableSpan = new UrlClickableSpan(context, linkUrl);
                    privacyText.setSpan(clickableSpan, length, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        if (privacyText == null || TextUtils.isEmpty(privacyText.toString())) {
            return false;
        }

        // The cast requires an Activity. checkPrivacyAgreement only passes the SDK auth
        // activities.
        THDesignDialog.Builder builder = new THDesignDialog.Builder((Activity) context);
        builder.title = context.getString(R.string.login_privacy_tip_dialog_title);
        builder.content = privacyText;
        builder.linkClickable = true;
        builder.gravity = Gravity.START;

        // The decline button gets DismissNoOpListener, and the caller's listener is attached to
        // the agree button. Touching outside the dialog does not dismiss it.
        Dialog dialog = builder.addButton("不同意", new DismissNoOpListener())
                .addButton(context.getString(R.string.login_btn_agree), "#FF270A", true, onCancelListener)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }

    /**
     * 隐私协议链接点击，打开网页
     */
    public static class UrlClickableSpan extends ClickableSpan {

        public Context context;
        public String url;

        public UrlClickableSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            //用于处理点击事件
            if (context != null && !Util.isContextInvalid(context)) {
                Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
                // The web page receives the link address under the "Url" extra.
                intent.putExtra("Url", url);
                context.startActivity(intent);
                ActivityAnimUtil.applyTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //用于处理 网页链接 样式
            ds.setColor(Color.parseColor("#3296FA"));   //设置颜色
            ds.setUnderlineText(false);  //去掉下划线
        }

    }
}
