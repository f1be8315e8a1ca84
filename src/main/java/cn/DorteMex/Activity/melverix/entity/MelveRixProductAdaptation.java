/*
 * Response envelope that pairs a status code and a message with the product data.
 */
package cn.DorteMex.Activity.melverix.entity;

import java.io.Serializable;

public class MelveRixProductAdaptation implements Serializable {

    private String code;



    private String message;

    /**
     * With no SerializedName annotation, Gson matches this field to the key "data", even though
     * its accessors say AutoGlassproductData.
     */
    private MelveRixProductData data;

    public MelveRixProductData getAutoGlassproductData() {
        return data;
    }

    public void setAutoGlassproductData(MelveRixProductData autoGlassproductData) {
        this.data = autoGlassproductData;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
    }




}
