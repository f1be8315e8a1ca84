/*
 * Runs the login screen. It picks the first login view from the stored last login type, intent
 * extras, network state and a remote config flag, or hands off to a one-key verification helper.
 * Fragments call the public act* methods, which forward to the presenter, and the presenter
 * reports back through the LoginView methods: dialog, button reset, downgrade, success flag and
 * finish. Mutable flags record which view is up and drive page-view tracking on back presses and
 * on the downgrade path. finish() turns intoType and isLoginSuccess into a result code or a
 * follow-up activity, and static flags in LoginViewConfig and AppState are read and written along
 * the way.
 */
package cn.DorteMex.Activity.login.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.login.base.mvp.TuhuLoginPresenter;
import cn.DorteMex.Activity.login.base.mvp.TuhuLoginPresenterB;
import cn.DorteMex.Activity.login.base.mvp.LoginContract;
import cn.DorteMex.Activity.login.entity.CommonLoginResult;
import cn.DorteMex.Activity.login.enums.BackLoginActivityTo;
import cn.DorteMex.Activity.login.service.LoginService;
import cn.DorteMex.Activity.login.verify.LoginViewConfig;
import cn.DorteMex.Activity.login.verify.OneLoginVerifyHelper;
import cn.DorteMex.Activity.login.verify.OneLoginStateListener;
import cn.DorteMex.Activity.login.viewmodel.LoginViewModel;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.prefetch.PreRequestLoader;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.StartupInitializer;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.permission.PrivacyDialogManager;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.view.Floatinglayer.HaveSimilarModels;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;

import com.google.gson.JsonObject;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;

import config.AppConfigHolder;

import app.flag.callback.BooleanCallback;

import app.device.DeviceInfo;

import app.imagecache.ImageCacheHelper;

import java.util.HashMap;
import java.util.Map;

import app.location.LocationPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import app.albedor.PageTracker;

import app.auth.AuthResult;
import app.auth.QQAuthManager;

import app.net.JsonUtils;

import app.address.RetrofitServiceHelper;

import retrofit2.Call;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import app.selrilix.RnPageCacheCleaner;

import app.share4.ShareManager;

import statusbar.StatusBarUtil;

/**
 * @Description 登录页面
 */
