/*
 * Holds one home page configuration: id, name, enabled flag and its nested module configs. It
 * plugs into the ListItem contract, where newObject supplies a blank instance and praseFromJson
 * copies each JSON key into it through the setters.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * 广告实体类
 */

public class AdvertiseData implements ListItem {

    private int Id;
    private String HomePageName;
    /**
     * The enabled state is an int flag rather than a boolean, so callers compare it to a number.
     */
    private int IsEnabled;

    private List<HomePageModuleConfigModelsBean> HomePageModuleConfigModels;

    @Override
    public AdvertiseData newObject() {
        return new AdvertiseData();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {

        setId(parser.getInt("Id"));
        setHomePageName(parser.getString("HomePageName"));
        setIsEnabled(parser.getInt("IsEnabled"));

        // The nested array is read with a blank HomePageModuleConfigModelsBean as its item type,
        // the same pattern AdvertiseFloorB uses for its AdvertiseFloor list.
        setHomePageModuleConfigModels(parser.getList("HomePageModuleConfigModels", new HomePageModuleConfigModelsBean()));

    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getHomePageName() {
        return HomePageName;
    }

    public void setHomePageName(String HomePageName) {
        this.HomePageName = HomePageName;
    }

    public int getIsEnabled() {
        return IsEnabled;
    }

    public void setIsEnabled(int IsEnabled) {
        this.IsEnabled = IsEnabled;
    }

    public List<HomePageModuleConfigModelsBean> getHomePageModuleConfigModels() {
        return HomePageModuleConfigModels;
    }

    public void setHomePageModuleConfigModels(List<HomePageModuleConfigModelsBean> HomePageModuleConfigModels) {
        this.HomePageModuleConfigModels = HomePageModuleConfigModels;
    }

}
