/*
 * Carries the purchase or collect restriction for one cart item: its item id, product id, an int
 * status and the limit message to show, with no checks in any setter.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

/**
 * 限制收藏
 */

public class LimitItem implements Serializable {
    private String itemId;
    private String pid;
    /**
     * Defaults to 0 when the JSON has no status key, so an absent value and a real 0 look the same
     * to callers.
     */
    private int status;
    private String limitInfo;

    public String getItemId() {
        return itemId;
    }

    public String getLimitInfo() {
        return limitInfo;
    }

    public String getPid() {
        return pid;
    }

    public int getStatus() {
        return status;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLimitInfo(String limitInfo) {
        this.limitInfo = limitInfo;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
