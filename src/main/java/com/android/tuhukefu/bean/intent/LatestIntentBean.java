/*
 * Aggregates what is shown before a chat session starts: input and button visibility flags, a
 * display name and type, an MktCardInfo, and preloaded cards for a product, an order and a top-N
 * question list. Any of the three card fields may be null, and the test instance fills only the
 * order card. The card types are built from the other beans in this package, so one
 * LatestIntentBean is the root of a tree of tabs, details and question entries.
 */
package com.android.tuhukefu.bean.intent;

import com.android.tuhukefu.bean.BaseBean;
import com.android.tuhukefu.bean.mkt.MktCardInfo;

/**
 * Description: 会话前置
 */

public class LatestIntentBean extends BaseBean {

    /**
     * The three flags default to false, so a bean built with no setter calls has all of them
     * false.
     */
    private boolean showInput;
    private boolean showAddButton;
    private boolean showIconButton;
    private String showName;
    /**
     * Kept as a string; the test instance stores "3" in it.
     */
    private String showType;
    private MktCardInfo mktCardInfo;
    private ProductCardInfoBean sessionPreloadingProductCardInfo;
    private OrderCardInfoBean sessionPreloadingOrderCardInfo;
    private TopNCardInfoBean sessionPreloadingTopNCardInfo;

    /**
     * Builds sample data: showType "3" and an order card from OrderCardInfoBean.getTestInstance().
     * The product card, top-N card, MktCardInfo, name and flags stay at their defaults (null or
     * false). Each call yields a fresh tree, because the nested factories also construct new
     * objects.
     */
    public static LatestIntentBean getTestInstance() {
        LatestIntentBean latestIntentBean = new LatestIntentBean();
        latestIntentBean.setShowType("3");
        latestIntentBean.setSessionPreloadingOrderCardInfo(OrderCardInfoBean.getTestInstance());
        return latestIntentBean;
    }

    public MktCardInfo getMktCardInfo() {
        return mktCardInfo;
    }

    /**
     * Returns null unless set, as do the product and top-N card getters below.
     */
    public OrderCardInfoBean getSessionPreloadingOrderCardInfo() {
        return sessionPreloadingOrderCardInfo;
    }

    public ProductCardInfoBean getSessionPreloadingProductCardInfo() {
        return sessionPreloadingProductCardInfo;
    }

    public TopNCardInfoBean getSessionPreloadingTopNCardInfo() {
        return sessionPreloadingTopNCardInfo;
    }

    public String getShowName() {
        return showName;
    }

    public String getShowType() {
        return showType;
    }

    public boolean isShowAddButton() {
        return showAddButton;
    }

    public boolean isShowIconButton() {
        return showIconButton;
    }

    public boolean isShowInput() {
        return showInput;
    }

    public void setMktCardInfo(MktCardInfo mktCardInfo) {
        this.mktCardInfo = mktCardInfo;
    }

    public void setSessionPreloadingOrderCardInfo(OrderCardInfoBean sessionPreloadingOrderCardInfo) {
        this.sessionPreloadingOrderCardInfo = sessionPreloadingOrderCardInfo;
    }

    public void setSessionPreloadingProductCardInfo(ProductCardInfoBean sessionPreloadingProductCardInfo) {
        this.sessionPreloadingProductCardInfo = sessionPreloadingProductCardInfo;
    }

    public void setSessionPreloadingTopNCardInfo(TopNCardInfoBean sessionPreloadingTopNCardInfo) {
        this.sessionPreloadingTopNCardInfo = sessionPreloadingTopNCardInfo;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public void setShowIconButton(boolean showIconButton) {
        this.showIconButton = showIconButton;
    }

    public void setShowInput(boolean showInput) {
        this.showInput = showInput;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

}
