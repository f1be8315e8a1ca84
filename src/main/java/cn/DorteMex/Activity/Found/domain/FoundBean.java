/*
 * Holds one reply or question entry in a list, filled from server JSON by praseFromJson and then
 * read by view code through getters and a few derived helpers. Parsing maps server keys onto
 * fields whose names often differ, such as "Praise" into answerSupportNum and "BigTitle" into
 * subject, and turns the CategoryTags string into a list. The helpers work only from the state
 * that parsing set. The grade string picks drawable ids, the support count becomes a short label,
 * the semicolon-joined image string is split into lists, and the tag list is filtered by its show
 * flag. Several flags and fields are never read from JSON and change only through their setters.
 */
package cn.DorteMex.Activity.Found.domain;

import android.text.TextUtils;

import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询回复（可评论）
 */
@Deprecated
public class FoundBean implements ListItem {

    private int Operation;// 0未回答，1自己回答,2：ta回答
    private int PKID;// 回复ID
    private int UserIdentity = 0;// 用户身份标记：1表示官方，2表示注册车型试用用户，3表示车友
    private String UserIdentityName;// 用户身份名称：官方、注册车型试用用户、车友
    private String userName;// 回复用户昵称；
    private int Vote;// 问题被赞数量；
    private String userHead;// 回复用户头像；
    private String UserGrade;// 回复用户等级；
    private String vehicle;// 回复用户车型；
    /**
     * Filled from the "CommentImage" key; getImageUrlList and getImageUrlListTwo split it on
     * semicolons.
     */
    private String ContentPic;// 回复内容图片URL，以分号分隔；
    private String ContentText;// 回复内容文本；
    private String userId;// 回复用户ID；
    private String categoryId;// 范畴ID
    /**
     * Taken from the "ID" key in praseFromJson; questionId is filled separately from "QuestionId".
     */
    private int foundId;// 问题ID
    private int ParentId;
    private int type;
    private String sex;//(O|F) 用户性别，男：O，女：F。
    private String realName;// 用户真实名称
    private int answerNum;// 该问题下全部回复个数统计
    /**
     * Filled from the "Praise" key, not from "Vote"; getPraise and getPraise_int read this field,
     * never Vote.
     */
    private int answerSupportNum;// 点赞人数
    private boolean isSupported;// 针对该回复是否已经点过赞
    /**
     * Filled from the "AnnotationTime" key, while CommentTimeStr is read from its own key.
     */
    private String publishDay;// 创建时间
    private String vehicleId;
    private String question;// 问题具体描述
    private int questionId;// 问题Id
    private String subject;// 问题标题
    private String vehicleImg;// 问题图片

    private int QuestionType;// 问题类型
    private int IsHasBestAnswer;// 1：有优质回答，0：无优质回答
    private int myAnswerId;
    /*延迟显示赞的动画*/
    private boolean isShowZanView = false;
    /**
     * Like isShowZanView, isRemove is not touched by praseFromJson and keeps its value until its
     * setter is called.
     */
    private boolean isRemove = false;

    private String CommentTimeStr;
    /**
     * Left null when the JSON has no tags or they fail to parse; getCategoryTags and
     * getAllCategoryTags then return null as well.
     */
    private List<CategoryTags> CategoryTags;

    @Override
    public FoundBean newObject() {
        // Returns a new blank instance rather than a copy of this one.
        return new FoundBean();
    }

