/*
 * Serializable holder of seventeen String values, each with a plain getter and setter and no
 * checks or conversion. Points, prices and penalty are all kept as text, as are flags such as
 * canAgency and hasBeenRuled, so any parsing or comparison falls to the caller.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class CarViolateInfoDetailResultModel implements Serializable {

    /**
     * Held as String even where the name suggests a number; nothing here parses or validates it,
     * and any field never set stays null.
     */
    private String actualPoints;
    private String agencyPrice;
    private String businessNumber;
    /**
     * A flag kept as text; the class defines no allowed values, so callers must agree on the
     * strings they compare against.
     */
    private String canAgency;
    private String counterPrice;
    private String hasBeenRuled;
    private String locationName;
    private String officeName;
    private String penalty;
    private String promptInfo;
    /**
     * Free text with no fixed set of states enforced here.
     */
    private String status;
    private String violationCode;
    private String violationDesc;
    private String violationId;
    private String violationLocation;
    private String violationMark;
    /**
     * Stored exactly as given, without date parsing or a format check, so ordering by time needs
     * parsing elsewhere.
     */
    private String violationTime;

    public String getActualPoints() {
        return actualPoints;
    }

    public String getAgencyPrice() {
        return agencyPrice;
    }

    public String getBusinessNumber() {
        return businessNumber;
    }

    public String getCanAgency() {
        return canAgency;
    }

    public String getCounterPrice() {
        return counterPrice;
    }

    public String getHasBeenRuled() {
        return hasBeenRuled;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getOfficeName() {
        return officeName;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public String getStatus() {
        return status;
    }

    public String getViolationCode() {
        return violationCode;
    }

    public String getViolationDesc() {
        return violationDesc;
    }

    public String getViolationId() {
        return violationId;
    }

    public String getViolationLocation() {
        return violationLocation;
    }

    public String getViolationMark() {
        return violationMark;
    }

    public String getViolationTime() {
        return violationTime;
    }

    /**
     * Every setter assigns directly, accepting null or empty strings and overwriting any earlier
     * value.
     */
    public void setActualPoints(String actualPoints) {
        this.actualPoints = actualPoints;
    }

    public void setAgencyPrice(String agencyPrice) {
        this.agencyPrice = agencyPrice;
    }

    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    public void setCanAgency(String canAgency) {
        this.canAgency = canAgency;
    }

    public void setCounterPrice(String counterPrice) {
        this.counterPrice = counterPrice;
    }

    public void setHasBeenRuled(String hasBeenRuled) {
        this.hasBeenRuled = hasBeenRuled;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setViolationCode(String violationCode) {
        this.violationCode = violationCode;
    }

    public void setViolationDesc(String violationDesc) {
        this.violationDesc = violationDesc;
    }

    public void setViolationId(String violationId) {
        this.violationId = violationId;
    }

    public void setViolationLocation(String violationLocation) {
        this.violationLocation = violationLocation;
    }

    public void setViolationMark(String violationMark) {
        this.violationMark = violationMark;
    }

    public void setViolationTime(String violationTime) {
        this.violationTime = violationTime;
    }
}
