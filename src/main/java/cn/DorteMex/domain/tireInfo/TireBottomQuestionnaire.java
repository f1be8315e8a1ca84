package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * Questionnaire entry shown at the bottom of the tire list: title, description and its link.
 */
public class TireBottomQuestionnaire implements Serializable {

    private String title;
    private String desc;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
