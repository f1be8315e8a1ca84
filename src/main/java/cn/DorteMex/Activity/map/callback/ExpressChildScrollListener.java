/*
 * Callback for a location request: permission refused, a successful fix, or a failed fix; the
 * location helper passes the street address text as the last argument of the fix.
 */
package cn.DorteMex.Activity.map.callback;

public interface ExpressChildScrollListener {
    void onPermissionError();

    void onLocation(double latitude, double longitude, String cityName, String districtName, String locale);

    void onLocationError();
}
