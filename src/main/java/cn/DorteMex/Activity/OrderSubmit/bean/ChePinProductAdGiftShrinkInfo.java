/*
 * Controls how a list of products is collapsed: the expand and collapse button text, whether the
 * list starts collapsed, and how many items show while collapsed.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ChePinProductAdGiftShrinkInfo implements Serializable{
    private String expandButtonText;/// 展开、收起按钮文案
    @JSONField(name = "isShrink")
    private boolean isShrink;/// 是否收起  true 收起  false展开
    /**
     * Both -1 and 0 mean show all, so a check for a limit must test for greater than 0; e.g. 3
     * shows three items.
     */
    private int shrinkProductCount;// 默认收起显示的商品数量 -1 全部展开 0 全部展开 大于0显示指定个商品

    public String getExpandButtonText() {
        return expandButtonText;
    }

    public int getShrinkProductCount() {
        return shrinkProductCount;
    }

    public boolean isShrink() {
        return isShrink;
    }

    public void setExpandButtonText(String expandButtonText) {
        this.expandButtonText = expandButtonText;
    }

    public void setShrink(boolean shrink) {
        isShrink = shrink;
    }

    public void setShrinkProductCount(int shrinkProductCount) {
        this.shrinkProductCount = shrinkProductCount;
    }
}
