/*
 * Carries one insurance entry read from JSON: an app key and value pair, a description and an
 * expiry date, all kept as strings. praseFromJson maps keys whose names differ from the fields
 * onto those fields.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class CarInsuranceBean implements ListItem {

    private String androidValue;
    /**
     * Starts as an empty string, so getDescribe is non-null on a fresh object. praseFromJson
     * replaces it with whatever reader.getString returns, so the empty default does not hold after
     * parsing.
     */
    private String describe = "";
    private String androidKey;
    private String expiredDate;// 到期时间

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getAndroidKey() {
        return androidKey;
    }

    public void setAndroidKey(String androidKey) {
        this.androidKey = androidKey;
    }

    public String getAndroidValue() {
        return androidValue;
    }

    public void setAndroidValue(String androidValue) {
        this.androidValue = androidValue;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    @Override
    public CarInsuranceBean newObject() {
        return new CarInsuranceBean();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {
        setAndroidValue(reader.getString("AndroidAppValue"));
        setAndroidKey(reader.getString("AndroidAppKey"));
        setDescribe(reader.getString("InsuranceDescribe"));
        setExpiredDate(reader.getString("InsureExpireDate"));
    }
}
