/*
 * Gson model for one cancellation reason: a numeric id, a menu level and the reason text.
 * Alternate keys let two reply shapes map into the same fields.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import cn.DorteMex.util.StringUtils;

public class OrderInfoCancelReason extends BaseBean {

    /**
     * Filled from PKID or id; if neither appears it stays 0.
     */
    @SerializedName(alternate = {"id"}, value = "PKID")
    private int pkId;
    @SerializedName("MenusLevel")
    private String menusLevel;
    /**
     * Filled from MenusName or reason, which lets a reply using id and reason keys share this
     * class.
     */
    @SerializedName(alternate = {"reason"}, value = "MenusName")
    private String menusName;

    public String getMenusLevel() {
        return menusLevel;
    }

    public String getMenusName() {
        return menusName;
    }

    public int getPkId() {
        return pkId;
    }

    public void setMenusLevel(String menusLevel) {
        this.menusLevel = menusLevel;
    }

    public void setMenusName(String menusName) {
        this.menusName = menusName;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("OrderInfoCancelReason{");
        sb2.append("pkId=");
        sb2.append(pkId);
        sb2.append(", menusLevel='");
        StringUtils.appendValue(sb2, menusLevel, '\'', ", menusName='");
        // The last value is written by StringUtils.appendAndClose, whose returned string is the
        // method's result.
        return StringUtils.appendAndClose(sb2, menusName, '\'', '}');
    }
}
