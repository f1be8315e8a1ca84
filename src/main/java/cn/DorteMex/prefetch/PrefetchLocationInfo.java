package cn.DorteMex.prefetch;

/**
 * 车型、定位、城市等参数的提供者: the common parameters every prefetch request and JS prefetch
 * script receives, each as a JSON string.
 */
public interface PrefetchLocationInfo {

    /** The car of the given vehicle class (the default car when none is given). */
    String getCarInfo(String vehicleClass);

    String getLocationInfo();

    String getCityInfo();

    /** Params of the default payment method for the order routes; null when there are none. */
    String getPayMethodParams();
}
