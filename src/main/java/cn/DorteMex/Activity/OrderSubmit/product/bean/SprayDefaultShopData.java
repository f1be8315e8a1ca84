package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.store.bean.TabStoreBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The default spray-paint shop for an order. The endpoint returns this bean at the top level
 * (not wrapped in Response), so it carries the success flag and message itself; the shop is the
 * data field.
 */
public class SprayDefaultShopData implements Serializable {

    @SerializedName(value = "success", alternate = "Success")
    private boolean success;
    @SerializedName(value = "code", alternate = "Code")
    private String code;
    @SerializedName(value = "message", alternate = "Message")
    private String message;
    @SerializedName(value = "data", alternate = "Data")
    private TabStoreBean tabStoreBean;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TabStoreBean getTabStoreBean() {
        return tabStoreBean;
    }

    public void setTabStoreBean(TabStoreBean tabStoreBean) {
        this.tabStoreBean = tabStoreBean;
    }
}
