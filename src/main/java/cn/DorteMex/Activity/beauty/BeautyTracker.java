/*
 * Builds analytics property objects for the beauty home screen and hands each one to
 * EventTracker.getInstance().trackEvent under an event key. The click methods build and send at
 * once. trackShopsShown instead posts its work to a Handler, so the shop, product, filter and
 * location data are gathered later on the calling thread's looper. Every method swallows failures,
 * so a JSONException or other error while building drops that event without notice.
 */
package cn.DorteMex.Activity.beauty;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.Activity.beauty.entity.FilterData;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.view.countdownview.SeckillCountDownTimer;
import cn.dortemex.baseutility.util.LocationHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeautyTracker {
    /**
     * Event key used by trackShopClick. trackShopsShown uses showEventKey, while trackContent and
     * trackBannerClick take their key from the caller.
     */
    private static String clickEventKey = "clickBeautyHomeEntry";
    private static String showEventKey = "showBeautyHomeShop";
    public static String source = "";


    public static SparseArray<SeckillCountDownTimer> countdownViews = new SparseArray<>();


    /**
     * Sends a single content property under the caller's key; if put throws, nothing is tracked.
     */
    public static void trackContent(String key, String content) {
        JSONObject propertiesObject = new JSONObject();
        try {
            propertiesObject.put("content", content);
            EventTracker.getInstance().trackEvent(key, propertiesObject);
        } catch (JSONException e) {

        }
    }

    public static void trackBannerClick(String key, String bannerId, String content, String clickUrl, int position) {
        JSONObject propertiesObject = new JSONObject();
        try {
            // Banner clicks are filed under the fixed place id beauty_home, unlike trackShopClick,
            // which takes placeId from its caller.
            propertiesObject.put("placeId", "beauty_home");
            propertiesObject.put("clickUrl", clickUrl);
            propertiesObject.put("bannerId", bannerId);
            propertiesObject.put("content", content);
            propertiesObject.put("itemIndex", position);
            EventTracker.getInstance().trackEvent(key, propertiesObject);
        } catch (JSONException e) {

        }
    }


    public static void trackShopClick(String placeId, String clickUrl, String shopId, String pid, String distance, int position) {
        JSONObject propertiesObject = new JSONObject();
        try {
            propertiesObject.put("placeId", placeId);
            propertiesObject.put("clickUrl", clickUrl);
            propertiesObject.put("shopId", shopId);
            propertiesObject.put("PID", pid);
            // A null distance becomes an empty string because org.json's put removes the key when
            // given a null value; this keeps distance present in the event.
            if(TextUtils.isEmpty(distance)){
                distance="";
            }
            propertiesObject.put("distance", distance);
            propertiesObject.put("position", position);
            EventTracker.getInstance().trackEvent(clickEventKey, propertiesObject);
        } catch (JSONException e) {

        }
    }

    public static void trackShopsShown(List<BeautyStores.ShopsEntity> data,
                                       List<FilterData> filterData,
                                       String sort,
                                       int pageIndex) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The runnable reads data and filterData when it
        // runs, so changes made to those lists after the call but before the run are included.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONArray shopIDList = new JSONArray();
                    JSONArray pidList = new JSONArray();


                    // Each shop adds one id and each of its products adds one PID, so pidList is
                    // flat and no longer records which shop a product came from. A null list or
                    // shop here throws and is caught below, which drops the whole event.
                    for (BeautyStores.ShopsEntity shopsEntity : data) {
                        shopIDList.put(shopsEntity.getShop().getShopId() + "");
                        for (StoreBeautify storeBeautify: shopsEntity.getProducts()) {
                            pidList.put(storeBeautify.getPid());
                        }
                    }
                    JSONArray filter = new JSONArray();
                    for (int index = 0, len = filterData.size(); index < len; index++) {
                        filter.put(filterData.get(index));
                    }
                    JSONObject propertiesObject = new JSONObject();
                    // Location is read when the runnable runs, not when trackShopsShown was
                    // called.
                    String p = LocationUtil2.getProvince(TuHuApplication.getInstance(), LocationHelper.getProvince());
                    String c = LocationUtil2.getCity(TuHuApplication.getInstance(), LocationHelper.getCity());
                    String d = LocationUtil2.getDistrict(TuHuApplication.getInstance(), LocationHelper.getAddress());
                    propertiesObject.put("shopIdList", shopIDList);
                    propertiesObject.put("pidList", pidList);
                    propertiesObject.put("filter", filter);
                    propertiesObject.put("sort", sort);
                    propertiesObject.put("pageIndex", pageIndex);
                    propertiesObject.put("province", p);
                    propertiesObject.put("city", c);
                    propertiesObject.put("district", d);
                    EventTracker.getInstance().trackEvent(showEventKey, propertiesObject);
                } catch (Exception e) {

                }
            }
        });
    }

}
