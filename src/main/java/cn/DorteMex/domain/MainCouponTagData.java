package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * Tag shown on a maintenance coupon.
 */
public class MainCouponTagData implements Serializable {

    private String tagText;

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }
}
