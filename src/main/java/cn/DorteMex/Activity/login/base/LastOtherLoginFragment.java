/*
 * Login-screen fragment that offers one-tap login through the last-used third-party method, or
 * hands over to code login when there is none. Setup runs in a fixed order: onCreate takes the
 * activity-scoped LoginViewModel, then onViewCreated reads the privacy config, binds the views,
 * fills the agreement text and picks which login row to show. Each login click is gated by the
 * privacy checkbox; if it is not ticked, a dialog built from the agreement text's links lets the
 * user agree and continue the same login. The login, close and code-login actions are carried out
 * by the host activity, which the code casts to TuhuLoginActivity.
 */
package cn.DorteMex.Activity.login.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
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
import cn.DorteMex.Activity.login.entity.CountryCodeModel;
import cn.DorteMex.Activity.login.viewmodel.LoginViewModel;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.permission.AgreementDialog;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.PrefsUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.DorteMex.weidget.THDesignBadgeView;
import cn.DorteMex.weidget.THDesignCheckBox;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;

import agreement.AgreementCallback;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import config.AppConfigHolder;

import cn.DorteMex.ImageTarget;

import app.imagecache.ImageCacheHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.share4.ShareManager;

import com.bumptech.glide.request.transition.Transition;

/**
 * Serves as the click listener for the Weixin, QQ, more-login and close views, so onClick tells
 * them apart by view id.
 */
