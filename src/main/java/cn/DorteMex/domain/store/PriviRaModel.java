package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriviRaModel extends BaseBean {

    /**
     * Gson reads this list from the "PriviRa" key; renaming the field is harmless, but changing
     * the annotation stops the list from loading.
     */
    @SerializedName("PriviRa")
    private List<PriviRaDetailModel> carList;

    public List<PriviRaDetailModel> getCarList() {
        return carList;
    }

    public void setCarList(List<PriviRaDetailModel> carList) {
        this.carList = carList;
    }

    /**
     * Prints the list through its elements' own toString; a null list prints as "null".
     */
    @Override
    public String toString() {
        return "PriviRaModel{" +
                "carList=" + carList +
                '}';
    }

}
