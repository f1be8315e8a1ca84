/*
 * Serializable holder for an order notice: the notice content, a deposit time remark and three
 * icon settings (whether the icon shows, whether it can be clicked and its text). It only stores
 * the values set on it.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class OrderNoticeData implements Serializable {
   private boolean showIcon;
   /**
    * Both flags default to false, so an unset notice has no visible or clickable icon.
    */
   private boolean noticeIconCanClick;
   private String iconText;
    private String depositTimeRemark;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;
    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean isNoticeIconCanClick() {
        return noticeIconCanClick;
    }

    public void setNoticeIconCanClick(boolean noticeIconCanClick) {
        this.noticeIconCanClick = noticeIconCanClick;
    }

    public String getIconText() {
        return iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getDepositTimeRemark() {
        return depositTimeRemark;
    }

    public void setDepositTimeRemark(String depositTimeRemark) {
        this.depositTimeRemark = depositTimeRemark;
    }
}
