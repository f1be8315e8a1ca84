/*
 * Sends one "placeListing" event per reportExposure call, built from the cells this
 * RecyclerScrollExpose recorded as exposed; the class is marked deprecated. It flattens cells into
 * items, click URLs, data sources and corner text, with one entry per zone for hot-zone cells.
 * Every report carries the current car's vehicle ID and TID. Home-page reports add the arrays and
 * static home flags, while "/my" reports only add pageInstanceId.
 */
package app.exposure2;

import android.text.TextUtils;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.entity.CMSCellZone;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsHotZoneCell;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.RecyclerScrollExpose;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeHomeOneTimeTracker;

@Deprecated
public class LegacyPlaceListingExposeTracker extends RecyclerScrollExpose {

    public String pageUrl;
    public String requestId;
    public String pageInstanceId;

    public LegacyPlaceListingExposeTracker(final String homeBannerPageUrl) {
        // "/home" passes 0.5 and a 52dp pixel value to the superclass, and any other page passes
        // 0.2 and 0.
        super(TextUtils.equals(homeBannerPageUrl, "/home") ? 0.5f : 0.2f, TextUtils.equals(homeBannerPageUrl, "/home") ? DisplayUtil.dpToPx(TuHuApplication.getInstance(), 52.0f) : 0.0f);
        this.pageUrl = homeBannerPageUrl;
    }

    @Override
    public void reportExposure() {
        super.reportExposure();
        // Empty exposure means no event; this is checked after the superclass step has already
        // run.
        if (exposedCells.isEmpty()) {
            return;
        }
        // The flag is read once per report, so all entries share "net" or "cache".
        final boolean isCache = !ItemExposeHomeOneTimeTracker.isExposeHomeNet;
        try {
            String dataSource = isCache ? "cache" : "net";
            JSONArray items = new JSONArray();
            JSONArray dataSources = new JSONArray();
            JSONArray clickUrlList = new JSONArray();
            JSONArray propertyValues = new JSONArray();
            for (BaseCell baseCell : exposedCells) {
                if (baseCell instanceof HomeCmsHotZoneCell) {
                    BaseCMSCell baseCMSCell = (BaseCMSCell) baseCell;
                    List<CMSCellZone> cellZones = baseCMSCell.getCellZones();
                    // A hot-zone cell without zones is reported once as itself. With zones, it is
                    // reported once per zone using each zone's URI and link.
                    if (cellZones == null || cellZones.isEmpty()) {
                        items.put(TextUtil.nullToEmpty(baseCell.getExposeUri()));
                        dataSources.put(dataSource);
                        clickUrlList.put(TextUtil.nullToEmpty(baseCell.getExposeClickUrl()));
                        propertyValues.put("");
                    } else {
                        for (CMSCellZone cmsCellZone : cellZones) {
                            items.put(TextUtil.nullToEmpty(cmsCellZone.getUri()));
                            dataSources.put(dataSource);
                            clickUrlList.put(TextUtil.nullToEmpty(cmsCellZone.getLink()));
                            propertyValues.put("");
                        }
                    }
                } else {
                    // Corner texts are joined with commas and the trailing comma is cut, so "New"
                    // and "Hot" give "New,Hot". A CMS cell without corners, or a non-CMS cell,
                    // gives an empty entry.
                    if (baseCell instanceof BaseCMSCell) {
                        BaseCMSCell baseCMSCell = (BaseCMSCell) baseCell;
                        List<CornersBean> cellCorners = baseCMSCell.getCellCorners();
                        if (cellCorners == null || cellCorners.isEmpty()) {
                            propertyValues.put("");
                        } else {
                            List<CornersBean> cornersBeans = ((BaseCMSCell) baseCell).getCellCorners();
                            String cornerText = "";
                            for (CornersBean cornersBean : cornersBeans) {
                                cornerText = cornerText + TextUtil.nullToEmpty(cornersBean.getCornerText()) + ",";
                            }
                            if (!TextUtil.isBlankText(cornerText)) {
                                cornerText = cornerText.substring(0, cornerText.length() - 1);
                            }
                            propertyValues.put(cornerText);
                        }
                    } else {
                        propertyValues.put("");
                    }
                    items.put(TextUtil.nullToEmpty(baseCell.getExposeUri()));
                    dataSources.put(dataSource);
                    clickUrlList.put(TextUtil.nullToEmpty(baseCell.getExposeClickUrl()));
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isNRTU", true);
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("items", items);
            jsonObject.put("itemCount", items.length());
            jsonObject.put("clickUrlList", clickUrlList);
            // A missing car or missing IDs are sent as empty strings, so vehicleId and tid appear
            // in every report.
            String vid = null, tid = null;
            PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            if (priviRaDetailModel != null) {
                vid = priviRaDetailModel.getVehicleID();
                tid = priviRaDetailModel.getTID();
            }
            jsonObject.put("vehicleId", TextUtil.nullToEmpty(vid));
            jsonObject.put("tid", TextUtil.nullToEmpty(tid));
            if ("/home".equals(pageUrl)) {
                // On the home page propertyValues is always sent, and it holds exactly one entry
                // per item.
                jsonObject.put("propertyValues", propertyValues);
                jsonObject.put("listStyle", ItemExposeHomeOneTimeTracker.exposeHomeStyle);
                jsonObject.put("dataSources", dataSources);
                boolean isValid = ItemExposeHomeOneTimeTracker.isExposeHomeNet || ItemExposeHomeOneTimeTracker.isHomeDataValid;
                jsonObject.put("isValid", isValid);
                // A null requestId leaves request_id out, since org.json's put removes a key when
                // given a null value.
                jsonObject.put("request_id", requestId);
                if (!TextUtils.isEmpty(pageInstanceId)) {
                    jsonObject.put("pageInstanceId", pageInstanceId);
                }
            } else if ("/my".equals(pageUrl)) {
                if (!TextUtils.isEmpty(pageInstanceId)) {
                    jsonObject.put("pageInstanceId", pageInstanceId);
                }
            }
            EventTracker.getInstance().track2("placeListing", jsonObject);
            // Runs only after the event is sent. A JSON error is reported through DTReportAPI and
            // skips it.
            onExposureReported();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

}
