package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Part-service info of a maintenance category: whether the part service is shown, its title and the
 * toast text shown when it is switched.
 */
public class PartServiceExtendedInfo implements Serializable {

    private Boolean showPartService;
    private String serviceTitle;
    private String toastText;

    public Boolean getShowPartService() {
        return showPartService;
    }

    public void setShowPartService(Boolean showPartService) {
        this.showPartService = showPartService;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getToastText() {
        return toastText;
    }

    public void setToastText(String toastText) {
        this.toastText = toastText;
    }
}
