/*
 * Models one reply in a topic's question-and-answer thread as a Serializable bean. A reply can
 * point at the reply it answers through reply_to and hold its own nested replies in sub_reply, so
 * instances form a tree of the same type. Besides body, author, vote and timestamp fields, it
 * carries position, group, size, page and first/last marker fields. No method here computes or
 * reads those fields, so the code that sets them must keep them consistent with the list they
 * describe. Every member is a plain accessor with no validation.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子问答评论
 */
public class TopicReplyInfo implements Serializable {
    private int currentPosition;
    /**
     * The body is held as a list of BodyOriginal pieces, not as one string as in
     * TopicReplyTo.Data.
     */
    private List<BodyOriginal> body_original;
    private int childPosition;
    private String created_at;
    private int groupType;
    private int childSize;
    private int topic_id;
    private int id;
    /**
     * Refers to another TopicReplyInfo. Java serialization follows references, so serializing a
     * reply also writes the reply it points to and every entry of sub_reply, recursively.
     */
    private TopicReplyInfo reply_to;
    private List<TopicReplyInfo> sub_reply;
    private int source_id;
    private List<String> image_urls;
    /**
     * Starts false and changes only through setHot.
     */
    private boolean isHot = false;
    private String created_at_format;
    private int parentPosition;
    private int vote_count;
    /**
     * An int flag that both getIs_best_answer and isIs_best_answer return unchanged.
     */
    private int is_best_answer;
    private BBSUsersInfoData user;
    private boolean isChild;
    private int voted;
    /**
     * Stored apart from sub_reply, so nothing here keeps it equal to that list's size.
     */
    private int sub_total;
    /**
     * The accessors of isFrist, isLast and isNoReply drop the is prefix in their setters:
     * setFrist, setLast and setNoReply.
     */
    private boolean isFrist;
    private boolean isLast;
    private boolean isNoReply;
    private int currentPage;

    public List<BodyOriginal> getBody_original() {
        return body_original;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public int getChildSize() {
        return childSize;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_at_format() {
        return created_at_format;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getId() {
        return id;
    }

    public List<String> getImage_urls() {
        return image_urls;
    }

    public int getIs_best_answer() {
        return is_best_answer;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public TopicReplyInfo getReply_to() {
        return reply_to;
    }

    public int getSource_id() {
        return source_id;
    }

    public List<TopicReplyInfo> getSub_reply() {
        return sub_reply;
    }

    public int getSub_total() {
        return sub_total;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public BBSUsersInfoData getUser() {
        return user;
    }

    public int getVote_count() {
        return vote_count;
    }

    public int getVoted() {
        return voted;
    }

    /**
     * isChild is read through isChild() and written through setChild. Accessor-based bean tools
     * therefore see this property under the name child.
     */
    public boolean isChild() {
        return isChild;
    }

    public boolean isFrist() {
        return isFrist;
    }

    public boolean isHot() {
        return isHot;
    }

    public int isIs_best_answer() {
        return is_best_answer;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isNoReply() {
        return isNoReply;
    }

    public void setBody_original(List<BodyOriginal> body_original) {
        this.body_original = body_original;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_at_format(String created_at_format) {
        this.created_at_format = created_at_format;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setFrist(boolean frist) {
        isFrist = frist;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_urls(List<String> image_urls) {
        this.image_urls = image_urls;
    }

    public void setIs_best_answer(int is_best_answer) {
        this.is_best_answer = is_best_answer;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setNoReply(boolean noReply) {
        isNoReply = noReply;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setReply_to(TopicReplyInfo reply_to) {
        this.reply_to = reply_to;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setSub_reply(List<TopicReplyInfo> sub_reply) {
        this.sub_reply = sub_reply;
    }

    public void setSub_total(int sub_total) {
        this.sub_total = sub_total;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public void setUser(BBSUsersInfoData user) {
        this.user = user;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }

    public void setVoted(int voted) {
        this.voted = voted;
    }

    /** "1" (new) or another non-blank marker of a new reply received; blank when none. */
    private String new_reply_received;
    /**
     * Plain string with no fixed format. Nothing in this class parses it.
     */
    private String publish_position;
    /** true while the reply is still under review (the check tip is shown). */
    private boolean showCheckTag;

    public String getNew_reply_received() {
        return new_reply_received;
    }

    public void setNew_reply_received(String new_reply_received) {
        this.new_reply_received = new_reply_received;
    }

    public String getPublish_position() {
        return publish_position;
    }

    public void setPublish_position(String publish_position) {
        this.publish_position = publish_position;
    }

    public boolean isShowCheckTag() {
        return showCheckTag;
    }

    public void setShowCheckTag(boolean showCheckTag) {
        this.showCheckTag = showCheckTag;
    }
}
