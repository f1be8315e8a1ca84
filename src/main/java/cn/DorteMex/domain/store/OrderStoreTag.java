/*
 * Describes one shop's ordering state: a pre-order flag, a status, a suspension flag with its
 * times, a business start time and a list of StoreTag. Gson fills it from JSON. The two annotated
 * fields accept either capitalized or lower-camel keys, and the other fields use their own field
 * names as keys.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderStoreTag implements Serializable {

    private boolean preOrder;
    /**
     * When reading, Gson accepts ShopId or shopId. When writing, it emits ShopId.
     */
    @SerializedName(value = "ShopId", alternate = "shopId")
    private String shopId;
    private String startBusinessTime;
    private int status;
    /**
     * This field has no annotation, so Gson maps it to the key isSuspend. Its accessors, however,
     * are isSuspend() and setSuspend().
     */
    private boolean isSuspend;
    private String suspendBusinessTime;
    @SerializedName(value = "Tags", alternate = "tags")
    private List<StoreTag> storeTagList;

    public boolean isPreOrder() {
        return preOrder;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStartBusinessTime() {
        return startBusinessTime;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuspend() {
        return isSuspend;
    }

    public String getSuspendBusinessTime() {
        return suspendBusinessTime;
    }

    public List<StoreTag> getStoreTagList() {
        return storeTagList;
    }

    public void setPreOrder(boolean preOrder) {
        this.preOrder = preOrder;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setStartBusinessTime(String startBusinessTime) {
        this.startBusinessTime = startBusinessTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreTagList(List<StoreTag> storeTagList) {
        this.storeTagList = storeTagList;
    }

    public void setSuspend(boolean suspend) {
        isSuspend = suspend;
    }

    public void setSuspendBusinessTime(String suspendBusinessTime) {
        this.suspendBusinessTime = suspendBusinessTime;
    }

    /**
     * Prints only shopId and the tag list. The times, status and flags are left out.
     */
    @Override
    public String toString() {
        return "OrderStoreTag{" +
                "shopId='" + shopId + '\'' +
                ", storeTagList=" + storeTagList +
                '}';
    }

}
