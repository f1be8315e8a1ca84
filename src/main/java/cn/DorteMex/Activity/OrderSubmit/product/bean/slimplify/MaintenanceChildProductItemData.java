/*
 * Serializable holder for one child product line of a maintenance order, with its pid, quantity,
 * maintenance type and package type. All state is private and is read and written only through the
 * getters and setters, so nothing is computed or checked on the way in.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;

public class MaintenanceChildProductItemData implements Serializable {
    private String pid;
    /**
     * 数量
     */
    private int count;
    /**
     * 保养类型
     */
    private String maintenanceType;
    /**
     * 套餐类型
     */
    private String packageType;


    /**
     * Returns 0 when setCount was never called, because the field has no initializer.
     */
    public int getCount() {
        return count;
    }

    public String getMaintenanceType() {
        return maintenanceType;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPid() {
        return pid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMaintenanceType(String maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
