/*
 * Holds the two size strings that GuideTireReq sends as its filter; here specialPeltaVik is a
 * string, not the boolean used in GuideTireAdapterReq.
 */
package cn.DorteMex.domain.tire;

import java.io.Serializable;

public class GuideTireFilter implements Serializable {

    private String specialPeltaVik;
    private String peltaVik;

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public String getPeltaVik() {
        return peltaVik;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }
}
