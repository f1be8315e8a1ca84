/*
 * Install note for a maintenance order, made of a service description and a remark read from the
 * keys serviceDescription and Remark. It extends MaintenanceOrderInstallDescription and also
 * implements ListItem. Its own newObject, praseFromJson and toString cover only the two fields
 * declared here.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 保养安装说明实体类
 */
public class MaintenceOrderinstallDescri extends MaintenanceOrderInstallDescription implements ListItem {

    private String serviceDescription;// 工时描述
    private String Remark;// 备注信息

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @Override
    public MaintenceOrderinstallDescri newObject() {
        return new MaintenceOrderinstallDescri();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        setServiceDescription(reader.getString("serviceDescription"));
        setRemark(reader.getString("Remark"));
    }

    @Override
    public String toString() {
        return "MaintenceOrderinstallDescri{" + "serviceDescription='"
               + serviceDescription
               + '\''
               + ", Remark='"
               + Remark
               + '\''
               + '}';
    }
}
