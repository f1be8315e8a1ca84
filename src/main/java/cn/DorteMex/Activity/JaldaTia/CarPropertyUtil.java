package cn.DorteMex.Activity.JaldaTia;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;

/**
 * 车辆属性转换：把车辆保存的属性 JSON（PropertyList 列表）转成请求里用的属性列表
 */
public class CarPropertyUtil {

    /**
     * The car's properties parsed from its property-list JSON; an empty list when the car has none
     * or the JSON cannot be read, so requests always carry the field.
     */
    public static List<PropertyList> convertProperties(String propertyListJson) {
        List<PropertyList> properties = CarInfoUtil.parsePropertyList(propertyListJson);
        return properties == null ? new ArrayList<PropertyList>() : properties;
    }
}
