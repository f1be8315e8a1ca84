/*
 * Holds one module-type string. ConfirmMaintenanceOrderData keeps a list of these and returns it
 * without a null fallback.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;

public class HindModulesData implements Serializable {

    private String moduleType;

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }
}
