/*
 * Turns exposure and click callbacks from a feed of cells into analytics events sent through
 * EventTracker.track2. reportExposure walks the cells gathered by the parent support class and
 * reads each cell's element model in a way that depends on the cell type. It packs the results
 * into index-aligned JSON arrays for one batched listing event, and seckill cells also send a
 * second batch for the products they show. onCellEvent builds a single click event from the same
 * per-cell data, and mergeJson lets callers add or override keys. The list style, rank id, page
 * instance id and A/B test list are read each time an event is built, so a value set later only
 * affects later events.
 */
package app.draderex;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.Base.lego.rn.RNCell;
import cn.DorteMex.Activity.dradeRex.bean.BaseElementModel;
import cn.DorteMex.Activity.dradeRex.bean.ElementInfoModel;
import cn.DorteMex.Activity.dradeRex.bean.GuessElementInfo;
import cn.DorteMex.Activity.dradeRex.bean.GylTagInfo;
import cn.DorteMex.Activity.dradeRex.bean.TagModelInfo;
import cn.DorteMex.Activity.dradeRex.cell.Content;
import cn.DorteMex.Activity.dradeRex.cell.DradeRexCell;
import cn.DorteMex.Activity.dradeRex.cell.DradeRexDSLCell;
import cn.DorteMex.Activity.dradeRex.cell.DradeRexSecKillCell;
import cn.DorteMex.Activity.home.entity.Product;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import static cn.DorteMex.util.TextUtil.nullToEmpty;
import cn.dortemex.util.Util;

import com.google.gson.JsonElement;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.support.ModuleExposeSupport;

import app.albedor.PageTracker;

import app.home.track.CouponTrackHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.imageutil.JsonUtils;

public class DradeRexTracker extends ModuleExposeSupport {

    /**
     * The value 4 switches every track_id this class writes to the c1359 family. Any other value,
     * including the default 0, uses the c316 family. The value is also sent as the listStyle
     * property.
     */
    public int listStyle;//猜你喜欢样式
    /**
     * Copied as-is into listing and click events. org.json's put removes a key when given null, so
     * events carry no algorithmRankId until one is set.
     */
    public String algorithmRankId;
    /**
     * Added to events only when non-empty.
     */
    public String pageInstanceId;
    /**
     * Pending A/B test payloads. reportExposure sends each JSON-object entry once and then sets
     * this field to null, so later reports skip it until setAbTestList is called again.
     */
    public List<JsonElement> abTestList;
    /**
     * Sent as pageUrl in every event: exposure events turn null into an empty string, click events
     * send it unchanged. A value containing "/home" also makes clicks send an extra PageTracker
     * event.
     */
    public String pageUrl;//所在页面地址

    /**
     * The listener goes only to the parent class. pageUrl may be null.
     */
    public DradeRexTracker(ContainerUpdateListener updateListener, String pageUrl) {
        super(updateListener);
        this.pageUrl = pageUrl;
    }

    /**
     * Copies every top-level key of insertJson into mainJson and overwrites keys that already
     * exist; nested objects are replaced, not merged. For example, main {a:1,b:2} and insert {b:3}
     * give {a:1,b:3}. A null argument on either side makes this a no-op.
     */
    public static void mergeJson(JSONObject mainJson, JSONObject insertJson) throws JSONException {
        if (mainJson == null || insertJson == null) return;
        for (Iterator<String> keys = insertJson.keys(); keys.hasNext(); ) {
            String key = keys.next();
            mainJson.put(key, insertJson.get(key));
        }
    }

