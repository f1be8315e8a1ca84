/*
 * Holds a home-page menu payload: start and end date-time strings and a map from string keys to
 * HomePageMenu entries, with plain getters and setters and no checks.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.HomePageMenu;

import java.util.Map;

public class HomePageMenus extends BaseBean {

    private String EndDateTime;
    private String StartDateTime;
    private Map<String, HomePageMenu> HomePageMenu;

    public String getEndDateTime() {
        return EndDateTime;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it change this object; it
     * is null until set.
     */
    public Map<String, HomePageMenu> getHomePageMenu() {
        return HomePageMenu;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setEndDateTime(String EndDateTime) {
        this.EndDateTime = EndDateTime;
    }

    public void setHomePageMenu(Map<String, HomePageMenu> HomePageMenu) {
        this.HomePageMenu = HomePageMenu;
    }

    public void setStartDateTime(String StartDateTime) {
        this.StartDateTime = StartDateTime;
    }
}
