/*
 * Wraps one MaintenanceScene in a private field that has no accessors.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene;

public class ConfirmScenePackageType {

    private MaintenanceScene maintenanceScene;

}
