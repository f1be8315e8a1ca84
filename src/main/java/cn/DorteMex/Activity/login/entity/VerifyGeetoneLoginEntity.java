/*
 * Carries the verification code and phone number for a verification login request, on top of the
 * shared fields inherited from BaseBean.
 */
package cn.DorteMex.Activity.login.entity;

import cn.DorteMex.domain.BaseBean;

public class VerifyGeetoneLoginEntity extends BaseBean {
    private String GeeCode;

    private String Phone;

    public String getGeeCode() {
        return GeeCode;
    }

    public String getPhone() {
        return Phone;
    }

    public void setGeeCode(String geeCode) {
        GeeCode = geeCode;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

}
