/*
 * Serializable holder for five int settings, each exposed through a plain getter and setter and
 * each 0 until set; the class applies no range checks or defaults of its own.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class FatigueConfigBean implements Serializable {

    /**
     * Any int value, negative included, is accepted and stored unchanged.
     */
    private int mRecordPopupConfig;
    private int mileageConfig;
    private int originalManualFatigueConfig;
    private int allCategoryConfig;
    private int retrievedPackageConfig;

    /**
     * The accessor names follow the field names as they stand, so the m prefix shows up as
     * getmRecordPopupConfig and setmRecordPopupConfig.
     */
    public int getmRecordPopupConfig() {
        return mRecordPopupConfig;
    }

    public void setmRecordPopupConfig(int mRecordPopupConfig) {
        this.mRecordPopupConfig = mRecordPopupConfig;
    }

    public int getMileageConfig() {
        return mileageConfig;
    }

    public void setMileageConfig(int mileageConfig) {
        this.mileageConfig = mileageConfig;
    }

    public int getOriginalManualFatigueConfig() {
        return originalManualFatigueConfig;
    }

    public void setOriginalManualFatigueConfig(int originalManualFatigueConfig) {
        this.originalManualFatigueConfig = originalManualFatigueConfig;
    }

    public int getAllCategoryConfig() {
        return allCategoryConfig;
    }

    public void setAllCategoryConfig(int allCategoryConfig) {
        this.allCategoryConfig = allCategoryConfig;
    }

    public int getRetrievedPackageConfig() {
        return retrievedPackageConfig;
    }

    public void setRetrievedPackageConfig(int retrievedPackageConfig) {
        this.retrievedPackageConfig = retrievedPackageConfig;
    }
}
