/*
 * Gson model for a response whose "MemberPageInfo" object maps onto a PersonPageInfo through the
 * SerializedName annotation.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class PersonCenterConfigs extends BaseBean{
    @SerializedName("MemberPageInfo")
    private PersonPageInfo pageInfo;

    public PersonPageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PersonPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
