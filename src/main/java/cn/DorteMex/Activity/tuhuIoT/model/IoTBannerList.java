/*
 * Carries a list of IoTBanner entries on top of BaseBean, with a plain getter and setter for it.
 */
package cn.DorteMex.Activity.tuhuIoT.model;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class IoTBannerList extends BaseBean {

    /**
     * Null until setBanner is called, and getBanner returns whatever was stored, null included.
     */
    List<IoTBanner> Banner;

    public List<IoTBanner> getBanner() {
        return Banner;
    }

    public void setBanner(List<IoTBanner> banner) {
        Banner = banner;
    }
}
