package cn.DorteMex.domain.bbs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.DorteMex.Activity.forum.model.TopicReplyTo;
import cn.DorteMex.domain.BaseBBSBean;

/**
 * 技师话题下的回复列表
 */
public class TopicReplyData extends BaseBBSBean {

    @SerializedName("Data")
    private List<TopicReplyTo.Data> replyList;

    public List<TopicReplyTo.Data> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<TopicReplyTo.Data> replyList) {
        this.replyList = replyList;
    }
}
