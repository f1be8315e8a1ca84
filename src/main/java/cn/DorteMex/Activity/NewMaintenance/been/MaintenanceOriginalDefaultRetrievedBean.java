/*
 * Holds a background image reference, four kinds of copy text, a title and subtitle, a user grade,
 * integer version and style codes, and a list of retrieved package entries. It is a plain holder
 * with no derived values; whatever reads the integer codes gives them their meaning.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;
import java.util.List;

public class MaintenanceOriginalDefaultRetrievedBean implements Serializable {

    /**
     * Kept as a plain String; nothing here checks that it is a valid URL or path.
     */
    private String backGroundImg;
    private String negativeCopywriting;
    private String positiveCopywriting;
    private String promotionalCopywriting;
    private String retrievedSubTitle;
    private String retrievedTitle;
    /**
     * retrievedVersion and styleType are ints, so both read 0 when absent, and an unset code
     * cannot be told apart from a real 0.
     */
    private int retrievedVersion;
    private int styleType;
    private String userGrade;
    private String vehicleCopywriting;
    /**
     * The getter returns this same list, so it is null when never set, and changes a caller makes
     * to it show up in this bean.
     */
    private List<MaintenanceOriginalDefaultRetrievedPackagesBean> retrievedPackages;

    public String getBackGroundImg() {
        return backGroundImg;
    }

    public String getNegativeCopywriting() {
        return negativeCopywriting;
    }

    public String getPositiveCopywriting() {
        return positiveCopywriting;
    }

    public String getPromotionalCopywriting() {
        return promotionalCopywriting;
    }

    public List<MaintenanceOriginalDefaultRetrievedPackagesBean> getRetrievedPackages() {
        return retrievedPackages;
    }

    public String getRetrievedSubTitle() {
        return retrievedSubTitle;
    }

    public String getRetrievedTitle() {
        return retrievedTitle;
    }

    public int getRetrievedVersion() {
        return retrievedVersion;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public String getVehicleCopywriting() {
        return vehicleCopywriting;
    }

    public void setBackGroundImg(String backGroundImg) {
        this.backGroundImg = backGroundImg;
    }

    public void setNegativeCopywriting(String negativeCopywriting) {
        this.negativeCopywriting = negativeCopywriting;
    }

    public void setPositiveCopywriting(String positiveCopywriting) {
        this.positiveCopywriting = positiveCopywriting;
    }

    public void setPromotionalCopywriting(String promotionalCopywriting) {
        this.promotionalCopywriting = promotionalCopywriting;
    }

    public void setRetrievedPackages(List<MaintenanceOriginalDefaultRetrievedPackagesBean> retrievedPackages) {
        this.retrievedPackages = retrievedPackages;
    }

    public void setRetrievedSubTitle(String retrievedSubTitle) {
        this.retrievedSubTitle = retrievedSubTitle;
    }

    public void setRetrievedTitle(String retrievedTitle) {
        this.retrievedTitle = retrievedTitle;
    }

    public void setRetrievedVersion(int retrievedVersion) {
        this.retrievedVersion = retrievedVersion;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }

    public void setVehicleCopywriting(String vehicleCopywriting) {
        this.vehicleCopywriting = vehicleCopywriting;
    }
}