    @Override
    public void praseFromJson(JsonHelper u) {
        // Missing keys are not checked for, so each field takes whatever default JsonHelper
        // returns for its type. Each call overwrites every parsed field from a previous parse.
        setOperation(u.getInt("Operation"));// 0未回答，1自己回答,2：ta回答
        setPKID(u.getInt("PKID"));// 回复的ID
        setUserIdentityName(u.getString("UserIdentityName"));// 回复用户身份：官方、注册车型试用用户、车友
        setCategoryId(u.getString("CategoryId"));// 问题类型ID（保养、维修、外观等等）
        setAnswerSupportNum(u.getInt("Praise"));// 问题被赞数量
        setContentPic(u.getString("CommentImage"));// 回复内容图片URL，以分号分隔
        setContentText(u.getString("CommentContent"));// 回复内容文本
        setUserGrade(u.getString("UserGrade"));// 回复用户等级V0-V4；
        setVehicle(u.getString("Vehicle"));// 回复用户车型；
        setUserHead(u.getString("UserHead"));// 回复用户头像
        setVote(u.getInt("Vote"));// 问题被赞数量；
        setFoundId(u.getInt("ID"));// 问题ID
        setUserName(u.getString("UserName"));// 回复用户昵称；
        setRealName(u.getString("RealName"));// 用户真实名称
        setParentId(u.getInt("ParentId"));
        setType(u.getInt("Type"));
        // Reads "UserID" first and falls back to "UserId" when that is null or empty, so either
        // spelling from the server fills userId.
        String userId = u.getString("UserID");
        if (TextUtils.isEmpty(userId)) {
            userId = u.getString("UserId");
        }
        setUserId(userId);// 回复用户ID
        setSex(u.getString("Sex"));// 用户性别,男：O，女：F
        setAnswerNum(u.getInt("AnswerNumber"));// 该问题下全部回复个数统计
        setPublishDay(u.getString("AnnotationTime"));// 创建时间
        setIsSupported(u.getBoolean("VoteState"));// 针对该回复是否已经点过赞
        // The tags arrive as one JSON array string; a null or empty string stores a null list
        // instead of an empty one.
        String tag = u.getString("CategoryTags");
        setCommentTimeStr(u.getString("CommentTimeStr"));
        if (tag == null || tag.length() == 0) {
            setCategoryTags(null);
        } else {
            // Wraps the array in an object so JsonHelper.getList can read it by key; for example
            // [{...}] becomes {"CategoryTags":[{...}]}.
            String tagJson = "{\"CategoryTags\":" + tag + "}";
            try {
                JSONObject jsonObject = new JSONObject(tagJson);
                JsonHelper jsonUtil = new JsonHelper(jsonObject);
                CategoryTags categoryTag = new CategoryTags();
                List<CategoryTags> listTag = jsonUtil.getList("CategoryTags", categoryTag);
                setCategoryTags(listTag);
            } catch (JSONException e) {
                // A malformed array is only logged; parsing of the remaining fields continues
                // below with the tag list left null.
                LogUtil.log(">>> " + e.getMessage());
                setCategoryTags(null);
            }
        }

        setUserIdentity(u.getInt("UserIdentity"));// 是不是官方的回复，1,2,3

        setVehicleId(u.getString("VehicleId"));
        setQuestion(u.getString("Question"));// 问题的详细描述
        setQuestionId(u.getInt("QuestionId"));// 问题Id
        setSubject(u.getString("BigTitle"));// 问题标题
        setVehicleImg(u.getString("VehicleImage"));// 问题图片

        setQuestionType(u.getInt("QuestionType"));// 问题类型(0：问题待回答，1：回复，2，问题已解决，3：问答，有最佳答案)
        setIsBestAnswer(u.getInt("IsBestAnswer"));// 1：优质回答，0：非优质回答
        setIsHasBestAnswer(u.getInt("IsHasBestAnswer"));// 1：有优质回答，0：无优质回答
        setMyAnswerId(u.getInt("MyAnswerId"));// 优质回复的ID
    }

    public int getOperation() {
        return Operation;
    }

    public void setOperation(int operation) {
        Operation = operation;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int pKID) {
        PKID = pKID;
    }

    public String getCommentTimeStr() {
        return CommentTimeStr;
    }

