/*
 * Declares the view, presenter and API contracts for third-party login and binding: WeChat, QQ,
 * Weibo, Huawei and Apple authorization, plus bind, bind-check, status, user-info and unbind
 * requests keyed by an openId and an action string. The presenter and the API declare the same
 * request and start methods with matching signatures, so a presenter can hand each call to an API
 * instance. The API also adds an availability check, an action getter and SDK init/release hooks.
 * The view declares nothing beyond BaseView.
 */
package cn.DorteMex.Activity.setting.account;

import android.app.Activity;
import android.content.Context;

import com.dortemex.arch.mvp.BaseContract;

public interface SettingLoginContract {
    interface SettingLoginView extends BaseContract.BaseView {

    }

    interface SettingLoginPresenter extends BaseContract.BasePresenter<SettingLoginView> {

        void requestThirdPartyLogin(Context mContext, String openId, String action);

        /**
         * Takes action before openId, the reverse of the neighbouring requests; both are Strings,
         * so swapped arguments still compile.
         */
        void requestOpenIdBind(Context mContext, String action, String openId);

        void requestBindCheck(Context mContext, String openId, String action);

        void requestBindStatus(Context mContext, String openId, String action);

        void requestUserInfo(Context mContext, String openId, String action);

        void startWeChatAuth(Activity mContext);

        void startQqAuth(Activity mContext);

        void startWeiboAuth(Activity mContext);

        void startHuaweiAuth(Activity mContext);

        /**
         * Apple has an auth entry but no matching bind method in either interface.
         */
        void startAppleAuth(Activity mContext);

        void startWeChatBind(Activity mContext);

        void startQqBind(Activity mContext);

        void startWeiboBind(Activity mContext);

        void startHuaweiBind(Activity mContext);

        void unbindOpenPlatform(Activity mContext, String openId, String action);
    }

    interface SettingLoginApi {
        void requestThirdPartyLogin(Context mContext, String openId, String action);

        /**
         * Same action-then-openId order as the presenter method.
         */
        void requestOpenIdBind(Context mContext, String action, String openId);

        void requestBindCheck(Context mContext, String openId, String action);

        void requestBindStatus(Context mContext, String openId, String action);

        void requestUserInfo(Context mContext, String openId, String action);

        void startWeChatAuth(Activity mContext);

        void startQqAuth(Activity mContext);

        void startWeiboAuth(Activity mContext);

        void startHuaweiAuth(Activity mContext);

        void startAppleAuth(Activity mContext);

        void startWeChatBind(Activity mContext);

        void startQqBind(Activity mContext);

        void startWeiboBind(Activity mContext);

        void startHuaweiBind(Activity mContext);

        boolean isAuthAvailable();

        String getAuthAction();

        void initAuthSdk(Activity mContext);

        void releaseAuthSdk(Activity mContext);

        /**
         * 开放平台基础解绑功能
         *
         * @param mContext 上下文
         * @param action   wecaht qq weibo
         */
        void unbindOpenPlatform(Activity mContext, String openId, String action);
    }
}
