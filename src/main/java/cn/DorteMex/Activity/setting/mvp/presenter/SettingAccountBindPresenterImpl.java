/*
 * Runs the account-binding settings screen. Each call from the view is passed to a model built in
 * the constructor. The model's asynchronous results come back through AccountBindCallback
 * instances, which relay the status, process and need-bind flags and the result entity to the
 * attached view. The Huawei visibility check is the one synchronous path: it reads a flag from the
 * model and pushes it straight to the view.
 */
package cn.DorteMex.Activity.setting.mvp.presenter;

import android.app.Activity;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.setting.model.AccountBindResultEntity;
import cn.DorteMex.Activity.setting.mvp.model.SettingAccountBindModelImpl;

import com.dortemex.arch.mvp.BasePresenter;

import app.setting.bind.AccountBindCallback;
import app.setting.account.AccountBindContract;

public class SettingAccountBindPresenterImpl extends BasePresenter<AccountBindContract.AccountBindView> implements AccountBindContract.AccountBindPresenter {

    private Activity context;
    private AccountBindContract.Model settingAccountBindModel;
    private CommonLifecycleProvider<CommonViewEvent> mLifecyleProvider;

    /**
     * The model is created here from the same Activity and lifecycle provider, so each presenter
     * owns exactly one model for its lifetime.
     */
    public SettingAccountBindPresenterImpl(Activity context, CommonLifecycleProvider<CommonViewEvent> mLifecyleProvider) {
        this.context = context;
        this.mLifecyleProvider = mLifecyleProvider;
        settingAccountBindModel = new SettingAccountBindModelImpl(context, mLifecyleProvider);
    }

    @Override
    public void httpUserAuthInfo(String type, String SourceUserId, String accessToken) {
        settingAccountBindModel.bindWithCallback(new AccountBindCallback() {
            @Override
            public void onBindResult(int status, boolean isProcess, boolean needBind, AccountBindResultEntity accountBindResultEntity) {
                // The view may already be gone when the asynchronous result arrives, so in that
                // case the result is dropped rather than delivered.
                if (view != null)
                    view.onBindResult(status, isProcess, needBind, accountBindResultEntity);
            }
        },type, SourceUserId, accessToken);
    }

    /**
     * This runs synchronously: the model's flag is read and passed to the view in the same call,
     * so it must run while a view is attached.
     */
    @Override
    public void setShowHuaWeiBind() {
        //判断华为帐号是否显示
        boolean isShown = settingAccountBindModel.isHwLoginEnabled();
        //设置华为帐号显示
        view.showHuaWeiBind(isShown);
    }

    @Override
    public void startHuaWeiBindOrUnbind(String type) {
        // The Huawei path goes through the model's onBindIgnored with only the bind type. Its
        // result reaches the view through the same relay as the QQ and WeiXin paths.
        settingAccountBindModel.onBindIgnored(new AccountBindCallback() {
            @Override
            public void onBindResult(int status, boolean isProcess, boolean needBind, AccountBindResultEntity accountBindResultEntity) {
                if (view != null)
                    view.onBindResult(status, isProcess, needBind, accountBindResultEntity);
            }
        }, type);
    }

    @Override
    public void startQQBindOrUnbind(String type) {
        settingAccountBindModel.bindQq(new AccountBindCallback() {
            @Override
            public void onBindResult(int status, boolean isProcess, boolean needBind, AccountBindResultEntity accountBindResultEntity) {
                if (view != null)
                    view.onBindResult(status, isProcess, needBind, accountBindResultEntity);
            }
        }, type);
    }

    @Override
    public void startWeiXinBindOrUnbind(String type) {
        settingAccountBindModel.bindWeixin(new AccountBindCallback() {
            @Override
            public void onBindResult(int status, boolean isProcess, boolean needBind, AccountBindResultEntity accountBindResultEntity) {
                if (view != null)
                    view.onBindResult(status, isProcess, needBind, accountBindResultEntity);
            }
        }, type);
    }
}
