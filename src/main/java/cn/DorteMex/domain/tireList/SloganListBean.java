package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * Slogan line of a tire with its tag description.
 */
public class SloganListBean implements Serializable {

    private String slogan;
    private String tagDescribe;

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getTagDescribe() {
        return tagDescribe;
    }

    public void setTagDescribe(String tagDescribe) {
        this.tagDescribe = tagDescribe;
    }
}
