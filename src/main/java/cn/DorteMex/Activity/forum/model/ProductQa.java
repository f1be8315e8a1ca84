/*
 * Holds one product question entry: id and type, title and subtitle, creation and last-reply times
 * each kept in raw and formatted String form, reply and vote counts, a cover image, the body both
 * as a String and as a list of QaBodyOriginal parts, and the latest reply as a QaLastReply. All
 * members are private with plain accessors and no logic. Nothing keeps the paired fields
 * consistent with each other.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class ProductQa implements Serializable {

    private int id;

    private int type;

    private String title;

    private String subtitle;

    /**
     * The raw and formatted creation times are separate fields; no formatting happens here, so
     * setting one leaves the other unchanged.
     */
    private String created_at;

    private String created_at_format;

    private String last_reply_time;

    private String last_reply_time_format;

    /**
     * An independent int not derived from last_reply, so it reads 0 when unset even if a last
     * reply is present.
     */
    private int reply_count;

    private String cover_image_url;

    private int vote_count;

    private String body;

    /**
     * The body as a list of parts, null until set and kept apart from the String body above.
     */
    private List<QaBodyOriginal> body_original;

    /**
     * Holds only the latest reply, not the thread; it is null when unset.
     */
    private QaLastReply last_reply;

    public String getBody() {
        return body;
    }

    public List<QaBodyOriginal> getBody_original() {
        return body_original;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_at_format() {
        return created_at_format;
    }

    public int getId() {
        return id;
    }

    public QaLastReply getLast_reply() {
        return last_reply;
    }

    public String getLast_reply_time() {
        return last_reply_time;
    }

    public String getLast_reply_time_format() {
        return last_reply_time_format;
    }

    public int getReply_count() {
        return reply_count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getVote_count() {
        return vote_count;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBody_original(List<QaBodyOriginal> body_original) {
        this.body_original = body_original;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_at_format(String created_at_format) {
        this.created_at_format = created_at_format;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_reply(QaLastReply last_reply) {
        this.last_reply = last_reply;
    }

    public void setLast_reply_time(String last_reply_time) {
        this.last_reply_time = last_reply_time;
    }

    public void setLast_reply_time_format(String last_reply_time_format) {
        this.last_reply_time_format = last_reply_time_format;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }
}
