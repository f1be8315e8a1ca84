/*
 * Carries a single int, orderingRoute, with no JSON annotations; when never set it reads as 0.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import java.io.Serializable;

public class OrderConfirmModuleABData implements Serializable {

    private int orderingRoute;

    public int getOrderingRoute() {
        return orderingRoute;
    }

    public void setOrderingRoute(int orderingRoute) {
        this.orderingRoute = orderingRoute;
    }
}
