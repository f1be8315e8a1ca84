/*
 * Sends click and exposure tracking events for RecommendationCell items in one module. Each event
 * carries the page URL and module name from the constructor. It also carries vehicle and tid
 * fields once setPriviRa has given a non-null model. Each click sends one "clickPlaceListing"
 * event right away. reportExposure sends the cells gathered in exposedCells as one "placeListing"
 * batch, then clears them.
 */
package component;

import android.view.View;

import cn.DorteMex.Activity.JaldaTia.ui.cell.RecommendationCell;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 置顶品列表曝光和点击事件组件
 */
public class PlaceListingExposure extends ModuleExposeSupport {

    public String pageUrl;
    public String modulesName;
    public PriviRaDetailModel priviRa;

    public PlaceListingExposure(ContainerUpdateListener updateListener,String pageUrl,String modulesName) {
        super(updateListener);
        this.pageUrl = pageUrl;
        this.modulesName = modulesName;
    }

    /**
     * Cell events other than clicks produce no tracking.
     */
    @Override
    public void onCellEvent(View view, BaseCell cell, String data, com.google.gson.JsonObject extend) {

    }

    public void setPriviRa(PriviRaDetailModel priviRa) {
        this.priviRa = priviRa;
    }

    @Override
    public void onCellClick(View view, BaseCell cell) {
        // Clicks on any other cell type are ignored and send nothing.
        if (cell instanceof RecommendationCell) {
            try {
                JSONObject json = new JSONObject();
                json.put("track_id", "a1.b25.c350.clickPlaceListing");
                json.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
                json.put("itemIndex", cell.getPositionInParent());
                json.put("modulesName", TextUtil.nullToEmpty(modulesName));
                json.put("placeIdStr", cell.getExposeUri());
                // Without a model from setPriviRa, the event is sent without vehicleId and tid.
                if (priviRa != null) {
                    json.put("vehicleId", TextUtil.nullToEmpty(priviRa.getVehicleID()));
                    json.put("tid", TextUtil.nullToEmpty(priviRa.getTID()));
                }
                EventTracker.getInstance().track2("clickPlaceListing", json);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
            }
        }
    }

    @Override
    public void reportExposure() {
        super.reportExposure();
        try {
            // With nothing exposed, no event is sent and the empty list is left as it is.
            if (exposedCells.isEmpty()) {
                return;
            }
            JSONArray items = new JSONArray();
            JSONArray itemIndex = new JSONArray();
            for (BaseCell cell : exposedCells) {
                // Other cell types are skipped; each index is stored as a string, so position 3
                // becomes "3".
                if (cell instanceof RecommendationCell) {
                    items.put(TextUtil.nullToEmpty(cell.getExposeUri()));
                    itemIndex.put(cell.getExposeIndex(false) + "");
                }
            }
            // If none of the exposed cells is a RecommendationCell, nothing is sent and
            // exposedCells is not cleared.
            if (itemIndex.length() == 0) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put("track_id", "a1.b25.c350.placeListing");
            json.put("modulesName", TextUtil.nullToEmpty(modulesName));
            json.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            json.put("items", items);
            json.put("itemIndexs", itemIndex);

            if (priviRa != null) {
                json.put("vehicleId", TextUtil.nullToEmpty(priviRa.getVehicleID()));
                json.put("tid", TextUtil.nullToEmpty(priviRa.getTID()));
            }
            EventTracker.getInstance().track2("placeListing", json);
            // Clearing after sending keeps the same cells out of the next batch.
            clearExposedCells();
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
    }
}
