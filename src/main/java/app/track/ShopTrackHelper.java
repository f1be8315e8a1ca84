/*
 * Builds analytics payloads for product and shop pages: an out-of-stock popup shown or clicked, a
 * recommended-shop tag list, an accessory-purchased element and a video header click. Most methods
 * send through EventTracker.track2 only after all keys are set, so a JSONException skips the
 * event. trackAccessoryPurchased sends through TrackUtil.reportShowElementObject instead. Failures
 * are passed to DTReportAPI and printed.
 */
package app.track;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TrackUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.albedor.PageTracker;

public class ShopTrackHelper {
    public static void trackShowOutOfStockPop(String storyLabId,String url){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("PID",storyLabId);
            jsonObject.put("track_id","a1.b6.c1334.showElement");
            jsonObject.put("url",url);
            jsonObject.put("elementId","outStock_Pop");
            EventTracker.getInstance().track2("showElement",jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void trackClickOutOfStockPop(String url,String content){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("track_id","a1.b6.c1334.clickElement");
            jsonObject.put("url",url);
            jsonObject.put("elementId","outStock_Pop");
            jsonObject.put("content",content);
            EventTracker.getInstance().track2("clickElement",jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void trackShowShopRecTags(List<String> logTagList, List<String> isDefaultList, List<String> shopDistanceList, List<String> shopTagList, List<String> shopIdList, int shopType){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("track_id","a1.b6.c634.showElement");
            jsonObject.put("elementId","shop_rec_tags");
            // The url key is set only for shop types 4 and 1; any other type sends the event
            // without a url.
            if (shopType==4){
                jsonObject.put("url","/accessory/item");
            }else if (shopType==1){
                jsonObject.put("url","/tire/item");
            }

            // Each list is copied into its own JSON array under a separate key, keeping the
            // caller's order.
            jsonObject.put("shopIdList",new JSONArray(shopIdList));
            jsonObject.put("shopTags",new JSONArray(shopTagList));
            jsonObject.put("isDefaultList",new JSONArray(isDefaultList));
            jsonObject.put("shopDistance",new JSONArray(shopDistanceList));

            List<String> strings = new ArrayList<>();
            // Each log tag is wrapped in a one-key object and serialized to a string, so tag abc
            // becomes the text {"logtag":"abc"}, and exts holds a list of such strings rather than
            // nested objects.
            for (int i = 0; i < logTagList.size(); i++) {
                JSONObject jsonObject1=new JSONObject();
                jsonObject1.put("logtag",logTagList.get(i));
                strings.add(jsonObject1.toString());
            }

            jsonObject.put("exts",strings);
            EventTracker.getInstance().track2("showElement",jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void trackAccessoryPurchased(String pid,String elementContent){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("track_id","a1.b6.c198.d6.showElement");
            jsonObject.put("PID",pid);
            jsonObject.put("elementContent",elementContent);
            TrackUtil.reportShowElementObject("accessory_item_purchased", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void trackClickVideoHeader(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("track_id","a1.b10.c8.clickElement4242");
            // The url is whatever PageTracker.currentPage holds at the moment of the click.
            jsonObject.put("url",PageTracker.currentPage);
            jsonObject.put("elementId","click_video_header_image");
            // The action value is fixed text, the same on every call.
            jsonObject.put("action","首次点击");
            EventTracker.getInstance().track2("clickElement",jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }
}
