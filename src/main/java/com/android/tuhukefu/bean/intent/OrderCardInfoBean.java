/*
 * Describes an order pop-up: a title, switch text and flag, one highlighted OrderDetailBean,
 * other-title text, an optional ScanProductTabBean, a list of order tabs and a list of top-N
 * question entries. The test factory composes it from the test factories of OrderTabBean,
 * OrderDetailBean and TopNInfoBean, so its output is several levels deep. Accessors store and
 * return references without copying.
 */
package com.android.tuhukefu.bean.intent;

import com.android.tuhukefu.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 会话前置-订单弹窗
 */

public class OrderCardInfoBean extends BaseBean {

    private String title;
    private String switchContent;
    private OrderDetailBean orderInfo;
    /**
     * Defaults to false; the test instance sets it true.
     */
    private boolean showSwitchButton;
    private String otherTitle;
    private ScanProductTabBean scanProductTab;
    private List<OrderTabBean> orderInfoTabList;
    private List<TopNInfoBean> topNDetailList;

    /**
     * Sample tree: one OrderTabBean holding 5 OrderDetailBeans, each with 6 ProductDetailBeans,
     * plus a separate orderInfo with its own 6. That gives 5 × 6 + 6 = 36 distinct product
     * entries. The top-N list holds 5 references to a single TopNInfoBean, and otherTitle and
     * scanProductTab stay null.
     */
    public static OrderCardInfoBean getTestInstance() {
        OrderCardInfoBean orderCardInfoBean = new OrderCardInfoBean();
        orderCardInfoBean.setTitle("最近1笔订单");
        orderCardInfoBean.setSwitchContent("咨询其他订单");
        orderCardInfoBean.setTopNDetailList(TopNInfoBean.getTestInstanceList());
        orderCardInfoBean.setShowSwitchButton(true);
        // The tab list holds a single tab, and the setter keeps this very list object.
        List<OrderTabBean> list = new ArrayList<>();
        list.add(OrderTabBean.getTestInstance());
        orderCardInfoBean.setOrderInfoTabList(list);
        orderCardInfoBean.setOrderInfo(OrderDetailBean.getTestInstance());
        return orderCardInfoBean;
    }

    public OrderDetailBean getOrderInfo() {
        return orderInfo;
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

    public List<TopNInfoBean> getTopNDetailList() {
        return topNDetailList;
    }

    public boolean isShowSwitchButton() {
        return showSwitchButton;
    }

    public void setOrderInfo(OrderDetailBean orderInfo) {
        this.orderInfo = orderInfo;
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

    public void setTopNDetailList(List<TopNInfoBean> topNDetailList) {
        this.topNDetailList = topNDetailList;
    }

}