    public void setCommentTimeStr(String commentTimeStr) {
        this.CommentTimeStr = commentTimeStr;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getVote() {
        return Vote;
    }

    public void setVote(int vote) {
        Vote = vote;
    }

    public String getUserHead() {
        return userHead;
    }

    public int getUserHeadID() {
        // Replaces a null grade with an empty string on the field itself, so after this call
        // getUserGrade returns "" rather than null.
        UserGrade = UserGrade == null ? "" : UserGrade;
        int IDD = 0;
        // Each branch accepts either the short code "V0" to "V4" or the matching Chinese label. A
        // grade that matches neither leaves IDD at 0, which is returned as is.
        if ("V0".equals(UserGrade) || "普通成员".equals(UserGrade)) {
            IDD = R.drawable.laohu_zhi;
        } else if ("V1".equals(UserGrade) || "银卡会员".equals(UserGrade)) {
            IDD = R.drawable.laohu_bu;
        } else if ("V2".equals(UserGrade) || "金卡会员".equals(UserGrade)) {
            IDD = R.drawable.laohu_mu;
        } else if ("V3".equals(UserGrade) || "白金卡会员".equals(UserGrade)) {
            IDD = R.drawable.laohu_tie;
        } else if ("V4".equals(UserGrade) || "黑金卡会员".equals(UserGrade)) {
            IDD = R.drawable.laohu_tong;
        }
        return IDD;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserGrade() {
        return UserGrade;
    }

    public void setUserGrade(String userGrade) {
        UserGrade = userGrade;
    }

    /**
     * 获取用户等级图标
     */
    public int getUserGradeNum() {
        // Uses the same normalising and matching as getUserHeadID, but picks from a second set of
        // drawables and returns -1 when nothing matches, for example for an empty grade.
        UserGrade = UserGrade == null ? "" : UserGrade;
        int rid = -1;
        if ("V0".equals(UserGrade) || "普通成员".equals(UserGrade)) {
            rid = R.drawable.ico_dy_jb0;
        } else if ("V1".equals(UserGrade) || "银卡会员".equals(UserGrade)) {
            rid = R.drawable.ico_dy_jb1;
        } else if ("V2".equals(UserGrade) || "金卡会员".equals(UserGrade)) {
            rid = R.drawable.ico_dy_jb2;
        } else if ("V3".equals(UserGrade) || "白金卡会员".equals(UserGrade)) {
            rid = R.drawable.ico_dy_jb3;
        } else if ("V4".equals(UserGrade) || "黑金卡会员".equals(UserGrade)) {
            rid = R.drawable.ico_dy_jb4;
        }
        return rid;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getContentPic() {
        return ContentPic;
    }

    public void setContentPic(String contentPic) {
        ContentPic = contentPic;
    }

    public String getContentText() {
        return ContentText;
    }

    public void setContentText(String contentText) {
        ContentText = contentText;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPraise() {
        // Shortens the support count with integer division, truncating rather than rounding. For
        // 12345 this gives 1 and (2345 / 1000) = 2, so "1.2w". For 1580 it gives 1 and (580 / 100)
        // = 5, so "1.5k". A count of 999 stays "999".
        String praiseNum = "";
        if (this.answerSupportNum >= 10000) {
            StringBuilder str = new StringBuilder();
            str.append(this.answerSupportNum / 10000);
            str.append(".");
            str.append((this.answerSupportNum % 10000) / 1000);
            str.append("w");
            praiseNum = str.toString();
        } else if(this.answerSupportNum >= 1000){
            StringBuilder str = new StringBuilder();
            str.append(this.answerSupportNum / 1000);
            str.append(".");
            str.append((this.answerSupportNum % 1000) / 100);
            str.append("k");
            praiseNum = str.toString();
        }else{
            praiseNum = this.answerSupportNum + "";
        }
        return praiseNum;
    }

    public int getPraise_int(){
        // Returns the same unformatted answerSupportNum that getPraise shortens.
        return answerSupportNum;
    }

    public void setPKID(String pKID) {
        // Resets PKID to 0 first, so a null or non-numeric string leaves 0, since Integer.parseInt
        // throws on both and the exception is swallowed. For example, "42" stores 42 while "4a"
        // stores 0.
        PKID = 0;
        try {
            PKID = Integer.parseInt(pKID);
        } catch (Exception e) {

        }
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isSupported() {
        return isSupported;
    }

    public void setIsSupported(boolean isSupported) {
        this.isSupported = isSupported;
    }

    public int getFoundId() {
        return foundId;
    }

    public void setFoundId(int foundId) {
        this.foundId = foundId;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }

    public int getAnswerSupportNum() {
        return answerSupportNum;
    }

    public void setAnswerSupportNum(int answerSupportNum) {
        this.answerSupportNum = answerSupportNum;
    }

    public String getPublishDay() {
        return publishDay;
    }

    public void setPublishDay(String publishDay) {
        this.publishDay = publishDay;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getVehicleImg() {
        return vehicleImg;
    }

    public void setVehicleImg(String vehicleImg) {
        this.vehicleImg = vehicleImg;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * userPhone and questionImg are not filled by praseFromJson; they hold values only after their
     * setters run.
     */
    private String userPhone;

    public String getQuestionImg() {
        return questionImg;
    }

    public void setQuestionImg(String questionImg) {
        this.questionImg = questionImg;
    }

    private String questionImg;

    public List<CommentPictureBeen> getImageUrlList() {
        List<CommentPictureBeen> commentPictureBeenList = null;
        // A null or blank string gives null, not an empty list, so callers must check for null.
        if (ContentPic != null && !"".equals(ContentPic.trim())) {
            commentPictureBeenList = new ArrayList<CommentPictureBeen>();
            // With a semicolon, the string is split into one picture per part. String.split drops
            // trailing empty parts, so "a;b;" gives two pictures, while an inner gap as in "a;;b"
            // yields an empty picture string. Without a semicolon, the whole string becomes one
            // picture.
            if (ContentPic.contains(";")) {
                String[] imgArray = ContentPic.split(";");
                for (int i = 0; i < imgArray.length; i++) {
                    CommentPictureBeen commentPictureBeen = new CommentPictureBeen();
                    commentPictureBeen.setPicture(imgArray[i]);
                    commentPictureBeenList.add(commentPictureBeen);
                }
            } else {
                CommentPictureBeen commentPictureBeen = new CommentPictureBeen();
                commentPictureBeen.setPicture(ContentPic);
                commentPictureBeenList.add(commentPictureBeen);
            }

        }
        return commentPictureBeenList;
    }

    public List<String> getImageUrlListTwo() {
        List<String> imgList = null;
        // Follows the same null-or-blank rule as getImageUrlList, but split runs directly. A
        // string with no semicolon comes back as its one element, and a string of only ";" gives
        // an empty list.
        if (ContentPic != null && !"".equals(ContentPic.trim())) {
            String[] imgArray = ContentPic.split(";");
            imgList = new ArrayList<String>();
            for (int i = 0; i < imgArray.length; i++) {
                imgList.add(imgArray[i]);
            }
        }
        return imgList;
    }

    public void setRemove(boolean isRemove) {
        this.isRemove = isRemove;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public int getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(int questionType) {
        QuestionType = questionType;
    }

    public int getIsBestAnswer() {
        return isBestAnswer;
    }

    public void setIsBestAnswer(int isBestAnswer) {
        this.isBestAnswer = isBestAnswer;
    }

    /**
     * Filled from "IsBestAnswer" in praseFromJson and defaults to 0.
     */
    private int isBestAnswer = 0;

    public int getIsHasBestAnswer() {
        return IsHasBestAnswer;
    }

    public void setIsHasBestAnswer(int isHasBestAnswer) {
        IsHasBestAnswer = isHasBestAnswer;
    }

    public void setMyAnswerId(int myAnswerId) {
        this.myAnswerId = myAnswerId;
    }

    public int getMyAnswerId() {
        return myAnswerId;
    }

    public void setShowZanView(boolean isShowZanView) {
        this.isShowZanView = isShowZanView;
    }

    public boolean isShowZanView() {
        return isShowZanView;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public List<CategoryTags> getCategoryTags() {
        // Builds a new list on each call, keeping tags whose isshow is "1" and whose value is
        // non-empty, and stops once three such tags are collected. For example, five visible tags
        // with values return only the first three, in their original order.
        List<CategoryTags> list = null;
        if (CategoryTags != null) {
            list = new ArrayList<CategoryTags>();
            int i = 0;
            for (int index = 0; index < CategoryTags.size(); index++) {
                CategoryTags tag = CategoryTags.get(index);
                if ("1".equals(tag.getIsshow())) {//isshow字段为1就是需要显示
                    if (!TextUtils.isEmpty(tag.getValue())) {
                        list.add(tag);
                        i++;
                    }

                    if (i == 3) {
                        break;
                    }
                }
            }

        }
        return list;
    }

    public List<CategoryTags> getAllCategoryTags() {
        // Applies the same filter as getCategoryTags without the cap of three, so every visible
        // tag with a non-empty value is returned in order.
        List<CategoryTags> list = null;
        if (CategoryTags != null) {
            list = new ArrayList<CategoryTags>();
            for (int index = 0; index < CategoryTags.size(); index++) {
                CategoryTags tag = CategoryTags.get(index);
                if ("1".equals(tag.getIsshow())) {//isshow字段为1就是需要显示
                    if (!TextUtils.isEmpty(tag.getValue())) {
                        list.add(tag);

                    }

                }
            }

        }
        return list;
    }

    public void setCategoryTags(List<CategoryTags> categoryTags) {
        this.CategoryTags = categoryTags;
    }

}
