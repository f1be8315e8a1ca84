package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Config of the coupon center entrance on the maintenance page ("couponCentreConfig" of the page
 * JSON, parsed with Gson by MaintenanceSimplePresenterImpl): whether to show it and its icon (an
 * image or an animation url). The tree gives no keys for the fields; they are lower-camel like the
 * page JSON.
 */
public class CouponCentreConfigBean implements Serializable {

    private boolean isShow;
    private String iconUrl;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
