/*
 * Turns the shared login fragment into a registration page. Its show overrides hide the help,
 * WenXin tips, third-party login and guide banner views, and show the agreement tips and a
 * register title instead. Once the view exists, initView sets the button text and back label and
 * clears the phone and code fields. Each resume reports /register to PageTracker, tagged with the
 * route that started the flow. Submitting hands the phone, code and captcha to the hosting
 * activity's code login.
 */
package cn.DorteMex.Activity.login.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.PreferenceUtil;

import app.albedor.PageTracker;

/**
 * 注册页面
 *
 */
public class RegisterLoginFragment extends BaseLoginFragment {

    @Override
    public boolean isShowCheckBoxAgreement() {
        return true;
    }

    @Override
    public boolean showBenefitImage() {
        return true;
    }

    @LoginType
    @Override
    public int getCurrentPage() {
        // Returns REGISTER_PAGE_TYPE, which is 2, marking this fragment as the register page.
        return LoginType.REGISTER_PAGE_TYPE;
    }

    /**
     * Clears both inputs so that registration starts with empty phone and code fields, whatever
     * text the views held before.
     */
    private void initView() {
        login_btn.setText(getString(cn.DorteMex.android.R.string.login_btn_regist));
        et_code.setText("");
        et_phone.setText("");

        closeFontTextView.setText(getActivity().getResources().getString(cn.dortemex.kf.R.string.login_left_back));

    }

    @Override
    public void showHelpText(@NonNull View viewById) {
        viewById.setVisibility(View.GONE);
    }

    @Override
    public void showWenXinTipsLayout(@NonNull View viewById) {
        viewById.setVisibility(View.GONE);
    }

    @Override
    public void showAgreementTipLayout(@NonNull View viewById) {
        viewById.setVisibility(View.VISIBLE);
        // Fills the agreement tips with text read through PreferenceUtil under the key
        // configRegisterV3, with AppState.privacyRegisterHtml passed alongside.
        setRegistAgreementTips(true, PreferenceUtil.getString(getActivity(), "configRegisterV3", AppState.privacyRegisterHtml, PreferenceUtil.SP_KEY.TH_LOC));
        setTipText(false,getString(cn.DorteMex.android.R.string.login_regist_no_agreement_tips));
    }

    @Override
    public void showThreeLoginLayout(@NonNull View viewById) {
        // 注册页不显示第三方登录icon
        viewById.setVisibility(View.GONE);
    }

    @Override
    public void showRegisterText(@NonNull View viewById) {
        viewById.setVisibility(View.GONE);
        // Hides the register link and shows a page title in its place, because this page is
        // already the register page.
        login_register_page_title.setText(getString(cn.DorteMex.android.R.string.login_regist_title));
        login_register_page_title.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoginGuideBanner(@NonNull View view,String trackContent) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A startFisrtLoginPageType of 1 records /codelogin as ru_key, and any other value records
        // /login.
        if(((TuhuLoginActivity)getActivity()).startFisrtLoginPageType==1){
            Bundle bundle = new Bundle();
            bundle.putString("ru_key", "/codelogin");
            PageTracker.getInstance().enterPageFirstAppear("/register", bundle, true);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("ru_key", "/login");
            PageTracker.getInstance().enterPageFirstAppear("/register", bundle, true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void actLogin(String phone, String code, String captcha){
        // Shows the progress bar and tracks register_register first. The phone, code and captcha
        // go to the activity only while the fragment is still attached.
        progressBar.setVisibility(View.VISIBLE);
        EventTracker.getInstance()
                .trackElementClick("clickElement", "register_register", null, null);
        if (getActivity() != null) {
            ((TuhuLoginActivity) getActivity()).actCodeLogin(phone, code, captcha);
        }
    }

}
