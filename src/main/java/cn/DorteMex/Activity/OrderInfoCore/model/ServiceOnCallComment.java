/*
 * Gson-bound holder of four int values keyed OrderId, Score, ServiceOnCallType and ShopId; a key
 * missing from the JSON leaves its field at 0.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceOnCallComment implements Serializable {
    @SerializedName("OrderId")
    private int OrderId;
    @SerializedName("Score")
    private int score;
    @SerializedName("ServiceOnCallType")
    private int ServiceOnCallType;
    @SerializedName("ShopId")
    private int ShopId;

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getServiceOnCallType() {
        return ServiceOnCallType;
    }

    public void setServiceOnCallType(int serviceOnCallType) {
        ServiceOnCallType = serviceOnCallType;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }
}
