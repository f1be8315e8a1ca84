/*
 * Records a car identifier together with a last close time, both parsed from a JSON object through
 * the ListItem contract. newObject supplies a fresh empty instance, and praseFromJson fills it in.
 */
package cn.DorteMex.Activity.home.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class HomeRemindBeen implements ListItem {
    private String carID;
    private long lastCloseTime;

    public String getCarID() {
        return carID;
    }

    public long getLastCloseTime() {
        return lastCloseTime;
    }

    @Override
    public void praseFromJson(JsonUtil content) {
        setCarID(content.getString("carID"));
        // Keys here are lower camel case, unlike most entities in this package, so a renamed
        // server key would silently leave the default.
        setLastCloseTime(content.getLong("lastCloseTime"));
    }

    @Override
    public HomeRemindBeen newObject() {
        return new HomeRemindBeen();
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public void setLastCloseTime(long lastCloseTime) {
        this.lastCloseTime = lastCloseTime;
    }

    @Override
    public String toString() {
        return "{" +
                "carID='" + carID + '\'' +
                ", lastCloseTime=" + lastCloseTime +
                '}';
    }
}
