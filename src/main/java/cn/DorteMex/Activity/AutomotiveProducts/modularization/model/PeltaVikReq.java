package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

/**
 * The tire size of the default car; only one of the two is filled: the special single-tire size, else the normal one.
 * JSON keys are the field names (camelCase), as in its neighbours TireProductRequest and TireProductBeanReq;
 * the tree gives no other keys.
 */
public class PeltaVikReq implements Serializable {

    private String peltaVik;
    private String specialPeltaVik;

    public String getPeltaVik() {
        return peltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }
}
