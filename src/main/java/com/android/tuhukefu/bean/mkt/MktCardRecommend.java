/*
 * Groups a recommendation block: a card title, a link for more recommendations and a list of tire
 * product items, and each accessor simply reads or replaces its field.
 */
package com.android.tuhukefu.bean.mkt;

import com.android.tuhukefu.bean.BaseBean;
import com.android.tuhukefu.bean.tire.TireProductItemBean;

import java.util.List;

/**
 * 推荐产品列表
 */

public  class MktCardRecommend extends BaseBean{

    private String cardTitle;
    private String moreRecommendUrl;
    /**
     * The list is stored by reference, not copied, and stays null until its setter runs, so
     * callers must check for null before iterating.
     */
    private List<TireProductItemBean> productList;

    public String getCardTitle() {
        return cardTitle;
    }

    public String getMoreRecommendUrl() {
        return moreRecommendUrl;
    }

    public List<TireProductItemBean> getProductList() {
        return productList;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setMoreRecommendUrl(String moreRecommendUrl) {
        this.moreRecommendUrl = moreRecommendUrl;
    }

    public void setProductList(List<TireProductItemBean> productList) {
        this.productList = productList;
    }
}
