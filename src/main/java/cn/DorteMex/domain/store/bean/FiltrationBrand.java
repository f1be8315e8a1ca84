package cn.DorteMex.domain.store.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Brand choices of the store-list filter: oil brands and tire brands.
 */
public class FiltrationBrand implements Serializable {

    private List<String> oilBrandList;
    private List<String> tireBrandList;
    private List<String> timeliness;

    public List<String> getOilBrandList() {
        return oilBrandList;
    }

    public void setOilBrandList(List<String> oilBrandList) {
        this.oilBrandList = oilBrandList;
    }

    public List<String> getTireBrandList() {
        return tireBrandList;
    }

    public void setTireBrandList(List<String> tireBrandList) {
        this.tireBrandList = tireBrandList;
    }

    public List<String> getTimeliness() {
        return timeliness;
    }

    public void setTimeliness(List<String> timeliness) {
        this.timeliness = timeliness;
    }
}
