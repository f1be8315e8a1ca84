package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * Member-plus tag of a tire detail: tag name and value.
 */
public class ActiveMemberTag implements Serializable {

    private String tagName;
    private String tagValue;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }
}
