/*
 * Holds the result of a phone-number token request: the carrier's result code, the carrier token
 * and the returned identifier needed for verification, the carrier name, the masked phone number,
 * an expiry, and a request sequence number. It is a plain mutable holder with getters and setters.
 */
package com.geetest.onelogin.o.a;

/***
 * 获取号码token实体类
 */
public class JYLoginResult {
    //运营商维度号码获取结果
    private Integer result;
    // 运营商返回的token  *****业任务需要以此做真实认证操作
    private String  opToken;
    // 基点返回的识别码  *****业务需要以此做真实认证操作
    private String token;
    //运营商信息，CMCC 移动, CUCC联通,CTCC电信
    private String operator;
    // 运营商加密后的手机号（带****）
    private String fakeMobile;
    //运营商返回的过期时间
    private long exp;
    //用户请求流水号
    private String seq;

    /**
     * Full constructor; the shorter one below leaves result null, exp 0 and seq null.
     */
    public JYLoginResult(Integer result, String opToken, String token, String operator, String fakeMobile,  long exp, String seq) {
        this.result = result;
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
        this.fakeMobile = fakeMobile;
        this.exp = exp;
        this.seq = seq;
    }

    public JYLoginResult(String opToken, String token, String operator, String fakeMobile) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
        this.fakeMobile = fakeMobile;
    }


    public long getExp() {
        return exp;
    }

    public String getFakeMobile() {
        return fakeMobile;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }

    public Integer getResult() {
        return result;
    }

    public String getSeq() {
        return seq;
    }

    public String getToken() {
        return token;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public void setFakeMobile(String fakeMobile) {
        this.fakeMobile = fakeMobile;
    }

    public void setOpToken(String opToken) {
        this.opToken = opToken;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints only the two tokens, the operator and the masked number; result, exp and seq are
        // left out, and the label reads LoginResult, not the class name.
        final StringBuilder sb = new StringBuilder("LoginResult{");
        sb.append("opToken='").append(opToken).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append(", operator='").append(operator).append('\'');
        sb.append(", fakeMobile='").append(fakeMobile).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
