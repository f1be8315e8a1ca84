package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Part info of the original maintenance manual block of the maintenance page. The page only stores
 * it on MaintenancePageExternalBeen and no code reads a field of it, so none is declared here.
 */
public class OriginalManualPartInfoBean implements Serializable {
}
