/*
 * Serializable holder for a shop display request: a shop id, an install type and two flags, each
 * read and written through plain accessors with no validation.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

public class MaintenanceShowShopRequest implements Serializable {

    private String shopId;
    /**
     * Starts at 1 rather than 0, so a request whose setInstallType is never called still reports
     * 1.
     */
    private int    installType = 1;
    /**
     * Both flags stay false until their setters run.
     */
    private boolean loadDefaultShop;
    private boolean showShopAB;

    public int getInstallType() {
        return installType;
    }


    public String getShopId() {
        return shopId;
    }

    public boolean isLoadDefaultShop() {
        return loadDefaultShop;
    }

    public boolean isShowShopAB() {
        return showShopAB;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public void setLoadDefaultShop(boolean loadDefaultShop) {
        this.loadDefaultShop = loadDefaultShop;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShowShopAB(boolean showShopAB) {
        this.showShopAB = showShopAB;
    }
}
