package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * One logistics update of an order shown in the personal center banner: icon, title, description
 * and time, with the order id and the route that the item opens.
 */
public class Logistics implements Serializable {

    private String orderId;
    private String iconUrl;
    private String title;
    private String description;
    private String time;
    private String route;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
