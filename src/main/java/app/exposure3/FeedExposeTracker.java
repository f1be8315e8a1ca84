/*
 * Reports feed-card exposures and clicks for a forum list to the event tracker, and tells the
 * forum service which topics were seen. When an exposure report is due, reportExpose gathers the
 * exposed cells and builds one "listing" event with per-card arrays. On some tab pages it then
 * sends the shown topic ids to markTopicsRead. Clicks go through reportClickArea and produce one
 * "clickListing" event, and when scrolling stops, reportTopicOnce marks the first type-22 and
 * first type-23 topic read at most once each. The setters fill trackId, extras, circleId and
 * pageUrl, which every report reads at the time it runs.
 */
package app.exposure3;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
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
import java.util.Collections;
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

public class FeedExposeTracker extends ModuleExposeSupport {
    public static final String FEED_TRACK_ID = "feed_track_id";

    /*用于记录列表点击的trackId*/
    public static final String FEED_CLICK_TRACK_ID = "feed_click_track_id";

    /**
     * Sent as track_id in every listing event; a null value is sent as an empty string.
     */
    public String trackId;
    /**
     * Page context read at report time: tabPage selects which extra fields and which read marking
     * apply, and tab, read as an integer, selects the tab label.
     */
    public JsonObject extras;

    /**
     * Circle id passed to every markTopicsRead call made by this tracker.
     */
    public int circleId;

    /**
     * Set when reportTopicOnce marks the first topic of type 22 or type 23; nothing shown resets
     * them, so each type is marked at most once per tracker.
     */
    public boolean exposedType22 = false;
    public boolean exposedType23 = false;

    /**
     * Sent as pageUrl in listing events; click events take the page URL from the parent module
     * instead.
     */
    public String pageUrl;

    public FeedExposeTracker(ContainerUpdateListener container) {
        super(container, 0.5f);
    }

