package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 积分明细列表: the user's points records of one page. "IntegralRecordList" is the key the tree's
 * record list fragment reads.
 */
public class IntegralRecordBean extends BaseBean {

    @SerializedName("IntegralRecordList")
    private List<IntegralRecord> recordList;

    public List<IntegralRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<IntegralRecord> recordList) {
        this.recordList = recordList;
    }
}
