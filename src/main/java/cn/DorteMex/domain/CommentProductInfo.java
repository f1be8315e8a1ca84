/*
 * Serializable holder for the product a comment refers to, with identifiers, a name, colour, size
 * and an order-list id. Gson maps three of the fields through SerializedName.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentProductInfo implements Serializable {
    @SerializedName(value = "", alternate = {"pidSpu"})
    private String pidSpu;
    /**
     * Gson writes this field as PId and accepts either PId or pid when reading, keeping the last
     * one present if both appear.
     */
    @SerializedName(value = "PId", alternate = {"pid"})
    private String pid;
    @SerializedName(value = "Name", alternate = {"name"})
    private String name;
    /**
     * Has no annotation, so for color, size and orderListId Gson uses the field names themselves.
     */
    private String color;
    private String size;
    private String orderListId;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderListId() {
        return orderListId;
    }

    public String getPid() {
        return pid;
    }

    public String getPidSpu() {
        return pidSpu;
    }

    public void setOrderListId(String orderListId) {
        this.orderListId = orderListId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPidSpu(String pidSpu) {
        this.pidSpu = pidSpu;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }
}
