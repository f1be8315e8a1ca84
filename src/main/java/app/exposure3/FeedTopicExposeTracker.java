/*
 * Reports exposures and clicks of forum topic cells to the event tracker. reportExpose turns the
 * container's exposed cells into one "listing" event, adding optional page context taken from
 * extras through ExtraData. onCellClick and onCellAreaClick each send one "clickListing" event for
 * a single BBSFeedCell and differ only in their clickArea value. extras is set through setExtras
 * and read at report time, and the page URL always comes from the container rather than from a
 * field.
 */
package app.exposure3;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedCell;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cell.ExtraData;

/**
 * Feed主题曝光上报
 */
public class FeedTopicExposeTracker extends ModuleExposeSupport {

    /**
     * Optional context such as tab, algorithmRankId, city or sort; in click events a null value
     * leaves tab and algorithmRankId out.
     */
    public JsonObject extras;

    public FeedTopicExposeTracker(ContainerUpdateListener container) {
        // Uses the parent's default exposure settings, unlike the feed trackers, which pass 0.5f.
        super(container);
    }

    @Override
    public void reportExpose() {
        super.reportExpose();
        try {
            // With nothing exposed there is no event and no finishExpose.
            if (exposeCells.isEmpty())
                return;

            JSONArray trackIds = new JSONArray();
            // Each array is filled in its own pass and skips different cells. Ids and click URLs
            // skip empty values, and property values come only from BBSFeedCell instances, so the
            // arrays need not have equal lengths or matching positions.
            for (BaseCell cell : exposeCells) {
                if (!TextUtils.isEmpty(cell.getExposeId())) {
                    trackIds.put(cell.getExposeId());
                }
            }
            JSONArray clickUrls = new JSONArray();
            for (BaseCell cell : exposeCells) {
                if (!TextUtils.isEmpty(cell.getExposeClickUrl())) {
                    clickUrls.put(cell.getExposeClickUrl());
                }
            }
            JSONArray propertyValues = new JSONArray();
            for (BaseCell cell : exposeCells) {
                if (cell instanceof BBSFeedCell) {
                    BBSFeedCell feedCell = (BBSFeedCell) cell;
                    propertyValues.put(feedCell.getProperty());
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("items", trackIds);
            // itemCount is the number of non-empty expose ids, not of exposed cells; e.g. 4 cells
            // with one empty id give itemCount 3.
            jsonObject.put("itemCount", trackIds.length());
            jsonObject.put("pageUrl", container.getPageUrl());
            jsonObject.put("clickUrls", clickUrls);
            jsonObject.put("propertyValues", propertyValues);

            ExtraData extraData = new ExtraData(extras);
            // Each optional key is copied only when the value found for it is non-empty, so absent
            // context leaves the key out instead of sending an empty string.
            if (!TextUtils.isEmpty(extraData.r("algorithmRankId"))) {
                jsonObject.put("algorithmRankId", extraData.r("algorithmRankId"));
            }
            if (!TextUtils.isEmpty(extraData.r("vehicleId"))) {
                jsonObject.put("vehicleId", extraData.r("vehicleId"));
            }
            if (!TextUtils.isEmpty(extraData.r("pageIndexs"))) {
                // pageIndexs is sent as a one-element array holding the single value from extras.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(extraData.r("pageIndexs"));
                jsonObject.put("pageIndexs", jsonArray);
            }
            if (!TextUtils.isEmpty(extraData.r("province"))) {
                jsonObject.put("province", extraData.r("province"));
            }

            if (!TextUtils.isEmpty(extraData.r("city"))) {
                jsonObject.put("city", extraData.r("city"));
            }

            if (!TextUtils.isEmpty(extraData.r("sort"))) {
                jsonObject.put("sort", extraData.r("sort"));
            }
            if (!TextUtils.isEmpty(extraData.r("tab"))) {
                jsonObject.put("tab", extraData.r("tab"));
            }
            EventTracker.getInstance().track2("listing", jsonObject);
            // Reached only when no JSONException was thrown.
            finishExpose();
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
    }

    @Override
    public void onCellAreaClick(View target, BaseCell item, String clickArea, JsonObject clickExtras) {
        // The item is cast to BBSFeedCell, so this tracker expects only such cells in its
        // container.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(container.getPageUrl()));
            BBSFeedTopicItemData bean = ((BBSFeedCell) item).getFeedBean();
            // topicId is left out when the bean has no id.
            if (bean.getId() != null) {
                jsonObject.put("topicId", bean.getId() + "");
            }
            jsonObject.put("type", bean.getType());
            // The position is taken within the container, not within the parent.
            jsonObject.put("itemIndex", item.getPositionInContainer());
            // tab and algorithmRankId come from the tracker's own extras, not from the click's
            // extras, and are added only when present and non-empty.
            if (extras != null && extras.get("tab") != null && !TextUtils.isEmpty(extras.get("tab").getAsString())) {
                jsonObject.put("tab", extras.get("tab").getAsString());
            }
            if (extras != null && extras.get("algorithmRankId") != null && !TextUtils.isEmpty(extras.get("algorithmRankId").getAsString())) {
                jsonObject.put("algorithmRankId", extras.get("algorithmRankId").getAsString());
            }
            // clickExtras must carry a clickArea entry; its value is the reported area, with null
            // sent as empty.
            jsonObject.put("clickArea", TextUtil.nullToEmpty(clickExtras.get("clickArea").getAsString()));
            if (!TextUtils.isEmpty(bean.getTag_list())) {
                jsonObject.put("dataSource", bean.getTag_list());
            }
            jsonObject.put("propertyValue", bean.getPropertyStr());
            jsonObject.put("clickUrl", bean.getClickUrl());
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }

    }

    @Override
    public void onCellClick(View target, BaseCell item) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(container.getPageUrl()));
            BBSFeedTopicItemData bean = ((BBSFeedCell) item).getFeedBean();
            if (bean.getId() != null) {
                jsonObject.put("topicId", bean.getId() + "");
            }
            jsonObject.put("type", bean.getType());
            jsonObject.put("itemIndex", item.getPositionInContainer());
            if (extras != null && extras.get("tab") != null && !TextUtils.isEmpty(extras.get("tab").getAsString())) {
                jsonObject.put("tab", extras.get("tab").getAsString());
            }
            if (extras != null && extras.get("algorithmRankId") != null && !TextUtils.isEmpty(extras.get("algorithmRankId").getAsString())) {
                jsonObject.put("algorithmRankId", extras.get("algorithmRankId").getAsString());
            }
            // Whole-cell clicks send a fixed area label instead of one supplied by the caller.
            jsonObject.put("clickArea", TextUtil.nullToEmpty("正文"));
            if (!TextUtils.isEmpty(bean.getTag_list())) {
                jsonObject.put("dataSource", bean.getTag_list());
            }
            jsonObject.put("propertyValue", bean.getPropertyStr());
            jsonObject.put("clickUrl", bean.getClickUrl());
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
    }

    public void setExtras(JsonObject extras) {
        this.extras = extras;
    }
}
