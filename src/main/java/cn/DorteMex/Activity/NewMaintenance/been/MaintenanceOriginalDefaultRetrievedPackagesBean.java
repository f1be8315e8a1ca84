package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * One package offered by the retrieved dialog: its package type and whether the user keeps it
 * checked.
 */
public class MaintenanceOriginalDefaultRetrievedPackagesBean implements Serializable {

    private String  packageType;
    // The package's display name for the dialog rows; JSON key not given in the tree, camelCase as
    // its neighbours.
    private String  packageName;
    private boolean checked;

    public String getPackageType() {
        return packageType;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
