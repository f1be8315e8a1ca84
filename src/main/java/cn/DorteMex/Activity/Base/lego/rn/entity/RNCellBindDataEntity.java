/*
 * Carries the binding data for one React Native cell and packs it into an Android Bundle for the
 * RN side through toBundle. Plain setters and getters fill the fields. toBundle writes each scalar
 * under a fixed key and copies the two string maps into nested Bundles. URL parameters go through
 * fromBundle, which rebuilds them using only strings, ints, doubles, booleans and nested Bundles.
 * That result is cached in fixUrlParams until setUrlParams replaces the source.
 */
package cn.DorteMex.Activity.Base.lego.rn.entity;

import android.os.Bundle;

import cn.DorteMex.rn.RNReportUtils;
import cn.DorteMex.ui.DTReportAPI;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import logging.ErrorLogger;

public class RNCellBindDataEntity implements Serializable{
    /**
     * cell内部传递prop参数
     */
    private String initProp;

    /**
     * 是否处于显示状态
     */
    private boolean isShow;

    /**
     * cell的显示高度
     */
    private int showHeightDp;

    /**
     * rn页面高度
     */
    private int pageHeightDp;

    /**
     * cell的索引
     */
    private int index;

    /**
     * 模块code
     */
    private String moduleCode;

    /**
     * 模块ID
     */
    private String moduleId;

    /**
     * cellID
     */
    private String cellInstanceId;

    /**
     * 页面实例ID
     */
    private String pageInstanceId;

    /**
     * 模块实例ID
     */
    private String moduleInstanceId;

    /**
     * 页面url
     */
    private String pageUrl;

    /**
     * cell名称
     */
    private String cellType;
    /**
     * url传参
     */
    private Bundle urlParams;

    /**
     * urlParams经fromBundle转换后的缓存，urlParams变更时清空
     */
    private Bundle fixUrlParams;

    /**
     * rv的position位置
     */
    private int rvPosition;

    /**
     * 事件数据
     */
    private Map<String, String> eventMap;

    /**
     * 全局页面数据
     */
    private Map<String, String> pageDataMap;

    /**
     * Drops the cached conversion so the next toBundle call rebuilds it from the new Bundle;
     * otherwise the old converted params would keep being sent.
     */
    public void setUrlParams(Bundle urlParams) {
        this.urlParams = urlParams;
        fixUrlParams=null;
    }

    /**
     * Creates the map on first use; a repeated key replaces the earlier value.
     */
    public void addEventMap(String key,String value){
        if (eventMap == null) {
            eventMap = new HashMap<>();
        }
        eventMap.put(key,value);

    }

    /**
     * Empties the map in place rather than nulling it, so a map handed in through setEventMap is
     * also cleared for its owner, and toBundle still emits an empty eventMap Bundle afterwards.
     */
    public void clearEventMap(){
        if (eventMap != null) {
           eventMap.clear();
        }
    }

    public int getPageHeightDp() {
        return pageHeightDp;
    }

    public void setPageHeightDp(int pageHeightDp) {
        this.pageHeightDp = pageHeightDp;
    }

    /**
     * Returns the live map, not a copy; it is null until addEventMap or setEventMap supplies one.
     */
    public Map<String, String> getEventMap() {
        return eventMap;
    }

    public void setEventMap(Map<String, String> eventMap) {
        this.eventMap = eventMap;
    }

    public String getInitProp() {
        return initProp;
    }

    public Map<String, String> getPageDataMap() {
        return pageDataMap;
    }

    public void setPageDataMap(Map<String, String> pageDataMap) {
        this.pageDataMap = pageDataMap;
    }

    public void setInitProp(String initProp) {
        this.initProp = initProp;
    }

