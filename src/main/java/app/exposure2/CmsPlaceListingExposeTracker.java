/*
 * Collects the cells a module exposed and sends them as one "placeListing" event each time
 * reportExposure runs, after the superclass's own reportExposure. Each exposed cell adds entries
 * to several JSON arrays: item URI, click URL, index and data source, plus corner text, product ID
 * or coupon batch depending on its type. Hot-zone and double-image cells spread into several
 * entries. The payload is built on extraParams and filled from fields the hosting page sets
 * through the setters, plus static home-page flags in ItemExposeHomeOneTimeTracker. Vehicle data
 * comes from priviRaId when set, else from the current car.
 */
package app.exposure2;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.DoubleImageCell;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.entity.CMSCellZone;
import cn.DorteMex.Activity.home.cms.cell.CouponReminderCell;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsHotZoneCell;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsOneRowFourProductCell;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsOneRowThreeProductCell;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.domain.home.CouponInfo;
import cn.DorteMex.domain.home.ProductMaterial;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;

import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;

import vehicle.classes.PriviRaDetailLookup;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.data.ExposeExtInfo;
import tracking.tool.ItemExposeHomeOneTimeTracker;

public class CmsPlaceListingExposeTracker extends ModuleExposeSupport {

    public String trackId;
    public String requestId;
    public String priviRaId;
    /**
     * -1 means unset; home reports then take ItemExposeHomeOneTimeTracker.exposeHomeStyle instead.
     */
    public int listStyle = -1;
    public String pageInstanceId;
    /**
     * 为 "1" 时上报 isOriginal 为 true
     */
    public String originalFlag;
    public boolean includePropertyValues = false;
    public JSONObject extraParams;
    public String pageUrl;

