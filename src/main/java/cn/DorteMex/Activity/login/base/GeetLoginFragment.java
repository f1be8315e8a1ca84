/*
 * Runs the one-tap phone login page. A button click checks the agreement and the phone, shows a
 * staged verification dialog and asks the server for a ZenbeDex check on the number. When that
 * check passes, the dialog's first stage stops and its callback starts the second stage. That
 * stage gets a OnePassHelper gateway token and posts it to the server; a passing answer stores the
 * returned code and binds the phone through the host activity. The dialog's dismiss type then
 * decides between falling back to SMS code login and submitting the stored code, and each
 * asynchronous callback re-checks that the activity is alive before touching the dialog.
 */
package cn.DorteMex.Activity.login.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.api.ApiUrls;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.login.entity.GeetResult;
import cn.DorteMex.Activity.login.service.LoginService;
import cn.DorteMex.Activity.login.verify.LoginViewConfig;
import cn.DorteMex.Activity.login.view.GeetLoginDialog;
import cn.DorteMex.Activity.login.viewmodel.PhoneViewModel;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.weakHandler.WeakHandler;

import com.alibaba.fastjson.JSON;

import config.AppConfigHolder;
import com.geetest.onepassv2.OnePassHelper;
import com.geetest.onepassv2.listener.OnePassListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs initView to have run from onActivityCreated before any click, since geetLoginDialog,
 * dialogHandler and loginViewModel are only assigned there.
 */
public class GeetLoginFragment extends BaseLoginFragment {

    /**
     * Created once in initView; both verification stages drive its progress and failure states,
     * and its dismiss listener picks the final step.
     */
    GeetLoginDialog geetLoginDialog;
    /**
     * Handed to the dialog; a message with what 1 dismisses the dialog if it is showing. Released
     * in onDestroy by clearing its callback and this field.
     */
    WeakHandler dialogHandler;
    /**
     * Activity-scoped, so the phone set on click is shared with other fragments that ask the same
     * activity for PhoneViewModel.
     */
    PhoneViewModel loginViewModel;

    private static final String checkGatewayUrl = ApiUrls.getBaseUrl(1) + "/User/CheckGatewayV2";

