/*
 * Wraps either a post bean or a reply bean together with an int type code, so one ListItem list
 * can hold both kinds. Each typed constructor fills one bean and leaves the other null.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class PostOrReplyOrLikeListSource implements ListItem {

    private int type;//1：帖子，2：回复  3：点赞回复   4：评价

    private TopicDetailBean personalPostBean;

    private TopicReplyTo.Data personalReplyBean;


    /**
     * The two typed constructors differ only by bean type, so a call that passes a bare null as
     * the bean does not compile, because it is ambiguous.
     */
    public PostOrReplyOrLikeListSource(int type, TopicDetailBean personalPostBean) {
        this.type = type;
        this.personalPostBean = personalPostBean;
    }

    public PostOrReplyOrLikeListSource(int type, TopicReplyTo.Data personalReplyBean) {
        this.type = type;
        this.personalReplyBean = personalReplyBean;
    }

    public PostOrReplyOrLikeListSource() {
    }

    public TopicDetailBean getPersonalPostBean() {
        return personalPostBean;
    }

    public TopicReplyTo.Data getPersonalReplyBean() {
        return personalReplyBean;
    }

    public int getType() {
        return type;
    }

    public void setPersonalPostBean(TopicDetailBean personalPostBean) {
        this.personalPostBean = personalPostBean;
    }

    public void setPersonalReplyBean(TopicReplyTo.Data personalReplyBean) {
        this.personalReplyBean = personalReplyBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public PostOrReplyOrLikeListSource newObject() {
        return new PostOrReplyOrLikeListSource();
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {

    }
}
