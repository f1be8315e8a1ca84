/*
 * Plain mutable holder one level above PeltaVikDetailData. It has no constructor, so all three
 * fields start null until their setters run.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Title, description and a list of PeltaVikDetailData groups, all returned as stored.
 */
public class PeltaVikInfoData implements Serializable {
    private String description;
    /**
     * Each element carries its own default flag, and nothing here chooses a default among them.
     */
    private List<PeltaVikDetailData> optionalPeltaVikDetailList;
    private String title;

    public String getDescription() {
        return description;
    }

    public List<PeltaVikDetailData> getOptionalPeltaVikDetailList() {
        return optionalPeltaVikDetailList;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOptionalPeltaVikDetailList(
        List<PeltaVikDetailData> optionalPeltaVikDetailList) {
        this.optionalPeltaVikDetailList = optionalPeltaVikDetailList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
