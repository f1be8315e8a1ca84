/*
 * A base fragment for the login, register and phone-binding screens: it inflates one shared
 * layout, looks up its views and leaves each screen variant to decide which sections to show
 * through abstract hooks. Phone and code input pass through two text watchers that format the
 * number, enforce length limits and switch the send-code and login buttons on and off. Every
 * action that sends a code or logs in first passes a privacy-agreement check, which either
 * proceeds at once or shows a dialog whose agree button resumes the same action. A successful code
 * send starts a countdown and sets isCodeSend, which stops the watchers from re-enabling the send
 * button until the countdown ends.
 */
package cn.DorteMex.Activity.login.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.invoice.ClearEditTextUtils;
import cn.DorteMex.Activity.login.CountryCodeActivity;
import cn.DorteMex.Activity.login.entity.CountryCodeModel;
import cn.DorteMex.Activity.login.verify.LoginViewConfig;
import cn.DorteMex.Activity.login.viewmodel.LoginViewModel;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.permission.AgreementDialog;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.PhoneValidator;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.DorteMex.weidget.THDesignBadgeView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCheckBox;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.AEImageView;

import agreement.AgreementCallback;

import config.AppConfigHolder;

import app.core.support.AppContextHolder;

import countdown.CarHistoryConverter;

import app.imagecache.ImageCacheHelper;

import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.albedor.PageTracker;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import app.share4.ShareManager;

/**
 * Subclasses supply the page type and the visibility hooks; the host activity is cast to the login
 * activity for sending codes, third-party login, registering and closing, so this fragment only
 * works inside that activity.
 */
