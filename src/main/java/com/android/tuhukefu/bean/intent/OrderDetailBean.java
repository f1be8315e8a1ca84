/*
 * Holds one order's details for display: status, submit time and money as strings, an int item
 * count, order id and number, the most expensive item's pid and name, and the order's product
 * list. It is the element type of OrderTabBean's list and the type of OrderCardInfoBean's
 * orderInfo. Each call to the test factory builds a new bean with six freshly built
 * ProductDetailBeans.
 */
package com.android.tuhukefu.bean.intent;

import com.android.tuhukefu.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 会话前置-订单详情
 */

public class OrderDetailBean extends BaseBean {

    private String content;
    private String orderStatus;
    private String extendParam;
    /**
     * An int, so it reads 0 when never set, whereas the string sumMoney reads null.
     */
    private int num;
    /**
     * Kept as text, so no rounding happens here; any arithmetic needs the caller to parse it
     * first.
     */
    private String sumMoney;
    /**
     * orderId and orderNo are separate fields; the test instance sets orderNo only and leaves
     * orderId null.
     */
    private String orderId;
    /**
     * Stored as given text with no date parsing, so any format passes through unchanged.
     */
    private String submitDate;
    private String orderNo;
    private String mostExpensivePid;
    private String mostExpensiveName;
    private List<ProductDetailBean> productInfoList;

    /**
     * Fills content, order number, submit date, status, most-expensive pid, num 3 and sumMoney
     * "1229", then attaches six product entries. num is a separate value, not derived from the
     * list size (3 versus 6 here). extendParam, orderId and mostExpensiveName stay null.
     */
    public static OrderDetailBean getTestInstance() {
        OrderDetailBean orderDetailBean = new OrderDetailBean();
        orderDetailBean.setContent("咨询");
        orderDetailBean.setOrderNo("TH99999999");
        orderDetailBean.setSubmitDate("2022-07-24 10:20");
        orderDetailBean.setOrderStatus("已发货");
        orderDetailBean.setMostExpensivePid("美孚/Mobil 美孚1号 全合成发动机油 SN A3/B40W-40 4L如果超出美孚1号 ");
        orderDetailBean.setNum(3);
        orderDetailBean.setSumMoney("1229");
        // Each add calls the factory again, so the six entries are distinct objects that can be
        // changed independently.
        List<ProductDetailBean> list = new ArrayList<>();
        list.add(ProductDetailBean.getTestInstance());
        list.add(ProductDetailBean.getTestInstance());
        list.add(ProductDetailBean.getTestInstance());
        list.add(ProductDetailBean.getTestInstance());
        list.add(ProductDetailBean.getTestInstance());
        list.add(ProductDetailBean.getTestInstance());
        orderDetailBean.setProductInfoList(list);
        return orderDetailBean;
    }

    public String getContent() {
        return content;
    }

    public String getExtendParam() {
        return extendParam;
    }

    public String getMostExpensiveName() {
        return mostExpensiveName;
    }

    public String getMostExpensivePid() {
        return mostExpensivePid;
    }

    public int getNum() {
        return num;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Returns the stored list itself, or null.
     */
    public List<ProductDetailBean> getProductInfoList() {
        return productInfoList;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

    public void setMostExpensiveName(String mostExpensiveName) {
        this.mostExpensiveName = mostExpensiveName;
    }

    public void setMostExpensivePid(String mostExpensivePid) {
        this.mostExpensivePid = mostExpensivePid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setProductInfoList(List<ProductDetailBean> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

}
