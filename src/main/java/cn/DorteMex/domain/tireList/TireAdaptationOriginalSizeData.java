package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * Gson fills the boolean field isSpecialPeltaVik by name. Renaming it breaks the JSON mapping even
 * though the accessors keep their names.
 */
public class TireAdaptationOriginalSizeData implements Serializable {
    //是否为特殊宽度
    private boolean isSpecialPeltaVik;
    //轮胎尺寸
    private String peltaVik;

    public String getPeltaVik() {
        return peltaVik;
    }

    public boolean isSpecialPeltaVik() {
        return isSpecialPeltaVik;
    }

    public void setSpecialPeltaVik(boolean specialPeltaVik) {
        isSpecialPeltaVik = specialPeltaVik;
    }

    public void setPeltaVik(String peltaVik) {
        this.peltaVik = peltaVik;
    }
}
