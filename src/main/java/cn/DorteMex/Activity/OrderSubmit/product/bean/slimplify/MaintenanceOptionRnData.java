/*
 * Holds the data behind a maintenance options view: a list of MaintenanceOptionalData entries plus
 * one MaintenanceOptionalExtendInfo with popup text. Both fields have plain getters and setters
 * with no checks, so either may be null until set, and optionals is also public.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;

import java.io.Serializable;
import java.util.List;

public class MaintenanceOptionRnData implements Serializable {

    private MaintenanceOptionalExtendInfo optionalExtendInfo;

    public List<MaintenanceOptionalData> optionals;

    public MaintenanceOptionalExtendInfo getOptionalExtendInfo() {
        return optionalExtendInfo;
    }

    public List<MaintenanceOptionalData> getOptionals() {
        return optionals;
    }

    public void setOptionalExtendInfo(MaintenanceOptionalExtendInfo optionalExtendInfo) {
        this.optionalExtendInfo = optionalExtendInfo;
    }

    public void setOptionals(List<MaintenanceOptionalData> optionals) {
        this.optionals = optionals;
    }
}
