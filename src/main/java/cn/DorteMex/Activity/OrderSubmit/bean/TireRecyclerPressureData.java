/*
 * Wraps a Gson-mapped list of tire pressure entries that is read from and written to the JSON key
 * "Products" instead of the field name.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.HeadRecyclerTirePressure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TireRecyclerPressureData extends BaseBean {
    @SerializedName("Products")
    private List<HeadRecyclerTirePressure> tirePressure;

    public List<HeadRecyclerTirePressure> getTirePressure() {
        return tirePressure;
    }

    public void setTirePressure(List<HeadRecyclerTirePressure> tirePressure) {
        this.tirePressure = tirePressure;
    }

    /**
     * Relies on the list's own toString, which prints each element's toString; a null list prints
     * as "tirePressure=null".
     */
    @Override
    public String toString() {
        return "TireRecyclerPressureData{" +
                "tirePressure=" + tirePressure +
                '}';
    }
}
