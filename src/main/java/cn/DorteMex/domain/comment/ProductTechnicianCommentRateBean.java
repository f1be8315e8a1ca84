/*
 * Describes the technician part of a product order comment: three integer scores plus supplier
 * name, technician name and technician phone strings, each serialized by Gson under its annotated
 * key. SubmitProductOrderCommentReg nests it as ProductTechnicianCommentRate, and it is filled
 * only through its setters.
 */
package cn.DorteMex.domain.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductTechnicianCommentRateBean implements Serializable {
    /**
     * AttitudeScore : 0
     * OnTimeScore : 0
     * ProfessionalScore : 0
     * SupplierName : string
     * TechnicianName : string
     * TechnicianPhone : string
     */

    @SerializedName("AttitudeScore")
    private int attitudeScore;
    @SerializedName("OnTimeScore")
    private int onTimeScore;
    @SerializedName("ProfessionalScore")
    private int professionalScore;
    @SerializedName("SupplierName")
    private String supplierName;
    @SerializedName("TechnicianName")
    private String technicianName;
    /**
     * Kept as a String, so leading zeros or a plus sign survive; no format check is made on what
     * is stored here.
     */
    @SerializedName("TechnicianPhone")
    private String technicianPhone;

    public int getAttitudeScore() {
        return attitudeScore;
    }

    public int getOnTimeScore() {
        return onTimeScore;
    }

    public int getProfessionalScore() {
        return professionalScore;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public String getTechnicianPhone() {
        return technicianPhone;
    }

    /**
     * Scores are not range-checked, and an unset score stays 0, which cannot be told apart in the
     * JSON from a real score of 0.
     */
    public void setAttitudeScore(int attitudeScore) {
        this.attitudeScore = attitudeScore;
    }

    public void setOnTimeScore(int onTimeScore) {
        this.onTimeScore = onTimeScore;
    }

    public void setProfessionalScore(int professionalScore) {
        this.professionalScore = professionalScore;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public void setTechnicianPhone(String technicianPhone) {
        this.technicianPhone = technicianPhone;
    }
}
