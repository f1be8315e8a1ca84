/*
 * Response wrapper extending BaseBean; Gson maps its "Services" JSON array into a list of
 * CPServices entries.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CPServicesData extends BaseBean {

    @SerializedName("Services")
    private List<CPServices> services;

    public List<CPServices> getServices() {
        return services;
    }

    public void setServices(List<CPServices> services) {
        this.services = services;
    }
}
