/*
 * Callback receiving an account-binding result: account type, success and isBind flags, and the
 * result entity.
 */
package app.setting.bind;

import cn.DorteMex.Activity.setting.model.AccountBindResultEntity;

/**
 * 账号绑定回调
 *
 */
public interface AccountBindCallback {

    void onBindResult(int accountType, boolean isSuccess, boolean isBind, AccountBindResultEntity entity);
}
