/*
 * Maps one recommended item from JSON through Gson, with each of the five string fields bound to a
 * capitalised key and exposed by plain accessors.
 */
package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreferredTabBean implements Serializable {

    @SerializedName(value = "ActivityId")
    private String activityId;  //  活动id

    @SerializedName(value = "Pid")
    private String pid;     //  商品id

    @SerializedName(value = "Reason")
    private String reason;  //  推荐理由

    @SerializedName(value = "Router")
    private String router;  //  跳转 路由

    @SerializedName(value = "Tag")
    private String tag;     //  标签

    public String getActivityId() {
        return activityId;
    }

    public String getPid() {
        return pid;
    }

    public String getReason() {
        return reason;
    }

    public String getRouter() {
        return router;
    }

    public String getTag() {
        return tag;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
