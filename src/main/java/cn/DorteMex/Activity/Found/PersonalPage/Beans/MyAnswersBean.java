/*
 * Holds one answer entry: question text, answer text and image, details of the person who
 * answered, counters and a status code, all parsed from one JSON object by praseFromJson.
 * getPraise turns the praise count into a short display string, and getQuestionStatusStr turns the
 * status code into text. Two praise values are kept: praiseNum comes from PraiseCount and is read
 * raw by getPraiseNum or formatted by getPraise, while Praise comes from the Praise key and is
 * read by getPraise_int.
 */
package cn.DorteMex.Activity.Found.PersonalPage.Beans;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class MyAnswersBean implements ListItem {
    private String question;
    private int questionStatus;
    private int answerId;
    private int pkid;
    private String answer;
    private int identity;
    private String engineer_level;
    private String vehicleName;
    private String vehicleImage;

    private int type;
    private String UserHead;
    private String userName;
    private String engi_time;
    private  int praiseNum;
    /**
     * Filled from the Praise key; it is separate from praiseNum, and getPraise does not read it.
     */
    private int Praise;

    private String answerImg;

    public String getAnswerImg() {
        return answerImg;
    }

    public void setAnswerImg(String answerImg) {
        this.answerImg = answerImg;
    }

    /**
     * Returns the Praise field. Despite its name, getPraise reads praiseNum instead.
     */
    public int getPraise_int() {
        return Praise;
    }

    /**
     * Formats praiseNum by size. Below 1000 it returns the plain decimal number. From 1000 upward
     * it returns two leading digits, each followed by a fixed string.
     */
    public String getPraise() {
        String p="";
        // Default result, kept for any value under 1000, including 0 and negative numbers; for
        // example, 999 gives 999.
        p = new StringBuilder().append(praiseNum)+"";
        // Branch for 10000 and up. For 12345, 12345/10000 = 1 and (12345 % 10000)/1000 = 2 are
        // each appended with their fixed string; the lower digits are cut off, not rounded.
        if(praiseNum>=10000){
            p=(new StringBuilder())
                    .append(praiseNum/10000).append("")
                    .append((praiseNum % 10000) / 1000).append("")
                    .toString();
        }else if(praiseNum>=1000){
            // Branch for 1000 to 9999. For 4567, 4567/1000 = 4 and (4567 % 1000)/100 = 5 are used,
            // and the tens and units are dropped.
            p=(new StringBuilder())
                    .append(praiseNum/1000).append("")
                    .append((praiseNum % 1000) / 100).append("")
                    .toString();
        }
        return p;
    }

    public void setPraise(int praise) {
        Praise = praise;
    }

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public void setVehicleImage(String vehicleImage) {
        this.vehicleImage = vehicleImage;
    }

    public int getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(int questionStatus) {
        this.questionStatus = questionStatus;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getType() {
        return type;
    }

    /**
     * Maps questionStatus codes 0, 1 and 2 to fixed strings; any other code returns the starting
     * value unchanged.
     */
    public String getQuestionStatusStr(){
        String qs="";
        switch (questionStatus){
            case 0: qs="";break;
            case 1: qs="";break;
            case 2: qs="";break;
        }
        return qs;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserHead() {
        return UserHead;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEngi_time() {
        return engi_time;
    }

    public void setEngi_time(String engi_time) {
        this.engi_time = engi_time;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }


    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getEngineer_level() {
        return engineer_level;
    }

    public void setEngineer_level(String engineer_level) {
        this.engineer_level = engineer_level;
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        // One key feeds each field. QuestionStatus feeds getQuestionStatusStr and PraiseCount
        // feeds getPraise; PKID and AnswerId are both stored as ints.
        setAnswer(json.getString("AnswerContent"));
        setAnswerId(json.getInt("AnswerId"));
        setPraiseNum(json.getInt("PraiseCount"));
        setQuestion(json.getString("Question"));
        setType(json.getInt("Type"));
        setUserName(json.getString("UserName"));
        setPkid(json.getInt("PKID"));
        setVehicleImage(json.getString("VehicleImage"));
        setVehicleName(json.getString("VehicleName"));
        setPraise(json.getInt("Praise"));
        setUserHead(json.getString("UserHead"));
        setEngi_time(json.getString("CreateTime"));
        // engineer_level holds the identity name as text, alongside the numeric UserIdentity read
        // on the next line.
        setEngineer_level(json.getString("UserIdentityName"));
        setIdentity(json.getInt("UserIdentity"));
        setAnswerImg(json.getString("CommentImage"));
        setQuestionStatus(json.getInt("QuestionStatus"));
    }

    @Override
    public MyAnswersBean newObject() {
        return new MyAnswersBean();
    }
}
