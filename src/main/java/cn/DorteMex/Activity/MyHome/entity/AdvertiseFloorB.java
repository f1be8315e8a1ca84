/*
 * Groups a titled block of AdvertiseFloor items with its name, index, show index, display style
 * and two lowercase-keyed display strings. Instances come from one of three constructors or from
 * the ListItem path, where newObject uses the empty constructor and praseFromJson fills every
 * field, taking the floor list from the JSON key "Item". toString prints all fields, including
 * each nested floor's own toString.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * 楼层的广告实体类
 *
 */
public class AdvertiseFloorB implements ListItem {
    private String Title1;
    private String Title2;
    private String FloorName;
    private int Floorindex;
    private int ShowIndex;
    private int ShowStyles;
    private String cpshowtypes;
    private String cpshowbanners;

    private List<AdvertiseFloor> advertiseFloors;

    /**
     * Sets only the style, first title and floor list; every other field keeps its Java default
     * (null or 0).
     */
    public AdvertiseFloorB(int showStyles, String title1, List<AdvertiseFloor> advertiseFloors) {
        Title1 = title1;
        ShowStyles = showStyles;
        this.advertiseFloors = advertiseFloors;
    }

    /**
     * Leaves advertiseFloors null, so callers that iterate getAdvertiseFloors must check for null
     * or set a list afterwards.
     */
    public AdvertiseFloorB(int showStyles, String Title1) {
        ShowStyles = showStyles;
        this.Title1 = Title1;
    }

    /**
     * Needed by newObject, which builds a blank instance for praseFromJson to fill.
     */
    public AdvertiseFloorB() {
    }

    public String getTitle1() {
        return Title1;
    }

    public void setTitle1(String title1) {
        Title1 = title1;
    }

    public String getTitle2() {
        return Title2;
    }

    public void setTitle2(String title2) {
        Title2 = title2;
    }

    public String getFloorName() {
        return FloorName;
    }

    public void setFloorName(String floorName) {
        FloorName = floorName;
    }

    public int getFloorindex() {
        return Floorindex;
    }

    public void setFloorindex(int floorindex) {
        Floorindex = floorindex;
    }

    public int getShowIndex() {
        return ShowIndex;
    }

    public void setShowIndex(int showIndex) {
        ShowIndex = showIndex;
    }

    public int getShowStyles() {
        return ShowStyles;
    }

    public void setShowStyles(int showStyles) {
        ShowStyles = showStyles;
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

    @Override
    public AdvertiseFloorB newObject() {
        return new AdvertiseFloorB();
    }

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
    public void praseFromJson(JsonHelper parser) {
        setTitle1(parser.getString("Title1"));
        setTitle2(parser.getString("Title2"));
        setFloorName(parser.getString("FloorName"));
        setFloorindex(parser.getInt("Floorindex"));
        setShowIndex(parser.getInt("ShowIndex"));
        setShowStyles(parser.getInt("ShowStyles"));
        setCpshowtypes(parser.getString("cpshowtypes"));
        setCpshowbanners(parser.getString("cpshowbanners"));
        setAdvertiseFloors(parser.getList("Item",new AdvertiseFloor()));
    }
}
