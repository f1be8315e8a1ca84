package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * One entry of the maintenance page's navigation: the text shown and the app route opened on a tap.
 */
public class NavBeen implements Serializable {

    private String Text;
    private String AppRoute;
    private String Type;

    public NavBeen() {
    }

    public NavBeen(String text, String appRoute) {
        Text = text;
        AppRoute = appRoute;
    }

    /** The entry's kind, e.g. "comment" for the comment entry of MaintenanceActivityV4. */
    public String getType() {
        return Type;
    }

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
