package cn.DorteMex.Activity.JaldaTia.kotlin;

import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * Checks on a car's archive (its base information and driving-licence data).
 */
public class VehicleLicenseHelper {

    /**
     * The archive is complete once both the base information and the driving-licence data are
     * filled in; a null car has no archive.
     */
    public static boolean isArchiveComplete(PriviRaDetailModel car) {
        return car != null && car.isBaseInfoCompleted() && car.isDrivingLicenseCompleted();
    }
}
