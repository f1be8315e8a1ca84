/*
 * Asks the server to refresh one cart item package, with the refresh kind as an int.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class ThreeCartRefreshItemsReq implements Serializable {

    /**项目包id*/
    private long itemId;
    /**刷新类型  0-服务刷新*/
    private int refreshType;

    /**
     * refreshType defaults to 0, the service-refresh value in its field note, so a request built
     * without setRefreshType asks for that refresh.
     */
    public long getItemId() {
        return itemId;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
