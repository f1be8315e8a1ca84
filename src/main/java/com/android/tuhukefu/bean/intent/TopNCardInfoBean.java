/*
 * Describes a top-N question pop-up: title, switch text and flag, other-title text, an optional
 * ScanProductTabBean, an optional list of OrderTabBeans and the question list itself. Unlike the
 * order and product cards, its question list is called topNInfoList rather than topNDetailList, so
 * code handling several card types must use getTopNInfoList here.
 */
package com.android.tuhukefu.bean.intent;

import com.android.tuhukefu.bean.BaseBean;

import java.util.List;

/**
 * Description: 会话前置-热门问题弹窗
 */

public class TopNCardInfoBean extends BaseBean {

    private String title;
    private String switchContent;
    private boolean showSwitchButton;
    private String otherTitle;
    private ScanProductTabBean scanProductTab;
    /**
     * When the list comes from TopNInfoBean.getTestInstanceList, every element is the same object.
     */
    private List<TopNInfoBean> topNInfoList;
    private List<OrderTabBean> orderInfoTabList;

    /**
     * Sample data: the five-entry question list, a fixed title, fixed switch text and
     * showSwitchButton true. scanProductTab, orderInfoTabList and otherTitle stay null, so users
     * of this instance must cope with those fields being absent.
     */
    public static TopNCardInfoBean getTestInstance() {
        TopNCardInfoBean topNCardInfoBean = new TopNCardInfoBean();
        topNCardInfoBean.setTopNInfoList(TopNInfoBean.getTestInstanceList());
        topNCardInfoBean.setTitle("轮胎相关问题");
        topNCardInfoBean.setSwitchContent("咨询其他问题");
        topNCardInfoBean.setShowSwitchButton(true);
        return topNCardInfoBean;
    }

    public List<OrderTabBean> getOrderInfoTabList() {
        return orderInfoTabList;
    }

    public String getOtherTitle() {
        return otherTitle;
    }

    public ScanProductTabBean getScanProductTab() {
        return scanProductTab;
    }

    public String getSwitchContent() {
        return switchContent;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list reference, or null if never set.
     */
    public List<TopNInfoBean> getTopNInfoList() {
        return topNInfoList;
    }

    public boolean isShowSwitchButton() {
        return showSwitchButton;
    }

    public void setOrderInfoTabList(List<OrderTabBean> orderInfoTabList) {
        this.orderInfoTabList = orderInfoTabList;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }

    public void setScanProductTab(ScanProductTabBean scanProductTab) {
        this.scanProductTab = scanProductTab;
    }

    public void setShowSwitchButton(boolean showSwitchButton) {
        this.showSwitchButton = showSwitchButton;
    }

    public void setSwitchContent(String switchContent) {
        this.switchContent = switchContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopNInfoList(List<TopNInfoBean> topNInfoList) {
        this.topNInfoList = topNInfoList;
    }

}
