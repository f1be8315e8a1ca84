package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * 车友圈标签：一个标签的文字（例如车友评价的印象标签），由 BBSCircleTagAdapter 展示。
 */
public class BBSCircleTagData implements Serializable {

    private String tagName;

    public BBSCircleTagData() {
    }

    public BBSCircleTagData(String tagName) {
        this.tagName = tagName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
