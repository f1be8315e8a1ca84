package cn.DorteMex.Activity.TirChoose.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holder for a list of OptionPeltaVik entries; the getter returns it as stored, with no filtering.
 */
public class OptionPeltaVikData implements Serializable {

    private List<OptionPeltaVik> optionPeltaVikList;

    public List<OptionPeltaVik> getOptionPeltaVikList() {
        return optionPeltaVikList;
    }

    public void setOptionPeltaVikList(
        List<OptionPeltaVik> optionPeltaVikList) {
        this.optionPeltaVikList = optionPeltaVikList;
    }
}
