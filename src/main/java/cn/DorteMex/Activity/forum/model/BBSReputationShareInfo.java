/*
 * Holds one share entry of a reputation-list activity: picture, jump url, title, description, the
 * list id it belongs to and a usage code, all set and read without checks.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * 描述：口碑榜活动分享信息
 */
public class BBSReputationShareInfo implements Serializable {
    /**
     * Instances appear in the share_items lists of BBSReputationInfoData and BBSSubjectInfoData.
     */
    private int id;
    private String picture_url;
    private String jump_url;
    private String title;
    private String description;
    /**
     * Plain int; nothing here ties it to a list object or checks that it matches one.
     */
    private int reputation_list_id;
    /**
     * Kept as a bare int; this class does not interpret its values.
     */
    private int usage;// 分享类型

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public int getReputation_list_id() {
        return reputation_list_id;
    }

    public String getTitle() {
        return title;
    }

    public int getUsage() {
        return usage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public void setReputation_list_id(int reputation_list_id) {
        this.reputation_list_id = reputation_list_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }
}
