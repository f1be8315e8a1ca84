/*
 * Holds one entry of a tag's detail list: a post's author, images, text and like and comment
 * counts, plus one comment with a nested reply. All of these are filled from JSON by
 * praseFromJson. Most getters return raw fields. getImageUrlList wraps the image URLs into
 * CommentPictureBeen objects. getUserGradeNum, getUserHeadID and getUserHeadResID map the user
 * level string to drawable resource ids. isHead is never set by parsing; it stays 0 unless
 * setIsHead is called.
 */
package cn.DorteMex.Activity.Found.domain;

import android.text.TextUtils;

import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag列表详情
 */
public class ShowImagesBean implements ListItem {

    private int detail_id;//id
    private String user_id;//用户id
    private String user_head;//用户头像地址
    private String user_name;//用户名称
    private String user_car;//用户车辆信息
    private String publish_time;//发布时间
    private String user_level;//用户等级
    /**
     * May be null after parsing, and getImageUrlList then returns null as well.
     */
    private List<String> images_url;//图片地址
    private String images_text;//发布图片文字信息
    /**
     * Read from the separate "ImageUrl" key, not taken from images_url, so it can differ from the
     * list's first element.
     */
    private String firstImages;//发布筛选的第一张URL图片信息
    private int like_num;//喜欢人数
    private boolean like_state;//喜欢状态
    private int comment_num;//评论数量
    /**
     * Read from "ID", while detail_id comes from "PKID"; the two are independent values.
     */
    private int comment_id;//评论ID
    private String comment_content;//评论内容
    private ReplyBean replyBean;//被回复信息
    private String comment_time;//评论时间
    /**
     * praseFromJson never touches this field, so only setIsHead changes it from 0.
     */
    private int isHead = 0;//是否为头部标记
    private int infoId;

    public String getComment_content() {
        return comment_content;
    }

