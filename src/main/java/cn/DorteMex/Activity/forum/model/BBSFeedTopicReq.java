/*
 * Request body pairing a topic id with an action string; the constructor sets both, and the
 * setters can replace either later without validation.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSFeedTopicReq implements Serializable {
    private String topicId;
    private String action;

    public BBSFeedTopicReq(String topicId, String action) {
        this.topicId = topicId;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
