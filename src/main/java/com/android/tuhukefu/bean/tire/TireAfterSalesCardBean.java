/*
 * Models an after-sales service progress card: a case number, a title, the current-node text and a
 * card id, plus nested order, shop, button and timeline parts. getTestItem builds a filled sample
 * by calling the getTestItem factory of each nested type in turn, so this sample depends on
 * theirs. Every other member is a plain accessor.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

import java.util.List;

/**
 * 联动服务进度内容
 */

public class TireAfterSalesCardBean extends BaseBean{

    /**
     * Primitive long, so an unset case number reads as 0.
     */
    private long serviceCaseId;	//服务进度单号
    private String title;	//标题
    private String nodeSpeech;	//服务进度当前节点内容
    private String cardId;	//服务进度卡片Id
    private TireAfterSalesCardOrderBean orderCard;
    private TireAfterSalesCardShopBean otherCard;
    private TireAfterSalesCardTimeLine timeLine;

    /**
     * Returns a new card on each call, but cardId is never set here and stays null, and the button
     * list holds three references to one button object.
     */
    public static TireAfterSalesCardBean getTestItem(){
        TireAfterSalesCardBean item = new TireAfterSalesCardBean();
        item.setTitle("标题(配置必填)：联动服务进度时间线定制化展示，可配，读取后台配置内容，未配置展示服务进度名称。");
        item.setNodeSpeech("服务进度（配置必填）：服务进度当前节点内容");
        item.setServiceCaseId(1234L);
        item.setOrderCard(TireAfterSalesCardOrderBean.getTestItem());
        item.setOtherCard(TireAfterSalesCardShopBean.getTestItem());
        item.setButton(TireAfterSalesCardBtnBean.getTestItem());
        item.setTimeLine(TireAfterSalesCardTimeLine.getTestItem());
        return item;
    }

    /**
     * Null until set; the sample fills it from TireAfterSalesCardBtnBean.getTestItem.
     */
    private List<TireAfterSalesCardBtnBean> button;


    public List<TireAfterSalesCardBtnBean> getButton() {
        return button;
    }



    public String getCardId() {
        return cardId;
    }



    public String getNodeSpeech() {
        return nodeSpeech;
    }


    public TireAfterSalesCardOrderBean getOrderCard() {
        return orderCard;
    }


    public TireAfterSalesCardShopBean getOtherCard() {
        return otherCard;
    }


    public long getServiceCaseId() {
        return serviceCaseId;
    }


    public TireAfterSalesCardTimeLine getTimeLine() {
        return timeLine;
    }


    public String getTitle() {
        return title;
    }

    /**
     * Stores the given list by reference, without copying.
     */
    public void setButton(List<TireAfterSalesCardBtnBean> button) {
        this.button = button;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setNodeSpeech(String nodeSpeech) {
        this.nodeSpeech = nodeSpeech;
    }

    public void setOrderCard(TireAfterSalesCardOrderBean orderCard) {
        this.orderCard = orderCard;
    }

    public void setOtherCard(TireAfterSalesCardShopBean otherCard) {
        this.otherCard = otherCard;
    }

    public void setServiceCaseId(long serviceCaseId) {
        this.serviceCaseId = serviceCaseId;
    }

    public void setTimeLine(TireAfterSalesCardTimeLine timeLine) {
        this.timeLine = timeLine;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
