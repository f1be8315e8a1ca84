/*
 * Gson model for a weather-related payload: the weather text, a car-washing index, a temperature
 * range, a default URL and a nested BeautyModule holding an image and a link URL.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BeautyWeatherModule implements Serializable {
    @SerializedName(value = "beautyModule")
    BeautyModule beautyModule;
    @SerializedName(value = "weather")
    String weather;
    /**
     * These two start as empty strings, so when the key is missing from the JSON the getters
     * return an empty string instead of null; an explicit JSON null still overwrites them.
     */
    @SerializedName(value = "carWashingIndex")
    String carWashingIndex = "";
    @SerializedName(value = "temperatureRange")
    String temperatureRange = "";
    @SerializedName(value = "defaultUrl")
    String defaultUrl;

    public BeautyModule getBeautyModule() {
        return beautyModule;
    }

    public String getCarWashingIndex() {
        return carWashingIndex;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public String getTemperatureRange() {
        return temperatureRange;
    }

    public String getWeather() {
        return weather;
    }

    public void setBeautyModule(BeautyModule beautyModule) {
        this.beautyModule = beautyModule;
    }

    public void setCarWashingIndex(String carWashingIndex) {
        this.carWashingIndex = carWashingIndex;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public void setTemperatureRange(String temperatureRange) {
        this.temperatureRange = temperatureRange;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * Static nested, so Gson can create it without an outer instance; both fields stay null when
     * their keys are absent.
     */
    public static class BeautyModule implements Serializable {
        @SerializedName(value = "image")
        String image;
        @SerializedName(value = "url")
        String url;

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
