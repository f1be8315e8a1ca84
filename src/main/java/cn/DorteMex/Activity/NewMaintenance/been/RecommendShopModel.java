package cn.DorteMex.Activity.NewMaintenance.been;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The shop recommended for a maintenance order; passed between screens as the "recommendShop" extra
 * and sent with product requests as its id and the user's relation to it.
 */
public class RecommendShopModel implements Serializable {

    @SerializedName("shopId")
    private String shopId;
    @SerializedName("userShopRelation")
    private String userShopRelation;
    // JSON key not in the tree: camelCase as the keys above.
    @SerializedName("tagTargetLocation")
    private String tagTargetLocation;

    public String getTagTargetLocation() {
        return tagTargetLocation;
    }

    public void setTagTargetLocation(String tagTargetLocation) {
        this.tagTargetLocation = tagTargetLocation;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserShopRelation() {
        return userShopRelation;
    }

    public void setUserShopRelation(String userShopRelation) {
        this.userShopRelation = userShopRelation;
    }
}
