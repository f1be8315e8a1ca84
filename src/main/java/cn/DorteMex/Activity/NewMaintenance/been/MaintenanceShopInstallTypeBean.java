package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * An install type a maintenance shop offers, by its code (0 in the shop, 1 at home).
 */
public class MaintenanceShopInstallTypeBean implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
