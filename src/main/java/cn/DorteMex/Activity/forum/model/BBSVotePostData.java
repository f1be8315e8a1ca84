/*
 * Carries a vote submission: the related topic or comment id and type, the overall vote id, and a
 * list with one BBSVotePostItemData per answered question. Each item pairs a question id with its
 * chosen choice ids, mirroring the config-to-question-to-choice shape on the read side.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSVotePostData   implements Serializable {
    private String relatedId;//话题id或者评论id
    private String relatedType;//话题是topic，评论是comment
    private String voteId;//投票总id
    /**
     * Despite its name, this list holds item objects, each with a question id and choice ids, not
     * bare id strings.
     */
    private List<BBSVotePostItemData> voteQuestionIds;

    public String getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public String getRelatedType() {
        return relatedType;
    }

    public void setRelatedType(String relatedType) {
        this.relatedType = relatedType;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public List<BBSVotePostItemData> getVoteQuestionIds() {
        return voteQuestionIds;
    }

    public void setVoteQuestionIds(List<BBSVotePostItemData> voteQuestionIds) {
        this.voteQuestionIds = voteQuestionIds;
    }
}
