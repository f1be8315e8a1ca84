package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * The case studies of a product and whether the "see all" entry is shown.
 */
public class CaseStudyBeanData implements Serializable {

    private List<CaseStudyBean> topicList;
    private boolean checkAllTopic;

    public List<CaseStudyBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<CaseStudyBean> topicList) {
        this.topicList = topicList;
    }

    public boolean isCheckAllTopic() {
        return checkAllTopic;
    }

    public void setCheckAllTopic(boolean checkAllTopic) {
        this.checkAllTopic = checkAllTopic;
    }
}
