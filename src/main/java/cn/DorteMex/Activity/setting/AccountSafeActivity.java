/*
 * Runs the account-security screen. After ButterKnife binds the layout, setUpData and onNewIntent
 * fill the phone label with a masked number, and every bound row click goes through onClick. A
 * phone change first asks the server through LoginService whether the change is allowed: the
 * request runs on an io thread, the reply arrives on the main thread, and AutoDispose drops it
 * once the lifecycle ends. Depending on the reply, the screen either routes to the update-phone
 * page or shows the server's message. Bind and cancel pages open through the presenter from
 * createPresenter. onActivityResult with request code 102 refreshes the masked number, and
 * onDestroy releases the bindings.
 */
package cn.DorteMex.Activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.login.service.LoginService;
import cn.DorteMex.Activity.setting.mvp.presenter.SettingPresenterImpl;
import cn.DorteMex.Activity.setting.tools.SensitiveInfoUtil;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;

import com.core.android.widget.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.browsehistory.RequestBodyUtil;
import app.router3.Router2;
import app.scheduler.MainScheduler;
import app.setting.account.AboutAppContract;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import schedulers.RxSchedulers;

@Router(value = {"/settings/accountSafe"}, interceptors = {"login"})
public class AccountSafeActivity extends BaseCommonActivity<AboutAppContract.AboutAppPresenter> implements AboutAppContract.AboutAppView {
    // Binding made in setUpContentView; onDestroy unbinds it, which nulls the view fields and
    // detaches the click listeners.
    private Unbinder unbinder;
    @BindView(R.id.text_top_center)
    public TextView textTopCenter;
    @BindView(cn.DorteMex.android.R.id.tv_account_safe_phone)
    public TextView tvAccountSafePhone;

    // View-contract callbacks with empty bodies; this screen does nothing for either of them.
    @Override
    public void showDialog(boolean isShow) {
    }

    @Override
    public void setPayAuthorityResult(int resCode) {
    }

    public void showResToast(String message) {
        NotifyMsgHelper.showMessage(this, message);
    }

    // Posts an empty JSON object and branches on the Boolean in the reply. If it is true, the
    // update-phone page opens. If it is false or missing, the server's message is shown. If the
    // whole response is null, nothing happens.
    public void getVerifyUserIsCanChangeMobile() {
        // The endpoint takes no parameters, so the body is built from an empty map with a UTF-8
        // JSON media type.
        RequestBody create = RequestBodyUtil.buildJsonBody(new HashMap<>(), MediaType.parse("application/json; charset=utf-8"));
        // AutoDispose is scoped to this activity's lifecycle, so a reply that arrives after the
        // screen closes never reaches the callback below.
        RetrofitManager.getInstance(9).createService(LoginService.class).verifyUserIsCanChangeMobile(create).subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new BaseObserver<Response<Boolean>>() {
            @Override
            public void onResponse(boolean ret, Response<Boolean> response) {
                if (response != null) {
                    if (response.getData() != null) {
                        if (response.getData().booleanValue()) {
                            AccountSafeActivity.this.jumpUpdatePhone();
                            return;
                        } else {
                            AccountSafeActivity.this.showResToast(response.getMessage());
                            return;
                        }
                    }
                    // Reached only when the response exists but its data is null, so the user
                    // still sees the server's message.
                    AccountSafeActivity.this.showResToast(response.getMessage());
                }
            }
        });
    }

    private final String UpdatePhone_URI = "tuhu:///enhancedWebView?url=updatePhone";
    private final String DeviceManagement_URI = "tuhu:///enhancedWebView?url=deviceManagement&needLogin=true&navHidden=1";

    public void jumpDeviceManagement() {
        Router2.fromUrl("tuhu:///enhancedWebView?url=deviceManagement&needLogin=true&navHidden=1").open(this);
    }

    // Parses the fixed route into a Uri builder and opens the rebuilt string through Router2; if
    // the builder is null, no navigation happens.
    public void jumpUpdatePhone() {
        Uri.Builder builder = Uri.parse("tuhu:///enhancedWebView?url=updatePhone").buildUpon();
        if (builder != null) {
            Router2.fromUrl(builder.build().toString()).open(this);
        }
    }

    // Only request code 102 is handled here. For that code, a null Intent returns at once, before
    // super.onActivityResult runs.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102) {
            if (data == null) {
                return;
            }
            String newPhone = data.getStringExtra("newPhone");
            // An empty returned number falls back to the phone stored for the current user, so the
            // label still shows something after a change screen that returns no extra.
            if (MyCenterUtil.isEmptyString(newPhone)) {
                newPhone = UserUtil.getInstance().getPhoneOrEmpty(this);
            }
            // For example, 12300004567 becomes 123****4567. A string with no run of eleven digits
            // passes through the replace unchanged.
            if (!MyCenterUtil.isEmptyString(newPhone)) {
                // Mask the middle four digits of the phone number
                this.tvAccountSafePhone.setText(newPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ButterKnife.bind must come after setContentView, because the binding looks up its required
    // views in the inflated window and throws if they are not there yet.
    @Override
    public void setUpContentView() {
        setContentView(cn.DorteMex.android.R.layout.activity_account_safe);
        this.unbinder = ButterKnife.bind(this);
    }

    @Override
    public void setUpView() {
        setStatusBarColor(TitleBar.TitleBarColorMode.WHITE);
        this.textTopCenter.setText("账户安全");
    }

    @Override
    public void setUpData() {
        // Shows the stored phone already masked by SensitiveInfoUtil; onNewIntent repeats this
        // when the running instance is reused.
        this.tvAccountSafePhone.setText(SensitiveInfoUtil.getMaskedPhone(this));
    }

    @Override
    public AboutAppContract.AboutAppPresenter createPresenter() {
        return new SettingPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.tvAccountSafePhone.setText(SensitiveInfoUtil.getMaskedPhone(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // With no presenter, the click is only tracked. Otherwise the view id selects the action: back
    // finishes, the bind and cancel rows go to presenter pages, change-phone starts the server
    // check, and device management opens its web route. Each path ends with the analytics call.
    @OnClick({2131299101, 2131299102, 2131299100, 2131299099, 2131296956})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (this.presenter == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_top_left) {
            finish();
        } else if (id != cn.DorteMex.android.R.id.layout_account_safe_bind) {
            if (id != cn.DorteMex.android.R.id.layout_account_safe_cancel) {
                if (id != cn.DorteMex.android.R.id.layout_account_safe_change_phone) {
                    if (id == cn.DorteMex.android.R.id.layout_account_safe_device_management) {
                        jumpDeviceManagement();
                    }
                } else {
                    getVerifyUserIsCanChangeMobile();
                }
            } else {
                this.presenter.startCancleAccountPage(this);
            }
        } else {
            this.presenter.startAccountBindPage(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
