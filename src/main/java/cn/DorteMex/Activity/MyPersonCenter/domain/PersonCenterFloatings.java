/*
 * Response wrapper that extends BaseBean and holds the floating-banner payload found under the
 * "Data" key; getData returns null when that key was absent.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class PersonCenterFloatings extends BaseBean {

    @SerializedName("Data")
    private PersonCenterFloatingData data;

    public PersonCenterFloatingData getData() {
        return data;
    }

    public void setData(PersonCenterFloatingData data) {
        this.data = data;
    }
}
