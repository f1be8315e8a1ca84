package cn.DorteMex.domain.store.bean;

import java.io.Serializable;

/**
 * One district of the store-list area filter: its name, city id and the number of stores in it (shown as text).
 */
public class StoreListAreaBean implements Serializable {

    private String region;
    private String count;
    private String cityId;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
