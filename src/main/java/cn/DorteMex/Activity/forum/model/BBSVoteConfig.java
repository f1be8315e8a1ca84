/*
 * Holds one whole vote as read for display: its id, title, status, participant count, remaining
 * days and a list of BBSVoteQuestionInfo questions. Each question in turn holds its
 * BBSVoteChoiceInfo options, so a caller walks config, then questions, then options. The flags are
 * ints, where 0 and 1 carry the meanings given beside each field. The accessors only read or write
 * fields.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSVoteConfig  implements Serializable {


    /**
     * Stays null until set, so code walking the questions must check for null as well as empty.
     */
    private List<BBSVoteQuestionInfo> vote_question_info_dto;//投票问题列表
    /**
     * An unset value reads as 0, meaning counts are hidden.
     */
    private int show_current_votes;//是否显示当前票数，0否，1是
    private String vote_id;//投票id
    private int vote_participants;//投票总人数
    /**
     * An unset value reads as 0, which the comment maps to invalid, so a config built without it
     * looks invalid.
     */
    private int vote_status;//投票状态，0失效，1正常
    private String vote_name;//投票标题
    private String vote_operation;//投票操作（创建投票，编辑投票）
    private int remaining_days;//距离投票结束的天数

    public List<BBSVoteQuestionInfo> getVote_question_info_dto() {
        return vote_question_info_dto;
    }

    public void setVote_question_info_dto(List<BBSVoteQuestionInfo> vote_question_info_dto) {
        this.vote_question_info_dto = vote_question_info_dto;
    }

    public int getShow_current_votes() {
        return show_current_votes;
    }

    public void setShow_current_votes(int show_current_votes) {
        this.show_current_votes = show_current_votes;
    }

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public int getVote_participants() {
        return vote_participants;
    }

    public void setVote_participants(int vote_participants) {
        this.vote_participants = vote_participants;
    }

    public int getVote_status() {
        return vote_status;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }

    public String getVote_name() {
        return vote_name;
    }

    public void setVote_name(String vote_name) {
        this.vote_name = vote_name;
    }

    public String getVote_operation() {
        return vote_operation;
    }

    public void setVote_operation(String vote_operation) {
        this.vote_operation = vote_operation;
    }

    public int getRemaining_days() {
        return remaining_days;
    }

    public void setRemaining_days(int remaining_days) {
        this.remaining_days = remaining_days;
    }
}
