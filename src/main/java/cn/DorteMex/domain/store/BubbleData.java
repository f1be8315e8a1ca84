/*
 * Holds three text values, desc, headImg and type, as a Serializable bean with plain getters and
 * setters; none of them is checked.
 */
package cn.DorteMex.domain.store;

import java.io.Serializable;

public class BubbleData implements Serializable {
    private String desc;
    private String headImg;
    private String type;

    public String getDesc() {
        return desc;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setType(String type) {
        this.type = type;
    }
}
