package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * 后轮胎尺寸
 */
public class RearPeltaVik implements Serializable {

    /**
     * isSpecialPeltaVik follows the same flag pattern as ExactPeltaVikBean.
     */
    private String peltaVik;
    private boolean isSpecialPeltaVik;

    public String getPeltaVik() {
        return peltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }

    public boolean isSpecialPeltaVik() {
        return isSpecialPeltaVik;
    }

    public void setSpecialPeltaVik(boolean specialPeltaVik) {
        isSpecialPeltaVik = specialPeltaVik;
    }
}
