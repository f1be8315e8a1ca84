package cn.DorteMex.Activity.OrderCustomer.bean;

import cn.DorteMex.domain.BaseBean;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Reply of the return-logistics query of an after-sale application: the application's logistics info in Data.
 */
public class CustomerLogisticsWrapData extends BaseBean implements Serializable {

    @SerializedName("Data")
    private CustomerLogisticsData data;

    public CustomerLogisticsData getData() {
        return data;
    }

    public void setData(CustomerLogisticsData data) {
        this.data = data;
    }
}
