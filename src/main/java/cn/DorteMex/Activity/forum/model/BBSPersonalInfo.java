/*
 * Holds one forum user's profile as a plain serializable bean: counters for answers, posts,
 * replies, votes, likes, fans and follows, plus identity, shop binding, vehicle, technician flags
 * and two lists of typed entries for the user's posts and questions. The accessors carry no logic
 * or validation, so each value comes out exactly as it was put in. Because the class implements
 * Serializable, Java serialization of an instance also serializes the Medals object and the
 * BBSPersonalTypeData lists it points to.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSPersonalInfo implements Serializable {
    /**
     * Counters are primitive ints, so a counter that was never set reads as 0 and cannot be told
     * apart from a real zero.
     */
    private int answer_count;   //回答数
    private String area;    //地区
    private String avatar;    //头像
    private int best_answer_count;//最佳回答
    private int contribution;   //贡献数
    /**
     * Only a getter exists for this field, and it is private, so nothing outside the class can
     * fill it except by reflection; when it is non-null, Medals must also be Serializable for Java
     * serialization of this object to succeed.
     */
    private Medals medals;
    private int draft_count; //草稿
    /**
     * Driving years is kept as text rather than a number, so no arithmetic or range check applies
     * to it.
     */
    private String drive_years; //驾龄
    private int fans_count;   //粉丝数
    private int follow_count;   //关注数
    /**
     * id and user_id are strings, while shop_id and technician_id are ints; an unset string reads
     * as null and an unset int as 0.
     */
    private String id;
    /**
     * Follow state is an int flag, not a boolean, read through getIs_follow.
     */
    private int is_follow;//是否关注
    private int like_count; //点赞次数
    private String name;//名字
    private int post_count;   //帖子数
    private int reply_count;    //回复数
    private int service_number; //订单
    private int sex;//0:女 1：男
    private int shop_id;//门店id
    private String shop_name;
    private int user_level;   //黄金车主
    private String vehicle; //爱车
    private String vehicle_series;
    private int vote_count; //投票数
    /**
     * Any value other than the one noted, including the default 0, has no meaning stated in this
     * class.
     */
    private int title; //1-论坛达人
    private int total;
    private String user_id;
    /**
     * Two getters read this flag, is_technician() and isIs_technician(), and both return the same
     * value; setIs_technician is its only setter.
     */
    private boolean is_technician;
    /**
     * 是否V认证
     */
    private boolean is_auth_tech;

    /**
     * 绑定的门店id
     */
    private int technician_id;
    /**
     * 以下字段 代表BBS对应云修来源
     */
    private int technician_type;
    /**
     * Null until setTechnician_level runs, since no initializer creates the list.
     */
    private List<String> technician_level;

    /**
     * Both lists stay null until their setters run, and the setters keep the passed list itself,
     * so later changes to that list show through the getters.
     */
    private List<BBSPersonalTypeData> post;//帖子
    private List<BBSPersonalTypeData> vote;//提问

    public int getAnswer_count() {
        return answer_count;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBest_answer_count() {
        return best_answer_count;
    }

    public Medals getMedals() {
        return medals;
    }

    public int getContribution() {
        return contribution;
    }

    public int getDraft_count() {
        return draft_count;
    }

    public String getDrive_years() {
        return drive_years;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public String getId() {
        return id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getLike_count() {
        return like_count;
    }

    public String getName() {
        return name;
    }

    public int getPost_count() {
        return post_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public int getService_number() {
        return service_number;
    }

    public int getSex() {
        return sex;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getUser_level() {
        return user_level;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getVehicle_series() {
        return vehicle_series;
    }

    public int getVote_count() {
        return vote_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBest_answer_count(int best_answer_count) {
        this.best_answer_count = best_answer_count;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public void setDraft_count(int draft_count) {
        this.draft_count = draft_count;
    }

    public void setDrive_years(String drive_years) {
        this.drive_years = drive_years;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPost_count(int post_count) {
        this.post_count = post_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setService_number(int service_number) {
        this.service_number = service_number;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicle_series(String vehicle_series) {
        this.vehicle_series = vehicle_series;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }

    public int getTitle() {
        return title;
    }

    public List<BBSPersonalTypeData> getPost() {
        return post;
    }

    public void setPost(List<BBSPersonalTypeData> post) {
        this.post = post;
    }

    public List<BBSPersonalTypeData> getVote() {
        return vote;
    }

    public void setVote(List<BBSPersonalTypeData> vote) {
        this.vote = vote;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the same field as isIs_technician below, so either name gives the same result.
     */
    public boolean is_technician() {
        return is_technician;
    }

    public void setIs_technician(boolean is_technician) {
        this.is_technician = is_technician;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Boolean flags default to false when never set, so an unset profile reads as not certified.
     */
    public boolean isIs_auth_tech() {
        return is_auth_tech;
    }

    public void setIs_auth_tech(boolean is_auth_tech) {
        this.is_auth_tech = is_auth_tech;
    }

    public boolean isIs_technician() {
        return is_technician;
    }

    public int getTechnician_type() {
        return technician_type;
    }

    /**
     * Returns the stored list reference, so a caller that modifies it changes this object's state.
     */
    public List<String> getTechnician_level() {
        return technician_level;
    }

    public void setTechnician_type(int technician_type) {
        this.technician_type = technician_type;
    }


    public void setTechnician_level(List<String> technician_level) {
        this.technician_level = technician_level;
    }

}
