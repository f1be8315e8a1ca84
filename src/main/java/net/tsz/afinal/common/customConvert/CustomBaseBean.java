package net.tsz.afinal.common.customConvert;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of a legacy API reply ({"Code":..., "Message":..., <data key>: ...}) as
 * CustomGsonResponseConverter reads it before it unwraps the data key. Same rule as
 * cn.DorteMex.domain.BaseBean: Code 1 or 10000 is success.
 */
public class CustomBaseBean {

    @SerializedName("Code")
    private String code;

    @SerializedName("Message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccessful() {
        int value;
        try {
            value = code == null || code.isEmpty() ? 0 : Integer.parseInt(code);
        } catch (NumberFormatException e) {
            value = 0;
        }
        return value == 1 || value == 10000;
    }
}
