/*
 * Wraps a response whose "data" key holds a list of topic records, adding that list to the fields
 * inherited from BaseBBSBean. Gson fills the list through the SerializedName mapping, and toString
 * prints only this list, not the inherited fields.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBBSBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TireTopicDetailData extends BaseBBSBean {

    @SerializedName("data")
    private List<TireTopicDetailBean> topicDetailList;

    public List<TireTopicDetailBean> getTopicDetailList() {
        return topicDetailList;
    }

    public void setTopicDetailList(List<TireTopicDetailBean> topicDetailList) {
        this.topicDetailList = topicDetailList;
    }

    @Override
    public String toString() {
        return "TireTopicDetailData{" +
                "topicDetailList=" + topicDetailList +
                '}';
    }
}
