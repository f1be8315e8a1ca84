/*
 * Groups the tire sizes of one vehicle: a FrontPeltaVik, which pairs a size string with a
 * special-size flag, a RearPeltaVik, a default size string and a tid string. Setters store the
 * given references as they are, so the front and rear objects stay shared with whoever passed them
 * in, and each field is null until set.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

public class FifthVehicleTireSizesType implements Serializable {

    private FrontPeltaVik frontPeltaVik;
    private RearPeltaVik rearPeltaVik;
    /**
     * defaultPeltaVik is a plain string, held apart from the front and rear objects.
     */
    private String defaultPeltaVik;
    private String tid;

    public FrontPeltaVik getFrontPeltaVik() {
        return frontPeltaVik;
    }

    public void setFrontPeltaVik(FrontPeltaVik frontPeltaVik) {
        this.frontPeltaVik = frontPeltaVik;
    }

    public RearPeltaVik getRearPeltaVik() {
        return rearPeltaVik;
    }

    public void setRearPeltaVik(RearPeltaVik rearPeltaVik) {
        this.rearPeltaVik = rearPeltaVik;
    }

    public String getDefaultPeltaVik() {
        return defaultPeltaVik;
    }

    public void setDefaultPeltaVik(String defaultPeltaVik) {
        this.defaultPeltaVik = defaultPeltaVik;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }


}
