/*
 * Carries a vote submission: the poll id and the chosen option id, held as a string. It can be
 * filled through the two-argument constructor, the setters, or praseFromJson.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

/**
 * 投票提交内容
 */
public class VotePostBody implements ListItem {
    private int vote_id;
    private String vote_content_id;

    /**
     * Leaves vote_id at 0 and vote_content_id null. newObject builds its instances through this
     * constructor.
     */
    public VotePostBody() {
    }

    public String getVote_content_id() {
        return vote_content_id;
    }

    public int getVote_id() {
        return vote_id;
    }

    @Override
    public void praseFromJson(JsonListUtils jsonUtils) {
        setVote_id(jsonUtils.getInt("vote_id"));
        setVote_content_id(jsonUtils.getString("vote_content_id"));
    }

    public void setVote_content_id(String vote_content_id) {
        this.vote_content_id = vote_content_id;
    }

    public void setVote_id(int vote_id) {
        this.vote_id = vote_id;
    }

    public VotePostBody(int vote_id, String vote_content_id) {
        this.vote_id = vote_id;
        this.vote_content_id = vote_content_id;
    }

    @Override
    public VotePostBody newObject() {
        return new VotePostBody();
    }
}
