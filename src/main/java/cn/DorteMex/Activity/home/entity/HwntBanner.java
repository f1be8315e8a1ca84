/*
 * Adds one string value, ShowBanner, to the fields inherited from BaseBean.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.domain.BaseBean;

public class HwntBanner extends BaseBean {
    private String ShowBanner;

    public String getShowBanner() {
        return ShowBanner;
    }

    public void setShowBanner(String showBanner) {
        ShowBanner = showBanner;
    }
}
