/*
 * Wraps one response carrying an order's comment data: the order itself, the shop employee, driver
 * info, and lists of activities, labels and on-call comments. Gson fills it by reflection, binding
 * each field to a JSON key through @SerializedName. Field names can therefore change freely, but
 * the annotation values must match the server. Keys that are absent leave their fields at the
 * defaults: null for objects and lists, false for the boolean. Getters return the stored
 * references, not copies.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectOrderCommentsModelData extends BaseBean {
    /**
     * The "Order" object maps into SelectOrderCommentsModel. That class carries no annotations, so
     * under default Gson naming its field names themselves must equal the keys.
     */
    @SerializedName(value = "Order")
    private SelectOrderCommentsModel model;
    @SerializedName(value = "ShopEmployee")
    private ShopEmployee shopEmployee;
    @SerializedName(value = "CommentActivity")
    public List<CommentActivity> activityList;
    @SerializedName(value = "Driverinfo")
    private DriverInfo driverInfo;
    @SerializedName(value = "ProductComments")
    private List<ProductCommentLabel> labelList;
    /**
     * The field keeps the is-prefix, while its accessors are isShowLogisticsComment and
     * setShowLogisticsComment. Gson reads the field directly, so the accessor names play no part
     * in parsing.
     */
    @SerializedName(value = "IsShowLogisticsComment")
    private boolean isShowLogisticsComment;
    @SerializedName(value = "ServiceOnCallComment")
    private List<ServiceOnCallComment> onCallComments;
    @SerializedName(value = "OrderCommentsLabels")
    private List<OrderCommentsLabels> orderCommentsLabels;
    /**
     * techTag and shopTag share the CommentLabels type but come from separate keys,
     * TechnicianCommentsLabels and ShopCommentsLabels. Nothing here merges or compares the two
     * lists.
     */
    @SerializedName(value = "TechnicianCommentsLabels")
    private List<CommentLabels> techTag;
    @SerializedName(value = "ShopCommentsLabels")
    private List<CommentLabels> shopTag;

    public List<CommentLabels> getTechTag() {
        return techTag;
    }

    public void setTechTag(List<CommentLabels> techTag) {
        this.techTag = techTag;
    }

    public List<CommentLabels> getShopTag() {
        return shopTag;
    }

    public void setShopTag(List<CommentLabels> shopTag) {
        this.shopTag = shopTag;
    }

    public List<OrderCommentsLabels> getOrderCommentsLabels() {
        return orderCommentsLabels;
    }

    public void setOrderCommentsLabels(List<OrderCommentsLabels> orderCommentsLabels) {
        this.orderCommentsLabels = orderCommentsLabels;
    }

    public List<ServiceOnCallComment> getOnCallComments() {
        return onCallComments;
    }

    public void setOnCallComments(List<ServiceOnCallComment> onCallComments) {
        this.onCallComments = onCallComments;
    }

    public boolean isShowLogisticsComment() {
        return isShowLogisticsComment;
    }

    public void setShowLogisticsComment(boolean showLogisticsComment) {
        isShowLogisticsComment = showLogisticsComment;
    }

    public List<ProductCommentLabel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<ProductCommentLabel> labelList) {
        this.labelList = labelList;
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public List<CommentActivity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<CommentActivity> activityList) {
        this.activityList = activityList;
    }

    public SelectOrderCommentsModel getModel() {
        return model;
    }

    public void setModel(SelectOrderCommentsModel model) {
        this.model = model;
    }

    public ShopEmployee getShopEmployee() {
        return shopEmployee;
    }

    public void setShopEmployee(ShopEmployee shopEmployee) {
        this.shopEmployee = shopEmployee;
    }

    /**
     * The dump covers model, shopEmployee, activityList, driverInfo and labelList, each through
     * its own toString.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SelectOrderCommentsModelData{");
        sb.append("model=").append(model);
        sb.append(", shopEmployee=").append(shopEmployee);
        sb.append(", activityList=").append(activityList);
        sb.append(", driverInfo=").append(driverInfo);
        sb.append(", labelList=").append(labelList);
        sb.append('}');
        return sb.toString();
    }
}
