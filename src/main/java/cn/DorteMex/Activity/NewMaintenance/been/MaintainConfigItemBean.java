package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

/**
 * One kind of maintenance record config and its config entries.
 */
public class MaintainConfigItemBean implements Serializable {

    private String configKind;
    private List<MaintenanceRecordConfigInfoBean> maintConfigInfoList;

    public String getConfigKind() {
        return configKind;
    }

    public List<MaintenanceRecordConfigInfoBean> getMaintConfigInfoList() {
        return maintConfigInfoList;
    }

    public void setConfigKind(String configKind) {
        this.configKind = configKind;
    }

    public void setMaintConfigInfoList(List<MaintenanceRecordConfigInfoBean> maintConfigInfoList) {
        this.maintConfigInfoList = maintConfigInfoList;
    }
}
