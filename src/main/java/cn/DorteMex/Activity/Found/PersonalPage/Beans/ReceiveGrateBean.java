/*
 * Holds one received-praise entry: the name of the user who gave praise, the praise count, the
 * question and answer with their ids, and an answer image, all read from JSON by praseFromJson.
 * getPraise formats thanks_nums the same way MyAnswersBean.getPraise formats its count.
 */
package cn.DorteMex.Activity.Found.PersonalPage.Beans;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ReceiveGrateBean implements ListItem {
    private String user_name;
    /**
     * Filled from PraiseCount; it is the value that getPraise formats.
     */
    private int thanks_nums;
    private String the_question;
    private String the_answer;
    private int the_question_id;
    private int the_answer_id;
    private int type;
    private String answerImage;

    public String getAnswerImage() {
        return answerImage;
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getThanks_nums() {
        return thanks_nums;
    }

    public void setThanks_nums(int thanks_nums) {
        this.thanks_nums = thanks_nums;
    }

    /**
     * Below 1000 this returns the plain decimal. From 1000 to 9999 it gives the thousands and
     * hundreds digits, so 2500 gives 2 and 5. From 10000 up it gives the ten-thousands and
     * thousands digits, so 34000 gives 3 and 4. Each digit is followed by a fixed string, and the
     * lower digits are cut off.
     */
    public String getPraise() {
        String p="";
        p = new StringBuilder().append(thanks_nums)+"";
        if(thanks_nums>=10000){
            p=(new StringBuilder())
                    .append(thanks_nums/10000).append("")
                    .append((thanks_nums % 10000) / 1000).append("")
                    .toString();
        }else if(thanks_nums>=1000){
            p=(new StringBuilder())
                    .append(thanks_nums/1000).append("")
                    .append((thanks_nums % 1000) / 100).append("")
                    .toString();
        }
        return p;
    }

    public String getThe_question() {
        return the_question;
    }

    public void setThe_question(String the_question) {
        this.the_question = the_question;
    }

    public String getThe_answer() {
        return the_answer;
    }

    public void setThe_answer(String the_answer) {
        this.the_answer = the_answer;
    }

    public int getThe_question_id() {
        return the_question_id;
    }

    public void setThe_question_id(int the_question_id) {
        this.the_question_id = the_question_id;
    }

    public int getThe_answer_id() {
        return the_answer_id;
    }

    public void setThe_answer_id(int the_answer_id) {
        this.the_answer_id = the_answer_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public void praseFromJson(JsonHelper json) {
        // The count is read as an int; negative values fail both size tests in getPraise and come
        // out as plain decimals.
        setThanks_nums(json.getInt("PraiseCount"));
        setThe_answer(json.getString("AnswerContent"));
        setThe_answer_id(json.getInt("AnswerId"));
        setThe_question(json.getString("Question"));
        // The question id comes from PKID, while the answer id comes from AnswerId.
        setThe_question_id(json.getInt("PKID"));
        setType(json.getInt("Type"));
        setUser_name(json.getString("UserName"));
        setAnswerImage(json.getString("CommentImage"));
    }

    @Override
    public ReceiveGrateBean newObject() {
        return new ReceiveGrateBean();
    }

}
