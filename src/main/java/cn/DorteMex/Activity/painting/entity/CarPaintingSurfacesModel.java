/*
 * Holds one paintable car surface for the painting flow: its group, alias, display name, ordering
 * and ids as read from JSON, plus UI state. Gson fills the annotated fields from either of two key
 * spellings, and the constructor lets code build a surface from just its group alias, surface
 * alias and name. The checked flag and drawable id are not part of the JSON shape shown; screens
 * set them to track selection and which image to draw. The class is Serializable, so instances can
 * be passed in an Intent or Bundle.
 */
package cn.DorteMex.Activity.painting.entity;

import androidx.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarPaintingSurfacesModel implements Serializable {

    /**
     * Gson reads "GroupAlias" or "groupAlias" from JSON and writes "GroupAlias"; if both keys
     * appear, the later one in the input wins.
     */
    @SerializedName(value = "GroupAlias", alternate = "groupAlias")
    private String GroupAlias;

    /**
     * No annotation, so under Gson's default naming the JSON key must be exactly "GroupName".
     */
    private String GroupName;

    @SerializedName(value = "SurfaceAlias", alternate = "surfaceAlias")
    private String SurfaceAlias;

    @SerializedName(value = "SurfaceName", alternate = "surfaceName")
    private String SurfaceName;

    private String CreateTime;

    private int DisplayIndex;

    private int PKID;

    /**
     * Number of standard surfaces this surface counts as; a double, so it can hold fractions.
     */
    private double numOfStandardSurface;

    /**
     * Selection state kept on the model so that it survives list rebinds.
     */
    private boolean isChecked = false; // 是否被选中

    /**
     * Lint checks that values set from annotated call sites are drawable ids; 0 means no image was
     * assigned.
     */
    @DrawableRes
    private int paintingImg;

    /**
     * Only the three alias and name fields are set; the others keep Java defaults (null strings, 0
     * ints, 0.0, false) until setters or Gson fill them.
     */
    public CarPaintingSurfacesModel(String groupAlias, String surfaceAlias, String surfaceName) {
        this.GroupAlias = groupAlias;
        this.SurfaceAlias = surfaceAlias;
        this.SurfaceName = surfaceName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDisplayIndex() {
        return DisplayIndex;
    }

    public String getGroupAlias() {
        return GroupAlias;
    }

    public String getGroupName() {
        return GroupName;
    }

    public double getNumOfStandardSurface() {
        return numOfStandardSurface;
    }

    public int getPKID() {
        return PKID;
    }

    public int getPaintingImg() {
        return paintingImg;
    }

    public String getSurfaceAlias() {
        return SurfaceAlias;
    }

    public String getSurfaceName() {
        return SurfaceName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setDisplayIndex(int displayIndex) {
        DisplayIndex = displayIndex;
    }

    public void setGroupAlias(String groupAlias) {
        GroupAlias = groupAlias;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setNumOfStandardSurface(double numOfStandardSurface) {
        this.numOfStandardSurface = numOfStandardSurface;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public void setPaintingImg(int paintingImg) {
        this.paintingImg = paintingImg;
    }

    public void setSurfaceAlias(String surfaceAlias) {
        SurfaceAlias = surfaceAlias;
    }

    public void setSurfaceName(String surfaceName) {
        SurfaceName = surfaceName;
    }

}
