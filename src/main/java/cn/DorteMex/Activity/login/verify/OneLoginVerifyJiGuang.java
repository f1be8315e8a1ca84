/*
 * Runs one-tap phone-number login through the JiGuang verification SDK, on top of
 * BaseOneLoginVerify. releaseResources starts the sequence. setDialogCallback initializes the SDK
 * if needed and pre-fetches the number, startLoginFlow may look up a cached banner URL, and
 * onPageResume installs a UI config and opens the authorization page. Results come back through
 * the loginAuth VerifyListener and the AuthPageEventListener from createLoginSettings, which
 * forward state to the OneLoginStateListener callback and to tracking. bannerUrl must be set
 * before a UI config is built, and dismissing tells the close handler whether this class closed
 * the page itself.
 */
package cn.DorteMex.Activity.login.verify;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.DorteMex.weidget.THDesignTextView;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyLoginBtClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.splitview.AEImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.support.AppContextHolder;
import app.imagecache.ImageCacheHelper;
import cn.DorteMex.ImageTarget;
import com.bumptech.glide.request.transition.Transition;

public class OneLoginVerifyJiGuang extends BaseOneLoginVerify {

    /**
     * Lottie animation for the guide strip; createGuideView passes it to the image view and also
     * fetches it through LottieCompositionFactory.fromUrl.
     */
    public static final String ANIMATION_URL = "https://v.cdn.example/image/IUXZXJVFVfqlDN19WCtfLg.zip";
    public static final String TAG = "OneLoginVerifyJiGuang";
    /**
     * Key that ImageCacheHelper uses to find a cached banner URL for this login entry.
     */
    public int loginType;
    /**
     * Set to true just before dismissLoginPage or setResultCallback closes the page, so the close
     * result in onPageResume does not also finish the host activity; that branch resets it after
     * each close.
     */
    public boolean dismissing = false;
    /**
     * Null or empty means no banner: both UI configs then show the logo, and createBannerView
     * returns null.
     */
    public String bannerUrl;

    public OneLoginVerifyJiGuang(Activity activity, int loginType, OneLoginStateListener callback) {
        super(activity, callback);
        this.loginType = loginType;
    }

