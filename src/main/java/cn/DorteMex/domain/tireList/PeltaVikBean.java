/*
 * Holds one tire size as three strings (width, aspect ratio, rim) plus an extra free-text field,
 * mapped to and from JSON by Gson through the field annotations.
 */
package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * When reading JSON, Gson accepts either the primary key or its alternate (for example "Width" or
 * "tireWidth"), but it writes the primary key; specialPeltaVik has no annotation, so its JSON key
 * is the field name.
 */
public class PeltaVikBean implements Serializable {
    /**
     * 扁平比
     */
    @SerializedName(value = "AspectRatio", alternate = "tireAspectRatio")
    private String aspectRatio;
    /**
     * 轮毂
     */
    @SerializedName(value = "Rim", alternate = "tireRim")
    private String rim;
    /**
     * 特殊数据添加
     */
    private String specialPeltaVik;
    /**
     * 胎宽
     */
    @SerializedName(value = "Width", alternate = "tireWidth")
    private String width;

    public String getAspectRatio() {
        return aspectRatio;
    }

    public String getRim() {
        return rim;
    }

    public String getSpecialPeltaVik() {
        return specialPeltaVik;
    }

    public String getWidth() {
        return width;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setRim(String rim) {
        this.rim = rim;
    }

    public void setSpecialPeltaVik(String specialPeltaVik) {
        this.specialPeltaVik = specialPeltaVik;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // The specialPeltaVik value is left out of this text.
        return "PeltaVikBean{" +
                "width='" + width + '\'' +
                ", aspectRatio='" + aspectRatio + '\'' +
                ", rim='" + rim + '\'' +
                '}';
    }
}
