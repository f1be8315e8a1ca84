/*
 * A data holder for a titled group of home-page floors, built either from JSON or directly by the
 * constructors. praseFromJson reads the header fields and parses the group's floors from the Item
 * array into AdvertiseFloor objects. The typed constructors set only the style and the header
 * title. newObject supplies blank instances so that lists of these groups can be parsed.
 */
package cn.DorteMex.Activity.MyHome.homeModel.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class AdvertiseFloorB implements ListItem {

    private String Title1;
    private String Title2;
    private String FloorName;
    private int Floorindex;
    /**
     * Style code that both typed constructors take as their type argument.
     */
    private int ShowIndex;
    private int ShowStyles;
    private String cpshowtypes;
    private String cpshowbanners;
    /**
     * Filled from the JSON key Item, not from a key of this name.
     */
    private List<AdvertiseFloor> advertiseFloors;

    public String getTitle1() {
        return Title1;
    }

    public void setTitle1(String Title1) {
        this.Title1 = Title1;
    }

    public String getTitle2() {
        return Title2;
    }

    public void setTitle2(String Title2) {
        this.Title2 = Title2;
    }

    public String getFloorName() {
        return FloorName;
    }

    public void setFloorName(String FloorName) {
        this.FloorName = FloorName;
    }

    public int getFloorindex() {
        return Floorindex;
    }

    public void setFloorindex(int Floorindex) {
        this.Floorindex = Floorindex;
    }

    public int getShowIndex() {
        return ShowIndex;
    }

    public void setShowIndex(int ShowIndex) {
        this.ShowIndex = ShowIndex;
    }

    public int getShowStyles() {
        return ShowStyles;
    }

    public void setShowStyles(int ShowStyles) {
        this.ShowStyles = ShowStyles;
    }

    public String getCpshowtypes() {
        return cpshowtypes;
    }

    public void setCpshowtypes(String cpshowtypes) {
        this.cpshowtypes = cpshowtypes;
    }

    public String getCpshowbanners() {
        return cpshowbanners;
    }

    public void setCpshowbanners(String cpshowbanners) {
        this.cpshowbanners = cpshowbanners;
    }

    public List<AdvertiseFloor> getAdvertiseFloors() {
        return advertiseFloors;
    }

    public void setAdvertiseFloors(List<AdvertiseFloor> advertiseFloors) {
        this.advertiseFloors = advertiseFloors;
    }

    /**
     * Sets only ShowStyles and Title1; the floor list stays null until setAdvertiseFloors or
     * parsing fills it.
     */
    public AdvertiseFloorB(int type, String headerTitle) {
        this.Title1 = headerTitle;
        this.ShowStyles = type;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public AdvertiseFloorB(int type, String headerTitle, List<AdvertiseFloor> floors) {
        this.Title1 = headerTitle;
        this.ShowStyles = type;
        this.advertiseFloors = floors;
    }

    /**
     * Needed by newObject, which makes the empty instance that praseFromJson fills.
     */
    public AdvertiseFloorB() {

    }

    @Override
    public AdvertiseFloorB newObject() {
        return new AdvertiseFloorB();
    }

    /**
     * Prints advertiseFloors as null when the list is unset, as after the
     * one-argument-pair constructor.
     */
    @Override
    public String toString() {
        return "{" +
                "Title1='" + Title1 + '\'' +
                ", Title2='" + Title2 + '\'' +
                ", FloorName='" + FloorName + '\'' +
                ", Floorindex=" + Floorindex +
                ", ShowIndex=" + ShowIndex +
                ", ShowStyles=" + ShowStyles +
                ", cpshowtypes='" + cpshowtypes + '\'' +
                ", cpshowbanners='" + cpshowbanners + '\'' +
                ", advertiseFloors=" + advertiseFloors +
                '}';
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        // Each setter stores the raw value returned by JsonHelper, with no checks or defaults
        // here.
        setTitle1(reader.getString("Title1"));
        setTitle2(reader.getString("Title2"));
        setFloorName(reader.getString("FloorName"));
        setFloorindex(reader.getInt("Floorindex"));
        setShowIndex(reader.getInt("ShowIndex"));
        setShowStyles(reader.getInt("ShowStyles"));
        // These two keys start in lower case, unlike the others.
        setCpshowtypes(reader.getString("cpshowtypes"));
        setCpshowbanners(reader.getString("cpshowbanners"));
        // getList is given an AdvertiseFloor prototype as the element type.
        setAdvertiseFloors(reader.getList("Item", new AdvertiseFloor()));
    }
}
