/*
 * Sends one batched "listing" analytics event for the feed cards exposed since the last report. It
 * builds parallel JSON arrays from the exposed cells and adds feed-specific fields only for cells
 * whose data is BBSFeedItemData. On the circle page it also adds a tab label taken from the params
 * given to setParams. setTrackId and setParams must be called before reportExposure for their
 * values to appear in the event. Clicks and other cell events are ignored.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.forum.util.ForumUtils;
import cn.DorteMex.Activity.forum.model.BBSFeedItemData;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedExposureTracker extends ModuleExposeSupport {

    private String trackId;

    private JsonObject params;

    public static final String trackIdKey = "feed_track_id";

    public static final String clickTrackIdKey = "feed_click_track_id";

    public FeedExposureTracker(ContainerUpdateListener listener) {
        super(listener);
    }

    @Override
    public void reportExposure() {
        super.reportExposure();
        try {
            // With no exposed cells, nothing is sent and clearExposedCells is not called.
            if (exposedCells.isEmpty()) return;
            JSONArray itemListOrder = new JSONArray();
            JSONArray pageOrder = new JSONArray();
            JSONArray exposeClickUrlList = new JSONArray();
            JSONArray itemIndexList = new JSONArray();

            JSONArray pageIndexList = new JSONArray();
            JSONArray moduleTypeList = new JSONArray();
            JSONArray propertyValueList = new JSONArray();

            // pageIndexs, riderCircleIdList, moduleTypes and propertyValues get an entry only for
            // BBSFeedItemData cells, so with mixed cells they can be shorter than items,
            // clickUrlList and itemIndexs, and their positions stop lining up.
            for (BaseCell cell : exposedCells) {
                if (cell.getT() instanceof BBSFeedItemData) {
                    BBSFeedItemData data = ((BBSFeedItemData) cell.getT());
                    pageIndexList.put("" + data.getPageIndex());
                    pageOrder.put("" + data.getCircleId());
                    moduleTypeList.put("" + data.getType());
                    propertyValueList.put(ForumUtils.relatedDataJson(data.getRelatedItems()));
                }
                itemListOrder.put(cell.getExposeId());
                exposeClickUrlList.put(cell.getExposeClickUrl());
                // Indexes are sent as strings, so index 3 becomes "3".
                itemIndexList.put(cell.getExposeIndex(false) + "");
            }

            JSONObject json = new JSONObject();
            json.put("clickUrlList", exposeClickUrlList);
            json.put("riderCircleIdList", pageOrder);
            json.put("track_id", CarTextUtils.emptyIfBlank(trackId));
            json.put("items", itemListOrder);
            json.put("pageIndexs", pageIndexList);
            json.put("propertyValues", propertyValueList);
            json.put("moduleTypes", moduleTypeList);
            // itemCount counts every exposed cell, including cells that are not feed items.
            json.put("itemCount", exposedCells.size());

            String tabPage = "";
            int tab = -1;
            // Each key is read only when it is present and not JSON null; otherwise the defaults
            // "" and -1 stay, and no tab field is added.
            if (params != null && params.has("tabPage")
                    && !params.get("tabPage").isJsonNull()) {
                tabPage = params.get("tabPage").C();
            }
            if (params != null && params.has("tab")
                    && !params.get("tab").isJsonNull()) {
                tab = params.get("tab").o();
            }
            // Only the circle page gets a tab label, and only for tabs 0, 2 and 5; for example,
            // tab 1 or a tabPage of "home" adds no tab key.
            if (TextUtils.equals("circle", tabPage)) {
                if (tab == 0) {
                    json.put("tab", "全部");
                } else if (2 == tab) {
                    json.put("tab", "问答");
                } else if (5 == tab) {
                    json.put("tab", "点评");
                }
            }
            json.put("modulesName", "Feed卡片");
            json.put("itemIndexs", itemIndexList);
            json.put("pageUrl", page.getPageUrl());
            EventTracker.getInstance().track("listing", json);
            // Cells are cleared only after track returns; a JSONException thrown earlier skips
            // this call.
            clearExposedCells();
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
        }
    }

    @Override
    public void onCellClick(View view, BaseCell cell) {}

    @Override
    public void onCellEvent(View view, BaseCell cell, String event, JsonObject data) {}

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }
}
