/*
 * Reports to EventTracker which feed cells were shown and which were clicked. reportExpose gathers
 * the expose ids and click URLs of the cells in exposedCells, plus the property of each
 * BBSFeedCell, into one listing event. It copies selected page context such as rank id, vehicle,
 * page index, location, sort and tab from the params set by setTrackParams, then clears the
 * exposure set. onCellClick and onCellEventClick each send a clickListing event built from the
 * cell's feed data, adding tab and algorithmRankId when those params are present. Without
 * setTrackParams the click events leave those two keys out.
 */
package cn.DorteMex.Activity.forum.tracking;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedCell;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.json.JsonParser;
import com.dortemex.ui.component.helper.ModuleExposeHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedExposureTracker extends ModuleExposeHelper {

    /**
     * Page-level context held as a Gson object and read by all three reporting methods without
     * being changed; it stays null until setTrackParams is called, which the click handlers check
     * for.
     */
    private JsonObject trackParams;

    public FeedExposureTracker(ContainerUpdateListener containerUpdateListener) {
        super(containerUpdateListener);
    }

    @Override
    public void reportExpose() {
        super.reportExpose();
        try {
            // An empty exposure set sends no event.
            if (exposedCells.isEmpty()) {
                return;
            }

            // Cells with a blank expose id are left out, so itemCount counts only cells that have
            // ids: five exposed cells, two of them with empty ids, give itemCount 3.
            JSONArray items = new JSONArray();
            for (BaseCell baseCell : exposedCells) {
                if (TextUtils.isEmpty(baseCell.getExposeId())) {
                    continue;
                }
                items.put(baseCell.getExposeId());
            }

            // This array is filtered on its own, so clickUrls and propertyValues need not line up
            // by index with items when some cells lack an id or a URL.
            JSONArray clickUrls = new JSONArray();
            for (BaseCell baseCell : exposedCells) {
                if (TextUtils.isEmpty(baseCell.getExposeClickUrl())) {
                    continue;
                }
                clickUrls.put(baseCell.getExposeClickUrl());
            }

            JSONArray propertyValue = new JSONArray();
            for (BaseCell baseCell : exposedCells) {
                // Only BBSFeedCell instances add a property value; other cell types add nothing,
                // and the value is put without an emptiness check.
                if (baseCell instanceof BBSFeedCell){
                    propertyValue.put(((BBSFeedCell)baseCell).getProperty());
                }
            }

            // This local object shadows the trackParams field, so the field is reached below
            // through this.trackParams.
            JSONObject trackParams = new JSONObject();
            trackParams.put("items", items);
            trackParams.put("itemCount", items.length());
            trackParams.put("pageUrl", config.getPageUrl());
            trackParams.put("clickUrls", clickUrls);
            trackParams.put("propertyValues", propertyValue);

            // Each context key is copied only when it is non-empty, so absent keys are left out of
            // the event rather than sent as empty values.
            JsonParser jsonParser = new JsonParser(this.trackParams);
            if (!TextUtils.isEmpty(jsonParser.getString("algorithmRankId"))) {
                trackParams.put("algorithmRankId", jsonParser.getString("algorithmRankId"));
            }
            if (!TextUtils.isEmpty(jsonParser.getString("vehicleId"))) {
                trackParams.put("vehicleId", jsonParser.getString("vehicleId"));
            }
            // pageIndexs is a single string in the params but is sent as a one-element array: a
            // value of 3 becomes ["3"].
            if (!TextUtils.isEmpty(jsonParser.getString("pageIndexs"))) {
                JSONArray pageIndexs = new JSONArray();
                pageIndexs.put(jsonParser.getString("pageIndexs"));
                trackParams.put("pageIndexs", pageIndexs);
            }
            if (!TextUtils.isEmpty(jsonParser.getString("province"))) {
                trackParams.put("province", jsonParser.getString("province"));
            }
            if (!TextUtils.isEmpty(jsonParser.getString("city"))) {
                trackParams.put("city", jsonParser.getString("city"));
            }
            if (!TextUtils.isEmpty(jsonParser.getString("sort"))) {
                trackParams.put("sort", jsonParser.getString("sort"));
            }
            if (!TextUtils.isEmpty(jsonParser.getString("tab"))) {
                trackParams.put("tab", jsonParser.getString("tab"));
            }

            EventTracker.getInstance().track("listing", trackParams);
            // Clearing comes after tracking; if a put throws JSONException the catch skips this
            // line and the cells remain for the next report.
            this.clearExpose();
        } catch (JSONException exception) {
            LogUtil2.debug(exception.getMessage());
        }
    }

    @Override
    public void onCellClick(View view, BaseCell baseCell) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("pageUrl", CarTextUtils.emptyIfBlank(config.getPageUrl()));

            // The cast requires the clicked cell to be a BBSFeedCell; its feed bean supplies the
            // topic id, type, tag list, property and click URL.
            BBSFeedTopicItemData resultsBean = ((BBSFeedCell) baseCell).getFeedBean();
            // A null id leaves topicId out; otherwise the id is sent as a string.
            if (resultsBean.getId() != null)
                jsonObject.put("topicId", resultsBean.getId() +"");

            jsonObject.put("type", resultsBean.getType());
            jsonObject.put("itemIndex", baseCell.getPositionInContainer());

            // tab and algorithmRankId come from the field, guarded in turn against a null object,
            // a missing key and an empty string.
            if (this.trackParams != null && this.trackParams.get("tab") != null && !TextUtils.isEmpty(this.trackParams.get("tab").getAsString())) {
                jsonObject.put("tab", this.trackParams.get("tab").getAsString());
            }

            if (this.trackParams != null && this.trackParams.get("algorithmRankId") != null &&!TextUtils.isEmpty(this.trackParams.get("algorithmRankId").getAsString())) {
                jsonObject.put("algorithmRankId", this.trackParams.get("algorithmRankId").getAsString());
            }

            // A plain cell click always reports the fixed body-area label as clickArea.
            jsonObject.put("clickArea", CarTextUtils.emptyIfBlank("正文"));
            // dataSource is added only when the tag list is non-empty.
            if (!TextUtils.isEmpty(resultsBean.getTag_list()))
                jsonObject.put("dataSource", resultsBean.getTag_list());
            jsonObject.put("propertyValue", resultsBean.getPropertyStr());
            jsonObject.put("clickUrl", resultsBean.getClickUrl());
            EventTracker.getInstance().track("clickListing", jsonObject);

        } catch (JSONException exception) {
            exception.getMessage();
        }
    }

    /**
     * Handles a click on a named event inside a cell. Apart from clickArea, it builds the same
     * clickListing event as onCellClick.
     */
    @Override
    public void onCellEventClick(View view, BaseCell baseCell, String s, JsonObject jsonObject) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("pageUrl", CarTextUtils.emptyIfBlank(config.getPageUrl()));

            BBSFeedTopicItemData resultsBean = ((BBSFeedCell) baseCell).getFeedBean();
            if (resultsBean.getId() != null)
                jsonObject1.put("topicId", resultsBean.getId()+"");

            jsonObject1.put("type", resultsBean.getType());
            jsonObject1.put("itemIndex", baseCell.getPositionInContainer());
            if (this.trackParams != null && this.trackParams.get("tab") != null && !TextUtils.isEmpty(this.trackParams.get("tab").getAsString())) {
                jsonObject1.put("tab", this.trackParams.get("tab").getAsString());
            }

            if (this.trackParams != null && this.trackParams.get("algorithmRankId") != null &&!TextUtils.isEmpty(this.trackParams.get("algorithmRankId").getAsString())) {
                jsonObject1.put("algorithmRankId", this.trackParams.get("algorithmRankId").getAsString());
            }

            // clickArea is read from the event payload rather than fixed, so the payload is
            // expected to hold a clickArea entry.
            jsonObject1.put("clickArea", CarTextUtils.emptyIfBlank(jsonObject.get("clickArea").getAsString()));
            if (!TextUtils.isEmpty(resultsBean.getTag_list()))
                jsonObject1.put("dataSource", resultsBean.getTag_list());
            jsonObject1.put("propertyValue", resultsBean.getPropertyStr());
            jsonObject1.put("clickUrl", resultsBean.getClickUrl());
            EventTracker.getInstance().track("clickListing", jsonObject1);
        } catch (JSONException exception) {
            exception.getMessage();
        }
    }

    /**
     * Replaces the context used by later reports and clicks; events already sent are not affected.
     */
    public void setTrackParams(JsonObject trackParams) {
        this.trackParams = trackParams;
    }
}