    /**
     * Configures collection and monitoring switches, clears any pre-login cache, then initializes
     * with the given timeout. The wrapper forwards the SDK result unchanged and accepts a null
     * callback; setDialogCallback calls it with a 2000 timeout.
     */
    public static void initJVerification(Context context, int timeout, RequestCallback<String> callback) {
        JCollectionAuth.setAuth(context, true);
        JCollectionAuth.enableAutoWakeup(context, false);
        JVerificationInterface.setDebugMode(AppContextHolder.isDebug());
        JVerificationInterface.clearPreLoginCache();
        JVerificationInterface.enableNetworkMonitoringOptimizer(false);
        JVerificationInterface.enableHuaweiNetworkMonitoring(false);
        JVerificationInterface.init(context, timeout, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String content) {
                if (callback != null) callback.onResult(code, content);
            }
        });
    }

    @Override
    public boolean isOneKeyAvailable() {
        return JVerificationInterface.checkVerifyEnable(activity);
    }

    /**
     * Left empty; the page is configured and opened in onPageResume.
     */
    @Override
    public void prepareLoginView() {
    }

    @Override
    public void reportLoginFailure(String step, String reason) {
        // Sends a key-node event with fixed labels and the JiGuang channel tag. step names the
        // outcome ("失败", "超时" or "成功" in this class), and reason may be null, as the "成功" call in
        // createLoginSettings shows.
        OneLoginVerifyHelper.reportKeyNode(
                "预取手机号",
                step,
                "极光",
                reason,
                "a1.b145.c413.keyNode1221"
        );
    }

    /**
     * 预取号成功后拉起授权页，失败则切换到其他登录方式
     */
    @Override
    public void releaseResources() {
        // Reports a busy state before the asynchronous prefetch. The failure branch turns it off
        // directly, and the success branch turns it off through onPageResume.
        callback.onLoginStateChanged(true);
        setDialogCallback(new OneLoginVerifyJiGuang.DialogResultCallback() {
            @Override
            public void onResult(boolean success) {
                // The prefetch can finish after the activity is gone; the result is then dropped
                // and no page opens.
                if (Util.isContextInvalid(activity)) {
                    return;
                }
                if (success) {
                    startLoginFlow();
                } else {
                    // Prefetch failed: hand over to the alternative login path and clear the busy
                    // state.
                    callback.onPrivacyAccepted();
                    callback.onLoginStateChanged(false);
                }
            }
        });
    }

    /**
     * When loginType has a cached image, the banner URL is fetched first so that bannerUrl is set
     * before onPageResume builds the config. Otherwise the page opens at once and bannerUrl keeps
     * its current value.
     */
    public final void startLoginFlow() {
        if (ImageCacheHelper.hasCachedImage(loginType)) {
            // The lambda parameter shadows the field; onBannerUrlReady copies it into the field.
            ImageCacheHelper.getCachedImageUrl(loginType, bannerUrl -> onBannerUrlReady(bannerUrl));
        } else {
            onPageResume();
        }
    }

    /**
     * banner 图地址就绪后继续拉起授权页
     */
    private void onBannerUrlReady(String bannerUrl) {
        this.bannerUrl = bannerUrl;
        onPageResume();
    }

    /**
     * 拉起授权页
     */
    @Override
    public void onPageResume() {
        // Clears the busy state. The config must be installed before loginAuth so that the page
        // this call opens uses it.
        callback.onLoginStateChanged(false);
        JVerificationInterface.setCustomUIWithConfig(createUiConfig());
        // createLoginSettings turns auto-finish off, so the page stays open after a result and is
        // closed through dismissLoginPage.
        JVerificationInterface.loginAuth(activity, createLoginSettings(), new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, String operator, JSONObject object) {
                // 6000 branch, taken only when tryOneKeyLogin(true) allows it: sets the static
                // in-progress flag, clears needPrivacyCheck and passes the SDK content string to
                // callback.onLoginError.
                if (code == 6000) {
                    if (tryOneKeyLogin(true)) {
                        LoginViewConfig.isLoginInProgress = true;
                        needPrivacyCheck = false;
                        callback.onLoginError(content);
                    }
                } else if (code == 6002) {
                    // 6002 branch: if this class did not start the close (dismissing is false),
                    // the host activity is finished as well. dismissing is reset either way, so
                    // the next close is judged afresh.
                    if (!dismissing) {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    dismissing = false;
                } else {
                    // Any other code takes the failure path with an empty JSON object, so the
                    // report shows "{}" for the SDK part.
                    onLoginFailed(code, new JSONObject(), content);
                }
                Objects.toString(object);
            }
        });
    }

    public final void onLoginFailed(int code, JSONObject object, String content) {
        // Builds one reason string. For example, code 1234 with content "x" gives "本地flag为1234
        // sdk返回：{} 其他信息为：x". A null object or null content becomes empty text.
        String errorCode = "本地flag为" + code + " sdk返回：" + (object == null ? "" : object.toString()) + " 其他信息为：" + TextUtil.nullToEmpty(content);
        reportLoginFailure("失败", errorCode);
        // The page is closed and the flow handed to the alternative login only when
        // tryOneKeyLogin(true) allows it; otherwise the failure is only reported.
        if (tryOneKeyLogin(true)) {
            dismissLoginPage();
            callback.onLoginStateChanged(false);
            callback.onPrivacyAccepted();
        }
    }

    /**
     * 预取号阶段回调
     */
    @Override
    public void setDialogCallback(DialogResultCallback callback) {
        // Prefetches the number only after a successful init. Otherwise it initializes first and
        // comes back here through onInitResult.
        if (JVerificationInterface.isInitSuccess()) {
            // 5000 is the prefetch timeout. Only code 7000 reports true; any other code reports
            // false and is logged under the "超时" step with the SDK content.
            JVerificationInterface.preLogin(activity, 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String content, JSONObject object) {
                    if (code == 7000) {
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                        reportLoginFailure("超时", content);
                    }
                    Objects.toString(object);
                }
            });
        } else {
            initJVerification(activity, 2000, (i, s) -> onInitResult(callback, i, s));
        }
    }

    /**
     * Runs once after initJVerification. If the activity is destroyed, the callback is never
     * invoked. It calls back into setDialogCallback only when the code is 8000 and isInitSuccess
     * agrees, so that call reaches the preLogin branch and cannot loop; any other result reports
     * false.
     */
    private void onInitResult(DialogResultCallback callback, int code, String s) {
        if (activity.isDestroyed()) {
            return;
        }
        if (code == 8000 && JVerificationInterface.isInitSuccess()) {
            setDialogCallback(callback);
        } else {
            callback.onResult(false);
            reportLoginFailure("超时", s);// 上报初始化失败
        }
    }

    /**
     * 结束隐藏登录页
     */
    @Override
    public void dismissLoginPage() {
        // Set before the dismiss call, so that if the close result reaches onPageResume's 6002
        // branch, the host activity is not finished.
        dismissing = true;
        EventTracker.getInstance().trackNodeResult("一键登录页面", "dismissAuthActivity");
        // The dismiss outcome arrives later in the lambda; code 0 is reported as "成功" and any
        // other code as "失败".
        JVerificationInterface.dismissLoginAuthActivity(false, (code, result) -> reportDismissResult(code, result));
    }

    @Override
    public void setResultCallback(LoginResultCallback callback) {
        // Same close as dismissLoginPage, but the caller's callback also learns whether the
        // dismiss code was 0.
        dismissing = true;
        EventTracker.getInstance().trackNodeResult("一键登录页面", "dismissAuthActivity");
        JVerificationInterface.dismissLoginAuthActivity(false, (code, result) -> notifyDismissResult(callback, code, result));
    }

    public static void reportDismissResult(int code, String result) {
        // Maps code 0 to "成功" and everything else to "失败"; a null result becomes empty text.
        OneLoginVerifyHelper.reportKeyNode("一键登录页面关闭", code == 0 ? "成功" : "失败",
                "极光", TextUtil.nullToEmpty(result), "");
    }

    public static void notifyDismissResult(LoginResultCallback callback, int code, String result) {
        // A null callback only skips the notification; the key-node report is still sent.
        if (callback != null) {
            callback.onResult(code == 0);
        }
        OneLoginVerifyHelper.reportKeyNode("一键登录页面关闭", code == 0 ? "成功" : "失败",
                "极光", TextUtil.nullToEmpty(result), "");
    }

    /**
     * 新人礼包引导条，仅在实验组展示
     */
    public View createGuideView(int marginTop) {
        // Outside the experiment group no view is built and null is returned.
        if (!ABTuhuManager.getInstance().isInGroup(ABTestCode.loginGuideTestCode)) {
            return null;
        }
        RelativeLayout guideLayout = new RelativeLayout(activity);
        // The generated ids let the text view be placed with RIGHT_OF relative to the icon.
        guideLayout.setId(View.generateViewId());
        // The strip is 26 dp tall, as wide as its content and centered horizontally; marginTop is
        // in dp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, toPx(26));
        params.topMargin = DisplayUtil.dpToPx(activity, marginTop);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        guideLayout.setLayoutParams(params);
        guideLayout.setPadding(toPx(2), toPx(0), toPx(8), toPx(0));
        guideLayout.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_rectangle_red_gradation_radius_13);
        AEImageView imageView = new AEImageView(activity);
        imageView.setId(View.generateViewId());
        {
            int size = toPx(26);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            imageView.setLayoutParams(lp);
        }
        imageView.setRepeatCount(LottieDrawable.INFINITE);
        imageView.setAeUrl(ANIMATION_URL);
        imageView.setRepeatCount(LottieDrawable.INFINITE);
        {
            // 从网络加载动画资源
            LottieCompositionFactory.fromUrl(activity, ANIMATION_URL)
                    .addFailureListener(throwable -> {
                        // On a failed fetch the icon is hidden and its URL cleared, so only the
                        // text stays in the strip.
                        imageView.setVisibility(View.GONE);
                        imageView.setAeUrl(null);
                    }).addListener(composition -> {
                        // On a successful fetch the icon is shown with the loaded composition,
                        // which loops because the repeat count is INFINITE.
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setComposition(composition);
                    });
        }
        // The text sits right of the icon and is centered vertically in the 26 dp strip.
        THDesignTextView textView = new THDesignTextView(activity);
        {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            textView.setLayoutParams(lp);
        }
        textView.setTextColor(ContextCompat.getColor(activity, cn.dortemex.kf.R.color.ued_red6));
        textView.setText("登录有机会领取新人千元大礼包");
        textView.setTextAppearance(activity, cn.dortemex.kf.R.style.CN14_regular14);
        guideLayout.addView(imageView);
        guideLayout.addView(textView);
        return guideLayout;
    }

    /**
     * 其他手机号登录按钮
     */
    public View createOtherPhoneView(int marginTop, int widthDp, int heightDp) {
        // Width, height and top margin are given in dp. The listener here only feeds
        // auto-tracking; the login action comes from the JVerifyUIClickCallback passed with this
        // view in createUiConfigWithGuide.
        TextView textView = new TextView(activity);
        textView.setText("其他手机号登录");
        textView.setTextSize(16);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(activity, cn.dortemex.kf.R.color.ued_blackblue8));
        textView.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_rectangle_stroke_black_blue4_radius22);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(activity, widthDp), DisplayUtil.dpToPx(activity, heightDp));
        params.topMargin = DisplayUtil.dpToPx(activity, marginTop);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(params);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return textView;
    }

    /**
     * 更多登录方式文案
     */
    public View createMoreLoginView(int marginTop, int widthDp, int heightDp) {
        // Same sizing as the other-phone button, but with no border and no listener of its own;
        // taps reach the callback passed with it in createUiConfig.
        TextView textView = new TextView(activity);
        textView.setText("更多登录方式");
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(activity, cn.dortemex.kf.R.color.ued_blackblue8));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(activity, widthDp), DisplayUtil.dpToPx(activity, heightDp));
        params.topMargin = DisplayUtil.dpToPx(activity, marginTop);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(params);
        return textView;
    }

    public final View createBannerView(int marginTop) {
        // Without a banner URL no view is added; both UI configs base their offsets on the same
        // check.
        if (TextUtils.isEmpty(bannerUrl)) {
            return null;
        }
        // AppState.launchCount serves as the width in pixels, and the height keeps a 375:188
        // ratio, truncated. For example, 1080 gives 1080 * 188 / 375 = 541.44, so 541.
        int width = AppState.launchCount;
        int height = (int) (width * 188 / 375F);
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        int margin = DisplayUtil.dpToPx(activity, marginTop);
        ((RelativeLayout.LayoutParams) params).setMargins(0, margin, 0, 0);
        ImageView bannerView = new ImageView(activity);
        // A plain load fills the view. A second load with a callback, in low-quality mode,
        // replaces the drawable when ready, or loads a fixed default banner if it fails.
        GlideImageLoader.withActivity(activity).loadSimple(bannerUrl, bannerView);
        GlideImageLoader.createForActivity(activity)
                .setLowQualityMode(true)
                .loadDrawableWithCallback(bannerUrl, false, new ImageTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        bannerView.setImageDrawable(drawable);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        String defaultBanner = "https://img3.cdn.example/ich3qZYfh8xwEJNo6t7YWw_w1125_h564.jpg";
                        GlideImageLoader.withActivity(activity).loadSimple(defaultBanner, bannerView);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        bannerView.setLayoutParams(params);
        bannerView.setOnClickListener(this::onBannerClick);
        // Reports an exposure every time a UI config is built with a banner, because each builder
        // calls this method.
        callback.onLoginResult(true, "login_banner", "a1.b145.c2457.showElement5959");
        return bannerView;
    }

    @SensorsDataInstrumented
    private void onBannerClick(View view) {
        // The click is reported with false and the click track id, matching the exposure call in
        // createBannerView.
        callback.onLoginResult(false, "login_banner", "a1.b145.c2457.clickElement5959");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final int toPx(int dp) {
        // Converts dp to px for the current activity; the guide strip uses it for its fixed sizes.
        return DisplayUtil.dpToPx(activity, dp);
    }

    public final SpannableStringBuilder buildPrivacyText(Activity activity, List<PrivacyBean> list) {
        // A null or empty list gives an empty builder, without the lead text.
        if (list == null || list.isEmpty()) return new SpannableStringBuilder();
        String dialogTopStr = activity.getString(cn.DorteMex.android.R.string.login_privacy_tip_dialog_start);
        SpannableStringBuilder builder = new SpannableStringBuilder(dialogTopStr);
        for (PrivacyBean bean : list) {
            // Entries with no name are skipped and get neither text nor link.
            if (bean == null || TextUtils.isEmpty(bean.getName())) continue;
            String policyName = new StringBuilder(" 《").append(bean.getName()).append("》 ").toString();
            String policyUrl = bean.getUrl();
            // start is read before the append, so the span covers the whole " 《name》 " piece,
            // spaces included. For example, after a 10-char prefix the name "AB" spans 10 to 16.
            int start = builder.toString().length();
            int end = start + policyName.length();
            builder.append(policyName);
            builder.setSpan(new UrlClickableSpan(activity, policyUrl), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Layout with the guide strip; all offsets are in dp from the top. Example at 700 dp height,
     * no banner, in the guide group: logoMargin 44 + 88 + 76 = 208, contentTop 164, guideMargin
     * 178, contentTop 192, number at 224, slogan at 256, login button at 256 + 14 + 48 - 24 = 294,
     * other-phone at 350, privacy at 418.
     */
    public final JVerifyUIConfig createUiConfigWithGuide() {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int screenWidthDp = DisplayUtil.pxToDp(activity, screenWidth);
        int screenHeightDp = DisplayUtil.pxToDp(activity, screenHeight);
        int logBtnWidth = screenWidthDp - 64;
        int logoOffsetY;
        int sloganAndLogBtnMarginDynamic;
        // Screens 640 dp tall or less get a smaller logo offset and less space between slogan and
        // button.
        if (screenHeightDp <= 640) {
            logoOffsetY = 44;
            sloganAndLogBtnMarginDynamic = 32;
        } else {
            logoOffsetY = 88;
            sloganAndLogBtnMarginDynamic = 48;
        }

        // 各控件纵向偏移（dp），自上而下依次累加
        int uiNavHeight = 44;
        int logoHeight = 76;
        int logoMargin = uiNavHeight + logoOffsetY + logoHeight;

        int imageAreaHeight;
        int bannerMarginTop;
        boolean hasBanner;
        if (!TextUtils.isEmpty(bannerUrl)) {
            // With a banner, the area is the banner's px height in dp, plus 7 top margin and a 12
            // gap. At 2x density and a width of 750 px that is 188 + 19 = 207, and logoMargin is
            // dropped.
            imageAreaHeight = DisplayUtil.pxToDp(activity, (int) (AppState.launchCount * 188 / 375F)) + 7 + 12;
            logoMargin = 0;
            bannerMarginTop = 7;
            hasBanner = true;
        } else {
            bannerMarginTop = 0;
            imageAreaHeight = 0;
            hasBanner = false;
        }
        // Takes the banner area or the logo block, whichever applies, and subtracts the 44 dp nav
        // height.
        int contentTop = (hasBanner ? imageAreaHeight : logoMargin) - uiNavHeight;
        int guideMargin = contentTop + 14;
        int guideHeight;
        // The guide strip only takes space when there is no banner and the user is in the
        // experiment group; createGuideView makes the same group check.
        if (!hasBanner && ABTuhuManager.getInstance().isInGroup(ABTestCode.loginGuideTestCode)) {
            guideHeight = 32;
        } else {
            guideHeight = 0;
        }
        contentTop += 28;
        int numberOffsetY = contentTop + guideHeight;
        int sloganMargin = numberOffsetY + 32;
        // When the guide is shown, half the slogan-to-button spacing is removed, so 48 becomes 24
        // on tall screens and 32 becomes 16 on short ones.
        int logBtnOffsetY = sloganMargin + 14 + sloganAndLogBtnMarginDynamic - (guideHeight > 0 ? sloganAndLogBtnMarginDynamic / 2 : 0);
        int logBtnHeight = 44;
        int otherPhoneHeight = 44;
        int otherPhoneMargin = logBtnOffsetY + logBtnHeight + 12;
        int privacyTopOffsetY = otherPhoneMargin + otherPhoneHeight + 24;
        int privacyOffsetX = 32;
        int privacyTextSize = 12;
        int privacyCheckboxSize = 24;
        int navHeight = 44;

        // The three agreements listed on the page; the login action listener receives a list, and
        // buildPrivacyText turns it into the dialog's links.
        ArrayList<PrivacyBean> privacyBeanList = new ArrayList<>();
        privacyBeanList.add(new PrivacyBean("星驰用户协议", "https://wx.shop.example/vue/wx/pages/_login/agreement", " "));
        privacyBeanList.add(new PrivacyBean("隐私协议", "https://m.shop.example/user/privacy/privacyAgreement", " "));
        privacyBeanList.add(new PrivacyBean("星驰用户账号信息管理规则", "https://m.shop.example/user/privacy/rules.html", " "));
        // Back button for the SDK's agreement pages, 50 x 44 dp.
        ImageView navBackView = new ImageView(activity);
        navBackView.setImageResource(cmbapi.R.drawable.back);
        navBackView.setScaleType(ImageView.ScaleType.CENTER);
        navBackView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(activity, 50.0F), DisplayUtil.dpToPx(activity, 44.0F)));

        // The hint toast is disabled. Tapping login goes through the login action listener to
        // showPrivacyDialog, whose agree button calls login() on the SDK callback. setPrivacyState
        // reuses privacyChecked, which events 6 and 7 update.
        return new JVerifyUIConfig.Builder()
                .setStatusBarTransparent(true)
                .setStatusBarDarkMode(false)
                .setVirtualButtonTransparent(true)
                .setNavColor(Color.WHITE) //导航栏颜色
                .setNavTransparent(true)
                .setNavReturnImgPath(LoginViewConfig.closeIconName) //返回按钮图标
                .setNavReturnBtnWidth(navHeight)
                .setNavReturnBtnHeight(navHeight)
                .setNavReturnBtnOffsetX(12)
                .setNavHidden(false)
                .setLogoWidth(logoHeight)
                .setLogoHeight(logoHeight)
                .setLogoOffsetY(logoOffsetY)
                .setLogoImgPath(LoginViewConfig.logoName) //logo图标
                .setLogoHidden(hasBanner)//隐藏logo
                .setNumberColor(0xFF101C28)
                .setNumberSize(24)
                .setNumFieldOffsetY(numberOffsetY)
                .setNumberTextBold(true)
                .setLogBtnWidth(logBtnWidth)
                .setLogBtnHeight(logBtnHeight)
                .setLogBtnOffsetY(logBtnOffsetY)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(16)
                .setLogBtnTextBold(true)
                .setLogBtnImgPath(LoginViewConfig.gradientButtonBgName)//登录按钮背景图路径
                .setPrivacyTopOffsetY(privacyTopOffsetY)
                .setPrivacyOffsetX(privacyOffsetX)
                .setAppPrivacyColor(Color.parseColor("#8C8C8C"), Color.parseColor("#FF3296FA"))
                .setPrivacyText("同意", "")
                .setPrivacyTextSize(privacyTextSize)
                .setPrivacyTextWidth(logBtnWidth)
                .setCheckedImgPath(LoginViewConfig.privacyCheckedIconName)
                .setUncheckedImgPath(LoginViewConfig.privacyUncheckedIconName)
                .setPrivacyCheckboxSize(privacyCheckboxSize)
                .setPrivacyCheckboxInCenter(false)
                .setPrivacyState(privacyChecked)
                .setPrivacyWithBookTitleMark(true)
                .enableHintToast(false, Toast.makeText(activity, "请勾选同意运营商认证服务条款、《星驰用户协议》 《隐私政策》", Toast.LENGTH_SHORT))
                .setPrivacyNameAndUrlBeanList(privacyBeanList)
                .setPrivacyNavColor(Color.WHITE)
                .setPrivacyNavTitleTextColor(Color.BLACK)
                .setPrivacyNavReturnBtn(navBackView)
                .setAppPrivacyNavTitle1("星驰用户协议")
                .setAppPrivacyNavTitle2("隐私协议")
                .setPrivacyStatusBarDarkMode(false)
                .setPrivacyStatusBarTransparent(true)
                .setLoginActionListener((context, activity, privacyBeanList1, jVerifyLoginBtClickCallback) -> showPrivacyDialog(context, activity, privacyBeanList1, jVerifyLoginBtClickCallback))
                .setSloganTextColor(0xFFBFBFBF)
                .setSloganOffsetY(sloganMargin)
                .setSloganTextSize(10)
                .addCustomView(createOtherPhoneView(otherPhoneMargin, logBtnWidth, otherPhoneHeight), false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Ignores taps that come too fast after the previous one.
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        // Dismisses and hands over to the alternative login only when
                        // tryOneKeyLogin(false) allows it and needPrivacyCheck is still set; the
                        // 6000 branch of onPageResume clears that flag.
                        if (tryOneKeyLogin(false)) {
                            if (needPrivacyCheck) {
                                TrackUtil.reportClickElementExtra("login_otherphone", null, null, "其他手机号登录");
                                dismissLoginPage();
                                callback.onPrivacyAccepted();
                            }
                        }
                    }
                })
                .addCustomView(createBannerView(bannerMarginTop), false, (context, view) -> {
                })
                .addCustomView(createGuideView(guideMargin), false, (context, view) -> {
                })
                .addCustomView(createBottomLayout(), false, (context, view) -> {
                })
                .addCustomView(createLoginIconView(true), false, (context, view) -> declineAndLogin(context))
                .addCustomView(createLoginIconView(false), false, (context, view) -> agreeAndLogin(context))
                .build();
    }

    /**
     * Layout without the guide strip, in dp from the top. Example at 800 dp height, no banner:
     * image area 188 (the logo height), number at 196, slogan at 196 + 29 + 12 = 237, login button
     * at 237 + 20 + 48 = 305, more-login at 305 + 44 + 12 = 361.
     */
    public final JVerifyUIConfig createUiConfig() {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int screenWidthDp = DisplayUtil.pxToDp(activity, screenWidth);
        int screenHeightDp = DisplayUtil.pxToDp(activity, screenHeight);
        DeviceUtil.getNavigationBarHeight(activity);
        int logBtnMargin = 48;
        int logBtnWidth = screenWidthDp - 48;
        // Screens 640 dp tall or less get 32 dp instead of 48 between slogan and button.
        if (screenHeightDp <= 640) {
            logBtnMargin = 32;
        }
        int imageAreaHeight;
        boolean hasBanner;
        int logoHeight;
        if (!TextUtils.isEmpty(bannerUrl)) {
            // With a banner, the area is its px height in dp, and setLogoHidden hides the 375 x
            // 188 logo image.
            imageAreaHeight = DisplayUtil.pxToDp(activity, (int) (AppState.launchCount * 188 / 375F));
            hasBanner = true;
            logoHeight = 0;
        } else {
            imageAreaHeight = 0;
            hasBanner = false;
            logoHeight = 188;
        }
        if (!hasBanner) {
            imageAreaHeight = logoHeight;
        }
        // 各控件纵向偏移（dp），自上而下依次累加
        int logoMarginTop = imageAreaHeight + 8;
        int sloganOffsetY = logoMarginTop + 29 + 12;
        int logBtnOffsetY = sloganOffsetY + 20 + logBtnMargin;
        int moreLoginMargin = logBtnOffsetY + 44 + 12;
        // The privacy block is anchored to the bottom, not placed after the button. At 800 dp it
        // sits at 800 - 56 - 60 = 684.
        screenHeightDp -= 56;
        int privacyTopOffsetY = screenHeightDp - 60;
        int navHeight = 44;
        int logBtnHeight = 44;
        int phoneLoginHeight = 44;
        int privacyOffsetX = 24;
        int privacyTextSize = 12;
        int privacyCheckboxSize = 24;
        int sloganTextSize = 12;
        int sloganTextColor = 0xFF98A2B3;

        ArrayList<PrivacyBean> privacyBeanList = new ArrayList<>();
        privacyBeanList.add(new PrivacyBean("星驰用户协议", "https://wx.shop.example/vue/wx/pages/_login/agreement", " "));
        privacyBeanList.add(new PrivacyBean("隐私协议", "https://m.shop.example/user/privacy/privacyAgreement", " "));
        privacyBeanList.add(new PrivacyBean("星驰用户账号信息管理规则", "https://m.shop.example/user/privacy/rules.html", " "));
        ImageView navBackView = new ImageView(activity);
        navBackView.setImageResource(cmbapi.R.drawable.back);
        navBackView.setScaleType(ImageView.ScaleType.CENTER);
        navBackView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(activity, 50.0F), DisplayUtil.dpToPx(activity, 44.0F)));
        // Same agreement list, back view and dialog flow as createUiConfigWithGuide, but with the
        // gray close icon, the full-width logo image, a larger number, its own privacy wording and
        // showPrivacyDialogCompat.
        return new JVerifyUIConfig.Builder()
                .setStatusBarTransparent(true)
                .setStatusBarDarkMode(false)
                .setVirtualButtonTransparent(true)
                .setNavColor(Color.WHITE) //导航栏颜色
                .setNavTransparent(true)
                .setNavReturnImgPath(LoginViewConfig.closeGrayIconName) //返回按钮图标
                .setNavReturnBtnWidth(44)
                .setNavReturnBtnHeight(navHeight)
                .setNavReturnBtnOffsetX(12)
                .setNavHidden(false)
                .setLogoWidth(375)
                .setLogoHeight(188)
                .setLogoOffsetY(0)
                .setLogoImgPath(LoginViewConfig.logoImageName) //logo图标
                .setLogoHidden(hasBanner)//隐藏logo
                .setNumberColor(0xFF101C28)
                .setNumberSize(29)
                .setNumFieldOffsetY(logoMarginTop)
                .setNumberTextBold(true)
                .setLogBtnWidth(logBtnWidth)
                .setLogBtnHeight(logBtnHeight)
                .setLogBtnOffsetY(logBtnOffsetY)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(16)
                .setLogBtnTextBold(true)
                .setLogBtnImgPath(LoginViewConfig.smallButtonBgName)//登录按钮背景图路径
                .setPrivacyTopOffsetY(privacyTopOffsetY)
                .setPrivacyOffsetX(privacyOffsetX)
                .setAppPrivacyColor(Color.parseColor("#8C8C8C"), Color.parseColor("#FF3296FA"))
                .setPrivacyText("同意", "，并使用本机号码登录")
                .setPrivacyTextSize(privacyTextSize)
                .setPrivacyTextWidth(logBtnWidth)
                .setCheckedImgPath(LoginViewConfig.privacyCheckedIconName)
                .setUncheckedImgPath(LoginViewConfig.privacyUncheckedIconName)
                .setPrivacyCheckboxSize(privacyCheckboxSize)
                .setPrivacyCheckboxInCenter(false)
                .setPrivacyState(privacyChecked)
                .setPrivacyWithBookTitleMark(true)
                .enableHintToast(false, Toast.makeText(activity, "请勾选同意运营商认证服务条款、《星驰用户协议》和《隐私政策》", Toast.LENGTH_SHORT))
                .setPrivacyNameAndUrlBeanList(privacyBeanList)
                .setPrivacyNavColor(Color.WHITE)
                .setPrivacyNavTitleTextColor(Color.BLACK)
                .setPrivacyNavReturnBtn(navBackView)
                .setAppPrivacyNavTitle1("星驰用户协议")
                .setAppPrivacyNavTitle2("隐私协议")
                .setPrivacyStatusBarDarkMode(false)
                .setPrivacyStatusBarTransparent(true)
                .setLoginActionListener((context, activity, privacyBeanList1, jVerifyLoginBtClickCallback) -> showPrivacyDialogCompat(context, activity, privacyBeanList1, jVerifyLoginBtClickCallback))
                .setSloganTextColor(sloganTextColor)
                .setSloganOffsetY(sloganOffsetY)
                .setSloganTextSize(sloganTextSize)
                .addCustomView(createMoreLoginView(moreLoginMargin, logBtnWidth, phoneLoginHeight), false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Ignores taps that come too fast after the previous one.
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        // Same rule as the other-phone button: it proceeds only when
                        // tryOneKeyLogin(false) allows it and needPrivacyCheck is still set.
                        if (tryOneKeyLogin(false)) {
                            if (needPrivacyCheck) {
                                TrackUtil.reportClickElementExtra("login_otherphone", null, null, "其他手机号登录");
                                dismissLoginPage();
                                callback.onPrivacyAccepted();
                            }
                        }
                    }
                })
                .addCustomView(createBannerView(0), false, (context, view) -> {
                })
                .build();
    }

    /**
     * Dialog listing the SDK's agreements as links. Only the agree button goes on, by calling
     * login() on the SDK callback; "不同意" runs an empty listener. Tapping outside does not cancel
     * it.
     */
    private void showPrivacyDialog(
            Context context, Activity activity, List<PrivacyBean> list,
            final JVerifyLoginBtClickCallback jVerifyLoginBtClickCallback) {
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(activity);
        builder.title = activity.getString(cn.DorteMex.android.R.string.login_privacy_tip_dialog_title);
        builder.content = buildPrivacyText(activity, list);
        builder.isShowClose = true;
        builder.style = 1;
        builder.firstButtonText = "不同意";
        builder.firstButtonClickListener = dialog -> {
        };
        THDesignAlertDialog mDialog = builder
                .setSecondButton("同意并登录", dialog -> jVerifyLoginBtClickCallback.login(), true)
                .create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Same dialog as showPrivacyDialog; createUiConfig uses this one.
     */
    private void showPrivacyDialogCompat(
            Context context, Activity activity, List<PrivacyBean> list,
            final JVerifyLoginBtClickCallback jVerifyLoginBtClickCallback) {
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(activity);
        builder.title = activity.getString(cn.DorteMex.android.R.string.login_privacy_tip_dialog_title);
        builder.content = buildPrivacyText(activity, list);
        builder.isShowClose = true;
        builder.style = 1;
        builder.firstButtonText = "不同意";
        builder.firstButtonClickListener = dialog -> {
        };
        THDesignAlertDialog mDialog = builder
                .setSecondButton("同意并登录", dialog -> jVerifyLoginBtClickCallback.login(), true)
                .create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Auto-finish is off, so closing the page is left to dismissLoginPage and the 6002 branch in
     * onPageResume; 15000 is the login timeout. The event listener maps page events onto shared
     * fields and callbacks.
     */
    public final LoginSettings createLoginSettings() {
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(false);
        settings.setTimeout(15000);
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int code, String s) {
                EventTracker tracker;
                switch (code) {
                    // Code 1 clears loginSucceeded and tracks the page as closed.
                    case 1:
                        loginSucceeded = false;
                        tracker = EventTracker.getInstance();
                        tracker.trackNodeResult("一键登录页面", "onEvent关闭授权页面");
                        break;
                    case 2:
                        // Code 2 sets loginSucceeded. If the activity became invalid meanwhile,
                        // the page is closed at once and isFirstLaunch is set. Otherwise it is
                        // reported as "成功", and the listener gets onLoginStateChanged(false) and
                        // then onLoginSuccess.
                        loginSucceeded = true;
                        if (Util.isContextInvalid(activity)) {
                            tracker = EventTracker.getInstance();
                            tracker.trackNodeResult("一键登录页面", "onEvent拉起授权页面后即调用关闭");
                            dismissLoginPage();
                            LoginViewConfig.isFirstLaunch = true;
                        } else {
                            tracker = EventTracker.getInstance();
                            tracker.trackNodeResult("一键登录页面", "onEvent拉起授权页面");
                            LoginViewConfig.isPrivacyChecked = true;
                            reportLoginFailure("成功", null);
                            callback.onLoginStateChanged(false);
                            callback.onLoginSuccess();
                        }
                        break;
                    case 7: // 未选中隐私协议
                    case 6:
                        // Codes 6 and 7 share one path. privacyChecked becomes true only for 6,
                        // and the next UI config feeds it back through setPrivacyState; the status
                        // is tracked as check or uncheck.
                        privacyChecked = code == 6;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("status", code == 6 ? "check" : "uncheck");
                            TrackUtil.reportClickElementObject("login_privacy_check", jsonObject);
                        } catch (JSONException e) {
                            DTReportAPI.s(e, null);
                            e.printStackTrace();
                        }
                        break;
                    case 8:
                        // Code 8 marks the flow busy and tracks a one-tap login click; any
                        // exception while building the event is reported and swallowed.
                        callback.onLoginStateChanged(true);
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("type", "极光");
                            properties.put("reason", "一键登录");
                            properties.put("track_id", "a1.b145.c409.clickElement");
                            TrackUtil.reportClickElementObject("login_onelogin", properties);
                        } catch (Exception e) {
                            DTReportAPI.s(e, null);
                            e.printStackTrace();
                        }
                        break;
                    // All other event codes are ignored.
                    default:
                        break;
                }
            }
        });
        return settings;
    }
}
