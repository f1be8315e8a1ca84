package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Recommendation strategy of a package: the warning of a failed package check and the reminder that
 * the package is about to expire; both carry a warning text.
 */
public class PackageRecommendStrategyModel implements Serializable {

    private PackageCheckErrorModel packageCheckError;
    private PackageCheckErrorModel expirationReminder;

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
}