    public CmsPlaceListingExposeTracker(ContainerUpdateListener parent, String pageUrl) {
        // The page "/home" passes 0.5 and a 52dp pixel value to the superclass, and every other
        // page passes 0.2 and 0. TextUtils.equals accepts null, so a null pageUrl takes the second
        // pair.
        super(parent, TextUtils.equals(pageUrl, "/home") ? 0.5f : 0.2f, TextUtils.equals(pageUrl, "/home") ? DisplayUtil.dpToPx(TuHuApplication.getInstance(), 52.0f) : 0.0f);
        this.pageUrl = pageUrl;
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
        // Nothing exposed means no event. This check comes after super.reportExposure, so the
        // superclass step runs even then.
        if (exposedCells.isEmpty()) {
            return;
        }
        // A disabled tracker still runs the superclass step, but it sends nothing and does not
        // call onExposureReported.
        if (!enabled) {
            return;
        }
        // The static flag is read once, so every entry of this report shares one data source:
        // "net" when the home data came from the network, else "cache".
        final boolean isCache = !ItemExposeHomeOneTimeTracker.isExposeHomeNet;
        try {
            String dataSource = isCache ? "cache" : "net";
            JSONArray items = new JSONArray();
            JSONArray dataSources = new JSONArray();
            JSONArray exts = new JSONArray();
            JSONArray clickUrlList = new JSONArray();
            JSONArray propertyValues = new JSONArray();
            JSONArray itemIndexs = new JSONArray();
            JSONArray pidList = new JSONArray();
            JSONArray couponGuidArray = new JSONArray();
            // These two end up holding the values of the last activated coupon cell that has
            // coupon info, since each such cell overwrites them.
            String businessLine = null;
            String couponType = null;
            for (BaseCell baseCell : exposedCells) {
                // Non-null only for CMS cells; the generic branch below uses it to read corners
                // and ext info.
                BaseCMSCell baseCMSCell = null;
                if (baseCell instanceof BaseCMSCell) {
                    baseCMSCell = (BaseCMSCell) baseCell;
                }
                // A hot-zone cell with zones reports one entry per zone, indexed by zone position
                // 0..n-1 rather than by the cell's expose index. With no zones it reports itself
                // once.
                if (baseCell instanceof HomeCmsHotZoneCell) {
                    BaseCMSCell baseCMSCell1 = (BaseCMSCell) baseCell;
                    List<CMSCellZone> cellZones = baseCMSCell1.getCellZones();
                    if (cellZones == null || cellZones.isEmpty()) {
                        items.put(TextUtil.nullToEmpty(baseCell.getExposeUri()));
                        dataSources.put(dataSource);
                        clickUrlList.put(TextUtil.nullToEmpty(baseCell.getExposeClickUrl()));
                        propertyValues.put("");
                        itemIndexs.put("" + baseCell.getExposeIndex(false));
                    } else {
                        for (int i = 0; i < cellZones.size(); i++) {
                            CMSCellZone cmsCellZone = cellZones.get(i);
                            dataSources.put(dataSource);
                            itemIndexs.put("" + i);
                            propertyValues.put("");
                            items.put(TextUtil.nullToEmpty(cmsCellZone.getUri()));
                            clickUrlList.put(TextUtil.nullToEmpty(cmsCellZone.getLink()));
                        }
                    }
                } else if (baseCell instanceof DoubleImageCell) {
                    BaseCMSCell baseCMSCell1 = (BaseCMSCell) baseCell;
                    String propertyValue0 = baseCMSCell1.getLocalDoubleLeftUri();
                    String propertyValue1 = baseCMSCell1.getLocalDoubleRightUri();
                    String clickUrlList0 = baseCMSCell1.getLocalDoubleLeftLink();
                    String clickUrlList1 = baseCMSCell1.getLocalDoubleRightLink();
                    dataSources.put(dataSource);
                    itemIndexs.put("" + baseCell.getExposeIndex(false) * 2);
                    items.put(TextUtil.nullToEmpty(propertyValue0));
                    clickUrlList.put(TextUtil.nullToEmpty(clickUrlList0));
                    dataSources.put(dataSource);
                    itemIndexs.put("" + (baseCell.getExposeIndex(false) * 2 + 1));
                    items.put(TextUtil.nullToEmpty(propertyValue1));
                    clickUrlList.put(TextUtil.nullToEmpty(clickUrlList1));
                } else if (baseCell instanceof CouponReminderCell) {
                    CouponReminderCell couponReminderCell = (CouponReminderCell) baseCell;
                    // Coupon cells that are not activated are skipped and add no entry to any
                    // array.
                    if (!baseCell.mIsActivated) {
                        continue;
                    }
                    String couponGuid = "";
                    CouponInfo couponInfo = couponReminderCell.getBindCouponInfo();
                    if (couponInfo != null) {
                        couponGuid = TextUtil.nullToEmpty(couponInfo.getCouponBatchId());
                        businessLine = TextUtil.nullToEmpty(couponInfo.getCouponBusinessName());
                        couponType = TextUtil.nullToEmpty(couponInfo.getMateriaItemType());
                    }
                    // Each activated coupon cell adds one GUID, which is empty when the cell has
                    // no coupon info.
                    couponGuidArray.put(couponGuid);
                    dataSources.put(dataSource);
                    items.put(TextUtil.nullToEmpty(baseCell.getExposeUri()));
                    itemIndexs.put("" + baseCell.getExposeIndex(false));
                    clickUrlList.put(TextUtil.nullToEmpty(baseCell.getExposeClickUrl()));

                } else if (baseCell instanceof HomeCmsOneRowThreeProductCell) {
                    HomeCmsOneRowThreeProductCell homeCmsOneRowThreeProductCell = (HomeCmsOneRowThreeProductCell) baseCell;
                    ProductMaterial productMaterial = homeCmsOneRowThreeProductCell.getProductMaterial();
                    if (productMaterial != null) {
                        pidList.put(TextUtil.nullToEmpty(productMaterial.getPid()));
                    } else {
                        pidList.put("");
                    }
                    dataSources.put(dataSource);
                    items.put(TextUtil.nullToEmpty(baseCell.getExposeUri()));
                    itemIndexs.put("" + baseCell.getExposeIndex(false));
                    clickUrlList.put(TextUtil.nullToEmpty(baseCell.getExposeClickUrl()));
                } else if (baseCell instanceof HomeCmsOneRowFourProductCell) {
                    HomeCmsOneRowFourProductCell productCell = (HomeCmsOneRowFourProductCell) baseCell;
                    ProductMaterial productMaterial = productCell.getProductMaterial();
                    if (productMaterial != null) {
                        pidList.put(TextUtil.nullToEmpty(productMaterial.getPid()));
                    } else {
                        pidList.put("");
                    }
                    dataSources.put(dataSource);
                    items.put(TextUtil.nullToEmpty(baseCell.getExposeUri()));
                    itemIndexs.put("" + baseCell.getExposeIndex(false));
                    clickUrlList.put(TextUtil.nullToEmpty(baseCell.getExposeClickUrl()));
                } else {
                    // Generic cells join their corner texts with commas. For example, corners "A",
                    // null and "B" give "A,,B,", which becomes "A,,B" once the last comma is cut.
                    if (baseCMSCell != null) {
                        List<CornersBean> cellCorners = baseCMSCell.getCellCorners();
                        if (cellCorners == null || cellCorners.isEmpty()) {
                            propertyValues.put("");
                        } else {
                            String cornerText = "";
                            for (CornersBean cornersBean : cellCorners) {
                                cornerText = cornerText + TextUtil.nullToEmpty(cornersBean.getCornerText()) + ",";
                            }
                            if (!TextUtil.isBlankText(cornerText)) {
                                cornerText = cornerText.substring(0, cornerText.length() - 1);
                            }
                            propertyValues.put(cornerText);
                        }
                        // Ext info is collected for every generic CMS cell that has it, but it is
                        // only sent on the home page.
                        ExposeExtInfo extInfo = baseCMSCell.getExtInfo();
                        if (extInfo != null) {
                            exts.put(new Gson().toJson(extInfo));
                        }
                    } else {
                        propertyValues.put("");
                    }
                    // Generic cells also add one pidList entry, empty here.
                    pidList.put("");
                    dataSources.put(dataSource);
                    items.put(TextUtil.nullToEmpty(baseCell.getExposeUri()));
                    itemIndexs.put("" + baseCell.getExposeIndex(false));
                    clickUrlList.put(TextUtil.nullToEmpty(baseCell.getExposeClickUrl()));
                }
            }
            JSONObject jsonObject;
            // When set, extraParams is copied, so each report starts from the page's own
            // parameters.
            if (extraParams != null) {
                jsonObject = new JSONObject(extraParams.toString());
            } else {
                jsonObject = new JSONObject();
            }
            // Keys set from here on replace any same-named keys taken from extraParams.
            jsonObject.put("isNRTU", true);
            if (!TextUtil.isBlankText(trackId)) {
                jsonObject.put("track_id", trackId + ".placeListing");
            }
            jsonObject.put("pageUrl", pageUrl);
            if (!TextUtil.isBlankText(source)) {
                jsonObject.put("source", source);
            }
            // Only a non-blank flag adds isOriginal. "1" sends true, and any other non-blank value
            // sends false.
            if (!TextUtil.isBlankText(originalFlag)) {
                jsonObject.put("isOriginal", TextUtils.equals(originalFlag, "1"));
            }
            // pidList is sent whenever a product or generic cell was exposed, even if all its
            // entries are empty.
            if (pidList.length() > 0) {
                jsonObject.put("pidList", pidList);
            }
            jsonObject.put("items", items);
            // itemCount counts entries rather than cells, so one hot-zone cell with four zones
            // counts as 4.
            jsonObject.put("itemCount", items.length());
            jsonObject.put("itemIndexs", itemIndexs);
            jsonObject.put("clickUrlList", clickUrlList);
            PriviRaDetailModel priviRaDetailModel = null;
            // A non-empty priviRaId selects that vehicle through PriviRaDetailLookup; otherwise
            // the current car is used. When no model is found, vehicleId and tid are left out.
            if (!TextUtils.isEmpty(priviRaId)) {
                priviRaDetailModel = PriviRaDetailLookup.getPriviRaModel(priviRaId);
            } else {
                priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();
            }
            if (priviRaDetailModel != null) {
                jsonObject.put("vehicleId", TextUtil.nullToEmpty(priviRaDetailModel.getVehicleID()));
                jsonObject.put("tid", TextUtil.nullToEmpty(priviRaDetailModel.getTID()));
            }
            if (!TextUtils.isEmpty(priviRaId)) {
                jsonObject.put(PriviRaDetailLookup.VEHICLE_CLASS_KEY, priviRaId);
            }
            if (includePropertyValues
                    && propertyValues.length() > 0) {
                jsonObject.put("propertyValues", propertyValues);
            }
            // Data sources, style, validity and ext info go only into home-page reports. isValid
            // is true when the home data came from the network or was marked valid.
            if ("/home".equals(pageUrl)) {
                jsonObject.put("listStyle", listStyle == -1 ? ItemExposeHomeOneTimeTracker.exposeHomeStyle : listStyle);
                jsonObject.put("dataSources", dataSources);
                boolean isValid = ItemExposeHomeOneTimeTracker.isExposeHomeNet || ItemExposeHomeOneTimeTracker.isHomeDataValid;
                jsonObject.put("isValid", isValid);
                if (exts.length() > 0) {
                    jsonObject.put("exts", exts);
                }
            }
            if (!TextUtils.isEmpty(requestId)) {
                jsonObject.put("request_id", requestId);
            }
            if (!TextUtils.isEmpty(pageInstanceId)) {
                jsonObject.put("pageInstanceId", pageInstanceId);
            }
            if (couponGuidArray.length() > 0) {
                jsonObject.put("couponGUIDList", couponGuidArray);
            }
            if (!TextUtils.isEmpty(businessLine)) {
                jsonObject.put("businessLine", businessLine);
            }
            if (!TextUtils.isEmpty(couponType)) {
                jsonObject.put("type", couponType);
            }
            // onExposureReported runs only after track2 returns. A JSON error skips it and is
            // reported through DTReportAPI instead.
            EventTracker.getInstance().track2("placeListing", jsonObject);
            onExposureReported();
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    public String getTrackId() {
        return trackId;
    }

    public void setIncludePropertyValues(boolean includePropertyValues) {
        this.includePropertyValues = includePropertyValues;
    }

    public void setOriginalFlag(String originalFlag) {
        this.originalFlag = originalFlag;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Keeps the given object itself and reads it again on each report, so later changes to it show
     * up in later events.
     */
    public void setExtraParams(JSONObject extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * A null or empty ID makes reports fall back to the current car.
     */
    public void setPriviRaId(String priviRaId) {
        this.priviRaId = priviRaId;
    }

    // ---- members the home CMS modules call (they named this tracker ModuleExposeHelper) ----

    /**
     * False stops the exposure event of this tracker; the default is true.
     */
    public boolean enabled = true;
    /**
     * The page's source, sent as "source" when not blank.
     */
    public String source;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Changes the pageUrl that later reports read. The superclass values chosen in the constructor
     * from the first pageUrl stay as they were.
     */
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * The extra parameters as the page keeps them, a JSON object text; blank or unreadable text
     * leaves the current extra parameters.
     */
    public void setExtraParam(String extraParam) {
        if (TextUtil.isBlankText(extraParam)) {
            return;
        }
        try {
            this.extraParams = new JSONObject(extraParam);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