public abstract class BaseLoginFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept public and final as a fixed tag string; no code here reads it.
     */
    public final String TAG = "TuhuLoginActivity";

    /**
     * Page type values returned by getCurrentPage(); they drive the tracking view IDs, the choice
     * of agreement dialog and the close-button behaviour. The value 3 is not defined here.
     */
    public static final int CURRENT_TYPE_CODELOGIN = 1; //验证码登录
    public static final int CURRENT_TYPE_REGISTER = 2;  //注册
    public static final int CURRENT_TYPE_BINDOHONE = 4; //绑定手机号
    public static final int CURRENT_TYPE_ONELOGIN = 5;  //一键登录
    public static final int CURRENT_TYPE_LASTLOGIN = 6; //上次登录方式

    /**
     * Length of the resend countdown: the builder gets this count with TimeUnit.SECONDS, so the
     * button shows numbers for 60 seconds.
     */
    private static final int PHONE_TIMES = 60;
    private static final String LOGIN_AE_GUIDE_BANNER_URL = "";
    /**
     * True from a successful code send until the countdown completes; while set, PhoneTextWatcher
     * and onActivityResult leave the send and login buttons alone, so the running countdown is not
     * overwritten.
     */
    private boolean isCodeSend;
    private static final String LINK_HELP = "tuhu:///enhancedWebView?url=updatePhone&pageType=second&fullScreen=1&navHidden=1";
    private LinearLayout llLoginHelpText;
    public String code;
    public String phone;
    /**
     * Compared against nationCode to decide whether the extra mainland mobile check in checkPhone
     * and checkPhoneCode applies.
     */
    private final String DEFAULT_NATION_CODE = "86";
    public CodeTextWatcher codeTextWatcher;
    public PhoneTextWatcher phoneTextWatcher;
    // 倒计时
    private CarHistoryConverter timer1;
    /**
     * Region code without the plus sign; it is changed only by onActivityResult and is read by
     * every phone length and validity check.
     */
    public String nationCode = DEFAULT_NATION_CODE;

    public IconFontTextView closeFontTextView;
    //手机号
    public ClearEditText et_phone;
    //验证码
    public ClearEditText et_code;
    //登录button
    public THDesignButtonView login_btn;
    //协议选择
    public THDesignCheckBox check_agreement_select;
    //协议较区域
    public RelativeLayout layout_regist_agreement_select;
    //协议描述
    public TextView tv_agreement_select;
    //选择区号
    public LinearLayout layout_country_code;
    //显示区号
    private TextView tv_country_code;
    //微信
    public ImageView weixinLogin;
    //qq
    public ImageView qqLogin;
    //退出登录按钮
    public LinearLayout login_close_layout;
    //发送验证码
    private THDesignTextView verificat_btn;
    //发送验证码频率过快
    private TextView tv_frequency_limitation;
    //三方登录布局
    public LinearLayout tree_layout;
    //微信QQ布局
    public LinearLayout ll_wx, ll_qq;
    //登录或注册text(切换登录和注册使用)
    public TextView register_tv;
    //提示文字
    public TextView login_tip_tv;
    //微信登录提示文字
    public TextView wx_tips_tv;
    //progressbar
    public LinearLayout progressBar;
    //login page title
    public TextView login_register_page_title;
    //最近登录方式badge
    public THDesignBadgeView badge_last_login;
    //微信QQO坐标
    public View viewOffsetWX, viewOffsetQQ;
    //登录banner
    public LinearLayout llLoginGuideBanner;
    public AEImageView aeLoginGuideBanner;
    private ImageView imgBenefit;
    private THDesignAlertDialog mPrivacyDialog;
    /**
     * Privacy dialog text, built once from the agreement links on first use and then reused; later
     * changes to the agreement text do not rebuild it.
     */
    private SpannableStringBuilder privacyDialogContent;

    /**
     * Read from the app config in initView; a value of 1 turns on checkbox agreement mode, see
     * isShowCheckBoxAgreement.
     */
    private int privacyPolicyMarkShow;
    public String privacyPolicyMarkSetting;

    /**
     * Taken from the activity scope in onCreate, so every fragment of the same activity shares one
     * instance.
     */
    public LoginViewModel viewModel;

    /**
     * Must return one of the CURRENT_TYPE_ values; it is called from initView and click handling,
     * so it must already work when the view is created.
     */
    public abstract int getCurrentPage();

    /**
     * 显示登录优惠图片
     *
     * @return true 显示图片，否则显示默认图
     */
    public abstract boolean showBenefitImage();

    /**
     * 显示三方登录
     *
     * @param threeLoginLayout 三方登录父布局
     */
    public abstract void showThreeLoginLayout(@NonNull View threeLoginLayout);

    /**
     * 显示注册文字
     *
     * @param registerText 注册文字
     */
    public abstract void showRegisterText(@NonNull View registerText);

    /**
     * 显示用户协议
     *
     * @param agreementTipLay 用户协议布局
     */
    public abstract void showAgreementTipLayout(@NonNull View agreementTipLay);

    /**
     * 显示微信的小提示
     *
     * @param wxTipsText 文案
     */
    public abstract void showWenXinTipsLayout(@NonNull View wxTipsText);

    /**
     * 显示 passport banner
     *
     * @param bannerLay bannerLay
     */
    public abstract void showLoginGuideBanner(@NonNull View bannerLay, String url);


    /**
     * 显示帮助文字
     */
    public abstract void showHelpText(@NonNull View helpText);


    /**
     * 去登陆
     */
    public abstract void actLogin(String phone, String code, String countryCode);

    /**
     * Every subclass shares this one layout; the abstract show hooks hide or show its sections
     * afterwards.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_login_geet, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the ViewModel to getActivity() instead of this fragment lets switching between
        // login and register fragments keep the same state; it requires the fragment to be
        // attached when onCreate runs.
        viewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initData and checkBenefit read views that initView finds, so initView
        // must run first.
        initView(view);
        initData();
        checkBenefit();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Undoes the busy state: hides the progress layout and makes the third-party and register
     * controls clickable again.
     */
    public void resetLoginBtn() {
        progressBar.setVisibility(View.GONE);
        weixinLogin.setClickable(true);
        qqLogin.setClickable(true);
        register_tv.setClickable(true);
    }

    /**
     * Called when the user finally declines the agreement in the recovery dialog; subclasses can
     * override it to restore more state.
     */
    public void resetDialogDismissStatus() {
        resetLoginBtn();
    }

    /**
     * Loads the benefit image only when the subclass asks for it, the host is the login activity
     * and the preloaded image ID has a cached URL; each fallback branch simply makes the default
     * image view visible.
     */
    private void checkBenefit() {
        if (showBenefitImage() && getActivity() instanceof TuhuLoginActivity) {
            int preloadBenefitImageId = ((TuhuLoginActivity) getActivity()).getPreloadBenefitImageId();
            if (ImageCacheHelper.hasCachedImage(preloadBenefitImageId)) {
                ImageCacheHelper.getCachedImageUrl(preloadBenefitImageId, imgUrl -> {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // Low-quality mode with a callback target, so the image view is shown and
                        // the exposure event is sent only once the result is known.
                        GlideImageLoader.createForActivity(getActivity())
                                .setLowQualityMode(true)
                                .loadDrawableWithCallback(imgUrl, false, new ImageTarget<Drawable>() {
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        imgBenefit.setVisibility(View.VISIBLE);
                                        imgBenefit.setImageDrawable(resource);
                                        if (getActivity() instanceof TuhuLoginActivity) {
                                            ((TuhuLoginActivity) getActivity()).showOrClickElementWithSource(true, "login_banner", "a1.b274.c2458.showElement");
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // On a failed load the view is still shown and the same
                                        // exposure event is sent as for a successful load.
                                        imgBenefit.setVisibility(View.VISIBLE);
                                        GlideImageLoader.withActivity(getActivity()).loadSimple("", imgBenefit);
                                        if (getActivity() instanceof TuhuLoginActivity) {
                                            ((TuhuLoginActivity) getActivity()).showOrClickElementWithSource(true, "login_banner", "a1.b274.c2458.showElement");
                                        }
                                    }
                                });
                    } else {
                        imgBenefit.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                imgBenefit.setVisibility(View.VISIBLE);
            }
        } else {
            imgBenefit.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("deprecation")
    private void initView(View mView) {
        // Both privacy settings are read before any view is set up, because the checkbox and
        // dialog logic below depend on privacyPolicyMarkShow.
        privacyPolicyMarkShow = AppConfigHolder.config.getPrivacyPolicyMarkShow();
        privacyPolicyMarkSetting = AppConfigHolder.config.getPrivacyPolicyMarkSetting();


        // 退出按钮
        login_close_layout = mView.findViewById(R.id.login_close_text_layout);
        llLoginHelpText = mView.findViewById(R.id.login_help_text_layout);
        llLoginHelpText.setOnClickListener(this);
        login_close_layout.setOnClickListener(this);
        closeFontTextView = mView.findViewById(R.id.login_close_text);
        closeFontTextView.setText(getActivity().getResources().getString(cn.dortemex.kf.R.string.close_xe7fb));
        //login page tips
        login_register_page_title = mView.findViewById(R.id.login_register_page_title);

        //登录引导页
        llLoginGuideBanner = mView.findViewById(R.id.login_guide_banner);
        aeLoginGuideBanner = mView.findViewById(R.id.login_guide_banner_ae);
        //登录优惠图片
        imgBenefit = mView.findViewById(R.id.img_benefit);
        // Clicking the benefit image only sends tracking events; it opens nothing.
        imgBenefit.setOnClickListener(v -> {
            if (getActivity() instanceof TuhuLoginActivity) {
                ((TuhuLoginActivity) getActivity()).showOrClickElementWithSource(false, "login_banner", "a1.b274.c2458.clickElement");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 设置字体
        Typeface mFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/tuhumedium.otf");
        // 手机号
        et_phone = mView.findViewById(R.id.login_user_edit);
        // The length filter must be set before the watcher is attached so the first input is
        // already limited for the default region code.
        updatePhoneInputMaxLength();
        // Check mode is on, so a valid phone number enables the send-code button rather than the
        // login button directly.
        phoneTextWatcher = new PhoneTextWatcher(true);
        et_phone.addTextChangedListener(phoneTextWatcher);
        et_phone.setTypeface(mFace);

        // 验证码
        et_code = mView.findViewById(R.id.login_passwd_edit);
        // The code watcher re-checks the phone field on each change, so the login button reflects
        // both fields.
        codeTextWatcher = new CodeTextWatcher();
        et_code.addTextChangedListener(codeTextWatcher);
        et_code.setTypeface(mFace);

        //区号
        tv_country_code = mView.findViewById(R.id.tv_country_code);
        layout_country_code = mView.findViewById(R.id.layout_country_code);
        // 发送短信验证码
        verificat_btn = mView.findViewById(R.id.bt_code);
        //发送验证码频率过快
        tv_frequency_limitation = mView.findViewById(R.id.frequency_limitation);
        // 登录button
        login_btn = mView.findViewById(cn.dortemex.kf.R.id.btn_login);
        progressBar = mView.findViewById(R.id.prbar_login_layout);
        // The progress overlay starts hidden; resetLoginBtn hides it again after a cancelled
        // attempt.
        progressBar.setVisibility(View.GONE);

        // 切换登录或注册模式
        register_tv = mView.findViewById(R.id.login_register);
        // 注册协议勾选
        check_agreement_select = mView.findViewById(R.id.check_agreement_select);
        tv_agreement_select = mView.findViewById(R.id.tv_agreement_select);
        layout_regist_agreement_select = mView.findViewById(R.id.layout_regist_agreement_select);
        //选择区号
        layout_country_code.setOnClickListener(this);
        // 发送验证码
        verificat_btn.setOnClickListener(this);
        //login
        login_btn.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        // 底部提示
        login_tip_tv = mView.findViewById(R.id.tv_bottom_tips);

        // 第三方登录
        wx_tips_tv = mView.findViewById(R.id.tv_tishi1);
        tree_layout = mView.findViewById(R.id.tree_layout);
        ll_wx = mView.findViewById(R.id.ll_weixin);
        ll_qq = mView.findViewById(R.id.ll_qq);
        weixinLogin = mView.findViewById(R.id.weixinlogin);
        qqLogin = mView.findViewById(R.id.qqlogin);
        //最近登录方式badge
        badge_last_login = mView.findViewById(R.id.badge_last_login);
        //三方登录
        weixinLogin.setOnClickListener(this);
        qqLogin.setOnClickListener(this);

        viewOffsetWX = mView.findViewById(R.id.view_offset_wx);
        viewOffsetQQ = mView.findViewById(R.id.view_offset_qq);


        //用户协议
        showAgreementTipLayout(layout_regist_agreement_select);
        //三方登录
        showThreeLoginLayout(tree_layout);
        //微信登录Tips
        showWenXinTipsLayout(wx_tips_tv);
        //PASSPORT ONLINE BANNER
        showLoginGuideBanner(llLoginGuideBanner, LOGIN_AE_GUIDE_BANNER_URL);
        //显示帮助文字
        showHelpText(llLoginHelpText);
        //设置ViewID
        if (getCurrentPage() == CURRENT_TYPE_REGISTER) {
            SensorsDataAPI.sharedInstance().setViewID(check_agreement_select, "register_check");
        } else {
            SensorsDataAPI.sharedInstance().setViewID(check_agreement_select, "login_privacy_check");
        }
        if (getCurrentPage() == CURRENT_TYPE_CODELOGIN) {
            SensorsDataAPI.sharedInstance().setViewID(login_btn, "login_login");
        } else if (getCurrentPage() == CURRENT_TYPE_REGISTER) {
            SensorsDataAPI.sharedInstance().setViewID(login_btn, "register_register");
        } else if (getCurrentPage() == CURRENT_TYPE_BINDOHONE) {
            SensorsDataAPI.sharedInstance().setViewID(login_btn, "login_phonebinding");
        }
        SensorsDataAPI.sharedInstance().setViewID(ll_wx, "login_weixin");
        SensorsDataAPI.sharedInstance().setViewID(ll_qq, "login_qq");
        SensorsDataAPI.sharedInstance().setViewID(verificat_btn, "login_smscode");
        // The shared privacy flag is cleared on every page except phone binding, whose close
        // button reads it to choose between one-tap login and closing.
        if (CURRENT_TYPE_BINDOHONE != getCurrentPage()) {
            LoginViewConfig.isPrivacyChecked = false;
        }

    }

    /**
     * 检查是否已同意隐私协议，未同意时弹出协议弹窗
     *
     * @param cancelListener 同意后的回调
     * @return 是否已同意
     */
    private boolean checkAgreePrivacyPolicy(DialogInterface.OnCancelListener cancelListener) {
        // Agreement counts as given only in checkbox mode with the box checked; when checkbox mode
        // is off the result is always false, so every guarded action goes through a dialog.
        boolean status = isShowCheckBoxAgreement() && check_agreement_select.isChecked();
        if (!status) {
            // Register pages show the full agreement dialog; the agree callback is adapted to the
            // OnCancelListener so both paths resume the caller's action the same way.
            if (getCurrentPage() == CURRENT_TYPE_REGISTER) {
                //注册模式
                showAgreementDialog(() -> {
                    cancelListener.onCancel(null);
                });
            } else {
                //登录模式
                if (!showPrivacyDialog(tv_agreement_select.getText(), cancelListener)) {
                    NotifyMsgHelper.showToastText(getActivity(), getString(R.string.login_privacy_tips), false);
                }
            }
        }
        // True means the caller should proceed now; false means the listener will proceed later if
        // the user agrees.
        return status;
    }

    /**
     * Checkbox mode is on only when the config value is exactly 1; any other value, including 0,
     * turns it off.
     */
    public boolean isShowCheckBoxAgreement() {
        return 1 == privacyPolicyMarkShow;
    }

    /**
     * Debug builds start with a code already in the field; the country label falls back to +86
     * when nationCode is empty, and the send button starts disabled until a valid number is
     * entered.
     */
    private void initData() {
        if (AppContextHolder.isDebugMode()) {
            et_code.setText("1234");
        }
        tv_country_code.setText("+" + (TextUtils.isEmpty(nationCode) ? "86" : nationCode));
        setVerificatBtnStatus(false);
    }

    /**
     * Builds the dialog text from the UrlClickableSpan ranges in the agreement text that
     * setAgreementTipText created, so it returns false until that text has been set as HTML with
     * links. Returns false when the activity is gone or the text is empty.
     */
    private boolean showPrivacyDialog(CharSequence agreements, DialogInterface.OnCancelListener cancelListener) {
        if (getActivity() == null) return false;
        // Built only once; a null result (agreement text not spannable) is not cached, so a later
        // call tries again.
        if (privacyDialogContent == null) {
            SpannableStringBuilder dialogContent = null;
            if (agreements instanceof Spannable) {
                Spannable spagreements = (Spannable) agreements;
                // Only our own clickable spans are collected; plain URLSpans from HTML have
                // already been replaced by setAgreementTipText.
                UrlClickableSpan[] urls = spagreements.getSpans(0, agreements.length(), UrlClickableSpan.class);
                dialogContent = new SpannableStringBuilder(getString(R.string.login_privacy_tip_dialog_start));
                for (UrlClickableSpan urlClickableSpan : urls) {
                    // Each agreement name is padded with a space on both sides. For example, after
                    // a start text of length 10 a name of length 6 becomes 8 characters placed
                    // over 10 to 18, with a new span carrying the same URL.
                    String agreementName = " " + agreements.subSequence(
                            spagreements.getSpanStart(urlClickableSpan), spagreements.getSpanEnd(urlClickableSpan)) + " ";
                    int start = dialogContent.toString().length();
                    int end = start + agreementName.length();
                    dialogContent.append(agreementName);
                    dialogContent.setSpan(new UrlClickableSpan(urlClickableSpan.url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            privacyDialogContent = dialogContent;
        }
        // A text with spans but no links still holds the start string and so still shows a dialog;
        // only a null or empty text is rejected.
        if (privacyDialogContent == null || TextUtils.isEmpty(privacyDialogContent.toString())) {
            return false;
        }
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(getActivity());
        builder.title = getString(R.string.login_privacy_tip_dialog_title);
        builder.message = privacyDialogContent;
        builder.linkEnabled = true;
        builder.gravity = Gravity.START;
        builder.negativeListener = dialog -> {
        };
        builder.negativeText = "";
        // The agree button calls the caller's listener, which checks the box and resumes the
        // action; the dialog has no cancel text and cannot be dismissed by touching outside.
        mPrivacyDialog = builder.setPositiveButton(getString(R.string.login_btn_agree), cancelListener, true)
                .create();
        mPrivacyDialog.setCanceledOnTouchOutside(false);

        mPrivacyDialog.show();
        return true;
    }

    /**
     * 修改手机号输入最大长度
     */
    private void updatePhoneInputMaxLength() {
        // Safe to call before initView; onActivityResult also calls it after the region code
        // changes.
        if (et_phone == null) {
            return;
        }
        // The filter length comes from phoneLengthWithPrefix, while the watcher trims digits with
        // phoneLengthForCode, so the two limits are set separately.
        int maxLength = PhoneValidator.phoneLengthWithPrefix(nationCode);
        et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 验证码登录
     */
    public void actSendLoginCode() {
        // Validates the number, asks the host activity to send the code and, on success, starts
        // the countdown.
        if (getActivity() == null) {
            return;
        }
        if (checkPhone()) {
            ((TuhuLoginActivity) getActivity()).actSendCodeVerify(phone, nationCode, isSuccessed -> {
                // The send result may arrive after the activity is gone, so no view is touched
                // then.
                if (Util.isContextInvalid(getActivity())) {
                    return;
                }
                if (isSuccessed) {
                    // The number is re-read from the field so the stored phone matches the text at
                    // success time without spaces.
                    phone = et_phone.getText().toString().replace(" ", "").trim();
                    // Set before the button is disabled so the phone watcher does not enable it
                    // again while the countdown runs.
                    isCodeSend = true;
                    setVerificatBtnStatus(false);
                    et_code.requestFocus();
                    // 设置60秒倒计时
                    CarHistoryConverter.Builder builder = new CarHistoryConverter.Builder();
                    // The countdown reports each value to onNext, which writes it as the send
                    // button's text; setVerificatBtnStatus(false) kept the text unchanged so this
                    // can replace it.
                    builder.timeUnit = TimeUnit.SECONDS;
                    builder.count = PHONE_TIMES;
                    builder.onNext = new Consumer<Long>() {
                        @Override
                        public void accept(Long theKey) throws Exception {
                            verificat_btn.setText(theKey + "");
                        }
                    };
                    // When the countdown finishes, sending is allowed again and the button label
                    // returns to the get-code text; it does nothing if the fragment is no longer
                    // attached.
                    builder.onComplete = new Action() {
                        @Override
                        public void run() throws Exception {
                            if (getContext() == null) {
                                return;
                            }
                            isCodeSend = false;
                            setVerificatBtnStatus(true);
                        }
                    };
                    // The timer is kept in a field so onDestroy can cancel it.
                    timer1 = new CarHistoryConverter(builder);
                    timer1.start();
                }
            });
        }
    }

    /**
     * Stores the number without spaces in phone and returns false after a toast for an empty
     * number, a wrong length for the region, or, for region 86 only, a number failing the mainland
     * mobile check.
     */
    public boolean checkPhone() {
        phone = et_phone.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            NotifyMsgHelper.showToast(getActivity(), R.string.login_please_input_phone_num, true);
            return false;
        }

        // The length check is done on the space-free number, so the 3-4-4 grouping from the
        // watcher does not affect it.
        if (!PhoneValidator.isDigitsOfRegionLength(phone, nationCode)) {
            NotifyMsgHelper.showToast(getActivity(), R.string.login_invalid_phone_num, true);
            return false;
        }
        if (TextUtils.equals(DEFAULT_NATION_CODE, nationCode)) {
            //86 再次验证输入的手机号
            if (!PhoneValidator.isChineseMobile(phone)) {
                NotifyMsgHelper.showToast(getActivity(), R.string.login_invalid_phone_num, true);
                return false;
            }
        }

        return true;
    }

    /**
     * 验证码、手机号验证
     */
    private boolean checkPhoneCode() {
        // Same phone checks as checkPhone, plus the code: both fields must be non-empty and the
        // code must be four digits; the results are left in phone and code for actLogin.
        phone = et_phone.getText().toString().trim().replace(" ", "");

        code = ClearEditTextUtils.getTrimmedText(et_code);

        // An empty phone or code gets one shared message before any format check.
        if (TextUtils.equals("", phone) || TextUtils.equals("", code)) {
            NotifyMsgHelper.showToast(getActivity(), R.string.login_empty_phone_or_code, true);
            return false;
        }
        if (!PhoneValidator.isDigitsOfRegionLength(phone, nationCode)) {
            NotifyMsgHelper.showToast(getActivity(), R.string.login_invalid_phone_num, true);
            return false;
        }
        if (TextUtils.equals(DEFAULT_NATION_CODE, nationCode)) {
            //86 再次验证输入的手机号
            if (!PhoneValidator.isChineseMobile(phone)) {
                NotifyMsgHelper.showToast(getActivity(), R.string.login_invalid_phone_num, true);
                return false;
            }
        }
        // Only the code format is checked here; checking the code itself is left to the login
        // call.
        if (!PhoneValidator.isFourDigits(code)) {
            NotifyMsgHelper.showToast(getActivity(), R.string.login_please_input_valid_code, true);
            return false;
        }

        return true;
    }

    /**
     * 微信登陆
     */
    private void actWxLogin() {
        if (getActivity() == null) {
            return;
        }
        // The share callback is cleared before starting the third-party login.
        ShareManager mWXShareNew = ShareManager.getInstance();
        mWXShareNew.setShareCallback(null);
        ((TuhuLoginActivity) getActivity()).actWxLogin();
    }

    /**
     * QQ登录
     */
    private void actQQLogin() {
        if (getActivity() == null) {
            return;
        }
        ((TuhuLoginActivity) getActivity()).actQQLogin();
    }

    /**
     * 执行注册
     */
    private void actRegister() {
        if (getActivity() == null)
            return;
        ((TuhuLoginActivity) getActivity()).showRegisterFragment();
    }

    /**
     * true maps to button state 0 and false to state 1.
     */
    public void setLoginBtnStatus(boolean status) {
        if (status) {
            login_btn.setState(0);
        } else {
            login_btn.setState(1);
        }
    }

    /**
     * Enabling resets the label to the get-code text; disabling only greys it and blocks clicks,
     * so countdown numbers stay visible.
     */
    public void setVerificatBtnStatus(boolean status) {
        if (status) {
            verificat_btn.setText(R.string.login_get_code);
            verificat_btn.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
            verificat_btn.setClickable(true);
        } else {
            verificat_btn.setTextColor(getResources().getColor(cn.dortemex.kf.R.color.color98A2B3));
            verificat_btn.setClickable(false);
        }
    }

    /**
     * The message is applied only when showing; hiding keeps the old text.
     */
    public void setShowFrequencyLimitation(boolean show, String msg) {
        if (show) {
            tv_frequency_limitation.setVisibility(View.VISIBLE);
            tv_frequency_limitation.setText(msg);
        } else {
            tv_frequency_limitation.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("deprecation")
    public void setRegistAgreementTips(boolean isHtml, String agreementTips) {
        setAgreementTipText(isHtml, tv_agreement_select, agreementTips);
    }

    /**
     * Same handling as the agreement text, applied to the bottom tip view.
     */
    public void setTipText(boolean isHtml, String tips) {
        setAgreementTipText(isHtml, login_tip_tv, tips);
    }

    @SuppressWarnings("deprecation")
    private void setAgreementTipText(boolean isHtml, TextView textView, String content) {
        // An empty content leaves the view's current text and spans as they were.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // HTML links become UrlClickableSpans so a tap opens the in-app web view;
        // LinkMovementMethod is needed for spans to receive clicks.
        if (isHtml) {
            textView.setText(Html.fromHtml(content));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = textView.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) textView.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // clearSpans removes every span of the parsed HTML, including bold and colour, so
                // only the replacement link spans remain.
                style.clearSpans();//should clear old spans
                for (URLSpan url : urls) {
                    UrlClickableSpan myURLSpan = new UrlClickableSpan(url.getURL());
                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The rebuilt text is what showPrivacyDialog later scans for agreement links.
                textView.setText(style);
            }
        } else {
            // Plain text gets no links, so showPrivacyDialog cannot build a dialog from it.
            textView.setText(content);
        }
    }

    /**
     * Only checks the box, never clears it; a false status or checkbox mode being off leaves it
     * unchanged.
     */
    public void setCheckBoxFromPhone(boolean status, ClearEditText clearEditText,
                                     THDesignCheckBox checkBox) {
        if (!isShowCheckBoxAgreement()) {
            return;
        }
        if (status && clearEditText != null && clearEditText.getText() != null
                && getActivity() != null && !getActivity().isDestroyed()) {
            String userId = UserUtil.cachedUserId;
            String editText = clearEditText.getText().toString().trim().replace(" ", "");
            // The box is checked only when the space-free input equals UserUtil.cachedUserId and
            // UserUtil.cachedPhone equals the configured privacy policy version.
            if (TextUtils.equals(editText, userId) && TextUtils.equals(UserUtil.cachedPhone, AppConfigHolder.config.getPrivacyPolicyVersion())) {
                checkBox.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
            }
        }
    }

    /**
     * Opens the URL in the in-app web view with the left slide animation; links in the agreement
     * text and dialogs all go through here.
     */
    public void goWebView(String url) {
        if (getActivity() == null)
            return;
        Intent mIntent = new Intent(getActivity(), AutomotiveProductsWebViewUI.class);
        mIntent.putExtra("Url", url);
        getActivity().startActivity(mIntent);
        ActivityAnimUtil.overridePendingAnim(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    /**
     * Enables login only when the code has exactly four characters and the phone passes the region
     * length check; text size is 16 with input and 14 when empty.
     */
    public class CodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 当输入验证码长度为4，手机号合法，则登录button可点击
            et_code.setSelection(et_code.getText().toString().length());
            // The phone text is passed with its formatting spaces, as it is in the phone watcher.
            if (et_code.getText().toString().length() == 4
                    && PhoneValidator.isDigitsOfRegionLength(et_phone.getText().toString(), nationCode)) {
                setLoginBtnStatus(true);
            } else {
                setLoginBtnStatus(false);
            }
            if (!TextUtils.isEmpty(et_code.getText())) {
                et_code.setTextSize(16);
            } else {
                et_code.setTextSize(14);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Rebuilds the phone text after each edit: spaces removed, digits trimmed to the region
     * length, and for the mainland code regrouped as 3-4-4, while keeping the cursor in place.
     */
    public class PhoneTextWatcher implements TextWatcher {

        /**
         * Spaces in the text before the edit, compared with the spaces after regrouping to move
         * the cursor.
         */
        public int previousSpaceCount;
        public int changeStart;
        public int changeCount;
        public boolean checkPhoneMode;
        public int cursorPosition;
        public boolean formatting;
        /**
         * Holds the full new text from onTextChanged; it is rebuilt on every edit.
         */
        public StringBuffer digitBuffer = new StringBuffer();

        public PhoneTextWatcher(boolean checkPhoneMode) {
            this.checkPhoneMode = checkPhoneMode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // changeStart keeps the number of characters replaced and changeCount the number
            // inserted; changeCount >= changeStart later marks an edit that did not shrink the
            // text.
            changeStart = count;
            changeCount = after;
            if (digitBuffer.length() > 0) {
                digitBuffer.delete(0, digitBuffer.length());
            }
            previousSpaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    previousSpaceCount++;
                }
            }
        }

        /**
         * The whole new text is copied, not only the changed part, so afterTextChanged works on
         * the complete value.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //4、将修改过的数字放入缓冲区
            digitBuffer.append(s.toString());
            if (!TextUtils.isEmpty(et_phone.getText())) {
                et_phone.setTextSize(16);
            } else {
                et_phone.setTextSize(14);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // setText below fires this watcher again; the formatting flag makes the nested call
            // skip formatting and avoid endless recursion.
            if (!formatting) {
                formatting = true;
                //得到光标所处的位置
                cursorPosition = et_phone.getSelectionEnd();
                //6、将空格清空
                for (int i = 0; i < digitBuffer.length(); ) {
                    if (' ' == digitBuffer.charAt(i)) {
                        digitBuffer.deleteCharAt(i);
                    } else {
                        i++;
                    }
                }
                // Digits beyond the region length are cut off, e.g. a pasted 13 digits for an
                // 11-digit region keep the first 11.
                int maxLength = PhoneValidator.phoneLengthForCode(nationCode);
                if (digitBuffer.length() > maxLength) {
                    digitBuffer.delete(maxLength, digitBuffer.length());
                }
                // The loop runs over the growing buffer: inserting at index 3 shifts the digits,
                // and index 8 then falls after the next four, so 13812345678 becomes 138 1234 5678
                // and 1381 becomes 138 1.
                if (PhoneValidator.isChinaCode(nationCode)) {
                    //7、重新插入空格
                    int spaceCount = 0;
                    for (int i = 0; i < digitBuffer.length(); i++) {
                        if (i == 3 || i == 8) {
                            digitBuffer.insert(i, ' ');
                            spaceCount++;
                        }
                    }
                    // When regrouping added spaces, the cursor moves right by that number; for
                    // example typing the fourth digit moves it from 4 to 5, after the new space.
                    if (spaceCount > previousSpaceCount) {
                        cursorPosition += spaceCount - previousSpaceCount;
                    } else if (changeCount >= changeStart) {
                        // 光标落在空格上时后移一位
                        if (cursorPosition == 4 || cursorPosition == 9) {
                            cursorPosition++;
                        }
                    }
                } else {
                    // Outside the mainland code no spaces are put back, so the cursor moves left
                    // by the number of spaces that were removed, not below 0.
                    if (previousSpaceCount > 0) {
                        cursorPosition = Math.max(0, cursorPosition - previousSpaceCount);
                    }
                }
                // The result is kept in a local because the nested callbacks fired by setText
                // clear and refill digitBuffer.
                String result = digitBuffer.toString();
                // The cursor is clamped to the new text before it is applied.
                if (cursorPosition > result.length()) {
                    cursorPosition = result.length();
                } else if (cursorPosition < 0) {
                    cursorPosition = 0;
                }
                //8、设置最新字符串，并调整光标位置
                et_phone.setText(result);
                Editable etext = et_phone.getText();
                Selection.setSelection(etext, cursorPosition > etext.length() ? etext.length() : cursorPosition);
                // Cleared only after setText and setSelection, so the nested callbacks from those
                // calls do not reformat.
                formatting = false;
            }
            // This part also runs on the nested call from setText, so it sees the formatted text;
            // it is skipped while a code countdown is running.
            if (!isCodeSend) {

                String phone = et_phone.getText().toString();
                boolean phoneLegal = PhoneValidator.isDigitsOfRegionLength(phone, nationCode);
                // In check mode a valid number enables sending and enables login only if four code
                // characters are already present; otherwise a valid number enables login directly.
                if (checkPhoneMode) {
                    //设置验证码
                    if (phoneLegal) {
                        setVerificatBtnStatus(true);
                        setCheckBoxFromPhone(true, et_phone, check_agreement_select);
                        if (et_code.getText().toString().length() == 4) {
                            setLoginBtnStatus(true);
                        } else {
                            setLoginBtnStatus(false);
                        }
                    } else {
                        setVerificatBtnStatus(false);
                        setCheckBoxFromPhone(false, et_phone, check_agreement_select);
                        setLoginBtnStatus(false);
                    }
                } else {
                    if (phoneLegal) {
                        setLoginBtnStatus(true);
                        setCheckBoxFromPhone(true, et_phone, check_agreement_select);
                    } else {
                        setLoginBtnStatus(false);
                        setCheckBoxFromPhone(false, et_phone, check_agreement_select);
                    }
                }
            }
        }
    }

    /**
     * Clickable link used in the agreement texts and privacy dialog; it keeps the URL so
     * showPrivacyDialog can copy it into new spans.
     */
    public class UrlClickableSpan extends ClickableSpan {
        public String url;

        public UrlClickableSpan(String url) {
            this.url = url;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(@NonNull View widget) {
            // The tap opens the link in the app's web view instead of an external browser.
            goWebView(url);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ColorUtil.parseColor("", ds.linkColor));
            // Links keep the link colour from the paint but are drawn without underline.
            ds.setUnderlineText(false);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast second click is dropped but still tracked, like every other exit from this
        // method.
        if (ClickUtil.isFastDoubleClick()) {
            /* 防连点 */
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == cn.dortemex.kf.R.id.btn_login) {
            actLogin();
        } else if (id == R.id.bt_code) {
            // Sending a code passes the privacy check first; if agreement is pending, the dialog's
            // callback checks the box and sends the code later.
            if (checkAgreePrivacyPolicy(dialog -> {
                check_agreement_select.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
                actSendLoginCode();
            })) {
                actSendLoginCode();
            }
        } else if (id == R.id.weixinlogin) {
            // The WeChat and QQ branches return early when agreement is pending, leaving the
            // dialog callback to start the login after agreement.
            if (!checkAgreePrivacyPolicy(dialog -> {
                check_agreement_select.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
                actWxLogin();
            })) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            actWxLogin();

        } else if (id == R.id.qqlogin) {
            if (!checkAgreePrivacyPolicy(dialog -> {
                check_agreement_select.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
                actQQLogin();
            })) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            actQQLogin();
        } else if (id == R.id.login_register) {
            //    实现注册功能.
            actRegister();

        } else if (id == R.id.login_close_text_layout) {
            if (getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Closing from the binding page after privacy was accepted returns to one-tap login
            // with a page-view event for the login page; every other case closes the activity.
            if (LoginViewConfig.isPrivacyChecked && CURRENT_TYPE_BINDOHONE == getCurrentPage()) {
                Bundle bundle = new Bundle();
                bundle.putString("ru_key", "/bindphone");
                //重新构建
                bundle = ((TuhuLoginActivity) getActivity()).buildLoginPvBundle(bundle);
                PageTracker.getInstance().enterPageFirstAppear("/login", bundle, true);
                ((TuhuLoginActivity) getActivity()).intentToOneLogin();
            } else {
                ((TuhuLoginActivity) getActivity()).close();
            }
        } else if (id == R.id.layout_country_code) {
            if (getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(getActivity(), CountryCodeActivity.class);
            // The chosen region comes back in onActivityResult; the request code 1 is not checked
            // there.
            startActivityForResult(intent, 1);
        } else if (id == R.id.login_help_text_layout) {
            if (getContext() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            AppRouter.openUrl(getContext(), LINK_HELP);
        }
        // Tracks every click that reaches the end, so each early return above tracks by itself.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 登录
     */
    private void actLogin() {
        // Input is validated before the keyboard is hidden or the privacy check runs, so bad input
        // only shows a toast.
        if (getActivity() == null || !checkPhoneCode()) {
            return;
        }

        hideKeyboard();

        // The agree callback repeats the same steps as the direct path below, so login works the
        // same whether agreement was already given or comes from the dialog.
        if (!checkAgreePrivacyPolicy(dialog -> {
            check_agreement_select.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
            ShareManager mShare = ShareManager.getInstance();
            mShare.setShareCallback(null);
            LoginViewConfig.isLoginInProgress = false;
            login_btn.requestFocus();
            actLogin(phone, code, nationCode);
        })) {
            return;
        }
        // Clears the share callback and the shared in-progress flag, then passes the checked
        // phone, code and region code to the subclass.
        ShareManager mShare = ShareManager.getInstance();
        mShare.setShareCallback(null);
        LoginViewConfig.isLoginInProgress = false;
        login_btn.requestFocus();
        actLogin(phone, code, nationCode);
    }

    /**
     * Hides the keyboard only if the activity is alive and a focused view has a window token.
     */
    public void hideKeyboard() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && getActivity().getCurrentFocus() != null) {
                if (getActivity().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * Goes through onClick, so the double-click guard and the privacy check still apply.
     */
    public void performSendCodeClick() {
        verificat_btn.performClick();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only result code 1 with a CountryCodeModel under that
        // extra key is handled.
        if (data != null && resultCode == 1) {
            CountryCodeModel model = (CountryCodeModel) data.getSerializableExtra("contry_code");
            if (model != null) {
                // nationCode changes before the field is cleared, so the phone watcher that
                // setText fires already uses the new region.
                nationCode = model.getCode();
                tv_country_code.setText("+" + model.getCode());
                //清空输入框
                et_phone.setText("");
                // The length filter is updated after clearing so the empty field gets the limit of
                // the new region.
                updatePhoneInputMaxLength();
                // During a running countdown the buttons are left to the timer; otherwise both
                // start disabled for the new region.
                if (!isCodeSend) {
                    setVerificatBtnStatus(false);
                    setLoginBtnStatus(false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops its callbacks from reaching the views after the fragment is
        // destroyed.
        if (timer1 != null)
            timer1.cancel();
        if (mPrivacyDialog != null) {
            if (mPrivacyDialog.isShowing()) {
                mPrivacyDialog.dismiss();
            }
            mPrivacyDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Register-page agreement dialog: agreeing checks the box and calls the callback, declining
     * opens the recovery dialog; each step sends an alert tracking event.
     */
    public void showAgreementDialog(final AgreementCallback callback) {
        if (getActivity() == null) return;
        showElement(getString(R.string.login_agreement), "", "", "");
        String content1 = getString(R.string.login_regist_content_1);
        String content2 = getString(R.string.login_regist_content_2);
        String content3 = getString(R.string.login_regist_content_3);
        // Parts two and three get bold and underline from the end of part one to the end of the
        // text.
        String allContent = content1 + "" + content2 + "" + content3;
        SpannableString spannableStr = new SpannableString(allContent);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(""));
        spannableStr.setSpan(foregroundColorSpan, 0, allContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableStr.setSpan(underlineSpan, content1.length(), allContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableStr.setSpan(styleSpan, content1.length(), allContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AgreementDialog.Builder dialogBuilder = new AgreementDialog.Builder(getActivity());
        dialogBuilder.title = getString(R.string.login_agreement_title);
        dialogBuilder.content = spannableStr;
        dialogBuilder.contentTextSize = 14;
        dialogBuilder.detail = getString(R.string.login_regist_detail);
        dialogBuilder.detailVisible = true;
        dialogBuilder.contentMarginLeft = 12.0F;
        dialogBuilder.contentMarginRight = 12.0F;
        dialogBuilder.detailHtml = true;
        dialogBuilder.urlClickListener = new AgreementDialog.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                goWebView(url);
            }
        };
        dialogBuilder.enterText = getString(R.string.login_agreement_continue);
        // This listener is the agree button: it checks the box before running the callback that
        // resumes the action.
        dialogBuilder.confirmListener = new AgreementDialog.CancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                showElement(getString(R.string.login_agreement), "", getString(R.string.login_agreement_continue), "");
                check_agreement_select.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
                if (callback != null) {
                    callback.onAgree();
                }
            }
        };
        dialogBuilder.cancelText = getString(R.string.login_no_agreement);
        // Declining does not cancel the action yet; the recovery dialog gives a second chance with
        // the same callback.
        dialogBuilder.cancelListener = new AgreementDialog.DismissListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                showAgreementRecoveryDialog(callback);
                showElement(getString(R.string.login_agreement), "", getString(R.string.login_no_agreement), "");
            }
        };
        dialogBuilder.build().show();
    }

    /**
     * Second agreement dialog shown after a refusal; agreeing behaves as in showAgreementDialog,
     * refusing again ends the attempt.
     */
    public void showAgreementRecoveryDialog(final AgreementCallback callback) {
        if (getActivity() == null) return;
        showElement("隐私不同意挽留", "", "", "");
        AgreementDialog.Builder dialogBuilder = new AgreementDialog.Builder(getActivity());
        dialogBuilder.content = getString(R.string.login_regist_recovery);
        dialogBuilder.contentMarginLeft = 14.0F;
        dialogBuilder.contentMarginRight = 14.0F;
        dialogBuilder.htmlContent = true;
        dialogBuilder.urlClickListener = new AgreementDialog.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                goWebView(url);
            }
        };
        dialogBuilder.enterText = getString(R.string.login_agreement_continue);
        dialogBuilder.confirmListener = new AgreementDialog.CancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                check_agreement_select.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
                showElement("隐私不同意挽留", "", getString(R.string.login_agreement_continue), "");
                if (callback != null) {
                    callback.onAgree();
                }
            }
        };
        dialogBuilder.cancelText = getString(R.string.login_no_agreement);
        dialogBuilder.cancelListener = new AgreementDialog.DismissListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                // A second refusal restores the clickable state through resetDialogDismissStatus
                // and does not call the callback.
                resetDialogDismissStatus();
                showElement("隐私不同意挽留", "", getString(R.string.login_no_agreement), "");
            }
        };
        dialogBuilder.build().show();
    }

    /**
     * Sends an alert event with the four given fields as a JSON object; a JSON error is reported
     * and logged and the event is not sent.
     */
    public void showElement(String alertTitle, String action, String content, String source) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("alertTitle", alertTitle);
            jo.put("action", action);
            jo.put("content", content);
            jo.put("source", source);
            EventTracker.getInstance().track2("alert", jo);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The lifecycle overrides below forward each change to the fragment tracking helper after the
     * normal handling.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
