package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's exchange records and the page count. The JSON keys are not given by the
 * tree; "TotalPage" is the key of the neighbouring ThirdPartyCodeListBean, the list key follows the
 * same PascalCase.
 */
public class IntegralExchangeRecordBean implements Serializable {

    @SerializedName("TotalPage")
    private int totalPage;
    @SerializedName("RecordList")
    private List<IntegralExchangeRecord> recordList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<IntegralExchangeRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<IntegralExchangeRecord> recordList) {
        this.recordList = recordList;
    }
}
