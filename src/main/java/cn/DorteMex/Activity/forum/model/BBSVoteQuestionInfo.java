/*
 * Holds one question of a vote: its name, type and id, layout and choice-count limits, whether it
 * is required, its order, its options as BBSVoteChoiceInfo, and checkId, the ids the user picked.
 * The limits come in two pairs, max/min_choice_num and required_max/min_choice. Nothing in this
 * class compares checkId against either pair or against choice_info_list, so any checking of a
 * selection happens outside it. All accessors only read or write fields.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSVoteQuestionInfo implements Serializable {


    /**
     * Four String fields share one declaration, and each starts null until its setter runs.
     */
    private String question_name,question_type,vote_question_id,question_type_desc;//投票问题
    /**
     * All seven ints default to 0 when unset, so an unfilled question reads as not required and
     * with both choice limits at 0.
     */
    private int lengthways_show,max_choice_num,min_choice_num,required_answer,required_max_choice,required_min_choice, question_order;//投票是否横向显示，1表示是0表示否，max_choice_num多选题的最大选择个数，min_choice_num多选题的最小选择个数   required_answer 是否为必答(0-否, 1-是),   required_max_choice  多选题最大的选择个数,  required_min_choice  多选题最少的选择个数, question_order 问题序号(必填)
    /**
     * Stays null until set, and the setter keeps the reference it is given, so changes made
     * through that list show up here.
     */
    private List<BBSVoteChoiceInfo> choice_info_list;
    /**
     * checkId is not tied to the isChecked flags in choice_info_list; the two are set separately
     * and can disagree.
     */
    private List<String> checkId;//哪几个选项被选中了，提交数据用

    public List<String> getCheckId() {
        return checkId;
    }

    public void setCheckId(List<String> checkId) {
        this.checkId = checkId;
    }

    public String getVote_question_id() {
        return vote_question_id;
    }

    public void setVote_question_id(String vote_question_id) {
        this.vote_question_id = vote_question_id;
    }

    public String getQuestion_name() {
        return question_name;
    }

    public void setQuestion_name(String question_name) {
        this.question_name = question_name;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public int getLengthways_show() {
        return lengthways_show;
    }

    public void setLengthways_show(int lengthways_show) {
        this.lengthways_show = lengthways_show;
    }

    public int getMax_choice_num() {
        return max_choice_num;
    }

    public void setMax_choice_num(int max_choice_num) {
        this.max_choice_num = max_choice_num;
    }

    public int getMin_choice_num() {
        return min_choice_num;
    }

    public void setMin_choice_num(int min_choice_num) {
        this.min_choice_num = min_choice_num;
    }

    public List<BBSVoteChoiceInfo> getChoice_info_list() {
        return choice_info_list;
    }

    public void setChoice_info_list(List<BBSVoteChoiceInfo> choice_info_list) {
        this.choice_info_list = choice_info_list;
    }

    public String getQuestion_type_desc() {
        return question_type_desc;
    }

    public void setQuestion_type_desc(String question_type_desc) {
        this.question_type_desc = question_type_desc;
    }

    public int getRequired_answer() {
        return required_answer;
    }

    public void setRequired_answer(int required_answer) {
        this.required_answer = required_answer;
    }

    public int getRequired_max_choice() {
        return required_max_choice;
    }

    public void setRequired_max_choice(int required_max_choice) {
        this.required_max_choice = required_max_choice;
    }

    public int getRequired_min_choice() {
        return required_min_choice;
    }

    public void setRequired_min_choice(int required_min_choice) {
        this.required_min_choice = required_min_choice;
    }

    public int getQuestion_order() {
        return question_order;
    }

    public void setQuestion_order(int question_order) {
        this.question_order = question_order;
    }
}
