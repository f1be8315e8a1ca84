/*
 * Builds and sends analytics events for the maintenance listing, plan and confirm screens through
 * one process-wide instance. Most events are org.json objects sent with EventTracker.track, while
 * several page actions are serialized with fastjson and passed to logAction or
 * TrackingManager.trackClick. buildRecommendData and buildConfirmData walk the category tree
 * (category, sub item, used item, product) or the floor and package tree and flatten it into
 * arrays of colon- or underscore-joined strings, then putLocation and putCarInfo append location
 * and vehicle fields. State persists across calls: addFloor and addPackage queue exposures that
 * sendListingEasy reports and clears, and the upgrade and element records suppress repeats until
 * clearAll.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageDescription;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackageProduct;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceDiscountTipBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShopTrackBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.UpgradeRecordBean;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.core.android.CoreApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tracking.TrackingManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.DorteMex.util.TuHuLog;

public class MaintenanceTrackHelper {
    /**
     * PIDs already reported by showElement; a PID in this set is not sent again until clearAll
     * empties it.
     */
    private Set<String> shownElementIds;
    /**
     * Keys already reported by recordClickUpgrade, each mapped to the pid, promote pid and
     * original pid of that click; emptied by clearAll.
     */
    private Map<String, UpgradeRecordBean> clickUpgradeRecords;
    /**
     * Keys already reported by showUpgrade with their promote and original pids, so each upgrade
     * key yields one show event until clearAll.
     */
    private Map<String, UpgradeRecordBean> upgradeRecords;
    /**
     * Floors queued by addFloor, unique by floor name, and drained by sendListingEasy or dropped
     * by clearFloorsAndPackages.
     */
    private List<EasyMaintFloor> floors;
    /**
     * Packages queued by addPackage, unique by package id, drained or dropped together with the
     * floors.
     */
    private List<EasyMaintPackage> packages;
    /**
     * Floor:package names of default-expanded packages. Starts null; showEasyMaintenance replaces
     * it with a fresh list, and buildConfirmData creates it or empties it when category data is
     * given, then reports it as defaultPackages.
     */
    private List<String> defaultPackages;
    /**
     * Ids of the default-expanded packages, kept alongside defaultPackages and read by both
     * sendListingEasy and buildConfirmData; also null until showEasyMaintenance or
     * buildConfirmData runs.
     */
    private List<String> defaultPackageIds;

    /**
     * Adds the vehicle fields to an event object. With no car model nothing is added, so these
     * keys are absent rather than empty. Text fields go through CarTextUtils.emptyIfBlank and the
     * trip distance through parseIntegerSafe before being put.
     */
    private void putCarInfo(JSONObject detailObject, PriviRaDetailModel cp) throws JSONException {
        if (cp == null) {
            return;
        }
        detailObject.put("vehicleId", CarTextUtils.emptyIfBlank(cp.getVehicleID()));
        detailObject.put("carID", CarTextUtils.emptyIfBlank(cp.getPKID()));
        detailObject.put("mileage", CarTextUtils.parseIntegerSafe(cp.getTripDistance()));// 行驶里程数
        detailObject.put("specialProperty", CarTextUtils.emptyIfBlank(cp.getPropertyList()));
        // The brand-and-model text is split only when it has exactly one hyphen: "X-Y" gives brand
        // X and series Y. "X-Y-Z" splits into three parts and "X-" into one (split drops trailing
        // empty parts), so both are reported whole as the brand with an empty series, as is text
        // with no hyphen.
        String carBrandAndSeries = CarTextUtils.getBrandAndModel(cp);
        String brand = carBrandAndSeries;
        String carSeries = "";
        if (!TextUtils.isEmpty(carBrandAndSeries)) {
            if (carBrandAndSeries.contains("-")) {
                String[] split = carBrandAndSeries.split("-");
                if (split.length == 2) {
                    brand = split[0];
                    carSeries = split[1];
                }
            }
        }
        detailObject.put("carBrand", CarTextUtils.emptyIfBlank(brand));// 品牌
        detailObject.put("carSeries", CarTextUtils.emptyIfBlank(carSeries));// 车系
        detailObject.put("carDisplacement", CarTextUtils.emptyIfBlank(cp.getPaiLiang()));// 车款、排量
        detailObject.put("carYear", CarTextUtils.emptyIfBlank(cp.getNian()));// 年份
        detailObject.put("carEnginType", CarTextUtils.emptyIfBlank(cp.getLiYangName()));// 车款、发动机型号
        detailObject.put("tid", CarTextUtils.emptyIfBlank(cp.getTID()));
    }

    /**
     * Province and city come from LocationUtil2 with an empty default. The district is taken from
     * LocationHelper's address only when LocationHelper reports the same province, so a district
     * is never paired with a province it was not located in.
     */
    private void putLocation(JSONObject jsonObject) throws JSONException {
        String province = LocationUtil2.getProvince(CoreApplication.getInstance(), "");
        String city = LocationUtil2.getCity(CoreApplication.getInstance(), "");
        String district = "";
        if (TextUtils.equals(province, LocationHelper.getProvince())) {
            district = LocationHelper.getAddress();// 区县
        }
        jsonObject.put("province", province);// 省份
        jsonObject.put("city", city);// 城市
        jsonObject.put("district", district);// 地区、区县，与定位省份不一致时为空

    }

    /**
     * Private so the only instance comes from getInstance. The two default-package lists are left
     * null here and are created later by showEasyMaintenance or buildConfirmData.
     */
    private MaintenanceTrackHelper() {
        upgradeRecords = new HashMap<>();
        shownElementIds = new HashSet<>();
        clickUpgradeRecords = new HashMap<>();
        floors = new ArrayList<>();
        packages = new ArrayList<>();
    }

    /**
     * volatile so a thread that reads a non-null instance outside the lock also sees the fields
     * the constructor set.
     */
    private static volatile MaintenanceTrackHelper instance = null;

    /**
     * Double-checked locking: the unlocked check keeps the common path free of locking, and the
     * second check inside the class lock stops two threads that both saw null from creating two
     * instances.
     */
    public static MaintenanceTrackHelper getInstance() {
        if (instance == null) {
            synchronized (MaintenanceTrackHelper.class) {
                if (instance == null) {
                    instance = new MaintenanceTrackHelper();
                }
            }
        }
        return instance;
    }

    // 记录已显示的key值
    public synchronized void showUpgrade(String upgradeKey, String pid, String promotePid, String originalPID) {
        // synchronized keeps the containsKey check and the put together, so two threads cannot
        // both report one key. A known key returns before anything is sent, giving one
        // showMaintenanceUpgrade event per key until clearAll. The record is stored before the
        // JSON is built, so a JSON failure still marks the key as shown.
        if (upgradeRecords == null) {
            upgradeRecords = new HashMap<>();
        }
        if (upgradeRecords.containsKey(upgradeKey)) {
            return;
        }
        UpgradeRecordBean upgradeRecordBean = new UpgradeRecordBean();
        upgradeRecordBean.setOriginalPid(originalPID);
        upgradeRecordBean.setPromotePid(promotePid);
        upgradeRecords.put(upgradeKey, upgradeRecordBean);
        try {
            JSONObject object = new JSONObject();
            object.put("PID", pid);
            object.put("promotePID", promotePid);
            object.put("originalPID", originalPID);
            EventTracker.getInstance().track("showMaintenanceUpgrade", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends showMaintenance with the buildRecommendData object, adding discount fields when a tip
     * bean is given: cutPrice is activityDiscount + couponDiscount, with the two parts also sent
     * alone. A failed put skips the remaining discount keys but the event is still sent.
     * buildRecommendData also records its maintenance_recommandItems click on each call.
     */
    public void showMaintenanceWithDiscount(List<NewMaintenanceCategory> categoryList, String aid,
                                            String param_item, PriviRaDetailModel mPriviRaDetailModel,
                                            String reason, String activityType,
                                            String param_pid, String source,
                                            MaintenanceDiscountTipBean tipBean) {
        JSONObject recommendData = buildRecommendData(categoryList, aid, param_item,
                mPriviRaDetailModel, reason, activityType, param_pid, source);
        if (tipBean != null) {
            try {
                recommendData.put("cutPrice", tipBean.getActivityDiscount() + tipBean.getCouponDiscount());
                recommendData.put("activityCutPrice", tipBean.getActivityDiscount());
                recommendData.put("couponCutPrice", tipBean.getCouponDiscount());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EventTracker.getInstance().track("showMaintenance", recommendData);
    }


    /**
     * NRTU 上报就近门店Track
     */
    public void showMaintenanceWithShop(List<NewMaintenanceCategory> categoryList,
                                        String aid, String paramItem,
                                        PriviRaDetailModel mPriviRaDetailModel,
                                        String reason, String activityType,
                                        String param_pid, String source,
                                        MaintenanceDiscountTipBean tipBean,
                                        MaintenanceShopTrackBean bean,
                                        String pageInstanceId,
                                        String algorithmRankId) {
        // Starts from the same recommendation data as showMaintenanceWithDiscount, then adds the
        // shop bean fields and finally the isNRTU flag with the page instance and algorithm rank
        // ids. Each group sits in its own try, so a failure in one group does not stop the later
        // groups or the send.
        JSONObject recommendData = buildRecommendData(categoryList, aid, paramItem,
                mPriviRaDetailModel, reason, activityType, param_pid, source);
        if (tipBean != null) {
            try {
                recommendData.put("cutPrice", tipBean.getActivityDiscount() + tipBean.getCouponDiscount());
                recommendData.put("activityCutPrice", tipBean.getActivityDiscount());
                recommendData.put("couponCutPrice", tipBean.getCouponDiscount());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (bean != null) {
            try {
                // shopId is mapped to "" when null or empty because org.json's put removes the key
                // for a null value; the other bean fields and the two instance ids are put as
                // given, so a null one leaves its key out.
                recommendData.put("defaultShopId", bean.defaultShopId);
                recommendData.put("defaultShopDistance", bean.defaultShopDistance);
                if (TextUtils.isEmpty(bean.shopId)) {
                    recommendData.put("shopId", "");
                } else {
                    recommendData.put("shopId", bean.shopId);
                }
                recommendData.put("distance", bean.distance);
                recommendData.put("latLng", bean.latLng);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            recommendData.put("isNRTU", true);
            recommendData.put("pageInstanceId", pageInstanceId);
            recommendData.put("algorithmRankId", algorithmRankId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track("showMaintenance", recommendData);
    }

    // 保养列表曝光埋点
    public void sendListingEasy(PriviRaDetailModel cp) {
        // Reports the floors and packages queued by addFloor and addPackage as one
        // listingMaintenanceEasy event and empties both queues, so each queued exposure is
        // reported once. Nothing is sent when both queues are empty.
        List<String> floorWithOrder = new ArrayList<>();
        List<String> packageIds = new ArrayList<>();
        List<String> isSelecteds = new ArrayList<>();
        List<String> oemPackageIds = new ArrayList<>();
        List<Boolean> packageHasGifts = new ArrayList<>();
        List<Boolean> packageHasCoupon = new ArrayList<>();
        List<String> packagePids = new ArrayList<>();
        List<String> packageAlgorithmRankIds = new ArrayList<>();
        List<String> packagePidPriceCounts = new ArrayList<>();
        if (this.floors.size() == 0 &&
                this.packages.size() == 0) {
            return;
        }
        // Floor names keep insertion order and floorCount is the number of names collected; null
        // entries are skipped.
        if (this.floors != null && this.floors.size() > 0) {
            for (EasyMaintFloor floor : this.floors) {
                if (floor == null) continue;
                floorWithOrder.add(floor.getFloorName());
            }
            this.floors.clear();
        }

        // Each non-null package adds one entry to packageIds, isSelecteds, packageHasGifts and
        // packageHasCoupon, so those four stay index-aligned. oemPackageIds, packagePids,
        // packagePidPriceCounts and packageAlgorithmRankIds only get entries when the data exists,
        // so their indexes do not line up with the packages.
        if (this.packages != null && this.packages.size() > 0) {
            for (EasyMaintPackage emp : this.packages) {
                if (emp == null) continue;
                packageIds.add(emp.getEasyPackageId());
                // The default-expand flag is stored as the string "true" or "false" by
                // concatenating with an empty string.
                isSelecteds.add(emp.isDefaultExpand() + "");
                // A package with any certification tag is listed as an OEM package.
                if (emp.getCertificationTag() != null) {
                    oemPackageIds.add(emp.getEasyPackageId());
                }
                if (emp.getPackageGifts() != null && emp.getPackageGifts().size() > 0) {
                    packageHasGifts.add(true);
                } else {
                    packageHasGifts.add(false);
                }
                if (emp.getCouponList() != null && emp.getCouponList().size() > 0) {
                    packageHasCoupon.add(true);
                } else {
                    packageHasCoupon.add(false);
                }
                // sbPids joins a package's product ids with ':' and each product also adds
                // packageId:productId:price:count. Example: package P1 with a (price 10, count 2)
                // and b (price 5, count 1) gives packagePids "a:b" and entries "P1:a:10:2" and
                // "P1:b:5:1". Null products or products without an id are skipped; a package with
                // none left adds nothing to packagePids.
                StringBuilder sbPids = new StringBuilder();
                if (emp.getPackageProducts() != null && emp.getPackageProducts().size() > 0) {
                    for (int j = 0; j < emp.getPackageProducts().size(); j++) {
                        StringBuilder sb = new StringBuilder(emp.getEasyPackageId());
                        EasyMaintPackageProduct product = emp.getPackageProducts().get(j);
                        if (product == null || TextUtils.isEmpty(product.getProductId())) continue;
                        // The separator is appended only when an id is already there, so the
                        // joined text has no leading colon.
                        if (!TextUtils.isEmpty(sbPids.toString())) {
                            sbPids.append(":");
                        }
                        sbPids.append(product.getProductId());

                        sb.append(":").append(product.getProductId())
                                .append(":").append(product.getPrice())
                                .append(":").append(product.getCount());
                        packagePidPriceCounts.add(sb.toString());
                    }
                    if (!TextUtils.isEmpty(sbPids.toString())) {
                        packagePids.add(sbPids.toString());
                    }
                }

                // Each description with a template id adds packageId_templateId_algorithmId; a
                // missing algorithm id is written as a single space so the entry still has three
                // underscore-separated parts. Example: package P1, template T, no algorithm gives
                // "P1_T_ ".
                if (emp.getPackageDescriptions() != null && emp.getPackageDescriptions().size() > 0) {
                    for (EasyMaintPackageDescription des : emp.getPackageDescriptions()) {
                        if (des == null || TextUtils.isEmpty(des.getTemplateId())) {
                            continue;
                        }
                        StringBuilder build = new StringBuilder().append(emp.getEasyPackageId());
                        build.append("_")
                                .append(des.getTemplateId())
                                .append("_")
                                .append(TextUtils.isEmpty(des.getAlgorithmId()) ?
                                        " " : des.getAlgorithmId());
                        packageAlgorithmRankIds.add(build.toString());
                    }
                }
            }
            // Cleared after the walk, since the local lists already hold the values, so later
            // addPackage calls start a new batch.
            this.packages.clear();
        }
        JSONObject detailObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray(floorWithOrder);
            detailObject.put("floors", jsonArray);
            detailObject.put("floorCount", jsonArray.length());
            detailObject.put("packageIds", new JSONArray(packageIds));
            // defaultPackageIds comes from the last showEasyMaintenance or buildConfirmData call,
            // not from the queued packages.
            detailObject.put("defaultPackageIds", new JSONArray(defaultPackageIds));
            detailObject.put("isSelecteds", new JSONArray(isSelecteds));
            detailObject.put("oemPackageIds", new JSONArray(oemPackageIds));
            detailObject.put("packageHasGifts", new JSONArray(packageHasGifts));
            detailObject.put("packageHasCoupon", new JSONArray(packageHasCoupon));
            detailObject.put("packagePids", new JSONArray(packagePids));
            detailObject.put("packageAlgorithmRankIds", new JSONArray(packageAlgorithmRankIds));
            detailObject.put("packagePidPriceCounts", new JSONArray(packagePidPriceCounts));
            putLocation(detailObject);
            putCarInfo(detailObject, cp);
            EventTracker.getInstance().track("listingMaintenanceEasy", detailObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the activity id in a one-key fastjson object and logs it as a string under the
     * "NewCarMaintenance" page with the listing activity action.
     */
    public void trackActivityListing(Context context, String pageName, String aid) {
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOf("activityID", aid);
        TuHuLog.getInstance().logAction(context, pageName, "NewCarMaintenance",
                "listingpage_mactivity", JSON.toJSONString(jsonObject));
    }

    /**
     * Same log as trackActivityListing for a click, with the clicked element name added under
     * "click".
     */
    public void trackActivityClick(Context context, String pageName, String element_name, String aid) {
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOfPairs("click", element_name, "activityID", aid);
        TuHuLog.getInstance().logAction(context, pageName, "NewCarMaintenance",
                "listingpage_mactivity_click", JSON.toJSONString(jsonObject));
    }

    /**
     * Logs a first-level maintenance click with the clicked content under a Chinese key and an
     * empty page name.
     */
    public void trackMaintenanceClick(Context context, String Content) {
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOf("点击内容", Content);
        TuHuLog.getInstance().logAction(context, "", "NewCarMaintenance",
                "listingpage_maintenance_1Lclick", JSON.toJSONString(jsonObject));
    }

    /**
     * Logs a filter click; the content is a fixed label, so the log carries no caller data besides
     * the context.
     */
    public void trackFilterClick(Context context) {
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOf("点击内容", "筛选");
        TuHuLog.getInstance().logAction(context, "", "NewCarMaintenance",
                "maintenance_selectitem_click", JSON.toJSONString(jsonObject));
    }

    // 清空待上报的楼层和套餐
    public void clearFloorsAndPackages() {
        // Drops the queued floors and packages without reporting them, so the next sendListingEasy
        // sees only exposures added afterwards. The default package lists are left unchanged.
        if (this.floors != null && this.floors.size() > 0) {
            this.floors.clear();
        }
        if (this.packages != null && this.packages.size() > 0) {
            this.packages.clear();
        }
    }

    /**
     * Resets the per-key records so every upgrade show, upgrade click and element show can be
     * reported again. The floor and package queues and the default package lists stay as they are.
     */
    public void clearAll() {
        if (upgradeRecords == null) {
            upgradeRecords = new HashMap<>();
        } else {
            upgradeRecords.clear();
        }
        if (clickUpgradeRecords == null) {
            clickUpgradeRecords = new HashMap<>();
        } else {
            clickUpgradeRecords.clear();
        }
        shownElementIds.clear();
    }

    /**
     * Sends one clickElement event per call with the same fixed element id that showElement uses;
     * no record is kept, so every click is reported.
     */
    public synchronized void trackAddItemClick(String pid) {
        try {
            JSONObject object = new JSONObject();
            object.put("PID", pid);
            object.put("elementId", "maintenance_item_add_1L");
            EventTracker.getInstance().track("clickElement", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the confirm data and sends it as clickMaintenanceConfirmButton only when isTrackEvent
     * is true; the object is returned either way, or null if JSON building failed. With
     * isTrackEvent true, buildConfirmData also records the maintenance_confirmItems click.
     */
    public JSONObject submitConfirm(List<NewMaintenanceCategory> categoryList,
                                    List<EasyMaintFloor> selectFloors, long duration, String aid,
                                    PriviRaDetailModel mPriviRaDetailModel,
                                    String reason, String activityType, boolean hasCoupon,
                                    double couponDiscountValue, String price,
                                    boolean isTrackEvent, String source) {
        JSONObject detailObject = buildConfirmData(categoryList, selectFloors, duration, aid,
                mPriviRaDetailModel, reason, activityType, hasCoupon, couponDiscountValue, price,
                isTrackEvent, source);
        if (detailObject != null && isTrackEvent) {
            EventTracker.getInstance().track("clickMaintenanceConfirmButton", detailObject);
        }
        return detailObject;
    }

    /**
     * Flattens the current selection into the confirm payload. Category data takes priority: when
     * categoryList has entries only its default-expanded sub items are read and selectFloors is
     * ignored; otherwise the selected packages of selectFloors are read. Any org.json failure
     * makes it return null.
     */
    public JSONObject buildConfirmData(List<NewMaintenanceCategory> categoryList,
                                       List<EasyMaintFloor> selectFloors, long duration, String aid,
                                       PriviRaDetailModel mPriviRaDetailModel,
                                       String reason, String activityType, boolean hasCoupon,
                                       double couponDiscountValue, String price,
                                       boolean isTrackEvent, String source) {
        List<String> items = new ArrayList<>();
        List<String> pids = new ArrayList<>();
        List<String> itemPids = new ArrayList<>();
        List<String> activityPids = new ArrayList<>();
        List<String> nonActivityPids = new ArrayList<>();

        List<String> selectFloorNames = new ArrayList<>();
        List<String> easyPackageNames = new ArrayList<>();
        List<String> easyPackageIds = new ArrayList<>();
        List<String> easyPackagePids = new ArrayList<>();
        List<String> easyPackageAlgorithmRankIds = new ArrayList<>();
        List<String> itemAlgorithmRankIds = new ArrayList<>();
        List<String> activityPidPrices = new ArrayList<>();
        List<String> itemPidPrices = new ArrayList<>();
        List<String> packagePidPriceCounts = new ArrayList<>();

        // The default package lists can still be null if showEasyMaintenance never ran, so they
        // are created before being read and reported.
        if (defaultPackages == null) {
            defaultPackages = new ArrayList<>();
        }

        if (defaultPackageIds == null) {
            defaultPackageIds = new ArrayList<>();
        }
        double activityTotalPrice = 0;
        double nonActivityTotalPrice = 0;
        boolean hasAfterCouponPrice = false;
        if (categoryList != null && categoryList.size() > 0) {
            // With category data both lists are emptied, so the confirm event reports empty
            // defaults and a later sendListingEasy also sees no default ids until
            // showEasyMaintenance fills them again.
            if (defaultPackageIds.size() > 0) {
                defaultPackageIds.clear();
            }
            if (defaultPackages.size() > 0) {
                defaultPackages.clear();
            }
            for (NewMaintenanceCategory category : categoryList) {
                if (category == null) continue;
                List<NewCategoryItem> subItems = category.getItems();
                if (subItems == null || subItems.size() == 0) continue;
                for (NewCategoryItem subItem : subItems) {
                    // Only expanded sub items count as selected; each adds its name to items even
                    // when it has no used products or no price below.
                    if (subItem == null || !subItem.isDefaultExpand()) continue;
                    String packageType = subItem.getPackageType();
                    items.add(subItem.getZhName());
                    List<NewMaintenanceItem> usedItems = subItem.getUsedItems();
                    if (usedItems == null || usedItems.size() == 0) continue;
                    // The member total of the used items feeds the price buckets; an empty total
                    // skips the whole sub item, including its pids.
                    String totalPrice = MaintenancePlanUtils.calcMemberTotalPrice(usedItems);
                    if (TextUtils.isEmpty(totalPrice)) continue;
                    // Pricing activity items go into neither total, since their amount comes from
                    // price below. Discount activity items count as activity only when a coupon
                    // applies; otherwise they join the non-activity total. Each addition is
                    // rounded half up to two places: 0 plus "99.995" gives 100.0.
                    if (!subItem.isPricingActivityItem()) {
                        if (subItem.isDiscountActivityItem() && hasCoupon) // 折扣类活动~
                        {
                            activityTotalPrice = new BigDecimal(activityTotalPrice)
                                    .add(new BigDecimal(totalPrice))
                                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue();
                        } else {
                            nonActivityTotalPrice = new BigDecimal(nonActivityTotalPrice)
                                    .add(new BigDecimal(totalPrice))
                                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue();
                        }
                    }

                    for (NewMaintenanceItem usedItem : usedItems) {
                        if (usedItem == null) continue;
                        // Only used items with result type "Product" and a product with a pid
                        // produce pids; other result types are skipped.
                        if (!TextUtils.equals(usedItem.getResultType(), "Product")) {
                            continue;
                        }
                        NewProduct product = usedItem.getProduct();
                        if (product == null || TextUtils.isEmpty(product.getPid())) continue;
                        String pid = product.getPid();
                        pids.add(pid);
                        // itemPids pairs package type and pid, e.g. type T with pid 100 gives
                        // "T:100".
                        itemPids.add(packageType + ":" + pid);

                        // The pid buckets follow the same rule as the totals: pricing activity
                        // items and coupon-backed discount items give activity pids, everything
                        // else non-activity pids.
                        if (subItem.isPricingActivityItem()) {
                            activityPids.add(pid);
                        } else {
                            if (subItem.isDiscountActivityItem() && hasCoupon) // 折扣类活动~
                            {
                                activityPids.add(pid);
                            } else {
                                nonActivityPids.add(pid);
                            }
                        }
                        // Items with a template id add
                        // packageType_baoYangType_templateId_algorithmId, a missing algorithm id
                        // being written as a single space, e.g. "T_B_12_ ".
                        if (!TextUtils.isEmpty(usedItem.getTemplateId())) {
                            StringBuilder sb = new StringBuilder().append(subItem.getPackageType());
                            sb.append("_")
                                    .append(usedItem.getBaoYangType())
                                    .append("_")
                                    .append(usedItem.getTemplateId())
                                    .append("_")
                                    .append(TextUtils.isEmpty(usedItem.getAlgorithmId()) ?
                                            " " : usedItem.getAlgorithmId());
                            itemAlgorithmRankIds.add(sb.toString());
                        }

                        // Seckill products within their limit add activityId:pid:activityPrice,
                        // e.g. "A1:100:9.9".
                        if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(subItem, product)) {
                            activityPidPrices.add(product.getActivityInfo().getActivityId() + ":"
                                    + product.getPid() + ":"
                                    + product.getActivityInfo().getActivityPrice());
                        }
                        // Each product adds
                        // packageType:pid:displayPrice:marketingPrice:count:activityPromotionPrice,
                        // with the display price chosen by
                        // MaintenancePriceHelper.resolveDisplayPrice.
                        if (subItem.isDefaultExpand()) {
                            String lastDisplayPrice = MaintenancePriceHelper.resolveDisplayPrice(subItem, product);
                            StringBuilder sb = new StringBuilder().append(subItem.getPackageType());
                            sb.append(":")
                                    .append(product.getPid())
                                    .append(":")
                                    .append(CarTextUtils.emptyIfBlank(lastDisplayPrice))
                                    .append(":")
                                    .append(CarTextUtils.emptyIfBlank(
                                            product.getMarketingPrice()))
                                    .append(":")
                                    .append(product.getCount())
                                    .append(":")
                                    .append(product.getActivityPromotionPrice());
                            itemPidPrices.add(sb.toString());
                        }
                    }
                }
            }
        } else if (selectFloors != null && selectFloors.size() > 0) {
            for (EasyMaintFloor floor : selectFloors) {
                if (floor == null) continue;
                String floorName = floor.getFloorName();
                if (floor.getEasyPackages() == null) continue;
                for (EasyMaintPackage emp : floor.getEasyPackages()) {
                    if (emp == null) continue;
                    if (emp.isNewMaintV4() ? !emp.isClicked() :
                            !emp.isDefaultExpand()) continue;
                    selectFloorNames.add(floorName);
                    easyPackageNames.add(floorName + ":" + emp.getEasyPackageName());
                    easyPackageIds.add(emp.getEasyPackageId());
                    // Same joins as in sendListingEasy: product ids with ':' into packagePids, and
                    // packageId:productId:price:count per product.
                    StringBuilder sbPids = new StringBuilder();
                    if (emp.getPackageProducts() != null && emp.getPackageProducts().size() > 0) {
                        for (int j = 0; j < emp.getPackageProducts().size(); j++) {
                            StringBuilder sb = new StringBuilder(emp.getEasyPackageId());
                            EasyMaintPackageProduct product = emp.getPackageProducts().get(j);
                            if (product == null || TextUtils.isEmpty(product.getProductId())) continue;
                            if (!TextUtils.isEmpty(sbPids.toString())) {
                                sbPids.append(":");
                            }
                            sbPids.append(product.getProductId());

                            sb.append(":").append(product.getProductId())
                                    .append(":").append(product.getPrice())
                                    .append(":").append(product.getCount());
                            packagePidPriceCounts.add(sb.toString());
                        }
                        if (!TextUtils.isEmpty(sbPids.toString())) {
                            easyPackagePids.add(sbPids.toString());
                        }
                    }

                    // Descriptions with a template id add packageId_templateId_algorithmId, the
                    // algorithm id written as a single space when missing.
                    if (emp.getPackageDescriptions() != null && emp.getPackageDescriptions().size() > 0) {
                        for (EasyMaintPackageDescription des : emp.getPackageDescriptions()) {
                            if (des == null || TextUtils.isEmpty(des.getTemplateId())) continue;
                            StringBuilder build = new StringBuilder().append(emp.getEasyPackageId());
                            build.append("_")
                                    .append(des.getTemplateId())
                                    .append("_")
                                    .append(TextUtils.isEmpty(des.getAlgorithmId()) ?
                                            " " : des.getAlgorithmId());
                            easyPackageAlgorithmRankIds.add(build.toString());
                        }
                    }
                    // Overwritten for each selected package, so the event carries the last
                    // package's value: packages true then false give false.
                    hasAfterCouponPrice = emp.isHasCouponPrice();
                }
            }
        }

        // The short confirm-items record joins names and pids with commas and adds aid and
        // duration; it is recorded only when isTrackEvent is true, before the detail object is
        // built.
        com.alibaba.fastjson.JSONObject confirmItemsObject = new com.alibaba.fastjson.JSONObject();
        String itemsText = MaintenancePlanUtils.joinWithComma(items);
        confirmItemsObject.put("items", itemsText);
        String pidsText = MaintenancePlanUtils.joinWithComma(pids);
        confirmItemsObject.put("pids", pidsText);
        confirmItemsObject.put("aid", aid);
        confirmItemsObject.put("duration", duration);
        if (isTrackEvent) {
            TrackingManager.getInstance().trackClick("maintenance_confirmItems",
                    JSON.toJSONString(confirmItemsObject));
        }
        try {
            JSONObject detailObject = new JSONObject();
            // floorCount is the length of selectedFloors, which has one entry per selected
            // package.
            JSONArray array = new JSONArray(selectFloorNames);
            detailObject.put("selectedFloors", array);
            detailObject.put("floorCount", array.length());
            detailObject.put("selectedPackages", new JSONArray(easyPackageNames));
            detailObject.put("defaultPackages", new JSONArray(defaultPackages));
            detailObject.put("selectedPackageIds", new JSONArray(easyPackageIds));
            detailObject.put("defaultPackageIds", new JSONArray(defaultPackageIds));
            detailObject.put("packagePids", new JSONArray(easyPackagePids));
            detailObject.put("packageAlgorithmRankIds", new JSONArray(easyPackageAlgorithmRankIds));
            detailObject.put("packagePidPriceCounts", new JSONArray(packagePidPriceCounts));
            detailObject.put("hasAfterCouponPrice", hasAfterCouponPrice);

            detailObject.put("items", new JSONArray(items));
            detailObject.put("pids", new JSONArray(pids));
            detailObject.put("itemPids", new JSONArray(itemPids));
            // The three plan fields are sent as empty strings.
            detailObject.put("lastDefaultPlan", "");
            detailObject.put("lastClickPlan", "");
            detailObject.put("currentPlan", "");
            detailObject.put("activityId", aid == null ? "" : aid);
            detailObject.put("activityType", activityType == null ? "" : activityType);
            detailObject.put("activityPids", new JSONArray(activityPids));
            // With a coupon, the activity amount is the activity total times the discount factor,
            // rounded half up to two places: 120.0 times 0.9 gives 108.0. Without one, a "保养定价"
            // activity reports the given price rounded the same way ("299.555" gives 299.56), and
            // anything else reports 0. A price that is not a number makes BigDecimal throw
            // NumberFormatException, which this catch does not take.
            if (hasCoupon) {
                double discountValue = new BigDecimal(activityTotalPrice)
                        .multiply(new BigDecimal(couponDiscountValue))
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                detailObject.put("activityTotalAmount", discountValue);
            } else {
                if (TextUtils.equals(activityType, "保养定价") && !TextUtils.isEmpty(price)) {
                    detailObject.put("activityTotalAmount",
                            new BigDecimal(price)
                                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                                    .doubleValue());
                } else {
                    detailObject.put("activityTotalAmount", 0);
                }
            }
            detailObject.put("nonActivityPids", new JSONArray(nonActivityPids));
            // nonActivityTotalAmount is the rounded sum built above and is sent unchanged whether
            // or not a coupon applies.
            detailObject.put("nonActivityTotalAmount", nonActivityTotalPrice);
            detailObject.put("itemAlgorithmRankIds", new JSONArray(itemAlgorithmRankIds));
            detailObject.put("itemPidPrices", new JSONArray(itemPidPrices));
            detailObject.put("activityPidPrices", new JSONArray(activityPidPrices));
            // Null reason, activity id and activity type become "" so those keys are always
            // present.
            detailObject.put("reason", reason == null ? "" : reason);
            detailObject.put("duration", duration);
            detailObject.put("source", CarTextUtils.emptyIfBlank(source));
            putLocation(detailObject);
            putCarInfo(detailObject, mPriviRaDetailModel);
            // Returning inside the try means only a JSON failure reaches the null return below.
            return detailObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds with isTrackEvent true, so the confirm-items click is also recorded, then adds the
     * tip bean's discount fields and a scene of "自动领券" when isAutoRevice is true, else "". Nothing
     * is sent when building returned null.
     */
    public void trackConfirmWithCoupon(List<NewMaintenanceCategory> categoryList,
                                       List<EasyMaintFloor> selectFloors, long duration,
                                       String aid, PriviRaDetailModel mPriviRaDetailModel,
                                       String reason, String activityType, boolean hasCoupon,
                                       double couponDiscountValue, String price,
                                       String source, MaintenanceDiscountTipBean tipBean,
                                       boolean isAutoRevice) {
        JSONObject detailObject = buildConfirmData(categoryList, selectFloors, duration, aid,
                mPriviRaDetailModel, reason, activityType, hasCoupon, couponDiscountValue, price,
                true, source);
        if (detailObject != null) {
            if (tipBean != null) {
                try {
                    detailObject.put("cutPrice", tipBean.getActivityDiscount() + tipBean.getCouponDiscount());
                    detailObject.put("activityCutPrice", tipBean.getActivityDiscount());
                    detailObject.put("couponCutPrice", tipBean.getCouponDiscount());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                detailObject.put("scene", isAutoRevice ? "自动领券" : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.getInstance().track("clickMaintenanceConfirmButton", detailObject);
        }
    }


    /**
     * 上报准备下单Track 支持推荐门店上报
     *
     * @param payPrice         应付价格
     */
    public void trackConfirmWithShop(List<NewMaintenanceCategory> categoryList,
                                     List<EasyMaintFloor> selectFloors, long duration,
                                     String aid, PriviRaDetailModel mPriviRaDetailModel,
                                     String reason, String activityType, boolean hasCoupon,
                                     double couponDiscountValue, String price,
                                     String source, MaintenanceDiscountTipBean tipBean,
                                     boolean isAutoRevice, MaintenanceShopTrackBean bean,
                                     String pageInstanceId, String clickInstanceId,
                                     String algorithmRankId, String payPrice) {
        // Builds like trackConfirmWithCoupon and adds the same tip and scene fields, plus the shop
        // bean fields, the isNRTU flag, the page, click and algorithm rank ids and payPrice. Each
        // group has its own try, so one failing group does not stop the others or the send.
        JSONObject detailObject = buildConfirmData(categoryList, selectFloors, duration, aid,
                mPriviRaDetailModel, reason, activityType, hasCoupon, couponDiscountValue, price,
                true, source);
        if (detailObject != null) {
            if (tipBean != null) {
                try {
                    detailObject.put("cutPrice", tipBean.getActivityDiscount() + tipBean.getCouponDiscount());
                    detailObject.put("activityCutPrice", tipBean.getActivityDiscount());
                    detailObject.put("couponCutPrice", tipBean.getCouponDiscount());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (bean != null) {
                try {
                    detailObject.put("defaultShopId", bean.defaultShopId);
                    detailObject.put("defaultShopDistance", bean.defaultShopDistance);
                    if (TextUtils.isEmpty(bean.shopId)) {
                        detailObject.put("shopId", "");
                    } else {
                        detailObject.put("shopId", bean.shopId);
                    }
                    detailObject.put("distance", bean.distance);
                    detailObject.put("latLng", bean.latLng);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                detailObject.put("scene", isAutoRevice ? "自动领券" : "");
                detailObject.put("isNRTU", true);
                detailObject.put("pageInstanceId", pageInstanceId);
                detailObject.put("clickInstanceId", clickInstanceId);
                detailObject.put("algorithmRankId", algorithmRankId);
                detailObject.put("payPrice", payPrice);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.getInstance().track("clickMaintenanceConfirmButton", detailObject);
        }
    }

    // 记录已点击的key值
    public synchronized void recordClickUpgrade(String key, String status, String pid, String promotePid, String originalPid) {
        // A null or empty key is ignored and a recorded key returns at once, so each upgrade click
        // is reported once until clearAll. synchronized keeps the check and the put together
        // across threads, and the event reads its values back from the stored record.
        if (clickUpgradeRecords == null) {
            clickUpgradeRecords = new HashMap<>();
        }
        if (TextUtils.isEmpty(key) || clickUpgradeRecords.containsKey(key)) {
            return;
        }
        UpgradeRecordBean upgradeRecordBean = new UpgradeRecordBean();
        upgradeRecordBean.setPid(pid);
        upgradeRecordBean.setPromotePid(promotePid);
        upgradeRecordBean.setOriginalPid(originalPid);
        clickUpgradeRecords.put(key, upgradeRecordBean);
        try {
            JSONObject detailObject = new JSONObject();
            detailObject.put("action", status);
            detailObject.put("PID", upgradeRecordBean.getPid());
            detailObject.put("promotePID", upgradeRecordBean.getPromotePid());
            detailObject.put("originalPID", upgradeRecordBean.getOriginalPid());
            EventTracker.getInstance().track("clickMaintenanceUpgrade", detailObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs every product listed under every sub item of every category, expanded or not, as
     * category name, package type, pid and price, together with the car info string. It reads
     * getItems and getProducts, not the used items. Any exception inside the walk ends it early;
     * entries gathered so far are still logged, and a null categoryList logs an empty product
     * list.
     */
    public void trackListingProducts(Context context, PriviRaDetailModel carModel,
                                     List<NewMaintenanceCategory> categoryList) {
        List<com.alibaba.fastjson.JSONObject> jsonObjects = null;
        try {
            jsonObjects = new ArrayList<>();
            for (int i = 0; i < categoryList.size(); i++) {
                NewMaintenanceCategory category = categoryList.get(i);
                List<NewCategoryItem> allItems = category.getItems();
                if (allItems == null) {
                    continue;
                }
                for (int j = 0; j < allItems.size(); j++) {
                    NewCategoryItem item = allItems.get(j);
                    List<NewMaintenanceItem> maintenanceItems = item.getItems();
                    if (maintenanceItems == null) {
                        continue;
                    }
                    for (int k = 0; k < maintenanceItems.size(); k++) {
                        List<NewProduct> subProducts = maintenanceItems.get(k).getProducts();
                        if (subProducts == null) {
                            continue;
                        }
                        for (int p = 0; p < subProducts.size(); p++) {
                            NewProduct product = subProducts.get(p);
                            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                            jsonObject.put("categrayName", categoryList.get(i).getCategoryName());
                            jsonObject.put("packageType", allItems.get(j).getZhName());
                            jsonObject.put("pid", product.getPid());
                            jsonObject.put("price", product.getPrice());
                            jsonObjects.add(jsonObject);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("car", MaintenancePlanUtils.buildCarInfoJsonString(carModel));
        jsonObject.put("product", jsonObjects);
        TuHuLog.getInstance().logAction(context, "", "NewCarMaintenance",
                "listingpage_Maintenance", JSON.toJSONString(jsonObject));
    }

    /**
     * Logs a click with the fixed content "客服" under the listing page click action.
     */
    public void trackServiceClick(Context context, String pageName) {
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOf("Content", "客服");
        TuHuLog.getInstance().logAction(context, pageName, "NewCarMaintenance",
                "listingpage_Maintenance_click", JSON.toJSONString(jsonObject));
    }

    /**
     * Flattens the whole category list into the recommendation payload used by showMaintenance,
     * its discount and shop variants and trackMaintenancePlan. Unlike buildConfirmData it reads
     * every sub item: expanded ones fill items, pids and itemPids, the rest fill the matching
     * other lists. Each call also records a maintenance_recommandItems click, and a JSON failure
     * returns the partly filled object instead of null.
     */
    public JSONObject buildRecommendData(List<NewMaintenanceCategory> categoryList, String aid,
                                         String param_item, PriviRaDetailModel mPriviRaDetailModel,
                                         String reason, String activityType, String param_pid,
                                         String source) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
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
        List<String> param_items = new ArrayList<>();
        // param_items2 refers to the same list as param_items, not a copy, so both hold the same
        // names.
        List<String> param_items2 = param_items;
        List<String> param_itemUrgencys = new ArrayList<>();
        List<String> param_item_data = new ArrayList<>();
        Set<String> activityGiftIds = new HashSet<>();
        List<String> activityItems = new ArrayList<>();
        List<String> oemPids = new ArrayList<>();
        List<String> noAdapterItems = new ArrayList<>();
        List<String> itemAlgorithmRankIds = new ArrayList<>();
        List<String> activityPidPrices = new ArrayList<>();
        // param_item is a comma-separated list of package types, and Arrays.asList gives a
        // fixed-size view used only for contains and output. Example: "A,B" gives [A, B]; a null
        // or empty value leaves the list empty.
        if (!TextUtils.isEmpty(param_item)) {
            String[] split = param_item.split(",");
            if (split.length > 0) {
                param_item_data = Arrays.asList(split);
            }
        }
        if (categoryList != null && categoryList.size() > 0) {
            for (NewMaintenanceCategory category : categoryList) {
                if (category == null) continue;
                List<NewCategoryItem> subItems = category.getItems();
                if (subItems == null || subItems.size() == 0) continue;
                for (NewCategoryItem subItem : subItems) {
                    if (subItem == null) continue;
                    String packageType = subItem.getPackageType();
                    String urgency = "";
                    // Urgency is the text of the first tag only; with no tags or a null first tag
                    // it stays empty, so the urgency entry is the name followed by ':' and
                    // nothing.
                    if (subItem.getTags() != null && subItem.getTags().size() > 0) {
                        MaintenanceTag maintenanceTag = subItem.getTags().get(0);
                        if (maintenanceTag != null) {
                            urgency = maintenanceTag.getTag();
                        }
                    }
                    if (subItem.isDefaultExpand()) {
                        items.add(subItem.getZhName());
                        itemUrgencys.add(subItem.getZhName() + ":"
                                + CarTextUtils.emptyIfBlank(urgency));
                    } else {
                        otherItems.add(subItem.getZhName());
                        otherItemUrgencys.add(subItem.getZhName() + ":"
                                + CarTextUtils.emptyIfBlank(urgency));
                    }
                    // Sub items whose package type was asked for in param_item are collected by
                    // name, whether expanded or not.
                    if (!param_item_data.isEmpty() && param_item_data.contains(subItem.getPackageType())) {
                        param_items.add(subItem.getZhName());
                        param_itemUrgencys.add(subItem.getZhName() + ":"
                                + CarTextUtils.emptyIfBlank(urgency));
                    }
                    List<NewMaintenanceItem> usedItems = subItem.getUsedItems();
                    // Sub items without used items stop here, so they also skip the gift, activity
                    // and not-adapted checks below; this is also why usedItems.get(0) exists
                    // further down.
                    if (usedItems == null || usedItems.size() == 0) continue;
                    for (NewMaintenanceItem usedItem : usedItems) {
                        if (usedItem == null) continue;
                        if (!TextUtils.equals(usedItem.getResultType(), "Product")) {
                            continue;
                        }
                        NewProduct product = usedItem.getProduct();
                        if (product == null || TextUtils.isEmpty(product.getPid())) continue;
                        // The display price is resolved once per product and shared by the
                        // expanded and other price strings, which use the same
                        // packageType:pid:displayPrice:marketingPrice:count:activityPromotionPrice
                        // format.
                        String lastDisplayPrice = MaintenancePriceHelper.resolveDisplayPrice(subItem, product);
                        if (subItem.isDefaultExpand()) {
                            pids.add(product.getPid());
                            itemPids.add(packageType + ":" + product.getPid());
                            StringBuilder sb = new StringBuilder().append(packageType);
                            sb.append(":")
                                    .append(product.getPid())
                                    .append(":")
                                    .append(CarTextUtils.emptyIfBlank(lastDisplayPrice))
                                    .append(":")
                                    .append(CarTextUtils.emptyIfBlank(
                                            product.getMarketingPrice()))
                                    .append(":")
                                    .append(product.getCount())
                                    .append(":")
                                    .append(product.getActivityPromotionPrice());
                            itemPidPrices.add(sb.toString());
                        } else {
                            otherPids.add(product.getPid());
                            otherItemPids.add(packageType + ":" + product.getPid());
                            StringBuilder sb = new StringBuilder().append(packageType);
                            sb.append(":")
                                    .append(product.getPid())
                                    .append(":")
                                    .append(CarTextUtils.emptyIfBlank(lastDisplayPrice))
                                    .append(":")
                                    .append(CarTextUtils.emptyIfBlank(
                                            product.getMarketingPrice()))
                                    .append(":")
                                    .append(product.getCount())
                                    .append(":")
                                    .append(product.getActivityPromotionPrice());
                            otherItemPidPrices.add(sb.toString());
                        }

                        // OEM pids come from the used item's whole product list where a
                        // certification tag is set, not only its chosen product, so oemPids can
                        // hold pids that are not in pids.
                        List<NewProduct> products = usedItem.getProducts();
                        if (products != null && products.size() > 0) {
                            for (NewProduct p : products) {
                                if (p == null || p.getCertificationTag() == null) {
                                    continue;
                                }
                                oemPids.add(p.getPid());
                            }
                        }
                        if (!TextUtils.isEmpty(usedItem.getTemplateId())) {
                            StringBuilder sb = new StringBuilder().append(subItem.getPackageType());
                            sb.append("_")
                                    .append(usedItem.getBaoYangType())
                                    .append("_")
                                    .append(usedItem.getTemplateId())
                                    .append("_")
                                    .append(TextUtils.isEmpty(usedItem.getAlgorithmId()) ?
                                            " " : usedItem.getAlgorithmId());
                            itemAlgorithmRankIds.add(sb.toString());
                        }
                        if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(subItem, product)) {
                            activityPidPrices.add(product.getActivityInfo().getActivityId() + ":"
                                    + product.getPid() + ":"
                                    + product.getActivityInfo().getActivityPrice());
                        }
                    }

                    // Gift pids go into a HashSet, so a gift shared by several sub items is listed
                    // once and the array order is not defined.
                    if (subItem.getPackageGifts() != null && subItem.getPackageGifts().size() > 0) {
                        for (int p = 0; p < subItem.getPackageGifts().size(); p++) {
                            SingleGift gift = subItem.getPackageGifts().get(p);
                            if (gift == null || TextUtils.isEmpty(gift.getPid())) continue;
                            activityGiftIds.add(gift.getPid());
                        }
                    }
                    // A sub item counts as an activity item when any of the three activity flags
                    // is set; its package type is listed, not its name.
                    if (subItem.isActivity() || subItem.isPricingActivityItem()
                            || subItem.isDiscountActivityItem()) {
                        activityItems.add(subItem.getPackageType());
                    }
                    // A sub item is listed as not adapted when it has an in-adapt reason and its
                    // first used item has result type "None"; a blank name keeps it out.
                    if (!TextUtils.isEmpty(subItem.getInAdapteReason())
                            && usedItems.get(0) != null
                            && "None".equals(usedItems.get(0).getResultType())
                            && !TextUtils.isEmpty(subItem.getZhName())) {
                        noAdapterItems.add(subItem.getZhName());
                    }
                }
            }
        }
        String itemsText = MaintenancePlanUtils.joinWithComma(items);
        jsonObject.put("items", itemsText);
        String pidsText = MaintenancePlanUtils.joinWithComma(pids);
        jsonObject.put("pids", pidsText);
        // When no sub item matched, the requested package types themselves are reported, e.g.
        // param_item "A,B" with no match gives "A,B"; otherwise the matched names are joined. This
        // short record goes to TrackingManager before the detail object is built.
        jsonObject.put("param_items", MaintenancePlanUtils.joinWithComma(param_items.isEmpty() ? param_item_data : param_items2));
        jsonObject.put("aid", aid);
        TrackingManager.getInstance().trackClick("maintenance_recommandItems",
                JSON.toJSONString(jsonObject));
        JSONObject detailObject = new JSONObject();
        try {
            detailObject.put("items", new JSONArray(items));
            detailObject.put("itemUrgencys", new JSONArray(itemUrgencys));
            detailObject.put("otherItems", new JSONArray(otherItems));
            detailObject.put("otherItemUrgencys", new JSONArray(otherItemUrgencys));
            detailObject.put("pids", new JSONArray(pids));
            detailObject.put("otherPids", new JSONArray(otherPids));
            detailObject.put("itemPids", new JSONArray(itemPids));
            detailObject.put("itemPidPrices", new JSONArray(itemPidPrices));
            detailObject.put("otherItemPids", new JSONArray(otherItemPids));
            detailObject.put("otherItemPidPrices", new JSONArray(otherItemPidPrices));
            detailObject.put("param_items", new JSONArray(param_items.isEmpty() ? param_item_data : param_items2));
            // Urgencies fall back to the raw package types the same way, so with no match the
            // array holds types rather than name:urgency entries.
            detailObject.put("param_itemUrgencys", new JSONArray(param_itemUrgencys.isEmpty() ? param_item_data : param_itemUrgencys));
            detailObject.put("activityId", aid == null ? "" : aid);
            detailObject.put("reason", reason == null ? "" : reason);
            detailObject.put("activityType", activityType == null ? "" : activityType);
            detailObject.put("paramPid", param_pid == null ? "" : param_pid);
            detailObject.put("source", CarTextUtils.emptyIfBlank(source));
            detailObject.put("activityGiftIds", new JSONArray(activityGiftIds));
            detailObject.put("activityItems", new JSONArray(activityItems));
            detailObject.put("oemPids", new JSONArray(oemPids));
            detailObject.put("noAdapterItems", new JSONArray(noAdapterItems));
            detailObject.put("itemAlgorithmRankIds", new JSONArray(itemAlgorithmRankIds));
            detailObject.put("activityPidPrices", new JSONArray(activityPidPrices));
            putLocation(detailObject);
            putCarInfo(detailObject, mPriviRaDetailModel);
            return detailObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSON failure; the object then holds whatever keys were put before
        // it.
        return detailObject;
    }

    /**
     * Logs the recommendation listing with car info, vehicle name, price and the recommend types
     * as the list's toString text, e.g. "[A, B]". carModel and recommendTypes are dereferenced
     * directly, so both must be non-null.
     */
    public void trackRecommend(Context context, String pageName,
                               PriviRaDetailModel carModel, String price, List<String> recommendTypes) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("car", MaintenancePlanUtils.buildCarInfoJsonString(carModel));
        jsonObject.put("carName", carModel.getVehicleName());
        jsonObject.put("price", price);
        jsonObject.put("RecommendType", recommendTypes.toString());
        TuHuLog.getInstance().logAction(context, pageName, "NewCarMaintenance",
                "listingpage_Maintenance", JSON.toJSONString(jsonObject));
    }

    /**
     * Logs a category click; the pair helper builds the element and category keys and the package
     * type is added after it.
     */
    public void trackCategoryClick(Context context, String categoryName,
                                   String packageType, String elementName) {
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOfPairs("click", elementName,
                "CategrayName", categoryName);
        jsonObject.put("PackageType", packageType);
        TuHuLog.getInstance().logAction(context, "", "NewCarMaintenance",
                "listingpage_Maintenance_click", JSON.toJSONString(jsonObject));
    }

    /**
     * Logs an upgrade purchase action from a stored upgrade record; a null record logs nothing.
     */
    public void trackUpgradeBuy(Context context, String action, UpgradeRecordBean bean) {
        if (bean == null) return;
        com.alibaba.fastjson.JSONObject jsonObject = StringUtils.jsonObjectOf("action", action);
        jsonObject.put("pid", bean.getOriginalPid());
        jsonObject.put("original_pid", bean.getOriginalPid());
        jsonObject.put("promote_pid", bean.getPromotePid());
        TuHuLog.getInstance().logAction(context, "", "NewCarMaintenance",
                "maintenance_upgradebuy", JSON.toJSONString(jsonObject));
    }

    /**
     * Queues a floor for sendListingEasy unless one with the same name is already queued; the
     * first floor with a name is kept. Adding floors named A, B, A queues A and B.
     */
    public void addFloor(EasyMaintFloor floor) {
        if (floors.size() == 0) {
            floors.add(floor);
        } else {
            boolean hasExit = false;
            for (int i = 0; i < floors.size(); i++) {
                if (TextUtils.equals(floor.getFloorName(), floors.get(i).getFloorName())) {
                    hasExit = true;
                    break;
                }
            }
            if (!hasExit) {
                floors.add(floor);
            }
        }
    }

    /**
     * Queues a package unless one with the same package id is already queued. Adding ids 1, 2, 1
     * queues 1 and 2.
     */
    public void addPackage(EasyMaintPackage floor) {
        if (packages.size() == 0) {
            packages.add(floor);
        } else {
            boolean hasExit = false;
            for (int i = 0; i < packages.size(); i++) {
                if (TextUtils.equals(floor.getEasyPackageId(), packages.get(i).getEasyPackageId())) {
                    hasExit = true;
                    break;
                }
            }
            if (!hasExit) {
                packages.add(floor);
            }
        }
    }

    /**
     * Plain recommendation exposure: the buildRecommendData object sent as showMaintenance with no
     * discount or shop fields.
     */
    public void showMaintenance(List<NewMaintenanceCategory> categoryList, String aid, String param_item,
                                PriviRaDetailModel mPriviRaDetailModel, String reason,
                                String activityType, String param_pid, String source) {
        JSONObject recommendData = buildRecommendData(categoryList, aid, param_item,
                mPriviRaDetailModel, reason, activityType, param_pid, source);
        EventTracker.getInstance().track("showMaintenance", recommendData);
    }

    /**
     * Plan tracking of the plan picker page (MaintenancePlanFragment): the page data of the plan's
     * categories, as showMaintenance sends it, with the plan name; trackSource tells how the plan
     * was chosen ("default" or "click").
     */
    public void trackMaintenancePlan(String planName, String trackSource, List<NewMaintenanceCategory> categoryList,
                                     String packageTypes, String products, PriviRaDetailModel carModel, String source) {
        // trackSource is passed as reason, packageTypes as param_item and products as param_pid,
        // with empty aid and activityType; planName is then added on top.
        JSONObject planData = buildRecommendData(categoryList, "", packageTypes, carModel, trackSource, "",
                products, source);
        try {
            planData.put("planName", planName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is sent even if adding planName failed, in which case it lacks that key.
        EventTracker.getInstance().track("maintenancePlan", planData);
    }

    // 记录已显示的key值
    public synchronized void showElement(String pid) {
        // Reports each pid once with showElement until clearAll; synchronized makes the
        // contains-then-add step atomic so two threads cannot both report one pid.
        if (shownElementIds.contains(pid)) {
            return;
        }
        shownElementIds.add(pid);
        try {
            JSONObject object = new JSONObject();
            object.put("PID", pid);
            object.put("elementId", "maintenance_item_add_1L");
            EventTracker.getInstance().track("showElement", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 保养列表曝光埋点
    public void showEasyMaintenance(List<EasyMaintFloor> floorList, PriviRaDetailModel mPriviRaDetailModel, String reason) {
        // This local list shadows the floors field, so the exposure queue is not touched here.
        List<String> floors = new ArrayList<>();
        List<String> easyPackages = new ArrayList<>();
        // The default package fields are replaced with fresh lists on each call, so
        // sendListingEasy and buildConfirmData later report the defaults of the most recent floor
        // list; a null or empty floorList leaves them empty.
        defaultPackages = new ArrayList<>();
        List<String> easyPackageIds = new ArrayList<>();
        defaultPackageIds = new ArrayList<>();
        List<String> oemPackageIds = new ArrayList<>();
        List<Boolean> packageHasGifts = new ArrayList<>();
        List<Boolean> packageHasCoupon = new ArrayList<>();
        if (floorList != null && floorList.size() > 0) {
            for (EasyMaintFloor floor : floorList) {
                if (floor == null) continue;
                String floorName = floor.getFloorName();
                floors.add(floorName);
                if (floor.getEasyPackages() == null) continue;
                for (EasyMaintPackage emp : floor.getEasyPackages()) {
                    if (emp == null) continue;
                    // packages, packageIds, packageHasGifts and packageHasCoupon get one entry per
                    // non-null package and stay index-aligned; names read floorName:packageName,
                    // e.g. floor F with package P gives "F:P".
                    easyPackages.add(floorName + ":" + emp.getEasyPackageName());
                    easyPackageIds.add(emp.getEasyPackageId());
                    if (emp.isDefaultExpand()) {
                        defaultPackages.add(floorName + ":" + emp.getEasyPackageName());
                        defaultPackageIds.add(emp.getEasyPackageId());
                    }
                    if (emp.getCertificationTag() != null) {
                        oemPackageIds.add(emp.getEasyPackageId());
                    }
                    if (emp.getPackageGifts() != null && emp.getPackageGifts().size() > 0) {
                        packageHasGifts.add(true);
                    } else {
                        packageHasGifts.add(false);
                    }
                    if (emp.getCouponList() != null && emp.getCouponList().size() > 0) {
                        packageHasCoupon.add(true);
                    } else {
                        packageHasCoupon.add(false);
                    }
                }
            }
        }
        JSONObject detailObject = new JSONObject();
        try {
            JSONArray array = new JSONArray(floors);
            detailObject.put("floors", array);
            detailObject.put("floorCount", array.length());
            detailObject.put("packages", new JSONArray(easyPackages));
            detailObject.put("defaultPackages", new JSONArray(defaultPackages));
            detailObject.put("packageIds", new JSONArray(easyPackageIds));
            detailObject.put("defaultPackageIds", new JSONArray(defaultPackageIds));
            // reason is put as given, so a null reason leaves the key out.
            detailObject.put("reason", reason);
            detailObject.put("oemPackageIds", new JSONArray(oemPackageIds));
            detailObject.put("packageHasGifts", new JSONArray(packageHasGifts));
            detailObject.put("packageHasCoupon", new JSONArray(packageHasCoupon));
            putLocation(detailObject);
            putCarInfo(detailObject, mPriviRaDetailModel);
            EventTracker.getInstance().track("showMaintenanceEasy", detailObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
