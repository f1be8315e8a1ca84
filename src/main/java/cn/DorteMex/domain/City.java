package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 城市列表中的一个城市（省份分组下 "citys" 的一项）
 */
public class City implements ListItem<City> {

    private String city_name;

    @Override
    public City newObject() {
        return new City();
    }

    @Override
    public void praseFromJson(JsonHelper json) {
        // Key not in the tree: read under the field's own name.
        setCity_name(json.getString("city_name"));
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
