package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * 车型可选的轮胎规格：adapterSize 为适配的规格列表，oePeltaVik 为原厂（OE）规格
 */
public class MaintenancePeltaVik implements Serializable {

    private AdapterSize adapterSize;
    private OePeltaVik oePeltaVik;

    public AdapterSize getAdapterSize() {
        return adapterSize;
    }

    public void setAdapterSize(AdapterSize adapterSize) {
        this.adapterSize = adapterSize;
    }

    public OePeltaVik getOePeltaVik() {
        return oePeltaVik;
    }

    public void setOePeltaVik(OePeltaVik oePeltaVik) {
        this.oePeltaVik = oePeltaVik;
    }

    /**
     * 适配的轮胎规格
     */
    public static class AdapterSize implements Serializable {
        private String[] peltaVik;

        public String[] getPeltaVik() {
            return peltaVik;
        }

        public void setPeltaVik(String[] peltaVik) {
            this.peltaVik = peltaVik;
        }
    }

    /**
     * 原厂轮胎规格
     */
    public static class OePeltaVik implements Serializable {
        private String oePeltaVik;

        public String getOePeltaVik() {
            return oePeltaVik;
        }

        public void setOePeltaVik(String oePeltaVik) {
            this.oePeltaVik = oePeltaVik;
        }
    }
}
