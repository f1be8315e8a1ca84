/*
 * One titled section of price-reduction notice detail, made of a title plus a list of content
 * strings; the setter stores the given list itself, without copying, and the getter returns that
 * same reference.
 */
package cn.DorteMex.domain.reducePrice;

import java.io.Serializable;
import java.util.List;

/**
 * 降价通知详情说明
 */
public class PriceNotificationExplain implements Serializable{

    private List<String> content;
    private String detailTitle;

    public List<String> getContent() {
        return content;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }
}
