/*
 * Describes one package in a retrieved tree: a package holds install services and parts, each part
 * holds products, and each product may hold alternative child products. The package also carries a
 * page tag, a popup flag and a selection flag, all mutable through setters.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class RetrievedPackageItem implements Serializable {

    private String                            packageType;
    /**
     * Reads 0 when never set, as int fields default to zero.
     */
    private int                               pageTag;
    private List<RetrievedInstallServicesItem> installServices;
    private List<RetrievedPartItem>           parts;
    private boolean                           popup;//套餐弹窗
    /**
     * Set through setCheck; changing it touches only this package, not its parts or products.
     */
    private boolean                           isCheck;//是否选中条目

    public List<RetrievedInstallServicesItem> getInstallServices() {
        return installServices;
    }

    public String getPackageType() {
        return packageType;
    }

    public int getPageTag() {
        return pageTag;
    }

    public List<RetrievedPartItem> getParts() {
        return parts;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isPopup() {
        return popup;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setInstallServices(List<RetrievedInstallServicesItem> installServices) {
        this.installServices = installServices;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPageTag(int pageTag) {
        this.pageTag = pageTag;
    }

    public void setParts(List<RetrievedPartItem> parts) {
        this.parts = parts;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

}
