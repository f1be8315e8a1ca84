/*
 * An order tab: the tips and title inherited from BaseTabBean plus the list of OrderDetailBean
 * entries that make up the tab's content.
 */
package com.android.tuhukefu.bean.intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 会话前置-最近订单子项
 */

public class OrderTabBean extends BaseTabBean {

    private List<OrderDetailBean> orderInfoList;

    /**
     * Builds a tab with fixed tips and title and five OrderDetailBeans from separate factory
     * calls. Each of the five carries its own six products, 30 in total, and extendParam stays
     * null.
     */
    public static OrderTabBean getTestInstance() {
        OrderTabBean orderTabBean = new OrderTabBean();
        orderTabBean.setTips("没有想要咨询的订单");
        orderTabBean.setTitle("轮胎订单");
        List<OrderDetailBean> list = new ArrayList<>();
        list.add(OrderDetailBean.getTestInstance());
        list.add(OrderDetailBean.getTestInstance());
        list.add(OrderDetailBean.getTestInstance());
        list.add(OrderDetailBean.getTestInstance());
        list.add(OrderDetailBean.getTestInstance());
        orderTabBean.setOrderInfoList(list);
        return orderTabBean;
    }

    public List<OrderDetailBean> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<OrderDetailBean> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

}
