/*
 * Adds to BaseBean a list of ActivityConfiguration entries that Gson reads from the "banner" key.
 * The list is null when that key is absent.
 */
package cn.DorteMex.domain;

import cn.DorteMex.Activity.MyPersonCenter.domain.ActivityConfiguration;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityConfigurationData extends BaseBean {

    @SerializedName("banner")
    private List<ActivityConfiguration> banner;

    public List<ActivityConfiguration> getBanner() {
        return banner;
    }

    public void setBanner(List<ActivityConfiguration> banner) {
        this.banner = banner;
    }
}
