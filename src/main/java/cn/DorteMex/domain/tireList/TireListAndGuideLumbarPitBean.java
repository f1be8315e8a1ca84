/*
 * Groups four nested beans, each read and written on its own: a LumbarPitBean, a ListFilterBean, a
 * TireQuestionnaireBean and a TireListBanner. None has a SerializedName, so each binds under its
 * field name.
 */
package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;

import java.io.Serializable;

public class TireListAndGuideLumbarPitBean implements Serializable {

    private LumbarPitBean commonPit;
    private ListFilterBean filterItem;
    private TireQuestionnaireBean satisfyQuestionnaire;
    private TireListBanner tireListBanner;

    /**
     * Null when commonPit is absent; the other three getters behave the same way, so check each
     * before use.
     */
    public LumbarPitBean getCommonPit() {
        return commonPit;
    }

    public ListFilterBean getFilterItem() {
        return filterItem;
    }

    public TireQuestionnaireBean getSatisfyQuestionnaire() {
        return satisfyQuestionnaire;
    }

    public TireListBanner getTireListBanner() {
        return tireListBanner;
    }

    public void setCommonPit(LumbarPitBean commonPit) {
        this.commonPit = commonPit;
    }

    public void setFilterItem(ListFilterBean filterItem) {
        this.filterItem = filterItem;
    }

    public void setSatisfyQuestionnaire(TireQuestionnaireBean satisfyQuestionnaire) {
        this.satisfyQuestionnaire = satisfyQuestionnaire;
    }

    public void setTireListBanner(TireListBanner tireListBanner) {
        this.tireListBanner = tireListBanner;
    }
}
