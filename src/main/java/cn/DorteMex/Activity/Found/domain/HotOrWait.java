/*
 * Holds one question entry for a list, filled from server JSON by praseFromJson and read through
 * getters. Besides the asker's data, it carries a summary of the best answer, a raw praise count
 * that getPraiseString shortens, a status code that getQuestionStatusStr turns into text, and a
 * tag list parsed from a JSON array string. isHot is the only field that praseFromJson does not
 * set; it changes only through setHot.
 */
package cn.DorteMex.Activity.Found.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotOrWait implements ListItem {
    private int PKID;// 问题ID
    private String UserId;
    private String UserHead;
    private String Vehicle;

    private int Vote;
    private int UserIdentity;
    private String UserIdentityName;
    private int QuestionType;//咨询类型（0待回答，1已回答，2已解决，3问题已吐槽）
    /**
     * BestAnswerId, like PKID, is read as an int, while the best answerer's user id is kept as a
     * string from "BestAnswererUserId".
     */
    private int BestAnswerId;

    private String BestAnswererHead;
    private String BestAnswerer, BestAnswererUserId, BestAnswerContent;
    private int CommentTimes;
    /**
     * Filled from the "CommentImage" key and stored as sent, without splitting.
     */
    private String commentImage;

    private String Content;
    private String UserName;
    /**
     * Raw count from the "Praise" key; getPraise returns it unchanged and getPraiseString gives
     * the shortened label.
     */
    private int Praise;
    /**
     * Filled from the "PublishNewDateTime" key.
     */
    private String publishTime;
    /**
     * Not read from JSON; stays false unless setHot is called.
     */
    private boolean isHot = false;
    /**
     * Filled from the "VehicleTagId" key, not from a key named after the field.
     */
    private int labelId;
    private int questionStatus;//0：待回答 1：未采纳回答 2：问题已解决
    /**
     * Null when the JSON has no tags or they fail to parse; getCategoryTags hands back this same
     * list with no filtering.
     */
    private List<CategoryTags> CategoryTags;



    public String getBestAnswerContent() {
        return BestAnswerContent;
    }

    public void setBestAnswerContent(String bestAnswerContent) {
        BestAnswerContent = bestAnswerContent;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int pKID) {
        PKID = pKID;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserHead() {
        return UserHead;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }

    public String getPraiseString(){
        // Truncates rather than rounds. For 25890 this gives 2 and (5890 / 1000) = 5, so "2.5w".
        // For 3470 it gives 3 and (470 / 100) = 4, so "3.4k". Counts below 1000 print as they are.
        String PraiseStr = "";
        if(Praise >= 10000){
            StringBuilder str = new StringBuilder();
            str.append(Praise / 10000);
            str.append(".");
            str.append((Praise % 10000) / 1000);
            str.append("w");
            PraiseStr = str.toString();
        }else if(Praise >= 1000){
            StringBuilder str = new StringBuilder();
            str.append(Praise / 1000);
            str.append(".");
            str.append((Praise % 1000) / 100);
            str.append("k");
            PraiseStr = str.toString();
        }else{
            PraiseStr = Praise + "";
        }
        return PraiseStr;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public int getVote() {
        return Vote;
    }

    public void setVote(int vote) {
        Vote = vote;
    }

    public int getUserIdentity() {
        return UserIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        UserIdentity = userIdentity;
    }

    public String getUserIdentityName() {
        return UserIdentityName;
    }

    public void setUserIdentityName(String userIdentityName) {
        UserIdentityName = userIdentityName;
    }

    public int getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(int questionType) {
        QuestionType = questionType;
    }

    public int getBestAnswerId() {
        return BestAnswerId;
    }

    public void setBestAnswerId(int bestAnswerId) {
        BestAnswerId = bestAnswerId;
    }

    public String getBestAnswererHead() {
        return BestAnswererHead;
    }

    public void setBestAnswererHead(String bestAnswererHead) {
        BestAnswererHead = bestAnswererHead;
    }

    public String getBestAnswerer() {
        return BestAnswerer;
    }

    public void setBestAnswerer(String bestAnswerer) {
        BestAnswerer = bestAnswerer;
    }

    public String getBestAnswererUserId() {
        return BestAnswererUserId;
    }

    public void setBestAnswererUserId(String bestAnswererUserId) {
        BestAnswererUserId = bestAnswererUserId;
    }

    public int getCommentTimes() {
        return CommentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        CommentTimes = commentTimes;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getPraise() {
        return Praise;
    }

    public void setPraise(int praise) {
        Praise = praise;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public void setHot(boolean isHot){
        this.isHot = isHot;
    }

    public boolean isHot(){
        return  isHot;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public int getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(int questionStatus) {
        this.questionStatus = questionStatus;
    }

    public List<CategoryTags> getCategoryTags() {
        return CategoryTags;
    }

    public void setCategoryTags(List<CategoryTags> categoryTags) {
        CategoryTags = categoryTags;
    }

    public String getQuestionStatusStr(){
        // Maps questionStatus 0, 1 and 2 to fixed Chinese labels; any other value, such as 3,
        // falls through the switch and returns an empty string.
        String statusStr = "";
        switch (questionStatus){
            case 0:
                statusStr = "待回答";
                break;
            case 1:
                statusStr = "问题未采纳回答";
                break;
            case 2:
                statusStr = "问题已解决";
                break;
        }
        return statusStr;
    }
    @Override
    public HotOrWait newObject() {
        // Returns a new blank instance, not a copy; isHot starts false.
        return new HotOrWait();
    }

    @Override
    public void praseFromJson(JsonHelper u) {
        // Each key is read with no presence check, so a missing key leaves whatever default
        // JsonHelper returns. QuestionType and questionStatus come from separate keys and are kept
        // as two fields.
        setPKID(u.getInt("PKID"));
        setUserId(u.getString("UserId"));
        setBestAnswerId(u.getInt("BestAnswerId"));
        setQuestionType(u.getInt("QuestionType"));
        setUserHead(u.getString("UserHead"));
        setUserHead(u.getString("UserHead"));
        setVehicle(u.getString("Vehicle"));
        setContent(u.getString("Content"));
        setUserName(u.getString("UserName"));
        setVote(u.getInt("Vote"));
        setBestAnswererHead(u.getString("BestAnswererHead"));
        setBestAnswerContent(u.getString("BestAnswerContent"));
        setUserIdentity(u.getInt("UserIdentity"));
        setBestAnswerer(u.getString("BestAnswerer"));
        setPraise(u.getInt("Praise"));
        setBestAnswererUserId(u.getString("BestAnswererUserId"));
        setCommentTimes(u.getInt("CommentTimes"));
        setCommentImage(u.getString("CommentImage"));
        setPublishTime(u.getString("PublishNewDateTime"));
        setLabelId(u.getInt("VehicleTagId"));
        setQuestionStatus(u.getInt("QuestionStatus"));
        setUserIdentityName(u.getString("UserIdentityName"));

        // A null or empty tag string stores a null list rather than an empty one.
        String tag = u.getString("CategoryTags");
        if(tag==null || tag.length()==0){
            setCategoryTags(null);
        }else{
            // Wraps the array as {"CategoryTags":[...]} so JsonHelper.getList can read it by key; a
            // parse failure is logged and leaves the list null.
            String tagJson = "{\"CategoryTags\":"+tag+"}";
            try {
                JSONObject jsonObject = new JSONObject(tagJson);
                JsonHelper jsonUtil = new JsonHelper(jsonObject);
                CategoryTags tags = new CategoryTags();
                List<CategoryTags> listTag = jsonUtil.getList("CategoryTags", tags);
                setCategoryTags(listTag);
            }catch (JSONException e){
                LogUtil.log(">>> " + e.getMessage());
                setCategoryTags(null);
            }
        }

    }

}
