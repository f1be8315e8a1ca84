/*
 * Holds one topic record parsed from a JSON payload: TireTopicDetailData deserializes a list of
 * these with Gson, and callers read the values through plain getters and setters. The class has no
 * logic of its own. Each setter replaces its field, each getter returns the stored value, and
 * toString prints every field for logging.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.Activity.forum.model.BBSCategoryModel;
import cn.DorteMex.Activity.forum.model.BBSQaReplyInfo;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.BBSUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable means every non-transient field must hold serializable objects when
 * written. If the objects behind links, category, user, last_reply or the body_original elements
 * are not serializable, writing this bean throws NotSerializableException. With no explicit
 * serialVersionUID, the id is computed from the class structure, so adding or removing a field
 * makes earlier serialized copies unreadable.
 */
public class TireTopicDetailBean implements Serializable {


    private String body;
    private int view_count;
    /**
     * is_excellent, is_top and voted are ints, so they take numeric JSON values. Turning them into
     * booleans would need the payload to send true or false, which Gson requires for boolean
     * fields.
     */
    private int is_excellent;
    private int is_top;
    private LinksBean links;
    private String title;
    /**
     * created_at, updated_at and last_reply_time stay raw strings. Nothing here parses or checks
     * them, so any date handling is up to the reader.
     */
    private String created_at;
    private String updated_at;
    /**
     * image_urls and body_original are null, not empty lists, when their key is absent from the
     * payload, so check them before iterating.
     */
    private List<String> image_urls;
    private List<BodyOriginal> body_original;
    private int vote_count;
    private int reply_count;
    private int voted;
    private String cover_image_url;
    private String vehicle_type;
    private int category_id;
    private int id;
    private int type;
    /**
     * Unlike the int flags above, is_resolved is a boolean, so its JSON value must be true or
     * false.
     */
    private boolean is_resolved;

    /**
     * category, user and last_reply are nested JSON objects parsed into their own types. Each
     * stays null if the payload omits it.
     */
    private BBSCategoryModel category;
    private BBSUserInfo user; //作者信息
    private boolean show_is_html;
    private String product_id;//产品id
    private String last_reply_time;

    private BBSQaReplyInfo last_reply; //最后的回复
    private boolean read; //话题阅读状态
    private boolean has_img;
    private boolean has_video;
    private int vote_question_num;     // 该帖子下的投票数


    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public int getIs_excellent() {
        return is_excellent;
    }

    public void setIs_excellent(int is_excellent) {
        this.is_excellent = is_excellent;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public LinksBean getLinks() {
        return links;
    }

    public void setLinks(LinksBean links) {
        this.links = links;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list are seen by this
     * bean.
     */
    public List<String> getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }

    public List<BodyOriginal> getBody_original() {
        return body_original;
    }

    public void setBody_original(List<BodyOriginal> body_original) {
        this.body_original = body_original;
    }

    public int getVote_count() {
        return vote_count;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getVoted() {
        return voted;
    }

    public void setVoted(int voted) {
        this.voted = voted;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    /**
     * The isIs_ name follows the bean pattern for boolean getters: "is" plus the capitalized field
     * name. Tools that find properties by name rely on this pattern.
     */
    public boolean isIs_resolved() {
        return is_resolved;
    }

    public void setIs_resolved(boolean is_resolved) {
        this.is_resolved = is_resolved;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BBSCategoryModel getCategory() {
        return category;
    }

    public void setCategory(BBSCategoryModel category) {
        this.category = category;
    }

    public BBSUserInfo getUser() {
        return user;
    }

    public void setUser(BBSUserInfo user) {
        this.user = user;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isShow_is_html() {
        return show_is_html;
    }

    public void setShow_is_html(boolean show_is_html) {
        this.show_is_html = show_is_html;
    }

    public String getProduct_id() {
        return product_id;
    }


    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * 话题阅读状态
     */
    public boolean isRead() {
        return read;
    }

    /**
     * 话题阅读状态
     *
     * @param read 话题阅读状态
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isHas_img() {
        return has_img;
    }

    public void setHas_img(boolean has_img) {
        this.has_img = has_img;
    }

    public boolean isHas_video() {
        return has_video;
    }

    public void setHas_video(boolean has_video) {
        this.has_video = has_video;
    }

    public int getVote_question_num() {
        return vote_question_num;
    }

    public void setVote_question_num(int vote_question_num) {
        this.vote_question_num = vote_question_num;
    }

    public String getLast_reply_time() {
        return last_reply_time;
    }

    public void setLast_reply_time(String last_reply_time) {
        this.last_reply_time = last_reply_time;
    }

    public BBSQaReplyInfo getLast_reply() {
        return last_reply;
    }

    public void setLast_reply(BBSQaReplyInfo last_reply) {
        this.last_reply = last_reply;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, nested objects and lists print through their own
        // toString, and null fields print as null.
        return "TireTopicDetailBean{" +
                "body='" + body + '\'' +
                ", view_count=" + view_count +
                ", is_excellent=" + is_excellent +
                ", is_top=" + is_top +
                ", links=" + links +
                ", title='" + title + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", image_urls=" + image_urls +
                ", body_original=" + body_original +
                ", vote_count=" + vote_count +
                ", reply_count=" + reply_count +
                ", voted=" + voted +
                ", cover_image_url='" + cover_image_url + '\'' +
                ", vehicle_type='" + vehicle_type + '\'' +
                ", category_id=" + category_id +
                ", id=" + id +
                ", type=" + type +
                ", is_resolved=" + is_resolved +
                ", category=" + category +
                ", user=" + user +
                ", show_is_html=" + show_is_html +
                ", product_id='" + product_id + '\'' +
                ", last_reply_time='" + last_reply_time + '\'' +
                ", last_reply=" + last_reply +
                ", read=" + read +
                ", has_img=" + has_img +
                ", has_video=" + has_video +
                ", vote_question_num=" + vote_question_num +
                '}';
    }
}
