/*
 * Builds analytics payloads for a comment list screen and hands them to the shared EventTracker.
 * It also holds one helper that tells whether the thumbnail at a given index has a playable video.
 * Each track method fills a fresh JSONObject with a track_id, an elementId or page data, and
 * optional content, then sends it as a clickElement, showElement or clickListing event. A
 * JSONException while filling is passed to DTReportAPI and printed. In some methods the send sits
 * inside the try and is skipped on failure; in others it follows the try and goes out with
 * whatever keys were already set.
 */
package app.track;

import android.text.TextUtils;

import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentTrackHelper {

    /**
     * 判断缩略图中 是追评或普通评论的列表来判断
     */
    public static boolean hasVideo(Comments comments, int index, boolean isAddition) {
        // A null comment, a missing or too-short list for the index, a null entry or an empty
        // video URL all yield false; only an entry with a non-empty URL counts as a video.
        if(null==comments){
            return false;
        }
        // isAddition picks the follow-up comment's video list instead of the main one, so the same
        // index can hold a video in one list and not in the other.
        if(isAddition){
            //追评
            return null!=comments.getAdditionVideoes()&&!comments.getAdditionVideoes().isEmpty()&&index<comments.getAdditionVideoes().size()&&
                    null!=comments.getAdditionVideoes().get(index)&&!TextUtils.isEmpty(comments.getAdditionVideoes().get(index).getVideoUrl());

        }else{
            return null!=comments.getVideos()&&!comments.getVideos().isEmpty()&&index<comments.getVideos().size()&&
                    null!=comments.getVideos().get(index)&&!TextUtils.isEmpty(comments.getVideos().get(index).getVideoUrl());
        }
    }

    public static void trackClickListing(String url,String position,String item,String result) {
        JSONObject jsonObject = new JSONObject();
        try{
            // Arguments map to keys as url to pageUrl, result to itemIdStr, position to clickArea
            // and item to track_id; null arguments become empty strings, so every key is present.
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(url));
            jsonObject.put("itemIdStr",TextUtil.nullToEmpty(result));
            jsonObject.put("clickArea", TextUtil.nullToEmpty(position));
            jsonObject.put("track_id", TextUtil.nullToEmpty(item));
            EventTracker.getInstance().track2("clickListing",jsonObject);
        }catch (JSONException e){
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void trackShowTags(List<LabelBean> labelList){
        JSONObject jsonObject=new JSONObject();
        JSONArray jsonArray=new JSONArray();
        try {
            // A null or empty label list still sends the event, with an empty contents array, and
            // null label names become empty strings.
            if(null!=labelList&&!labelList.isEmpty()){
                for(LabelBean labelBean:labelList){
                    jsonArray.put(TextUtil.nullToEmpty(labelBean.getLabelName()));
                }
            }
            jsonObject.put("contents",jsonArray);
            jsonObject.put("track_id",TAG_SYS);
            jsonObject.put("elementId","tagId");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // This call sits outside the try, so the event is reported even if building the payload
        // threw.
        EventTracker.getInstance().track2("showElement", jsonObject);
    }

    public static void trackClickTag(String result){

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("elementId","tagId");
            jsonObject.put("track_id", SYS2PRD);
            jsonObject.put("content",TextUtil.nullToEmpty(result));
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void trackClickPicture(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("elementId","pic_click");
            jsonObject.put("track_id","a1.b64.c610.clickElement");
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
           DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void trackClickTab(String result){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("content",TextUtil.nullToEmpty(result));
            jsonObject.put("elementId","tab_click");
            jsonObject.put("track_id","a1.b64.c607.clickElement");
            EventTracker.getInstance().track2("clickElement",jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Track ids for the tag click and the tag show events; they share a prefix and differ only in
     * the event suffix.
     */
    private static final String SYS2PRD = "a1.b64.c608.d158.clickElement";
    private static final String TAG_SYS = "a1.b64.c608.d158.showElement";

    /**
     * Click track id for the current-product-only button; S_CURRENT below is its show counterpart.
     */
    private static final  String CURRENT = "a1.b64.c608.d159.clickElement";

    public static void trackClickCurrentPidOnly(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("track_id",CURRENT);
            jsonObject.put("elementId","current_pid_only_button");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", jsonObject);
    }

    private static final String S_CURRENT = "a1.b64.c608.d159.showElement";

    public static void trackShowCurrentPidOnly(){
        JSONObject jsonObject=new JSONObject();
        try {
            // The button's fixed label text is sent as content on every show event.
            jsonObject.put("content","只看当前商品");
            jsonObject.put("track_id",S_CURRENT);
            jsonObject.put("elementId","current_pid_only_button");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("showElement", jsonObject);

    }
}
