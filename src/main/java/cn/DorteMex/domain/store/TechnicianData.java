/*
 * Gson model of a shop's employee list together with the count the response reports for it.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TechnicianData extends BaseBean {
    /**
     * Read from its own key and never derived from the list, so it can differ from
     * technicianList.size(); it stays 0 if the key is missing.
     */
    @SerializedName("ShopEmployeeCount")
    private int count;
    @SerializedName("ShopEmployee")
    private List<StoreTechnician> technicianList;

    public int getCount() {
        return count;
    }

    public List<StoreTechnician> getTechnicianList() {
        return technicianList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTechnicianList(List<StoreTechnician> technicianList) {
        this.technicianList = technicianList;
    }

    @Override
    public String toString() {
        return "TechnicianData{" +
                "count=" + count +
                ", technicianList=" + technicianList +
                '}';
    }
}
