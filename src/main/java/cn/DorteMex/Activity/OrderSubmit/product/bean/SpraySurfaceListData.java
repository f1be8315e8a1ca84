/*
 * Describes one paintable surface from a SurfaceList: its PKID, group and surface names with their
 * aliases, a standard-surface count, a display position and a creation time. Gson copies the
 * values in, and the getters and setters expose them unchanged. Nothing is derived or checked
 * here.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpraySurfaceListData implements Serializable {
    @SerializedName("PKID")
    private int pkId;
    @SerializedName("GroupName")
    private String groupName;
    @SerializedName("GroupAlias")
    private String groupAlias;
    @SerializedName("SurfaceName")
    private String surfaceName;
    @SerializedName("SurfaceAlias")
    private String surfaceAlias;
    /**
     * The JSON key NumOfStandardSurface lands in OfStandardSurface, whose name has no Num prefix.
     * The accessors follow the field name, so code must look for getOfStandardSurface. The value
     * is a double, so fractional counts such as 0.5 are kept.
     */
    @SerializedName("NumOfStandardSurface")
    private double OfStandardSurface;
    /**
     * An int used for ordering surfaces. It is only stored here, so any sorting by it happens in
     * the caller.
     */
    @SerializedName("DisplayIndex")
    private int displayIndex;
    /**
     * Kept as the raw string from the reply, with no date parsing.
     */
    @SerializedName("CreateTime")
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public String getGroupAlias() {
        return groupAlias;
    }

    public String getGroupName() {
        return groupName;
    }

    public double getOfStandardSurface() {
        return OfStandardSurface;
    }

    public int getPkId() {
        return pkId;
    }

    public String getSurfaceAlias() {
        return surfaceAlias;
    }

    public String getSurfaceName() {
        return surfaceName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    public void setGroupAlias(String groupAlias) {
        this.groupAlias = groupAlias;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setOfStandardSurface(double ofStandardSurface) {
        this.OfStandardSurface = ofStandardSurface;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public void setSurfaceAlias(String surfaceAlias) {
        this.surfaceAlias = surfaceAlias;
    }

    public void setSurfaceName(String surfaceName) {
        this.surfaceName = surfaceName;
    }

    @Override
    public String toString() {
        return "SpraySurfaceListData{" +
                "pkId=" + pkId +
                ", groupName='" + groupName + '\'' +
                ", groupAlias='" + groupAlias + '\'' +
                ", surfaceName='" + surfaceName + '\'' +
                ", surfaceAlias='" + surfaceAlias + '\'' +
                ", OfStandardSurface=" + OfStandardSurface +
                ", displayIndex=" + displayIndex +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
