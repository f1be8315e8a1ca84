package cn.DorteMex.Activity.Orderlogistics.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One tracking entry of a package: when it happened and what happened.
 * JSON keys are not given by the tree: they follow the neighbouring beans' style (PascalCase).
 */
public class ExpressDeliveries implements Serializable {

    @SerializedName("CreateTime")
    private String createTime;
    @SerializedName("Description")
    private String description;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
