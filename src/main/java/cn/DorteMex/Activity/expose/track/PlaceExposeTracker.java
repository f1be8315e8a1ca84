/*
 * Turns the cells gathered for an exposure report into one "placeListing" event with four
 * index-aligned arrays: item ids, data sources, click URLs and property values. A hot-zone cell
 * adds one entry per zone, and any other cell adds one entry. The current car's vehicle id and tid
 * are added at report time. Only when the page URL is "/home" does the event also carry the
 * property values, data sources, and list style and validity read from
 * ItemExposeHomeOneTimeTracker's static fields, plus the request id and page instance id, which
 * must be set through the setters before reporting.
 */
package cn.DorteMex.Activity.expose.track;

import android.text.TextUtils;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.entity.CMSCellZone;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsHotZoneCell;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LogUtil2;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.RecyclerScrollExpose;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class PlaceExposeTracker extends RecyclerScrollExpose {

    /**
     * Compared against "/home" to decide whether the home-only fields are added.
     */
    private String pageUrl;
    /**
     * Sent only on the home page; if still null, org.json drops the "request_id" key.
     */
    private String requestId;
    private String pageInstanceId;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    public PlaceExposeTracker(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public void reportExposure() {
        // exposedCells is read after the superclass call; when it is empty, nothing is tracked and
        // onExposureReported is not called.
        super.reportExposure();
        if (exposedCells.isEmpty()) {
            return;
        }

        // Read once, so every entry in this report carries the same "net" or "cache" label.
        boolean isNetData = ItemExposeHomeOneTimeTracker.isExposeHomeNet;
        try {
            String dataSource = isNetData ? "net" : "cache";
            JSONArray items = new JSONArray();
            JSONArray dataSources = new JSONArray();
            JSONArray clickUrlList = new JSONArray();
            JSONArray propertyValues = new JSONArray();
            // Every path through this loop puts exactly one value into each of the four arrays per
            // entry. For example, a hot-zone cell with 3 zones and one plain cell give 4 entries
            // in each array.
            for (BaseCell cell : exposedCells) {

                if (cell instanceof HomeCmsHotZoneCell) {
                    List<CMSCellZone> cmsCellZoneList = ((BaseCMSCell) cell).getCellZones();
                    // A hot-zone cell without zones falls back to its own uri and click URL as a
                    // single entry.
                    if (cmsCellZoneList == null || cmsCellZoneList.isEmpty()) {
                        items.put(CarTextUtils.emptyIfBlank(cell.getExposeUri()));
                        dataSources.put(dataSource);
                        clickUrlList.put(CarTextUtils.emptyIfBlank(cell.getExposeClickUrl()));
                        propertyValues.put("");
                    } else {
                        // Each zone is reported as its own item with its uri and link, and an
                        // empty property value.
                        for (CMSCellZone zone : cmsCellZoneList) {
                            items.put(CarTextUtils.emptyIfBlank(zone.getUri()));
                            dataSources.put(dataSource);
                            clickUrlList.put(CarTextUtils.emptyIfBlank(zone.getLink()));
                            propertyValues.put("");
                        }
                    }
                } else {
                    // Corner texts are joined with commas: corners "New" and "Hot" give "New,Hot",
                    // and a blank second text gives "New,".
                    if (cell instanceof BaseCMSCell) {
                        List<CornersBean> cornersList = ((BaseCMSCell) cell).getCellCorners();
                        if (cornersList == null || cornersList.isEmpty()) {
                            propertyValues.put("");
                        }
                        else {
                            StringBuilder builder = new StringBuilder();
                            for (CornersBean cornersBean : cornersList) {
                                builder.append(CarTextUtils.emptyIfBlank(cornersBean.getCornerText())).append(",");

                            }
                            // drop the trailing comma
                            if(!CarTextUtils.isEmptyOrNull(builder.toString()))
                                builder.setLength(builder.length()-1);
                            propertyValues.put(builder.toString());
                        }

                    } else {
                        propertyValues.put("");
                    }
                    items.put(cell.getExposeUri());
                    dataSources.put(dataSource);
                    clickUrlList.put(CarTextUtils.emptyIfBlank(cell.getExposeClickUrl()));
                }
            }
            JSONObject map = new JSONObject();
            map.put("pageUrl", pageUrl);
            map.put("items", items);
            // Counts expanded entries, not cells, so hot zones can make this larger than the
            // number of exposed cells.
            map.put("itemCount", items.length());
            map.put("clickUrlList", clickUrlList);

            String tid = null;
            String vehicleId = null;
            // There is no per-tracker car here; the current car is read every time a report is
            // built.
            PriviRaDetailModel model = ModelsManager.getInstance().getCurrentCar();
            if (model != null) {
                vehicleId = model.getVehicleID();
                tid = model.getTID();
            }
            map.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
            map.put("tid", CarTextUtils.emptyIfBlank(tid));
            if ("/home".equals(pageUrl)) {
                map.put("propertyValues", propertyValues);
                map.put("listStyle", ItemExposeHomeOneTimeTracker.exposeHomeStyle);
                map.put("dataSources", dataSources);
                // True when the data came from the network, or when the home data was flagged
                // valid.
                map.put("isValid", ItemExposeHomeOneTimeTracker.isExposeHomeNet || ItemExposeHomeOneTimeTracker.isHomeDataValid);
                map.put("request_id", requestId);
                if (!TextUtils.isEmpty(pageInstanceId)) {
                    map.put("pageInstanceId", pageInstanceId);
                }
            }
            EventTracker.getInstance().track("placeListing", map);
            // Runs only after a successful track call; a JSONException skips it and only logs the
            // message at debug level.
            onExposureReported();
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
        }

    }
}
