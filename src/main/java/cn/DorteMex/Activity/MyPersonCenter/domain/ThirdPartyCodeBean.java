/*
 * Response wrapper that extends BaseBean and maps the Data key to a single ThirdPartyCode, which
 * stays null if the key is absent.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyCodeBean extends BaseBean {


    @SerializedName("Data")
    private ThirdPartyCode thirdPartyCode;

    public ThirdPartyCode getThirdPartyCode() {
        return thirdPartyCode;
    }

    public void setThirdPartyCode(ThirdPartyCode thirdPartyCode) {
        this.thirdPartyCode = thirdPartyCode;
    }
}
