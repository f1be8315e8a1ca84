package cn.DorteMex.Activity.login.entity;

import cn.DorteMex.domain.BaseBean;

/**
 * Reply of the gateway check (LoginService.verifyUrl): Content "success" with a Code means the
 * phone passed, and the Code is then submitted as the login's verify code.
 */
public class GeetResult extends BaseBean {

    private String Content;

    public String getContent() {
        return Content;
    }
}
