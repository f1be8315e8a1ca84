/*
 * Sends one "placeListing" event per reportExposure call for the cells a module exposed. It uses
 * the page URL and page name of the DataCenter reached through the module's update listener. Each
 * cell adds its URI, click URL, expose index and data source, and CMS cells also add the "other"
 * value of each corner. Callers set trackId, pageInstanceId and includePropertyValues, and vehicle
 * IDs come from the current car.
 */
package app.exposure2;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.support.ModuleExposeSupport;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeHomeOneTimeTracker;

public class PlaceListingExposeTracker extends ModuleExposeSupport {

    public String trackId;
    public String pageInstanceId;
    /**
     * Refreshed from the update listener on each report. When the listener is null, the value from
     * an earlier report, or null, stays in use.
     */
    public DataCenter dataCenter;
    public boolean includePropertyValues = false;

    public PlaceListingExposeTracker(ContainerUpdateListener parent) {
        super(parent);
    }

    @Override
    public void onItemClick(View itemView, BaseCell baseCell) {

    }

    @Override
    public void onCellBind(View itemView, BaseCell baseCell, String extra, com.google.gson.JsonObject data) {

    }

    @Override
    public void reportExposure() {
        super.reportExposure();
        if (exposedCells.isEmpty()) {
            return;
        }
        // This runs after the empty check, so a report with no exposed cells does not touch the
        // data center.
        ContainerUpdateListener parent = this.updateListener;
        if (parent != null) {
            dataCenter = parent.getDataCenter();
        }
        final boolean isCache = !ItemExposeHomeOneTimeTracker.isExposeHomeNet;
        // Read once per report: "net" if the home data came from the network, otherwise "cache".
        String dataSource = isCache ? "cache" : "net";
        try {
            JSONArray itemArray = new JSONArray();
            JSONArray dataSources = new JSONArray();
            JSONArray clickUrlList = new JSONArray();
            JSONArray propertyValues = new JSONArray();
            JSONArray itemIndexs = new JSONArray();
            for (BaseCell baseCell : exposedCells) {
                if (baseCell instanceof BaseCMSCell) {
                    BaseCMSCell baseCMSCell = (BaseCMSCell) baseCell;
                    // Adds one entry per corner, so a CMS cell with three corners adds three
                    // values and one without corners adds one empty value. Non-CMS cells add none.
                    List<CornersBean> cellCorners = baseCMSCell.getCellCorners();
                    if (cellCorners == null || cellCorners.isEmpty()) {
                        propertyValues.put("");
                    } else {
                        for (CornersBean cornersBean : cellCorners) {
                            propertyValues.put("" + TextUtil.nullToEmpty(cornersBean.getOther()));
                        }
                    }
                }
                dataSources.put(dataSource);
                itemArray.put(TextUtil.nullToEmpty(baseCell.getExposeUri()));
                int exposeIndex = baseCell.getExposeIndex(false);
                itemIndexs.put("" + exposeIndex);
                clickUrlList.put(TextUtil.nullToEmpty(baseCell.getExposeClickUrl()));
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isNRTU", true);
            // A trackId of "shop" becomes "shop.placeListing"; a null or empty trackId leaves the
            // key out.
            if (trackId != null && !trackId.isEmpty()) {
                jsonObject.put("track_id", TextUtil.nullToEmpty(trackId) + ".placeListing");
            }
            String page_url = null;
            // The data center's page URL wins when it is non-empty; otherwise the global
            // TuHuStateManager.currentPageUrl is used.
            if (dataCenter != null
                    && !TextUtils.isEmpty(dataCenter.getPageUrl())) {
                page_url = dataCenter.getPageUrl();
            } else {
                page_url = TuHuStateManager.currentPageUrl;
            }
            jsonObject.put("pageUrl", page_url);
            jsonObject.put("items", itemArray);
            jsonObject.put("itemCount", itemArray.length());
            jsonObject.put("itemIndexs", itemIndexs);
            jsonObject.put("clickUrlList", clickUrlList);
            PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            if (priviRaDetailModel != null) {
                jsonObject.put("vehicleId", TextUtil.nullToEmpty(priviRaDetailModel.getVehicleID()));
                jsonObject.put("tid", TextUtil.nullToEmpty(priviRaDetailModel.getTID()));
            }
            // propertyValues is sent only when enabled and when at least one CMS cell was exposed.
            if (includePropertyValues && propertyValues.length() > 0) {
                jsonObject.put("propertyValues", propertyValues);
            }
            if (!TextUtils.isEmpty(pageInstanceId)) {
                jsonObject.put("pageInstanceId", pageInstanceId);
            }
            // request_id carries the data center's page name. It is left out when there is no data
            // center or the name is empty.
            if (dataCenter != null) {
                String pageName = dataCenter.getPageName();
                if (!TextUtils.isEmpty(pageName)) {
                    jsonObject.put("request_id", pageName);
                }
            }
            EventTracker.getInstance().track2("placeListing", jsonObject);
            // Skipped when building the JSON fails; the error goes to DTReportAPI instead.
            onExposureReported();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    public void setIncludePropertyValues(boolean includePropertyValues) {
        this.includePropertyValues = includePropertyValues;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

}
