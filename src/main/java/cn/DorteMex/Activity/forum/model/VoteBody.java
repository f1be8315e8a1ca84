/*
 * Holds one poll attached to a post and fills itself from JSON through the ListItem contract.
 * praseFromJson reads the title, type, id, totals, end time and selected value. It builds
 * vote_content as a list of VoteList options by passing a fresh VoteList to getList as the item
 * template. Every other member is a plain accessor.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import java.util.List;

/**
 * 投票
 */
public class VoteBody implements ListItem {

    private int vote_id;
    private List<VoteList> vote_content;
    private String vote_title;
    /**
     * vote_total_count and vote_member_count are stored as read. Nothing here checks them against
     * the per-option vote_count values in vote_content.
     */
    private int vote_total_count;
    private int vote_member_count;
    private String etime;
    private int selected;

    public String getEtime() {
        return etime;
    }

    public int getSelected() {
        return selected;
    }

    public List<VoteList> getVote_content() {
        return vote_content;
    }

    public int getVote_id() {
        return vote_id;
    }

    public int getVote_member_count() {
        return vote_member_count;
    }

    public String getVote_title() {
        return vote_title;
    }

    public int getVote_total_count() {
        return vote_total_count;
    }

    public int getVote_type() {
        return vote_type;
    }

    private int vote_type;

    @Override
    public void praseFromJson(JsonListUtils jsonUtils) {
        setVote_title(jsonUtils.getString("vote_title"));
        setVote_type(jsonUtils.getInt("vote_type"));
        // Each option in the array is filled by VoteList.praseFromJson. Only the keys that method
        // reads are set on the options; their title, grouping key and board and car fields stay at
        // their defaults.
        setVote_content(jsonUtils.getList("vote_content", new VoteList()));
        setVote_id(jsonUtils.getInt("vote_id"));
        setVote_total_count(jsonUtils.getInt("vote_total_count"));
        setVote_member_count(jsonUtils.getInt("vote_member_count"));
        setEtime(jsonUtils.getString("etime"));
        setSelected(jsonUtils.getInt("selected"));
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setVote_content(List<VoteList> vote_content) {
        this.vote_content = vote_content;
    }

    public void setVote_id(int vote_id) {
        this.vote_id = vote_id;
    }

    public void setVote_member_count(int vote_member_count) {
        this.vote_member_count = vote_member_count;
    }

    public void setVote_title(String vote_title) {
        this.vote_title = vote_title;
    }

    public void setVote_total_count(int vote_total_count) {
        this.vote_total_count = vote_total_count;
    }

    public void setVote_type(int vote_type) {
        this.vote_type = vote_type;
    }

    @Override
    public VoteBody newObject() {
        return new VoteBody();
    }
}
