package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * A part of a package named in the expiry reminder (PackageCheckErrorModel.parts): its name and
 * the remark written for it, as the reminder dialog's list shows them.
 */
public class MaintenanceOriginalDefaultRetrievedPartsBean implements Serializable {

    private String partName;
    private String manualRemark;

    public String getPartName() {
        return partName;
    }

    public String getManualRemark() {
        return manualRemark;
    }
}
