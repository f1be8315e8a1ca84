package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

/**
 * Intelligent package block of the maintenance page: the activity packages, the packages of the
 * original maintenance manual and the exclusive packages, each naming the package type of a
 * maintenance item.
 */
public class IntelligentPackageBean implements Serializable {

    private List<IntelligentPackageBaseBean> activityPackages;
    private List<IntelligentPackageBaseBean> originalManualPackages;
    private List<IntelligentPackageBaseBean> exclusivePackages;

    public List<IntelligentPackageBaseBean> getActivityPackages() {
        return activityPackages;
    }

    public void setActivityPackages(List<IntelligentPackageBaseBean> activityPackages) {
        this.activityPackages = activityPackages;
    }

    public List<IntelligentPackageBaseBean> getOriginalManualPackages() {
        return originalManualPackages;
    }

    public void setOriginalManualPackages(List<IntelligentPackageBaseBean> originalManualPackages) {
        this.originalManualPackages = originalManualPackages;
    }

    public List<IntelligentPackageBaseBean> getExclusivePackages() {
        return exclusivePackages;
    }

    public void setExclusivePackages(List<IntelligentPackageBaseBean> exclusivePackages) {
        this.exclusivePackages = exclusivePackages;
    }

    /**
     * One package of a block, named by the package type of the maintenance item it stands for.
     */
    public static class IntelligentPackageBaseBean implements Serializable {

        private String packageType;

        public String getPackageType() {
            return packageType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }
    }
}
