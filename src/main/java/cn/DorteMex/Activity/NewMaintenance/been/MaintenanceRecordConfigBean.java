/*
 * Holds a business type code, a default maintenance time as text, and two config lists, one of
 * MaintainConfigItemBean and one of MaintenanceRecordConfigInfoBean, each stored and returned as
 * is.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

/**
 * 保养记录更改配置
 */
public class MaintenanceRecordConfigBean implements Serializable {

    /**
     * An int, so an unset business type reads 0.
     */
    private int bizType;
    /**
     * Stored as text with no format enforced, so callers parse it themselves.
     */
    private String defaultMaintTime;
    private List<MaintainConfigItemBean> maintainConfigList;
    private List<MaintenanceRecordConfigInfoBean> otherConfigList;

    public int getBizType() {
        return bizType;
    }

    public String getDefaultMaintTime() {
        return defaultMaintTime;
    }

    public List<MaintainConfigItemBean> getMaintainConfigList() {
        return maintainConfigList;
    }

    public List<MaintenanceRecordConfigInfoBean> getOtherConfigList() {
        return otherConfigList;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setDefaultMaintTime(String defaultMaintTime) {
        this.defaultMaintTime = defaultMaintTime;
    }

    public void setMaintainConfigList(List<MaintainConfigItemBean> maintainConfigList) {
        this.maintainConfigList = maintainConfigList;
    }

    public void setOtherConfigList(List<MaintenanceRecordConfigInfoBean> otherConfigList) {
        this.otherConfigList = otherConfigList;
    }


}
