/*
 * Holds a shop's id, pid and activity id as strings. The fields have no access modifier, so other
 * classes in this package can read or write them directly, without going through the setters.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class SceneShop implements Serializable {

    /**
     * shopId : 0023
     * shopPid :
     * shopActivityId :
     */

    String shopId;
    String shopPid;
    String shopActivityId;


    public String getShopActivityId() {
        return shopActivityId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopPid() {
        return shopPid;
    }

    public void setShopActivityId(String shopActivityId) {
        this.shopActivityId = shopActivityId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopPid(String shopPid) {
        this.shopPid = shopPid;
    }
}
