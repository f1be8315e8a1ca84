/*
 * Serializable result of a shop check: an overall boolean plus one PackageVerifyResult per package
 * type, each saying whether the shop supports that type and carrying its display name.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class MaintenanceVerifyShopResultBean implements Serializable {

    private boolean result;
    /**
     * Null until setPackageVerifyResults is called; the getter returns the stored list itself,
     * with no empty-list default.
     */
    private List<PackageVerifyResult> packageVerifyResults;

    public List<PackageVerifyResult> getPackageVerifyResults() {
        return packageVerifyResults;
    }

    public boolean isResult() {
        return result;
    }

    public void setPackageVerifyResults(List<PackageVerifyResult> packageVerifyResults) {
        this.packageVerifyResults = packageVerifyResults;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built and serialized without an outer result instance; it must
     * itself be Serializable for the outer list to serialize.
     */
    public static class PackageVerifyResult implements Serializable {
        private String  packageType;//包类型
        private boolean supportService;//门店是否支持对应包类型
        private String  zhName;//包名称

        public String getPackageType() {
            return packageType;
        }

        public String getZhName() {
            return zhName;
        }

        public boolean isSupportService() {
            return supportService;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setSupportService(boolean supportService) {
            this.supportService = supportService;
        }

        public void setZhName(String zhName) {
            this.zhName = zhName;
        }
    }
}
