/*
 * Holds a size string and two flags, special and original, on top of SelectorBaseBean. Any
 * constructor may leave a flag unset, and then it is false; toString renders the object as JSON.
 */
package cn.DorteMex.domain;

import com.google.gson.Gson;

/**
 * 胎型尺寸
 *
 */
public class PeltaVik extends SelectorBaseBean{
    private String size;
    private boolean isSpecial;
    private boolean isOriginal;

    public PeltaVik() {
        super();
    }

    public String getSize() {
        return size;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    @Override
    public String toString() {
        // Gson serializes fields by reflection, including those inherited from SelectorBaseBean,
        // and a fresh Gson instance is built on every call.
        return new Gson().toJson(this);
    }
    
    /**
     * isOriginal is not set here, so it keeps its default of false.
     */
    public PeltaVik(String size, boolean isSpecial) {
        super();
        this.size = size;
        this.isSpecial = isSpecial;
    }

    public PeltaVik(String size, boolean isSpecial, boolean isOriginal) {
        super();
        this.size = size;
        this.isSpecial = isSpecial;
        this.isOriginal = isOriginal;
    }
}
