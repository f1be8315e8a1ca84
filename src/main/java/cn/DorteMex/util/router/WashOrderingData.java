/*
 * Serializable holder for one int ordering route value, read and written through its getter and
 * setter.
 */
package cn.DorteMex.util.router;

import java.io.Serializable;

public class WashOrderingData implements Serializable {
    private int orderingRoute;//下单路由

    public int getOrderingRoute() {
        return orderingRoute;
    }

    public void setOrderingRoute(int orderingRoute) {
        this.orderingRoute = orderingRoute;
    }
}