public class TuhuLoginActivity extends BaseCommonActivity<TuhuLoginPresenter> implements
    LoginContract.LoginView {
    /**
     * Key under which onDestroy stores the wall-clock time the page was destroyed, using SpUtil.
     */
    public static final String LOGIN_PAGE_DESTROY = "login_page_destroy";
    /**
     * Result code for the case where intoType maps to no BackLoginActivityTo entry; finish()
     * passes the literal 1000, which equals this value.
     */
    public static final int allResultCode = 1000;
    /**
     * Result code returned when intoType maps to the DEFOULT entry and login succeeded; the
     * original intent is sent back as the result data.
     */
    public static final int INTOTYPE_JUMP_REQUESTCODE = 8868;
    /**
     * Replaced in setUpContentView by the "intoType" extra, which may be null; finish() and
     * judge401 both key off it.
     */
    private String intoType = "";
    private Dialog mDialog; // 通用加载框
    private HaveSimilarModels mHaveSimilarModels;//相似车型浮层
    private CodeLoginFragment codeLoginFragment;
    private LastOtherLoginFragment lastOtherLoginFragment;
    private LoginViewModel viewModel;
    private String sourceUrl;
    /**
     * Set only by updateLoginSuccessState, once the presenter reports success; finish() reads it
     * to choose the result.
     */
    private boolean isLoginSuccess = false;
    /**
     * Set when the register fragment is pushed; onBackPressed clears it and reports the return
     * with ru_key "/register".
     */
    private boolean isStartRegisterOrBack = false;//用于判断用户跳转到下页以后返回时停留的页面
    /**
     * Page marker: 1 when the code-login fragment is added, 6 for the last-other fragment, and 5
     * after one-key success. onBackPressed reports "/codelogin" for 1 and "/login" for any other
     * value.
     */
    public int startFisrtLoginPageType = 1;
    /**
     * Guards against adding the fragment twice while a commitAllowingStateLoss transaction is
     * still pending, since isAdded and tag lookup only change once the commit runs.
     */
    private boolean isAddCodeLoginFragment = false;
    private boolean isAddLastOtherLoginFragment = false;
    /**
     * Set by the actBindLoginFor* methods; oneLoginAndThreePartyLoginDowngrade clears it when the
     * response code is 60007 and closes the bind-phone page.
     */
    private boolean isAuthBindSign = false;// 是否处于第三方授权绑定登录流程
    private String sourceElement;
    /**
     * Handle returned by ImageCacheHelper.preloadImage. It is given to the one-key helper and
     * released in onDestroy.
     */
    private int preloadBenefitImageId;

    /**
     * Created lazily by intentToOneLogin with the preload handle and oneLoginResult, then reused.
     */
    private OneLoginVerifyHelper oneLoginUtils;
    /**
     * Maps one-key helper events onto this page. Cancel starts actQQLogin and privacy-declined
     * starts actWxLogin, each debounced by ClickUtil. An error hands its token to
     * presenter.requestOneLogin, and state and result events drive the loading dialog and
     * tracking.
     */
    private OneLoginStateListener oneLoginResult = new OneLoginStateListener() {

        @Override
        public void onLoginSuccess() {
            // Marks the page type as 5 so that later back presses report "/login" rather than
            // "/codelogin".
            startFisrtLoginPageType = 5;
            PageTracker.getInstance()
                .enterPageFirstAppear("/login", buildLoginPvBundle(), true);
        }

        @Override
        public void onLoginCancel() {
            // Drops a repeated tap inside the fast-click window so the auth request is not started
            // twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            actQQLogin();
        }

        @Override
        public void onLoginError(String token) {
            if (presenter != null) {
                presenter.requestOneLogin(token);
            }
        }

        @Override
        public void onPrivacyAccepted() {
            showCodeLoginFragment();
        }

        @Override
        public void onPrivacyDeclined() {
            if (ClickUtil.isFastClick()) {
                return;
            }
            actWxLogin();
        }

        @Override
        public void onLoginStateChanged(boolean show) {
            showDialog(show);
        }

        @Override
        public void onLoginResult(boolean success, String result,
            String description) {
            showOrClickElementWithSource(success, result, description);
        }
    };

    /**
     * Reads the sourceElement and needAddCar extras. getStringExtra returns null when the extra is
     * absent, and buildLoginPvBundle handles that with TextUtils.isEmpty. sourceUrl is passed as
     * it stands at call time; onCreate assigns it before super.onCreate.
     */
    @Override
    public TuhuLoginPresenter createPresenter() {
        sourceElement = "";
        Boolean needAddCar = false;
        if (getIntent() != null) {
            sourceElement = getIntent().getStringExtra("sourceElement");
            needAddCar = getIntent()
                .getBooleanExtra("needAddCar", false);
        }
        return new TuhuLoginPresenterB(this, sourceUrl, this, sourceElement, needAddCar);
    }

    /**
     * Chooses the first view in order. A stored lastLoginType of 5 or 4, with the matching package
     * installed, shows the last-other fragment. Otherwise a first launch or onlyCodeLogin "1"
     * shows code login. With network and config present, onelogin "1" goes to one-key. Every other
     * case shows code login. Example: type 4 with the package absent, not a first launch, network
     * up and onelogin 0 gives code login.
     */
    @Override
    public void setUpView() {
        codeLoginFragment = new CodeLoginFragment();
        lastOtherLoginFragment = new LastOtherLoginFragment();
        String onlyCodeLogin = getIntent().getStringExtra("onlyCodeLogin");

        int lastLoginType = SpUtil.getInt("lastLoginType", 0);
        if (lastLoginType == 5) {
            if (CheckAppExistUtils.isAppExist(context, "com.tencent.mm")) {
                showLastOtherLoginFragment();
                return;
            }
        } else if (lastLoginType == 4) {
            if (CheckAppExistUtils.isAppExist(context, "com.tencent.mobileqq")) {
                showLastOtherLoginFragment();
                return;
            }
        }
        if (LoginViewConfig.isFirstLaunch || TextUtils.equals(onlyCodeLogin, "1")) {
            // Cleared so that only the first login page opened after launch is forced onto code
            // login.
            LoginViewConfig.isFirstLaunch = false;
            showCodeLoginFragment();
        } else if (NetworkUtil.isNetworkAvailable(this)
            && AppConfigHolder.config != null) {
            // Prefixing "" turns whatever getOnelogin returns into a string, so both the number 1
            // and the text "1" match.
            if (TextUtils.equals("1", "" + AppConfigHolder.config.getOnelogin())) {
                intentToOneLogin();
            } else {
                showCodeLoginFragment();
            }
        } else {
            showCodeLoginFragment();
        }
    }

    @Override
    public void setUpData() {
    }

    public int getPreloadBenefitImageId() {
        return preloadBenefitImageId;
    }

    @Override
    public void setUpContentView() {
        // When the agreement dialog is shown, setContentView never runs; this is why each show*
        // method first checks that fragment_container exists.
        if (PrivacyDialogManager.getInstance().showAgreement(this)) {
            //需展示隐私政策弹窗
            return;
        }
        // Started before the layout is inflated so the image fetch overlaps page setup.
        preloadBenefitImageId = preloadBenefitImage();
        setContentView(R.layout.tuhu_login_layout);
        setAddPV(false);
        StatusBarUtil.setStatusBarColor(this,
            getResources().getColor(cn.dortemex.kf.R.color.title_bar_white_bg));
        setFinishDh(false);
        initHaWeiHMS();
        intoType = getIntent().getStringExtra("intoType");
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        judge401(intoType);
    }

    /**
     * A first back press, ignoring key repeats, hides the similar-models layer if it is showing
     * and skips onBackPressed. Otherwise it delegates to onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
            && event.getRepeatCount() == 0) {
            if (mHaveSimilarModels != null && mHaveSimilarModels.isShow()) {
                mHaveSimilarModels.hide();
                return false;
            }
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * With no mapping, it returns result 1000 with isLoginSuccess. For SignInagain_401 or DEFOULT
     * after success, it returns the entry's code or 8868 with the original intent. In the
     * remaining cases, an entry with a class name sets a result intent when its code is positive
     * or starts that class when negative; zero does neither.
     */
    @Override
    public void finish() {
        // Cleared first so that the pending-register flag never outlives the login page, whatever
        // branch follows.
        AppState.isRegisterPending = false;
        BackLoginActivityTo backLoginActivity = BackLoginActivityTo.getBackLoginActivity(intoType);
        if (backLoginActivity == null) {
            Intent intent = new Intent();
            intent.putExtra("isLoginSuccess", isLoginSuccess);
            setResult(1000, intent);
            super.finish();
        } else {
            if (TextUtils.equals(backLoginActivity.getIntoType(),
                BackLoginActivityTo.SignInagain_401.getIntoType()) && isLoginSuccess) {
                Intent data = getIntent();
                setResult(backLoginActivity.getResultCode(), data);
                super.finish();
            } else if (TextUtils.equals(backLoginActivity.getIntoType(),
                BackLoginActivityTo.DEFOULT.getIntoType()) && isLoginSuccess) {
                setResult(INTOTYPE_JUMP_REQUESTCODE, getIntent());
                super.finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("isLoginSuccess", isLoginSuccess);
                if (!TextUtils.isEmpty(backLoginActivity.getClassName())) {
                    intent.setClassName(this, backLoginActivity.getClassName());
                    intent.putExtra("intoType", backLoginActivity.getIntoType());
                    if (backLoginActivity.getResultCode() > 0) {
                        setResult(backLoginActivity.getResultCode(), intent);
                    } else if (backLoginActivity.getResultCode() < 0) {
                        startActivity(intent);
                    }
                }
                super.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the fragment lookup below sees the container after the back step,
        // and currentPage is read before the re-report below.
        super.onBackPressed();
        EventTracker.getInstance().trackNodeResult("途虎登录页", "onBackPressed返回");
        String currentPage = PageTracker.currentPage;
        Fragment fragment = getSupportFragmentManager().findFragmentById(
            R.id.fragment_container);

        if (fragment != null) {
            // The page that is visible again is re-reported with ru_key naming where the user came
            // back from: "/codelogin" when type is 1, otherwise "/login".
            if (startFisrtLoginPageType == 1) {
                if (isStartRegisterOrBack) {
                    isStartRegisterOrBack = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("ru_key", "/register");
                    PageTracker.getInstance()
                        .enterPageFirstAppear("/codelogin", buildLoginPvBundle(bundle),
                            true);
                } else if (TextUtils.equals("/bindphone", currentPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ru_key", "/bindphone");
                    PageTracker.getInstance()
                        .enterPageFirstAppear("/codelogin", buildLoginPvBundle(bundle),
                            true);
                }
            } else {
                if (isStartRegisterOrBack) {
                    isStartRegisterOrBack = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("ru_key", "/register");
                    PageTracker.getInstance()
                        .enterPageFirstAppear("/login", buildLoginPvBundle(bundle),
                            true);
                } else if (TextUtils.equals("/bindphone", currentPage)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ru_key", "/bindphone");
                    PageTracker.getInstance()
                        .enterPageFirstAppear("/login", buildLoginPvBundle(bundle),
                            true);
                    // On the one-key path, coming back from bind-phone relaunches one-key, but
                    // only if the privacy box had been checked.
                    if (LoginViewConfig.isPrivacyChecked) {
                        intentToOneLogin();
                    }
                }
            }
        } else {
            //从绑定手机页返回时重新拉起一键登录
            if (LoginViewConfig.isPrivacyChecked && TextUtils
                .equals("/bindphone", currentPage)) {
                intentToOneLogin();
            }
        }
    }

    //关闭展示bindPhonefragment
    public void closeBindPhoneFragment() {
        // Removes the fragment and then pops, so the back-stack entry added by
        // showBindPhoneFragment goes too; does nothing if no fragment has that tag.
        Fragment bindPhoneFragment = getSupportFragmentManager()
            .findFragmentByTag("BindPhoneFragment");
        if (bindPhoneFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(bindPhoneFragment)
                .commitAllowingStateLoss();
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Adds the code-login fragment at most once. It returns early if the container is missing, if
     * the fragment is already added or tagged, or if an add is already pending.
     */
    public void showCodeLoginFragment() {
        if (findViewById(R.id.fragment_container) == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (codeLoginFragment.isAdded() || fm.findFragmentByTag("codeLoginFragment")
            != null) {
            return;
        }
        if (isAddCodeLoginFragment) {
            return;
        }
        isAddCodeLoginFragment = true;
        PageTracker.getInstance()
            .enterPageFirstAppear("/codelogin", buildLoginPvBundle(), true);
        startFisrtLoginPageType = 1;
        fm.beginTransaction()
            .setCustomAnimations(cn.dortemex.kf.R.anim.push_bottom_in, R.anim.hd_push_bottom_out)
            .add(R.id.fragment_container, codeLoginFragment, "codeLoginFragment")
            .commitAllowingStateLoss();
    }

    /**
     * Same guards as showCodeLoginFragment but for the last-other fragment; it sets page type 6
     * and reports "/lastLogin".
     */
    public void showLastOtherLoginFragment() {
        if (findViewById(R.id.fragment_container) == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (lastOtherLoginFragment.isAdded()
            || fm.findFragmentByTag("lastOtherLoginFragment") != null) {
            return;
        }
        if (isAddLastOtherLoginFragment) {
            return;
        }
        isAddLastOtherLoginFragment = true;
        PageTracker.getInstance()
            .enterPageFirstAppear("/lastLogin", buildLoginPvBundle(), true);
        startFisrtLoginPageType = 6;
        fm.beginTransaction()
            .setCustomAnimations(cn.dortemex.kf.R.anim.push_bottom_in, R.anim.hd_push_bottom_out)
            .add(R.id.fragment_container, lastOtherLoginFragment,
                "lastOtherLoginFragment")
            .commitAllowingStateLoss();
    }

    @Override
    public void showBindPhoneFragment() {
        if (findViewById(R.id.fragment_container) == null) {
            return;
        }
        PageTracker.getInstance().enterPageFirstAppear("/bindphone", null, true);
        BindPhoneFragment bindPhoneFragment = new BindPhoneFragment();
        getSupportFragmentManager().beginTransaction()
            .add(R.id.fragment_container, bindPhoneFragment,
                "BindPhoneFragment")
            .addToBackStack(null)
            .commitAllowingStateLoss();
    }

    /**
     * Pushed untagged on the back stack with plain commit(), which throws if called after state is
     * saved; the register flag set here makes onBackPressed re-report the login page.
     */
    public void showRegisterFragment() {
        if (findViewById(R.id.fragment_container) == null) {
            return;
        }
        EventTracker.getInstance()
            .trackElementClick("clickElement", "login_register", null,
                null);
        isStartRegisterOrBack = true;
        // 跳转到注册页面
        getSupportFragmentManager().beginTransaction()
            .add(R.id.fragment_container, new RegisterLoginFragment())
            .addToBackStack(null)
            .commit();
    }

    /**
     * If the helper reports one-key available, releaseResources is called on it; otherwise the
     * page falls back to code login.
     */
    public void intentToOneLogin() {
        if (oneLoginUtils == null) {
            oneLoginUtils = new OneLoginVerifyHelper(TuhuLoginActivity.this,
                preloadBenefitImageId, oneLoginResult);
        }
        if (oneLoginUtils.isOneKeyAvailable()) {
            oneLoginUtils.releaseResources();
        } else {
            showCodeLoginFragment();
        }
    }

    @Override
    public void closeOneLoginActivity() {
        if (oneLoginUtils != null) {
            oneLoginUtils.hideLoginPage();
        }
    }

    // 封装事件
    public void showOrClickElementWithSource(boolean isShow, String elementName,
        String elementResult) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", sourceUrl);
            jsonObject.put("track_id", elementResult);
            if (isShow) {
                TrackUtil.reportShowElementObject(elementName, jsonObject);
            } else {
                TrackUtil.reportClickElementObject(elementName, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * The presenter takes the arguments in the order phone, type, code, not in this method's
     * order.
     */
    public void actCodeLogin(String phone, String code, String type) {
        if (presenter == null) {
            return;
        }
        presenter.requestCodeLogin(phone, type, code);
    }

    /**
     * 一键登录网关校验通过后提交手机号（新号码即注册），结果交给 observer
     */
    public void requestNewPhone(String phone, BaseObserver<BaseBean> observer) {
        // The request runs on the io scheduler and the observer is called on the main thread.
        RetrofitManager.getInstance(1).createService(LoginService.class)
                .requestNewPhone(phone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 点击埋点：来源页加上 params 中的各项
     */
    public void doClickLog(String elementName, Map<?, ?> params) {
        // Keys go through String.valueOf, so a null key becomes "null", and a key named "source"
        // overwrites sourceUrl. Example: params {a=1} sends {"source": sourceUrl, "a": 1}.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("source", sourceUrl);
            if (params != null) {
                for (Map.Entry<?, ?> entry : params.entrySet()) {
                    jsonObject.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
            TrackUtil.reportClickElementObject(elementName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
    }

    public void actSendCodeVerify(String phone, String timeSign, BooleanCallback callback) {
        if (presenter == null) {
            return;
        }
        presenter.sendVerifyCode(phone, timeSign, callback);
    }

    /**
     * Clears any share callback before auth and records login type 5 in the view model, the same
     * number setUpView checks for the stored lastLoginType.
     */
    public void actWxLogin() {
        if (presenter == null) {
            return;
        }
        ShareManager.getInstance().setShareCallback(null);
        viewModel.setLoginType(5);
        EventTracker.getInstance()
            .trackElementClick("clickElement", "login_weixin", null, null);
        presenter.requestWXLogin();
    }

    /**
     * Same as actWxLogin, but records type 4 and starts the presenter's requestQQLogin.
     */
    public void actQQLogin() {
        if (presenter == null) {
            return;
        }
        ShareManager.getInstance().setShareCallback(null);
        viewModel.setLoginType(4);
        EventTracker.getInstance()
            .trackElementClick("clickElement", "login_qq", null, null);
        presenter.requestQQLogin();
    }

    @Override
    public void showHavSimilarModelFloating(PriviRaDetailModel priviRaDetailModel,
        HaveSimilarModels.SimilarModelListener listener) {
        // The layer is built and appended full-screen once; later calls reuse it, replacing only
        // the listener and the car data before showing it.
        if (mHaveSimilarModels == null) {
            mHaveSimilarModels = new HaveSimilarModels(this, R.layout.have_similar_models);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mHaveSimilarModels.appendToContentF(lp);
        }
        mHaveSimilarModels.setSelectListener(listener);
        Intent intent = new Intent();
        intent.putExtra("car", priviRaDetailModel);
        mHaveSimilarModels.onIntent(intent);
        mHaveSimilarModels.show();
    }

    @Override
    public void updateLoginSuccessState() {
        isLoginSuccess = true;
    }

    @Override
    public void oneLoginAndThreePartyLoginDowngrade(Response<CommonLoginResult> response) {
        if (LoginViewConfig.isLoginInProgress) {
            //一键登录失败，需要切换登录页
            if (oneLoginUtils != null) {
                oneLoginUtils.hideLoginPage();
            }
            showCodeLoginFragment();
            return;
        }

        if (isAddLastOtherLoginFragment) {
            isAddLastOtherLoginFragment = false;
            showCodeLoginFragment();
        } else if (response != null) {
            int code = response.getCode();
            //第三方授权绑定登录返回 60007 时关闭绑定手机页
            if (isAuthBindSign && code == 60007) {
                isAuthBindSign = false;
                closeBindPhoneFragment();
            }
        }
    }

    @Override
    public void resetLoginBtn() {
        // Only the fragment on top of the container is reset, and only for the three listed types;
        // any other top fragment is left alone.
        Fragment fragment = getSupportFragmentManager()
            .findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            if (fragment instanceof CodeLoginFragment) {
                ((CodeLoginFragment) fragment).resetLoginBtn();
            } else if (fragment instanceof BindPhoneFragment) {
                ((BindPhoneFragment) fragment).resetLoginBtn();
            } else if (fragment instanceof RegisterLoginFragment) {
                ((RegisterLoginFragment) fragment).resetLoginBtn();
            }
        }
    }

    @Override
    public void setQQUserInfo(AuthResult weiboResponse) {
        // The provider is scoped to this activity, so this is the same LoginViewModel instance
        // that actBindLoginForQQ reads back.
        ViewModelProviders.of(this).get(LoginViewModel.class).setQQUserInfo(weiboResponse);
    }

    @Override
    public void loginFinish() {
        // The one-key page is closed before finishing, and the experiment config is fetched after,
        // once login is done.
        closeOneLoginActivity();
        finish();
        ABTuhuManager.getInstance().fetchFromServer(0);
    }

    @Override
    public void showDialog(boolean isShow) {
        // Once the activity is finishing or destroyed a showing dialog is only dismissed, so a
        // dialog is not shown over a dead window.
        if (Util.isContextInvalid(this)) {
            if (!isShow && mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            return;
        }
        if (mDialog == null) {
            mDialog = LoadingDialogs.createLoadingDialog(this);
        }
        if (mDialog != null) {
            if (isShow) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            } else {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void setShowFrequencyLimitation(boolean showFrequencyLimitation, String sendTimeSpan) {
        Fragment fragment = getSupportFragmentManager()
            .findFragmentById(R.id.fragment_container);
        if (fragment != null && fragment instanceof BaseLoginFragment) {
            ((BaseLoginFragment) fragment)
                .setShowFrequencyLimitation(showFrequencyLimitation, sendTimeSpan);
        }
    }

    private void judge401(String intoType) {
        // Runs only for the SignInagain_401 entry while a user is still logged in; a logged-out
        // user sees no toast and keeps local data.
        if (TextUtils
            .equals(intoType, BackLoginActivityTo.SignInagain_401.getIntoType())) {
            //判断是否未登录状态，如果是未登录状态下不展示(已登录跳转)
            if (!UserUtil.getInstance().isNotLoggedIn()) {
                showToast("用户信息已失效， 请重新登录");
                dologout();
            }
        }
    }

    /**
     * token 失效时清除本地登录相关数据
     */
    private void dologout() {
        // Clears the cached pages, the pre-request records, the preference table, the models cache
        // and the stored addresses, and resets four AppState flags to true. It then logs the cache
        // clear and a logout event giving the reason.
        RnPageCacheCleaner.clearPersistentPages();
        PreRequestLoader.getInstance().getRecordCacheManager().clear();
        AppState.isPushEnabled = true;
        AppState.isShareEnabled = true;
        AppState.enableAnimation = true;
        AppState.isWebViewReady = true;

        PreferenceUtil.clearPreference(this, PreferenceUtil.SP_KEY.TH_TABLE);

        ModelsManager.getInstance().clearCache();
        Address.deleteAllAddress();

        EventTracker.getInstance().trackClearAppCache("token失效");
        JSONObject object = new JSONObject();
        try {
            object.put("reason", "token失效登出");
            EventTracker.getInstance().track2("logout", object);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    private int preloadBenefitImage() {
        // The supplier blocks on call.execute() and returns userBenefitImageUrl, or null when the
        // body, the data or the field is missing or any exception is thrown.
        return ImageCacheHelper.preloadImage(() -> {
            String province = LocationPrefs.getPp(TuHuApplication.getInstance(),
                "");
            String city = LocationPrefs
                .getPc(TuHuApplication.getInstance(), "");
            String cityId = LocationPrefs
                .getCityId(TuHuApplication.getInstance(), "");
            Map<String, String> map = new HashMap<>();
            map.put("deviceModel", TextUtil.nullToEmpty(DeviceInfo.getModel()));
            map.put("terminal", "android");
            map.put("longitude", LocationHelper.getLongitude());
            map.put("latitude", LocationHelper.getLatitude());
            map.put("province", province);
            map.put("city", city);
            // cityId is passed to the service builder apart from the body map, which carries
            // device model, terminal, coordinates, province and city.
            LoginService service = RetrofitServiceHelper
                .createServiceWith(map, "cityId", cityId, 9, LoginService.class);
            Call<Response<JsonObject>> call = service.getBenefitImage(JsonUtils.toRequestBody(map));

            try {
                Response<JsonObject> response = call.execute().body();
                if (response != null && response.getData() != null && response.getData()
                    .has("userBenefitImageUrl")) {
                    return response.getData().get("userBenefitImageUrl").getAsString();
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            return null;
        });
    }

    public void actBindLoginForQQ(String phone, String code, String mobileSign) {
        if (presenter == null) {
            return;
        }
        // Needs the auth info stored earlier by setQQUserInfo; without it the call returns quietly
        // and sends no request.
        LoginViewModel viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        if (viewModel.getQQUserInfo() == null || viewModel.getQQUserInfo().getValue() == null) {
            return;
        }
        AuthResult authResult = viewModel.getQQUserInfo().getValue();
        // Setting the bind flag lets a 60007 downgrade close the bind page, and clearing the
        // last-other flag keeps the downgrade from reopening code login instead.
        isAuthBindSign = true;
        isAddLastOtherLoginFragment = false;
        presenter.requestQQAuthBindLogin(phone, mobileSign, code, authResult);
    }

    public void actBindLoginForWeiXin(String phone, String code, String mobileSign) {
        if (presenter == null) {
            return;
        }
        isAuthBindSign = true;
        isAddLastOtherLoginFragment = false;
        presenter.requestWXAuthBindLogin(phone, mobileSign, code);
    }

    /**
     * Pops through onBackPressed only when the back stack holds an entry, and tells the caller
     * whether it did.
     */
    public boolean backFragment() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    public Bundle buildLoginPvBundle() {
        return buildLoginPvBundle(null);
    }

    /**
     * Fills in sourceElement only when it is non-empty and the caller has not set one, and returns
     * the caller's own bundle, modified, when one is given.
     */
    public Bundle buildLoginPvBundle(Bundle extraBundle) {
        if (extraBundle == null) {
            extraBundle = new Bundle();
        }
        if (!TextUtils.isEmpty(sourceElement)
            && !extraBundle.containsKey("sourceElement")) {
            extraBundle.putString("sourceElement", sourceElement);
        }
        return extraBundle;
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog while the window still exists, then drops the reference so that
        // showDialog builds a new one if called again.
        showDialog(false);

        if (mDialog != null) {
            mDialog = null;
        }
        if (oneLoginUtils != null) {
            oneLoginUtils.prepareLoginView();
        }
        // Frees the preload started in setUpContentView, and stamps the destroy time under
        // LOGIN_PAGE_DESTROY.
        ImageCacheHelper.releaseImage(preloadBenefitImageId);
        QQAuthManager.release();
        EventTracker.getInstance().trackNodeResult("途虎登录页", "onDestroy关闭");
        SpUtil.putLong(AppContextHolder.getContext(), LOGIN_PAGE_DESTROY,
            System.currentTimeMillis());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Hides the loading dialog when the page leaves the foreground, and calls prepareLoginView
        // on the one-key helper if it exists.
        super.onPause();
        showDialog(false);
        if (oneLoginUtils != null) {
            oneLoginUtils.prepareLoginView();
        }
    }

    private void initHaWeiHMS() {
        // Runs startup task 12 for this activity only when ChannelUtil reports one of the two
        // channel checks below.
        if (ChannelUtil.isHuaweiChannel() || ChannelUtil.hasChannelTag("huawei_huodong")) {
            StartupInitializer.runActivityTask(TuhuLoginActivity.this, 12);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the value is taken before any setup in the base class
        // runs; it then logs whether notifications are enabled.
        sourceUrl = PageTracker.currentPage;
        super.onCreate(savedInstanceState);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isNotificationsOn", NotifyMsgHelper.areNotificationsEnabled(context));
            jsonObject.put("track_id", "a1.b697.pushNotificationStatus");
            jsonObject.put("isNRTU", true);
            EventTracker.getInstance().track2("pushNotificationStatus", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        // The top-left close first pops a pushed fragment, and finishes the page only when the
        // back stack is empty.
        if (!backFragment()) {
            EventTracker.getInstance().trackNodeResult("途虎登录页", "左上角关闭");
            finish();
        }
    }
}
