/*
 * Bundles a type, a time string, a skin id and an AreaInfo, all set through the one constructor.
 * Because a constructor is declared, Java adds no no-argument one, so every direct creation must
 * supply all four values.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePageSkinReq implements Serializable{

    public HomePageSkinReq(int type, String time, int skinId, AreaInfo areaInfo) {
        this.type = type;
        this.time = time;
        this.skinId = skinId;
        this.areaInfo = areaInfo;
    }

    private int type;
    private String time;
    private int skinId;
    /**
     * Only this field is annotated: under Gson's default naming it is written as AreaInfo, while
     * the other three keep their lowercase field names.
     */
    @SerializedName("AreaInfo")
    private AreaInfo areaInfo;

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    public int getSkinId() {
        return skinId;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setAreaInfo(AreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
