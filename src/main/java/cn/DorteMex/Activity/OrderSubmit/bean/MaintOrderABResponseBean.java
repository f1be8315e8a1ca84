/*
 * Serializable holder for a single int route value, which is 0 until set.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

public class MaintOrderABResponseBean implements Serializable {

    private int route;

    public int getRoute() {
        return route;
    }

    public void setRoute(int route) {
        this.route = route;
    }
}
