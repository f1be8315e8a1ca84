/*
 * Builds analytics payloads for the beauty section and sends them through
 * EventTracker.getInstance().trackEvent. Each helper fills a JSONObject inside a try, and if
 * building fails the exception is swallowed and no event is sent. trackBeautyHomeShop defers its
 * work to a Handler post and reads the location at that time. The other helpers send at once on
 * the calling thread. The class also holds two public static fields that are shared across the
 * process.
 */
package cn.DorteMex.Activity.beauty;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.Activity.beauty.entity.FilterData;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.view.countdownview.CountTimer;
import cn.dortemex.baseutility.util.LocationModelIF;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeautyLogUtil {

    /**
     * Event names for the two home helpers; trackBeautyBanner and trackBeautyEvent take the name
     * from the caller instead.
     */
    private static String clickBeautyHomeEntry = "clickBeautyHomeEntry";
    private static String showBeautyHomeShop = "showBeautyHomeShop";
    public static String sortOrder = "";
    /**
     * A process-wide map from int keys to timers. As a static it outlives any single screen, so
     * entries stay until they are removed.
     */
    public static SparseArray<CountTimer> countTimers = new SparseArray<>();//倒计时

    public static void trackBeautyHomeEntry(String placeId, String clickUrl, String shopid, String pid, String distance, int index) {
        JSONObject args = new JSONObject();
        try {
            args.put("placeId", placeId);
            args.put("clickUrl", clickUrl);
            args.put("shopId", shopid);
            args.put("PID", pid);
            // A null or empty distance is sent as an empty string, so the key is always present.
            args.put("distance", TextUtils.isEmpty(distance) ? "" : distance);
            args.put("position", index);
            EventTracker.getInstance().trackEvent(clickBeautyHomeEntry, args);
        } catch (JSONException e) {

        }
    }

    public static void trackBeautyHomeShop(final List<BeautyStores.ShopsEntity> data, final List<FilterData> filters, final String sort, final int pageIndex) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The lists are read when the Runnable runs, not at the call, so later
        // changes made by the caller show up in the event.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray shops = new JSONArray();
                    JSONArray pids = new JSONArray();
                    for (BeautyStores.ShopsEntity shopsEntity : data) {
                        // Appending "" turns the shop id into a string. A null shop, a null
                        // products list or a null element throws here, and the outer catch then
                        // drops the whole event.
                        shops.put(shopsEntity.getShop().getShopId() + "");
                        for (StoreBeautify product : shopsEntity.getProducts()) {
                            pids.put(product.getPid());
                        }
                    }
                    JSONArray filter = new JSONArray();
                    for (int i = 0, size = filters.size(); i < size; i++) {
                        filter.put(filters.get(i));
                    }

                    JSONObject args = new JSONObject();
                    // Location is resolved through the application context when the post runs, not
                    // captured at the call.
                    String province = TuhuLocationSenario.getProvince(TuHuApplication.getInstance(), LocationModelIF.getProvince());
                    String city = TuhuLocationSenario.getCity(TuHuApplication.getInstance(), LocationModelIF.getCity());
                    String district = TuhuLocationSenario.getDistrict(TuHuApplication.getInstance(), LocationModelIF.getDistrict());

                    args.put("shopIdList", shops);
                    args.put("pidList", pids);
                    args.put("filter", filter);
                    args.put("sort", sort);
                    args.put("pageIndex", pageIndex);
                    args.put("province", province);
                    args.put("city", city);
                    args.put("district", district);
                    EventTracker.getInstance().trackEvent(showBeautyHomeShop, args);
                } catch (Exception e) {

                }
            }
        });

    }

    public static void trackBeautyBanner(String eventName, String bannerId, String content, String clickUrl, int position) {
        JSONObject args = new JSONObject();
        try {
            // placeId is fixed to beauty_home for every banner event.
            args.put("placeId", "beauty_home");
            args.put("clickUrl", clickUrl);
            args.put("bannerId", bannerId);
            args.put("content", content);
            args.put("itemIndex", position);
            EventTracker.getInstance().trackEvent(eventName, args);
        } catch (JSONException e) {

        }
    }

    public static void trackBeautyEvent(String eventName, String content) {
        JSONObject args = new JSONObject();
        try {
            args.put("content", content);
            EventTracker.getInstance().trackEvent(eventName, args);
        } catch (JSONException e) {

        }
    }
}
