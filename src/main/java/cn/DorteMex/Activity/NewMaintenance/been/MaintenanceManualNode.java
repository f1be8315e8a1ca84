/*
 * Models one milestone: a node tag, mileage text and value, package type strings, and recommended
 * packages that each list recommended parts. getBaoYangTag scans the packages in order and returns
 * a label for the first one whose type is "xby" or "dby". getRecommendParts flattens the parts of
 * every package into one new list. The nested package class is package-private, and the node reads
 * its type through the packageTypeOf helper.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaintenanceManualNode implements Serializable {
    private String maintNodeTag;
    private String mileageText;
    private List<String> packageTypes;
    private String maintMileage;
    private List<MaintenanceManualRecommendPackage> recommendPackages;

    /**
     * Returns the minor-maintenance label for the first matching package of type "xby", or the
     * major one for "dby"; null packages are skipped. Types [null, "other", "dby", "xby"] give the
     * major label, since "dby" is met first. A null or empty list, or no match, gives an empty
     * string.
     */
    public String getBaoYangTag() {
        if (getRecommendPackages() != null && getRecommendPackages().size() > 0) {
            for (MaintenanceManualRecommendPackage packageBean : getRecommendPackages()) {
                if (packageBean == null) continue;
                // TextUtils.equals treats two nulls as equal, so a package with a null type
                // matches neither tag and the loop moves on.
                if (TextUtils.equals(MaintenanceManualRecommendPackage.packageTypeOf(packageBean), "xby"))
                    return "小保养";
                if (TextUtils.equals(MaintenanceManualRecommendPackage.packageTypeOf(packageBean), "dby"))
                    return "大保养";
            }
        }
        return "";
    }

    public String getMaintMileage() {
        return maintMileage;
    }

    public String getMaintNodeTag() {
        return maintNodeTag;
    }

    public String getMileageText() {
        return mileageText;
    }

    public List<String> getPackageTypes() {
        return packageTypes;
    }

    public List<MaintenanceManualRecommendPackage> getRecommendPackages() {
        return recommendPackages;
    }

    /**
     * 获得该里程碑下的全部养护项目
     */
    public List<MaintenanceManualRecommendParts> getRecommendParts() {
        // Returns a fresh list, empty rather than null when there are no packages; adding to or
        // removing from it leaves the packages' own lists untouched.
        ArrayList<MaintenanceManualRecommendParts> parts = new ArrayList<>();

        if (recommendPackages != null && !recommendPackages.isEmpty()) {
            for (MaintenanceManualRecommendPackage rp : recommendPackages) {
                // Packages that are null or have no parts list are skipped; parts keep package
                // order, so [A:[p1,p2], B:null, C:[p3]] gives [p1,p2,p3], and a part listed in two
                // packages appears twice.
                if (rp != null && rp.getRecommendParts() != null) {
                    parts.addAll(rp.getRecommendParts());
                }
            }
        }
        return parts;
    }

    public void setMaintMileage(String maintMileage) {
        this.maintMileage = maintMileage;
    }

    public void setMaintNodeTag(String maintNodeTag) {
        this.maintNodeTag = maintNodeTag;
    }

    public void setMileageText(String mileageText) {
        this.mileageText = mileageText;
    }

    public void setPackageTypes(List<String> packageTypes) {
        this.packageTypes = packageTypes;
    }

    public void setRecommendPackages(List<MaintenanceManualRecommendPackage> recommendPackages) {
        this.recommendPackages = recommendPackages;
    }

    public static class MaintenanceManualRecommendParts implements Serializable {
        private String partExplain;
        private String partShowName;
        private String partType;

        public String getPartExplain() {
            return partExplain;
        }

        public String getPartShowName() {
            return partShowName;
        }

        public String getPartType() {
            return partType;
        }

        public void setPartExplain(String partExplain) {
            this.partExplain = partExplain;
        }

        public void setPartShowName(String partShowName) {
            this.partShowName = partShowName;
        }

        public void setPartType(String partType) {
            this.partType = partType;
        }
    }

    /**
     * Package-private, so code in other packages reaches its instances only through the node's
     * getters.
     */
    static
    class MaintenanceManualRecommendPackage implements Serializable {
        private String packageType;  //dby为大保养 xby为小保养
        private List<MaintenanceManualRecommendParts> recommendParts;

        public String getPackageType() {
            return packageType;
        }

        public List<MaintenanceManualRecommendParts> getRecommendParts() {
            return recommendParts;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setRecommendParts(List<MaintenanceManualRecommendParts> recommendParts) {
            this.recommendParts = recommendParts;
        }

        /** 获取packageType */
        static String packageTypeOf(MaintenanceManualRecommendPackage recommendPackage) {
            // Reads the field directly, so a null argument throws NullPointerException;
            // getBaoYangTag skips null packages before calling it.
            return recommendPackage.packageType;
        }
    }

}
