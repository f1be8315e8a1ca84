/*
 * Pairs two TagInfoBean display styles for a tire recommendation, one for the reason text and one
 * for the title, each read and written through a plain getter and setter.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.tireList.TagInfoBean;

import java.io.Serializable;

/**
 * 轮胎推荐标签
 */
public class RecommendTireTagsBean implements Serializable {
    /**
     * reasonTag:推荐理由前端展示样式
     */
    private TagInfoBean reasonTag;
    /**
     * titleTag:推荐主题前端展示样式
     */
    private TagInfoBean titleTag;

    public TagInfoBean getReasonTag() {
        return reasonTag;
    }

    public TagInfoBean getTitleTag() {
        return titleTag;
    }

    public void setReasonTag(TagInfoBean reasonTag) {
        this.reasonTag = reasonTag;
    }

    public void setTitleTag(TagInfoBean titleTag) {
        this.titleTag = titleTag;
    }
}
