/*
 * Pairs a car ID string with a last-close time stored as a long, both read from the carID and
 * lastCloseTime JSON keys. toString prints the two values in a compact brace form.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 首页强提醒
 */

public class HomeRemindBeen implements ListItem {

    private String carID;
    /**
     * Read with getLong, so values beyond the int range fit without truncation.
     */
    private long lastCloseTime;

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public long getLastCloseTime() {
        return lastCloseTime;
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

    @Override
    public HomeRemindBeen newObject() {
        return new HomeRemindBeen();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setCarID(parser.getString("carID"));
        setLastCloseTime(parser.getLong("lastCloseTime"));
    }
}
