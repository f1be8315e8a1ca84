/*
 * Holds the answer of the pre-fetch call: the phone number masked by the carrier, a reserved UI
 * field and the carrier name, with getters, setters and a toString that lists all three.
 */
package com.geetest.onelogin.o.a;

/**
 * 预获取接口返回实体类
 */
public class JYPreLoginResult {
    // 运营商加密后手机号码（带*）
    private String securityPhone;
    // 预留字段
    private String uiElement;
    private String operator;// 运营商信息，CMCC 移动, CUCC联通,CTCC电信

    public JYPreLoginResult(String securityPhone, String uiElement, String operator) {
        this.securityPhone = securityPhone;
        this.uiElement = uiElement;
        this.operator = operator;
    }

    public String getOperator() {
        return operator;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public String getUiElement() {
        return uiElement;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSecurityPhone(String securityPhone) {
        this.securityPhone = securityPhone;
    }

    public void setUiElement(String uiElement) {
        this.uiElement = uiElement;
    }

    @Override
    public String toString() {
        // Gives PreLoginResult{securityPhone='…', uiElement='…', operator='…'}, and a null field
        // prints as null.
        final StringBuilder sb = new StringBuilder("PreLoginResult{");
        sb.append("securityPhone='").append(securityPhone).append('\'');
        sb.append(", uiElement='").append(uiElement).append('\'');
        sb.append(", operator='").append(operator).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
