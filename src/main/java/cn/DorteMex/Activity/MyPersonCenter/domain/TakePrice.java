/*
 * Gson-bound record of five strings, each read from the JSON key that matches its field name: an
 * activity id, a Pid, the take price, a reference price and a description.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakePrice implements Serializable {

    @SerializedName("ActivityId")
    private String ActivityId;
    @SerializedName("Pid")
    private String Pid;
    /**
     * Both prices are kept as strings and are not parsed here, so any arithmetic or formatting
     * falls to the caller.
     */
    @SerializedName("TakePrice")
    private String TakePrice;
    @SerializedName("ReferencePrice")
    private String ReferencePrice;
    @SerializedName("Description")
    private String Description;

    public String getActivityId() {
        return ActivityId;
    }

    public String getDescription() {
        return Description;
    }

    public String getPid() {
        return Pid;
    }

    public String getReferencePrice() {
        return ReferencePrice;
    }

    public String getTakePrice() {
        return TakePrice;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setPid(String Pid) {
        this.Pid = Pid;
    }

    public void setReferencePrice(String ReferencePrice) {
        this.ReferencePrice = ReferencePrice;
    }

    public void setTakePrice(String TakePrice) {
        this.TakePrice = TakePrice;
    }
}
