package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of the order detail page's calls (such as the NPS survey): the order id without
 * its TH prefix, the channel ("App"), the page it was sent from, the survey id and the answers.
 */
public class OrderDetailPostData implements Serializable {

    private String orderId;
    private String channel;
    private String sourcePage;
    private String id;
    private List<AnswerListItem> answerList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<AnswerListItem> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerListItem> answerList) {
        this.answerList = answerList;
    }
}
