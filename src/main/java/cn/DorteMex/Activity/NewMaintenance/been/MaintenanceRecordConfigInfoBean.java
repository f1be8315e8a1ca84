package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * One item that a maintenance record can cover (such as Oil or OilFilter): its code and name, the
 * kind of its category, and whether the user has checked it.
 */
public class MaintenanceRecordConfigInfoBean implements Serializable {

    private String configCode;
    private String configName;
    private String categoryKind;
    private boolean checked;

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getCategoryKind() {
        return categoryKind;
    }

    public void setCategoryKind(String categoryKind) {
        this.categoryKind = categoryKind;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
