/*
 * Configures the shared login screen for verification-code login by overriding BaseLoginFragment's
 * page hooks. The benefit image and title are shown, plus an extra rights line and an animated
 * guide banner for users in the login-guide test group. The help button follows remote config, and
 * the wx and qq rows follow which apps are installed. A "last login" badge is anchored from the
 * stored lastLoginType. Submitting shows progress, disables the alternative login taps, tracks the
 * click and delegates to TuhuLoginActivity.actCodeLogin. The fragment registers through
 * ObjectRegistrar when its view is created and leaves the default EventBus when the view is
 * destroyed; onTalviBexResult resends the code after a successful security check.
 */
package cn.DorteMex.Activity.login.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.SpUtil;

import com.airbnb.lottie.LottieCompositionFactory;
import com.dortemex.ab.ABTuhuManager;

import dimen.DimenUtil;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import verify.SecurityVerifyResultEntity;

/**
 * <pre>
 * 登录页--验证码登录
 * </pre>
 */
public class CodeLoginFragment extends BaseLoginFragment {

    @Override
    public int getCurrentPage() {
        // Page number reported to BaseLoginFragment; the bind page reports 4.
        return 1;
    }

    @Override
    public boolean showBenefitImage() {
        return true;
    }

    @Override
    public void showAgreementTipLayout(@NonNull View view) {
        if (isShowCheckBoxAgreement()) {
            view.setVisibility(View.VISIBLE);
            login_btn.setText("验证并登录");
            setRegistAgreementTips(true, privacyPolicyMarkSetting);
            String enterLoginTips = getResources().getString(R.string.login_bottom_agreement_use);
            // Only users in the login-guide test group get the extra rights line; others see just
            // the usage text.
            if (ABTuhuManager.getInstance().isInGroup(ABTestCode.loginGuideTestCode)) {
                enterLoginTips = enterLoginTips + "\n" + getResources().getString(R.string.login_bottom_rights);
            }
            setTipText(false, enterLoginTips);
        } else {
            view.setVisibility(View.GONE);
            login_btn.setText(getString(R.string.login_btn_varify));
            setTipText(true, PreferenceUtil.getString(getActivity(), "configLoginV3", "", PreferenceUtil.SP_KEY.TH_LOC));
        }
    }

