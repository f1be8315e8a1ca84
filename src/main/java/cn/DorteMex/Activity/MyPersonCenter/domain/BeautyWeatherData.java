/*
 * Gson wrapper for a response with code, message and a data payload of weather and beauty-module
 * details; only data is exposed through accessors.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeautyWeatherData implements Serializable {
    @SerializedName(value = "code")
    private String code;
    @SerializedName(value = "message")
    private String message;
    @SerializedName(value = "data")
    private BeautyWeatherModule data;

    public BeautyWeatherModule getData() {
        return data;
    }

    public void setData(BeautyWeatherModule data) {
        this.data = data;
    }
}
