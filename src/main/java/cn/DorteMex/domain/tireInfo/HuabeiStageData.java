/*
 * Reads the JSON object under the data key into a map from string keys to HuabeiStageBean entries,
 * on top of BaseHbBean.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseHbBean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class HuabeiStageData extends BaseHbBean {

    /**
     * Declared as HashMap, so iteration order and toString order are unspecified. The field is
     * null when the data key is missing.
     */
    @SerializedName("data")
    private HashMap<String, HuabeiStageBean> stages;


    public HashMap<String, HuabeiStageBean> getStages() {
        return stages;
    }

    public void setStages(HashMap<String, HuabeiStageBean> stages) {
        this.stages = stages;
    }

    @Override
    public String toString() {
        return "HuabeiStageData{" +
                "stages=" + stages +
                '}';
    }
}