    /**
     * Posts the gateway token JSON as the raw request body with a UTF-8 JSON content type, and
     * handles the answer on the main thread.
     */
    @SuppressLint("AutoDispose")
    private void verifyGateway(final String phone, JSONObject jsonObject) {
        RetrofitManager.getInstance(1).createService(LoginService.class)
            .verifyUrl(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<GeetResult>() {
                @Override
                protected void onResponse(boolean isSuccess, GeetResult baseBean) {
                    LogUtil.info(TAG + "极验回调验证结果为" + JSON.toJSONString(baseBean));
                    // Drops the answer if the activity is gone or destroyed or the dialog does not
                    // exist, so no UI is touched after teardown.
                    if (getActivity() == null || ((TuhuLoginActivity) getActivity()).isDestroyed() || geetLoginDialog == null) {
                        return;
                    }
                    // Passes only when content equals "success" and a non-empty code came back;
                    // for example, content "success" with an empty code still marks stage two
                    // failed.
                    if (baseBean != null && TextUtils.equals(baseBean.getContent(), "success") && !TextUtils.isEmpty(baseBean.getCode())) {
                        // code must be set before binding, because a later type-3 dismiss
                        // passes it to actLogin.
                        code = baseBean.getCode();
                        bindNewPhone(phone);
                        logOnePassStep("GTOnepassGatewayVerify", "pass");
                        logKeyNode("成功");
                    } else {
                        geetLoginDialog.setFailTwo(null);
                        logOnePassStep("GTOnepassGatewayVerify", "fail");
                        logKeyNode("失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The base observer's own error handling runs first; the dialog is only marked
                    // failed while the activity is still valid.
                    super.onError(e);
                    if (getActivity() != null && !Util.isActivityInvalid(getActivity()) && geetLoginDialog != null) {
                        geetLoginDialog.setFailTwo(null);
                        logOnePassStep("GTOnepassGatewayVerify", "fail");
                        logKeyNode("失败");
                    }
                }
            });
    }

    /**
     * Package-private so ZenbeDexSuccessCallback can call it. Does nothing unless the dialog is
     * still showing, so a dialog dismissed during stage one never starts a token request.
     */
    final void startOnePassVerify(final String phone) {
        if (geetLoginDialog == null || !geetLoginDialog.isShowing()) {
            return;
        }
        geetLoginDialog.startTwo();
        // The result arrives asynchronously: a non-null token goes to verifyGateway, while a null
        // token or a failure marks stage two failed and logs it.
        OnePassHelper.with().getToken(phone, "YOUR_ONEPASS_APP_ID", new OnePassListener() {
            @Override
            public void onTokenSuccess(JSONObject jsonObject) {
                if (getActivity() == null || ((TuhuLoginActivity) getActivity()).isDestroyed()) {
                    return;
                }
                LogUtil.info(TAG + "网关验证进入成功方法");
                if (jsonObject != null) {
                    LogUtil.info(TAG + "网关验证进入成功,jsonObject为:" + jsonObject);
                    verifyGateway(phone, jsonObject);
                } else {
                    LogUtil.info(TAG + "网关验证进入失败,jsonObject为:NUll");
                    geetLoginDialog.setFailTwo(null);
                    logOnePassStep("GTOnepassGatewayVerify", "fail");
                    logKeyNode("失败");
                }
            }

            @Override
            public void onTokenFail(JSONObject jsonObject) {
                if (getActivity() == null || ((TuhuLoginActivity) getActivity()).isDestroyed()) {
                    return;
                }
                geetLoginDialog.setFailTwo(null);
                logOnePassStep("GTOnepassGatewayVerify", "fail");
                logKeyNode("失败");
            }
        });
    }

    /**
     * Entry point from the login button; the ZenbeDex check it starts chains into the gateway
     * stage on success.
     */
    private void verifyPhone(String phone) {
        startZenbeDexCheck(phone);
    }

    @SuppressLint("AutoDispose")
    private void startZenbeDexCheck(final String phone) {
        // The dialog must be shown here, because startOnePassVerify later refuses to run unless it
        // is showing.
        if (getActivity() == null || Util.isActivityInvalid(getActivity())) {
            return;
        }
        geetLoginDialog.show();
        // The observer keeps the fragment and phone so that its success path can resume the flow
        // in startOnePassVerify.
        RetrofitManager.getInstance(1).createService(LoginService.class)
            .zenbedex(phone)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ZenbeDexVerifyObserver(this, phone));
    }

    /**
     * Asks the host activity to bind the verified phone. Response code "1" means a new
     * registration and shows a tip; any non-error answer stops stage two, while an error marks it
     * failed.
     */
    private void bindNewPhone(String phone) {
        ((TuhuLoginActivity) getActivity()).requestNewPhone(phone, new BaseObserver<BaseBean>() {
            @Override
            protected void onResponse(boolean isSuccess, BaseBean baseBean) {
                if (getActivity() == null || Util.isActivityInvalid(getActivity())) {
                    return;
                }
                if (isSuccess && baseBean != null && !TextUtils.isEmpty(baseBean.getCode()) && TextUtils.equals(baseBean.getCode(), "1")) {//注册成功
                    NotifyMsgHelper.showTips(getActivity(), getResources().getString(cn.DorteMex.android.R.string.login_regist_tips), false);
                }
                geetLoginDialog.stopTwo(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getActivity() == null || Util.isActivityInvalid(getActivity())) {
                    return;
                }
                geetLoginDialog.setFailTwo(null);
            }
        });
    }

    /**
     * Reads views and calls getView(), so it has to run after the view exists; onActivityCreated
     * calls it.
     */
    private void initView() {
        if (getActivity() == null || Util.isActivityInvalid(getActivity())) {
            return;
        }
        loginViewModel = ViewModelProviders.of(getActivity()).get(PhoneViewModel.class);
        // With the agreement checkbox shown, the button reads plain 登录 and the bottom tip holds
        // the agreement text; otherwise the button text implies agreement and the tip comes from
        // the cached configLoginV3 preference, empty if unset.
        if (isShowCheckBoxAgreement()) {
            login_btn.setText("登录");
            setRegistAgreementTips(true, privacyPolicyMarkSetting);
            setTipText(false, getResources().getString(cn.DorteMex.android.R.string.login_bottom_agreement_use));
        } else {
            login_btn.setText(getString(cn.DorteMex.android.R.string.login_btn_agree));
            setTipText(true, PreferenceUtil.getString(getActivity(), "configLoginV3", "", PreferenceUtil.SP_KEY.TH_LOC));
        }
        // Replaces the base watchers: the phone field gets a new PhoneTextWatcher(false) and the
        // code field loses its watcher, since this page hides the code input.
        et_phone.removeTextChangedListener(phoneTextWatcher);
        et_phone.addTextChangedListener(new BaseLoginFragment.PhoneTextWatcher(false));
        et_code.removeTextChangedListener(codeTextWatcher);
        setShowFrequencyLimitation(false, "");
        hideCodeLayout(getView().findViewById(cn.DorteMex.android.R.id.code_layout));
        // The handler holds the activity weakly; handleMessage acts only while that reference
        // still resolves and the dialog exists, and it always reports the message as handled.
        dialogHandler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (dialogHandler != null && dialogHandler.getActivityRef() != null && dialogHandler.getActivityRef().get() != null && geetLoginDialog != null) {
                    switch (msg.what) {
                        case 1:
                            if (geetLoginDialog.isShowing()) {
                                geetLoginDialog.dismiss();
                            }
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        }, getActivity());

        // Built after dialogHandler so that the handler can be passed to it straight away.
        geetLoginDialog = new GeetLoginDialog(getActivity());
        geetLoginDialog.setDialogHandler(dialogHandler);
        geetLoginDialog.setDialogDismiss(new GeetLoginDialog.DialogDismissListener() {
            @Override
            public void onDismiss2(int type) {
                LogUtil.info(TAG + "取消极验框,type为：" + type);
                if (getActivity() == null || Util.isActivityInvalid(getActivity())) {
                    return;
                }
                // Dismiss types 1 and 2 fall back to the SMS code screen; type 3 submits with the
                // code from the gateway step.
                if (type == 1) {
                    LogUtil.info(TAG + "取消极验框1");
                    ((TuhuLoginActivity) getActivity()).showCodeLoginFragment();
                } else if (type == 2) {
                    LogUtil.info(TAG + "取消极验框2");
                    ((TuhuLoginActivity) getActivity()).showCodeLoginFragment();
                } else if (type == 3) {
                    LogUtil.info(TAG + "取消极验框3");
                    actLogin(phone, code, nationCode);
                }
                // Every handled dismissal restores the red background that the click turned gray;
                // an invalid activity returns before this line.
                login_btn.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_red_with_radius_8);
            }
        });
        // The agreement check comes first and the phone check second; only a valid phone updates
        // the shared login state and starts verification.
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowCheckBoxAgreement() && !check_agreement_select.isChecked()) {
                    NotifyMsgHelper.showTips(getActivity(), getString(cn.DorteMex.android.R.string.login_privacy_tips), false);
                    return;
                }
                hideKeyboard();
                if (checkPhone()) {
                    UserUtil.privacyPolicyVersion = AppConfigHolder.config.getPrivacyPolicyVersion();
                    UserUtil.lastLoginPhone = phone;
                    // The gray background marks the button as busy until a dialog dismissal turns
                    // it red again.
                    login_btn.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_gay_with_radius_8);
                    loginViewModel.setPhoneNumber(phone);
                    ((TuhuLoginActivity) getActivity()).doClickLog("login_onepass_click", null);
                    EventTracker.getInstance().trackElementClick("clickElement", "login_onepass", null, null);
                    verifyPhone(phone);
                }
            }
        });
    }

    protected void hideCodeLayout(@NonNull View code_layout) {
        code_layout.setVisibility(View.GONE);
    }

    protected void showGeetRegistText(TextView tv_geet_regist) {
        tv_geet_regist.setVisibility(View.VISIBLE);
    }

    /**
     * Visible exactly when isShowCheckBoxAgreement is true, matching the button text chosen in
     * initView.
     */
    @Override
    public void showAgreementTipLayout(@NonNull View layout_regist_agreement_select) {
        if (isShowCheckBoxAgreement()) {
            layout_regist_agreement_select.setVisibility(View.VISIBLE);
        } else {
            layout_regist_agreement_select.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the register text while hiding the base page title and tip views.
     */
    @Override
    public void showRegisterText(@NonNull View register_tv) {
        register_tv.setVisibility(View.VISIBLE);
        login_register_page_title.setVisibility(View.GONE);
        login_tip_tv.setVisibility(View.GONE);
    }

    @Override
    public void showThreeLoginLayout(@NonNull View registree_layoutter_tv) {
        tree_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWenXinTipsLayout(@NonNull View wx_tips_tv) {
        wx_tips_tv.setVisibility(View.GONE);
    }

    // 一键登录页不展示登录优惠图、引导 banner 和帮助入口
    @Override
    public boolean showBenefitImage() {
        return false;
    }

    @Override
    public void showLoginGuideBanner(@NonNull View bannerLay, String url) {
        bannerLay.setVisibility(View.GONE);
    }

    @Override
    public void showHelpText(@NonNull View helpText) {
        helpText.setVisibility(View.GONE);
    }

    /**
     * Reports a stage result twice, as a login_onepass_result click log through the host activity
     * and as a loginByOnePass tracker event. With no activity attached it returns before either is
     * sent.
     */
    public void logOnePassStep(String step, String result) {
        if (getActivity() == null) {
            return;
        }
        HashMap params = new HashMap();
        params.put("step", step);
        params.put("result", result);
        ((TuhuLoginActivity) getActivity()).doClickLog("login_onepass_result", params);

        // A JSONException from put skips only the tracker event, because the click log has already
        // gone out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("step", step);
            jsonObject.put("result", result);
            EventTracker.getInstance().trackEvent("loginByOnePass", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a keyNode event with a fixed node name; unlike logOnePassStep it does not need an
     * attached activity.
     */
    public void logKeyNode(String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "极验登录");
            jsonObject.put("result", result);
            EventTracker.getInstance().trackEvent("keyNode", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the form before the host activity performs code login: the progress bar replaces the
     * button, and the phone, code and country-code views stop being clickable. A type 3 dismiss
     * reaches this with the code stored by verifyGateway.
     */
    @Override
    public void actLogin(final String phone, final String code, String nation_code) {
        login_btn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        et_phone.setClickable(false);
        et_code.setClickable(false);
        layout_country_code.setClickable(false);
        ((TuhuLoginActivity) getActivity()).actCodeLogin(phone, code, nation_code);
    }

    @Override
    public int getCurrentPage() {
        return 3;
    }

    /**
     * OnePassHelper is initialised with the activity before initView wires up the button, so it is
     * ready before any click can request a token.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        OnePassHelper.with().init(getActivity());
        initView();
    }

    /**
     * Cancels any pending OnePass request and detaches the handler callback, so late messages
     * dismiss nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OnePassHelper.with().cancel();
        if (dialogHandler != null) {
            dialogHandler.setCallback(null);
            dialogHandler = null;
        }
    }

    /**
     * The ru_key extra is written into the activity's intent before the base onStart runs, so it
     * is already present there.
     */
    @Override
    public void onStart() {
        getActivity().getIntent().putExtra("ru_key", "/login");
        super.onStart();
    }

    /**
     * Clears the shared LoginViewConfig.isLoginInProgress flag each time this view is created,
     * before the base view setup runs.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LoginViewConfig.isLoginInProgress = false;
        super.onViewCreated(view, savedInstanceState);
    }

}