    public String getPageInstanceId() {
        return pageInstanceId;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    public String getModuleInstanceId() {
        return moduleInstanceId;
    }

    public void setModuleInstanceId(String moduleInstanceId) {
        this.moduleInstanceId = moduleInstanceId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getShowHeightDp() {
        return showHeightDp;
    }

    public void setShowHeightDp(int showHeightDp) {
        this.showHeightDp = showHeightDp;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getCellInstanceId() {
        return cellInstanceId;
    }

    public void setCellInstanceId(String cellInstanceId) {
        this.cellInstanceId = cellInstanceId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getCellType() {
        return cellType;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public Bundle getUrlParams() {
        return urlParams;
    }

    public int getRvPosition() {
        return rvPosition;
    }

    public void setRvPosition(int rvPosition) {
        this.rvPosition = rvPosition;
    }

    /**
     * Some keys differ from field names: showHeightDp goes under showHeight, pageHeightDp under
     * pageHeight, rvPosition under position and pageDataMap under pageData. Null strings are still
     * written under their keys.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("initProp", initProp);
        bundle.putBoolean("isShow", isShow);
        bundle.putInt("showHeight", showHeightDp);
        bundle.putInt("pageHeight", pageHeightDp);
        bundle.putInt("index", index);
        bundle.putString("moduleCode", moduleCode);
        bundle.putString("moduleId", moduleId);
        bundle.putString("pageInstanceId", pageInstanceId);
        bundle.putString("moduleInstanceId", moduleInstanceId);
        bundle.putString("cellInstanceId", cellInstanceId);
        bundle.putString("pageUrl", pageUrl);
        bundle.putString("cellType", cellType);
        bundle.putInt("position", rvPosition);
        if(urlParams!=null) {
            try {
                // Converted only once: later calls reuse the same cached Bundle, so changes made
                // in place to the urlParams Bundle after the first call are not seen until
                // setUrlParams is called again.
                if (fixUrlParams==null) {
                    fixUrlParams = fromBundle(urlParams);
                }
                bundle.putBundle("urlParams", fixUrlParams);
            } catch (Exception e) {
                DTReportAPI.reportException(e,null);
                ErrorLogger.log(e);
            }
        }
        // A null map leaves the key out, while an empty map still yields an empty nested Bundle;
        // each value is copied as a string.
        if (eventMap!=null) {
            Bundle event=new Bundle();
            for (Map.Entry<String, String> entry : eventMap.entrySet()     ) {
                event.putString(entry.getKey(),entry.getValue());
            }
            bundle.putBundle("eventMap", event);
        }
        if (pageDataMap!=null) {
            Bundle pageData=new Bundle();
            for (Map.Entry<String, String> entry : pageDataMap.entrySet()     ) {
                pageData.putString(entry.getKey(),entry.getValue());
            }
            bundle.putBundle("pageData", pageData);
        }
        return bundle;
    }

    /**
     * Builds a new Bundle and recurses into nested Bundles, leaving the argument unchanged;
     * toBundle only calls it with a non-null Bundle. For example, Integer 5 stays an int, Long 7
     * and Float 1.5f become the doubles 7.0 and 1.5, true stays a boolean, and a String array
     * becomes its JSON text.
     */
    public Bundle fromBundle(Bundle bundle) {
        Bundle newBundle = new Bundle();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Null values are skipped, so their keys are absent from the result.
            if(value==null){
                continue;
            }
            if (value instanceof String) {
                newBundle.putString(key, (String) value);
            } else if (value instanceof Number) {
                // Only Integer keeps its own type; every other Number, such as Long, Short or
                // Float, is widened to double.
                if (value instanceof Integer) {
                    newBundle.putInt(key, (Integer) value);
                } else {
                    newBundle.putDouble(key, ((Number) value).doubleValue());
                }
            } else if (value instanceof Boolean) {
                newBundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                newBundle.putBundle(key, fromBundle((Bundle) value));
            } else {
                // 其他类型转为json字符串，并上报
                try{
                    // If serialization throws, the key is left out of the result.
                    newBundle.putString(key, new Gson().toJson(value));
                }catch (Exception e){
                    DTReportAPI.reportException(e,null);
                    ErrorLogger.log(e);
                }
                // This report is sent for every value of an unlisted type, whether or not the JSON
                // conversion succeeded.
                RNReportUtils.reportFlow("RNCell传递Intent数据类型错误","pageUrl:"+getPageUrl()+",key="+key+", valueClass:"+value.getClass().getSimpleName());

            }
        }
        return newBundle;
    }

    @Override
    public String toString() {
        // Serializes the fields by reflection through Gson; with its default settings, null fields
        // are left out of the text.
        return new Gson().toJson(this);
    }
}
