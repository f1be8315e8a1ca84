/*
 * Holds a response with a code, a signature string and a message text. It overrides BaseBean's
 * code accessors, so calls to getCode and setCode, even through a BaseBean reference, read and
 * write this class's own code field.
 */
package cn.DorteMex.Activity.live.entity;

import cn.DorteMex.domain.BaseBean;

public class IMUserSignData extends BaseBean{

    /**
     * 响应code
     */
    private String code;

    /**
     * IM用户签名
     */
    private String data;

    /**
     * 响应的信息
     */
    private String messag;

    @Override
    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessag() {
        return messag;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessag(String messag) {
        this.messag = messag;
    }
}
