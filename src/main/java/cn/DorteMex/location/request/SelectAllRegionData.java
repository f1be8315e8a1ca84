package cn.DorteMex.location.request;

import java.io.Serializable;
import java.util.List;

/**
 * One region of the full region list (province, city or district) with its id, name and the regions
 * below it.
 */
public class SelectAllRegionData implements Serializable {

    private int id;
    private String name;
    private List<SelectAllRegionData> regions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SelectAllRegionData> getRegions() {
        return regions;
    }

    public void setRegions(List<SelectAllRegionData> regions) {
        this.regions = regions;
    }
}
