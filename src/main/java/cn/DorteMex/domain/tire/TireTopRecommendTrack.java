/*
 * Serializable pair of plain strings, pid and ruleId, each null until its setter runs; nothing
 * links or checks the two.
 */
package cn.DorteMex.domain.tire;

import java.io.Serializable;

/**
 * 首次加载时，前置请求置顶型号的埋点需要传的字段
 */

public class TireTopRecommendTrack implements Serializable {

    private String pid;
    private String ruleId;

    public String getPid() {
        return pid;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }
}
