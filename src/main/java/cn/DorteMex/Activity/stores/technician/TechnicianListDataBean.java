/*
 * Carries one page of a shop's technicians together with the total count across all pages, which
 * the list screen's pager compares against.
 */
package cn.DorteMex.Activity.stores.technician;

import cn.DorteMex.domain.store.StoreTechnician;

import java.io.Serializable;
import java.util.List;

public class TechnicianListDataBean implements Serializable {

    /**
     * getShopTechs and setShopTechs read and write this field despite the different name.
     */
    private List<StoreTechnician> shopTechList;
    private int totalCount;

    public List<StoreTechnician> getShopTechs() {
        return shopTechList;
    }

    public int getTotalCount() {
        return totalCount;
    }


    public void setShopTechs(List<StoreTechnician> shopTechs) {
        this.shopTechList = shopTechs;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
