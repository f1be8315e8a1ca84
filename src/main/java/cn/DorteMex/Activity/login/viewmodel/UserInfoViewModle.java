/*
 * Holds a LoginResult as this view model's data. Both public methods hand the given LoginResult to
 * the inherited setData, so updating and setting have the same effect.
 */
package cn.DorteMex.Activity.login.viewmodel;

import cn.DorteMex.Activity.home.viewmodel.BaseViewModel;
import cn.DorteMex.Activity.login.entity.LoginResult;

public class UserInfoViewModle extends BaseViewModel<LoginResult> {

    public void updateUserInfo(LoginResult mLoginResult) {
        setData(mLoginResult);
    }

    public void setUserInfo(LoginResult mLoginResult) {
        setData(mLoginResult);
    }
}
