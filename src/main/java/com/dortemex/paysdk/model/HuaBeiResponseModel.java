/*
 * Wraps the Huabei query reply: a code, a success flag and a data object that holds a checked
 * string and a map of options keyed by string.
 */
package com.dortemex.paysdk.model;

import java.io.Serializable;
import java.util.Map;

public class HuaBeiResponseModel implements Serializable {

    private String code;
    private HuaBeiResponseData data;
    private boolean success;

    public String getCode() {
        return code;
    }

    public HuaBeiResponseData getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(HuaBeiResponseData data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * HuaBeiResponseModel and can only be created through one; serializing it also serializes that
     * outer object.
     */
    public class HuaBeiResponseData implements Serializable{

        private String checked;
        private Map<String,HuaBeiInfoModel> huabeiInfo;

        public String getChecked() {
            return checked;
        }

        public Map<String, HuaBeiInfoModel> getHuabeiInfo() {
            return huabeiInfo;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }

        public void setHuabeiInfo(Map<String, HuaBeiInfoModel> huabeiInfo) {
            this.huabeiInfo = huabeiInfo;
        }
    }
}
