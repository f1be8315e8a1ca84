/*
 * Holds the status block of an order detail: display texts, a log entry's text and time, a route
 * string, a background image reference and two booleans. Every member reads or writes one field
 * with no checks. Both booleans start false and the strings start null.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class OrderDetailStatusInfoData implements Serializable {
    private String description;
    private String detailStatusName;
    private String logInfo;
    /**
     * logTime is kept as plain text; nothing here parses it into a time value or orders log
     * entries by it.
     */
    private String logTime;
    private String router;
    /**
     * showArrow and showRefund are set independently of each other; nothing here ties either flag
     * to router or to any status text.
     */
    private boolean showArrow;
    private boolean showRefund;
    private String statusBgImage;

    public String getDescription() {
        return this.description;
    }

    public String getDetailStatusName() {
        return this.detailStatusName;
    }

    public String getLogInfo() {
        return this.logInfo;
    }

    public String getLogTime() {
        return this.logTime;
    }

    public String getRouter() {
        return this.router;
    }

    public String getStatusBgImage() {
        return this.statusBgImage;
    }

    public boolean isShowArrow() {
        return this.showArrow;
    }

    public boolean isShowRefund() {
        return this.showRefund;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setDetailStatusName(String value) {
        this.detailStatusName = value;
    }

    public void setLogInfo(String value) {
        this.logInfo = value;
    }

    public void setLogTime(String value) {
        this.logTime = value;
    }

    public void setRouter(String value) {
        this.router = value;
    }

    public void setShowArrow(boolean value) {
        this.showArrow = value;
    }

    public void setShowRefund(boolean value) {
        this.showRefund = value;
    }

    public void setStatusBgImage(String value) {
        this.statusBgImage = value;
    }
}
