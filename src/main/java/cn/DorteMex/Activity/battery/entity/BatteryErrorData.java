package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;

/**
 * Error the battery request returns instead of products: a code (for example missing region
 * information) with the title and subtitle shown on the empty page.
 */
public class BatteryErrorData implements Serializable {

    private String code;
    private String title;
    private String subTitle;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
