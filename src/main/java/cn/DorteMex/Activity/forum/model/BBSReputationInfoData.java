/*
 * Holds one reputation-list page: its title, text, time window, cover, style, avatars, entries,
 * share entries and a flag for showing the post button. Fields are set and read without checks,
 * except post_number, which is stored as an int but read back as display text.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：口碑榜data
 */
public class BBSReputationInfoData implements Serializable {
    private int id;
    private String title;
    private String description;
    /**
     * Start and end times are kept as the strings given, with no parsing or ordering check.
     */
    private String start_time;
    private String end_time;
    private String cover_image_url;
    private int style;
    private List<String> avatars;
    private List<BBSReputationItemInfo> items;
    private int post_number;
    private List<BBSReputationShareInfo> share_items;
    private boolean is_show_post_button;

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

    public int getId() {
        return id;
    }

    public List<BBSReputationItemInfo> getItems() {
        return items;
    }

    /**
     * Counts of 10000 or more are shown in units of 万 with one truncated decimal. For 123456 the
     * whole part is 12 and 3456/1000 is 3, giving 12.3万; 19999 gives 1.9万, not 2.0万; 10000 gives
     * 1.0万. Smaller counts, including 0 and negatives, are printed as the plain number, so 9999
     * gives 9999.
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

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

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

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_show_post_button(boolean is_show_post_button) {
        this.is_show_post_button = is_show_post_button;
    }

    public void setItems(List<BBSReputationItemInfo> items) {
        this.items = items;
    }

    /**
     * Takes the raw int, while the getter returns the formatted text, so a value read back cannot
     * be passed in again.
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

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