    /**
     * Builds one listing event covering every collected cell, then sends any pending A/B test
     * entries. The parent's reportExposure runs first and the batch reads exposeCells afterwards.
     */
    @Override
    public void reportExposure() {
        super.reportExposure();
        try {
            // With no collected cells nothing is sent. The pending A/B test list is kept for a
            // later call.
            if (exposeCells.isEmpty()) {
                return;
            }
            // The ten arrays are parallel. Each cell that yields a non-null model adds exactly one
            // entry to every array, so index i in items, itemPrices, propertyValues, imageUrls and
            // the others always describes the same cell.
            JSONArray items = new JSONArray();
            JSONArray clickUrlList = new JSONArray();
            JSONArray itemIndexs = new JSONArray();
            JSONArray exts = new JSONArray();
            JSONArray requestIds = new JSONArray();
            JSONArray shortTagList = new JSONArray();
            JSONArray itemPrices = new JSONArray();
            JSONArray propertyValues = new JSONArray();
            JSONArray extsParameters = new JSONArray();
            JSONArray imageUrls = new JSONArray();
            for (Iterator<BaseCell> it = exposeCells.iterator(); it.hasNext(); ) {
                BaseCell baseCell = it.next();
                BaseElementModel baseElementModel = null;
                String clickUrl = null;
                String extsParameter = null;
                // Each supported cell type gives a model and a click URL in its own way. Cells of
                // any other type keep a null model and are skipped below.
                if (baseCell instanceof DradeRexCell) {
                    baseElementModel = ((DradeRexCell) baseCell).getFeedBean();
                    clickUrl = baseCell.getExposeClickUrl();
                } else if (baseCell instanceof DradeRexSecKillCell) {
                    baseElementModel = ((DradeRexSecKillCell) baseCell).getFeedBean();
                    clickUrl = baseCell.getExposeClickUrl();
                    // A seckill cell also sends its own product-level listing event right away,
                    // separate from the batch built here.
                    reportSecKillProductExposure(((DradeRexSecKillCell) baseCell));
                } else if (baseCell instanceof DradeRexDSLCell) {
                    baseElementModel = ((DradeRexDSLCell) baseCell).getFeedBean();
                    Content content = ((DradeRexDSLCell) baseCell).getContent();
                    // For a content-driven cell, the click URL comes from the content's jump URL.
                    // If product info is present, extsParameter becomes an object of
                    // single-element arrays, for example
                    // {"pid":["p1"],"clickUrl":["u"],"categoryId":["c"]}, with nulls turned into
                    // empty strings.
                    if (content != null) {
                        clickUrl = content.getJumpUrl();
                        if (content.getProductInfo() != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("pid", new JSONArray("[\"" + nullToEmpty(content.getProductInfo().getPid()) + "\"]"));
                            jsonObject.put("clickUrl", new JSONArray("[\"" + nullToEmpty(clickUrl) + "\"]"));
                            jsonObject.put("categoryId", new JSONArray("[\"" + nullToEmpty(content.getProductInfo().getCategoryCode()) + "\"]"));
                            extsParameter = jsonObject.toString();
                        }
                    }
                } else if (baseCell instanceof RNCell) {
                    // The cell's raw data is re-parsed into an ElementInfoModel by way of its
                    // string form. Any exception while parsing or reading it is reported, and the
                    // model stays null, so the cell adds nothing to the batch.
                    try {
                        ElementInfoModel elementInfoModel = JsonUtils.fromJson(baseCell.getT().toString(), ElementInfoModel.class);
                        if (elementInfoModel.getElementInfo() != null) {
                            clickUrl = elementInfoModel.getElementInfo().getJumpUrl();
                        }
                        baseElementModel = elementInfoModel;
                    } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                    }
                }

                // Cells that ended with a null model are dropped entirely. They add no entry to
                // any array, which keeps the arrays aligned.
                if (baseElementModel != null) {
                    if (baseElementModel instanceof ElementInfoModel && ((ElementInfoModel) baseElementModel).getElementInfo() != null) {
                        GuessElementInfo elementInfo = ((ElementInfoModel) baseElementModel).getElementInfo();
                        // Prices go in as a JSON string, not a nested object, for example
                        // "{\"promotionPrice\":\"9.9\",\"referencePrice\":\"12\",\"priceDesc\":\"\"}".
                        // Null getters become empty strings.
                        com.google.gson.JsonObject price = new com.google.gson.JsonObject();
                        price.addProperty("promotionPrice", nullToEmpty(elementInfo.getTakePrice()));
                        price.addProperty("referencePrice", nullToEmpty(elementInfo.getPrice()));
                        price.addProperty("priceDesc", nullToEmpty(elementInfo.getTakePriceDescription()));
                        itemPrices.put(price.toString());
                        TagModelInfo tagModelInfo = elementInfo.getTagModel();
                        com.google.gson.JsonObject propertyValue = new com.google.gson.JsonObject();
                        if (tagModelInfo != null) {
                            propertyValue.addProperty("tag1", joinTags(tagModelInfo.getLocationOneTags()));
                            propertyValue.addProperty("tag2", joinTags(tagModelInfo.getLocationTwoTags()));
                            // tag3 starts with the after-price description, then the take-price
                            // image URL, comma-separated only when both exist. This string is then
                            // used as the prefix for the location-three tag tabs. For example, "X"
                            // and "u" with tabs a and b give "X,u,a,b".
                            StringBuilder tag3Builder = new StringBuilder();
                            if (!TextUtils.isEmpty(elementInfo.getPriceAfterDescription())) {
                                tag3Builder.append(elementInfo.getPriceAfterDescription());
                            }
                            if (!TextUtils.isEmpty(elementInfo.getTakePriceImageUrl())) {
                                if (!TextUtils.isEmpty(tag3Builder)) {
                                    tag3Builder.append(",");
                                }
                                tag3Builder.append(elementInfo.getTakePriceImageUrl());
                            }
                            propertyValue.addProperty("tag3", joinTagsWithPrefix(tagModelInfo.getLocationThreeTags(), tag3Builder.toString()));
                            StringBuilder tag4Builder = new StringBuilder();
                            if (!TextUtils.isEmpty(elementInfo.getSalesText())) {
                                tag4Builder.append(elementInfo.getSalesText());
                            }
                            propertyValue.addProperty("tag4", joinTagsWithPrefix(tagModelInfo.getLocationFourTags(), tag4Builder.toString()));
                        } else {
                            StringBuilder tag3Builder = new StringBuilder();
                            if (!TextUtils.isEmpty(elementInfo.getPriceAfterDescription())) {
                                tag3Builder.append(elementInfo.getPriceAfterDescription());
                            }
                            if (!TextUtils.isEmpty(elementInfo.getTakePriceImageUrl())) {
                                if (!TextUtils.isEmpty(tag3Builder)) {
                                    tag3Builder.append(",");
                                }
                                tag3Builder.append(elementInfo.getTakePriceImageUrl());
                            }
                            propertyValue.addProperty("tag3", joinTagsWithPrefix(null, tag3Builder.toString()));
                            StringBuilder tag4Builder = new StringBuilder();
                            if (!TextUtils.isEmpty(elementInfo.getSalesText())) {
                                tag4Builder.append(elementInfo.getSalesText());
                            }
                            propertyValue.addProperty("tag4", joinTagsWithPrefix(null, tag4Builder.toString()));
                        }
                        // tag5 is always written, so even an element with no tags has a one-key
                        // propertyValue.
                        propertyValue.addProperty("tag5", nullToEmpty(elementInfo.getLinkContent()));
                        propertyValues.put(propertyValue.toString());
                        // shortTag joins the type enum of each non-null location-two tag with
                        // commas, so types T1 and T2 give "T1,T2". Without location-two tags an
                        // empty string keeps the array aligned.
                        if (tagModelInfo != null && tagModelInfo.getLocationTwoTags() != null && !tagModelInfo.getLocationTwoTags().isEmpty()) {
                            StringBuilder locationTwoTags = new StringBuilder();
                            for (GylTagInfo tag : tagModelInfo.getLocationTwoTags()) {
                                if (tag == null) continue;
                                locationTwoTags.append(tag.getGylTagTypeEnum()).append(",");
                            }
                            shortTagList.put(nullToEmpty(locationTwoTags.substring(0, locationTwoTags.toString().length() - 1)));
                        } else {
                            shortTagList.put("");
                        }
                        // WASH and COUPON elements replace any extsParameter set earlier for this
                        // cell, including the one built for content cells. Since the two equality
                        // checks cannot both match, at most one of them applies. A failure here is
                        // reported but does not stop the batch.
                        if (TextUtils.equals(baseElementModel.getElementType(), "WASH")) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("shopId", new JSONArray("[\"" + nullToEmpty(elementInfo.getShopId()) + "\"]"));
                                jsonObject.put("clickUrl", new JSONArray("[\"" + nullToEmpty(clickUrl) + "\"]"));
                                extsParameter = jsonObject.toString();
                            } catch (JSONException e) {
                                DTReportAPI.reportError(e, null);
                            }
                        }
                        if (TextUtils.equals(baseElementModel.getElementType(), "COUPON")) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("businessLine", new JSONArray("[\"" + nullToEmpty(elementInfo.getBusinessLine()) + "\"]"));
                                jsonObject.put("categoryId", new JSONArray("[\"" + nullToEmpty(elementInfo.getCategoryId()) + "\"]"));
                                jsonObject.put("projectId", new JSONArray("[\"" + nullToEmpty(elementInfo.getProjectId()) + "\"]"));
                                extsParameter = jsonObject.toString();
                            } catch (JSONException e) {
                                DTReportAPI.reportError(e, null);
                            }
                        }
                        imageUrls.put(nullToEmpty(elementInfo.getExposeImageUrl()));
                    } else {
                        com.google.gson.JsonObject price = new com.google.gson.JsonObject();
                        price.addProperty("promotionPrice", "");
                        price.addProperty("referencePrice", "");
                        price.addProperty("priceDesc", "");
                        itemPrices.put(price.toString());
                        com.google.gson.JsonObject propertyValue = new com.google.gson.JsonObject();
                        propertyValue.addProperty("tag5", "");
                        propertyValues.put(propertyValue.toString());
                        shortTagList.put("");
                        imageUrls.put("");
                    }

                    // These six entries are added for every cell with a model. itemIndexs holds
                    // each cell's getExposeIndex(false) as a string.
                    items.put(nullToEmpty(baseElementModel.getElementId()));
                    clickUrlList.put(nullToEmpty(clickUrl));
                    itemIndexs.put(baseCell.getExposeIndex(false) + "");
                    exts.put(nullToEmpty(baseElementModel.getElementType()));
                    requestIds.put(nullToEmpty(baseElementModel.getLocalRequestId()));
                    extsParameters.put(nullToEmpty(extsParameter));
                }
            }
            JSONObject property = new JSONObject();
            // listStyle 4 selects the c1359 track id, and any other value selects c316.
            if (listStyle == 4) {
                property.put("track_id", "a1.b5.c1359.dradeRexListing");//曝光
            } else {
                property.put("track_id", "a1.b5.c316.dradeRexListing");//曝光
            }
            property.put("algorithmRankId", algorithmRankId);
            property.put("items", items);
            // itemCount is the number of cells that produced a model, not the size of exposeCells.
            property.put("itemCount", items.length());
            property.put("exts", exts);
            property.put("clickUrlList", clickUrlList);
            property.put("itemIndexs", itemIndexs);
            property.put("pageUrl", nullToEmpty(pageUrl));
            property.put("request_ids", requestIds);
            property.put("itemPrices", itemPrices);
            property.put("propertyValues", propertyValues);
            property.put("shortTagList", shortTagList);
            property.put("extsParameter", extsParameters);
            property.put("imageUrls", imageUrls);
            if (!TextUtils.isEmpty(pageInstanceId)) {
                property.put("pageInstanceId", pageInstanceId);
            }
            property.put("listStyle", listStyle);
            // The batch is sent first, and the parent's onExposureReported hook runs only after a
            // successful send.
            EventTracker.getInstance().track2("dradeRexListing", property);
            onExposureReported();
            //开始上报abTest
            if (abTestList != null && !abTestList.isEmpty()) {
                // Each entry that is a JSON object is converted from Gson to org.json through its
                // string form, given the track_id for the current list style, and sent as its own
                // abtestingEnter event. Null entries and non-object entries are skipped.
                for (JsonElement element : abTestList) {
                    if (element != null && element.isJsonObject()) {
                        JSONObject jsonObject = new JSONObject(element.getAsJsonObject().toString());
                        if (listStyle == 4) {
                            jsonObject.put("track_id", "a1.b5.c1359.abtestingEnter");
                        } else {
                            jsonObject.put("track_id", "a1.b5.c316.abtestingEnter");
                        }
                        EventTracker.getInstance().track2("abtestingEnter", jsonObject);
                    }
                }
                // Clearing the list means A/B entries go out only with the first exposure report
                // after setAbTestList. Later reports send listing events only.
                abTestList = null;
            }

        } catch (JSONException e) {
            // A JSONException anywhere aborts the rest of the report. If it happens before the
            // track call, neither the batch nor the A/B events are sent, and onExposureReported is
            // not called.
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
    }

    /**
     * A plain click is handled as the "dradeRexClick" event with no extra properties.
     */
    @Override
    public void onCellClick(View view, BaseCell cell) {
        onCellEvent(view, cell, "dradeRexClick", null);
    }

    /**
     * A seckill cell with the SEC_KILL_PRODUCT_CLICK_EXPOSE name gets a reduced click event. Every
     * other cell type, and a seckill cell sending "dradeRexClick", takes the general branch, which
     * mirrors the per-cell logic of reportExposure for a single cell.
     */
    @Override
    public void onCellEvent(View v, BaseCell cell, String elementName, com.google.gson.JsonObject eventPropertyJson) {
        // The d915 and d914 track ids set this product-level click apart from the general click
        // ids used further down.
        if (cell instanceof DradeRexSecKillCell && TextUtils.equals(elementName, "SEC_KILL_PRODUCT_CLICK_EXPOSE")) {
            try {
                JSONObject property = new JSONObject();
                if (listStyle == 4) {
                    property.put("track_id", "a1.b5.c1359.d915.dradeRexClick");//点击
                } else {
                    property.put("track_id", "a1.b5.c316.d914.dradeRexClick");//点击
                }
                // Type and request id come from the cell's feed bean when there is one. type falls
                // back to an empty string, and request_id is left out when it is empty.
                String type = null;
                String requestId = null;
                if (((DradeRexSecKillCell) cell).getFeedBean() != null) {
                    type = ((DradeRexSecKillCell) cell).getFeedBean().getElementType();
                    requestId = ((DradeRexSecKillCell) cell).getFeedBean().getLocalRequestId();
                }
                property.put("listStyle", listStyle);
                // Seckill product clicks carry no tag data, so shortTag and propertyValue are sent
                // as empty strings.
                property.put("shortTag", "");
                property.put("propertyValue", "");
                property.put("algorithmRankId", algorithmRankId);
                property.put("pageUrl", pageUrl);//所在页面地址
                property.put("type", nullToEmpty(type));
                if (!TextUtils.isEmpty(requestId)) {
                    property.put("request_id", requestId);
                }
                if (!TextUtils.isEmpty(pageInstanceId)) {
                    property.put("pageInstanceId", pageInstanceId);
                }
                property.put("clickInstanceId", Util.generateUniqueName(nullToEmpty(type)));
                // ext is a JSON text built by String.format, for example {"request_id": "r1",
                // "itemIndex": "3"}, using the cell's original request id and expose index.
                property.put("ext", String.format("{\"request_id\": \"%s\", \"itemIndex\": \"%s\"}", ((DradeRexSecKillCell) cell).getOriginalRequestId(), cell.getExposeIndex(false)));
                // The caller's properties are merged last, so any key they share with the built
                // event replaces the value built here.
                if (eventPropertyJson != null) {
                    mergeJson(property, new JSONObject(eventPropertyJson.toString()));
                }
                EventTracker.getInstance().track2("dradeRexClick", property);
            } catch (JSONException e) {
                e.getMessage();
            }
        } else {
            // Only the "dradeRexClick" event name is tracked. Any other name for any other
            // cell is ignored.
            if (TextUtils.equals(elementName, "dradeRexClick")) {
                String clickUrl = null;
                BaseElementModel baseElementModel = null;
                String extsParameter = null;
                // The same type dispatch as in reportExposure, except that a seckill cell reaching
                // this branch does not send product exposure.
                if (cell instanceof DradeRexCell) {
                    baseElementModel = ((DradeRexCell) cell).getFeedBean();
                    clickUrl = cell.getExposeClickUrl();
                } else if (cell instanceof DradeRexSecKillCell) {
                    baseElementModel = ((DradeRexSecKillCell) cell).getFeedBean();
                    clickUrl = cell.getExposeClickUrl();
                } else if (cell instanceof DradeRexDSLCell) {
                    baseElementModel = ((DradeRexDSLCell) cell).getFeedBean();
                    Content content = ((DradeRexDSLCell) cell).getContent();
                    if (content != null) {
                        clickUrl = content.getJumpUrl();
                        if (content.getProductInfo() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("pid", new JSONArray("[\"" + nullToEmpty(content.getProductInfo().getPid()) + "\"]"));
                                jsonObject.put("clickUrl", new JSONArray("[\"" + nullToEmpty(clickUrl) + "\"]"));
                                jsonObject.put("categoryId", new JSONArray("[\"" + nullToEmpty(content.getProductInfo().getCategoryCode()) + "\"]"));
                                extsParameter = jsonObject.toString();
                            } catch (JSONException e) {
                                DTReportAPI.reportError(e, null);
                            }
                        }
                    }
                } else if (cell instanceof RNCell) {
                    try {
                        ElementInfoModel elementInfoModel = JsonUtils.fromJson(cell.getT().toString(), ElementInfoModel.class);
                        if (elementInfoModel.getElementInfo() != null) {
                            clickUrl = elementInfoModel.getElementInfo().getJumpUrl();
                        }
                        baseElementModel = elementInfoModel;
                    } catch (Exception e) {
                        DTReportAPI.reportError(e, null);
                    }
                }
                // Without a model no click event is sent.
                if (baseElementModel == null) return;
                try {
                    GuessElementInfo elementInfo = null;
                    JSONObject property = new JSONObject();
                    // The same price, tag and shortTag rules as in exposure, but stored as the
                    // single keys itemPrice, propertyValue and shortTag instead of array entries.
                    if (baseElementModel instanceof ElementInfoModel && ((ElementInfoModel) baseElementModel).getElementInfo() != null) {
                        elementInfo = ((ElementInfoModel) baseElementModel).getElementInfo();
                        com.google.gson.JsonObject price = new com.google.gson.JsonObject();
                        price.addProperty("promotionPrice", nullToEmpty(elementInfo.getTakePrice()));
                        price.addProperty("referencePrice", nullToEmpty(elementInfo.getPrice()));
                        price.addProperty("priceDesc", nullToEmpty(elementInfo.getTakePriceDescription()));
                        property.put("itemPrice", price.toString());
                        TagModelInfo tagModelInfo = elementInfo.getTagModel();
                        com.google.gson.JsonObject propertyValue = new com.google.gson.JsonObject();
                        if (tagModelInfo != null) {
                            propertyValue.addProperty("tag1", joinTags(tagModelInfo.getLocationOneTags()));
                            propertyValue.addProperty("tag2", joinTags(tagModelInfo.getLocationTwoTags()));
                            StringBuilder tag3Builder = new StringBuilder();
                            if (!TextUtils.isEmpty(elementInfo.getPriceAfterDescription())) {
                                tag3Builder.append(elementInfo.getPriceAfterDescription());
                            }
                            if (!TextUtils.isEmpty(elementInfo.getTakePriceImageUrl())) {
                                if (!TextUtils.isEmpty(tag3Builder)) {
                                    tag3Builder.append(",");
                                }
                                tag3Builder.append(elementInfo.getTakePriceImageUrl());
                            }
                            propertyValue.addProperty("tag3", joinTagsWithPrefix(tagModelInfo.getLocationThreeTags(), tag3Builder.toString()));
                            StringBuilder tag4Builder = new StringBuilder();
                            if (!TextUtils.isEmpty(elementInfo.getSalesText())) {
                                tag4Builder.append(elementInfo.getSalesText());
                            }
                            propertyValue.addProperty("tag4", joinTagsWithPrefix(tagModelInfo.getLocationFourTags(), tag4Builder.toString()));
                        } else {
                            StringBuilder tag3Builder = new StringBuilder();
                            if (!TextUtils.isEmpty(elementInfo.getPriceAfterDescription())) {
                                tag3Builder.append(elementInfo.getPriceAfterDescription());
                            }
                            if (!TextUtils.isEmpty(elementInfo.getTakePriceImageUrl())) {
                                if (!TextUtils.isEmpty(tag3Builder)) {
                                    tag3Builder.append(",");
                                }
                                tag3Builder.append(elementInfo.getTakePriceImageUrl());
                            }
                            propertyValue.addProperty("tag3", joinTagsWithPrefix(null, tag3Builder.toString()));
                            StringBuilder tag4Builder = new StringBuilder();
                            if (!TextUtils.isEmpty(elementInfo.getSalesText())) {
                                tag4Builder.append(elementInfo.getSalesText());
                            }
                            propertyValue.addProperty("tag4", joinTagsWithPrefix(null, tag4Builder.toString()));
                        }
                        propertyValue.addProperty("tag5", nullToEmpty(elementInfo.getLinkContent()));
                        property.put("propertyValue", propertyValue.toString());
                        if (tagModelInfo != null && tagModelInfo.getLocationTwoTags() != null && !tagModelInfo.getLocationTwoTags().isEmpty()) {
                            StringBuilder locationTwoTags = new StringBuilder();
                            for (GylTagInfo tag : tagModelInfo.getLocationTwoTags()) {
                                if (tag == null) continue;
                                locationTwoTags.append(tag.getGylTagTypeEnum()).append(",");
                            }
                            property.put("shortTag", locationTwoTags.substring(0, locationTwoTags.toString().length() - 1));
                        } else {
                            property.put("shortTag", "");
                        }
                        // As in exposure, WASH or COUPON replaces any extsParameter set by the
                        // content-cell branch.
                        if (TextUtils.equals(baseElementModel.getElementType(), "WASH")) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("shopId", new JSONArray("[\"" + nullToEmpty(elementInfo.getShopId()) + "\"]"));
                                jsonObject.put("clickUrl", new JSONArray("[\"" + nullToEmpty(clickUrl) + "\"]"));
                                extsParameter = jsonObject.toString();
                            } catch (JSONException e) {
                                DTReportAPI.reportError(e, null);
                            }
                        }
                        if (TextUtils.equals(baseElementModel.getElementType(), "COUPON")) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("businessLine", new JSONArray("[\"" + nullToEmpty(elementInfo.getBusinessLine()) + "\"]"));
                                jsonObject.put("categoryId", new JSONArray("[\"" + nullToEmpty(elementInfo.getCategoryId()) + "\"]"));
                                jsonObject.put("projectId", new JSONArray("[\"" + nullToEmpty(elementInfo.getProjectId()) + "\"]"));
                                extsParameter = jsonObject.toString();
                            } catch (JSONException e) {
                                DTReportAPI.reportError(e, null);
                            }
                        }
                    } else {
                        // A model without element info still sends an empty price, a tag5-only
                        // propertyValue and an empty shortTag.
                        com.google.gson.JsonObject price = new com.google.gson.JsonObject();
                        price.addProperty("promotionPrice", "");
                        price.addProperty("referencePrice", "");
                        price.addProperty("priceDesc", "");
                        property.put("itemPrice", price.toString());
                        com.google.gson.JsonObject propertyValue = new com.google.gson.JsonObject();
                        propertyValue.addProperty("tag5", "");
                        property.put("propertyValue", propertyValue.toString());
                        property.put("shortTag", "");
                    }

                    // The same listStyle switch as for exposure, but with the click track ids.
                    if (listStyle == 4) {
                        property.put("track_id", "a1.b5.c1359.dradeRexClick");//点击
                    } else {
                        property.put("track_id", "a1.b5.c316.dradeRexClick");//点击
                    }
                    property.put("algorithmRankId", algorithmRankId);
                    property.put("itemIdStr", baseElementModel.getElementId());
                    property.put("pageUrl", pageUrl);//所在页面地址
                    // itemIndex comes from getPositionInParent. Exposure uses
                    // getExposeIndex(false) instead, so the two events do not always index a cell
                    // the same way.
                    property.put("itemIndex", cell.getPositionInParent());
                    property.put("type", baseElementModel.getElementType());
                    property.put("clickUrl", nullToEmpty(clickUrl));
                    property.put("listStyle", listStyle);
                    // ext is present only when a content cell had product info, or when the type
                    // was WASH or COUPON.
                    if (extsParameter != null) {
                        property.put("ext", extsParameter);
                    }
                    // imageUrl is an empty string when the model has no element info.
                    property.put("imageUrl", nullToEmpty(elementInfo == null ? null : elementInfo.getExposeImageUrl()));
                    if (!TextUtils.isEmpty(baseElementModel.getLocalRequestId())) {
                        property.put("request_id", baseElementModel.getLocalRequestId());
                    }
                    if (!TextUtils.isEmpty(pageInstanceId)) {
                        property.put("pageInstanceId", pageInstanceId);
                    }
                    property.put("clickInstanceId", Util.generateUniqueName(nullToEmpty(baseElementModel.getElementType())));
                    // Caller properties are merged last, so they override built keys such as type
                    // or clickUrl.
                    if (eventPropertyJson != null) {
                        mergeJson(property, new JSONObject(eventPropertyJson.toString()));
                    }
                    EventTracker.getInstance().track2("dradeRexClick", property);
                    // On pages whose URL contains "/home", a second click event carrying the
                    // CouponTrackHelper.GUESS_YOU_LIKE place is sent through PageTracker, after
                    // the main event.
                    if (pageUrl != null && pageUrl.contains("/home")) {
                        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                        jsonObject.put("placeURI", CouponTrackHelper.GUESS_YOU_LIKE);
                        PageTracker.getInstance().reportJsonEvent("click", jsonObject);
                    }
                } catch (JSONException e) {
                    // A JSONException drops this click event. If it happens after track2 has run,
                    // only the PageTracker event is lost.
                    DTReportAPI.reportError(e, null);
                    e.printStackTrace();
                }
            }
        }
    }

    public int getListStyle() {
        return listStyle;
    }

    /**
     * Joins the tabs of the given tags with commas and no prefix.
     */
    public final String joinTags(List<GylTagInfo> tags) {
        return joinTagsWithPrefix(tags, null);
    }

    /**
     * Writes the non-empty prefix, then each non-null tag's tab, each followed by a comma, and
     * finally trims the last comma. For example, prefix "X" with tabs a and b gives "X,a,b". A
     * null or empty prefix with no tags gives "".
     */
    public final String joinTagsWithPrefix(List<GylTagInfo> tags, String prefix) {
        StringBuilder jointStringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            jointStringBuilder.append(prefix).append(",");
        }
        if (tags != null && !tags.isEmpty()) {
            for (GylTagInfo tag : tags) {
                if (tag == null) continue;
                jointStringBuilder.append(tag.getTab()).append(",");
            }
        }
        // An empty builder returns "" directly. Otherwise the single trailing comma is removed.
        return TextUtils.isEmpty(jointStringBuilder.toString()) ? "" : jointStringBuilder.substring(0, jointStringBuilder.toString().length() - 1);
    }

    /**
     * The list is consumed by the next reportExposure that finds collected cells, and then set to
     * null there.
     */
    public void setAbTestList(List<JsonElement> abTestList) {
        this.abTestList = abTestList;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    public void setAlgorithmRankId(String algorithmRankId) {
        this.algorithmRankId = algorithmRankId;
    }

    /**
     * Sends one listing event for the products a seckill cell has collected, with one
     * index-aligned entry per non-null product, and does nothing when none are pending.
     */
    public final void reportSecKillProductExposure(DradeRexSecKillCell cell) {
        HashMap<Integer, Product> map = cell.getExposeProductMap();
        if (map.isEmpty()) return;
        // The map is copied and then cleared, so each product is reported once. Products the cell
        // adds later wait for the next exposure report.
        HashMap<Integer, Product> productHashMap = new HashMap<>(map);
        map.clear();
        try {
            JSONArray items = new JSONArray();
            JSONArray clickUrlList = new JSONArray();
            JSONArray itemIndexs = new JSONArray();
            JSONArray exts = new JSONArray();
            JSONArray requestIds = new JSONArray();
            JSONArray shortTagList = new JSONArray();
            JSONArray itemPrices = new JSONArray();
            JSONArray propertyValues = new JSONArray();
            String requestId = "";
            // Every product in this batch shares the cell's request id. It stays empty when the
            // cell has no feed bean, and a null id is sent as an empty string.
            BaseElementModel baseElementModel = cell.getFeedBean();
            if (baseElementModel != null) {
                requestId = baseElementModel.getLocalRequestId();
            }
            // HashMap iteration order does not follow position, so itemIndexs records each
            // product's map key to keep entries matched to their slots.
            for (Map.Entry<Integer, Product> entry : productHashMap.entrySet()) {
                int position = entry.getKey();
                Product product = entry.getValue();
                if (product != null) {
                    items.put(nullToEmpty(product.getPid()));
                    clickUrlList.put(nullToEmpty(product.getJumpUrl()));
                    itemIndexs.put(position + "");
                    // Every entry is typed "PRODUCT". Tag fields are placeholders, since products
                    // carry no tag model here.
                    exts.put(nullToEmpty("PRODUCT"));
                    requestIds.put(nullToEmpty(requestId));
                    com.google.gson.JsonObject price = new com.google.gson.JsonObject();
                    price.addProperty("promotionPrice", nullToEmpty(product.getTakePrice()));
                    price.addProperty("referencePrice", nullToEmpty(product.getOriginalPrice()));
                    price.addProperty("priceDesc", nullToEmpty(product.getPriceDiff()));
                    itemPrices.put(price.toString());
                    com.google.gson.JsonObject propertyValue = new com.google.gson.JsonObject();
                    propertyValue.addProperty("tag5", "");
                    propertyValues.put(propertyValue.toString());
                    shortTagList.put("");
                }
            }
            JSONObject property = new JSONObject();
            // The d915 and d914 ids set this product batch apart from the cell-level listing event
            // sent by reportExposure.
            if (listStyle == 4) {
                property.put("track_id", "a1.b5.c1359.d915.dradeRexListing");
            } else {
                property.put("track_id", "a1.b5.c316.d914.dradeRexListing");
            }
            property.put("algorithmRankId", algorithmRankId);
            property.put("items", items);
            property.put("itemCount", items.length());
            property.put("exts", exts);
            property.put("clickUrlList", clickUrlList);
            property.put("itemIndexs", itemIndexs);
            property.put("pageUrl", nullToEmpty(pageUrl));
            property.put("request_ids", requestIds);
            // The shared request id is sent both per item in request_ids and once as request_id.
            property.put("request_id", nullToEmpty(requestId));
            property.put("itemPrices", itemPrices);
            property.put("propertyValues", propertyValues);
            property.put("shortTagList", shortTagList);
            if (!TextUtils.isEmpty(pageInstanceId)) {
                property.put("pageInstanceId", pageInstanceId);
            }
            property.put("listStyle", listStyle);
            // ext has the same formatted shape as the seckill click event, for example
            // {"request_id": "r1", "itemIndex": "3"}, built from the cell's original request id
            // and expose index.
            property.put("ext", String.format("{\"request_id\": \"%s\", \"itemIndex\": \"%s\"}", cell.getOriginalRequestId(), cell.getExposeIndex(false)));
            EventTracker.getInstance().track2("dradeRexListing", property);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.getMessage();
        }
    }
}
