/*
 * Groups the view, presenter and data-source interfaces for binding and unbinding third-party
 * accounts in an MVP split. The presenter is a BasePresenter typed to AccountBindView.
 * ThirdPartyBindContract extends SettingLoginApi with calls that return nothing and take an
 * AccountBindListener.
 */
package cn.DorteMex.Activity.setting.account;

import cn.DorteMex.Activity.setting.listener.AccountBindListener;
import cn.DorteMex.Activity.setting.model.AccountBindResultEntity;
import com.dortemex.arch.mvp.BaseContract;

public interface AccountBindContract {
    interface AccountBindView extends BaseContract.BaseView {
        void showHuaWeiBind(boolean isHuaWei);


        /**
         * Same parameters as AccountBindListener.onBindResult, where bindType 1 means bind and 2
         * means third-party login.
         */
        void onBindResult(int bindType, boolean isError, boolean isUnBind, AccountBindResultEntity accountData);
    }

    interface AccountBindPresenter extends BaseContract.BasePresenter<AccountBindView> {
        /**
         * 获取华为相关开关接口
         */
        void requestHuaWeiSwitch();

        void bindAccount(String action);

        /**
         * 获取绑定信息
         */
        void requestBindInfo(String type);

        void unbindAccount(String action);

    }

    /**
     * Keeps every SettingLoginApi method and adds status, bind and unbind calls keyed by an action
     * string, each taking the listener to report to.
     */
    interface ThirdPartyBindContract extends SettingLoginContract.SettingLoginApi {
        void queryBindStatus(AccountBindListener listener, String action);

        void bindThirdParty(AccountBindListener listener, String action);

        void unbindThirdParty(AccountBindListener listener, String action);

    }
}
