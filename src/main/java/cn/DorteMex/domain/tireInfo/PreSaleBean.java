package cn.DorteMex.domain.tireInfo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 轮胎预售说明：文案与跳转路由
 */
public class PreSaleBean implements Serializable {

    @SerializedName("Description")
    private String description;
    @SerializedName("Route")
    private String route;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
