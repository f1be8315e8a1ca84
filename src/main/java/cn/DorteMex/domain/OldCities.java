/*
 * Holds one city record that can be filled from JSON through the ListItem contract, built directly
 * by the newCities factory, or stored by the afinal SQLite layer keyed on CityId. A city can also
 * carry a list of child OldCities in mtags, which the database layer skips and which is set only
 * through its setter.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Transient;

@Deprecated
public class OldCities implements ListItem {
    /**
     * 城市名
     */
    private String Region;
    /**
     * Count is read from the JSON key "Count" and stays 0 when a city is built by newCities;
     * toString leaves it out.
     */
    private int Count;
    /**
     * 地区
     */
    private String Belong;
    /**
     * 拼音
     */
    private String PinYin;
    /**
     * 城市id
     */
    @Id
    private int CityId;
    /**
     * 省id
     */
    private int ProvinceId;

    public void setMtags(List<OldCities> mtags) {
        this.mtags = mtags;
    }

    @Transient
    private List<OldCities> mtags;

    public List<OldCities> getMtags() {
        return mtags;
    }

    /**
     * 新建一个Cities
     */
    public static OldCities newCities(String cityName, int cityId) {
        // Only name and id are set, so Count, Belong, PinYin and ProvinceId keep 0 or null; for
        // example, newCities("X", 5) prints as Cities{Region='X', CityId=5}.
        OldCities cities = new OldCities();
        cities.setRegion(cityName);
        cities.setCityId(cityId);
        return cities;
    }

    @Override
    public OldCities newObject() {
        // Returns an empty instance that is filled afterwards, for example by praseFromJson.
        return new OldCities();
    }

    @Override
    public void praseFromJson(cn.dortemex.baseutility.util.JsonHelper reader) {
        // Each value is read by the key that matches its field name; CityId and ProvinceId come
        // through getInt.
        setRegion(reader.getString("Region"));
        setCount(reader.getInt("Count"));
        setBelong(reader.getString("Belong"));
        setPinYin(reader.getString("PinYin"));
        setRegion(reader.getString("Region"));
        setCityId(reader.getInt("CityId"));
        setProvinceId(reader.getInt("ProvinceId"));
    }

    public void setRegion(String region) {
        Region = region;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setBelong(String belong) {
        Belong = belong;
    }

    public void setPinYin(String pinYin) {
        PinYin = pinYin;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setProvinceId(int provinceId) {
        ProvinceId = provinceId;
    }

    public String getRegion() {
        return Region;
    }

    public int getCount() {
        return Count;
    }

    public String getBelong() {
        return Belong;
    }

    public String getPinYin() {
        return PinYin;
    }

    public int getCityId() {
        return CityId;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    @Override
    public String toString() {
        // Only Region and CityId are printed, and a trailing newline is added so that a list of
        // cities prints one per line.
        return "Cities{" +
                "Region='" + Region + '\'' +
                ", CityId=" + CityId +
                '}' + "\n";
    }

}
