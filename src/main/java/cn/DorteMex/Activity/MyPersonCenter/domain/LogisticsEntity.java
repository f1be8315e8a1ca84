package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.DorteMex.domain.BaseBean;

/**
 * Reply of the order logistics query of the personal center: the latest logistics updates of the
 * user's orders.
 */
public class LogisticsEntity extends BaseBean {

    @SerializedName("LogisticsList")
    private List<Logistics> logisticsList;

    public List<Logistics> getLogisticsList() {
        return logisticsList;
    }

    public void setLogisticsList(List<Logistics> logisticsList) {
        this.logisticsList = logisticsList;
    }
}
