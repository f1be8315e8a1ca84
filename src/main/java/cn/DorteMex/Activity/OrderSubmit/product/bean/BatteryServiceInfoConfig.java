/*
 * Gson model of a message and a result string; isEnable turns result into an int code.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import android.text.TextUtils;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class BatteryServiceInfoConfig extends BaseBean {

    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private String result;

    private int isEnable;

    public int getIsEnable() {
        // Returns the code derived from result, not a stored value.
        return isEnable();
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    /**
     * "isrequier" gives 1 and "norequier" gives 2. Any other value, null included, gives 0, since
     * TextUtils.equals handles null.
     */
    public int isEnable() {
        if (TextUtils.equals(getResult(), "isrequier")) {
            return 1;
        } else if (TextUtils.equals(getResult(), "norequier")) {
            return 2;
        }
        return 0;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BatteryServiceInfoConfig{" +
                "message='" + message + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
