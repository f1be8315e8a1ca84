package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * General tips of the order success page: a title and description shown in the goods list, and the
 * route the tips dialog opens.
 */
public class OrderSuccessGeneralTipsInfo implements Serializable {

    private String title;
    private String description;
    private String route;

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

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
