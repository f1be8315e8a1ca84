package cn.DorteMex.Activity.OrderCustomer.bean;

import cn.DorteMex.domain.BaseBean;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of the express-company query for a return: the companies the user can pick, in Data.
 */
public class CustomerCompanyWrapData extends BaseBean implements Serializable {

    @SerializedName("Data")
    private List<CustomerCompanyData> companyData;

    public List<CustomerCompanyData> getCompanyData() {
        return companyData;
    }

    public void setCompanyData(List<CustomerCompanyData> companyData) {
        this.companyData = companyData;
    }
}
