/*
 * Reports exposures of forum topic cards to the event tracker and keeps the ids of the last
 * reported topics for other code to read. reportExpose filters the exposed cells and builds one
 * "listing" event with per-card arrays, including a composite id-type-media tag from
 * resourceTypeOf. On some tab pages it marks the topics read through markTopicsRead, then replaces
 * topicIds with at most MAX_TOPIC_IDS of them. getTopicIds and clearTopicIds give access to that
 * list, and the setters supply trackId, extras, circleId and pageUrl, which are read at report
 * time.
 */
package app.exposure3;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicImageData;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import app.bbs.helper.BbsPostKt;
import app.bbs.helper.BbsTrackReportKt;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import schedulers.RxSchedulers;

public class TopicExposeTracker extends ModuleExposeSupport {

    public static final String FEED_TRACK_ID = "feed_track_id";
    public static final String FEED_CLICK_TRACK_ID = "feed_click_track_id";
    /**
     * Upper bound on how many ids reportExpose keeps in topicIds.
     */
    public static final int MAX_TOPIC_IDS = 50;
    public JsonObject extras;

    public String trackId;

    public int circleId;

    public String pageUrl;

    /**
     * Ids from the latest completed report, as strings; each such report replaces the list and
     * clearTopicIds empties it.
     */
    public List<String> topicIds = new ArrayList<>();

    public TopicExposeTracker(ContainerUpdateListener container) {
        super(container, 0.5f);
    }

