package cn.DorteMex.Activity.battery;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the car's property list sent with the gift-coupon query of the storage battery page.
 */
class GiftTypeToken extends TypeToken<List<PropertyList>> {

    GiftTypeToken(StorageBatteryActivity activity) {
        super();
    }
}
