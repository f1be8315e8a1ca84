/*
 * Starts external map apps to show or route to a destination read from JSON, taking the device
 * position from LocationHelper. openNavigation validates its input, picks Baidu Maps, AMap or
 * Tencent Maps by the given label, and reports the outcome through WebModuleHelper.setCallback.
 * openMapApp prefers Baidu Maps, then AMap, if either is installed, and otherwise falls back to a
 * generic geo: intent. Coordinates go to Baidu unchanged and pass through the BD-09 to GCJ-02
 * routine before going to AMap, Tencent or the geo: URI. Failures are reported through DTReportAPI
 * and shown to the user as toasts via NotifyMsgHelper.
 */
package cn.DorteMex.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.module.TuHuJsCallback;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.ui.DTReportAPI;

import com.baidu.mapapi.model.LatLng;
import com.core.android.CoreApplication;

import cn.dortemex.baseutility.util.LocationHelper;
import app.core.support.AppContextHolder;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:地图工具类
 */
public class MapNavigator {

    /**
     * openNavigation compares mapName with these labels using equals(). Any other value, including
     * null, matches no branch, and no callback is sent.
     */
    public static final String TENCENT_MAP_LABEL = "腾讯地图";
    public static final String AMAP_LABEL = "高德地图";
    public static final String BAIDU_MAP_LABEL = "百度地图";

    // 坐标系转换常量
    public static final double X_PI = 52.35987755982988;

    // 百度坐标系 (BD-09) 转 国测局坐标系 (GCJ-02)，返回 {纬度, 经度}
    public static double[] bdToGcj02(double bd_lon, double bd_lat)
    {
        // Takes longitude first but returns latitude first: result[0] is the latitude and
        // result[1] the longitude. That is why callers pass .longitude, .latitude and read [0] as
        // the latitude.
        double x = bd_lon - 0.0065, y = bd_lat - 0.0060;
        double radius = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = radius * Math.cos(theta);
        double gg_lat = radius * Math.sin(theta);
        return new double[]{gg_lat, gg_lng};
    }

    // 生成通用地图URI
    public static String toGeoUri(double lng, double lat) {
        // Repeats the bdToGcj02 conversion inline, so the geo: URI carries the converted point
        // with the latitude first, as geo:<lat>,<lng>.
        double x = lng - 0.0065;
        double y = lat - 0.0060;
        double radius = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = radius * Math.cos(theta);
        double gg_lat = radius * Math.sin(theta);
        return "geo:" + gg_lat + "," + gg_lng;
    }

    // 通过 intent URI 调起百度地图路线规划
    public static boolean startBaiduRoute(Context context, String origin, String destination, String mode,
                                       String region, String originRegion, String destinationRegion,
                                       String coordType, String zoom, String src) {
        StringBuilder sb = new StringBuilder();
        // origin, destination, mode and src are always appended. Each optional parameter is added
        // only when it is non-empty, so the empty strings from the callers leave region,
        // origin_region, destination_region, coord_type and zoom out entirely.
        sb.append("intent://map/direction?origin=");
        sb.append(origin);
        sb.append("&destination=");
        sb.append(destination);
        sb.append("&mode=");
        sb.append(mode);
        if (!TextUtils.isEmpty(region)) {
            sb.append("&region=");
            sb.append(region);
        }
        if (!TextUtils.isEmpty(originRegion)) {
            sb.append("&origin_region=");
            sb.append(originRegion);
        }
        if (!TextUtils.isEmpty(destinationRegion)) {
            sb.append("&destination_region=");
            sb.append(destinationRegion);
        }
        if (!TextUtils.isEmpty(coordType)) {
            sb.append("&coord_type=");
            sb.append(coordType);
        }
        if (!TextUtils.isEmpty(zoom)) {
            sb.append("&zoom=");
            sb.append(zoom);
        }
        sb.append("&src=");
        sb.append(src);
        // Intent.getIntent parses this intent-URI suffix into the bdapp scheme and the target
        // package.
        sb.append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        String baiduUrl = sb.toString();
        try {
            Intent intent = Intent.getIntent(baiduUrl);
            // Clearing the component and selector and then setting the package means the intent
            // resolves only to activities inside Baidu Maps, whatever the parsed string named.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setPackage("com.baidu.BaiduMap");
            context.startActivity(intent);
            return true;
        } catch (URISyntaxException | ActivityNotFoundException e) {
            e.getMessage();
            NotifyMsgHelper.showToast(context, "请确认是否正确安装地图APP");
            return false;
        }
    }

