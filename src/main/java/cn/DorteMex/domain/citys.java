/*
 * Describes one city's settings: its name, city and province codes, engine and frame length and
 * need values, a parameter and an apiQuery string. praseFromJson fills these from same-named JSON
 * keys and derives is122 from apiQuery. toString serializes the whole object with Gson.
 */
package cn.DorteMex.domain;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.Gson;

public class citys implements ListItem {
    private String city;
    private String cityCode;
    private String provinceCode;
    private int engineLen;
    private int frameLen;
    private int needEngine;
    private int needFrame;
    private boolean is122;
    private String parameter;
    private String apiQuery;

    public String getApiQuery() {
        return apiQuery;
    }

    public void setApiQuery(String apiQuery) {
        this.apiQuery = apiQuery;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getEngineLen() {
        return engineLen;
    }

    public void setEngineLen(int engineLen) {
        this.engineLen = engineLen;
    }

    public int getFrameLen() {
        return frameLen;
    }

    public void setFrameLen(int frameLen) {
        this.frameLen = frameLen;
    }

    public int getNeedEngine() {
        return needEngine;
    }

    public void setNeedEngine(int needEngine) {
        this.needEngine = needEngine;
    }

    public int getNeedFrame() {
        return needFrame;
    }

    public void setNeedFrame(int needFrame) {
        this.needFrame = needFrame;
    }

    public boolean is122() {
        return is122;
    }

    public void setIs122(boolean is122) {
        this.is122 = is122;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    /**
     * Sets four string fields to empty strings before any parsing; apiQuery is not among them and
     * starts as null.
     */
    public citys() {
        city = "";
        cityCode = "";
        provinceCode = "";
        parameter = "";
    }

    @Override
    public String toString() {
        // Gson writes every field, so the output shows is122 next to the apiQuery value it was
        // derived from.
        return new Gson().toJson(this);
    }

    @Override
    public citys newObject() {
        return new citys();
    }

    @Override
    public void praseFromJson(JsonHelper jsonParser) {
        // provinceCode is not read here, so it keeps the constructor's empty string or whatever a
        // setter stored.
        setCity(jsonParser.getString("city"));
        setCityCode(jsonParser.getString("cityCode"));
        setEngineLen(jsonParser.getInt("engineLen"));
        setFrameLen(jsonParser.getInt("frameLen"));
        setNeedEngine(jsonParser.getInt("needEngine"));
        setNeedFrame(jsonParser.getInt("needFrame"));
        // Set directly rather than through setIs122. It is true only when apiQuery equals "122"
        // exactly; TextUtils.equals returns false when just one side is null, so a missing
        // apiQuery gives false.
        is122 = TextUtils.equals("122", jsonParser.getString("apiQuery"));
        setParameter(jsonParser.getString("parameter"));
        setApiQuery(jsonParser.getString("apiQuery"));
    }
}
