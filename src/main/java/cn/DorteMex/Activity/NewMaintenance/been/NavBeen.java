package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * One entry of the maintenance page's navigation: the text shown and the app route opened on a tap.
 */
public class NavBeen implements Serializable {

    private String Text;
    private String AppRoute;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getAppRoute() {
        return AppRoute;
    }

    public void setAppRoute(String appRoute) {
        AppRoute = appRoute;
    }
}
