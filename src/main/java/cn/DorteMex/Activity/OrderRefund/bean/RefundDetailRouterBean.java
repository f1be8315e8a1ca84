/*
 * Holds a router string and an integer page with plain getters and setters; the fields have no
 * @SerializedName, so any Gson mapping goes by the field names.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

public class RefundDetailRouterBean implements Serializable {
    private String router;
    private int routerPage;

    public String getRouter() {
        return router;
    }

    public int getRouterPage() {
        return routerPage;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setRouterPage(int routerPage) {
        this.routerPage = routerPage;
    }
}
