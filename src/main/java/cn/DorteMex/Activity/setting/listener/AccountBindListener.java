package cn.DorteMex.Activity.setting.listener;

import cn.DorteMex.Activity.setting.model.AccountBindResultEntity;

/**
 * Callback that carries a bind, login-bind or unbind result back from the data layer.
 */
public interface AccountBindListener {
    /**
     * Delivers the bind result.
     *
     * @param bindType    1绑定 2第三方登录
     */
    void onBindResult(int bindType, boolean isError, boolean isUnBind, AccountBindResultEntity accountData);
}
