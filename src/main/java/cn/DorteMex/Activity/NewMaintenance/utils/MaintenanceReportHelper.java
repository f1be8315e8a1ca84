/*
 * Gathers the state of the maintenance page and turns it into analytics events. Listing, activity
 * and upgrade clicks go straight to TuHuLog or EventTracker. The show and confirm events are built
 * by buildRecommendData and buildConfirmData, which walk category, item, maintenance item and
 * product, flatten what they find into colon- or underscore-joined strings, and then call
 * putLocationInfo and putVehicleInfo to add location and vehicle fields. The shared instance from
 * getInstance holds dedupe maps for upgrade and element exposures. It also buffers
 * easy-maintenance floors and packages, which addEasyFloor and addEasyPackage fill and
 * trackListingMaintenanceEasy drains, and default package lists, which trackShowEasyMaintenance
 * writes and the confirm payload reads.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam;
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageDescription;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageProduct;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceDiscountTipBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShopTrackBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.UpgradeRecordBean;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore;
import cn.DorteMex.Activity.NewMaintenance.original.PageStyle;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.core.android.CoreApplication;
import com.dortemex.android.models.ModelsManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.location.LocationPrefs;
import app.maintenance.pricing.MaintenancePriceUtils;
import app.albedor.PageTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceReportHelper {

    /**
     * Upgrade exposures already reported, keyed by the caller's upgradeKey. trackUpgradeShow
     * consults it so a given key is sent at most once until resetUpgradeState clears it. Each
     * value holds the original and promoted pid.
     */
    public Map<String, UpgradeRecordBean> shownUpgradeRecords;
    /**
     * Pids whose add-item element exposure has already been sent; trackElementShow skips any pid
     * found here, and resetUpgradeState empties it.
     */
    public Set<String> shownElementPids;
    /**
     * Upgrade clicks already reported, keyed like shownUpgradeRecords, so trackUpgradeClick sends
     * one click event per non-empty key between resets.
     */
    public Map<String, UpgradeRecordBean> clickedUpgradeRecords;
    /**
     * Buffer of floors collected through addEasyFloor, one per floor name;
     * trackListingMaintenanceEasy reads it and then empties it. buildConfirmData has a parameter
     * of the same name that shadows this field, so that method never reads it.
     */
    public List<EasyMaintFloor> easyFloors;
    /**
     * Buffer of packages collected through addEasyPackage, one per package id, drained by
     * trackListingMaintenanceEasy and emptied without reporting by clearEasyLists.
     */
    public List<EasyMaintPackage> easyPackages;
    /**
     * Names of default-expanded easy packages in the form floor:package. Starts null;
     * trackShowEasyMaintenance replaces it with a fresh list, buildConfirmData creates it if still
     * null and clears it on its category path, and both the confirm and listing payloads send it.
     */
    public List<String> defaultPackageNames;
    /**
     * Ids matching defaultPackageNames entry for entry, written and cleared at the same points.
     */
    public List<String> defaultPackageIds;
    /**
     * Shared instance handed out by getInstance; volatile so the double-checked creation there
     * publishes a fully built object to other threads.
     */
    public static volatile MaintenanceReportHelper instance = null;

    /**
     * Creates the dedupe maps, the pid set and both easy buffers empty; the two default package
     * lists stay null until trackShowEasyMaintenance or buildConfirmData creates them.
     */
    public MaintenanceReportHelper() {
        shownUpgradeRecords = new HashMap<>();
        shownElementPids = new HashSet<>();
        clickedUpgradeRecords = new HashMap<>();
        easyFloors = new ArrayList<>();
        easyPackages = new ArrayList<>();
    }

    /**
     * Returns the shared instance, creating it on first use. The first null check keeps later
     * calls free of locking, and the second check inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static MaintenanceReportHelper getInstance() {
        if (instance == null) {
            synchronized (MaintenanceReportHelper.class) {
                if (instance == null) {
                    instance = new MaintenanceReportHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Empties both easy buffers without reporting them, so whatever addEasyFloor and
     * addEasyPackage collected is dropped; the default package lists are left as they are.
     */
    public void clearEasyLists(){
        if(easyFloors!=null && easyFloors.size()>0)
            easyFloors.clear();
        if(easyPackages!= null && easyPackages.size()>0)
            easyPackages.clear();
    }

    /**
     * Sends one listing event naming every candidate product under every category, item and
     * maintenance item, taken from getProducts rather than from the selected product. Each product
     * becomes an object with the category name, the item's zhName as package type, the pid and the
     * price. The whole array is sent together with the vehicle JSON from buildVehicleJsonString.
     */
    public void trackListingProducts(Context context, PriviRaDetailModel detailModel, List<NewMaintenanceCategory> categories) {
        List<com.alibaba.fastjson.JSONObject> products = new ArrayList<>();
        try {
            // A null categories list or any other exception during the walk lands in the catch
            // below; the products gathered up to that point are still sent, so a failure part way
            // yields a shortened list rather than no event.
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items != null) {
                    for (int j = 0; j < items.size(); j++) {
                        List<NewMaintenanceItem> maintenanceItems = items.get(j).getItems();
                        if (maintenanceItems != null) {
                            for (int k = 0; k < maintenanceItems.size(); k++) {
                                List<NewProduct> newProducts = maintenanceItems
                                        .get(k).getProducts();
                                if (newProducts != null) {
                                    for (int p = 0; p < newProducts.size(); p++) {
                                        NewProduct newProduct = newProducts.get(p);
                                        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                                        json.put("categrayName", categories.get(i).getCategoryName());
                                        json.put("packageType", items.get(j).getZhName());
                                        json.put("pid", newProduct.getPid());
                                        json.put("price", newProduct.getPrice());
                                        products.add(json);
                                    }

                                }

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The exception is reported and printed, and the method carries on to send what it
            // has.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // Built after the try so the event goes out even when collection failed; the -1 argument
        // is passed unchanged to buildVehicleJsonString.
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("car", MaintenanceUtils.buildVehicleJsonString(detailModel, -1));
        data.put("product", products);
        String json = com.alibaba.fastjson.JSONObject.toJSONString(data);
        TuHuLog.getInstance().trackEvent(context, "", "NewCarMaintenance", "listingpage_Maintenance", json);
    }

    /**
     * Reports that an activity was shown; the payload holds only activityID, and eventType is
     * forwarded unchanged to trackEvent.
     */
    public void trackActivityExposure(Context context, String eventType, String activityId) {
        com.alibaba.fastjson.JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("activityID", activityId);
        TuHuLog.getInstance().trackEvent(context, eventType, "NewCarMaintenance", "listingpage_mactivity", com.alibaba.fastjson.JSONObject.toJSONString(jsonObject));
    }

    /**
     * Reports a click on an activity with what was clicked and the activity id, under the click
     * variant of the activity event name.
     */
    public void trackActivityClick(Context context, String eventType, String clickContent, String activityId) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("click", clickContent);
        jsonObject.put("activityID", activityId);
        TuHuLog.getInstance().trackEvent(context, eventType, "NewCarMaintenance", "listingpage_mactivity_click", com.alibaba.fastjson.JSONObject.toJSONString(jsonObject));
    }

    /**
     * Reports the listing page exposure with the vehicle JSON, the vehicle name, a price string
     * and the recommend types. detailModel and recommendTypes are dereferenced, so both must be
     * non-null.
     */
    public void trackListingExposure(Context context, String eventType, PriviRaDetailModel detailModel, String price, List<String> recommendTypes) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("car", MaintenanceUtils.buildVehicleJsonString(detailModel, -1));
        jsonObject.put("carName", detailModel.getVehicleName());
        jsonObject.put("price", price);
        // Sent as the list's toString text, so a list holding A and B becomes the single string
        // [A, B] rather than a JSON array.
        jsonObject.put("RecommendType", recommendTypes.toString());
        TuHuLog.getInstance().trackEvent(context, eventType, "NewCarMaintenance", "listingpage_Maintenance", com.alibaba.fastjson.JSONObject.toJSONString(jsonObject));
    }

    /**
     * Reports a click on a listing entry with an empty eventType; the keys here begin with capital
     * letters, unlike the lower-case keys of trackListingProducts.
     */
    public void trackListingClick(Context context, String categrayName, String packageType, String clickItem) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("click", clickItem);
        jsonObject.put("CategrayName", categrayName);
        jsonObject.put("PackageType", packageType);
        TuHuLog.getInstance().trackEvent(context, "", "NewCarMaintenance", "listingpage_Maintenance_click", com.alibaba.fastjson.JSONObject.toJSONString(jsonObject));
    }

    /**
     * Reports a click on a listing item under a single Chinese key, which is sent literally as the
     * field name.
     */
    public void trackListingItemClick(Context context, String clickContent) {
        com.alibaba.fastjson.JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("点击内容", clickContent);
        TuHuLog.getInstance().trackEvent(context, "", "NewCarMaintenance", "listingpage_maintenance_1Lclick", com.alibaba.fastjson.JSONObject.toJSONString(jsonObject));
    }

    /**
     * Reports a click on the select-item control with fixed Chinese content, so callers pass only
     * the context.
     */
    public void trackSelectItemClick(Context context) {
        com.alibaba.fastjson.JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("点击内容", "筛选");
        TuHuLog.getInstance().trackEvent(context, "", "NewCarMaintenance", "maintenance_selectitem_click", com.alibaba.fastjson.JSONObject.toJSONString(jsonObject));
    }

    /**
     * Reports an upgrade purchase from a stored upgrade record; a null record sends nothing.
     */
    public void trackUpgradeBuy(Context context, String productName, UpgradeRecordBean data) {
        if (data == null) {
            return;
        }
        // productName becomes the action value, and the record supplies the pid fields below.
        com.alibaba.fastjson.JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("action", productName);
        jsonObject.put("pid", data.getOriginalPid());
        jsonObject.put("original_pid", data.getOriginalPid());
        jsonObject.put("promote_pid", data.getPromotePid());
        TuHuLog.getInstance().trackEvent(context, "", "NewCarMaintenance", "maintenance_upgradebuy", com.alibaba.fastjson.JSONObject.toJSONString(jsonObject));
    }

    /**
     * 重置暗藏产品升级信息
     */
    public void resetUpgradeState() {
        // Forgets which upgrades and elements were already reported, so later calls to
        // trackUpgradeShow, trackUpgradeClick and trackElementShow send events again for the same
        // keys and pids. Null maps are recreated instead of cleared.
        if (shownUpgradeRecords == null) {
            shownUpgradeRecords = new HashMap<>();
        } else {
            shownUpgradeRecords.clear();
        }

        if (clickedUpgradeRecords == null) {
            clickedUpgradeRecords = new HashMap<>();
        } else {
            clickedUpgradeRecords.clear();
        }

        shownElementPids.clear();
    }

    /**
     * Sends the add-item element exposure once per pid. The method is synchronized so that two
     * threads cannot both pass the contains check and send the same pid twice.
     */
    public synchronized void trackElementShow(String pid) {
        if (shownElementPids.contains(pid)) {
            return;
        }

        // The pid is marked before the event is built, so if JSON building fails the pid still
        // counts as shown and is not retried.
        shownElementPids.add(pid);
        try {
            JSONObject json = new JSONObject();
            json.put("PID", pid);
            json.put("elementId", "maintenance_item_add_1L");

            EventTracker.getInstance().track2("showElement", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends an upgrade exposure once per upgradeKey and stores the original and promote pids under
     * that key; pid itself is reported but not kept in the record.
     */
    public synchronized void trackUpgradeShow(String upgradeKey, String pid, String targetPid, String originPid) {
        if (shownUpgradeRecords == null) {
            shownUpgradeRecords = new HashMap<>();
        }
        // A repeated key returns here without an event. A null key is deduplicated like any other,
        // since HashMap accepts one null key.
        if (shownUpgradeRecords.containsKey(upgradeKey)) {
            return;
        }

        UpgradeRecordBean bean = new UpgradeRecordBean();
        bean.setOriginalPid(originPid);
        bean.setPromotePid(targetPid);
        shownUpgradeRecords.put(upgradeKey, bean);

        try {
            JSONObject json = new JSONObject();
            json.put("PID", pid);
            json.put("promotePID", targetPid);
            json.put("originalPID", originPid);

            EventTracker.getInstance().track2("showMaintenanceUpgrade", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Sends an upgrade click once per non-empty upgradeKey. The stored record keeps all three
     * pids, and the JSON reads them back from the record.
     */
    public synchronized void trackUpgradeClick(String upgradeKey, String action, String pid, String targetPid, String originalPid) {
        if (clickedUpgradeRecords == null) {
            clickedUpgradeRecords = new HashMap<>();
        }
        // Empty or null keys are dropped without an event or a record, unlike in trackUpgradeShow.
        if (TextUtils.isEmpty(upgradeKey) || clickedUpgradeRecords.containsKey(upgradeKey)) {
            return;
        }

        UpgradeRecordBean bean = new UpgradeRecordBean();
        bean.setPid(pid);
        bean.setPromotePid(targetPid);
        bean.setOriginalPid(originalPid);
        clickedUpgradeRecords.put(upgradeKey, bean);
        try {
            JSONObject json = new JSONObject();
            json.put("action", action);
            json.put("PID", bean.getPid());
            json.put("promotePID", bean.getPromotePid());
            json.put("originalPID", bean.getOriginalPid());

            EventTracker.getInstance().track2("clickMaintenanceUpgrade", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Reports a click on the add-item element. Unlike trackElementShow it keeps no dedupe set, so
     * every call sends an event.
     */
    public synchronized void trackAddItemClick(String pid) {
        try {
            JSONObject json = new JSONObject();
            json.put("PID", pid);
            json.put("elementId", "maintenance_item_add_1L");

            EventTracker.getInstance().track2("clickElement", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Builds the confirm payload and, when activityTotalAmountSubmit is true, sends it as
     * clickMaintenanceConfirmButton. The same flag also makes buildConfirmData send its
     * maintenance_confirmItems page event. The payload is returned in either case, or null when
     * building failed.
     */
    public JSONObject submitMaintenanceConfirm(List<NewMaintenanceCategory> categories,
                                               List<EasyMaintFloor> easyFloors,
                                               long duration,
                                               String activityId,
                                               PriviRaDetailModel carModel,
                                               String reason,
                                               String activityType,
                                               boolean isActivityTotalAmount,
                                               double activityDiscount,
                                               String activityTotalPrice,
                                               boolean activityTotalAmountSubmit,
                                               String source
    ) {
        JSONObject data = buildConfirmData(categories, easyFloors, duration, activityId, carModel, reason, activityType, isActivityTotalAmount, activityDiscount, activityTotalPrice, activityTotalAmountSubmit, source);
        // buildConfirmData returns null only after a JSONException, so nothing is sent in that
        // case.
        if (data != null && activityTotalAmountSubmit) {
            EventTracker.getInstance().track2("clickMaintenanceConfirmButton", data);
        }
        return data;
    }

    /**
     * Builds the confirm payload from the selected plan. With a non-empty categories list it walks
     * the default-expanded category items and gathers their names, pids, per-product price strings
     * and two totals. Otherwise it walks the easyFloors argument and gathers the selected easy
     * packages. Both paths end in one JSON object that carries the fields of both, with the arrays
     * of the unused path left empty, plus location and vehicle fields.
     */
    public JSONObject buildConfirmData(List<NewMaintenanceCategory> categories,
                                        List<EasyMaintFloor> easyFloors,
                                        long duration,
                                        String activityId,
                                        PriviRaDetailModel carModel,
                                        String reason,
                                        String activityType,
                                        boolean isActivityTotalAmount,
                                        double activityDiscount,
                                        String activityTotalPrice,
                                        boolean activityTotalAmountSubmit,
                                        String source) {
        // Set only on the easy path, where it ends up holding the value of the last selected
        // package visited.
        boolean hasAfterCouponPrice=false;
        List<String> items = new ArrayList<>();
        List<String> pids = new ArrayList<>();
        List<String> itemPids = new ArrayList<>();
        List<String> activityPids = new ArrayList<>();
        List<String> nonActivityPids = new ArrayList<>();

        List<String> easyItems = new ArrayList<>();
        List<String> easyPackage = new ArrayList<>();
        List<String> easyPackageId = new ArrayList<>();
        List<String> easyPackagePids = new ArrayList<>();
        List<String> easyPackageAids = new ArrayList<>();
        List<String> itemAlgorithmRankIds = new ArrayList<>();
        List<String> activityPidPrices = new ArrayList<>();
        List<String> itemPidPrices = new ArrayList<>();
        List<String> easyPackagePidPriceCounts = new ArrayList<>();
        // Created here when still null, because only trackShowEasyMaintenance otherwise creates
        // them.
        if (defaultPackageNames == null) defaultPackageNames = new ArrayList<>();
        if (defaultPackageIds == null) defaultPackageIds = new ArrayList<>();

        double nonActivityTotalAmount = 0;
        double activityTotalAmount = 0;
        // Category mode wins whenever categories has entries; the easy branch below runs only when
        // categories is null or empty.
        if (categories != null && categories.size() > 0) {
            // The category path discards the default easy packages remembered by
            // trackShowEasyMaintenance, so the defaultPackages and defaultPackageIds fields go out
            // empty in this mode.
            if (defaultPackageIds.size() > 0) defaultPackageIds.clear();
            if (defaultPackageNames.size() > 0) defaultPackageNames.clear();
            boolean greatCardAdded = false;
            for (int i = 0; i < categories.size(); i++) {
                NewMaintenanceCategory category = categories.get(i);
                if (category == null) {
                    continue;
                }
                List<NewCategoryItem> categoryItems = category.getItems();
                if (categoryItems == null || categoryItems.size() == 0) {
                    continue;
                }
                // 统计时临时加入默认超值卡套餐，遍历后再移除
                if (!greatCardAdded) {
                    // The card package is appended to the first category that has items and is
                    // then treated like any other item, so it is counted only if it is
                    // default-expanded. The caller's list stays changed until the removal after
                    // this category's loop.
                    if (MaintenanceStore.INSTANCE.getGreatValueCard() != null && MaintenanceStore.INSTANCE.getGreatValueCard().getAppPageDefaultGreatCardPackage() != null) {
                        categoryItems.add(MaintenanceStore.INSTANCE.getGreatValueCard().getAppPageDefaultGreatCardPackage());
                        greatCardAdded = true;
                    }
                }

                for (int j = 0; j < categoryItems.size(); j++) {
                    NewCategoryItem item = categoryItems.get(j);
                    if (item == null) {
                        continue;
                    }
                    // Only default-expanded items are reported on confirm; collapsed ones
                    // contribute no name, pid or amount.
                    if (!item.isDefaultExpand()) {
                        continue;
                    }

                    String itemType = item.getPackageType();
                    items.add(item.getZhName());

                    List<NewMaintenanceItem> maintenanceItems = item.getUsedItems();
                    if (maintenanceItems == null || maintenanceItems.size() == 0) {
                        continue;
                    }
                    // The items' total as a decimal string. An empty result skips the item before
                    // any pid is recorded, although its name is already in items.
                    String price = MaintenanceUtils.calcTotalPriceByMode(maintenanceItems, false);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    // Amount routing: pricing-activity items add to neither total,
                    // discount-activity items add to the activity total only when
                    // isActivityTotalAmount is set, and all other items add to the non-activity
                    // total.
                    if (!item.isPricingActivityItem()) {
                        if (item.isDiscountActivityItem() && isActivityTotalAmount) {
                            // Adds in BigDecimal and rounds half-up to cents after each addition.
                            // For example, 0 plus 199.5 gives 199.50, and adding 88.125 then gives
                            // 287.625, which rounds to 287.63.
                            activityTotalAmount = (new BigDecimal(activityTotalAmount).add(new BigDecimal(price))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        } else {
                            nonActivityTotalAmount = (new BigDecimal(nonActivityTotalAmount).add(new BigDecimal(price))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        }
                    }

                    for (int k = 0; k < maintenanceItems.size(); k++) {
                        NewMaintenanceItem maintenanceItem = maintenanceItems.get(k);
                        if (maintenanceItem == null) {
                            continue;
                        }
                        // Only entries whose resultType is exactly Product carry a product; other
                        // result types, and products without a pid, are skipped.
                        if (!TextUtils.equals(maintenanceItem.getResultType(), "Product")) {
                            continue;
                        }

                        NewProduct product = maintenanceItem.getProduct();
                        if (product == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(product.getPid())) {
                            continue;
                        }

                        pids.add(product.getPid());
                        // Each itemPids entry pairs the package type with the pid, so type T and
                        // pid P give T:P.
                        itemPids.add(itemType + ":" + product.getPid());
                        // Pid routing follows the amount routing above, except that
                        // pricing-activity pids count as activity pids even though their price is
                        // in neither total.
                        if (item.isPricingActivityItem()) {
                            activityPids.add(product.getPid());
                        } else if (item.isDiscountActivityItem() && isActivityTotalAmount) {
                            activityPids.add(product.getPid());
                        } else {
                            nonActivityPids.add(product.getPid());
                        }

                        // The algorithm rank id is type_baoYangType_templateId_algorithmId. A
                        // single space is written when the algorithm id is empty, so all four
                        // fields remain.
                        if (!TextUtils.isEmpty(maintenanceItem.getTemplateId())) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(itemType)
                                    .append("_")
                                    .append(maintenanceItem.getBaoYangType())
                                    .append("_")
                                    .append(maintenanceItem.getTemplateId())
                                    .append("_")
                                    .append(TextUtils.isEmpty(maintenanceItem.getAlgorithmId()) ? " " : maintenanceItem.getAlgorithmId());
                            itemAlgorithmRankIds.add(stringBuilder.toString());
                        }

                        // Products for which isSeckillWithinLimit holds add
                        // activityId:pid:activityPrice. This relies on getActivityInfo being
                        // non-null whenever that helper returns true.
                        if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(item, product)) {
                            activityPidPrices.add(product.getActivityInfo().getActivityId() + ":" + product.getPid() + ":" + product.getActivityInfo().getActivityPrice());
                        }

                        // The price string has six fields: type, pid, display price, marketing
                        // price, count and activity promotion price. Null prices become empty
                        // strings so the field count stays at six; a null display price gives
                        // T:P::m:c:a.
                        if (item.isDefaultExpand()) {
                            String itemDefaultPrice=MaintenancePriceHelper.resolveDisplayPrice(item, product);
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(itemType)
                                    .append(":")
                                    .append(product.getPid())
                                    .append(":")
                                    .append(TextUtil.nullToEmpty(itemDefaultPrice))
                                    .append(":")
                                    .append(TextUtil.nullToEmpty(product.getMarketingPrice()))
                                    .append(":")
                                    .append(product.getCount())
                                    .append(":")
                                    .append(product.getActivityPromotionPrice());
                            itemPidPrices.add(stringBuilder.toString());
                        }
                    }
                }

                // Takes the card package back out so the caller's list ends as it started. Because
                // greatCardAdded stays true, this also runs for every later category, where remove
                // finds no match and changes nothing unless that list holds an equal element.
                if (greatCardAdded) {
                    if (MaintenanceStore.INSTANCE.getGreatValueCard() != null && MaintenanceStore.INSTANCE.getGreatValueCard().getAppPageDefaultGreatCardPackage() != null) {
                        categoryItems.remove(MaintenanceStore.INSTANCE.getGreatValueCard().getAppPageDefaultGreatCardPackage());
                    }
                }
            }
        } else if (easyFloors != null && easyFloors.size() > 0) {
            // Easy path: every selected package adds its floor name to easyItems, so a floor with
            // two selected packages appears twice.
            for (EasyMaintFloor easyMaintFloor : easyFloors) {
                if(easyMaintFloor == null) continue;
                String easyPackageFloor = easyMaintFloor.getFloorName();
                if (easyMaintFloor.getEasyPackages() == null)
                    continue;
                for (EasyMaintPackage easyPackage1 : easyMaintFloor.getEasyPackages()) {
                    if (easyPackage1 == null) continue;
                    // A package counts as selected when it is a V4 package the user clicked, or a
                    // non-V4 package that is default-expanded.
                    if (((easyPackage1.isNewMaintV4() && easyPackage1.isClicked()) || (!easyPackage1.isNewMaintV4() && easyPackage1.isDefaultExpand()))) {
                        easyItems.add(easyPackageFloor);
                        easyPackage.add(easyPackageFloor + ':' + easyPackage1.getEasyPackageName());
                        easyPackageId.add(easyPackage1.getEasyPackageId());
                        // pidSB joins the package's product ids with colons, such as P1:P2.
                        // pricePidSB starts again from the package id for each product, giving
                        // entries like K:P1:price:count.
                        StringBuilder pidSB = new StringBuilder();
                        if (easyPackage1.getPackageProducts() != null && easyPackage1.getPackageProducts().size() > 0) {
                            for (int i = 0; i < easyPackage1.getPackageProducts().size(); i++) {
                                StringBuilder pricePidSB = new StringBuilder(easyPackage1.getEasyPackageId());
                                EasyMaintPackageProduct product1 = easyPackage1.getPackageProducts().get(i);
                                if (product1 == null) {
                                    continue;
                                } else if (TextUtils.isEmpty(product1.getProductId())) {
                                    continue;
                                } else {
                                    // The separator is added only after something is already in
                                    // the builder, so no leading colon appears.
                                    if (!TextUtils.isEmpty(pidSB.toString())) {
                                        pidSB.append(':');
                                    }
                                    pidSB.append(product1.getProductId());
                                    pricePidSB.append(':').append(product1.getProductId()).append(':').append(product1.getPrice()).append(':').append(product1.getCount());
                                    easyPackagePidPriceCounts.add(pricePidSB.toString());
                                }
                            }
                            // A package whose products all lack ids adds no packagePids entry, so
                            // packagePids can be shorter than selectedPackageIds.
                            if (!TextUtils.isEmpty(pidSB.toString())) {
                                easyPackagePids.add(pidSB.toString());
                            }
                        }
                        // Description rank ids are packageId_templateId_algorithmId, with a space
                        // when the algorithm id is empty; descriptions without a template id are
                        // left out.
                        if (easyPackage1.getPackageDescriptions() != null && easyPackage1.getPackageDescriptions().size() > 0) {
                            for (EasyMaintPackageDescription description : easyPackage1.getPackageDescriptions()) {
                                if (description == null || TextUtils.isEmpty(description.getTemplateId())) {
                                    continue;
                                } else {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(easyPackage1.getEasyPackageId())
                                            .append('_')
                                            .append(description.getTemplateId())
                                            .append("_")
                                            .append(TextUtils.isEmpty(description.getAlgorithmId()) ? " " : description.getAlgorithmId());
                                    easyPackageAids.add(stringBuilder.toString());
                                }
                            }
                        }
                        // Overwritten for each selected package, so the reported flag comes from
                        // the last one visited in floor and package order.
                        hasAfterCouponPrice = easyPackage1.isHasCouponPrice();
                    }
                }
            }
        }

        // Compact fastjson summary with comma-joined names and pids, used only for the page event
        // below; the method returns the separate org.json object built after it.
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        data.put("items", MaintenanceUtils.joinWithComma(items));
        data.put("pids", MaintenanceUtils.joinWithComma(pids));
        data.put("aid", activityId);
        data.put("duration", duration);

        // The page event goes out only when the caller marks this call as a real submit, so
        // building the payload for other uses sends nothing here.
        if (activityTotalAmountSubmit) {
            PageTracker.getInstance().reportPageEvent("maintenance_confirmItems", com.alibaba.fastjson.JSONObject.toJSONString(data));
        }

        // The org.json object is what callers receive; a JSONException from any put abandons it
        // and leads to the null return.
        try {
            JSONObject json = new JSONObject();
            // floorCount is the number of selected-package entries, repeats included, not the
            // number of distinct floors.
            JSONArray easyFloorsArray=new JSONArray(easyItems);
            json.put("selectedFloors",easyFloorsArray);
            json.put("floorCount",easyFloorsArray.length());
            json.put("selectedPackages", new JSONArray(easyPackage));
            json.put("defaultPackages", new JSONArray(defaultPackageNames));
            json.put("selectedPackageIds", new JSONArray(easyPackageId));
            json.put("defaultPackageIds", new JSONArray(defaultPackageIds));
            json.put("packagePids", new JSONArray(easyPackagePids));
            json.put("packageAlgorithmRankIds", new JSONArray(easyPackageAids));
            json.put("packagePidPriceCounts",new JSONArray(easyPackagePidPriceCounts));
            json.put("hasAfterCouponPrice",hasAfterCouponPrice);

            json.put("items", new JSONArray(items));
            json.put("pids", new JSONArray(pids));
            json.put("itemPids", new JSONArray(itemPids));
            // These three plan fields are sent as empty strings in every payload.
            json.put("lastDefaultPlan", "");
            json.put("lastClickPlan", "");
            json.put("currentPlan", "");
            json.put("activityId", activityId == null ? "" : activityId);
            json.put("activityType", activityType == null ? "" : activityType);
            json.put("activityPids", new JSONArray(activityPids));
            // With isActivityTotalAmount set, the summed activity amount is multiplied by
            // activityDiscount and rounded half-up to cents; for example, 287.63 times 0.8 gives
            // 230.104, sent as 230.1. Otherwise, for the 保养定价 activity type with a non-empty price
            // string, that string rounded to cents is sent, and in all other cases 0.
            if (isActivityTotalAmount) {
                json.put("activityTotalAmount", (new BigDecimal(activityTotalAmount).multiply(BigDecimal.valueOf(activityDiscount))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            } else if (TextUtils.equals(activityType, "保养定价") && !TextUtils.isEmpty(activityTotalPrice)) {
                // activityTotalPrice must parse as a number. BigDecimal throws
                // NumberFormatException otherwise, and the handler here catches only
                // JSONException.
                json.put("activityTotalAmount", (new BigDecimal(activityTotalPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
            } else {
                json.put("activityTotalAmount", 0);
            }
            json.put("nonActivityPids", new JSONArray(nonActivityPids));
            // Sent as the double accumulated above, already rounded to cents at each step.
            json.put("nonActivityTotalAmount", nonActivityTotalAmount);
            json.put("itemAlgorithmRankIds", new JSONArray(itemAlgorithmRankIds));
            json.put("itemPidPrices", new JSONArray(itemPidPrices));
            json.put("activityPidPrices", new JSONArray(activityPidPrices));
            json.put("reason", reason == null ? "" : reason);
            json.put("duration", duration);
            json.put("source", TextUtil.nullToEmpty(source));
            // Location and vehicle fields go last; a null carModel leaves out the vehicle fields
            // without an error.
            putLocationInfo(json);
            putVehicleInfo(json, carModel);

            return json;
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // Reached only when a JSONException was caught; callers test for null before sending.
        return null;
    }

    /**
     * Reports a click on the customer-service entry, reusing the listing click event name with a
     * fixed Content value.
     */
    public void trackCustomerServiceClick(Context context, String eventType){
        com.alibaba.fastjson.JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("Content", "客服");
        TuHuLog.getInstance().trackEvent(context, eventType, "NewCarMaintenance", "listingpage_Maintenance_click", com.alibaba.fastjson.JSONObject.toJSONString(jsonObject));
    }

    /**
     * Builds the payload for the maintenance show event. Unlike buildConfirmData, it visits every
     * item and splits the items into default-expanded ones and others, each with urgency tags,
     * pids and price strings. It also gathers gift pids, activity item types, certified candidate
     * pids, unadapted items and the items named in itemGroups. An object is returned on every
     * path, partly filled if a JSONException interrupts the puts.
     */
    public JSONObject buildRecommendData(List<NewMaintenanceCategory> categories,
                                          String activityId,
                                          String itemGroups,
                                          PriviRaDetailModel carModel,
                                          String reason,
                                          String activityType,
                                          String originPid,
                                          String source) {

        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        List<String> items = new ArrayList<>();
        List<String> itemUrgencys = new ArrayList<>();
        List<String> otherItems = new ArrayList<>();
        List<String> otherItemUrgencys = new ArrayList<>();
        List<String> pids = new ArrayList<>();
        List<String> otherPids = new ArrayList<>();
        List<String> itemPids = new ArrayList<>();
        List<String> itemPidPrices = new ArrayList<>();
        List<String> otherItemPids = new ArrayList<>();
        List<String> otherItemPidPrices = new ArrayList<>();
        List<String> paramItems = new ArrayList<>();
        List<String> paramItemUrgencys = new ArrayList<>();
        List<String> itemGroupList = new ArrayList<>();
        Set<String> activityGitfList = new HashSet<>();
        List<String> activityItemList = new ArrayList<>();
        List<String> oemPids = new ArrayList<>();
        List<String> noAdapterItems = new ArrayList<>();
        List<String> itemAlgorithmRankIds = new ArrayList<>();
        List<String> activityPidPrices = new ArrayList<>();


        // itemGroups is a comma-separated list of package types, so A,B gives [A, B]. The list
        // from Arrays.asList has a fixed size and is only read afterwards.
        if (!TextUtils.isEmpty(itemGroups)) {
            String itemGroupsSplit[] = itemGroups.split(",");
            if (itemGroupsSplit.length > 0) {
                itemGroupList = Arrays.asList(itemGroupsSplit);
            }
        }

        if (categories != null && categories.size() > 0) {
            boolean greatCardAdded = false;
            for (int i = 0; i < categories.size(); i++) {
                NewMaintenanceCategory category = categories.get(i);
                if (category == null) {
                    continue;
                }
                List<NewCategoryItem> categoryItems = category.getItems();
                if (categoryItems == null || categoryItems.size() == 0) {
                    continue;
                }

                // 统计时临时加入默认超值卡套餐，遍历后再移除
                if (!greatCardAdded) {
                    // As in buildConfirmData, the card package is appended to the first category
                    // with items. Here it is classified like any other item, whether
                    // default-expanded or not.
                    if (MaintenanceStore.INSTANCE.getGreatValueCard() != null && MaintenanceStore.INSTANCE.getGreatValueCard().getAppPageDefaultGreatCardPackage() != null) {
                        categoryItems.add(MaintenanceStore.INSTANCE.getGreatValueCard().getAppPageDefaultGreatCardPackage());
                        greatCardAdded = true;
                    }
                }

                for (int j = 0; j < categoryItems.size(); j++) {
                    NewCategoryItem item = categoryItems.get(j);
                    if (item == null) {
                        continue;
                    }

                    String packageType = item.getPackageType();
                    // Urgency comes from the first tag only and stays empty when there are no tags
                    // or the first tag is null. Entries take the form name:urgency, so a name N
                    // without a tag gives N:.
                    String itemUrgency = "";
                    List<MaintenanceTag> tags = item.getTags();
                    if (tags != null && tags.size() > 0) {
                        MaintenanceTag maintenanceTag = tags.get(0);
                        if (maintenanceTag != null) {
                            itemUrgency = maintenanceTag.getTag();
                        }
                    }

                    // Every item is recorded, default-expanded ones under items and the rest under
                    // otherItems, before its used items are checked.
                    if (item.isDefaultExpand()) {
                        items.add(item.getZhName());
                        itemUrgencys.add(item.getZhName() + ':' + TextUtil.nullToEmpty(itemUrgency));
                    } else {
                        otherItems.add(item.getZhName());
                        otherItemUrgencys.add(item.getZhName() + ':' + TextUtil.nullToEmpty(itemUrgency));
                    }

                    // paramItems keeps the items whose package type appears in itemGroups, in page
                    // order rather than itemGroups order.
                    if (!itemGroupList.isEmpty()) {
                        if (itemGroupList.contains(item.getPackageType())) {
                            paramItems.add(item.getZhName());
                            paramItemUrgencys.add(item.getZhName() + ':' + TextUtil.nullToEmpty(itemUrgency));
                        }
                    }

                    // Items without used items stop here, so they also skip the gift, install
                    // service, activity and unadapted checks below, even though their names were
                    // already recorded.
                    List<NewMaintenanceItem> maintenanceItems = item.getUsedItems();
                    if (maintenanceItems == null || maintenanceItems.size() == 0) {
                        continue;
                    }

                    for (int k = 0; k < maintenanceItems.size(); k++) {
                        NewMaintenanceItem maintenanceItem = maintenanceItems.get(k);
                        if (maintenanceItem == null) {
                            continue;
                        }
                        if (!TextUtils.equals(maintenanceItem.getResultType(), "Product")) {
                            continue;
                        }

                        NewProduct product = maintenanceItem.getProduct();
                        if (product == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(product.getPid())) {
                            continue;
                        }

                        // Here the price comes from MaintenancePriceUtils, while the confirm
                        // payload uses MaintenancePriceHelper.resolveDisplayPrice. partServiceType
                        // is empty when the item has no current part service type.
                        String price = MaintenancePriceUtils.getProductPrice(product);
                        String partServiceType = maintenanceItem.getCurrentPartServiceType() != null ? maintenanceItem.getCurrentPartServiceType().getPartServiceType() : "";

                        // Default-expanded products go to pids, itemPids and itemPidPrices, the
                        // rest to the other lists. Both price strings have eight colon-separated
                        // fields: type, pid, price, marketing price, count, a sixth value,
                        // baoYangType and part service type. The sixth is the activity promotion
                        // price for default items and the resolved display price for the others.
                        if (item.isDefaultExpand()) {
                            pids.add(product.getPid());
                            itemPids.add(packageType + ':' + product.getPid() + ':' + maintenanceItem.getBaoYangType());
                            itemPidPrices.add(packageType + ':' + product.getPid() + ':' + TextUtil.nullToEmpty(price) + ':' + TextUtil.nullToEmpty(product.getMarketingPrice()) + ':' + product.getCount() + ':' + product.getActivityPromotionPrice() + ':' + maintenanceItem.getBaoYangType() + ':' + partServiceType);
                        } else {
                            otherPids.add(product.getPid());
                            otherItemPids.add(packageType + ':' + product.getPid() + ':' + maintenanceItem.getBaoYangType());
                            otherItemPidPrices.add(packageType + ':' + product.getPid() + ':' + TextUtil.nullToEmpty(price) + ':' + TextUtil.nullToEmpty(product.getMarketingPrice()) + ':' + product.getCount() + ':' + MaintenancePriceHelper.resolveDisplayPrice(item, product) + ':' + maintenanceItem.getBaoYangType() + ':' + partServiceType);
                        }

                        // Every candidate product with a certification tag counts as an OEM pid,
                        // not only the selected one, so one maintenance item can add several.
                        List<NewProduct> newProducts = maintenanceItem.getProducts();
                        if (newProducts != null && newProducts.size() > 0) {
                            for (NewProduct newProduct : newProducts) {
                                if (newProduct != null && newProduct.getCertificationTag() != null) {
                                    oemPids.add(newProduct.getPid());
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(maintenanceItem.getTemplateId())) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(packageType)
                                    .append("_")
                                    .append(maintenanceItem.getBaoYangType())
                                    .append("_")
                                    .append(maintenanceItem.getTemplateId())
                                    .append("_")
                                    .append(TextUtils.isEmpty(maintenanceItem.getAlgorithmId()) ? " " : maintenanceItem.getAlgorithmId());
                            itemAlgorithmRankIds.add(stringBuilder.toString());
                        }

                        // Same seckill price entry as on the confirm path, relying on
                        // getActivityInfo being non-null whenever the helper returns true.
                        if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(item, product)) {
                            activityPidPrices.add(product.getActivityInfo().getActivityId() + ":" + product.getPid() + ":" + product.getActivityInfo().getActivityPrice());
                        }
                    }

                    // Gift pids go into a set, so a gift shared by several items is reported once,
                    // and the array follows the set's iteration order.
                    if (item.getPackageGifts() != null && item.getPackageGifts().size() > 0) {
                        for (int k = 0; k < item.getPackageGifts().size(); k++) {
                            SingleGift singleGift = item.getPackageGifts().get(k);
                            if (singleGift == null) {
                                continue;
                            }
                            if (TextUtils.isEmpty(singleGift.getPid())) {
                                continue;
                            }
                            activityGitfList.add(singleGift.getPid());
                        }
                    }

                    // Install services of default-expanded items are appended to itemPidPrices
                    // with six fields: type, productId, price, originalPrice, count and
                    // promotionPrice. That list therefore mixes eight-field product entries with
                    // six-field service entries.
                    if (item.getInstallServiceList() != null && item.getInstallServiceList().size() > 0 && item.isDefaultExpand()) {
                        for (InstallService installService : item.getInstallServiceList()) {
                            if(installService == null) continue;
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(packageType)
                                    .append(":")
                                    .append(installService.getProductId())
                                    .append(":")
                                    .append(installService.getPrice())
                                    .append(":")
                                    .append(installService.getOriginalPrice())
                                    .append(":")
                                    .append(installService.getCount())
                                    .append(":")
                                    .append(installService.getPromotionPrice());
                            itemPidPrices.add(stringBuilder.toString());
                        }
                    }

                    // An item counts as an activity item when any of the three activity flags is
                    // set; its package type, not its name, is recorded.
                    if (item.isActivity() || item.isPricingActivityItem() || item.isDiscountActivityItem()) {
                        activityItemList.add(item.getPackageType());
                    }

                    // An item is reported as unadapted when it has a reason text and a name, and
                    // its first used item has resultType None; maintenanceItems is non-empty here
                    // because of the earlier check.
                    if (!TextUtils.isEmpty(item.getInAdapteReason()) && maintenanceItems.get(0) != null && "None".equals(maintenanceItems.get(0).getResultType()) && !TextUtils.isEmpty(item.getZhName())) {
                        noAdapterItems.add(item.getZhName());
                    }
                }

                // Removes the temporarily added card package again, behaving for each category as
                // in buildConfirmData.
                if (greatCardAdded) {
                    if (MaintenanceStore.INSTANCE.getGreatValueCard() != null && MaintenanceStore.INSTANCE.getGreatValueCard().getAppPageDefaultGreatCardPackage() != null) {
                        categoryItems.remove(MaintenanceStore.INSTANCE.getGreatValueCard().getAppPageDefaultGreatCardPackage());
                    }
                }
            }
        }

        data.put("items", MaintenanceUtils.joinWithComma(items));
        data.put("pids", MaintenanceUtils.joinWithComma(pids));
        // When no item matched itemGroups, the raw itemGroups list of package types is sent in
        // place of item names; with no itemGroups, both are empty.
        data.put("param_items", MaintenanceUtils.joinWithComma(paramItems.isEmpty() ? itemGroupList : paramItems));
        data.put("aid", activityId);

        // This page event is sent on every call, whereas buildConfirmData sends its own page event
        // only on submit.
        PageTracker.getInstance().reportPageEvent("maintenance_recommandItems", com.alibaba.fastjson.JSONObject.toJSONString(data));
        JSONObject json = new JSONObject();
        try {
            json.put("items", new JSONArray(items));
            json.put("itemUrgencys", new JSONArray(itemUrgencys));
            json.put("otherItems", new JSONArray(otherItems));
            json.put("otherItemUrgencys", new JSONArray(otherItemUrgencys));
            json.put("pids", new JSONArray(pids));
            json.put("otherPids", new JSONArray(otherPids));
            json.put("itemPids", new JSONArray(itemPids));
            json.put("itemPidPrices", new JSONArray(itemPidPrices));
            json.put("otherItemPids", new JSONArray(otherItemPids));
            json.put("otherItemPidPrices", new JSONArray(otherItemPidPrices));
            json.put("param_items", new JSONArray(paramItems.isEmpty() ? itemGroupList : paramItems));
            // Falls back to the same raw itemGroups list, so the urgency field then holds package
            // types without any urgency suffix.
            json.put("param_itemUrgencys", new JSONArray(paramItemUrgencys.isEmpty() ? itemGroupList : paramItemUrgencys));
            json.put("activityId", activityId == null ? "" : activityId);
            json.put("reason", reason == null ? "" : reason);
            json.put("activityType", activityType == null ? "" : activityType);
            json.put("paramPid", originPid == null ? "" : originPid);
            json.put("source", TextUtil.nullToEmpty(source));
            json.put("activityGiftIds", new JSONArray(activityGitfList));
            json.put("activityItems", new JSONArray(activityItemList));
            json.put("oemPids", new JSONArray(oemPids));
            json.put("noAdapterItems", new JSONArray(noAdapterItems));
            json.put("itemAlgorithmRankIds", new JSONArray(itemAlgorithmRankIds));
            json.put("activityPidPrices", new JSONArray(activityPidPrices));
            putLocationInfo(json);
            putVehicleInfo(json, carModel);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Adds province, city and district. Province and city come from LocationPrefs with empty
     * defaults. The district is LocationHelper's address only when the saved province equals
     * LocationHelper's current province; a saved province X with a current province Y gives an
     * empty district.
     */
    public final void putLocationInfo(JSONObject json) throws JSONException {
        String currentPp = LocationPrefs.getPp(CoreApplication.getInstance(), "");
        String currentPc = LocationPrefs.getPc(CoreApplication.getInstance(), "");
        String currentPt = LocationHelper.getProvince();
        String address = "";

        if (TextUtils.equals(currentPp, currentPt)) {
            address = LocationHelper.address;
        }
        json.put("province", currentPp);
        json.put("city", currentPc);
        json.put("district", address);
    }

    /**
     * Adds vehicle id, car id, mileage, special property list, brand, series, displacement, year,
     * engine type and tid; a null carModel adds nothing. Nullable strings become empty strings,
     * and the trip distance goes through parseIntegerSafe before it is sent as mileage.
     */
    public final void putVehicleInfo(JSONObject json, PriviRaDetailModel carModel) throws JSONException {
        if (null != carModel) {
            json.put("vehicleId", TextUtil.nullToEmpty(carModel.getVehicleID()));
            json.put("carID", TextUtil.nullToEmpty(carModel.getPKID()));
            json.put("mileage", TextUtil.parseIntegerSafe(carModel.getTripDistance()));
            json.put("specialProperty", TextUtil.nullToEmpty(carModel.getPropertyList()));

            // The brand-series string is split only when splitting on hyphens yields exactly two
            // parts. A-B gives brand A and series B, while A-B-C leaves the brand as the whole
            // string and the series empty.
            String brandSeries = ModelsManager.getInstance().getBrandSeries(carModel);
            String brand = brandSeries;
            String series = "";
            String strings[];
            if (!TextUtils.isEmpty(brandSeries) && brandSeries.contains("-")) {
                strings = brandSeries.split("-");
                if (strings.length == 2) {
                    brand = strings[0];
                    series = strings[1];
                }
            }
            json.put("carBrand", TextUtil.nullToEmpty(brand));
            json.put("carSeries", TextUtil.nullToEmpty(series));
            json.put("carDisplacement", TextUtil.nullToEmpty(carModel.getPaiLiang()));
            json.put("carYear", TextUtil.nullToEmpty(carModel.getNian()));
            json.put("carEnginType", TextUtil.nullToEmpty(carModel.getLiYangName()));
            json.put("tid", TextUtil.nullToEmpty(carModel.getTID()));

        }
    }


    /**
     * Builds the recommend payload and sends it as showMaintenance after adding discount figures,
     * shop fields and page ids. Each group of puts has its own try, so a failure in one group
     * stops neither the others nor the send.
     */
    public void trackShowMaintenance(
            List<NewMaintenanceCategory> categories,
            String activityId,
            String itemGroups,
            PriviRaDetailModel carModel,
            String reason,
            String activityType,
            String originPid,
            String source,
            MaintenanceDiscountTipBean maintenanceDiscountTipBean,
            MaintenanceShopTrackBean shopTrackBean,
            String pageInstanceId,
            String algorithmRankId
    ) {
        JSONObject data = buildRecommendData(categories, activityId, itemGroups, carModel, reason, activityType, originPid, source);
        // cutPrice is the sum of the activity and coupon discounts as given, so 10 and 5 give 15;
        // this variant applies no sign change.
        if (maintenanceDiscountTipBean != null) {
            try {
                data.put("cutPrice", maintenanceDiscountTipBean.getActivityDiscount()
                        + maintenanceDiscountTipBean.getCouponDiscount());
                data.put("activityCutPrice", maintenanceDiscountTipBean.getActivityDiscount());
                data.put("couponCutPrice", maintenanceDiscountTipBean.getCouponDiscount());
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }

        if (shopTrackBean != null) {
            try {
                data.put("defaultShopId", shopTrackBean.defaultShopId);
                data.put("defaultShopDistance", shopTrackBean.defaultShopDistance);
                // An empty or null shop id is sent as an empty string; the other shop fields are
                // sent as they are.
                if (TextUtils.isEmpty(shopTrackBean.shopId)) {
                    data.put("shopId", "");
                } else {
                    data.put("shopId", shopTrackBean.shopId);
                }
                data.put("distance", shopTrackBean.distance);
                data.put("latLng", shopTrackBean.latLng);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        // isNRTU is sent as true on every call.
        try {
            data.put("isNRTU", true);
            data.put("pageInstanceId", pageInstanceId);
            data.put("algorithmRankId", algorithmRankId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("showMaintenance", data);
    }

    /**
     * Works like trackShowMaintenance but adds card and combo discounts, scenes, source element,
     * request ids, a fixed track_id and the coupon rule guid, and sends no shop fields.
     */
    public void trackShowMaintenanceWithCoupon(
            List<NewMaintenanceCategory> categories,
            String activityId,
            String itemGroups,
            PriviRaDetailModel carModel,
            String reason,
            String activityType,
            String originPid,
            String source,
            MaintenanceDiscountTipBean maintenanceDiscountTipBean,
            String pageInstanceId,
            String algorithmRankId,
            JSONArray scenes,
            String sourceElement,
            List<String> requestIdList,
            MaintenanceCouponRequestParam maintenanceCouponRequestParam) {
        String guid = "";   //优惠券getRuleGUID
        JSONObject data = buildRecommendData(categories, activityId, itemGroups, carModel, reason, activityType, originPid, source);
        if (maintenanceDiscountTipBean != null) {
            try {
                data.put("cutPrice", maintenanceDiscountTipBean.getActivityDiscount() +
                        maintenanceDiscountTipBean.getCouponDiscount());
                data.put("activityCutPrice", maintenanceDiscountTipBean.getActivityDiscount());
                // Coupon, card and combo discounts are sent as absolute values, while cutPrice
                // sums the raw activity and coupon discounts. For example, an activity discount of
                // 10 and a coupon discount of -5 give cutPrice 5 and couponCutPrice 5.
                data.put("couponCutPrice", Math.abs(maintenanceDiscountTipBean.getCouponDiscount()));
                data.put("cardcutprice", Math.abs(maintenanceDiscountTipBean.getCardcutprice()));
                data.put("combocutprice", Math.abs(maintenanceDiscountTipBean.getCombocutprice()));
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        try {
            data.put("isNRTU", true);
            data.put("pageInstanceId", pageInstanceId);
            data.put("algorithmRankId", algorithmRankId);
            data.put("scenes", scenes);
            data.put("sourceElement", sourceElement);
            data.put("track_id", "a1.b9.c7.showMaintenance57");

            // Null request ids become empty strings, so the array keeps one entry per id in order;
            // a null or empty list sends an empty array.
            JSONArray jsonArray = new JSONArray();
            if (requestIdList != null && !requestIdList.isEmpty()) {
                for (String s : requestIdList) {
                    if (s == null) s = "";
                    jsonArray.put(s);
                }
            }
            data.put("request_ids", jsonArray);
            // guid stays empty unless the request param carries a non-empty rule guid.
            if (maintenanceCouponRequestParam != null && !TextUtils.isEmpty(maintenanceCouponRequestParam.getGetRuleGUID())) {
                guid = maintenanceCouponRequestParam.getGetRuleGUID();
            }
            // couponResult is put as its JSON text, so receivers see a string field, not a nested
            // object.
            JSONObject couponResult = new JSONObject();
            couponResult.put("couponguid", guid);
            data.put("couponResult", couponResult.toString());
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("showMaintenance", data);
    }

    /**
     * Sends the confirm event with prices. buildConfirmData is called with the submit flag set, so
     * it also sends maintenance_confirmItems. Discount figures, shop fields, scene, page and click
     * ids and payPrice are then added before clickMaintenanceConfirmButton goes out. Nothing is
     * sent when the payload could not be built.
     */
    public void trackConfirmWithPrice(List<NewMaintenanceCategory> categories,
                                      List<EasyMaintFloor> easyFloors,
                                      long duration,
                                      String activityId,
                                      PriviRaDetailModel carModel,
                                      String reason,
                                      String activityType,
                                      boolean isActivityTotalAmount,
                                      double activityDiscount,
                                      String activityTotalPrice,
                                      String source,
                                      MaintenanceDiscountTipBean maintenanceDiscountTipBean,
                                      boolean isAutoCoupon,
                                      MaintenanceShopTrackBean shopTrackBean,
                                      String pageInstanceId,
                                      String clickInstanceId,
                                      String algorithmRankId,
                                      String payPrice
    ) {
        JSONObject data = buildConfirmData(categories, easyFloors, duration, activityId, carModel, reason, activityType, isActivityTotalAmount, activityDiscount, activityTotalPrice, true, source);
        if (data != null) {
            if (maintenanceDiscountTipBean != null) {
                try {
                    data.put("cutPrice", maintenanceDiscountTipBean.getActivityDiscount()
                            + maintenanceDiscountTipBean.getCouponDiscount());
                    data.put("activityCutPrice", maintenanceDiscountTipBean.getActivityDiscount());
                    data.put("couponCutPrice", maintenanceDiscountTipBean.getCouponDiscount());
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }

            if (shopTrackBean != null) {
                try {
                    data.put("defaultShopId", shopTrackBean.defaultShopId);
                    data.put("defaultShopDistance", shopTrackBean.defaultShopDistance);
                    if (TextUtils.isEmpty(shopTrackBean.shopId)) {
                        data.put("shopId", "");
                    } else {
                        data.put("shopId", shopTrackBean.shopId);
                    }
                    data.put("distance", shopTrackBean.distance);
                    data.put("latLng", shopTrackBean.latLng);
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
            try {
                // scene holds the fixed Chinese auto-coupon text when isAutoCoupon is set,
                // otherwise an empty string.
                data.put("scene", isAutoCoupon ? "自动领券" : "");
                data.put("isNRTU", true);
                data.put("pageInstanceId", pageInstanceId);
                data.put("clickInstanceId", clickInstanceId);
                data.put("algorithmRankId", algorithmRankId);
                data.put("payPrice", payPrice);
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            EventTracker.getInstance().track2("clickMaintenanceConfirmButton", data);
        }
    }

    /**
     * Confirm event for the category page only: easyFloors is passed as null, so an empty
     * categories list yields empty item arrays. Discounts are added with absolute coupon, card and
     * combo values, as in trackShowMaintenanceWithCoupon. Scenes, exts and a track_id chosen by
     * page style are added as well.
     */
    public void trackConfirmWithScenes(List<NewMaintenanceCategory> categories,
                                       long duration,
                                       String activityId,
                                       PriviRaDetailModel carModel,
                                       String reason,
                                       String activityType,
                                       boolean isActivityTotalAmount,
                                       double activityDiscount,
                                       String activityTotalPrice,
                                       String source,
                                       MaintenanceDiscountTipBean maintenanceDiscountTipBean,
                                       boolean isAutoCoupon,
                                       String pageInstanceId,
                                       String clickInstanceId,
                                       String algorithmRankId,
                                       String payPrice,
                                       JSONArray scenes,
                                       JSONArray exts
    ) {
        JSONObject data = buildConfirmData(categories, null, duration, activityId, carModel, reason, activityType, isActivityTotalAmount, activityDiscount, activityTotalPrice, true, source);
        if (data != null) {
            if (maintenanceDiscountTipBean != null) {
                try {
                    data.put("cutPrice", maintenanceDiscountTipBean.getActivityDiscount() +
                            maintenanceDiscountTipBean.getCouponDiscount());
                    data.put("activityCutPrice", maintenanceDiscountTipBean.getActivityDiscount());
                    data.put("couponCutPrice", Math.abs(maintenanceDiscountTipBean.getCouponDiscount()));
                    data.put("cardcutprice", Math.abs(maintenanceDiscountTipBean.getCardcutprice()));
                    data.put("combocutprice", Math.abs(maintenanceDiscountTipBean.getCombocutprice()));
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
            try {
                data.put("scene", isAutoCoupon ? "自动领券" : "");
                data.put("isNRTU", true);
                data.put("pageInstanceId", pageInstanceId);
                data.put("clickInstanceId", clickInstanceId);
                data.put("algorithmRankId", algorithmRankId);
                data.put("payPrice", payPrice);
                data.put("scenes", scenes);
                data.put("exts", exts);

                // The track_id depends on the page style held by MaintenanceStore: the bonus
                // recommend page gets one value and every other style gets the other.
                if (MaintenanceStore.INSTANCE.getPageStyle() == PageStyle.BONUS_RECOMMEND_PAGE) {
                    data.put("track_id", "a1.b624.c597.clickMaintenanceConfirmButton");
                } else {
                    data.put("track_id", "a1.b9.c336.clickMaintenanceConfirmButton");
                }
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            EventTracker.getInstance().track2("clickMaintenanceConfirmButton", data);
        }
    }

    /**
     * Sends the easy-maintenance exposure for all floors and packages. It also records which
     * packages are default-expanded in the shared default lists that later confirm and listing
     * payloads report.
     */
    public void trackShowEasyMaintenance(List<EasyMaintFloor> floors, PriviRaDetailModel carModel, String reason) {
        List<String> floorItems = new ArrayList<>();
        List<String> easyItems = new ArrayList<>();
        // Both default lists are replaced even when floors is null or empty, which leaves them
        // empty for later payloads.
        defaultPackageNames = new ArrayList<>();
        List<String> easyPackageId = new ArrayList<>();
        defaultPackageIds = new ArrayList<>();
        List<String> oemPids = new ArrayList<>();
        List<Boolean> hasGifts = new ArrayList<>();
        List<Boolean> hasCouponList = new ArrayList<>();

        if (floors != null && floors.size() > 0) {
            for (EasyMaintFloor easyMaintFloor : floors) {
                if (easyMaintFloor==null)continue;
                String easyPackageFloor = easyMaintFloor.getFloorName();
                // Floors are listed even when their package list is null, so floorCount counts
                // every non-null floor.
                floorItems.add(easyPackageFloor);
                if (easyMaintFloor.getEasyPackages() == null) continue;
                for (EasyMaintPackage easyPackage1 : easyMaintFloor.getEasyPackages()) {
                    if (easyPackage1 == null) continue;
                    easyItems.add(easyPackageFloor + ':' + easyPackage1.getEasyPackageName());
                    easyPackageId.add(easyPackage1.getEasyPackageId());
                    if (easyPackage1.isDefaultExpand()) {
                        defaultPackageNames.add(easyPackageFloor + ':' + easyPackage1.getEasyPackageName());
                        defaultPackageIds.add(easyPackage1.getEasyPackageId());
                    }
                    if (easyPackage1.getCertificationTag() != null) {
                        oemPids.add(easyPackage1.getEasyPackageId());
                    }

                    // hasGifts and hasCouponList get one boolean per non-null package, in the same
                    // order as packages and packageIds, so index i across these four arrays
                    // describes one package.
                    if (easyPackage1.getPackageGifts() != null && easyPackage1.getPackageGifts().size() > 0) {
                        hasGifts.add(true);
                    } else {
                        hasGifts.add(false);
                    }

                    if (easyPackage1.getCouponList() != null && easyPackage1.getCouponList().size() > 0) {
                        hasCouponList.add(true);
                    } else {
                        hasCouponList.add(false);
                    }
                }
            }
        }

        JSONObject json = new JSONObject();
        try {
            JSONArray floorArray=new JSONArray(floorItems);
            json.put("floors", floorArray);
            json.put("floorCount",floorArray.length());
            json.put("packages", new JSONArray(easyItems));
            json.put("defaultPackages", new JSONArray(defaultPackageNames));
            json.put("packageIds", new JSONArray(easyPackageId));
            json.put("defaultPackageIds", new JSONArray(defaultPackageIds));
            json.put("reason", reason);
            json.put("oemPackageIds", new JSONArray(oemPids));
            json.put("packageHasGifts", new JSONArray(hasGifts));
            json.put("packageHasCoupon", new JSONArray(hasCouponList));
            putLocationInfo(json);
            putVehicleInfo(json, carModel);
            EventTracker.getInstance().track2("showMaintenanceEasy", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Reports the easy floors and packages buffered by addEasyFloor and addEasyPackage, then
     * empties both buffers, so each buffered batch is sent once. Nothing is sent when both buffers
     * are empty.
     */
    public void trackListingMaintenanceEasy(PriviRaDetailModel carModel){
        List<String> floors = new ArrayList<>();
        List<String> packageIds = new ArrayList<>();
        List<String> isSelected = new ArrayList<>();
        List<String> oemPids = new ArrayList<>();
        List<Boolean> hasGifts = new ArrayList<>();
        List<Boolean> hasCouponList = new ArrayList<>();
        List<String> packagePids = new ArrayList<>();
        List<String> packageAids = new ArrayList<>();
        List<String> packagePidPriceCounts=new ArrayList<>();
        if(easyFloors.size()==0&&easyPackages.size()==0)return;
        if(easyFloors!=null&&easyFloors.size()>0){
            for(EasyMaintFloor easyMaintFloor : easyFloors){
                if(easyMaintFloor==null)continue;
                floors.add(easyMaintFloor.getFloorName());
            }
            // Cleared right after reading, so the next call sees only floors added afterwards.
            easyFloors.clear();
        }
        if(easyPackages!=null&&easyPackages.size()>0){
            for(EasyMaintPackage easyMaintPackage : easyPackages){
                if(easyMaintPackage==null)continue;
                packageIds.add(easyMaintPackage.getEasyPackageId());
                // Sent as the strings true or false rather than as booleans.
                isSelected.add(easyMaintPackage.isDefaultExpand()+"");
                if(easyMaintPackage.getCertificationTag()!=null){
                    oemPids.add(easyMaintPackage.getEasyPackageId());
                }
                if(easyMaintPackage.getPackageGifts()!=null&&easyMaintPackage.getPackageGifts().size()>0){
                    hasGifts.add(true);
                }else{
                    hasGifts.add(false);
                }
                if(easyMaintPackage.getCouponList()!=null&&easyMaintPackage.getCouponList().size()>0){
                    hasCouponList.add(true);
                }else{
                    hasCouponList.add(false);
                }
                // Per package, product ids are joined with colons, and per-product entries read
                // packageId:productId:price:count, built as on the easy confirm path. Descriptions
                // give packageId_templateId_algorithmId ids.
                StringBuilder stringBuilder = new StringBuilder();
                if(easyMaintPackage.getPackageProducts()!=null&&easyMaintPackage.getPackageProducts().size()>0){
                    for(int i=0;i<easyMaintPackage.getPackageProducts().size();i++){
                        StringBuilder pricePidSB = new StringBuilder(easyMaintPackage.getEasyPackageId());
                        EasyMaintPackageProduct product= easyMaintPackage.getPackageProducts().get(i);
                        if(product==null){
                            continue;
                        }else if(TextUtils.isEmpty(product.getProductId())){
                            continue;
                        }else{
                            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                                stringBuilder.append(':');
                            }
                            stringBuilder.append(product.getProductId());
                            pricePidSB.append(':').append(product.getProductId()).append(':').append(product.getPrice()).append(':').append(product.getCount());
                            packagePidPriceCounts.add(pricePidSB.toString());
                        }
                    }
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        packagePids.add(stringBuilder.toString());
                    }
                }
                if(easyMaintPackage.getPackageDescriptions()!=null&&easyMaintPackage.getPackageDescriptions().size()>0) {
                    for (EasyMaintPackageDescription description : easyMaintPackage.getPackageDescriptions()) {
                        if (description == null || TextUtils.isEmpty(description.getTemplateId())) {
                            continue;
                        } else {
                            StringBuilder stringBuilder1 = new StringBuilder();
                            stringBuilder1.append(easyMaintPackage.getEasyPackageId())
                                    .append('_')
                                    .append(description.getTemplateId())
                                    .append("_")
                                    .append(TextUtils.isEmpty(description.getAlgorithmId()) ? " " : description.getAlgorithmId());
                            packageAids.add(stringBuilder1.toString());

                        }
                    }
                }
            }
            easyPackages.clear();
        }
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("floors", new JSONArray(floors));
            jsonObject.put("floorCount",floors.size());
            jsonObject.put("packageIds", new JSONArray(packageIds));
            // defaultPackageIds reflects the last trackShowEasyMaintenance call, or its emptying
            // on buildConfirmData's category path, not the buffered packages.
            jsonObject.put("defaultPackageIds", new JSONArray(defaultPackageIds));
            jsonObject.put("isSelecteds", new JSONArray(isSelected));
            jsonObject.put("oemPackageIds", new JSONArray(oemPids));
            jsonObject.put("packageHasGifts", new JSONArray(hasGifts));
            jsonObject.put("packageHasCoupon", new JSONArray(hasCouponList));
            jsonObject.put("packagePids", new JSONArray(packagePids));
            jsonObject.put("packageAlgorithmRankIds", new JSONArray(packageAids));
            jsonObject.put("packagePidPriceCounts", new JSONArray(packagePidPriceCounts));
            putLocationInfo(jsonObject);
            putVehicleInfo(jsonObject, carModel);
            EventTracker.getInstance().track2("listingMaintenanceEasy", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Adds a floor unless one with the same name is already buffered. Names are compared with
     * TextUtils.equals, so two null names match, and the first floor seen with a given name is
     * kept.
     */
    public void addEasyFloor(EasyMaintFloor floor){
        boolean isExist=false;
        if(easyFloors.size()==0){
            easyFloors.add(floor);
            return;
        }
        // Linear scan, so each add takes time proportional to the number of buffered floors.
        for(int i=0;i<easyFloors.size();i++){
            if(TextUtils.equals(floor.getFloorName(),easyFloors.get(i).getFloorName())){
                isExist=true;
                break;
            }
        }
        if(!isExist){
            easyFloors.add(floor);
        }
    }

    /**
     * Adds a package unless one with the same id is already buffered. Ids are compared with
     * TextUtils.equals, so the first package seen for an id is the one later reported.
     */
    public void addEasyPackage(EasyMaintPackage easyMaintPackage){
        boolean isExist=false;
        if(easyPackages.size()==0){
            easyPackages.add(easyMaintPackage);
            return;
        }
        for(int i=0;i<easyPackages.size();i++){
            if(TextUtils.equals(easyMaintPackage.getEasyPackageId(),easyPackages.get(i).getEasyPackageId())){
                isExist=true;
                break;
            }
        }
        if(!isExist){
            easyPackages.add(easyMaintPackage);
        }
    }

}
