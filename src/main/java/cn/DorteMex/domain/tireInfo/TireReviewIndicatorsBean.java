/*
 * Holds the same four String fields and accessor names as TireReviewIndicator, yet as a separate
 * type, so a List<TireReviewIndicatorsBean> cannot stand in for the List<TireReviewIndicator> in
 * TireReviewDataBean without copying each entry.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class TireReviewIndicatorsBean implements Serializable {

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
