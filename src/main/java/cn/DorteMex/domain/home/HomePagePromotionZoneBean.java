/*
 * Top-level promotion-zone response that adds to BaseBean a Data list of HomePagePromotionZone
 * objects and a NowTime string, which is kept unparsed.
 */
package cn.DorteMex.domain.home;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePagePromotionZoneBean extends BaseBean {

    /**
     * This is null, not empty, when Data is absent from the JSON, so check it before iterating.
     */
    @SerializedName("Data")
    private List<HomePagePromotionZone> data;
    @SerializedName("NowTime")
    private String nowTime;

    public List<HomePagePromotionZone> getData() {
        return data;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setData(List<HomePagePromotionZone> data) {
        this.data = data;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

}
