/*
 * Serializable pair describing where a repair entry leads: a router URL and a flag, false by
 * default, saying whether to skip the chief complaint page.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

public class RepairRouterBean implements Serializable{

    private String routerUrl;
    private boolean skipChiefComplaintPage;

    public String getRouterUrl() {
        return routerUrl;
    }

    public boolean isSkipChiefComplaintPage() {
        return skipChiefComplaintPage;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setSkipChiefComplaintPage(boolean skipChiefComplaintPage) {
        this.skipChiefComplaintPage = skipChiefComplaintPage;
    }
}
