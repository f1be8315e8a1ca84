/*
 * Holds one fulfilment promise item of a tyre order (an id, title, description, jump link and icon
 * link) as Gson fills it from the reply.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 轮胎订单履约信息
 */
public class TireOrderPromiseInfo implements Serializable {
    /**
     * Each annotation repeats its field's name, which pins the JSON key so that renaming the field
     * later does not change what is read. The fields are also public, so callers can skip the
     * accessors.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("iconUrl")
    public String iconUrl;


    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints all five fields and wraps the strings in single quotes, so a null string shows as
        // 'null'.
        return "TireOrderPromiseInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
