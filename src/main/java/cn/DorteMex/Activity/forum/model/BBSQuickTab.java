/*
 * Carries one quick-tab entry of the forum as a plain serializable bean: an id and name, optional
 * avatar and image urls, follow flags and counters, plus extra circle fields. Each member is a
 * field with a getter and setter and no checks. Instances can be built empty and filled through
 * setters, or built from an id and name alone. The only derived value is isFollow, which reads the
 * int follow flag as a boolean.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSQuickTab implements Serializable {
    private int type;
    private int id;
    private String name;
    private String avatar;
    /**
     * Kept apart from the int flags; it is written through setTitle and read through isTitle, so
     * the accessor names do not follow the field name.
     */
    private boolean isTitle;

    private int is_follow;

    /** 1 when the user and this account follow each other (JSON key follows is_follow's style). */
    private int is_mutual_follow;

    private String image_url;

    private int post_count;

    private String feed_id;

    private int vote_count;

    private int follow_count;

    public String getAvatar() {
        return avatar;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getName() {
        return name;
    }

    public int getPost_count() {
        return post_count;
    }

    public int getType() {
        return type;
    }

    public int getVote_count() {
        return vote_count;
    }

    /**
     * True only when is_follow is exactly 1; 0, 2, a negative value or a field never set all read
     * as not followed.
     */
    public boolean isFollow() {
        return 1 == is_follow;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * There is no boolean helper for this flag, unlike isFollow, so callers compare the int
     * themselves.
     */
    public int getIs_mutual_follow() {
        return is_mutual_follow;
    }

    public void setIs_mutual_follow(int is_mutual_follow) {
        this.is_mutual_follow = is_mutual_follow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPost_count(int post_count) {
        this.post_count = post_count;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }

    /**
     * Sets only id and name; every other field keeps its default of 0, null or false.
     */
    public BBSQuickTab(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Leaves all fields at their defaults, to be filled through setters.
     */
    public BBSQuickTab() {
    }

    /**
     * Set when a tab is made from a circle (feed card): where it was opened, the circle's page url,
     * its type and the icon-font glyph shown before the name.
     */
    private int pageSource;
    private String jumpUrl;
    private int circleType;
    private String iconFont;

    public int getPageSource() {
        return pageSource;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public String getIconFont() {
        return iconFont;
    }

    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }
}
