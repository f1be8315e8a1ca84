/*
 * Opens a map app with directions or a view toward a destination parsed from a JSON string.
 * navigateByLatLngJson reads the destination and the current location, then picks the first
 * installed app: Baidu Maps gets a route intent from openBaiduMapDirection, and
 * com.autonavi.minimap gets a view URI whose point is shifted by mirrorPoint. With neither
 * installed, openGenericMap fires a geo: intent whose coordinates come from toGeoUri. All methods
 * are static and share no state.
 */
package cn.DorteMex.util;

import app.shared.util.helper.ApiHelper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.dortemex.baseutility.util.LocationModelIF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.dortemex.sdk.TuHuCoreInit;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationUtil {
    private static final double PI = 3.141592653589793d;

    /**
     * Only JSON parsing and a failed launch in the autonavi branch reach the caller; the Baidu and
     * generic branches catch their own launch failures and show a notice instead.
     */
    public static void navigateByLatLngJson(Context context, String latLngJson) throws Exception {
        LatLng dest;
        LatLng src;
        try {
            JSONObject json = new JSONObject(latLngJson);
            // optDouble gives NaN for a missing "latitude", while getDouble throws JSONException
            // for a missing or non-numeric "longitude".
            double destlt = json.optDouble("latitude");
            double destlg = json.getDouble("longitude");
            double srclt = StringUtil.parseDoubleSafe(LocationModelIF.getLatitude());
            double srclg = StringUtil.parseDoubleSafe(LocationModelIF.getLongitude());
            src = new LatLng(srclt, srclg);
            dest = new LatLng(destlt, destlg);
        } catch (JSONException e) {
            throw new JSONException(e.getMessage());
        }
        if (CheckAppExistUtils.isAppInstalled(TuHuCoreInit.getContext(), "com.baidu.BaiduMap")) {
            // Both endpoints use the "latlng:lat,lng|label" form; every optional parameter is
            // passed empty, so openBaiduMapDirection leaves them out of the URI.
            openBaiduMapDirection(context, ApiHelper.newBuilder("latlng:").append(src.latitude).append(",").append(src.longitude).append("|从这里开始").toString(), ApiHelper.newBuilder("latlng:").append(dest.latitude).append(",").append(dest.longitude).append("|到这里结束").toString(), "driving", "", "", "", "", "", "Example|Example");
        } else if (CheckAppExistUtils.isAppInstalled(TuHuCoreInit.getContext(), "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            // The converter treats dest as a GPS fix, and mirrorPoint reflects the converted point
            // about dest, which moves dest by the opposite of the converter's offset: latitude
            // 30.000 converted to 30.003 becomes 2*30.000-30.003 = 29.997.
            double[] object = mirrorPoint(dest, new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(dest).convert());
            try {
                // object holds {latitude, longitude} in that order, matching the lat and lon query
                // parameters.
                intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=ExampleAndroid&poiname=&lat=" + object[0] + "&lon=" + object[1] + "&dev=1"));
                context.startActivity(intent);
            } catch (Exception e2) {
                ApiHelper.logException(e2, ApiHelper.newBuilder(">>>> "));
                NotifyMsgHelper.showNotifyMessage(context, "请确认是否正确安装地图APP", false);
                // After the notice, the failure reaches the caller as a JSONException with the
                // same text.
                throw new JSONException("请确认是否正确安装地图APP");
            }
        } else {
            openGenericMap(context, dest);
        }
    }

    // Reflects targetPoint about centerPoint; returns {latitude, longitude}.
    public static double[] mirrorPoint(LatLng centerPoint, LatLng targetPoint) {
        // Computes 2*center - target on each axis, so center is the midpoint of target and the
        // result: center (1, 2) and target (3, 5) give (-1, -1).
        double ax = targetPoint.latitude;
        double ay = targetPoint.longitude;
        double bx = centerPoint.latitude;
        double by = centerPoint.longitude;
        double cx = (bx * 2.0d) - ax;
        double cy = (by * 2.0d) - ay;
        return new double[]{cx, cy};
    }

    // Removes the Baidu coordinate offset and builds a "geo:" URI from the result.
    public static String toGeoUri(double longitude, double latitude) {
        // Subtracts fixed offsets first (longitude 121.0065 gives x = 121.0), then works in polar
        // form, where the radius and the angle each get a small sine or cosine correction before
        // the point is turned back into two coordinates.
        double x = longitude - 0.0065d;
        double y = latitude - 0.006d;
        double radius = Math.sqrt((x * x) + (y * y)) - (Math.sin(((PI * 3000.0d) / 180.0d) * y) * 2.0E-5d);
        double theta = Math.atan2(y, x) - (Math.cos(x * ((PI * 3000.0d) / 180.0d)) * 3.0E-6d);
        double lonGcj = Math.cos(theta) * radius;
        double latGcj = Math.sin(theta) * radius;
        // geo: URIs put latitude before longitude, the reverse of this method's parameter order.
        return "geo:" + latGcj + "," + lonGcj;
    }

    public static void openBaiduMapDirection(Context context, String origin, String destination, String mode, String region, String origin_region, String destination_region, String coord_type, String zoom, String src) {
        StringBuilder mUri;
        StringBuilder mUri2 = new StringBuilder("intent://map/").append("direction?").append("origin=");
        mUri2.append(origin);
        mUri2.append("&destination=");
        mUri2.append(destination);
        mUri2.append("&mode=");
        mUri2.append(mode);
        if (TextUtils.isEmpty(region)) {
            // append returns the same builder, so in both branches mUri and mUri2 are one object.
            mUri = mUri2;
        } else {
            mUri = mUri2.append("&region=");
            mUri.append(region);
        }
        if (!TextUtils.isEmpty(origin_region)) {
            mUri.append("&origin_region=");
            mUri.append(origin_region);
        }
        if (!TextUtils.isEmpty(destination_region)) {
            mUri.append("&destination_region=");
            mUri.append(destination_region);
        }
        if (!TextUtils.isEmpty(coord_type)) {
            mUri.append("&coord_type=");
            mUri.append(coord_type);
        }
        if (!TextUtils.isEmpty(zoom)) {
            mUri.append("&zoom=");
            mUri.append(zoom);
        }
        String uri = ApiHelper.finishIntentUri(mUri, "&src=", src, "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        try {
            // Intent.getIntent parses the intent: URI, package included; a malformed URI or a
            // missing activity is logged and shown to the user, not thrown.
            Intent intent = Intent.getIntent(uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | URISyntaxException e) {
            ApiHelper.logException(e, ApiHelper.newBuilder(">>>> "));
            NotifyMsgHelper.showNotifyMessage(context, "请确认是否正确安装地图APP", false);
        }
    }

    /**
     * Any Exception, including no app handling geo: URIs, becomes a notice, so this method throws
     * none to its caller.
     */
    public static void openGenericMap(Context context, LatLng endPoint) {
        Uri mapUri;
        try {
            mapUri = Uri.parse(toGeoUri(endPoint.longitude, endPoint.latitude));
            Intent naviIntent = new Intent("android.intent.action.VIEW", mapUri);
            naviIntent.addFlags(0);
            context.startActivity(naviIntent);
        } catch (Exception e) {
            NotifyMsgHelper.showNotifyMessage(context, "您的手机未安装任何地图应用", false);
        }
    }
}
