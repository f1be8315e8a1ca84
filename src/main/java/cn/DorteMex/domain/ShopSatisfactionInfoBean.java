/*
 * Pairs a label name with a list of ShopSatisfactionFieldModels entries. The setter keeps the
 * given list reference, so the getter returns that same list, or null if none was set.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

public class ShopSatisfactionInfoBean implements Serializable {
    private String labelName;
    private List<ShopSatisfactionFieldModels> satisfactionFieldModels;

    public String getLabelName() {
        return labelName;
    }

    public List<ShopSatisfactionFieldModels> getSatisfactionFieldModels() {
        return satisfactionFieldModels;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setSatisfactionFieldModels(List<ShopSatisfactionFieldModels> satisfactionFieldModels) {
        this.satisfactionFieldModels = satisfactionFieldModels;
    }

}
