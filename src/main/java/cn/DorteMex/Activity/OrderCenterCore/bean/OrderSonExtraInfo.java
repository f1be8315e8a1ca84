package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailOperateListData;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the list of operations for a sub-order. It has no SerializedName, so the JSON key must be
 * operateList.
 */
public class OrderSonExtraInfo implements Serializable {

    private List<OrderDetailOperateListData> operateList;

    // JSON keys of the three flags below are not in the tree; they follow operateList's style
    // (the field name).
    /**
     * Whether the sub-order shows its "view logistics" button.
     */
    private boolean showLogistics;

    /**
     * Whether the sub-order can be commented on now.
     */
    private boolean canSubmitComment;

    /**
     * Whether the sub-order shows its BBC (free-ride) entry.
     */
    private boolean showBBC;

    public List<OrderDetailOperateListData> getOperateList() {
        return operateList;
    }

    public void setOperateList(List<OrderDetailOperateListData> operateList) {
        this.operateList = operateList;
    }

    public boolean isShowLogistics() {
        return showLogistics;
    }

    public void setShowLogistics(boolean showLogistics) {
        this.showLogistics = showLogistics;
    }

    public boolean isCanSubmitComment() {
        return canSubmitComment;
    }

    public void setCanSubmitComment(boolean canSubmitComment) {
        this.canSubmitComment = canSubmitComment;
    }

    public boolean isShowBBC() {
        return showBBC;
    }

    public void setShowBBC(boolean showBBC) {
        this.showBBC = showBBC;
    }
}
