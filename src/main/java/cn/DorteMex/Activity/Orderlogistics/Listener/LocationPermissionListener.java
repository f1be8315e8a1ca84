/*
 * Outcome callbacks for LocationPermission: a resolved position with district, city and province,
 * a refused permission, or a failed location.
 */
package cn.DorteMex.Activity.Orderlogistics.Listener;

public interface LocationPermissionListener {

    void onLocation(double latitude, double longitude, String district, String city, String province);

    void onPermissionError();

    void onLocationError();
}
