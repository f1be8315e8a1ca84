/*
 * Declares the account-binding contract. The view receives bind outcomes and whether to show one
 * platform-specific bind option. The presenter starts a bind or unbind for each platform with an
 * operate string. Model and AccountSettingNavigator report back through an AccountBindCallback.
 */
package app.setting.account;

import cn.DorteMex.Activity.setting.model.AccountBindResultEntity;

import app.setting.bind.AccountBindCallback;

import com.dortemex.arch.mvp.MvpBase;

/**
 * @description 账户设置
 **/
public interface AccountBindContract {

    public interface AccountBindView extends MvpBase.View {

        /**
         * One callback carries the whole outcome: the bind type, whether it was a bind or an
         * unbind, whether it succeeded, and the result entity.
         */
        void onBindResult(int bindType, boolean isBind, boolean isSuccess, AccountBindResultEntity model);

        void showHuaWeiBind(boolean isShowHuaweiBind);

    }


    public interface AccountBindPresenter extends MvpBase.Presenter<AccountBindView> {

        void setShowHuaWeiBind();


        void startQQBindOrUnbind(String operate);

        void startWeiXinBindOrUnbind(String operate);

        void startHuaWeiBindOrUnbind(String operate);

        void httpUserAuthInfo(String code, String token, String openId);

    }


    /**
     * Data side of the account binding screen; results come back through the AccountBindCallback.
     */
    public interface Model {

        void onBindIgnored(AccountBindCallback callback, String from);

        void bindWithCallback(AccountBindCallback callback, String from, String channel, String platform);

        void bindQq(AccountBindCallback callback, String from);

        void bindWeixin(AccountBindCallback callback, String from);

        boolean isHwLoginEnabled();
    }


    /**
     * Adds bind and unbind operations to the settings navigation; each reports through the
     * callback rather than a return value.
     */
    public interface AccountSettingNavigator extends AboutAppContract.AccountSettingNavigation {

        void bindAccount(AccountBindCallback callback, String bindType);

        void unbindAccount(AccountBindCallback callback, String bindType);

        void bindPlatform(AccountBindCallback callback, String bindPlatform);

        void bindAuthorizedAccount(AccountBindCallback callback, String openId, String accessToken, String bindPlatform);
    }
}
