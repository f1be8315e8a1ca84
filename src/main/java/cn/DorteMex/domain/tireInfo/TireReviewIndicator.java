/*
 * Holds one review indicator as four independent Strings, indicator, iconUrl, desc and value, each
 * null until set and returned exactly as stored; value is text, so any numeric use needs parsing
 * by the caller.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TireReviewIndicator implements Serializable{

    private String indicator;
    private String iconUrl;
    private String desc;
    private String value;

    public String getIndicator() {
        return indicator;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
