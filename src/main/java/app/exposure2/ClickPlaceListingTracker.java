/*
 * Builds and sends one "clickPlaceListing" tracking event through EventTracker.track2 each time
 * onItemClick runs. The event carries the page URL given at construction or through setPageUrl,
 * the cell's click URL and URI, and vehicle IDs. Those IDs come from the set model or, when none
 * is set, from ModelsManager's current car. Callers set trackId, requestId and
 * includePropertyValues before clicks to add optional keys. Binding a cell produces no event.
 */
package app.exposure2;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;

import com.google.gson.JsonObject;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.support.ExposeService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickPlaceListingTracker extends ExposeService {

    public String pageUrl;
    public PriviRaDetailModel priviRaModel;
    public String trackId;
    public String requestId;

    public ClickPlaceListingTracker(@NonNull String homeBannerPageUrl) {
        this(homeBannerPageUrl, null);
    }

    public ClickPlaceListingTracker(@NonNull String homeBannerPageUrl, PriviRaDetailModel tempModel) {
        this.pageUrl = homeBannerPageUrl;
        this.priviRaModel = tempModel;
    }

    /**
     * Lets a module follow the page URL of its data center when that changes after construction.
     */
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public boolean includePropertyValues = false;

    @Override
    public void onCellBind(View itemView, BaseCell baseCell, String extra, JsonObject data) {

    }

    @Override
    public void onItemClick(View view, BaseCell baseCell) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("isNRTU", true);
            jsonObject.put("clickUrl", TextUtil.nullToEmpty(baseCell.getExposeClickUrl()));
            jsonObject.put("placeIdStr", TextUtil.nullToEmpty(baseCell.getExposeUri()));
            String vehicleId = null, tId = null;
            // The field is read once into a local, so a set model wins and the current car is only
            // asked for when none is set. With neither, vehicleId and tid go out as empty strings.
            PriviRaDetailModel tempModel = priviRaModel;
            if (tempModel == null) {
                tempModel = ModelsManager.getInstance().getCurrentCar();
            }
            if (tempModel != null) {
                vehicleId = tempModel.getVehicleID();
                tId = tempModel.getTID();
            }
            jsonObject.put("vehicleId", TextUtil.nullToEmpty(vehicleId));
            jsonObject.put("tid", TextUtil.nullToEmpty(tId));
            if (trackId != null && !trackId.isEmpty()) {
                // A trackId of "home" becomes "home.clickPlaceListing"; a null or empty trackId
                // leaves the key out.
                jsonObject.put("track_id", TextUtil.nullToEmpty(trackId) + ".clickPlaceListing");
            }
            // Only CMS cells on the "/tab/shopList" page are tagged as icon modules named by their
            // main title.
            if (baseCell instanceof BaseCMSCell
                    && "/tab/shopList".equals(pageUrl)) {
                jsonObject.put("moduleType", "icon");
                BaseCMSCell baseCMSCell = (BaseCMSCell) baseCell;
                jsonObject.put("modulesName", TextUtil.nullToEmpty(baseCMSCell.getMainTitle()));
            }
            if (includePropertyValues) {
                String propertyValue = getPropertyValue(baseCell);
                jsonObject.put("propertyValue", TextUtil.nullToEmpty(propertyValue));
            }
            if (!TextUtils.isEmpty(requestId)) {
                jsonObject.put("request_id", requestId);
            }
            // A JSON error is caught below and reported through DTReportAPI, so a failed build
            // sends no event and nothing is thrown to the caller.
            EventTracker.getInstance().track2("clickPlaceListing", jsonObject);

        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Returns the "other" text of the first corner of a CMS cell. A non-CMS cell, a null or empty
     * corner list, or a null first corner gives null, which onItemClick sends as an empty string.
     */
    public final String getPropertyValue(BaseCell baseCell) {

        if (baseCell instanceof BaseCMSCell) {
            List<CornersBean> cellCorners = ((BaseCMSCell) baseCell).getCellCorners();
            if (cellCorners != null) {
                if (!cellCorners.isEmpty() && cellCorners.get(0) != null) {
                    CornersBean cornersBean = cellCorners.get(0);
                    return cornersBean.getOther();
                }
            }
        }
        return null;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * 设置是否在埋点中包含角标内容字段 propertyValue
     *
     * @param includePropertyValues true 表示包含；false 表示不包含（默认 false）
     */
    public void setIncludePropertyValues(boolean includePropertyValues) {
        this.includePropertyValues = includePropertyValues;
    }

    /**
     * 设置车辆信息
     *
     * @param priviRaModel 当前车辆信息
     */
    public void setPriviRaModel(PriviRaDetailModel priviRaModel) {
        this.priviRaModel = priviRaModel;
    }

    /**
     * 设置 trackId 前缀
     *
     * @param trackId 埋点前缀 Id
     */
    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