    @Override
    public void reportExpose() {
        super.reportExpose();
        refreshExposeCells();
        try {
            if (exposeCells.isEmpty()) return;
            List<BaseCell> items = new ArrayList<>();
            for (BaseCell cell : exposeCells) {
                if (cell.getExposeIndex(false) != -1) {
                    items.add(cell);
                }
            }

            // If every exposed cell has index -1, nothing is sent, no topic is marked and topicIds
            // keeps its previous content.
            if (items.isEmpty())
                return;

            String tabPage = "";
            if (extras != null && extras.has("tabPage") && !extras.get("tabPage").isJsonNull()) {
                tabPage = extras.get("tabPage").getAsString();
            }

            JSONArray vidTopicIds = new JSONArray();
            JSONArray exposeIds = new JSONArray();
            JSONArray algoSceneCodes = new JSONArray();
            // This local array shadows the topicIds field; the field is written only through
            // this.topicIds below.
            JSONArray topicIds = new JSONArray();
            JSONArray riderCircleId = new JSONArray();
            JSONArray clickUrl = new JSONArray();
            JSONArray itemIndex = new JSONArray();
            JSONArray itemPage = new JSONArray();
            JSONArray type = new JSONArray();
            JSONArray relatedItems = new JSONArray();
            //用户的用户身份
            JSONArray userAuthTypes = new JSONArray();
            JSONArray resourceLabelArray = new JSONArray();
            JSONArray objIds = new JSONArray();
            List<Integer> topicIdList = new ArrayList<>();
            for (BaseCell item : items) {
                if (item.getT() instanceof BBSFeedItemData) {
                    BBSFeedItemData data = (BBSFeedItemData) item.getT();
                    String tag = resourceTypeOf(data);
                    // Each entry joins expose id, card type and media tag; e.g. expose id 812,
                    // type 1 and an image-only card give "812-1-2".
                    topicIds.put(item.getExposeId() + "-" + data.getType() + "-" + tag);
                    // Only video-only cards are listed, and the list is sent as the ext string
                    // rather than as an array.
                    if (data.getJustVideo()) {
                        vidTopicIds.put("" + item.getExposeId());
                    }
                    itemPage.put(data.getPageIndex() + "");
                    riderCircleId.put(data.getCircleId() + "");
                    type.put(data.getType() + "");
                    relatedItems.put(BbsPostKt.buildRelatedJson(data.getRelatedItems(), data.getRelationCircleResponse()));
                    userAuthTypes.put(BbsTrackReportKt.identityTypesOf(data.getUser()));
                    objIds.put(data.getUser() == null ? "" : data.getUser().getId() + "");
                    topicIdList.add(data.getId());
                    // Blank resource labels are skipped, so count below is the number of cards
                    // with a label, not the number of cards.
                    if (!TextUtil.isBlankText(data.getResourceLabel())) {
                        resourceLabelArray.put(TextUtil.nullToEmpty(data.getResourceLabel()));
                    }
                    algoSceneCodes.put(data.getAlgoSceneCodes());
                }
                // These three arrays get an entry for every kept cell, while the arrays above get
                // one only for feed cards, so their lengths differ when other cells are present.
                exposeIds.put(item.getExposeId());
                clickUrl.put(item.getExposeClickUrl());
                itemIndex.put(item.getExposeIndex(false) + "");

            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("topicIdList", topicIds);
            jsonObject.put("track_id", TextUtil.nullToEmpty(trackId));
            jsonObject.put("items", exposeIds);
            jsonObject.put("algoSceneCodes", algoSceneCodes);
            jsonObject.put("pageIndexs", itemPage);
            jsonObject.put("propertyValues", relatedItems);
            jsonObject.put("ext", vidTopicIds.toString());
            jsonObject.put("moduleTypes", type);
            jsonObject.put("count", resourceLabelArray.length());
            jsonObject.put("itemCount", items.size());
            jsonObject.put("itemIndexs", itemIndex);
            jsonObject.put("pageUrl", pageUrl);
            EventTracker.getInstance().track2("listing", jsonObject);
            // All feed-card topic ids of this report are marked read in one request on ground,
            // circle and circle_detail pages.
            if (TextUtils.equals("ground", tabPage)
                    || TextUtils.equals("circle_detail", tabPage)
                    || TextUtils.equals("circle", tabPage)) {
                markTopicsRead(topicIdList, circleId, null);
            }
            // Keeps the first MAX_TOPIC_IDS ids in exposure order; e.g. 60 topics keep the first
            // 50, and 10 topics keep all 10.
            List<String> idStrings = new ArrayList<>();
            for (Integer item : topicIdList) {
                idStrings.add(String.valueOf(item));
                if (idStrings.size() >= MAX_TOPIC_IDS)
                    break;
            }
            // Replaces rather than appends, so getTopicIds reflects only this report.
            this.topicIds = idStrings;
            finishExpose();
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
    }

    @Override
    public void onCellClick(View target, BaseCell item) {

    }

    @Override
    public void onCellAreaClick(View target, BaseCell item, String clickArea, JsonObject extras) {

    }

    // 图文标记: 1 无图片视频, 2 仅图片, 3 图片和视频, 4 仅视频
    public final String resourceTypeOf(BBSFeedItemData data) {
        String tag = "1";
        List<TopicImageData> images = data.getImageUrls();
        // A null image list gives "1", and entries whose type is neither "1" nor "2" are ignored;
        // e.g. one type-"1" and one type-"2" entry give "3".
        if (images != null) {
            boolean hasVideo = false;
            boolean hasImage = false;
            for (TopicImageData imageUrlBean : images) {
                if (TextUtils.equals(imageUrlBean.getType(), "2")) {
                    hasVideo = true;
                } else if (TextUtils.equals(imageUrlBean.getType(), "1")) {
                    hasImage = true;
                }
            }
            if (hasImage && hasVideo) {
                tag = "3";
            } else if (hasImage) {
                tag = "2";
            } else if (hasVideo) {
                tag = "4";
            }
        }
        return tag;
    }

    /**
     * Posts the topic ids, circle id and event type as a JSON body; reportExpose always passes
     * eventType as null, and the response is not used.
     */
    public void markTopicsRead(List<Integer> topics, int circleId, String eventType) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("topics", topics);
        hashMap.put("circleId", circleId);
        hashMap.put("eventType", eventType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));

        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .readTopicList(body)
                .subscribeOn(RxSchedulers.background())
                .subscribeOn(RxSchedulers.background())
                .subscribe(new BaseObserver<BaseBBST<String>>() {
                    @Override
                    public void onResponse(boolean isSuccess, BaseBBST<String> response) {

                    }
                });
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView) {
        // Only the parent's handling runs; this tracker does no topic marking on scroll.
        super.onScrollStateChanged(recyclerView);
    }

    public void clearTopicIds() {
        // Empties the same list instance that getTopicIds returned, so callers holding it see it
        // cleared.
        topicIds.clear();
    }

    public List<String> getTopicIds() {
        // Returns the live list, not a copy.
        return topicIds;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setExtras(JsonObject extras) {
        this.extras = extras;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
}
