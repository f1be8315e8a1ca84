/*
 * One top-N question entry: its text, a send-message flag, and the business line number, pid,
 * order id and extra parameter that go with it. Order, product and top-N cards all hold lists of
 * it, and its static factory supplies their sample question lists.
 */
package com.android.tuhukefu.bean.intent;

import com.android.tuhukefu.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TopNInfoBean extends BaseBean {

    private String businessLineNo;
    private String extendParam;
    private String orderId;
    private String pid;
    /**
     * False by default; the test factory never sets it.
     */
    private boolean sendMessage;
    private String topNContent;

    /**
     * Builds one bean with fixed text and adds that same reference five times, so the list has
     * size 5 but one object; a setter call through any element shows in all five. Each call makes
     * a new bean and list, so different cards' sample lists are not shared.
     */
    public static List<TopNInfoBean> getTestInstanceList() {
        List<TopNInfoBean> list = new ArrayList<>();
        TopNInfoBean topNInfoBean = new TopNInfoBean();
        topNInfoBean.setTopNContent("我要补安装单");
        list.add(topNInfoBean);
        list.add(topNInfoBean);
        list.add(topNInfoBean);
        list.add(topNInfoBean);
        list.add(topNInfoBean);
        return list;
    }

    public String getBusinessLineNo() {
        return businessLineNo;
    }

    public String getExtendParam() {
        return extendParam;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPid() {
        return pid;
    }

    public String getTopNContent() {
        return topNContent;
    }

    public boolean isSendMessage() {
        return sendMessage;
    }

    public void setBusinessLineNo(String businessLineNo) {
        this.businessLineNo = businessLineNo;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSendMessage(boolean sendMessage) {
        this.sendMessage = sendMessage;
    }

    public void setTopNContent(String topNContent) {
        this.topNContent = topNContent;
    }

}
