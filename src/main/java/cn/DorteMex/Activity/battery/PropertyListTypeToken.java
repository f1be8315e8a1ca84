package cn.DorteMex.Activity.battery;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the car's property list sent with the coupon query of the old battery page.
 */
class PropertyListTypeToken extends TypeToken<List<PropertyList>> {

    PropertyListTypeToken(StorageBatteryOldFragment fragment) {
        super();
    }
}
