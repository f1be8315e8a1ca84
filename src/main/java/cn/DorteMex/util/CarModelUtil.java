package cn.DorteMex.util;

import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * Car model helpers of the web bridge, for a car that a page hands over.
 */
public class CarModelUtil {

    /**
     * Writes the filled-in (non-null) fields of source into target, so the car the app holds
     * takes over what the page sent. Nothing happens when either is null.
     */
    public static void copyCarInfo(PriviRaDetailModel source, PriviRaDetailModel target) {
        ObjectUtil.copyNonNullFields(source, target);
    }

    /**
     * Same as {@link #copyCarInfo}: the held car (target) is updated from the new one (source)
     * before it is saved as the default car.
     */
    public static void saveModel(PriviRaDetailModel source, PriviRaDetailModel target) {
        copyCarInfo(source, target);
    }
}
