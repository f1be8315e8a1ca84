/*
 * Carries the name, images, description, follow flag, time window, style, avatars, participating
 * entries, share entries, a statistics block and the post-button flag of a subject page. Fields
 * are set and read without checks. The only derived value is the post count, stored as an int and
 * read back as display text in units of 万.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：话题页顶部data
 */
public class BBSSubjectInfoData implements Serializable{
    private int id;
    private String name;
    private String header_image_url;
    private String cover_image_url;
    private String description;
    /**
     * An int with no boolean helper here, unlike BBSQuickTab.isFollow, so callers compare the
     * value themselves.
     */
    private int follow;// 是否已关注
    private int post_number;// 帖子总数
    /**
     * Start and end times stay strings, with no parsing or order check.
     */
    private String start_time;
    private String end_time;
    private int style;
    /**
     * Stored and returned by reference; null if never set.
     */
    private List<String> avatars;
    private List<BBSReputationItemInfo> items; // 参与话题列表
    private List<BBSReputationShareInfo> share_items;
    /**
     * Has its own post_count, kept apart from post_number here; nothing keeps the two equal.
     */
    private BBSStatisticInfo statistics;
    private boolean is_show_post_button;
    private String feed_id;// 参加口碑榜话题对应的feed_id

    public List<String> getAvatars() {
        return avatars;
    }

    public String getCover_image_url() {
        return cover_image_url;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public int getFollow() {
        return follow;
    }

    public String getHeader_image_url() {
        return header_image_url;
    }

    public int getId() {
        return id;
    }

    public List<BBSReputationItemInfo> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    /**
     * Same truncating 万 format as BBSReputationInfoData: 25000 gives 2.5万, 10999 gives 1.0万 since
     * 999/1000 is 0, and 9999 stays 9999.
     */
    public String getPost_number() {
        int num =  post_number;
        StringBuilder numText = new StringBuilder("");
        if(num >= 10000) {
            numText.append(num/10000).append(".").append(num%10000/1000).append("万");
        } else {
            numText.append(num);
        }
        return numText.toString();
    }

    public List<BBSReputationShareInfo> getShare_items() {
        return share_items;
    }

    public String getStart_time() {
        return start_time;
    }

    public BBSStatisticInfo getStatistics() {
        return statistics;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Reads the boolean flag, which defaults to false.
     */
    public boolean isIs_show_post_button() {
        return is_show_post_button;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    public void setCover_image_url(String cover_image_url) {
        this.cover_image_url = cover_image_url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setHeader_image_url(String header_image_url) {
        this.header_image_url = header_image_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_show_post_button(boolean is_show_post_button) {
        this.is_show_post_button = is_show_post_button;
    }

    public void setItems(List<BBSReputationItemInfo> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes the raw int, while getPost_number returns text, so a value read back cannot be passed
     * in here.
     */
    public void setPost_number(int post_number) {
        this.post_number = post_number;
    }

    public void setShare_items(List<BBSReputationShareInfo> share_items) {
        this.share_items = share_items;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatistics(BBSStatisticInfo statistics) {
        this.statistics = statistics;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
