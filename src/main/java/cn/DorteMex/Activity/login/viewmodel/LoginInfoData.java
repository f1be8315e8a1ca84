package cn.DorteMex.Activity.login.viewmodel;

import cn.DorteMex.Activity.viewmodel.BaseViewModel2;
import cn.DorteMex.util.login.LoginInfo2;

/**
 * Observable holder for login info.
 */
public class LoginInfoData extends BaseViewModel2<LoginInfo2> {

    /**
     * Both methods set the same value, so observers cannot tell an info post from a result post.
     */
    public void postInfo(LoginInfo2 info) {
        setValue(info);
    }

    public void postResult(LoginInfo2 info) {
        setValue(info);
    }

}
