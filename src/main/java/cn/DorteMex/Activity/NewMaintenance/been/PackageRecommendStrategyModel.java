package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

import cn.DorteMex.Activity.OrderRefund.bean.LastRecordData;

/**
 * Recommendation strategy of a package: the warning of a failed package check and the reminder that
 * the package is about to expire; both carry a warning text.
 */
public class PackageRecommendStrategyModel implements Serializable {

    private PackageCheckErrorModel packageCheckError;
    private PackageCheckErrorModel expirationReminder;
    private PackageCheckErrorModel checkExpirationReminder;
    private PackageCheckErrorModel officialRecommendation;
    private PackageCheckErrorModel oilRecommendation;
    private LastRecordData lastRecord;
    private String packageType;
    private String packageName;

    public PackageCheckErrorModel getCheckExpirationReminder() {
        return checkExpirationReminder;
    }

    public void setCheckExpirationReminder(PackageCheckErrorModel checkExpirationReminder) {
        this.checkExpirationReminder = checkExpirationReminder;
    }

    public PackageCheckErrorModel getOfficialRecommendation() {
        return officialRecommendation;
    }

    public void setOfficialRecommendation(PackageCheckErrorModel officialRecommendation) {
        this.officialRecommendation = officialRecommendation;
    }

    public PackageCheckErrorModel getOilRecommendation() {
        return oilRecommendation;
    }

    public void setOilRecommendation(PackageCheckErrorModel oilRecommendation) {
        this.oilRecommendation = oilRecommendation;
    }

    public LastRecordData getLastRecord() {
        return lastRecord;
    }

    public void setLastRecord(LastRecordData lastRecord) {
        this.lastRecord = lastRecord;
    }

    public PackageCheckErrorModel getPackageCheckError() {
        return packageCheckError;
    }

    public void setPackageCheckError(PackageCheckErrorModel packageCheckError) {
        this.packageCheckError = packageCheckError;
    }

    public PackageCheckErrorModel getExpirationReminder() {
        return expirationReminder;
    }

    public void setExpirationReminder(PackageCheckErrorModel expirationReminder) {
        this.expirationReminder = expirationReminder;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPackageName() {
        return packageName;
    }
}
