/*
 * Serializable Gson model whose ModuleList array maps to a list of PersonCenterModule through the
 * SerializedName annotation.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PersonPageInfo implements Serializable {
    @SerializedName("ModuleList")
    private List<PersonCenterModule> configs;

    public List<PersonCenterModule> getConfigs() {
        return configs;
    }

    public void setConfigs(List<PersonCenterModule> configs) {
        this.configs = configs;
    }
}