    @Override
    public void reportExpose() {
        // The parent's reporting runs first, then refreshExposeCells updates exposeCells, which
        // the rest of this method reads.
        super.reportExpose();
        refreshExposeCells();
        try {
            // With no exposed cells nothing is sent and finishExpose is not called.
            if (exposeCells.isEmpty()) return;
            List<BaseCell> items = new ArrayList<>();
            for (BaseCell cell : exposeCells) {
                // Cells whose exposure index is -1 are dropped; if every cell is dropped the event
                // is still sent, with itemCount 0 and empty arrays.
                if (cell.getExposeIndex(false) != -1) {
                    items.add(cell);
                }
            }
            JSONArray exposeIds = new JSONArray();
            JSONArray riderCircleId = new JSONArray();
            JSONArray clickUrl = new JSONArray();
            JSONArray itemIndex = new JSONArray();
            JSONArray itemPage = new JSONArray();
            JSONArray type = new JSONArray();
            JSONArray relatedItems = new JSONArray();
            //用户的用户身份
            JSONArray userAuthTypes = new JSONArray();
            JSONArray objIds = new JSONArray();
            List<Integer> topicIds = new ArrayList<>();

            String tabPage = "";
            for (BaseCell item : items) {
                // Only cards holding BBSFeedItemData fill the per-topic arrays, while every kept
                // cell fills exposeIds, clickUrl and itemIndex, so positions line up only when all
                // cells are feed cards; e.g. 3 kept cells with 2 feed cards give items of length 3
                // but riderCircleIdList of length 2.
                if (item.getT() instanceof BBSFeedItemData) {
                    BBSFeedItemData data = (BBSFeedItemData) item.getT();

                    itemPage.put(data.getPageIndex() + "");
                    riderCircleId.put(data.getCircleId() + "");
                    type.put(data.getType() + "");
                    relatedItems.put(BbsPostKt.buildRelatedJson(data.getRelatedItems(), data.getRelationCircleResponse()));
                    userAuthTypes.put(BbsTrackReportKt.identityTypesOf(data.getUser()));
                    // A card without a user still adds an empty string, so objidlist keeps one
                    // entry per feed card.
                    objIds.put(data.getUser() == null ? "" : data.getUser().getId() + "");
                    topicIds.add(data.getId());
                }
                exposeIds.put(item.getExposeId());
                clickUrl.put(item.getExposeClickUrl());
                itemIndex.put(item.getExposeIndex(false) + "");

            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clickUrlList", clickUrl);
            jsonObject.put("riderCircleIdList", riderCircleId);
            jsonObject.put("track_id", TextUtil.nullToEmpty(trackId));
            jsonObject.put("items", exposeIds);
            jsonObject.put("pageIndexs", itemPage);
            jsonObject.put("propertyValues", relatedItems);
            jsonObject.put("moduleTypes", type);
            // itemCount counts every kept cell, feed card or not.
            jsonObject.put("itemCount", items.size());

            // Both keys are optional; a missing or JSON-null value leaves the defaults "" and -1.
            if (extras != null && extras.has("tabPage") && !extras.get("tabPage").isJsonNull()) {
                tabPage = extras.get("tabPage").getAsString();
            }
            int tab = -1;
            if (extras != null && extras.has("tab") && !extras.get("tab").isJsonNull()) {
                tab = extras.get("tab").getAsInt();
            }
            // Auth types and circle type are added only on circle pages. circle_interest_detail
            // gets circletype "2" and no tab, while circle and circle_detail get circletype "1"
            // plus a tab label for tab 0, 2, 5 or 4. Any other tab, including the default -1, adds
            // no tab key.
            if (TextUtils.equals("circle", tabPage) || TextUtils.equals("circle_detail", tabPage) || TextUtils.equals("circle_interest_detail", tabPage)) {
                jsonObject.put("userauthtypes", userAuthTypes);
                if (TextUtils.equals("circle_interest_detail", tabPage)) {
                    jsonObject.put("circletype", "2");
                } else {
                    jsonObject.put("circletype", "1");
                    if (tab == 0) {
                        jsonObject.put("tab", "全部");
                    } else if (2 == tab) {
                        jsonObject.put("tab", "问答");
                    } else if (5 == tab) {
                        jsonObject.put("tab", "点评");
                    } else if (4 == tab) {
                        jsonObject.put("tab", "种草");
                    }
                }
            }
            jsonObject.put("objidlist", objIds);
            jsonObject.put("modulesName", "Feed卡片");
            jsonObject.put("itemIndexs", itemIndex);
            jsonObject.put("pageUrl", pageUrl);
            EventTracker.getInstance().track2("listing", jsonObject);

            // On ground, circle and circle_detail pages, all feed-card topic ids of this report
            // are marked read in one request; circle_interest_detail is not in this list.
            if (TextUtils.equals("ground", tabPage)
                    || TextUtils.equals("circle_detail", tabPage)
                    || TextUtils.equals("circle", tabPage)) {
                markTopicsRead(topicIds, circleId, null);
            }
            // Reached only when the event was built without a JSONException, so a failed build
            // leaves the exposure unfinished.
            finishExpose();
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
    }

    @Override
    public void onCellAreaClick(View target, BaseCell item, String clickArea, JsonObject extras) {
        reportClickArea(item, clickArea);
    }

    @Override
    public void onCellClick(View target, BaseCell item) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView) {
        super.onScrollStateChanged(recyclerView);
        // Topic marking runs only once scrolling has come to rest, and not for a null view.
        if (null == recyclerView || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
            return;
        reportTopicOnce();
    }

    public final void reportClickArea(BaseCell item, String clickArea) {
        // The cell must hold BBSFeedItemData; a null cell or null data sends nothing.
        if (null == item)
            return;
        BBSFeedItemData data = (BBSFeedItemData) item.getT();
        if (null == data)
            return;
        String clickAreaText = "";
        // Only the two ClickArea values get a label; any other area is sent with an empty
        // clickArea.
        if (TextUtils.equals(clickArea, ClickArea.ONE_CARD_ADD_BTN)) {
            clickAreaText = "一键加群";
        } else if (TextUtils.equals(clickArea, ClickArea.ONE_CARD_CLOSE)) {
            clickAreaText = "关闭";
        }
        try {
            JSONObject o = new JSONObject();
            // A null parentModule reports an empty track_id, like the pageUrl lookup below.
            o.put("track_id", item.parentModule == null ? "" : TextUtil.nullToEmpty(item.parentModule.getDataCenter().getDataBundle().getString(FEED_CLICK_TRACK_ID)));
            o.put("moduleType", data.getType() + "");
            o.put("pageIndex", data.getPageIndex());
            // The position is the cell's place in its parent, not the exposure index used in
            // listing events.
            o.put("itemIndex", item.getPositionInParent());
            o.put("clickUrl", TextUtil.nullToEmpty(""));
            o.put("objId", data.getUser() == null ? "" : data.getUser().getId() + "");
            o.put("clickArea", clickAreaText);
            o.put("itemIdStr", "" + data.getId());
            o.put("propertyValue", "");
            // The tab label comes from the card's own feed tab type and uses the same 0, 2, 4 and
            // 5 labels as reportExpose; any other value gives an empty tab.
            int feedTabType = data.getFeedTabType();
            String tabName = "";
            if (feedTabType == 0) {
                tabName = "全部";
            } else if (feedTabType == 2) {
                tabName = "问答";
            } else if (feedTabType == 4) {
                tabName = "种草";
            } else if (feedTabType == 5) {
                tabName = "点评";
            }
            // Circle types 1 to 3 add the author's auth type as a one-element array. Type 3 is
            // sent as circletype "2" without a tab, and types 1 and 2 as circletype "1" with the
            // tab label, matching the tabPage split in reportExpose.
            if (data.getCircleType() == 1 || data.getCircleType() == 2 || data.getCircleType() == 3) {
                String identityRoleType = BbsTrackReportKt.identityTypesOf(data.getUser());
                JSONArray userAuthType = new JSONArray();
                userAuthType.put(identityRoleType);
                o.put("userauthtypes", userAuthType);
                if (data.getCircleType() == 3) {
                    o.put("circletype", "2");
                } else {
                    o.put("tab", TextUtil.nullToEmpty(tabName));
                    o.put("circletype", "1");
                }
            }
            o.put("riderCircleId", data.getCircleId() + "");
            o.put("modulesName", "Feed卡片");
            // Without a parent module the pageUrl key is left out rather than sent empty.
            if (item.parentModule != null) {
                o.put("pageUrl", TextUtil.nullToEmpty(item.parentModule.getDataCenter().getPageUrl()));
            }
            EventTracker.getInstance().track2("clickListing", o);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Click-area keys that reportClickArea turns into labels.
     */
    public interface ClickArea {
        String ONE_CARD_ADD_BTN = "OneCard_AddBtn";
        String ONE_CARD_CLOSE = "OneCard_Close";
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

    public void reportTopicOnce() {

        String tabPage = "";
        if (extras != null && extras.has("tabPage") && !extras.get("tabPage").isJsonNull()) {
            tabPage = extras.get("tabPage").getAsString();
        }
        // Marking happens only on circle and circle_detail pages and only for a logged-in user.
        if (TextUtils.equals("circle_detail", tabPage) || TextUtils.equals("circle", tabPage)) {
            if (!UserUtil.getInstance().isNotLoggedIn()) {
                if (exposeCells == null || exposeCells.isEmpty())
                    return;

                // Once both types are marked, this tracker has nothing left to send.
                if (exposedType22 && exposedType23)
                    return;

                for (BaseCell item : exposeCells) {
                    if (item.getT() instanceof BBSFeedItemData) {
                        BBSFeedItemData data = (BBSFeedItemData) item.getT();
                        // Only the first cell of each type in the exposed list is sent; e.g.
                        // exposed types 22, 22, 23 send two one-topic requests, one for the first
                        // 22 and one for the 23, and later calls send nothing.
                        if (data.getType() == 22 && !exposedType22) {
                            exposedType22 = true;
                            markTopicsRead(Collections.singletonList(data.getId()), circleId, null);
                        }
                        if (data.getType() == 23 && !exposedType23) {
                            exposedType23 = true;
                            markTopicsRead(Collections.singletonList(data.getId()), circleId, null);
                        }
                    }
                }
            }
        }
    }

    public void markTopicsRead(List<Integer> topics, int circleId, String eventType) {
        // The request body is a JSON object with topics, circleId and eventType; every shown
        // caller passes eventType as null.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("topics", topics);
        hashMap.put("circleId", circleId);
        hashMap.put("eventType", eventType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));

        // The request is subscribed on the background scheduler and onResponse is empty, so the
        // result does not change any state of this tracker.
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
}
