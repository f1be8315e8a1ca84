/*
 * Holds one question together with its best answer. PKID, UserId, Content and the other author
 * fields describe the question, while the BestAnswer fields describe the answer attached to it.
 * praseFromJson fills every field from a server JSON object. The getters return the values
 * unchanged, except getPraiseString, which formats the like count. CategoryTags arrives as a JSON
 * array in string form and is parsed into a list, or left null when it is missing or malformed.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import cn.DorteMex.Activity.Found.domain.CategoryTags;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotOrWait implements ListItem {

    private int PKID;
    /**
     * Read only from the "UserId" key; this class does not fall back to "UserID" as FoundBean
     * does.
     */
    private String UserId;
    private String UserName;
    private String UserHead;		//用户头像

    private String Vehicle;           //用户车辆信息
    private int Vote;		//语音时长
    private String Content; //问题
    /**
     * Number of answers, read from the "CommentTimes" key.
     */
    private int CommentTimes;

    private int Praise; //点赞数
    /**
     * Stays 0 until praseFromJson reads "UserIdentity".
     */
    private int UserIdentity = 0;		//身份：1为资深达人;2为官方

    private String UserIdentityName;
    public String getUserIdentityName() {
        return UserIdentityName;
    }
    public void setUserIdentityName(String userIdentityName) {
        this.UserIdentityName = userIdentityName;
    }

    public int getCommentTimes() {
        return CommentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        CommentTimes = commentTimes;
    }

    public int getVote() {
        return Vote;
    }

    public void setVote(int vote) {
        Vote = vote;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getBestAnswererUserId() {
        return BestAnswererUserId;
    }

    public void setBestAnswererUserId(String bestAnswererUserId) {
        BestAnswererUserId = bestAnswererUserId;
    }

    private String BestAnswerer;    //最佳答案者

    /**
     * Returns the raw count; getPraiseString builds its text from the same field.
     */
    public int getPraise() {
        return Praise;
    }

    /**
     * Formats Praise by the same rule as FoundBean.getPraise: the plain number below 1000, one
     * truncated decimal plus "k" from 1000, and one truncated decimal plus "w" from 10000. For
     * example, 2560 gives 2 and 560/100 = 5, so "2.5k"; 123456 gives 12 and 3456/1000 = 3, so
     * "12.3w".
     */
    public String getPraiseString(){
        String praiseText = Praise+"";

        if (Praise>=10000) {
            int tenThousands = Praise/10000;
            int str_minus = 0;
            str_minus = Praise%10000/1000;

            praiseText = tenThousands+"."+str_minus+"w";

        }else if(Praise>=1000){
            int thousands = Praise/1000;
            int str_minus = 0;
            str_minus = Praise%1000/100;

            praiseText = thousands+"."+str_minus+"k";
        }

        return praiseText;
    }

    public void setPraise(int praise) {
        Praise = praise;
    }

    public String getBestAnswerer() {
        return BestAnswerer;
    }

    public void setBestAnswerer(String bestAnswerer) {
        BestAnswerer = bestAnswerer;
    }

    public String getBestAnswerContent() {
        return BestAnswerContent;
    }

    public void setBestAnswerContent(String bestAnswerContent) {
        BestAnswerContent = bestAnswerContent;
    }

    private String BestAnswerContent;   //最佳答案内容
    private String  BestAnswererUserId;
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getUserIdentity() {
        return UserIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        UserIdentity = userIdentity;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getBestAnswererHead() {
        return BestAnswererHead;
    }

    public void setBestAnswererHead(String bestAnswererHead) {
        BestAnswererHead = bestAnswererHead;
    }

    private String BestAnswererHead;    //最佳答案头像

    public String getVehicle() {
        return Vehicle;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public int getBestAnswerId() {
        return BestAnswerId;
    }

    public void setBestAnswerId(int bestAnswerId) {
        BestAnswerId = bestAnswerId;
    }

    private int BestAnswerId;           //最佳答案ID

    public int getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(int questionType) {
        QuestionType = questionType;
    }

    private int QuestionType;           //问题类型(0轮胎 1机油 2电池)

    /**
     * Returns the parsed list as stored, with no Isshow filter or size limit; it is null when the
     * tag string was missing or malformed.
     */
    public List<CategoryTags> getCategoryTags() {
        return CategoryTags;
    }

    public void setCategoryTags(List<CategoryTags> categoryTags) {
        CategoryTags = categoryTags;
    }

    private List<CategoryTags> CategoryTags; //   标签集合

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getUserHead() {
        return UserHead;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }



    /**
     * Stores the raw "CommentImage" text unsplit; no method in this class splits it.
     */
    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public String getCommentImage() {
        return commentImage;
    }

    private String commentImage;

    @Override
    public HotOrWait newObject() {
        return new HotOrWait();
    }
    /**
     * Copies the JSON keys into the fields through the setters. The tag block runs last, so a
     * malformed tag string cannot stop the other fields from being set.
     */
    @Override
    public void praseFromJson(JsonHelper jsonReader) {
        setPKID(jsonReader.getInt("PKID"));
        setUserId(jsonReader.getString("UserId"));//用户ID
        setBestAnswerId(jsonReader.getInt("BestAnswerId"));//最佳答案ID
        setQuestionType(jsonReader.getInt("QuestionType"));//问题类型(0轮胎 1机油 2电池)
        setUserHead(jsonReader.getString("UserHead"));//用户头像
        setVehicle(jsonReader.getString("Vehicle"));//用户车辆信息
        setContent(jsonReader.getString("Content"));//问题
        setUserName(jsonReader.getString("UserName"));//用户名
        setVote(jsonReader.getInt("Vote"));//语音时长，时间为秒

        setBestAnswererHead(jsonReader.getString("BestAnswererHead"));//最佳答案者头像
        setBestAnswerContent(jsonReader.getString("BestAnswerContent"));//最佳答案内容
        setUserIdentity(jsonReader.getInt("UserIdentity"));//身份：1为资深达人;2为官方 （规则：官方优先显示）
        setBestAnswerer(jsonReader.getString("BestAnswerer")); //最佳答案者
        setPraise(jsonReader.getInt("Praise"));//点赞数
        setBestAnswererUserId(jsonReader.getString("BestAnswererUserId"));//最佳答案者用户ID
        setCommentTimes(jsonReader.getInt("CommentTimes")); //回答数量
        setCommentImage(jsonReader.getString("CommentImage"));//问题图片集合
        setUserIdentityName(jsonReader.getString("UserIdentityName")); //用户身份类型名称
        String listCategoryTagsesStr = jsonReader.getString("CategoryTags");
        List<CategoryTags> list_categoryTagse;
        // A null or empty tag string stores null rather than an empty list.
        if(listCategoryTagsesStr == null || listCategoryTagsesStr.length() == 0){
            list_categoryTagse = null;
            setCategoryTags(null);
        }else{
            // Wraps the tag array string in an object so JsonHelper.getList can read it as a named
            // list.
            String listCategoryTagsesStrTwo = "{\"CategoryTags\":"+listCategoryTagsesStr+"}";
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(listCategoryTagsesStrTwo);
                JsonHelper jsonReaderTwo = new JsonHelper(jsonObject);
                list_categoryTagse =  jsonReaderTwo.getList("CategoryTags", new CategoryTags());
                setCategoryTags(list_categoryTagse);
            } catch (JSONException e) {
                // On invalid JSON, the trace is printed and the tags stay null; the exception is
                // not rethrown, so parsing of this item still completes.
                e.printStackTrace();
                list_categoryTagse = null;//创建错误
                setCategoryTags(list_categoryTagse);
            }
        }

    }


}
