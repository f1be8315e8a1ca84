package cn.DorteMex.domain.store;

import java.io.Serializable;
import java.util.List;

/**
 * Shop profile block of ShopInfoData: service items, survey text and broadcast text.
 */
public class ShopInfoBean implements Serializable {

    private List<ServiceItem> serviceItemList;
    private String survey;
    private String broadcast;

    public List<ServiceItem> getServiceItemList() {
        return serviceItemList;
    }

    public void setServiceItemList(List<ServiceItem> serviceItemList) {
        this.serviceItemList = serviceItemList;
    }

    public String getSurvey() {
        return survey;
    }

    public void setSurvey(String survey) {
        this.survey = survey;
    }

    public String getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(String broadcast) {
        this.broadcast = broadcast;
    }
}
