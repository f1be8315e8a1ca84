package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * One motorcycle model found for a model code: its display name, tid, displacement, production
 * year and default tyre sizes.
 */
public class MotorcycleInfoModel implements Serializable {
    private String displayName;
    private String tid;
    private String displacement;
    private String productYear;
    private String defaultPeltaVik;
    private String defaultPeltaVikSpecial;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getProductYear() {
        return productYear;
    }

    public void setProductYear(String productYear) {
        this.productYear = productYear;
    }

    public String getDefaultPeltaVik() {
        return defaultPeltaVik;
    }

    public void setDefaultPeltaVik(String defaultPeltaVik) {
        this.defaultPeltaVik = defaultPeltaVik;
    }

    public String getDefaultPeltaVikSpecial() {
        return defaultPeltaVikSpecial;
    }

    public void setDefaultPeltaVikSpecial(String defaultPeltaVikSpecial) {
        this.defaultPeltaVikSpecial = defaultPeltaVikSpecial;
    }
}