    public int getComment_id() {
        return comment_id;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getComment_time() {
        return comment_time;
    }

    public int getDetail_id() {
        return detail_id;
    }

    public String getFirstImages() {
        return firstImages;
    }

    /**
     * Builds a new list on every call with one CommentPictureBeen per URL, in the same order and
     * with only the picture set, so two URLs give two beans. Changing the returned list does not
     * change images_url. Returns null when images_url is null and an empty list when it is empty.
     */
    public List<CommentPictureBeen> getImageUrlList() {
        if (images_url == null)
            return null;
        List<CommentPictureBeen> temp_list = new ArrayList<CommentPictureBeen>();
        for (int i = 0; i < images_url.size(); i++) {
            CommentPictureBeen bean = new CommentPictureBeen();
            bean.setPicture(images_url.get(i));
            temp_list.add(bean);
        }
        return temp_list;
    }

    public String getImages_text() {
        return images_text;
    }

    public List<String> getImages_url() {
        return images_url;
    }

    public int getInfoId() {
        return infoId;
    }

    public int getIsHead() {
        return isHead;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public ReplyBean getReplyBean() {
        return replyBean;
    }

    /**
     * Maps the level to a badge drawable, and each level matches either its "V" code or its
     * Chinese name: "V2" and "金卡会员" both give ico_dy_jb2. Matching is exact and case-sensitive, so
     * "v2", null or any other value returns -1. Callers must check for -1 before using the result
     * as a resource id.
     */
    public int getUserGradeNum() {
        // Writes "" back into the field itself, so after this call getUser_level returns ""
        // instead of null.
        user_level = user_level == null ? "" : user_level;
        if ("V0".equals(user_level) || "普通成员".equals(user_level)) {
            return R.drawable.ico_dy_jb0;
        }
        if ("V1".equals(user_level) || "银卡会员".equals(user_level)) {
            return R.drawable.ico_dy_jb1;
        }
        if ("V2".equals(user_level) || "金卡会员".equals(user_level)) {
            return R.drawable.ico_dy_jb2;
        }
        if ("V3".equals(user_level) || "白金卡会员".equals(user_level)) {
            return R.drawable.ico_dy_jb3;
        }
        if ("V4".equals(user_level) || "黑金卡会员".equals(user_level)) {
            return R.drawable.ico_dy_jb4;
        }
        return -1;
    }

    //	头像为网络地址时返回0，否则按等级返回本地头像资源
    public int getUserHeadID() {
        // A head value that is empty, or that has no "http" anywhere in it, falls back to the
        // level's local drawable. Any value containing "http" returns 0, telling the caller to
        // load the head from that address.
        if (TextUtils.isEmpty(user_head)
                || !user_head.contains("http")) {
            // As in getUserGradeNum, a null level is stored back as "" as a side effect.
            user_level = user_level == null ? "" : user_level;
            return getUserHeadResID();
        }
        return 0;
    }

    /**
     * Uses the same level matching as getUserGradeNum, but any unknown level, null included, falls
     * back to laohu_zhi, the V0 drawable, so this never returns -1. It is safe to call with a null
     * level because each equals is called on a constant.
     */
    public int getUserHeadResID() {
        if ("V0".equals(user_level) || "普通成员".equals(user_level)) {//0-普通成员 1-银卡会员 2-金卡会员 3-白金卡会员 4-黑金卡会员
            return R.drawable.laohu_zhi;
        }
        if ("V1".equals(user_level) || "银卡会员".equals(user_level)) {
            return R.drawable.laohu_bu;
        }
        if ("V2".equals(user_level) || "金卡会员".equals(user_level)) {
            return R.drawable.laohu_mu;
        }
        if ("V3".equals(user_level) || "白金卡会员".equals(user_level)) {
            return R.drawable.laohu_tie;
        }
        if ("V4".equals(user_level) || "黑金卡会员".equals(user_level)) {
            return R.drawable.laohu_tong;
        }
        return R.drawable.laohu_zhi;
    }

    public String getUser_car() {
        return user_car;
    }

    public String getUser_head() {
        return user_head;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isLike_state() {
        return like_state;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        this.setInfoId(jsonUtil.getInt("InfoId"));
        this.setFirstImages(jsonUtil.getString("ImageUrl"));
        this.setDetail_id(jsonUtil.getInt("PKID"));
        this.setUser_id(jsonUtil.getString("UserId"));
        this.setImages_url(jsonUtil.getStringList("ImagesUrl"));
        this.setUser_name(jsonUtil.getString("UserName"));
        this.setUser_head(jsonUtil.getString("UserHead"));
        this.setUser_level(jsonUtil.getString("UserGrade"));
        this.setImages_text(jsonUtil.getString("Content"));
        this.setLike_num(jsonUtil.getInt("LikesCount"));
        this.setUser_car(jsonUtil.getString("Vehicle"));
        this.setComment_num(jsonUtil.getInt("CommentTimes"));
        // The only boolean field; it is read from "IsFavorite" with getBoolean.
        this.setLike_state(jsonUtil.getBoolean("IsFavorite"));
        this.setPublish_time(jsonUtil.getString("PublishTime"));
        this.setComment_id(jsonUtil.getInt("ID"));
        this.setComment_content(jsonUtil.getString("CommentContent"));
        this.setReplyBean(jsonUtil.getObject("ReplyComment", new ReplyBean()));
        this.setComment_time(jsonUtil.getString("CommentTime"));
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public void setDetail_id(int detail_id) {
        this.detail_id = detail_id;
    }

    public void setFirstImages(String firstImages) {
        this.firstImages = firstImages;
    }

    public void setImages_text(String images_text) {
        this.images_text = images_text;
    }

    public void setImages_url(List<String> images_url) {
        this.images_url = images_url;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setIsHead(int ishead) {
        this.isHead = ishead;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setLike_state(boolean like_state) {
        this.like_state = like_state;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setReplyBean(ReplyBean replyBean) {
        this.replyBean = replyBean;
    }

    public void setUser_car(String user_car) {
        this.user_car = user_car;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        return "ShowImagesBean{" +
                "detail_id=" + detail_id +
                ", user_id='" + user_id + '\'' +
                ", user_head='" + user_head + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_car='" + user_car + '\'' +
                ", publish_time='" + publish_time + '\'' +
                ", user_level='" + user_level + '\'' +
                ", images_url=" + images_url +
                ", images_text='" + images_text + '\'' +
                ", like_num=" + like_num +
                ", like_state=" + like_state +
                ", comment_num=" + comment_num +
                ", comment_id=" + comment_id +
                ", comment_content='" + comment_content + '\'' +
                ", replyBean=" + replyBean +
                ", comment_time='" + comment_time + '\'' +
                ", isHead=" + isHead +
                '}';
    }

    @Override
    public ShowImagesBean newObject() {
        return new ShowImagesBean();
    }

}
