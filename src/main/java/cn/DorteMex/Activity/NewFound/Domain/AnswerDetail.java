/*
 * Holds one answer or comment entry in a question thread, filled field by field from a JsonHelper
 * in praseFromJson and then read through getters. Besides plain accessors it derives display
 * values: a grade badge drawable and a default avatar drawable from the UserGrade text, a
 * shortened praise count, and a list of picture beans split from the CommentImage string.
 * CategoryTags arrives as JSON text and is parsed again into CategoryTags objects. The grade
 * getters can rewrite a null UserGrade to an empty string as a side effect.
 */
package cn.DorteMex.Activity.NewFound.Domain;

import cn.DorteMex.Activity.Found.domain.CategoryTags;
import android.text.TextUtils;

import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerDetail implements ListItem {

    private int Operation;
    private String UserID;
    /**
     * Filled from the same "UserIdentity" key as UserIdentity, so the two fields hold the same
     * value right after praseFromJson.
     */
    private int identity;
    private String Question;
    private int QuestionId;
    private int ParentId;
    private String ParentName;
    /**
     * Read from the "ParentCommentDate" key, not from a key that matches this name.
     */
    private String ParentCommentTime;
    private String ParentContent;
    private int ID;
    private int PKID;
    private String UserHead;
    /**
     * Holds either a "V0" to "V4" code or the matching Chinese tier name; both forms map to the
     * same drawables in the getters below.
     */
    private String UserGrade;
    private String UserName;
    private String CommentContent;
    private String CommentTime;
    private String AnnotationTime;
    private String Vehicle;
    private List<CategoryTags> CategoryTags;
    /**
     * Typed Object, but praseFromJson stores the raw string from "BigTitle" here, and does the
     * same for CreatorInfo.
     */
    private Object BigTitle;
    /**
     * Semicolon-separated picture addresses, split apart by getNetImageUrlList.
     */
    private String CommentImage;
    private int Praise;
    private int AnswerNumber;
    private boolean VoteState;
    private int Type;
    private Object CreatorInfo;
    private int CommentTimes;
    private int UserIdentity;
    private String CommentTimeStr;
    private String UserIdentityName;
    /**
     * Read from the "IsAttentionUser" key.
     */
    private int isConcern;//是否关注用户
    private String signature;//用户个性签名
    private int  IsBestAnswer;//是否为最佳回答


    public void setIsBestAnswer(int  IsBestAnswer) {
        this. IsBestAnswer =   IsBestAnswer;
    }

    public int getIsBestAnswer() {
        return   IsBestAnswer;
    }

    public void setIsConcern(int isConcern) {
        this.isConcern = isConcern;
    }

    public int getIsConcern() {
        return isConcern;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserIdentityName() {
        return UserIdentityName;
    }

    public void setUserIdentityName(String userIdentityName) {
        UserIdentityName = userIdentityName;
    }

    public int getUserIdentity() {
        return UserIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        UserIdentity = userIdentity;
    }

    public int getCommentTimes() {
        return CommentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        CommentTimes = commentTimes;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getOperation() {
        return Operation;
    }

    public void setOperation(int operation) {
        Operation = operation;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setCommentTimeStr(String commentTimeStr) {
        CommentTimeStr = commentTimeStr;
    }

    public String getCommentTimeStr() {
        return CommentTimeStr;
    }

    /**
     * Maps the grade to a badge drawable id, or returns -1 when it matches none of the five tiers,
     * an empty grade included. Each tier accepts its code or its Chinese name, e.g. "V2" and
     * "金卡会员" both give ico_dy_jb2.
     */
    public int getUserGradeNum() {
        int res = -1;

        // Rewrites null to "" in the field itself, so later getUserGrade calls return "" instead
        // of null.
        UserGrade = UserGrade != null ? UserGrade : "";

        if ("V0".equals(UserGrade) || "普通成员".equals(UserGrade)) {
            res = R.drawable.ico_dy_jb0;
        } else if ("V1".equals(UserGrade) || "银卡会员".equals(UserGrade)) {
            res = R.drawable.ico_dy_jb1;
        } else if ("V2".equals(UserGrade) || "金卡会员".equals(UserGrade)) {
            res = R.drawable.ico_dy_jb2;
        } else if ("V3".equals(UserGrade) || "白金卡会员".equals(UserGrade)) {
            res = R.drawable.ico_dy_jb3;
        } else if ("V4".equals(UserGrade) || "黑金卡会员".equals(UserGrade)) {
            res = R.drawable.ico_dy_jb4;
        }

        return res;
    }

    /**
     * Shortens large counts with integer arithmetic that truncates to one decimal: 12345 gives
     * 12345/10000=1 and 2345/1000=2, so "1.2w"; 1999 gives "1.9k", not "2.0k"; 999 stays "999".
     * Negative counts are returned as they are.
     */
    public String getPraise() {

        String praise = Praise + "";

        // Tested first so counts of 10000 and above use the w unit; exactly 10000 yields "1.0w".
        if (Praise >= 10000) {
            praise = Praise / 10000 + "." + Praise % (10000) / (1000) + "w";
        } else if (Praise >= 1000) {
            praise = Praise / 1000 + "." + Praise % (1000) / (100) + "k";
        }
        return praise;
    }

    /**
     * Raw count for arithmetic, unlike the formatted text from getPraise.
     */
    public int getPraiseNum() {
        return Praise;
    }

    @Override
    public AnswerDetail newObject() {
        return new AnswerDetail();
    }

    /**
     * Reads every field from the given reader. What an absent key produces is up to JsonHelper,
     * and only CategoryTags gets its own null handling here.
     */
    @Override
    public void praseFromJson(JsonHelper jsonReader) {
        setOperation(jsonReader.getInt("Operation"));
        setUserID(jsonReader.getString("UserID"));
        setIdentity(jsonReader.getInt("UserIdentity"));

        setQuestion(jsonReader.getString("Question"));
        setQuestionId(jsonReader.getInt("QuestionId"));

        setParentId(jsonReader.getInt("ParentId"));
        setParentName(jsonReader.getString("ParentName"));
        setParentCommentTime(jsonReader.getString("ParentCommentDate"));
        setParentContent(jsonReader.getString("ParentContent"));

        setID(jsonReader.getInt("ID"));
        setPKID(jsonReader.getInt("PKID"));

        setUserIdentityName(jsonReader.getString("UserIdentityName"));

        setUserHead(jsonReader.getString("UserHead"));
        setUserGrade(jsonReader.getString("UserGrade"));
        setUserName(jsonReader.getString("UserName"));
        setCommentContent(jsonReader.getString("CommentContent"));
        setCommentTime(jsonReader.getString("CommentTime"));
        setAnnotationTime(jsonReader.getString("AnnotationTime"));
        setVehicle(jsonReader.getString("Vehicle"));
        // CategoryTags comes in as JSON array text, not as a nested list the reader can walk.
        String CategoryTags = jsonReader.getString("CategoryTags");
        if (CategoryTags == null || (CategoryTags.length() == 0)) {
            setCategoryTags(null);
        } else {
            JSONObject categoryJson = null;
            // Wraps the array text in an object under the same key, because JsonHelper.getList
            // looks a list up by name; an array text A becomes {"CategoryTags":A}.
            String categoryTagsJson = "{\"CategoryTags\":" + CategoryTags + "}";
            try {
                categoryJson = new JSONObject(categoryTagsJson);
                JsonHelper categoryJsonReader = new JsonHelper(categoryJson);
                if (categoryJsonReader == null) {
                    setCategoryTags(null);
                } else {
                    setCategoryTags(categoryJsonReader.getList("CategoryTags", new CategoryTags()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                setCategoryTags(null);
            }

        }
        setUserIdentity(jsonReader.getInt("UserIdentity"));
        setCommentTimeStr(jsonReader.getString("CommentTimeStr"));
        setBigTitle(jsonReader.getString("BigTitle"));
        setCommentImage(jsonReader.getString("CommentImage"));
        setPraise(jsonReader.getInt("Praise"));
        setAnswerNumber(jsonReader.getInt("AnswerNumber"));

        setVoteState(jsonReader.getBoolean("VoteState"));
        setType(jsonReader.getInt("Type"));
        setCommentTimes(jsonReader.getInt("CommentTimes"));
        setCreatorInfo(jsonReader.getString("CreatorInfo"));

        setSignature(jsonReader.getString("Signature"));
        setIsConcern(jsonReader.getInt("IsAttentionUser"));


        setIsBestAnswer(jsonReader.getInt("IsBestAnswer"));
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public void setParentCommentTime(String parentCommentTime) {
        ParentCommentTime = parentCommentTime;
    }

    public void setParentContent(String parentContent) {
        ParentContent = parentContent;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }

    public void setUserGrade(String userGrade) {
        UserGrade = userGrade;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public void setCommentTime(String commentTime) {
        CommentTime = commentTime;
    }

    public void setAnnotationTime(String annotationTime) {
        AnnotationTime = annotationTime;
    }

    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public void setCategoryTags(List<CategoryTags> categoryTags) {
        CategoryTags = categoryTags;
    }

    public void setBigTitle(Object bigTitle) {
        BigTitle = bigTitle;
    }

    public void setCommentImage(String commentImage) {
        CommentImage = commentImage;
    }

    public void setPraise(int praise) {
        Praise = praise;
    }

    public void setAnswerNumber(int answerNumber) {
        AnswerNumber = answerNumber;
    }

    public void setVoteState(boolean voteState) {
        VoteState = voteState;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setCreatorInfo(Object creatorInfo) {
        CreatorInfo = creatorInfo;
    }

    public String getQuestion() {
        return Question;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public int getParentId() {
        return ParentId;
    }

    public String getParentName() {
        return ParentName;
    }

    public String getParentCommentTime() {
        return ParentCommentTime;
    }

    public String getParentContent() {
        return ParentContent;
    }

    public int getID() {
        return ID;
    }

    public int getPKID() {
        return PKID;
    }

    public String getUserHead() {
        return UserHead;
    }

    /**
     * Returns 0 when UserHead contains "http" anywhere. Otherwise, when it is null, empty or has
     * no "http", it returns a local placeholder drawable chosen by grade, so a non-zero id means
     * no web avatar address is present.
     */
    public int getUserHeadID() {

        int res = 0;

        if (TextUtils.isEmpty(UserHead) || !UserHead.contains("http")) {
            // Same null-to-empty rewrite of UserGrade as in getUserGradeNum.
            UserGrade = UserGrade != null ? UserGrade : "";
            res = getUserHeadResID();
        }
        return res;

    }

    /**
     * Unlike getUserGradeNum this never returns -1: an unknown, empty or null grade falls back to
     * laohu_zhi, the same drawable as V0.
     */
    public int getUserHeadResID() {
        int res = R.drawable.laohu_zhi;

        if ("V0".equals(UserGrade) || "普通成员".equals(UserGrade)) {
            res = R.drawable.laohu_zhi;
        } else if ("V1".equals(UserGrade) || "银卡会员".equals(UserGrade)) {
            res = R.drawable.laohu_bu;
        } else if ("V2".equals(UserGrade) || "金卡会员".equals(UserGrade)) {
            res = R.drawable.laohu_mu;
        } else if ("V3".equals(UserGrade) || "白金卡会员".equals(UserGrade)) {
            res = R.drawable.laohu_tie;
        } else if ("V4".equals(UserGrade) || "黑金卡会员".equals(UserGrade)) {
            res = R.drawable.laohu_tong;
        }

        return res;
    }

    public String getUserGrade() {
        return UserGrade;
    }

    public String getUserName() {
        return UserName;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public String getCommentTime() {
        return CommentTime;
    }

    public String getAnnotationTime() {
        return AnnotationTime;
    }

    public String getVehicle() {
        return Vehicle;
    }

    public List<CategoryTags> getCategoryTags() {
        return CategoryTags;
    }

    public Object getBigTitle() {
        return BigTitle;
    }

    public String getCommentImage() {
        return CommentImage;
    }

    /**
     * Builds a new list on each call with one CommentPictureBeen per ";"-separated piece, e.g.
     * "a.jpg;b.jpg" gives two entries. It returns null, not an empty list, when the field is null
     * or blank. String.split drops trailing empty pieces, so "a.jpg;" gives one entry, but a
     * leading or doubled ";" yields an empty picture string. Pieces are not trimmed.
     */
    public List<CommentPictureBeen> getNetImageUrlList() {
        List<CommentPictureBeen> netImageUrlList = null;
        if (CommentImage != null && !"".equals(CommentImage.trim())) {
            String[] CommentImageNetSplit = CommentImage.split(";");
            netImageUrlList = new ArrayList<CommentPictureBeen>();
            for (int i = 0; i < CommentImageNetSplit.length; i++) {
                CommentPictureBeen e = new CommentPictureBeen();
                e.setPicture(CommentImageNetSplit[i]);
                netImageUrlList.add(e);
            }
        }
        return netImageUrlList;
    }

    public int getAnswerNumber() {
        return AnswerNumber;
    }

    public boolean isVoteState() {
        return VoteState;
    }

    public int getType() {
        return Type;
    }

    public Object getCreatorInfo() {
        return CreatorInfo;
    }

}
