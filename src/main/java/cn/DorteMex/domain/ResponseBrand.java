/*
 * Serializable pair of Brand lists, the full list and a hot list. Each list has its own getter and
 * setter and stays null until set.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class ResponseBrand implements Serializable {
    private List<Brand> brands;
    private List<Brand> hotBrands;

    public List<Brand> getBrands() {
        return brands;
    }

    public List<Brand> getHotBrands() {
        return hotBrands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public void setHotBrands(List<Brand> hotBrands) {
        this.hotBrands = hotBrands;
    }
}
