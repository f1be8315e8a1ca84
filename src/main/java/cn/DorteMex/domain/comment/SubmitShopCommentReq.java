/*
 * Builds the request body for commenting on a shop order: order id, nickname, parent comment id
 * and channel, a ShopCommentRateBean and a TechnicianCommentRateBean. It also holds lists of
 * ScoreTag labels for the shop and for the technician, and a list of ServiceOnCallComment entries.
 * Gson writes each field under the key in its annotation, nesting the rate beans as objects and
 * the lists as arrays. Setters store the given objects and lists by reference, and getters return
 * those same references.
 */
package cn.DorteMex.domain.comment;

import cn.DorteMex.Activity.OrderInfoCore.model.ScoreTag;
import cn.DorteMex.Activity.OrderInfoCore.model.ServiceOnCallComment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubmitShopCommentReq implements Serializable {
    /**
     * NickName : string
     * OrderId : string
     * ShopCommentRate : {}
     * TechnicianCommentRate : {}
     * Channel : string
     */
    @SerializedName("Channel")
    private String channel = "Android";

    /**
     * ParentCommentId : 0
     */
    @SerializedName("ParentCommentId")
    private int parentCommentId;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("ShopCommentRate")
    private ShopCommentRateBean shopCommentRate;

    @SerializedName("TechnicianCommentRate")
    private TechnicianCommentRateBean technicianCommentRate;

    /**
     * Each label is a ScoreTag; with Gson's default settings a null list is omitted from the JSON,
     * while an empty list is written as [].
     */
    @SerializedName("ShopCommentLabels")
    private List<ScoreTag> shopCommentLabels;

    @SerializedName(value = "TechnicianCommentLabels")
    private List<ScoreTag> technicianCommentLabels;

    /**
     * The JSON key is the singular ServiceOnCallComment while the field name is plural; only the
     * annotation decides the key that is written or read.
     */
    @SerializedName(value = "ServiceOnCallComment")
    private List<ServiceOnCallComment> serviceOnCallComments;

    /**
     * Defaults to Android through the field initializer, which Gson keeps when reading because it
     * builds the object with the implicit no-argument constructor.
     */
    public String getChannel() {
        return channel;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }


    public List<ServiceOnCallComment> getServiceOnCallComments() {
        return serviceOnCallComments;
    }

    public List<ScoreTag> getShopCommentLabels() {
        return shopCommentLabels;
    }

    public ShopCommentRateBean getShopCommentRate() {
        return shopCommentRate;
    }

    public List<ScoreTag> getTechnicianCommentLabels() {
        return technicianCommentLabels;
    }

    public TechnicianCommentRateBean getTechnicianCommentRate() {
        return technicianCommentRate;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }


    public void setServiceOnCallComments(List<ServiceOnCallComment> serviceOnCallComments) {
        this.serviceOnCallComments = serviceOnCallComments;
    }

    public void setShopCommentLabels(List<ScoreTag> shopCommentLabels) {
        this.shopCommentLabels = shopCommentLabels;
    }

    public void setShopCommentRate(ShopCommentRateBean shopCommentRate) {
        this.shopCommentRate = shopCommentRate;
    }

    public void setTechnicianCommentLabels(List<ScoreTag> technicianCommentLabels) {
        this.technicianCommentLabels = technicianCommentLabels;
    }

    public void setTechnicianCommentRate(TechnicianCommentRateBean technicianCommentRate) {
        this.technicianCommentRate = technicianCommentRate;
    }
}
