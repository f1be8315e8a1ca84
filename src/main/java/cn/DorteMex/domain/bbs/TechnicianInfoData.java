/*
 * Gson model for a forum response whose "data" object is read into a BBSPersonalInfo; everything
 * else comes from the BaseBBSBean parent.
 */
package cn.DorteMex.domain.bbs;

import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.domain.BaseBBSBean;

import com.google.gson.annotations.SerializedName;

public class TechnicianInfoData extends BaseBBSBean {
    @SerializedName("data")
    private BBSPersonalInfo technicianInfo;

    public BBSPersonalInfo getTechnicianInfo() {
        return technicianInfo;
    }

    public void setTechnicianInfo(BBSPersonalInfo technicianInfo) {
        this.technicianInfo = technicianInfo;
    }

    @Override
    public String toString() {
        // Prints only the nested info, not the inherited parent fields.
        return "TechnicianInfoData{" +
                "technicianInfo=" + technicianInfo +
                '}';
    }
}
