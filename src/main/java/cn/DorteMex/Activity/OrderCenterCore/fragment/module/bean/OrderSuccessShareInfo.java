package cn.DorteMex.Activity.OrderCenterCore.fragment.module.bean;

import java.io.Serializable;

/**
 * Share request of the order success page's RN module: either the group-buy share dialog
 * (popShare, with sku, group and activity ids) or a plain share of router, title and image.
 * JSON keys follow the neighbours' style (field names; not given in the tree).
 */
public class OrderSuccessShareInfo implements Serializable {

    private boolean popShare;
    private String skuId;
    private String groupId;
    private String activityId;
    private String router;
    private String title;
    private String imageUrl;

    public boolean isPopShare() {
        return popShare;
    }

    public void setPopShare(boolean popShare) {
        this.popShare = popShare;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
