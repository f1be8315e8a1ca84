package cn.DorteMex.domain;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintTag;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 下单页的单个赠品：商品 id、名称、说明与标签
 */
public class LowerSingleGift implements Serializable {

    @SerializedName("Pid")
    private String pid;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("Description")
    private String description;
    @SerializedName("Tag")
    private EasyMaintTag tag;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public EasyMaintTag getTag() {
        return tag;
    }

    public void setTag(EasyMaintTag tag) {
        this.tag = tag;
    }
}
