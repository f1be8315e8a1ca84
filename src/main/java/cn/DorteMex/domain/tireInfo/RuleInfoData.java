/*
 * Extends BaseBean with a list of RuleInfoBean that Gson fills from the JSON array under the key
 * RuleInfo.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RuleInfoData extends BaseBean {

    @SerializedName("RuleInfo")
    private List<RuleInfoBean> ruleInfoList;

    public List<RuleInfoBean> getRuleInfoList() {
        return ruleInfoList;
    }

    public void setRuleInfoList(List<RuleInfoBean> ruleInfoList) {
        this.ruleInfoList = ruleInfoList;
    }

}
