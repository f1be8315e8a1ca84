/*
 * Holds the parts of a tire size as four independent strings, with plain getters and setters and
 * no checks, so any part may be null or empty and nothing keeps the width, aspect ratio and rim
 * consistent with one another or with specialPeltaVik.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * All parts are strings; specialPeltaVik is separate from the width, ratio and rim triple.
 */
public class GuidePeltaVik implements Serializable {

    private String specialPeltaVik;

    private String tireAspectRatio;

    private String tireRim;

    private String tireWidth;

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public String getTireAspectRatio() {
        return tireAspectRatio;
    }

    public String getTireRim() {
        return tireRim;
    }

    public String getTireWidth() {
        return tireWidth;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public void setTireAspectRatio(String tireAspectRatio) {
        this.tireAspectRatio = tireAspectRatio;
    }

    public void setTireRim(String tireRim) {
        this.tireRim = tireRim;
    }

    public void setTireWidth(String tireWidth) {
        this.tireWidth = tireWidth;
    }
}
