/*
 * Holds a send date and its display text, both as unparsed strings.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class PreSaleSendDateInfo extends BaseBean{
    /**
     * No alternates are declared, so only the exact capitalised keys SendDate and SendDateStr fill
     * these fields; sendDate or senddate would leave them null.
     */
    @SerializedName("SendDate")
    public String sendDate;
    @SerializedName("SendDateStr")
    public String sendDateStr;

    public String getSendDate() {
        return sendDate;
    }

    public String getSendDateStr() {
        return sendDateStr;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setSendDateStr(String sendDateStr) {
        this.sendDateStr = sendDateStr;
    }

    @Override
    public String toString() {
        return "PreSaleSendDateInfo{" +
                "sendDate='" + sendDate + '\'' +
                ", sendDateStr='" + sendDateStr + '\'' +
                '}';
    }
}
