/*
 * Pairs one vote question id with the list of chosen option ids for that question.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSVotePostItemData  implements Serializable {
    private String voteQuestionId;//投票问题id
    /**
     * Holds the stored list itself, and it stays null until setVoteChoiceIds is called.
     */
    private List<String> voteChoiceIds;//投票选项id

    public String getVoteQuestionId() {
        return voteQuestionId;
    }

    public void setVoteQuestionId(String voteQuestionId) {
        this.voteQuestionId = voteQuestionId;
    }

    public List<String> getVoteChoiceIds() {
        return voteChoiceIds;
    }

    public void setVoteChoiceIds(List<String> voteChoiceIds) {
        this.voteChoiceIds = voteChoiceIds;
    }
}
