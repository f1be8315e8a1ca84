/*
 * Carries a paired region and plate selection as a mutable bean extending BaseBean. Each side has
 * a list position, an id, display content and a value, and the region side also has year and month
 * strings. Every field has a plain getter and setter, and toString prints all ten fields.
 */
package cn.DorteMex.widget.advanceTime.bean;

import cn.DorteMex.domain.BaseBean;

public class AdvanceData extends BaseBean {
    /**
     * The int fields default to 0 until set, so a stored 0 cannot be told apart from a field that
     * was never set.
     */
    private  int regionPosition;
    private  int platePosition;
    private  int regionId;
    private  int plateId;
    /**
     * The String fields default to null, and nothing here replaces null with an empty string.
     */
    private  String regionMonth;
    private  String regionYear;
    private  String regionContent;
    private  String plateContent;
    private  String regionValue;
    private  String plateValue;

    public String getPlateContent() {
        return plateContent;
    }

    public int getPlateId() {
        return plateId;
    }

    public int getPlatePosition() {
        return platePosition;
    }

    public String getPlateValue() {
        return plateValue;
    }

    public String getRegionContent() {
        return regionContent;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionMonth() {
        return regionMonth;
    }

    public int getRegionPosition() {
        return regionPosition;
    }

    public String getRegionValue() {
        return regionValue;
    }

    public String getRegionYear() {
        return regionYear;
    }

    /**
     * The setters store values exactly as given, with no null, range or consistency check between
     * the region and plate fields.
     */
    public void setPlateContent(String plateContent) {
        this.plateContent = plateContent;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    public void setPlatePosition(int platePosition) {
        this.platePosition = platePosition;
    }

    public void setPlateValue(String plateValue) {
        this.plateValue = plateValue;
    }

    public void setRegionContent(String regionContent) {
        this.regionContent = regionContent;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRegionMonth(String regionMonth) {
        this.regionMonth = regionMonth;
    }

    public void setRegionPosition(int regionPosition) {
        this.regionPosition = regionPosition;
    }

    public void setRegionValue(String regionValue) {
        this.regionValue = regionValue;
    }

    public void setRegionYear(String regionYear) {
        this.regionYear = regionYear;
    }

    /**
     * Prints the fields in declaration order and quotes the strings. A fresh instance gives
     * AdvanceData{regionPosition=0, platePosition=0, regionId=0, plateId=0, regionMonth='null',
     * ...} with 'null' for every string.
     */
    @Override
    public String toString() {
        return "AdvanceData{" +
                "regionPosition=" + regionPosition +
                ", platePosition=" + platePosition +
                ", regionId=" + regionId +
                ", plateId=" + plateId +
                ", regionMonth='" + regionMonth + '\'' +
                ", regionYear='" + regionYear + '\'' +
                ", regionContent='" + regionContent + '\'' +
                ", plateContent='" + plateContent + '\'' +
                ", regionValue='" + regionValue + '\'' +
                ", plateValue='" + plateValue + '\'' +
                '}';
    }
}
