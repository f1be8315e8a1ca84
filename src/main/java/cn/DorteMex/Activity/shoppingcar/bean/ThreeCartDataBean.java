/*
 * Top-level cart payload: the cart details, a notice text and a list of messages.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;
import java.util.List;

public class ThreeCartDataBean implements Serializable {
    private ThreeCartInfoBean cartInfo;
    private String notice;
    /**
     * Null when the JSON has no message key, rather than an empty list.
     */
    private List<ThreeCartDataMessage> message;

    public ThreeCartInfoBean getCartInfo() {
        return cartInfo;
    }

    public List<ThreeCartDataMessage> getMessage() {
        return message;
    }

    public String getNotice() {
        return notice;
    }

    public void setCartInfo(ThreeCartInfoBean cartInfo) {
        this.cartInfo = cartInfo;
    }

    public void setMessage(List<ThreeCartDataMessage> message) {
        this.message = message;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
