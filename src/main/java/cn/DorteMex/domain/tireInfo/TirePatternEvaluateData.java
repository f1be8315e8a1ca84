/*
 * Wraps the list of tire pattern evaluations received under the "Data" key, with a toString that
 * prints the list.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TirePatternEvaluateData extends BaseBean {

    /**
     * Only the capitalised "Data" key is mapped, so a response that uses "data" leaves the list
     * null.
     */
    @SerializedName("Data")
    private List<TirePatternEvaluatBean> tirePatternEvaluatBean;

    public List<TirePatternEvaluatBean> getTirePatternEvaluatBean() {
        return tirePatternEvaluatBean;
    }

    public void setTirePatternEvaluatBean(List<TirePatternEvaluatBean> tirePatternEvaluatBean) {
        this.tirePatternEvaluatBean = tirePatternEvaluatBean;
    }

    @Override
    public String toString() {
        return "TirePatternEvaluateData{" +
                "tirePatternEvaluatBean=" + tirePatternEvaluatBean +
                '}';
    }
}
