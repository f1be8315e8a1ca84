/*
 * Contract bound to LoginPresenter for checking an authorized-login route from its route URI, auth
 * URI and validation key.
 */
package app.login3;

import com.dortemex.arch.mvp.MvpBase;

import app.personcenter.scan.LoginPresenter;

public interface LoginView extends MvpBase.Presenter<LoginPresenter>{
    /**
     * 授权登录页面路由校验
     */
    void checkAuthorizedLoginUri(String routeUri, String authUri, String validateKey);
}
