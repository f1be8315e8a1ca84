/*
 * Holds two string values, votable_id and vote_type, with plain accessors and no checks; both
 * start null until set.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSVotePostModel implements Serializable {
    private String votable_id;
    private String vote_type;

    public String getVotable_id() {
        return votable_id;
    }

    public void setVotable_id(String votable_id) {
        this.votable_id = votable_id;
    }

    public String getVote_type() {
        return vote_type;
    }

    public void setVote_type(String vote_type) {
        this.vote_type = vote_type;
    }
}
