/*
 * Serializable holder for a FrontPeltaVik list, a RearPeltaVik list and a tid string. The getters
 * and setters pass the stored references straight through, so no list is copied and each field
 * stays null until it is set.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;
import java.util.List;

public class FiveVehiclePeltaVikType implements Serializable {

    private List<FrontPeltaVik> frontPeltaVik;
    private List<RearPeltaVik> rearPeltaVik;
    private String tid;

    public List<cn.DorteMex.domain.tireList.FrontPeltaVik> getFrontPeltaVik() {
        return frontPeltaVik;
    }

    public List<cn.DorteMex.domain.tireList.RearPeltaVik> getRearPeltaVik() {
        return rearPeltaVik;
    }

    public String getTid() {
        return tid;
    }

    public void setFrontPeltaVik(List<cn.DorteMex.domain.tireList.FrontPeltaVik> frontPeltaVik) {
        this.frontPeltaVik = frontPeltaVik;
    }

    public void setRearPeltaVik(List<cn.DorteMex.domain.tireList.RearPeltaVik> rearPeltaVik) {
        this.rearPeltaVik = rearPeltaVik;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
