/*
 * Pairs a city name with a region identifier. An instance is either built empty and filled by
 * praseFromJson, or built directly through the two-argument constructor.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ChirldCityAreaList implements ListItem {
    /**
     * CtiyName : 北京
     * RegionID : BJ00
     */
    private String CtiyName;
    private String RegionID;

    /**
     * The no-argument constructor stays beside the two-argument one because newObject and default
     * construction rely on it; without it only the two-argument form would exist.
     */
    public ChirldCityAreaList() {
    }

    public String getCtiyName() {
        return CtiyName;
    }

    public String getRegionID() {
        return RegionID;
    }

    @Override
    public void praseFromJson(JsonHelper mJsonHelper) {
        setCtiyName(mJsonHelper.getString("CtiyName"));
        setRegionID(mJsonHelper.getString("RegionID"));
    }

    @Override
    public ChirldCityAreaList newObject() {
        return new ChirldCityAreaList();
    }

    public void setCtiyName(String CtiyName) {
        this.CtiyName = CtiyName;
    }

    public void setRegionID(String RegionID) {
        this.RegionID = RegionID;
    }
    public ChirldCityAreaList(String ctiyName, String regionID) {
        CtiyName = ctiyName;
        RegionID = regionID;
    }

}
