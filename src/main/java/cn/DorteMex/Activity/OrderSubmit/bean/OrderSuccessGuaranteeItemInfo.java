package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * A guarantee shown on the order success and order detail pages. type 1 is the tire guarantee and
 * type 2 the on-time guarantee; status is the guarantee's state (0, 1 and 5 are shown) with its
 * text in statusDesc; description, jumpCopyWriting and router make up the entry that opens it.
 */
public class OrderSuccessGuaranteeItemInfo implements Serializable {

    private int type;
    private int status;
    private String statusDesc;
    private String description;
    private String jumpCopyWriting;
    private String router;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getJumpCopyWriting() {
        return jumpCopyWriting;
    }

    public void setJumpCopyWriting(String jumpCopyWriting) {
        this.jumpCopyWriting = jumpCopyWriting;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
