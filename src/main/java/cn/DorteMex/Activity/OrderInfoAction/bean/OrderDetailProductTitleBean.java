/*
 * Serializable holder for a product section title and whether an icon is shown beside it; the flag
 * defaults to false.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import java.io.Serializable;

public class OrderDetailProductTitleBean implements Serializable {
    private String titleName;
   private boolean isShowIcon;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public boolean isShowIcon() {
        return isShowIcon;
    }

    public void setShowIcon(boolean showIcon) {
        isShowIcon = showIcon;
    }
}
