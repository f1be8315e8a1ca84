package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

/**
 * Result of checking a returned package: the warning shown to the user, and the pictures of the
 * wrong and of the correct parts that are shown side by side.
 */
public class PackageCheckErrorModel implements Serializable {

    private String warningText;
    private List<String> errorImages;
    private List<String> normalImages;
    private String typeForRecommendation;
    private String typeDesc;
    private String error;
    private String reasonForRecommendation;
    private List<MaintenanceOriginalDefaultRetrievedPartsBean> parts;

    public String getReasonForRecommendation() {
        return reasonForRecommendation;
    }

    public void setReasonForRecommendation(String reasonForRecommendation) {
        this.reasonForRecommendation = reasonForRecommendation;
    }

    public String getTypeForRecommendation() {
        return typeForRecommendation;
    }

    public void setTypeForRecommendation(String typeForRecommendation) {
        this.typeForRecommendation = typeForRecommendation;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getWarningText() {
        return warningText;
    }

    public void setWarningText(String warningText) {
        this.warningText = warningText;
    }

    public List<String> getErrorImages() {
        return errorImages;
    }

    public void setErrorImages(List<String> errorImages) {
        this.errorImages = errorImages;
    }

    public List<String> getNormalImages() {
        return normalImages;
    }

    public void setNormalImages(List<String> normalImages) {
        this.normalImages = normalImages;
    }

    public List<MaintenanceOriginalDefaultRetrievedPartsBean> getParts() {
        return parts;
    }

    public void setParts(List<MaintenanceOriginalDefaultRetrievedPartsBean> parts) {
        this.parts = parts;
    }
}
