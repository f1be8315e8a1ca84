package cn.DorteMex.Activity.OrderCustomer.bean;

import com.google.gson.annotations.SerializedName;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.saleService.AfterSaleCategoryData;

/**
 * Reply of the after-sale category query of an order: the categories the order offers in Data.
 */
public class CustomerAfterSaleCategoryWrapData extends BaseBean {

    @SerializedName("Data")
    private AfterSaleCategoryData data;

    public AfterSaleCategoryData getData() {
        return data;
    }

    public void setData(AfterSaleCategoryData data) {
        this.data = data;
    }
}
