/*
 * Gson response bean that adds to BaseBean a list of EvaluationBean entries, read from the JSON
 * key "Statistics".
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvaluationData extends BaseBean {
    /**
     * The JSON key drives the mapping, not the field name; if the key is absent, the list stays
     * null.
     */
    @SerializedName("Statistics")
    private List<EvaluationBean> evaluationList;

    public List<EvaluationBean> getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(List<EvaluationBean> evaluationList) {
        this.evaluationList = evaluationList;
    }

    @Override
    public String toString() {
        return "EvaluationData{" +
                "evaluationList=" + evaluationList +
                '}';
    }
}