    /**
     * Expects positionJson to hold destName, latitude and longitude. A parse failure, each failed
     * validation and each launch attempt for a known label send exactly one callback. Every
     * JSApiResEntity here is built with true and "success"; only the middle text differs, and it
     * is empty when a map app was started. An unknown mapName returns with no callback. Exceptions
     * other than JSONException thrown while parsing are not caught here.
     */
    public static void openNavigation(Context context, String mapName, String positionJson, TuHuJsCallback tuHuJsCallback) {
        JSONObject jsonObject;
        double endLatitude;
        double endLongitude;
        LatLng startLatLng = null;
        LatLng endLatLng = null;
        String targetLocation = "";
        try {
            jsonObject = new JSONObject(positionJson);
            // optString returns an empty string when destName is missing, which leads to the
            // empty-destination branch below.
            targetLocation = jsonObject.optString("destName");
            // optDouble yields NaN when latitude is missing, but getDouble throws JSONException
            // when longitude is missing. So only a missing longitude takes the parse-failure path.
            endLatitude = jsonObject.optDouble("latitude");

            endLongitude = jsonObject.getDouble("longitude");
            double selfLatitude = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
            double selfLongitude = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());
            //自己当前位置经纬度
            if (!TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getLongitude())) {
                // The start point is created only when both location strings are non-empty.
                // Otherwise startLatLng stays null and the missing-position branch below runs.
                startLatLng = new LatLng(selfLatitude, selfLongitude);
            }
            //目的地经纬度
            endLatLng = new LatLng(endLatitude, endLongitude);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            // After a parse failure the method reports once and returns.
            WebModuleHelper.getInstance().setCallback(tuHuJsCallback, new JSApiResEntity(true, "参数异常", "success"));
            e.printStackTrace();
            return;
        }
        // The destination is checked before the position, so when both are missing the user sees
        // only the destination toast.
        if (TextUtils.isEmpty(targetLocation)) {
            NotifyMsgHelper.showToast(context, "目的地位置信息不能为空");
            WebModuleHelper.getInstance().setCallback(tuHuJsCallback, new JSApiResEntity(true, "目的地位置信息为空", "success"));
            return;
        } else if (startLatLng == null || endLatLng == null) {
            NotifyMsgHelper.showToast(context, "当前位置信息为空,请重新打开位置权限再试一次。");
            WebModuleHelper.getInstance().setCallback(tuHuJsCallback, new JSApiResEntity(true, "当前位置信息为空", "success"));
            return;
        }
        // Baidu receives the unconverted coordinates with a latlng: prefix. The destination name
        // is URL-encoded after |name:, so "A B" becomes |name:A%20B.
        if (BAIDU_MAP_LABEL.equals(mapName)) {
            //使用百度地图
            try {
                String stationName = "";
                if (TextUtils.isEmpty(targetLocation)) {
                    stationName = "|name:到这里结束";
                } else {
                    stationName = "|name:" + Uri.encode(targetLocation);
                }

                // A position of 31.2, 121.4 gives an origin of latlng:31.2,121.4 followed by
                // |name: and the fixed label. The empty strings leave out every optional
                // parameter.
                if (!startBaiduRoute(context, "latlng:" + startLatLng.latitude + "," + startLatLng.longitude + "|name:我的位置", "latlng:" + endLatLng.latitude + "," + endLatLng.longitude + stationName, "driving", "", "", "", "", "", "示例汽服|示例汽服")) {
                    WebModuleHelper.getInstance().setCallback(tuHuJsCallback, new JSApiResEntity(true, "拉起百度地图异常", "success"));
                    return;
                }
                // Reached only when startBaiduRoute returned true, that is, after startActivity
                // returned without throwing.
                WebModuleHelper.getInstance().setCallback(tuHuJsCallback, new JSApiResEntity(true, "", "success"));
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                WebModuleHelper.getInstance().setCallback(tuHuJsCallback, new JSApiResEntity(true, "拉起百度地图异常", "success"));
                e.printStackTrace();
            }
        } else if (AMAP_LABEL.equals(mapName)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Pinning the package makes startActivity throw ActivityNotFoundException when AMap is
            // absent. The catch below turns that into a toast and a failure callback.
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            //坐标系转换 BD-09 (百度) → GCJ-02 (高德)
            double[] startGcj = bdToGcj02(startLatLng.longitude, startLatLng.latitude);
            // Both ends are converted before the try block. Index [0] feeds slat and dlat, and
            // index [1] feeds slon and dlon.
            double[] endGcj = bdToGcj02(endLatLng.longitude, endLatLng.latitude);

            try {
                // 构建高德导航URI
                String dname = Uri.encode(targetLocation);
                // Only dname is URL-encoded. The coordinates are appended in the default string
                // form of double.
                String uri =
                        "amapuri://route/plan/?"
                                + "sourceApplication=ExampleAndroid"
                                + "&sname=我的位置"
                                + "&dname=" + dname
                                + "&slat=" + startGcj[0]
                                + "&slon=" + startGcj[1]
                                + "&dlat=" + endGcj[0]
                                + "&dlon=" + endGcj[1]
                                + "&dev=0"
                                + "&t=0";

                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
                WebModuleHelper.getInstance().setCallback(tuHuJsCallback, new JSApiResEntity(true, "", "success"));
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                WebModuleHelper.getInstance().setCallback(tuHuJsCallback, new JSApiResEntity(true, "拉起高德地图异常", "success"));
                NotifyMsgHelper.showToast(context, "拉起高德地图异常");
                e.printStackTrace();
            }
        } else if (TENCENT_MAP_LABEL.equals(mapName)) {
            // 腾讯地图参数
            String fromcoord = "";
            String tocoord = "";
            //腾讯地图纠偏
            double[] startLocation = bdToGcj02(startLatLng.longitude, startLatLng.latitude);
            double[] endLocation = bdToGcj02(endLatLng.longitude, endLatLng.latitude);
            // Tencent takes each point as one lat,lng string, so {31.2, 121.4} becomes 31.2,121.4.
            fromcoord = startLocation[0] + "," + startLocation[1];
            tocoord = endLocation[0] + "," + endLocation[1];

            String startStationName = "我的位置";
            // backCoordinate carries the start and foreCoordinate the destination; they become
            // fromcoord and tocoord in that order.
            String backCoordinate = fromcoord;
            String backName = Uri.encode(targetLocation);
            String foreCoordinate = tocoord;

            // 创建Intent
            Intent intent = new Intent();
            // Unlike the AMap branch, no package is set, so any app that handles the qqmap URI can
            // receive it. If none does, startActivity throws and the catch reports the failure.
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            try {
                // 构建导航URI
                String uri = "qqmap://map/routeplan?"
                        + "type=drive"
                        + "&from=" + startStationName
                        + "&to=" + backName
                        + "&fromcoord=" + backCoordinate
                        + "&tocoord=" + foreCoordinate;

                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
                WebModuleHelper.getInstance().setCallback(tuHuJsCallback, new JSApiResEntity(true, "", "success"));
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                WebModuleHelper.getInstance().setCallback(tuHuJsCallback, new JSApiResEntity(true, "拉起腾讯地图异常", "success"));
                NotifyMsgHelper.showToast(context, "拉起腾讯地图异常");
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据 json 中的目的地经纬度，依次尝试百度地图、高德地图、通用地图应用
     * @param context 上下文
     * @param list 目的地位置 json
     * @throws Exception 解析失败或拉起高德地图失败
     */
    public static void openMapApp(Context context, String list) throws Exception {
        // Unlike openNavigation, this builds the start point without checking the location strings
        // for emptiness. It uses whatever TextUtil.parseDoubleSafe returns for them.
        LatLng sourceLatLng, endLatLng;
        try {
            JSONObject jsonObject = new JSONObject(list);
            double endLatitude = jsonObject.optDouble("latitude");

            double endLongitude = jsonObject.getDouble("longitude");
            double selfLatitude = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
            double selfLongitude = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());
            //自己当前位置经纬度
            sourceLatLng = new LatLng(selfLatitude, selfLongitude);

            //目的地经纬度
            endLatLng = new LatLng(endLatitude, endLongitude);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            // The exception is reported first, then thrown again as a new JSONException that
            // carries only the message.
            throw new JSONException(e.getMessage());
        }
        // Order of choice: a Baidu Maps route if Baidu is installed, else the AMap map view of the
        // destination if AMap is installed, else a generic geo: intent.
        if (!CheckAppExistUtils.isAppInstalled(AppContextHolder.getContext(), "com.baidu.BaiduMap")) {
            if (CheckAppExistUtils.isAppInstalled(CoreApplication.getInstance(), "com.autonavi.minimap")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setPackage("com.autonavi.minimap");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                double[] endCoordinate = bdToGcj02(endLatLng.longitude, endLatLng.latitude);
                try {
                    // AMap only shows the converted destination point here, with poiname left
                    // empty; it draws no route, and the start position is unused on this path.
                    intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=ExampleAndroid&poiname=&lat=" + endCoordinate[0] + "&lon=" + endCoordinate[1] + "&dev=0"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.getMessage();
                    NotifyMsgHelper.showToast(context, "请确认是否正确安装地图APP");
                    // A launch failure shows the toast, then is thrown as a JSONException that
                    // carries the same text.
                    throw new JSONException("请确认是否正确安装地图APP");
                }
            } else {
                // The BD-09 coordinates go in unconverted; toGeoUri performs the conversion.
                openGenericMap(context, endLatLng);
            }
        } else {
            //使用百度地图
            startBaiduRoute(context, "latlng:" + sourceLatLng.latitude + "," + sourceLatLng.longitude + "|" + "从这里开始", "latlng:" + endLatLng.latitude + "," + endLatLng.longitude + "|" + "到这里结束", "driving", "", "", "", "", "", "示例汽服|示例汽服");
        }
    }

    // 启动通用地图应用
    public static void openGenericMap(Context context, LatLng point) {
        try {
            // ACTION_VIEW with a geo: URI and no package lets the system pick any map app. If none
            // exists, the error is reported and a toast is shown, and nothing is thrown.
            Uri uri = Uri.parse(toGeoUri(point.longitude, point.latitude));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(0);
            context.startActivity(intent);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            NotifyMsgHelper.showToast(context, "您的手机未安装任何地图应用");
        }
    }
}
