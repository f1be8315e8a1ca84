/*
 * Configures the shared login screen for binding a phone number after a third-party sign-in, by
 * overriding BaseLoginFragment's page hooks. It hides the benefit image, help text, third-party
 * row and guide banner, and reuses the page title for a bind-phone heading. The tips area stays
 * visible, and an observer on the view model's log type fills it with QQ or WeiXin wording.
 * Submitting shows progress, tracks the click and routes to the host TuhuLoginActivity's QQ or
 * WeiXin bind call, chosen by that same log type.
 */
package cn.DorteMex.Activity.login.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.login.viewmodel.LoginViewModel;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;

/**
 * <pre>
 * 登录页--单个手机号绑定页面
 * </pre>
 */
public class BindPhoneFragment extends BaseLoginFragment {

    @Override
    public int getCurrentPage() {
        // Page number reported to BaseLoginFragment; the code-login page reports 1.
        return 4;
    }

    public BindPhoneFragment() {
    }

    @Override
    public boolean showBenefitImage() {
        return false;
    }

    @Override
    public void showAgreementTipLayout(@NonNull View view) {
        // The checkbox variant shows the agreement layout and joins two resource strings with a
        // newline. Otherwise the layout is hidden and the tip comes from the preference
        // "configLoginV3", which is empty when unset.
        if (isShowCheckBoxAgreement()) {
            view.setVisibility(View.VISIBLE);
            login_btn.setText("绑定并登录");
            setRegistAgreementTips(true, privacyPolicyMarkSetting);
            setTipText(false, getResources().getString(R.string.login_bottom_agreement_use) + "\n" + getResources().getString(R.string.login_bottom_rights));
        } else {
            view.setVisibility(View.GONE);
            login_btn.setText(getString(R.string.login_btn_bind));
            setTipText(true, PreferenceUtil.getString(getActivity(), "configLoginV3", "", PreferenceUtil.SP_KEY.TH_LOC));
        }
    }

    @Override
    public void showHelpText(@NonNull View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void showThreeLoginLayout(@NonNull View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void showRegisterText(@NonNull View view) {
        view.setVisibility(View.GONE);
        // The register view is hidden, but the shared title view is reused to show the bind-phone
        // title.
        login_register_page_title.setText(getString(R.string.login_bind_phone_title));
        login_register_page_title.setVisibility(View.VISIBLE);
    }


    //不需要展示 广告图
    @Override
    public void showLoginGuideBanner(@NonNull View view, String ae) {
        view.setVisibility(View.GONE);
    }

    //展现微信授权文本提醒
    @Override
    public void showWenXinTipsLayout(@NonNull View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void actLogin(String phone, String code, String loginType) {
        progressBar.setVisibility(View.VISIBLE);
        EventTracker.getInstance().trackElementClick("clickElement", "login_phonebinding", null, null);
        bindPageLoginType(loginType);
    }

    private void bindPageLoginType(String loginType) {
        // Without a view model the bind cannot be routed, so a network-error message is shown
        // instead.
        if (viewModel == null) {
            NotifyMsgHelper.showMessage(getActivity(), "网络异常", true);
            return;
        }
        Integer logType = viewModel.getLogType().getValue();
        // No bind call is made when no log type has been set yet or the fragment is detached from
        // its activity.
        if (logType == null || getActivity() == null) {
            return;
        }
        // Type 4 goes to the QQ bind call and 5 to the WeiXin one on the host activity, whose cast
        // assumes a TuhuLoginActivity; any other value makes no call.
        switch (logType) {
            case 4:
                ((TuhuLoginActivity) getActivity()).actBindLoginForQQ(phone, code, loginType);
                break;
            case 5:
                ((TuhuLoginActivity) getActivity()).actBindLoginForWeiXin(phone, code, loginType);
                break;
        }

    }

    private void initView() {
        // Both inputs are cleared so the bind page always starts empty.
        et_code.setText("");
        et_phone.setText("");
        closeFontTextView.setText(getResources().getString(cn.dortemex.kf.R.string.login_left_back));
        // Observed with the fragment's view lifecycle as owner, so the observer is removed when
        // this fragment's view is destroyed.
        viewModel.getLogType().observe(getViewLifecycleOwner(), type -> {
            // Null types are ignored, and types other than 4 and 5 leave the tip text as it was;
            // the values match the routing in bindPageLoginType.
            if (null != type) {
                switch (type) {
                    case 4:
                        wx_tips_tv.setText("绑定手机号后，下次登录可直接使用QQ登录，无需再次绑定；在“设置－账号安全－第三方账号绑定”可解除QQ绑定");
                        break;
                    case 5:
                        wx_tips_tv.setText("绑定手机号后，下次登录可直接使用微信登录，无需再次绑定；在“设置－账号安全－第三方账号绑定”可解除微信绑定");
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here, after the view exists, because getViewLifecycleOwner throws when the
        // fragment has no view.
        initView();
    }
}
