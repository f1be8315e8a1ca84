/*
 * Holds an AuthResult, and postInfo and postResult both hand their argument to the inherited
 * setValue.
 */
package cn.DorteMex.Activity.login.viewmodel;

import cn.DorteMex.Activity.viewmodel.BaseViewModel2;
import app.auth.AuthResult;

public class LoginInfoData extends BaseViewModel2<AuthResult> {

    public void postInfo(AuthResult info) {
        setValue(info);
    }

    /**
     * Same effect as postInfo: overwrites the same held value.
     */
    public void postResult(AuthResult info) {
        setValue(info);
    }

}