    @Override
    public void showHelpText(@NonNull View view) {
        // A missing config value defaults to "0", so the help button shows only when the value is
        // exactly "1".
        String openMoreLoginType = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.LOGIN_SHOW_HELP_BUTTON, "0");
        if (TextUtils.equals("1", openMoreLoginType)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showThreeLoginLayout(@NonNull View view) {
        boolean isWxInstalled = CheckAppExistUtils.isAppInstalled(getContext(), "com.tencent.mm");
        boolean isQqInstalled = CheckAppExistUtils.isAppInstalled(getContext(), "com.tencent.mobileqq");
        // The container shows when at least one app is installed, and each row is then shown or
        // hidden on its own.
        if (isWxInstalled || isQqInstalled) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        ll_wx.setVisibility(isWxInstalled ? View.VISIBLE : View.GONE);
        ll_qq.setVisibility(isQqInstalled ? View.VISIBLE : View.GONE);
        // The spacer views appear only when both rows are shown.
        if (isWxInstalled && isQqInstalled) {
            viewOffsetWX.setVisibility(View.VISIBLE);
            viewOffsetQQ.setVisibility(View.VISIBLE);
        } else {
            viewOffsetQQ.setVisibility(View.GONE);
            viewOffsetWX.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams lastLoginLp = (RelativeLayout.LayoutParams) badge_last_login.getLayoutParams();
        // 5 pairs with the wx row and 4 with the qq row, the same values BindPhoneFragment maps to
        // WeiXin and QQ. The default 0, any other value, or a matching app that is not installed
        // hides the badge.
        int SP_LastLoginType = SpUtil.getInt("lastLoginType", 0);
        if (SP_LastLoginType == 5 && isWxInstalled) {
            badge_last_login.setVisibility(View.VISIBLE);
            // addRule overwrites an existing rule of the same verb, so repeated calls re-anchor
            // the badge rather than stacking rules.
            lastLoginLp.addRule(RelativeLayout.ALIGN_LEFT, ll_wx.getId());
            int dis = DimenUtil.dp2px(32.0F);
            lastLoginLp.leftMargin = dis;
            badge_last_login.setLayoutParams(lastLoginLp);
        } else if (SP_LastLoginType == 4 && isQqInstalled) {
            badge_last_login.setVisibility(View.VISIBLE);
            lastLoginLp.addRule(RelativeLayout.ALIGN_LEFT, ll_qq.getId());
            // Example: with both apps installed and last type 4, the badge aligns to ll_qq with a
            // 112dp left margin; with only qq installed it gets 32dp.
            int dis = DimenUtil.dp2px((isWxInstalled && isQqInstalled) ? 112.0F : 32.0F);
            lastLoginLp.leftMargin = dis;
            badge_last_login.setLayoutParams(lastLoginLp);
        } else {
            badge_last_login.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRegisterText(@NonNull View view) {
        login_register_page_title.setText(getString(R.string.login_title));
        login_register_page_title.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoginGuideBanner(@NonNull View view, String ae) {
        // Outside the test group the banner is hidden and nothing is loaded.
        if (!ABTuhuManager.getInstance().isInGroup(ABTestCode.loginGuideTestCode)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        aeLoginGuideBanner.setAeUrl(ae);
        aeLoginGuideBanner.setRepeatCount(-1);
        // Loading is asynchronous: on failure the banner is hidden and its URL cleared, and on
        // success it is shown with the loaded composition.
        LottieCompositionFactory.fromUrl(getContext(), ae).addFailureListener(result -> {
            aeLoginGuideBanner.setVisibility(View.GONE);
            aeLoginGuideBanner.setAeUrl(null);
        }).addListener(result -> {
            aeLoginGuideBanner.setVisibility(View.VISIBLE);
            aeLoginGuideBanner.setComposition(result);
        });
    }

    @Override
    public void showWenXinTipsLayout(@NonNull View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void actLogin(String phone, String code, String loginType) {
        progressBar.setVisibility(View.VISIBLE);
        // The wx, qq and register taps are disabled while the request runs; nothing in this class
        // enables them again.
        weixinLogin.setClickable(false);
        qqLogin.setClickable(false);
        register_tv.setClickable(false);
        doLoginBtnClickLog();
        // When the fragment is detached, progress is still shown and the click tracked, but no
        // login call is made; the cast assumes a TuhuLoginActivity host.
        if (getActivity() != null) {
            ((TuhuLoginActivity) getActivity()).actCodeLogin(phone, code, loginType);
        }
    }

    private void doLoginBtnClickLog() {
        EventTracker.getInstance().trackElementClick("clickElement", "login_login", null, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens each time the view is created, before super builds it, matching the
        // EventBus unregister in onDestroyView.
        ObjectRegistrar.registerIfAbsent(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        if (getActivity() != null) {
            // The extra is written into the host activity's intent on every start, before
            // super.onStart runs.
            getActivity().getIntent().putExtra("ru_key", "/login");
        }
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onTalviBexResult(SecurityVerifyResultEntity resultEntity) {
        // Only a successful verification for the get-verify-code URL resends the code; null,
        // failed or other-URL results are ignored. Delivery on the main thread lets
        // performSendCodeClick touch views.
        if (null != resultEntity && resultEntity.isVerifySuccess() && resultEntity.containUrl("/cl-user-auth-login/login/getVerifyCode")) {
            performSendCodeClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops verification results from reaching this fragment once its view
        // is gone.
        EventBus.getDefault().unregister(this);
    }
}
