/*
 * Holds three strings describing an activity, its name, its description and its tag words, each
 * null until set and exposed through a plain getter and setter pair.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

/**
 * 活动信息
 */
public class TireActivityInfoBean extends BaseBean {
    /**
     * 活动名称
     */
    private String name;
    /**
     * 活动说明
     */
    private String promotionDesc;
    /**
     * 活动标签
     */
    private String promotionWords;

    public String getName() {
        return name;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    /**
     * Returned as one string; nothing here splits it into separate tags.
     */
    public String getPromotionWords() {
        return promotionWords;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public void setPromotionWords(String promotionWords) {
        this.promotionWords = promotionWords;
    }
}
