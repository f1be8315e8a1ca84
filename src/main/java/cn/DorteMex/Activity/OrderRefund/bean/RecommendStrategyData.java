/*
 * Serializable holder for a maintenance recommendation. It holds the recommendation's name and
 * type plus three separate sections: an expiration reminder, the last maintenance record and an
 * abnormal check. Any of these reads as null until it is set.
 */
package cn.DorteMex.Activity.OrderRefund.bean;

import cn.DorteMex.Activity.NewMaintenance.been.PackageCheckErrorModel;

import java.io.Serializable;

/**
 * 推荐数据
 */

public class RecommendStrategyData implements Serializable {

    // 过期提醒的数据
    private ExpirationReminderData expirationReminder;
    // 最后一次养车的数据
    private LastRecordData lastRecord;
    // 异常车检数据
    private PackageCheckErrorModel packageCheckError;
    // 推荐理由名称
    private String packageName;
    // 推荐理由类型
    private String packageType;

    public ExpirationReminderData getExpirationReminder() {
        return expirationReminder;
    }

    public LastRecordData getLastRecord() {
        return lastRecord;
    }

    /**
     * The abnormal check here has the PackageCheckErrorModel type from the NewMaintenance package,
     * not PackageCheckErrorData from this package, so a PackageCheckErrorData object cannot be set
     * here.
     */
    public PackageCheckErrorModel getPackageCheckError() {
        return packageCheckError;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setExpirationReminder(ExpirationReminderData expirationReminder) {
        this.expirationReminder = expirationReminder;
    }

    public void setLastRecord(LastRecordData lastRecord) {
        this.lastRecord = lastRecord;
    }

    public void setPackageCheckError(PackageCheckErrorModel packageCheckError) {
        this.packageCheckError = packageCheckError;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }
}