public class LastOtherLoginFragment extends Fragment implements View.OnClickListener {
    public final String TAG = TuhuLoginActivity.class.getSimpleName();
    public LinearLayout ll_qq;
    public LinearLayout ll_wx;
    public TextView wx_tips_tv;
    public RelativeLayout btnWeixinLogin;
    public RelativeLayout btnQQLogin;
    public LinearLayout login_close_layout;
    public IconFontTextView closeFontTextView;
    public THDesignTextView textMoreLogin;
    public THDesignBadgeView badge_last_login;
    public RelativeLayout layout_regist_agreement_select;
    public THDesignCheckBox check_agreement_select;
    public TextView tv_agreement_select;
    private ImageView imgBenefit;
    /**
     * Held so onDestroy can dismiss the privacy dialog if it is still showing.
     */
    private THDesignAlertDialog mPrivacyDialog;
    /**
     * Built from the agreement text the first time the privacy dialog is needed, then reused by
     * every later dialog, so changes to the agreement text after that point do not reach the
     * dialog.
     */
    private SpannableStringBuilder privacyDialogContent;
    public TextView login_tip_tv;
    public LoginViewModel viewModel;
    public String privacyPolicyMarkSetting;
    /**
     * Loaded from app config in initView; only the value 1 turns on the checkbox requirement.
     */
    private int privacyPolicyMarkShow;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data && resultCode == 1) {
            CountryCodeModel numModel = (CountryCodeModel) data.getSerializableExtra("contry_code");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Rapid repeat clicks are ignored, but the analytics hook still runs on this and every
        // other early return, so each click is recorded exactly once.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_btn_weixin_login:
                trackClick("last_login_weixin", "");
                // Logs in at once only when the box is already ticked; otherwise the lambda
                // becomes the agree button's action, which ticks the box and then runs the same
                // login.
                if (!checkAgreePrivacyPolicy((dialog) -> {
                    check_agreement_select.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
                    actWxLogin();
                })) {
                    // The shared tracking call at the end of the method is skipped by this return,
                    // so it is repeated here.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                actWxLogin();
                break;
            case R.id.rl_btn_qq_login:
                trackClick("last_login_qq", "");
                if (!checkAgreePrivacyPolicy((dialog) -> {
                    check_agreement_select.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
                    actQQLogin();
                })) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                actQQLogin();
                break;
            case R.id.text_more_login:
                trackClick("last_login_common", "");
                // Leaves this screen for the code-login fragment that the host activity shows.
                jumpCodeLogin();
                break;
            case R.id.login_close_text_layout:
                // A detached fragment has no activity to close, so the click is only tracked.
                if (getActivity() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ((TuhuLoginActivity) getActivity()).close();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns true only when the checkbox feature is on and the box is ticked. For example, with
     * the mark value 0 the result is always false, so each login click opens the dialog. If the
     * dialog cannot be shown (detached, or no content), a toast is shown instead. The caller must
     * not log in on false.
     */
    private boolean checkAgreePrivacyPolicy(DialogInterface.OnCancelListener listener) {
        boolean isAgreePrivacyPolicy = isShowCheckBoxAgreement() && check_agreement_select.isChecked();
        if (!isAgreePrivacyPolicy && !showPrivacyDialog(tv_agreement_select.getText(), listener)) {
            NotifyMsgHelper.showToast(getActivity(), getString(R.string.login_privacy_tips), false);
        }
        return isAgreePrivacyPolicy;
    }

    /**
     * Returns true only when a dialog was actually shown. The content is the dialog's opening
     * string plus each UrlClickableSpan keyword from the agreement text, padded with spaces. For
     * example, an opening string of length 20 followed by a link reading Terms gives " Terms " at
     * 20 to 27, with a new span over that range.
     */
    private boolean showPrivacyDialog(CharSequence text, DialogInterface.OnCancelListener listener) {
        if (getActivity() == null) {
            return false;
        }
        if (privacyDialogContent == null) {
            SpannableStringBuilder stringBuilder = null;
            // Text that is not Spannable leaves the builder null, so the cache stays null, the
            // build is tried again on the next call, and this call returns false.
            if (text instanceof Spannable) {
                Spannable spanned = (Spannable) text;
                UrlClickableSpan[] spans = spanned.getSpans(0, text.length(), UrlClickableSpan.class);
                stringBuilder = new SpannableStringBuilder(getString(R.string.login_privacy_tip_dialog_start));
                for (UrlClickableSpan span : spans) {
                    String keyword = new StringBuilder(" ").append(text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span))).append(" ").toString();
                    String url = span.url;
                    // The start is taken before appending, so the new span covers exactly the
                    // appended keyword, including its padding spaces.
                    int start = stringBuilder.toString().length();
                    int end = start + keyword.length();
                    stringBuilder.append(keyword);
                    stringBuilder.setSpan(new UrlClickableSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            privacyDialogContent = stringBuilder;
        }
        // With an empty content string no dialog is shown, so the caller falls back to the toast.
        if (privacyDialogContent != null && !TextUtils.isEmpty(privacyDialogContent.toString())) {
            THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(getActivity());
            builder.title = getString(R.string.login_privacy_tip_dialog_title);
            builder.content = privacyDialogContent;
            builder.clickableContent = true;
            builder.contentGravity = Gravity.START;

            // The negative button gets an empty label and a listener that does nothing. Only the
            // positive button runs the caller's listener.
            DialogInterface.OnCancelListener newListener = dialog -> {
                //do nothing
            };
            builder.negativeText = "";
            builder.negativeListener = newListener;
            mPrivacyDialog = builder.positiveButton(getString(R.string.login_btn_agree),
                            listener, true)
                    .create();
            // Tapping outside does not close the dialog; the user must choose a button.
            mPrivacyDialog.setCanceledOnTouchOutside(false);
            mPrivacyDialog.show();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment shares one LoginViewModel with the host and its
        // other fragments. The fragment must already be attached when onCreate runs.
        viewModel = ViewModelProviders.of(getActivity()).get(LoginViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_other_login_geet, container, false);
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still showing before the fragment goes away, so it does not
        // outlive its window.
        if (mPrivacyDialog != null) {
            if (mPrivacyDialog.isShowing()) {
                mPrivacyDialog.dismiss();
            }
            mPrivacyDialog = null;
        }
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: it binds imgBenefit, which checkBenefit later fills, and it may
        // switch straight to code login.
        initView(view);
        initData();
        checkBenefit();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Does something only when the host is the login activity and it already has a cached image
     * for its preloaded benefit id. The URL arrives through a callback, and the drawable loads
     * asynchronously into imgBenefit.
     */
    private void checkBenefit() {
        if (getActivity() instanceof TuhuLoginActivity) {
            int id = ((TuhuLoginActivity) getActivity()).getPreloadBenefitImageId();
            if (ImageCacheHelper.hasCachedImage(id)) {
                ImageCacheHelper.getCachedImageUrl(id, imageUrl -> {
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoader2.createForActivity(getActivity()).setLowQualityMode(true)
                                .loadDrawableWithCallback(imageUrl, false, new ImageTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        imgBenefit.setImageDrawable(resource);
                                        // The banner show event is reported whether the image
                                        // loads or fails, so the exposure count does not depend on
                                        // the image loading.
                                        if (getActivity() instanceof TuhuLoginActivity) {
                                            ((TuhuLoginActivity) getActivity()).showOrClickElementWithSource(true, "login_banner", "a1.b274.c2458.showElement");
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        ImageLoader2.withActivity(getActivity()).loadSimple("", imgBenefit);
                                        if (getActivity() instanceof TuhuLoginActivity) {
                                            ((TuhuLoginActivity) getActivity()).showOrClickElementWithSource(true, "login_banner", "a1.b274.c2458.showElement");
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                });
            }
        }
    }

    public boolean isShowCheckBoxAgreement() {
        // Any value other than 1, including a missing config that yields 0, means the agreement is
        // never treated as accepted by the checkbox.
        return 1 == privacyPolicyMarkShow;
    }

    private void initView(View view) {
        // The config must be read before the checks below and before any click uses
        // isShowCheckBoxAgreement.
        privacyPolicyMarkShow = AppConfigHolder.INSTANCE.getPrivacyPolicyMarkShow();
        privacyPolicyMarkSetting = AppConfigHolder.INSTANCE.getPrivacyPolicyMarkSetting();
        login_close_layout = (LinearLayout) view.findViewById(R.id.login_close_text_layout);
        login_close_layout.setOnClickListener(this);
        closeFontTextView = (IconFontTextView) view.findViewById(R.id.login_close_text);
        closeFontTextView.setText(getActivity().getResources().getString(cn.dortemex.kf.R.string.close_xe7fb));
        imgBenefit = (ImageView) view.findViewById(R.id.img_benefit);
        ImageLoader2.withActivity(getActivity()).loadSimple("", imgBenefit);
        // A banner tap is only reported to the host activity as a click event. No navigation
        // happens here.
        imgBenefit.setOnClickListener((v) -> {
            if (getActivity() instanceof TuhuLoginActivity) {
                ((TuhuLoginActivity) getActivity()).showOrClickElementWithSource(false, "login_banner", "a1.b274.c2458.clickElement");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/tuhumedium.otf");

        btnWeixinLogin = (RelativeLayout) view.findViewById(R.id.rl_btn_weixin_login);
        btnQQLogin = (RelativeLayout) view.findViewById(R.id.rl_btn_qq_login);
        textMoreLogin = view.findViewById(R.id.text_more_login);
        check_agreement_select = view.findViewById(R.id.check_agreement_select);
        tv_agreement_select = view.findViewById(R.id.tv_agreement_select);
        layout_regist_agreement_select = view.findViewById(R.id.layout_regist_agreement_select);

        btnWeixinLogin.setOnClickListener(this);
        btnQQLogin.setOnClickListener(this);
        textMoreLogin.setOnClickListener(this);
        login_tip_tv = view.findViewById(R.id.tv_bottom_tips);
        // Fills the agreement label from the stored register HTML. This text is what the privacy
        // dialog later draws its links from.
        showAgreementTipLayout(layout_regist_agreement_select);
        // May call jumpCodeLogin at once, so it runs last, after every view and listener is set
        // up.
        showThreeLoginLayout();
    }

    private void initData() {
    }

    /**
     * Does nothing when detached. Otherwise the host activity performs the QQ login.
     */
    private void actQQLogin() {
        if (getActivity() == null) {
            return;
        }
        ((TuhuLoginActivity) getActivity()).actQQLogin();
    }

    private void actWxLogin() {
        if (getActivity() == null) {
            return;
        }
        // Clears any share callback on the ShareManager singleton before the host starts the
        // Weixin login.
        ShareManager.getInstance().setShareCallback(null);
        ((TuhuLoginActivity) getActivity()).actWxLogin();
    }

    private void jumpCodeLogin() {
        if (getActivity() == null) {
            return;
        }
        ((TuhuLoginActivity) getActivity()).showCodeLoginFragment();
    }

    /**
     * 不同意隐私条款时使用到的挽留dialog
     */
    public void showAgreementRecoveryDialog(AgreementCallback callback) {
        if (getActivity() == null) {
            return;
        }
        // Reports the dialog's exposure with only the title filled in. The button presses below
        // add the chosen button's text as content.
        showElement("隐私不同意挽留", "", "", "");
        AgreementDialog.Builder builder = new AgreementDialog.Builder(getActivity());
        builder.content = getString(R.string.login_regist_recovery);
        builder.contentMarginLeft = 14.0F;
        builder.contentMarginRight = 14.0F;
        builder.htmlContent = true;
        builder.urlClickListener = new AgreementDialog.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                goWebView(url);
            }
        };
        builder.enterText = getString(R.string.login_btn_agree);
        builder.confirmListener = new AgreementDialog.CancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                check_agreement_select.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
                showElement("隐私不同意挽留", "", getString(R.string.login_btn_agree), "");
                if (callback != null) {
                    callback.onAgree();
                }
            }
        };
        builder.cancelText = getString(R.string.login_no_agreement);
        builder.cancelListener = new AgreementDialog.DismissListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                showElement("隐私不同意挽留", "", getString(R.string.login_no_agreement), "");
            }
        };
        builder.build().show();
    }

    /**
     * Declining here opens showAgreementRecoveryDialog with the same callback, so a single login
     * attempt can show at most two prompts. Agreeing ticks the box before calling onAgree.
     */
    public void showAgreementDialog(AgreementCallback callback) {
        if (getActivity() == null) {
            return;
        }
        showElement(getString(R.string.login_agreement), "", "", "");
        String http = getString(R.string.login_regist_content_1);
        String platform = getString(R.string.login_regist_content_2);
        String protocol = getString(R.string.login_regist_content_3);
        String content = http + "" + platform + "" + protocol;
        SpannableString spannableString = new SpannableString(content);
        // The colour span covers all of the text, while underline and bold start after the first
        // part. For example, parts of 10, 6 and 8 characters give colour over 0 to 24 and
        // underline and bold over 10 to 24.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), http.length(), content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), http.length(), content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AgreementDialog.Builder builder = new AgreementDialog.Builder(getActivity());
        builder.title = getString(R.string.login_agreement_title);
        builder.content = spannableString;
        builder.contentTextSize = 14;
        builder.detail = getString(R.string.login_regist_detail);
        builder.detailVisible = true;
        builder.contentMarginLeft = 12.0F;
        builder.contentMarginRight = 12.0F;
        builder.detailHtml = true;
        builder.urlClickListener = new AgreementDialog.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                goWebView(url);
            }
        };
        builder.enterText = getString(R.string.login_btn_agree);
        builder.confirmListener = new AgreementDialog.CancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                showElement(getString(R.string.login_agreement), "", getString(R.string.login_btn_agree), "");
                check_agreement_select.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
                if (callback != null) {
                    callback.onAgree();
                }
            }
        };
        builder.cancelText = getString(R.string.login_no_agreement);
        builder.cancelListener = new AgreementDialog.DismissListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                // The recovery dialog is opened before the decline is reported. Both happen after
                // this dialog is dismissed.
                showAgreementRecoveryDialog(callback);
                showElement(getString(R.string.login_agreement), "", getString(R.string.login_no_agreement), "");
            }
        };
        builder.build().show();
    }

    /**
     * Does nothing when detached. Otherwise it opens the in-app web view with the link under the
     * "Url" extra and applies the left-slide transition.
     */
    public void goWebView(String url) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), AutomotiveProductsWebViewUI.class);
        intent.putExtra("Url", url);
        getActivity().startActivity(intent);
        ActivityAnimUtil.overrideTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
    }

    public void setTipText(boolean isHtml, String tipText) {
        setAgreementTipText(isHtml, login_tip_tv, tipText);
    }

    public void setRegistAgreementTips(boolean isHtml, String tipText)  {
        setAgreementTipText(isHtml, tv_agreement_select, tipText);
    }

    /**
     * A null or empty tipText leaves the view's current text unchanged. HTML text is parsed, and
     * each link is then replaced with a UrlClickableSpan, so taps open the in-app web view rather
     * than the default link handler.
     */
    private void setAgreementTipText(boolean isHtml, TextView tv, String tipText) {
        if (TextUtils.isEmpty(tipText)) {
            return;
        }

        if (isHtml) {
            tv.setText(Html.fromHtml(tipText));
            // Without a movement method the clickable spans in the label would not respond to
            // taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = tv.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) tv.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // Removes every span, including bold and colour from the HTML, so only the link
                // spans added below remain. Their ranges still match because the characters are
                // unchanged.
                style.clearSpans(); // should clear old spans
                for (URLSpan url : urls) {
                    UrlClickableSpan myURLSpan = new UrlClickableSpan(url.getURL());
                    style.setSpan(myURLSpan, sp.getSpanStart(url),
                            sp.getSpanEnd(url),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv.setText(style);
            }
        } else {
            tv.setText(tipText);
        }
    }

    /**
     * Non-static, so a tap can call the fragment's goWebView. Its url field is also read back by
     * showPrivacyDialog when it copies the links into the dialog.
     */
    public class UrlClickableSpan extends ClickableSpan {
        public String url;

        public UrlClickableSpan(String url) {
            super();
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View v) {
            goWebView(url);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor(""));
            // Turns off the underline that ClickableSpan draws by default.
            ds.setUnderlineText(false);
        }
    }


    public void showAgreementTipLayout(@NonNull View layoutRegistAgreementSelect) {
        // Reads the stored register HTML from preferences and falls back to the bundled default.
        // The view argument is not used.
        setRegistAgreementTips(true, PreferenceUtil.getString(getActivity(), "configRegisterV3", AppState.privacyRegisterHtml, PreferenceUtil.SP_KEY.TH_LOC));
    }

    /**
     * Sends an "alert" event with the four fields. A JSON failure is reported to the error API and
     * the event is dropped.
     */
    public void showElement(String alertTitle, String action, String content, String source) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("alertTitle", alertTitle);
            jsonObject.put("action", action);
            jsonObject.put("content", content);
            jsonObject.put("source", source);
            EventTracker.getInstance().track2("alert", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    public void showThreeLoginLayout() {
        // A value of 5 shows only the Weixin row and 4 shows only the QQ row. Any other value,
        // including the default 0 when nothing is stored, switches straight to code login.
        int result = PrefsUtil.getIntOrDefault("lastLoginType", 0);
        if (result == 5) {
            btnQQLogin.setVisibility(View.GONE);
            btnWeixinLogin.setVisibility(View.VISIBLE);
        } else if (result == 4) {
            btnQQLogin.setVisibility(View.VISIBLE);
            btnWeixinLogin.setVisibility(View.GONE);
        } else {
            jumpCodeLogin();
        }
    }

    /**
     * @param isRegist 为FALSE是登录
     */
    public void setCheckBoxFromPhone(boolean isRegist, ClearEditText etPwd, THDesignCheckBox check) {
        // Runs only when the checkbox feature is on. It can only tick the box, never untick it.
        if(!isShowCheckBoxAgreement()){
            return;
        }
        if (isRegist && etPwd != null && etPwd.getText() != null) {
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            // Spaces are removed anywhere in the input, so " 138 0000 0000 " becomes "13800000000"
            // before the comparison.
            String registPhone = etPwd.getText().toString().trim().replace(" ", "");
            String number =   UserUtil.cachedUserId;
            String privacyPolicyVersion = AppConfigHolder.INSTANCE.getPrivacyPolicyVersion();
            String lastPrivacyPolicyVersion = UserUtil.cachedPhone;
            // Ticks the box only when the input equals cachedUserId and cachedPhone equals the
            // current privacy policy version from config.
            if (TextUtils.equals(registPhone, number) && TextUtils.equals(lastPrivacyPolicyVersion, privacyPolicyVersion)) {
                check.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
            }
        }
    }

    /**
     * Sends a click event under a fixed track id. A JSON failure is swallowed and nothing is sent.
     */
    private void trackClick(String elementId, String action) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", "a1.b876.c2636.clickElement");
            jsonObject.put("elementId", elementId);
            jsonObject.put("action", action);
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
        }
    }
    /**
     * This and the lifecycle overrides below call super first and then notify the analytics
     * auto-track helper, keeping fragment page tracking in step with visibility changes.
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
