package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * Whether the tire size asked for fits the user's car: the match flag, a tag naming the result, the tip
 * shown when it does not fit, and the car's original size.
 */
public class TireAdaptationData implements Serializable {

    private boolean isMatch;
    private String tag;
    private String tip;
    private TireAdaptationOriginalSizeData fifthVehicleOriginalPeltaVik;

    public boolean isMatch() {
        return isMatch;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public TireAdaptationOriginalSizeData getFifthVehicleOriginalPeltaVik() {
        return fifthVehicleOriginalPeltaVik;
    }

    public void setFifthVehicleOriginalPeltaVik(TireAdaptationOriginalSizeData fifthVehicleOriginalPeltaVik) {
        this.fifthVehicleOriginalPeltaVik = fifthVehicleOriginalPeltaVik;
    }
}
