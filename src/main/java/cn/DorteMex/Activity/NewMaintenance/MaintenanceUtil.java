/*
 * Helpers for the maintenance page's category tree. The tree is a list of NewMaintenanceCategory,
 * each holding NewCategoryItem entries keyed by a package type, and each entry keeps its server
 * items next to a working list of used items. prepareCategories, rebuildCategoryItem and
 * resetCategoryItem build the used items and copy products and install types, so the two lists can
 * change apart. The merge and default-expand methods then reshape the tree, while the price, order
 * and level-up methods read used items to build totals, GoodsInfo maps, OrderType lists and
 * upgrade strings. Vehicle data from PriviRaDetailModel becomes JSON or AjaxParams with shared
 * year and on-road fallbacks, and many methods print a stack trace and return a default when
 * something throws.
 */
package cn.DorteMex.Activity.NewMaintenance;

import android.text.TextUtils;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.ConditionValue;
import cn.DorteMex.Activity.NewMaintenance.been.InstallTypesBeen;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpInfo;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.Activity.NewMaintenance.been.NewTypeCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewTypeSingle;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.been.TextsBean;
import cn.DorteMex.Activity.NewMaintenance.been.UpgradeRecordBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

/**
 * Holds no state of its own, and every member is static. Callers pass in mutable lists and usually
 * get the same objects back, changed in place. The only outside state read is
 * MaintenanceStore.INSTANCE in findOriginPid, and reportCategoryProducts calls MaintenceJump.
 */
public class MaintenanceUtil {

    /**
     * Collects the package type of each item flagged as an activity, in category order and then
     * item order. Null or empty input gives null, not an empty list. A category whose item list is
     * null throws inside the try, so only the types gathered before it are returned.
     */
    public static List<String> getActivityPackageTypes(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        List<String> packages = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem item = items.get(j);
                    if (item.isActivity()) {
                        packages.add(item.getPackageType());
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return packages;
    }

    /**
     * Lists every item's package type in order, keeping duplicates and nulls and skipping
     * categories without items. Null or empty input gives null, which containsPackageType checks
     * before testing membership.
     */
    public static List<String> getAllPackageTypes(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        List<String> packageTypes = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem item = items.get(j);
                    packageTypes.add(item.getPackageType());
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return packageTypes;
    }

    /**
     * Looks up the zhName of the item whose package type equals packageType. Null or empty
     * categories, or an empty packageType, give "" at once, and "" is also the result when no item
     * matches.
     */
    private static String getZhNameByPackageType(String packageType, List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return "";
        }
        if (TextUtils.isEmpty(packageType)) {
            return "";
        }
        String zhName = "";
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem item = items.get(j);
                    if (TextUtils.equals(packageType, item.getPackageType())) {
                        zhName = item.getZhName();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return zhName;
    }


    /**
     * Same search as getZhNameByPackageType, but it returns the matching NewCategoryItem itself.
     * The result is null when an input is empty or nothing matches.
     */
    public static NewCategoryItem findItemByPackageType(String packageType, List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty() || TextUtils.isEmpty(packageType)) {
            return null;
        }
        NewCategoryItem zhItem = null;
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem item = items.get(j);
                    if (TextUtils.equals(packageType, item.getPackageType())) {
                        zhItem = item;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return zhItem;
    }

    /**
     * Counts the items of the category at categoryIndex whose package type appears in
     * defaultPackages. An index at or past the end gives 0, and a negative index throws inside the
     * try, so it also gives 0.
     */
    private static int countExpandedItemsForCategory(int categoryIndex, List<String> defaultPackages,
                                                     List<NewMaintenanceCategory> categories) {
        if (defaultPackages == null || defaultPackages.isEmpty()) {
            return 0;
        }
        if (categories == null || categories.isEmpty()) {
            return 0;
        }
        int needExpandCount = 0;
        try {
            // This size test only catches indexes past the end of the list.
            if (categories.size() > categoryIndex) {
                List<NewCategoryItem> items = categories.get(categoryIndex).getItems();
                if (items != null && !items.isEmpty()) {
                    for (int i = 0; i < items.size(); i++) {
                        String packageType = items.get(i).getPackageType();
                        if (defaultPackages.contains(packageType)) {
                            needExpandCount++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return needExpandCount;
    }

    /**
     * True when some item's product unit equals the literal "1升". A null product throws inside the
     * try, so the result is false unless an earlier item already matched.
     */
    public static boolean hasLiterProduct(List<NewMaintenanceItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        boolean has = false;
        try {
            for (int i = 0; i < items.size(); i++) {
                NewProduct product = items.get(i).getProduct();
                // Exact string comparison, with no trimming or number parsing of the unit.
                if (TextUtils.equals("1升", product.getUnit())) {
                    has = true;
                    break;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return has;
    }

    /**
     * True when some item's BaoYangType is exactly "atop". A null element throws inside the try,
     * and the result is then false.
     */
    private static boolean hasAtopItem(List<NewMaintenanceItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        boolean has = false;
        try {
            for (int i = 0; i < items.size(); i++) {
                NewMaintenanceItem item = items.get(i);
                if (TextUtils.equals("atop", item.getBaoYangType())) {
                    has = true;
                    break;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return has;
    }

    /**
     * Delegates with realDistance -1. With that value, toPriviRaJson takes Distance from the
     * model's trip distance instead of an explicit mileage.
     */
    public static String toPriviRaJson(PriviRaDetailModel priviRaDetailModel) {
        return toPriviRaJson(priviRaDetailModel, -1);
    }

    /**
     * Unlike toPriviRaJson, fields are copied without validation, and a null model ends in ""
     * through the catch.
     */
    public static String buildVehicleInfoJson(PriviRaDetailModel model) {
        String target = "";
        try {
            JSONObject json = new JSONObject();
            json.put("VehicleId", model.getVehicleID());
            json.put("Vehicle", model.getVehicleName());
            json.put("Brand", model.getBrand());
            json.put("PaiLiang", model.getPaiLiang());
            json.put("Nian", model.getNian());
            json.put("SalesName", model.getLiYangName());
            json.put("Tid", model.getTID());
            json.put("Distance", model.getTripDistance());
            json.put("OnRoadTime", model.getOnRoadMonth());
            json.put("PeltaVikForSingle", model.getPeltaVikForSingle());
            json.put("SpecialPeltaVik", model.getSpecialPeltaVik());
            json.put("CarNumber", model.getCarNumber());
            json.put("CarFrameNo", model.getClassno());
            json.put("EngineNo", model.getEngineno());
            json.put("CarNoProvince", model.getCarno_Province());
            json.put("CarNoCity", model.getCarno_City());
            Gson gson = new Gson();

            // Gson returns null for a null or blank property string, and the check below then
            // yields an empty Properties list. Malformed JSON throws, and the catch leaves the
            // result "".
            List<PropertyList> list = gson.fromJson
                    (model.getPropertyList(),
                            new TypeToken<List<PropertyList>>() {
                            }.getType());
            // Each PropertyList entry becomes one NewProperty with the same key and value, in the
            // same order.
            List<NewProperty> newPList = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    PropertyList ml = list.get(i);
                    NewProperty mp = new NewProperty();
                    mp.setProperty(ml.getPropertyKey());
                    mp.setPropertyValue(ml.getPropertyValue());
                    newPList.add(mp);
                }
            }
            // fastjson keeps the NewProperty objects in the JSONObject, and JSON.toJSONString
            // serializes them together with the scalar fields.
            json.put("Properties", newPList);
            target = JSON.toJSONString(json);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return target;
    }

    /**
     * Adds request parameters with the same year and on-road fallbacks as toPriviRaJson. Only
     * JSON syntax errors are caught here.
     */
    public static void fillPriviRaParams(AjaxParams params, PriviRaDetailModel model) {
        if (model == null) {
            return;
        }
        try {
            params.put("vehicleId", model.getVehicleID());
            params.put("paiLiang", model.getPaiLiang());
            // A year that does not parse as a positive int is sent as empty, so "0", "-3" and
            // "abc" all become "".
            if (isPositiveInteger(model.getNian())) {
                params.put("nian", model.getNian());
            } else {
                params.put("nian", "");
            }
            // A valid yyyy-MM on-road month is sent as it is. Otherwise a valid year becomes year
            // plus "-6". For example, Nian "2015" with OnRoadMonth "2015/3" gives "2015-6", and
            // with no valid year the value is empty.
            if (!TextUtils.isEmpty(model.getOnRoadMonth())) {
                if (isYearMonth(model.getOnRoadMonth())) {
                    params.put("onRoadTime", model.getOnRoadMonth());
                } else if (isPositiveInteger(model.getNian())) {
                    params.put("onRoadTime", model.getNian() + "-6");
                } else {
                    params.put("onRoadTime", "");
                }
            } else if (isPositiveInteger(model.getNian())) {
                params.put("onRoadTime", model.getNian() + "-6");
            } else {
                params.put("onRoadTime", "");
            }
            params.put("distance", model.getTripDistance());
            params.put("tid", model.getTID());
            Gson gson = new Gson();
            List<PropertyList> list = gson.fromJson(
                    model.getPropertyList(),
                    new TypeToken<List<PropertyList>>() {
                    }.getType());
            List<String> propertyList = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    PropertyList ml = list.get(i);
                    // Each property becomes key:value, so key "A" with value "1" gives "A:1".
                    propertyList.add(ml.getPropertyKey() + ":" + ml.getPropertyValue());
                }
            }
            // Entries are joined with ';' and then every ';' becomes ','. Any ';' inside a value
            // changes too, so two properties give "A:1,B:2".
            String properties = joinNonEmptyWithSemicolon(propertyList).replaceAll(";", ",");
            params.put("properties", properties);

        } catch (JsonSyntaxException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Builds the vehicle JSON with VehicleId, PaiLiang, a checked Nian and OnRoadTime, a Distance
     * chosen by realDistance, Tid, the property list and at most one peltaVik key. A null model
     * gives "", and any exception while building also leaves "" because target is only set at the
     * end.
     */
    public static String toPriviRaJson(PriviRaDetailModel model, int realDistance) {
        String target = "";
        if (model == null) {
            return target;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("VehicleId", model.getVehicleID());
            json.put("PaiLiang", model.getPaiLiang());
            if (isPositiveInteger(model.getNian())) {
                json.put("Nian", model.getNian());
            } else {
                json.put("Nian", "");
            }
            // Same on-road fallback order as fillPriviRaParams: a valid yyyy-MM value first, then
            // year plus "-6", then empty.
            if (!TextUtils.isEmpty(model.getOnRoadMonth())) {
                if (isYearMonth(model.getOnRoadMonth())) {
                    json.put("OnRoadTime", model.getOnRoadMonth());
                } else if (isPositiveInteger(model.getNian())) {
                    json.put("OnRoadTime", model.getNian() + "-6");
                } else {
                    json.put("OnRoadTime", "");
                }
            } else if (isPositiveInteger(model.getNian())) {
                json.put("OnRoadTime", model.getNian() + "-6");
            } else {
                json.put("OnRoadTime", "");
            }
            // -1 means no explicit mileage: the model's trip distance is used if it parses as a
            // positive int, and an empty Distance is written otherwise.
            if (realDistance == -1) {
                if (isPositiveInteger(model.getTripDistance())) {
                    json.put("Distance", model.getTripDistance());
                } else {
                    json.put("Distance", "");
                }

            } else if (realDistance > 100) {
                json.put("Distance", String.valueOf(realDistance));

            } else {
                json.put("Distance", "");
            }
            json.put("Tid", model.getTID());
            Gson gson = new Gson();
            // A malformed property string throws JsonSyntaxException here. The catch below then
            // returns "" for the whole JSON, not just without properties.
            List<PropertyList> list = gson.fromJson(
                    model.getPropertyList(),
                    new TypeToken<List<PropertyList>>() {
                    }.getType());
            List<NewProperty> newPList = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    PropertyList ml = list.get(i);
                    NewProperty mp = new NewProperty();
                    mp.setProperty(ml.getPropertyKey());
                    mp.setPropertyValue(ml.getPropertyValue());
                    newPList.add(mp);
                }
            }
            // The special tire size wins over the regular one. With neither set, no peltaVik key
            // is written.
            String specialPeltaVik = model.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(specialPeltaVik)) {
                json.put("peltaVik", specialPeltaVik);
            } else {
                String peltaVik = model.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(peltaVik)) {
                    json.put("peltaVik", peltaVik);
                }
            }
            json.put("Properties", newPList);
            target = JSON.toJSONString(json);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return target;
    }

    /**
     * The parse is strict and must use the whole string, so values with extra characters after
     * "yyyy-MM" fail.
     */
    private static boolean isYearMonth(String date) {
        // Each call makes a new SimpleDateFormat, so calls never share its mutable parse state.
        DateFormat format = new SimpleDateFormat("yyyy-MM");
        // Non-lenient parsing rejects out-of-range months such as "2015-13". MM still accepts a
        // single digit, so the "2015-6" fallbacks built elsewhere pass this check.
        format.setLenient(false);
        try {
            ParsePosition position = new ParsePosition(0);
            // parse with a ParsePosition returns null instead of throwing. This test turns a
            // failed parse, or leftover text such as "2015-06x", into a ParseException that is
            // caught below.
            if (format.parse(date, position) == null || position.getIndex() != date.length()) {
                throw new ParseException(date, position.getIndex());
            }
            return true;
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    /**
     * Empty input is rejected first. Then Integer.parseInt decides, so "+5" passes, while "5.0", "
     * 5" and values beyond int range fail, and zero or negative numbers give false.
     */
    private static boolean isPositiveInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        int number;
        try {
            number = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
        return number > 0;
    }

    // Replaces the property with the same key in the JSON property list, or appends it
    public static String mergeProperty(NewProperty property, String propertyJson) {
        List<PropertyList> list = new ArrayList<>();
        try {
            // A null or empty JSON string makes Gson return null. That case falls into the else
            // branch, which starts a new one-element list.
            list = new Gson().fromJson(propertyJson, new TypeToken<List<PropertyList>>() {
            }.getType());
            if (list != null && !list.isEmpty()) {
                boolean exist = false;
                int index = 0;
                for (int i = 0; i < list.size(); i++) {
                    // Keys are matched exactly, and only the first entry with that key is
                    // replaced, keeping its position.
                    if (TextUtils.equals(list.get(i).getPropertyKey(), property.getProperty())) {
                        exist = true;
                        index = i;
                        break;
                    }
                }
                PropertyList newProperty = new PropertyList();
                newProperty.setPropertyKey(property.getProperty());
                newProperty.setPropertyValue(property.getPropertyValue());
                if (exist) {
                    list.set(index, newProperty);
                } else {
                    list.add(newProperty);
                }
            } else {
                list = new ArrayList<>();
                PropertyList newProperty = new PropertyList();
                newProperty.setPropertyKey(property.getProperty());
                newProperty.setPropertyValue(property.getPropertyValue());
                list.add(newProperty);
            }
        } catch (JsonSyntaxException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The result comes from List.toString, so its format follows PropertyList.toString, not
        // Gson serialization.
        if (list != null) {
            return list.toString();
        }
        return "";
    }

    /**
     * Tests membership over getAllPackageTypes with exact matching. A null packageType matches an
     * item whose type is null.
     */
    private static boolean containsPackageType(String packageType, List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return false;
        }
        boolean has = false;
        try {
            List<String> packageTypes = getAllPackageTypes(categories);
            if (packageTypes != null && !packageTypes.isEmpty()) {
                if (packageTypes.contains(packageType)) {
                    has = true;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return has;
    }

    /**
     * Sums price times count over items with result type "Product", keeping the total as a string
     * rounded half-up to two places after each addition. For example, 12.5 times 2 gives 25.00,
     * then adding 3.333 times 1 gives 28.333, rounded to 28.33. Null or empty input gives "".
     */
    public static String calculateTotalPrice(List<NewMaintenanceItem> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        String allPrice = "0.00";
        int property = 0;
        try {
            for (int i = 0; i < items.size(); i++) {
                NewMaintenanceItem item = items.get(i);
                if (TextUtils.equals("Product", item.getResultType())) {
                    NewProduct product = item.getProduct();
                    BigDecimal a = new BigDecimal(allPrice);
                    // new BigDecimal(String) throws on an empty or non-numeric price or count. The
                    // catch then returns the total reached before that item.
                    BigDecimal b = new BigDecimal(product.getPrice());
                    BigDecimal c = new BigDecimal(product.getCount());
                    allPrice = a.add(b.multiply(c)).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
                }
                if ("None".equals(item.getResultType())) {
                    property++;
                }
            }
            // When every item is "None" and nothing was priced, the total is blank instead of
            // "0.00". A mix of "None" and other unpriced types still gives "0.00".
            if ((property == items.size()) && "0.00".equals(allPrice)) {
                allPrice = "";
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return allPrice;
    }

    /**
     * Totals the used items of items that are default-expanded and are not activities. Null or
     * empty categories give "0.00". When the selected items hold no used items at all,
     * calculateTotalPrice gets an empty list and the result is "".
     */
    public static String calculateDefaultTotalPrice(List<NewMaintenanceCategory> categories) {
        try {
            if (categories == null || categories.isEmpty()) {
                return "0.00";
            }
            List<NewMaintenanceItem> tempItems = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem item = items.get(j);
                    if (item.isDefaultExpand() && !item.isActivity()) {
                        // addAll with a null used-item list throws, and the catch then returns
                        // "0.00" for the whole tree.
                        tempItems.addAll(item.getUsedItems());
                    }
                }
            }
            return calculateTotalPrice(tempItems);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return "0.00";
    }

    // Splits every item into one used item per product, then rebuilds the items from copies of them
    public static List<NewMaintenanceCategory> prepareCategories(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    // itemses are the server items of one category item, and usedItem becomes its
                    // working list.
                    List<NewMaintenanceItem> itemses = items.get(j).getItems();
                    List<NewMaintenanceItem> usedItem = new ArrayList<>();
                    // A null item list yields a single placeholder with result type "None" and
                    // empty products. An empty, non-null list yields no used items at all.
                    if (itemses == null) {
                        NewMaintenanceItem item = new NewMaintenanceItem();
                        item.setBaoYangType(items.get(j).getPackageType());
                        item.setProperty(null);
                        item.setZhName(items.get(j).getZhName());
                        item.setInAdapteReason(items.get(j).getInAdapteReason());
                        item.setResultType("None");
                        item.setProduct(new NewProduct());
                        item.setOldProduct(new NewProduct());
                        item.setInAdapteReasonModel(items.get(j).getInAdapteReasonModel());
                        item.setTips(items.get(j).getTips());
                        usedItem.add(item);
                    } else {
                        // Each product of a server item becomes its own used item carrying that
                        // server item's fields. Product and OldProduct hold the same product
                        // object here, and Products keeps the whole list. A server item with three
                        // products gives three used items.
                        for (int k = 0; k < itemses.size(); k++) {
                            List<NewProduct> newProducts = itemses.get(k).getProducts();
                            if (newProducts != null && !newProducts.isEmpty()) {
                                for (int m = 0; m < newProducts.size(); m++) {
                                    NewMaintenanceItem item = new NewMaintenanceItem();
                                    item.setBaoYangType(itemses.get(k).getBaoYangType());
                                    item.setZhName(itemses.get(k).getZhName());
                                    item.setDataTip(itemses.get(k).getDataTip());
                                    item.setResultType(itemses.get(k).getResultType());
                                    item.setProperty(itemses.get(k).getProperty());
                                    item.setInAdapteReason(itemses.get(k).getInAdapteReason());
                                    item.setInAdapteReasonModel(itemses.get(k).getInAdapteReasonModel());
                                    item.setTips(itemses.get(k).getTips());
                                    item.setProduct(newProducts.get(m));
                                    item.setOldProduct(newProducts.get(m));
                                    item.setProducts(newProducts);
                                    usedItem.add(item);
                                }
                            } else {
                                // A server item without products still gives one used item, with
                                // fresh empty products and its own result type and tips.
                                NewMaintenanceItem item = new NewMaintenanceItem();
                                item.setBaoYangType(itemses.get(k).getBaoYangType());
                                item.setZhName(itemses.get(k).getZhName());
                                item.setDataTip(itemses.get(k).getDataTip());
                                item.setResultType(itemses.get(k).getResultType());
                                item.setProperty(itemses.get(k).getProperty());
                                item.setInAdapteReason(itemses.get(k).getInAdapteReason());
                                item.setProduct(new NewProduct());
                                item.setOldProduct(new NewProduct());
                                item.setInAdapteReasonModel(itemses.get(k).getInAdapteReasonModel());
                                item.setTips(itemses.get(k).getTips());
                                usedItem.add(item);
                            }
                        }
                    }
                    // Install types are copied into the used slots, so changing the used choice
                    // leaves the current and alternate install types alone.
                    categories.get(i).getItems().get(j).setUsedCurrentInstallType(copyInstallType(items.get(j).getCurrentInstallType()));
                    categories.get(i).getItems().get(j).setUsedAlternateInstallTypes(copyInstallTypes(items.get(j).getAlternateInstallTypes()));
                    categories.get(i).getItems().get(j).setUsedItems(usedItem);
                }
            }
            // Second pass: items are rebuilt from the used items with copied products, so items
            // and used items no longer share product objects. Here Products becomes a one-element
            // list holding a copy of Product, and the LevelUp flag is carried over.
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null) continue;
                for (int j = 0; j < items.size(); j++) {
                    List<NewMaintenanceItem> usedItems = items.get(j).getUsedItems();
                    List<NewMaintenanceItem> items1 = new ArrayList<>();
                    // usedItems is not null here, because the first pass sets it on every item
                    // before this pass can run.
                    for (int k = 0; k < usedItems.size(); k++) {
                        NewMaintenanceItem item = usedItems.get(k);
                        NewMaintenanceItem item1 = new NewMaintenanceItem();
                        item1.setBaoYangType(item.getBaoYangType());
                        item1.setZhName(item.getZhName());
                        item1.setResultType(item.getResultType());
                        item1.setProperty(item.getProperty());
                        item1.setInAdapteReason(item.getInAdapteReason());
                        List<NewProduct> products = new ArrayList<>();
                        products.add(copyProduct(item.getProduct()));
                        item1.setProducts(products);
                        item1.setProduct(copyProduct(item.getProduct()));
                        item1.setInAdapteReasonModel(item.getInAdapteReasonModel());
                        item1.setTips(item.getTips());
                        item1.setOldProduct(copyProduct(item.getProduct()));
                        item1.setLevelUp(item.isLevelUp());
                        item1.setDataTip(item.getDataTip());
                        items1.add(item1);
                    }
                    // A server item with several products ends up as several single-product items
                    // that match the used items one to one by index. markLevelUp reads both lists
                    // with the same index.
                    categories.get(i).getItems().get(j).setItems(items1);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return categories;
    }

    /**
     * Copies ten product fields into a new NewProduct. Fields not listed here keep NewProduct's
     * defaults. A null source gives an empty product, never null.
     */
    private static NewProduct copyProduct(NewProduct product) {
        NewProduct product1 = new NewProduct();
        if (product == null) {
            return product1;
        }
        product1.setBrand(product.getBrand());
        product1.setBrandImage(product.getBrandImage());
        product1.setDisplayName(product.getDisplayName());
        product1.setGifts(product.getGifts());
        product1.setImage(product.getImage());
        product1.setPid(product.getPid());
        product1.setTags(product.getTags());
        product1.setPrice(product.getPrice());
        product1.setUnit(product.getUnit());
        product1.setCount(product.getCount());
        return product1;
    }

    /**
     * Copies an install type, with fresh TextsBean copies for its infos. ContainedByTypes is
     * handed over without a per-element copy. A null source gives null.
     */
    private static InstallTypesBeen copyInstallType(InstallTypesBeen installt) {
        if (installt == null) {
            return null;
        }
        InstallTypesBeen realIt = new InstallTypesBeen();
        realIt.setType(installt.getType());
        realIt.setPrice(installt.getPrice());
        realIt.setZhName(installt.getZhName());
        realIt.setContainedByTypes(installt.getContainedByTypes());
        realIt.setNeedAll(installt.isNeedAll());
        List<TextsBean> texts = installt.getInfos();
        List<TextsBean> richs = null;
        // An empty infos list becomes null in the copy, not an empty list.
        if (texts != null && texts.size() != 0) {
            richs = new ArrayList<>();
            for (int i = 0; i < texts.size(); i++) {
                richs.add(copyText(texts.get(i)));
            }
        }
        realIt.setInfos(richs);
        return realIt;
    }

    /**
     * Copies each element with copyText. Null or empty input gives null.
     */
    private static List<TextsBean> copyTexts(List<TextsBean> texts) {
        if (texts == null || texts.size() == 0) {
            return null;
        }
        List<TextsBean> rich = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            TextsBean text = texts.get(i);
            TextsBean text2 = copyText(text);
            rich.add(text2);
        }
        return rich;
    }

    /**
     * Copies text, color and image URL. A null element stays null, so a copied list can hold null
     * entries.
     */
    private static TextsBean copyText(TextsBean text) {
        if (text == null) {
            return null;
        }
        TextsBean newText = new TextsBean();
        newText.setText(text.getText());
        newText.setTextColor(text.getTextColor());
        newText.setImageUrl(text.getImageUrl());
        return newText;
    }

    /**
     * Null or empty input gives null rather than an empty list, and swapInstallTypes treats both
     * as having no alternatives.
     */
    private static List<InstallTypesBeen> copyInstallTypes(List<InstallTypesBeen> installTypesBeens) {
        if (installTypesBeens == null || installTypesBeens.size() == 0) {
            return null;
        }
        List<InstallTypesBeen> realIts = new ArrayList<>();
        for (int i = 0; i < installTypesBeens.size(); i++) {
            InstallTypesBeen it = installTypesBeens.get(i);
            InstallTypesBeen realIt = copyInstallType(it);
            realIts.add(realIt);
        }
        return realIts;
    }

    /**
     * Returns the items of the category at index. The result is null for empty input, for an index
     * past the end, and for a negative index, whose exception is caught.
     */
    private static List<NewCategoryItem> getCategoryItems(int index, List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        try {
            if (categories.size() > index) {
                return categories.get(index).getItems();
            }
            return null;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * The types (service categories of the type choice, NewTypeSelectedUI) of category index, null
     * when there is no such category.
     */
    public static List<NewTypeSingle> getTypeItems(int index, List<NewTypeCategory> categories) {
        if (categories == null || categories.size() <= index) {
            return null;
        }
        return categories.get(index).getItems();
    }

    /** The package types of all types of all categories. */
    public static List<String> getAllCodes(List<NewTypeCategory> categories) {
        List<String> codes = new ArrayList<>();
        if (categories != null) {
            for (NewTypeCategory category : categories) {
                if (category.getItems() != null) {
                    for (NewTypeSingle item : category.getItems()) {
                        codes.add(item.getPackageType());
                    }
                }
            }
        }
        return codes;
    }

    /** How many types of category index are among the selected package types. */
    public static int getSelectedCount(int index, List<String> selected, List<NewTypeCategory> categories) {
        // Goes through getTypeItems, so an index past the end counts 0. Null selected also gives
        // 0.
        List<NewTypeSingle> items = getTypeItems(index, categories);
        int count = 0;
        if (items != null && selected != null) {
            for (NewTypeSingle item : items) {
                if (selected.contains(item.getPackageType())) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The name of the type of that package type, null when no category holds it. */
    public static String getItemName(String packageType, List<NewTypeCategory> categories) {
        // Unlike getZhNameByPackageType, this returns at the first match across all categories.
        if (categories != null) {
            for (NewTypeCategory category : categories) {
                if (category.getItems() != null) {
                    for (NewTypeSingle item : category.getItems()) {
                        if (TextUtils.equals(packageType, item.getPackageType())) {
                            return item.getZhName();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Lists the package types of default-expanded items, in order. Null or empty input gives null.
     * A category with a null item list throws inside the try, and only the types found before it
     * are returned.
     */
    public static List<String> getDefaultExpandPackageTypes(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        List<String> packages = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem item = items.get(j);
                    if (item.isDefaultExpand()) {
                        packages.add(item.getPackageType());
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return packages;
    }

    /**
     * Joins the default-expanded types with commas, so expanded xby and jiyou give "xby,jiyou".
     * Empty input gives "" because joinWithComma maps null to "".
     */
    public static String joinDefaultPackageTypes(List<NewMaintenanceCategory> categories) {
        return joinWithComma(getDefaultExpandPackageTypes(categories));
    }

    /**
     * Joins with ',' and no spaces. Null entries are appended as the text "null", as StringBuilder
     * does.
     */
    public static String joinWithComma(List<String> packages) {
        if (packages == null || packages.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < packages.size(); i++) {
                if (i == 0) {
                    sb.append(packages.get(i));
                } else {
                    sb.append(",").append(packages.get(i));
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return sb.toString();
    }

    /**
     * Formats to two decimals with String.format and the default locale, so the decimal separator
     * follows the device locale. A non-numeric price throws NumberFormatException to the caller.
     */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        return String.format("%.2f", Double.valueOf(price));
    }

    /**
     * Moves only the source categories of the recommend category type. Their items are appended to
     * each target category of that type, and the source category itself is added when target has
     * none. Other source categories are ignored. Target is changed in place and returned, and a
     * null on either side returns target as it is.
     */
    public static List<NewMaintenanceCategory> mergeRecommendCategories(List<NewMaintenanceCategory> source,
                                                                        List<NewMaintenanceCategory> target) {
        try {
            if (source == null || target == null) {
                return target;
            }
            for (int i = 0; i < source.size(); i++) {
                String category = source.get(i).getCategoryType();
                List<NewCategoryItem> items = source.get(i).getItems();
                if (items == null) {
                    continue;
                }
                if (TextUtils.equals(category, "TuhuRecommend")) {
                    boolean isAdd = false;
                    // There is no break, so when several target categories share that type, the
                    // items are added to each of them.
                    for (int j = 0; j < target.size(); j++) {
                        if (TextUtils.equals(target.get(j).getCategoryType(), "TuhuRecommend")) {
                            target.get(j).getItems().addAll(items);
                            isAdd = true;
                        }
                    }
                    if (!isAdd) {
                        target.add(source.get(i));
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return target;
    }

    /**
     * General form of the recommend merge for all category types. Source items are appended to
     * each target category of the same type, and unmatched source categories are added whole.
     * There is no duplicate check, so merging the same source twice doubles the items.
     */
    public static List<NewMaintenanceCategory> mergeCategoryItems(List<NewMaintenanceCategory> source,
                                                                  List<NewMaintenanceCategory> target) {
        try {
            if (source == null || target == null) {
                return target;
            }
            for (int i = 0; i < source.size(); i++) {
                String category = source.get(i).getCategoryType();
                List<NewCategoryItem> items = source.get(i).getItems();
                if (items == null) {
                    continue;
                }
                boolean isAdd = false;
                for (int j = 0; j < target.size(); j++) {
                    if (TextUtils.equals(target.get(j).getCategoryType(), category)) {
                        for (int k = 0; k < items.size(); k++) {
                            target.get(j).getItems().add(items.get(k));
                        }
                        isAdd = true;
                    }
                }
                if (!isAdd) {
                    target.add(source.get(i));
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return target;
    }


    // Merges categories2 into categories1; xby and dby exclude each other as default expanded
    public static List<NewMaintenanceCategory> mergeCategories2(List<NewMaintenanceCategory> categories1,
                                                                List<NewMaintenanceCategory> categories2) {
        try {
            // A null categories2 throws inside the try, so categories1 comes back unchanged.
            for (int i = 0; i < categories2.size(); i++) {
                String categoryName = categories2.get(i).getCategoryName();
                List<NewCategoryItem> items = categories2.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    String packageType = items.get(j).getPackageType();
                    // weightPackageType is the partner of xby or dby. That partner's default
                    // expansion is cleared once this item has been merged.
                    String weightPackageType = null;
                    if (TextUtils.equals("xby", packageType)) {
                        weightPackageType = "dby";
                    }
                    if (TextUtils.equals("dby", packageType)) {
                        weightPackageType = "xby";
                    }
                    boolean exist = false;
                    int index = 0;
                    // Categories are matched by name, not by type, and only the first category
                    // with that name is used.
                    for (int k = 0; k < categories1.size(); k++) {
                        if (TextUtils.equals(categoryName, categories1.get(k).getCategoryName())) {
                            exist = true;
                            index = k;
                            break;
                        }
                    }
                    // A category name missing from categories1 brings in the whole source
                    // category.
                    if (!exist) {
                        categories1.add(categories2.get(i));
                    } else {
                        List<NewCategoryItem> categoryItems = categories1.get(index).getItems();
                        // If the named category exists but has no items, the incoming item is
                        // dropped, and the final sweep then removes that empty category.
                        if (categoryItems != null && !categoryItems.isEmpty()) {
                            boolean isContains = false;
                            for (int m = 0; m < categoryItems.size(); m++) {
                                // A match replaces the target item with the incoming one and
                                // forces it to default-expanded. A new package type is appended
                                // and keeps its own flag.
                                if (TextUtils.equals(packageType, categoryItems.get(m).getPackageType())) {
                                    categoryItems.set(m, items.get(j));
                                    categoryItems.get(m).setIsDefaultExpand(true);
                                    isContains = true;
                                    break;
                                }
                            }
                            if (!isContains) {
                                categoryItems.add(items.get(j));
                            }
                        }
                    }
                    // Clears the flag only on the first item of the partner type in each category,
                    // so merging an xby item collapses dby and the reverse.
                    if (!TextUtils.isEmpty(weightPackageType)) {
                        for (int m = 0; m < categories1.size(); m++) {
                            List<NewCategoryItem> items1 = categories1.get(m).getItems();
                            if (items1 != null && !items1.isEmpty()) {
                                for (int n = 0; n < items1.size(); n++) {
                                    if (TextUtils.equals(weightPackageType, items1.get(n).getPackageType())) {
                                        items1.get(n).setIsDefaultExpand(false);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The final sweep drops categories whose items are null or empty. It uses the iterator
            // so the list can change while it is walked.
            Iterator<NewMaintenanceCategory> iterator = categories1.iterator();
            while (iterator.hasNext()) {
                NewMaintenanceCategory category1 = iterator.next();
                if (category1.getItems() == null || category1.getItems().isEmpty()) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return categories1;
    }

    /**
     * Merges oldCategories into newCategories by category name. A matching item is replaced by the
     * old item, which takes over the new item's default-expand flag. Unmatched items are appended,
     * unknown categories are added whole, and categories left empty are removed. A null argument
     * throws inside the try.
     */
    public static List<NewMaintenanceCategory> mergeCategories(List<NewMaintenanceCategory>
                                                                       newCategories,
                                                               List<NewMaintenanceCategory>
                                                                       oldCategories) {
        try {
            for (int i = 0; i < oldCategories.size(); i++) {
                String categoryName = oldCategories.get(i).getCategoryName();
                List<NewCategoryItem> items = oldCategories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    String packageType = items.get(j).getPackageType();
                    boolean exist = false;
                    int index = 0;
                    for (int k = 0; k < newCategories.size(); k++) {
                        if (TextUtils.equals(categoryName, newCategories.get(k).getCategoryName())) {
                            exist = true;
                            index = k;
                            break;
                        }
                    }
                    // A category name missing from newCategories brings in the whole old category.
                    if (!exist) {
                        newCategories.add(oldCategories.get(i));
                    } else {
                        List<NewCategoryItem> categoryItems = newCategories.get(index).getItems();
                        if (categoryItems != null && !categoryItems.isEmpty()) {
                            boolean isContains = false;
                            for (int m = 0; m < categoryItems.size(); m++) {
                                if (TextUtils.equals(packageType, categoryItems.get(m).getPackageType())) {
                                    // The flag is written onto the old item before the swap, so
                                    // the old object itself changes and carries the new list's
                                    // choice.
                                    boolean oldExpand = categoryItems.get(m).isDefaultExpand();
                                    items.get(j).setIsDefaultExpand(oldExpand);
                                    categoryItems.set(m, items.get(j));
                                    isContains = true;
                                    break;
                                }
                            }
                            if (!isContains) {
                                categoryItems.add(items.get(j));
                            }
                        }
                    }
                }
            }
            Iterator<NewMaintenanceCategory> iterator = newCategories.iterator();
            while (iterator.hasNext()) {
                NewMaintenanceCategory category1 = iterator.next();
                if (category1.getItems() == null || category1.getItems().isEmpty()) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return newCategories;
    }


    /**
     * Flattens the default-expanded items of all categories, in order. Null categories throw
     * inside the try, and an empty list is returned.
     */
    public static List<NewCategoryItem> getDefaultExpandItems(List<NewMaintenanceCategory>
                                                                      categories) {
        List<NewCategoryItem> newItems = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).isDefaultExpand()) {
                        newItems.add(items.get(j));
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return newItems;
    }


    /**
     * Turns used items with result type "Product" and a product into GoodsInfo lines, all under
     * the single key "Goods". Each line carries title, count, price, the split product and variant
     * ids, the BaoYangType as type, the category item's package type, unit, image, an activity id
     * and an origin pid.
     */
    public static HashMap<String, List<GoodsInfo>> buildGoodsMap(List<NewCategoryItem>
                                                                         items, String activityID) {
        HashMap<String, List<GoodsInfo>> goodsMap = new HashMap<>();
        try {
            List<GoodsInfo> aItems;
            aItems = new ArrayList<>();
            // A null items list throws inside the try, and the map comes back empty, without the
            // "Goods" key.
            for (int j = 0; j < items.size(); j++) {
                List<NewMaintenanceItem> allItems = items.get(j).getUsedItems();
                String packageType = items.get(j).getPackageType();
                if (allItems == null || allItems.isEmpty()) {
                    continue;
                }
                for (int i = 0; i < allItems.size(); i++) {
                    if (TextUtils.equals("Product", allItems.get(i).getResultType()) && allItems
                            .get(i).getProduct() != null) {
                        String resultType = allItems.get(i).getBaoYangType();
                        GoodsInfo item = new GoodsInfo();
                        item.setOrderTitle(allItems.get(i).getProduct().getDisplayName());
                        item.setOrderNum(allItems.get(i).getProduct().getCount());
                        item.setOrderPrice(allItems.get(i).getProduct().getPrice());

                        // pid has the form "productId|variantId"
                        String[] pidAndVids = allItems.get(i).getProduct().getPid().split("\\|");

                        // For example, "123|456" sets both ids. "123|" and "123|null" set only the
                        // product id, because split drops trailing empty strings and the literal
                        // "null" is skipped. "|456" sets neither.
                        if (pidAndVids.length > 0 && !TextUtils.isEmpty(pidAndVids[0])) {
                            item.setProductID(pidAndVids[0]);

                            if (pidAndVids.length > 1 && !TextUtils.isEmpty(pidAndVids[1]) &&
                                    !"null".equals(pidAndVids[1])) {
                                item.setVariantID(pidAndVids[1]);
                            }
                        }

                        item.setType(resultType);
                        item.setPackageType(packageType);
                        item.setCP_UnitP(allItems.get(i).getProduct().getUnit());
                        item.setProduteImg(allItems.get(i).getProduct().getImage());
                        // Items that are not activities get an empty activity id rather than null.
                        item.setActivityId(items.get(j).isActivity() ? activityID : "");
                        // findOriginPid searches the categories held by MaintenanceStore, not
                        // items, so the origin pid reflects that shared state at call time.
                        item.setOriginPid(findOriginPid(items.get(j).getPackageType(), allItems.get(i)));
                        aItems.add(item);
                    }
                }
            }
            // The list is stored even when empty, so "Goods" is present whenever the loop finished
            // without throwing.
            goodsMap.put("Goods", aItems);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return goodsMap;
    }


    /**
     * Looks up a pid in MaintenanceStore.INSTANCE's categories. It takes the first "Product" used
     * item under the same package type whose BaoYangType and product unit match item's. The result
     * is "" when the store has no categories or nothing matches, and null categories, items and
     * used items are skipped.
     */
    private static String findOriginPid(String packageType, NewMaintenanceItem item) {
        String originPid = "";
        if (MaintenanceStore.INSTANCE.getCategories() != null && MaintenanceStore.INSTANCE.getCategories().size() > 0) {
            for (int i = 0; i < MaintenanceStore.INSTANCE.getCategories().size(); i++) {
                NewMaintenanceCategory category = MaintenanceStore.INSTANCE.getCategories().get(i);
                if (category == null) {
                    continue;
                }
                List<NewCategoryItem> newCategoryItems = category.getItems();
                if (newCategoryItems == null || newCategoryItems.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < newCategoryItems.size(); j++) {
                    NewCategoryItem newCategoryItem = newCategoryItems.get(j);
                    if (newCategoryItem == null) {
                        continue;
                    }
                    if (!TextUtils.equals(packageType, newCategoryItem.getPackageType())) {
                        continue;
                    }
                    List<NewMaintenanceItem> newMaintenanceItems = newCategoryItem.getUsedItems();
                    if (newMaintenanceItems != null && newMaintenanceItems.size() > 0) {
                        for (int k = 0; k < newMaintenanceItems.size(); k++) {
                            NewMaintenanceItem newMaintenanceItem = newMaintenanceItems.get(k);
                            if (newMaintenanceItem == null) {
                                continue;
                            }
                            // The match uses type and unit only, so two products of one type with
                            // the same unit always resolve to the first one found.
                            if (TextUtils.equals(newMaintenanceItem.getResultType(), "Product")
                                    && TextUtils.equals(item.getBaoYangType(), newMaintenanceItem.getBaoYangType())
                                    && newMaintenanceItem.getProduct() != null && item.getProduct() != null
                                    && TextUtils.equals(newMaintenanceItem.getProduct().getUnit(), item.getProduct().getUnit())) {
                                originPid = newMaintenanceItem.getProduct().getPid();
                                return originPid;
                            }
                        }
                    }
                }
            }
        }
        return originPid;
    }

    /**
     * Collapses OrderType entries that share a BaoYangType into one entry holding all their
     * products. For example, [X(A), Y(B), X(C)] becomes [Y(B), X(A,C)]. The list is changed in
     * place, and an exception leaves it partly merged.
     */
    private static List<OrderType> mergeOrderTypes(List<OrderType> oldOrderTypes) {
        try {
            for (int i = 0; i < oldOrderTypes.size(); i++) {
                String oldType = oldOrderTypes.get(i).getBaoYangType();
                int count = 0;
                for (int j = 0; j < oldOrderTypes.size(); j++) {
                    if (TextUtils.equals(oldType, oldOrderTypes.get(j).getBaoYangType())) {
                        count++;
                    }
                }
                if (count > 1) {
                    List<OrderProductNew> products = null;
                    // Matching entries are removed through the iterator, so the list can shrink
                    // while it is walked.
                    Iterator<OrderType> iterator = oldOrderTypes.iterator();
                    OrderType zhType = new OrderType();
                    zhType.setBaoYangType(oldType);
                    while (iterator.hasNext()) {
                        OrderType type = iterator.next();
                        if (TextUtils.equals(oldType, type.getBaoYangType())) {
                            products = zhType.getProducts() == null ? new ArrayList<OrderProductNew>
                                    () : zhType.getProducts();
                            products.addAll(type.getProducts());
                            zhType.setProducts(products);
                            iterator.remove();
                        }
                    }
                    // The merged entry goes to the end of the list, so the order of types changes
                    // after a merge.
                    oldOrderTypes.add(zhType);
                    // The recursive call rescans the changed list for any other duplicated type.
                    mergeOrderTypes(oldOrderTypes);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return oldOrderTypes;
    }

    /**
     * Makes one OrderType per category item, typed by the item's package type, holding the count
     * and pid of each "Product" used item. Items without used items or without priced products are
     * left out. A null list throws inside the try, and the types built so far are returned.
     */
    public static List<OrderType> buildOrderTypes(List<NewCategoryItem> items) {
        List<OrderType> types = new ArrayList<>();
        try {
            for (int i = 0; i < items.size(); i++) {
                List<NewMaintenanceItem> allItems = items.get(i).getUsedItems();
                if (allItems == null || allItems.isEmpty()) {
                    continue;
                }
                int size = allItems.size();
                OrderType ot = new OrderType();
                ot.setBaoYangType(items.get(i).getPackageType());
                List<OrderProductNew> tempProducts = new ArrayList<>();
                for (int j = 0; j < size; j++) {
                    NewMaintenanceItem newItem = allItems.get(j);
                    if (TextUtils.equals("Product", newItem.getResultType())) {
                        OrderProductNew tempProduct = new OrderProductNew();
                        NewProduct product = newItem.getProduct();
                        tempProduct.setCount(product.getCount());
                        // The pid goes in whole, variant part included, unlike buildGoodsMap,
                        // which splits it.
                        tempProduct.setItem(product.getPid());
                        tempProducts.add(tempProduct);
                    }
                }
                // An OrderType is added only when it has at least one product, so no entry has an
                // empty product list.
                if (tempProducts.size() > 0) {
                    ot.setProducts(tempProducts);
                    types.add(ot);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return types;
    }

    /**
     * Joins with commas the BaoYangType of each used item whose property is non-null, for example
     * "a,b". The last comma is then cut off.
     */
    private static String joinPropertyTypes(List<NewMaintenanceItem> allItems) {
        String pTypes = null;
        try {
            StringBuilder sb = new StringBuilder();
            if (allItems != null && !allItems.isEmpty()) {
                int size = allItems.size();
                for (int i = 0; i < size; i++) {
                    if (allItems.get(i).getProperty() != null) {
                        sb.append(allItems.get(i).getBaoYangType());
                        sb.append(",");
                    }
                }
            }
            // With no property items the builder is empty, and "" is returned.
            pTypes = sb.toString();
            int index = pTypes.lastIndexOf(",");
            if (index > 0) {
                pTypes = pTypes.substring(0, index);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return pTypes;
    }

    /**
     * Lists the non-empty category names, in order. A null list throws inside the try and gives an
     * empty list, not null.
     */
    public static List<String> getCategoryNames(List<NewMaintenanceCategory> categories) {
        List<String> names = null;
        try {
            names = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                if (!TextUtils.isEmpty(categories.get(i).getCategoryName())) {
                    names.add(categories.get(i).getCategoryName());
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return names;
    }

    /**
     * Sets each item's default-expand flag to whether its package type is in types, so every item
     * not listed is collapsed. Compare setDefaultExpandForTypes, which only turns flags on.
     */
    public static List<NewMaintenanceCategory> setDefaultExpandByTypes(List<String> types,
                                                                       List<NewMaintenanceCategory>
                                                                               categories) {
        if (categories == null || categories.isEmpty()) {
            return categories;
        }
        for (int i = 0; i < categories.size(); i++) {
            List<NewCategoryItem> newCategorys = categories.get(i).getItems();
            if (newCategorys == null || newCategorys.isEmpty()) {
                continue;
            }
            for (int j = 0; j < newCategorys.size(); j++) {
                if (types.contains(newCategorys.get(j).getPackageType())) {
                    newCategorys.get(j).setIsDefaultExpand(true);
                } else {
                    newCategorys.get(j).setIsDefaultExpand(false);
                }
            }
        }
        return categories;
    }


    /**
     * True when at least one category has a non-empty item list. Null or empty input gives false.
     */
    public static boolean hasCategoryItems(List<NewMaintenanceCategory> categories) {
        boolean has = false;
        try {
            if (categories == null || categories.isEmpty()) {
                return false;
            }
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getItems() == null || categories.get(i).getItems().isEmpty()) {
                    continue;
                }
                has = true;
                break;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return has;
    }


    /**
     * Builds one JSONObject for each product of every server item, with the category name, the
     * item's zhName under "packageType", the pid and the price. It passes the list, with the
     * vehicle JSON from toPriviRaJson, to MaintenceJump's trackRecommend.
     */
    public static void reportCategoryProducts(PriviRaDetailModel model, List<NewMaintenanceCategory> categories) {
        List<JSONObject> list = null;
        try {
            list = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items;
                items = categories.get(i).getItems();
                if (items == null) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    // Server items are read here, not used items, so every product in an item's
                    // Products list is reported, not only the one held in Product.
                    List<NewMaintenanceItem> items2 = items.get(j).getItems();
                    if (items2 == null) {
                        continue;
                    }
                    for (int k = 0; k < items2.size(); k++) {
                        List<NewProduct> products = items2.get(k).getProducts();
                        if (products == null) {
                            continue;
                        }
                        for (int m = 0; m < products.size(); m++) {
                            NewProduct product = products.get(m);
                            JSONObject json = new JSONObject();
                            json.put("categrayName", categories.get(i).getCategoryName());
                            json.put("packageType", items.get(j).getZhName());
                            json.put("pid", product.getPid());
                            json.put("price", product.getPrice());
                            list.add(json);
                        }

                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The call sits outside the try, so it runs even after a failure, with the objects
        // gathered up to that point. An exception thrown by the call itself reaches the caller.
        MaintenceJump.getInstance()
                .trackRecommend(MaintenanceUtil
                        .toPriviRaJson(model), list);
    }

    /**
     * Counts the default-expanded items. Null input gives 0 through the catch.
     */
    public static int countDefaultExpand(List<NewCategoryItem> newCategorys) {
        int count = 0;
        try {
            for (int i = 0; i < newCategorys.size(); i++) {
                if (newCategorys.get(i).isDefaultExpand()) {
                    count++;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return count;
    }

    /**
     * Gives the same output as joinWithComma over getAllPackageTypes. Empty input gives "".
     */
    public static String joinAllPackageTypes(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return "";
        }
        List<String> packageTypes = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    packageTypes.add(items.get(j).getPackageType());
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return joinWithComma(packageTypes);
    }

    /**
     * replaceAll takes a regex, but ';' has no special meaning in one, so every semicolon becomes
     * a comma. A null text throws inside the try, and null is returned.
     */
    public static String replaceSemicolons(String text) {
        String temp = text;
        try {
            temp = temp.replaceAll(";", ",");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return temp;
    }

    /**
     * Returns the first relation that matches, or null. With isMain it matches on the main package
     * type. Otherwise it needs the package type among the related types and a strong relation,
     * except for dby, which also matches a relation that merely lists dby, or a strongly related
     * one listing xby. Null relations and null related lists are skipped.
     */
    public static PackageTypeRelationsBean findRelation(boolean isMain, String packageType, List<PackageTypeRelationsBean> relations) {
        PackageTypeRelationsBean zhRelation = null;
        if (relations == null || relations.size() == 0) {
            return zhRelation;
        }
        for (int i = 0; i < relations.size(); i++) {
            PackageTypeRelationsBean relation = relations.get(i);
            if (relation == null) {
                continue;
            }
            if (isMain) {
                if (TextUtils.equals(packageType, relation.getMainPackageType())) {
                    zhRelation = relation;
                    break;
                }
            } else {
                if (relation.getRelatedPackageTypes() == null) {
                    continue;
                }
                // For example, a weak relation listing dby matches dby, while a weak relation
                // listing jiyou does not match jiyou.
                if (TextUtils.equals("dby", packageType)) {
                    if (relation.getRelatedPackageTypes().contains(packageType) ||
                            (relation.getRelatedPackageTypes().contains("xby") && relation
                                    .isStrongRelated())) {
                        zhRelation = relation;
                        break;
                    }
                } else {
                    if (relation.getRelatedPackageTypes().contains(packageType) && relation.isStrongRelated()) {
                        zhRelation = relation;
                        break;
                    }
                }
            }
        }
        return zhRelation;
    }

    /**
     * True when the item with that package type is not default-expanded. An unknown type also
     * gives false, so false does not mean expanded.
     */
    public static boolean isItemCollapsed(String packageType, List<NewMaintenanceCategory> categories) {
        boolean isCollapsed = false;
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    if (TextUtils.equals(packageType, items.get(j).getPackageType())) {
                        isCollapsed = !items.get(j).isDefaultExpand();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return isCollapsed;
    }

    /**
     * Returns the default-expand flag of the item with that package type. An unknown type, or null
     * categories through the catch, gives false.
     */
    public static boolean isItemDefaultExpand(String packageType, List<NewMaintenanceCategory> categories) {
        boolean isExpand = false;
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    if (TextUtils.equals(packageType, items.get(j).getPackageType())) {
                        isExpand = items.get(j).isDefaultExpand();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return isExpand;
    }

    /**
     * Marks the first item of that package type in each category as default-expanded. It never
     * clears a flag.
     */
    private static void setItemDefaultExpand(String packageType, List<NewMaintenanceCategory>
            categories) {
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    if (TextUtils.equals(packageType, items.get(j).getPackageType())) {
                        items.get(j).setIsDefaultExpand(true);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    /**
     * True when some default-expanded item has a used item with result type "Property". Null or
     * empty input gives false.
     */
    public static boolean hasPropertyUsedItem(List<NewMaintenanceCategory> categories) {
        boolean has = false;
        try {
            if (categories == null || categories.isEmpty()) {
                return false;
            }
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).isDefaultExpand()) {
                        List<NewMaintenanceItem> usedItems = items.get(j).getUsedItems();
                        if (usedItems == null || usedItems.isEmpty()) {
                            continue;
                        }
                        for (int k = 0; k < usedItems.size(); k++) {
                            if (TextUtils.equals("Property", usedItems.get(k).getResultType())) {
                                has = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return has;
    }

    /**
     * True when any category holds an item of that package type. Null categories give false
     * through the catch.
     */
    private static boolean hasPackageType(String packageType, List<NewMaintenanceCategory>
            categories) {
        boolean has = false;
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    if (TextUtils.equals(packageType, items.get(j).getPackageType())) {
                        has = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return has;
    }

    /**
     * Builds comma-terminated lists of the original pids of the "Product" used items involved in
     * an upgrade, and of the pids they map to in levelUpProductBeen. For example, pids A and B,
     * with only A mapped to A2, give original "A," "B," as "A,B," and promote "A2,". The result is
     * null when there are no used items or when anything throws.
     */
    public static UpgradeRecordBean buildUpgradeRecord(NewMaintenanceItem maintenanceItem,
                                                       NewCategoryItem newCategoryItem,
                                                       LevelUpProductBeen levelUpProductBeen) {
        StringBuilder sbOriginalPid = new StringBuilder();
        StringBuilder sbPromotePid = new StringBuilder();
        try {
            List<NewMaintenanceItem> usedItems = newCategoryItem.getUsedItems();
            if (usedItems == null || usedItems.isEmpty()) {
                return null;
            }
            for (int j = 0; j < usedItems.size(); j++) {
                if (!TextUtils.equals("Product", usedItems.get(j).getResultType())) {
                    continue;
                }
                // A package-level level-up item counts every product used item. Otherwise only the
                // used items of maintenanceItem's BaoYangType count.
                if (!(newCategoryItem.isLeveUpTypeIsPackage() || TextUtils.equals(maintenanceItem.getBaoYangType(), usedItems.get(j).getBaoYangType()))) {
                    continue;
                }
                String originalPid = usedItems.get(j).getProduct().getPid();
                sbOriginalPid.append(originalPid).append(",");

                String promotePid = "";
                Map<String, LevelUpInfo> maps = levelUpProductBeen.getPidToProduct();
                // A pid that is missing from the map, or mapped without a new product, adds
                // nothing to the promote list, so the two lists can differ in length.
                if (maps != null && maps.get(originalPid) != null && maps.get(originalPid).getNewProduct() != null) {
                    promotePid = maps.get(originalPid).getNewProduct().getPid();
                }
                if (!TextUtils.isEmpty(promotePid)) {
                    sbPromotePid.append(promotePid).append(",");
                }
            }
            UpgradeRecordBean been = new UpgradeRecordBean();
            been.setOriginalPid(sbOriginalPid.toString());
            been.setPromotePid(sbPromotePid.toString());
            return been;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * Joins the non-empty strings with ';'. The list must not be null.
     */
    private static String joinNonEmptyWithSemicolon(List<String> list) {
        if (list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < list.size(); i++) {
                String s = list.get(i);
                if (!TextUtils.isEmpty(s)) {
                    if (i == 0) {
                        sb.append(s);
                    } else {
                        sb.append(";").append(s);
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return sb.toString();
    }

    /**
     * Marks as default-expanded every listed package type that exists in the tree, touching only
     * the first item of that type in each category. Other flags are left as they are, unlike
     * setDefaultExpandByTypes.
     */
    public static List<NewMaintenanceCategory> setDefaultExpandForTypes(List<String> list, List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return categories;
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                // hasPackageType first confirms that the type exists, and the inner scan then
                // repeats the search to set the flag.
                if (hasPackageType(list.get(i), categories)) {
                    try {
                        for (int j = 0; j < categories.size(); j++) {
                            List<NewCategoryItem> items = categories.get(j).getItems();
                            if (items == null || items.isEmpty()) {
                                continue;
                            }
                            for (int k = 0; k < items.size(); k++) {
                                if (TextUtils.equals(list.get(i), items.get(k).getPackageType())) {
                                    items.get(k).setIsDefaultExpand(true);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return categories;
    }


    /**
     * Sets every item's default-expand flag to false, in place.
     */
    public static List<NewMaintenanceCategory> clearDefaultExpand(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return categories;
        }
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    items.get(j).setIsDefaultExpand(false);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return categories;
    }

    /**
     * Prunes newCategories against oldCategories. Outside the recommend category type, items that
     * are not default-expanded are removed. In every category, items whose package type appears in
     * the old tree are removed, and so are expanded items of the xby or dby partner of an expanded
     * old item. Categories are kept even when they end up empty.
     */
    public static List<NewMaintenanceCategory> removeUnexpandedItems(List<NewMaintenanceCategory> newCategories,
                                                                     List<NewMaintenanceCategory> oldCategories) {
        String packageType;
        String strongTypes = "";
        if (newCategories == null || oldCategories == null) {
            return newCategories;
        }
        try {
            for (int i = 0; i < oldCategories.size(); i++) {
                List<NewCategoryItem> items = oldCategories.get(i).getItems();
                if (items == null) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    packageType = items.get(j).getPackageType();
                    // strongTypes is set only from expanded old xby or dby items and is never
                    // reset, so it stays in force for the old items that follow.
                    if (items.get(j).isDefaultExpand()) {
                        if (TextUtils.equals("xby", packageType)) {
                            strongTypes = "dby";
                        }
                        if (TextUtils.equals("dby", packageType)) {
                            strongTypes = "xby";
                        }
                    }
                    // The whole new tree is rescanned for every old item, so the work grows with
                    // old items times new items.
                    for (int k = 0; k < newCategories.size(); k++) {
                        List<NewCategoryItem> newItems = newCategories.get(k).getItems();
                        if (newItems != null) {
                            Iterator<NewCategoryItem> iterator = newItems.iterator();
                            while (iterator.hasNext()) {
                                NewCategoryItem item = iterator.next();
                                // Non-expanded items are removed outside "TuhuRecommend", and so
                                // are items already in the old list or expanded items of the
                                // paired type. Each element is removed at most once, even when
                                // several conditions hold for it.
                                if (!item.isDefaultExpand() && !TextUtils.equals(newCategories.get(k).getCategoryType(), "TuhuRecommend")) {
                                    iterator.remove();
                                } else if (TextUtils.equals(packageType, item.getPackageType())) {
                                    iterator.remove();
                                } else if (TextUtils.equals(strongTypes, item.getPackageType()) && item.isDefaultExpand()) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return newCategories;
    }

    /**
     * Returns the entered mileage minus the current mileage when the entry is larger, and 0
     * otherwise. For example, current 20000 with "23500" gives 3500, while "18000", a non-number
     * or a current value of 0 gives 0.
     */
    public static int calcMileageDifference(int currentMileage, String editText) {
        int difference = 0;
        if (currentMileage <= 0) {
            return 0;
        }
        if (TextUtils.isEmpty(editText)) {
            return 0;
        }
        try {
            if (Integer.parseInt(editText) > currentMileage) {
                difference = Integer.parseInt(editText) - currentMileage;
            }
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return difference;
    }

    /**
     * Removes categories without items and items without used items, then sets level-up flags
     * through markLevelUp. A null list throws inside the try, and markLevelUp then returns the
     * null.
     */
    public static List<NewMaintenanceCategory> filterLevelUpCategories(MaintenancePageExternalBeen
                                                                               openTypes,
                                                                       List<NewMaintenanceCategory>
                                                                               categories) {
        try {
            Iterator<NewMaintenanceCategory> categoryIterator = categories.iterator();
            while (categoryIterator.hasNext()) {
                List<NewCategoryItem> newCategorys = categoryIterator.next().getItems();
                if (newCategorys == null || newCategorys.isEmpty()) {
                    categoryIterator.remove();
                    continue;
                }

                // Items are removed through the iterator. A category emptied by this step is still
                // kept, since its check ran before.
                Iterator<NewCategoryItem> itemIterator = newCategorys.iterator();
                while (itemIterator.hasNext()) {
                    List<NewMaintenanceItem> items = itemIterator.next().getUsedItems();
                    if (items == null || items.isEmpty()) {
                        itemIterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return markLevelUp(openTypes, categories);
    }

    /**
     * Removes the items that are not default-expanded from every category except the recommend
     * category type. The categories themselves stay.
     */
    public static List<NewMaintenanceCategory> keepDefaultExpandItems(List<NewMaintenanceCategory>
                                                                              categories) {
        if (categories == null || categories.isEmpty()) {
            return categories;
        }
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (TextUtils.equals(categories.get(i).getCategoryType(), "TuhuRecommend")) {
                    continue;
                }
                if (items != null) {
                    Iterator<NewCategoryItem> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        if (!iterator.next().isDefaultExpand()) {
                            iterator.remove();
                        }
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return categories;
    }

    /**
     * True when both the trip distance and the odometer update time are set and
     * StringUtil.daysSince of that time is over 30. Null or missing data gives false.
     */
    public static boolean needsMileageUpdate(PriviRaDetailModel model) {
        if (model == null) {
            return false;
        }
        if (!TextUtils.isEmpty(model.getTripDistance()) && !TextUtils.isEmpty(model.getOdometerUpdatedTime())) {
            if (TextUtils.isEmpty(model.getOnRoadMonth())) {
                // As a side effect, an empty on-road month is filled with the year plus "-6",
                // without the positive-year check that toPriviRaJson applies.
                model.setOnRoadMonth(model.getNian() + "-6");
            }
            // A daysSince result of exactly 30 is not enough; it must be above 30.
            return StringUtil.daysSince(model.getOdometerUpdatedTime()) > 30;
        }
        return false;
    }

    // Extrapolates the recorded mileage over the time on road, rounded down to hundreds
    public static int estimateDistance(PriviRaDetailModel model) {
        int estimated = 0;
        if (model == null) {
            return 0;
        }
        int distance;
        try {
            // Both month counts come from StringUtil.monthsSince, and diff below is the gap
            // between them.
            int updatedMonths = StringUtil.monthsSince(model.getOdometerUpdatedTime());
            int onRoadMonths = StringUtil.monthsSince(model.getOnRoadMonth());
            distance = Integer.valueOf(model.getTripDistance());
            int diff = onRoadMonths - updatedMonths;
            // With no gap, estimated is 1, which is under the 100 threshold, so the recorded
            // distance is returned unchanged.
            if (diff == 0) {
                estimated = 1;
            } else {
                // Integer math, dividing first. For example, distance 12000 with 36 on-road months
                // and 12 update months gives diff 24, then 12000 / 24 = 500, then 500 times 36 =
                // 18000.
                estimated = distance / Math.abs(diff) * onRoadMonths;
            }
            // Only estimates above 100 replace the distance, floored to hundreds, so 18050 becomes
            // 18000. Otherwise the parsed trip distance is returned.
            if (estimated > 100) {
                distance = estimated / 100 * 100;
            }
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
            distance = estimated;
        }
        return distance;
    }

    /**
     * Sums volume times count over "jiyou" used items, where volume is the number extracted from
     * the unit text. An item whose volume or count is not positive adds nothing, and null used
     * items give 0.
     */
    public static int calculateOilVolume(NewCategoryItem item) {
        List<NewMaintenanceItem> usedItems = item.getUsedItems();
        int total = 0;
        if (usedItems != null && !usedItems.isEmpty()) {
            for (int i = 0; i < usedItems.size(); i++) {
                NewMaintenanceItem usedItem = usedItems.get(i);
                if (TextUtils.equals("jiyou", usedItem.getBaoYangType())) {
                    NewProduct product = usedItem.getProduct();
                    if (product != null && !TextUtils.isEmpty(product.getUnit())) {
                        // Parsing of the unit and count is left to StringUtil's extractNumber and
                        // toInt.
                        int volume = StringUtil.toInt(StringUtil.extractNumber(product.getUnit()));
                        int count = StringUtil.toInt(product.getCount());
                        if (volume > 0 && count > 0) {
                            total += volume * count;
                        }
                    }
                }
            }
        }
        return total;
    }

    /**
     * Makes one PackageOrderType for each default-expanded item, holding that item's order types.
     * Null or empty input gives null.
     */
    public static List<PackageOrderType> buildPackageOrderTypes(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        List<PackageOrderType> orderTypes = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).isDefaultExpand()) {
                        PackageOrderType orderType = new PackageOrderType();
                        orderType.setPackageType(items.get(j).getPackageType());
                        List<NewCategoryItem> singleItem = new ArrayList<>();
                        singleItem.add(items.get(j));
                        // buildOrderTypes gets a one-item list, so each PackageOrderType holds at
                        // most one OrderType, typed by the package type, and the merge has nothing
                        // to combine.
                        orderType.setItems(mergeOrderTypes(buildOrderTypes(singleItem)));
                        orderTypes.add(orderType);
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return orderTypes;
    }

    /**
     * Removes every uppercase 'L' and parses the rest, so "4L" gives 4.0 and "1.5L" gives 1.5. A
     * lowercase unit or other text gives 0.0.
     */
    public static double parseVolume(String volume) {
        if (TextUtils.isEmpty(volume)) {
            return 0.0;
        }
        double result = 0.0;
        try {
            result = Double.parseDouble(volume.replaceAll("L", ""));
        } catch (NumberFormatException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * True when any value has an image that is neither empty nor the text "null" in any case. A
     * null list gives false through the catch.
     */
    public static boolean hasConditionImage(List<ConditionValue> values) {
        try {
            for (int i = 0; i < values.size(); i++) {
                if (!TextUtils.isEmpty(values.get(i).getImage()) && !"null".equalsIgnoreCase(values.get(i).getImage())) {
                    return true;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    // True when only one of the paired types jiyou / jv is in the order
    public static boolean lacksPairedOilType(List<GoodsInfo> goods) {
        if (goods == null || goods.isEmpty()) {
            return false;
        }
        List<String> types = new ArrayList<>();
        // pairedType keeps the partner of the last jiyou or jv seen. So when both are present, the
        // partner is found and the result is false.
        String pairedType = "";
        for (int i = 0; i < goods.size(); i++) {
            GoodsInfo info = goods.get(i);
            types.add(info.getType());
            if (TextUtils.equals(info.getType(), "jiyou")) {
                pairedType = "jv";
            } else if (TextUtils.equals(info.getType(), "jv")) {
                pairedType = "jiyou";
            }
        }
        return !TextUtils.isEmpty(pairedType) && !types.contains(pairedType);
    }

    /**
     * True at the first item whose result type is "None". Null or empty input gives false.
     */
    public static boolean hasNoneItem(List<NewMaintenanceItem> allItems) {
        try {
            if (allItems == null || allItems.isEmpty()) {
                return false;
            }
            for (int i = 0; i < allItems.size(); i++) {
                if (TextUtils.equals("None", allItems.get(i).getResultType())) {
                    return true;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    /**
     * Builds newItem's working state from a refreshed server item. Each "Product" item is split
     * into one used item per product, with OldProduct copied and the level-up flag set when
     * packageType-BaoYangType is an open level-up type. Other items are reused as they are.
     * newItem then takes item's server items, level-up flags and install types, and is collapsed.
     * A null newItem returns item.
     */
    public static NewCategoryItem rebuildCategoryItem(NewCategoryItem item, NewCategoryItem newItem,
                                                      MaintenancePageExternalBeen openTypes) {
        if (newItem == null) {
            return item;
        }
        List<NewMaintenanceItem> items = newItem.getItems();
        if (items != null) {
            List<NewMaintenanceItem> usedItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                NewMaintenanceItem maintenanceItem = items.get(i);
                if ("Product".equals(maintenanceItem.getResultType())) {
                    List<NewProduct> products = maintenanceItem.getProducts();
                    if (products != null) {
                        // For example, package "xby" with BaoYangType "jiyou" gives "xby-jiyou",
                        // the form checked against getLevelUpBaoYangTypes.
                        String type = newItem.getPackageType() + "-" + maintenanceItem.getBaoYangType();
                        for (int j = 0; j < products.size(); j++) {
                            NewMaintenanceItem usedItem = new NewMaintenanceItem();
                            usedItem.setBaoYangType(maintenanceItem.getBaoYangType());
                            usedItem.setZhName(maintenanceItem.getZhName());
                            usedItem.setDataTip(maintenanceItem.getDataTip());
                            usedItem.setResultType(maintenanceItem.getResultType());
                            usedItem.setProperty(maintenanceItem.getProperty());
                            usedItem.setInAdapteReason(maintenanceItem.getInAdapteReason());
                            usedItem.setTips(maintenanceItem.getTips());
                            usedItem.setInAdapteReasonModel(maintenanceItem.getInAdapteReasonModel());
                            // Product is the server object itself while OldProduct is a copy, so
                            // changes made through Product leave OldProduct unchanged.
                            usedItem.setProduct(products.get(j));
                            usedItem.setOldProduct(copyProduct(products.get(j)));
                            usedItem.setProducts(products);
                            if (openTypes != null && openTypes.getLevelUpBaoYangTypes() != null
                                    && Arrays.asList(openTypes.getLevelUpBaoYangTypes()).contains(type)) {
                                usedItem.setLevelUp(true);
                            }
                            usedItems.add(usedItem);
                        }
                    }
                } else {
                    // Non-product items, such as "None" or "Property", go into used items as the
                    // same objects, not copies.
                    usedItems.add(maintenanceItem);
                }
            }
            newItem.setUsedItems(usedItems);
        }
        // item's server items replace newItem's, so the refreshed products exist only in the used
        // items.
        newItem.setItems(item.getItems());
        newItem.setLevelUp(item.isLevelUp());
        newItem.setLeveUpTypeIsPackage(item.isLeveUpTypeIsPackage());
        // Order matters here: newItem's own install types are copied into the used slots before
        // its current and alternate slots are overwritten with item's.
        newItem.setUsedCurrentInstallType(copyInstallType(newItem.getCurrentInstallType()));
        newItem.setCurrentInstallType(copyInstallType(item.getCurrentInstallType()));
        newItem.setUsedAlternateInstallTypes(copyInstallTypes(newItem.getAlternateInstallTypes()));
        newItem.setAlternateInstallTypes(copyInstallTypes(item.getAlternateInstallTypes()));
        newItem.setIsDefaultExpand(false);
        return newItem;
    }

    /**
     * Rebuilds item's used items from its own items, one for each item, with copied products. It
     * then gives the current and alternate install types fresh copies in both the real and used
     * slots, and collapses the item. A null item returns null.
     */
    public static NewCategoryItem resetCategoryItem(NewCategoryItem item) {
        if (item == null) {
            return item;
        }
        List<NewMaintenanceItem> items = item.getItems();
        if (items != null) {
            List<NewMaintenanceItem> usedItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                NewMaintenanceItem maintenanceItem = items.get(i);
                NewMaintenanceItem usedItem = new NewMaintenanceItem();
                usedItem.setBaoYangType(maintenanceItem.getBaoYangType());
                usedItem.setZhName(maintenanceItem.getZhName());
                usedItem.setResultType(maintenanceItem.getResultType());
                usedItem.setProperty(maintenanceItem.getProperty());
                usedItem.setInAdapteReason(maintenanceItem.getInAdapteReason());
                List<NewProduct> products = new ArrayList<>();
                // Only Product is copied into Products, so a server item listing several products
                // keeps just one here.
                products.add(copyProduct(maintenanceItem.getProduct()));
                usedItem.setProducts(products);
                usedItem.setProduct(copyProduct(maintenanceItem.getProduct()));
                usedItem.setOldProduct(copyProduct(maintenanceItem.getProduct()));
                usedItem.setInAdapteReasonModel(maintenanceItem.getInAdapteReasonModel());
                usedItem.setTips(maintenanceItem.getTips());
                usedItem.setLevelUp(maintenanceItem.isLevelUp());
                usedItem.setDataTip(maintenanceItem.getDataTip());
                usedItems.add(usedItem);
            }
            item.setUsedItems(usedItems);
        }
        item.setLevelUp(item.isLevelUp());
        item.setLeveUpTypeIsPackage(item.isLeveUpTypeIsPackage());
        // Each slot gets its own copy, so the current and used install types no longer share
        // objects.
        item.setCurrentInstallType(copyInstallType(item.getCurrentInstallType()));
        item.setUsedCurrentInstallType(copyInstallType(item.getCurrentInstallType()));
        item.setAlternateInstallTypes(copyInstallTypes(item.getAlternateInstallTypes()));
        item.setUsedAlternateInstallTypes(copyInstallTypes(item.getAlternateInstallTypes()));
        item.setIsDefaultExpand(false);
        return item;
    }

    /**
     * Returns the package type of the category item whose used-item product has that pid. The
     * result is null when nothing matches, but "" when categories is null.
     */
    public static String findPackageTypeByPid(String pid, List<NewMaintenanceCategory> categories) {
        if (categories == null) {
            return "";
        }
        String packageType = null;
        for (int i = 0; i < categories.size(); i++) {
            NewMaintenanceCategory category = categories.get(i);
            if (category == null) {
                continue;
            }
            List<NewCategoryItem> items = category.getItems();
            if (items == null || items.size() == 0) {
                continue;
            }
            for (int j = 0; j < items.size(); j++) {
                NewCategoryItem item = items.get(j);
                if (item == null) {
                    continue;
                }
                List<NewMaintenanceItem> usedItems = item.getUsedItems();
                if (usedItems == null || usedItems.size() == 0) {
                    continue;
                }
                for (int k = 0; k < usedItems.size(); k++) {
                    NewMaintenanceItem usedItem = usedItems.get(k);
                    // pid.equals is called on the argument, so pid must not be null. Null items
                    // and products are skipped.
                    if (usedItem != null && usedItem.getProduct() != null
                            && pid.equals(usedItem.getProduct().getPid())) {
                        packageType = item.getPackageType();
                        break;
                    }
                }
            }
        }
        return packageType;
    }

    /**
     * Sets level-up flags from openTypes. An item whose package type is listed becomes a
     * package-level level-up. Each used item whose packageType-BaoYangType is listed is marked,
     * together with the server item at the same index. Throwable is caught, so an index mismatch
     * ends the marking with a printed stack trace.
     */
    private static List<NewMaintenanceCategory> markLevelUp(MaintenancePageExternalBeen
                                                                    openTypes,
                                                            List<NewMaintenanceCategory>
                                                                    categories) {
        try {
            if (openTypes == null || categories == null || categories.size() == 0) {
                return categories;
            }
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.size() == 0) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem item = items.get(j);
                    if (item == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(item.getPackageType())) {
                        continue;
                    }
                    List<NewMaintenanceItem> maintenanceItems = item.getUsedItems();
                    if (maintenanceItems == null || maintenanceItems.size() == 0) {
                        continue;
                    }
                    // Package-level marking also needs at least one used item, as checked above.
                    if (openTypes.getLevelUpPackageTypes() != null && Arrays.asList(openTypes.getLevelUpPackageTypes()).contains(item.getPackageType())) {
                        item.setLevelUp(true);
                        item.setLeveUpTypeIsPackage(true);
                    }
                    if (openTypes.getLevelUpBaoYangTypes() != null) {
                        for (int k = 0; k < item.getUsedItems().size(); k++) {
                            String type = item.getPackageType() + "-" + item.getUsedItems().get(k).getBaoYangType();
                            if (Arrays.asList(openTypes.getLevelUpBaoYangTypes()).contains(type)) {
                                item.getUsedItems().get(k).setLevelUp(true);
                                // This relies on items and used items lining up by index, as
                                // prepareCategories leaves them.
                                item.getItems().get(k).setLevelUp(true);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        return categories;
    }

    /**
     * Encodes upgradable products as text. A package-level item gives "pkg-:pid~count,...;" and
     * each run of used items of a listed type gives "pkg-type:pid~count,...;". For example, open
     * package xby with P1 times 1 and P2 times 2 gives "xby-:P1~1,P2~2;". Activity items, items
     * without a package type and items without used items are skipped, and any Throwable gives "".
     */
    public static String buildLevelUpString(MaintenancePageExternalBeen openTypes, List<NewMaintenanceCategory> newCategorys) {
        if (openTypes == null || newCategorys == null || newCategorys.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < newCategorys.size(); i++) {
                List<NewCategoryItem> newItems = newCategorys.get(i).getItems();
                if (newItems == null || newItems.size() == 0) {
                    continue;
                }
                for (int j = 0; j < newItems.size(); j++) {
                    NewCategoryItem newCategoryItem = newItems.get(j);
                    // Before each item, a builder that ends in ',' or ':' gets a ';', which closes
                    // a segment whose last used item was skipped.
                    if (!TextUtils.isEmpty(sb.toString()) && ",".equals(sb.substring(sb.length() - 1, sb.length()))) {
                        sb.append(";");
                    } else if (!TextUtils.isEmpty(sb.toString()) && ":".equals(sb.substring(sb.length() - 1, sb.length()))) {
                        sb.append(";");
                    }
                    if (newCategoryItem == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(newCategoryItem.getPackageType())) {
                        continue;
                    }
                    if (newCategoryItem.isActivity()) {
                        continue;
                    }
                    List<NewMaintenanceItem> usedItems = newCategoryItem.getUsedItems();
                    if (usedItems == null || usedItems.size() == 0) {
                        continue;
                    }
                    String tempId = "";
                    if (openTypes.getLevelUpPackageTypes() != null && Arrays.asList(openTypes.getLevelUpPackageTypes()).contains(newCategoryItem.getPackageType())) {
                        tempId = newCategoryItem.getPackageType();
                        // The header is the package type plus "-:", with no BaoYangType, which
                        // marks a package-level segment.
                        sb.append(tempId).append("-:");
                        for (int d = 0; d < usedItems.size(); d++) {
                            NewMaintenanceItem maintenanceItem = usedItems.get(d);
                            if (maintenanceItem == null) {
                                continue;
                            }
                            if (!"Product".equals(maintenanceItem.getResultType())) {
                                continue;
                            }
                            NewProduct product = maintenanceItem.getProduct();
                            if (product == null) {
                                continue;
                            }
                            // The separator depends on the used-item index, so when the last used
                            // item is not a product, the segment ends in ',' and is closed when
                            // the next item starts.
                            if (d == usedItems.size() - 1) {
                                sb.append(product.getPid()).append("~").append(product.getCount()).append(";");
                            } else {
                                sb.append(product.getPid()).append("~").append(product.getCount()).append(",");
                            }
                        }
                    } else if (openTypes.getLevelUpBaoYangTypes() != null) {
                        tempId = "";
                        for (int d = 0; d < usedItems.size(); d++) {
                            NewMaintenanceItem maintenanceItem = usedItems.get(d);
                            if (maintenanceItem == null) {
                                continue;
                            }
                            if (!"Product".equals(maintenanceItem.getResultType())) {
                                continue;
                            }
                            NewProduct product = maintenanceItem.getProduct();
                            // Consecutive used items of a listed type share one "type:" header.
                            // For example, listed X-a with P1 and P2, followed by an unlisted X-b,
                            // gives "X-a:P1~1,P2~1;".
                            String type = newCategoryItem.getPackageType() + "-" + newCategoryItem.getUsedItems().get(d).getBaoYangType();
                            if (Arrays.asList(openTypes.getLevelUpBaoYangTypes()).contains(type)) {
                                if (!type.equals(tempId)) {
                                    if (!TextUtils.isEmpty(tempId)) {
                                        if (",".equals(sb.substring(sb.length() - 1, sb.length()))) {
                                            sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                                        }
                                        sb.append(";");
                                    }
                                    sb.append(type).append(":");
                                }
                                if (d == usedItems.size() - 1) {
                                    sb.append(product.getPid()).append("~").append(product.getCount()).append(";");
                                } else {
                                    sb.append(product.getPid()).append("~").append(product.getCount()).append(",");
                                }
                                tempId = type;
                            } else {
                                // An unlisted used item closes any open segment, turning a
                                // trailing ',' into ';' by rebuilding the builder without its last
                                // character.
                                if (!TextUtils.isEmpty(tempId)) {
                                    if (",".equals(sb.substring(sb.length() - 1, sb.length()))) {
                                        sb = new StringBuilder(sb.substring(0, sb.length() - 1));
                                    }
                                    sb.append(";");
                                    tempId = "";
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            return "";
        }
        return sb.toString();
    }

    /**
     * For every used item, assigns the first LevelUpProductBeen that fits: a package-level bean of
     * the same package type, or a bean with the same package type and BaoYangType. Null beans and
     * beans without a package type are skipped. The list and the beans are used as given, with no
     * null check on the list.
     */
    public static List<NewMaintenanceCategory> attachLevelUpProducts(List<LevelUpProductBeen> levelUpProductBeenList, List<NewMaintenanceCategory> newCategorys) {
        for (int i = 0; i < newCategorys.size(); i++) {
            NewMaintenanceCategory newMaintenanceCategory = newCategorys.get(i);
            if (newMaintenanceCategory == null) {
                continue;
            }
            List<NewCategoryItem> newItems = newMaintenanceCategory.getItems();
            if (newItems == null || newItems.size() == 0) {
                continue;
            }
            for (int j = 0; j < newItems.size(); j++) {
                NewCategoryItem newCategoryItem = newItems.get(j);
                if (newCategoryItem == null) {
                    continue;
                }
                List<NewMaintenanceItem> usedItems = newCategoryItem.getUsedItems();
                if (usedItems == null || usedItems.size() == 0) {
                    continue;
                }
                for (int k = 0; k < usedItems.size(); k++) {
                    for (int l = 0; l < levelUpProductBeenList.size(); l++) {
                        LevelUpProductBeen levelUpProductBeen = levelUpProductBeenList.get(l);
                        if (levelUpProductBeen == null) {
                            continue;
                        }
                        if (TextUtils.isEmpty(levelUpProductBeen.getPackageType())) {
                            continue;
                        }
                        // Package-level beans match on package type alone, so every used item of
                        // that item gets the same bean.
                        if (levelUpProductBeen.isLevelUpTypeIsPackage() && levelUpProductBeen.getPackageType().equals(newCategoryItem.getPackageType())) {
                            usedItems.get(k).setLevelUpProductBeen(levelUpProductBeen);
                            break;
                        }
                        if (!levelUpProductBeen.isLevelUpTypeIsPackage() && levelUpProductBeen.getPackageType().equals(newCategoryItem.getPackageType()) && levelUpProductBeen.getBaoYangType().equals(usedItems.get(k).getBaoYangType())) {
                            usedItems.get(k).setLevelUpProductBeen(levelUpProductBeen);
                            break;
                        }
                        // When a bean fails both tests, an upgraded used item under level-up gets
                        // a fresh bean built from its own types. The loop goes on, so a later
                        // matching bean in the list replaces it.
                        if (((newCategoryItem.isLevelUp() && newCategoryItem.isLeveUpTypeIsPackage()) || usedItems.get(k).isLevelUp()) && usedItems.get(k).isUpgraded()) {
                            usedItems.get(k).setLevelUpProductBeen(new LevelUpProductBeen(newCategoryItem.getPackageType(), usedItems.get(k).getBaoYangType(), newCategoryItem.isLeveUpTypeIsPackage()));
                        }
                    }
                }
            }
        }
        return newCategorys;
    }

    /**
     * Makes the same assignment as attachLevelUpProducts, but only for the item at category c,
     * position i. Both indexes must be valid.
     */
    public static List<NewMaintenanceCategory> attachLevelUpProductsToItem(int c, int i, List<LevelUpProductBeen> levelUpProductBeenList, List<NewMaintenanceCategory> newCategorys) {
        NewCategoryItem newCategoryItem = newCategorys.get(c).getItems().get(i);
        if (newCategoryItem == null) {
            return newCategorys;
        }
        List<NewMaintenanceItem> usedItems = newCategoryItem.getUsedItems();
        if (usedItems == null || usedItems.size() == 0) {
            return newCategorys;
        }
        for (int k = 0; k < usedItems.size(); k++) {
            for (int l = 0; l < levelUpProductBeenList.size(); l++) {
                LevelUpProductBeen levelUpProductBeen = levelUpProductBeenList.get(l);
                if (levelUpProductBeen == null) {
                    continue;
                }
                if (TextUtils.isEmpty(levelUpProductBeen.getPackageType())) {
                    continue;
                }
                if (levelUpProductBeen.isLevelUpTypeIsPackage() && levelUpProductBeen.getPackageType().equals(newCategoryItem.getPackageType())) {
                    usedItems.get(k).setLevelUpProductBeen(levelUpProductBeen);
                    break;
                }
                if (!levelUpProductBeen.isLevelUpTypeIsPackage() && levelUpProductBeen.getPackageType().equals(newCategoryItem.getPackageType()) && levelUpProductBeen.getBaoYangType().equals(usedItems.get(k).getBaoYangType())) {
                    usedItems.get(k).setLevelUpProductBeen(levelUpProductBeen);
                    break;
                }
                if (((newCategoryItem.isLevelUp() && newCategoryItem.isLeveUpTypeIsPackage()) || usedItems.get(k).isLevelUp()) && usedItems.get(k).isUpgraded()) {
                    usedItems.get(k).setLevelUpProductBeen(new LevelUpProductBeen(newCategoryItem.getPackageType(), usedItems.get(k).getBaoYangType(), newCategoryItem.isLeveUpTypeIsPackage()));
                }
            }
        }
        return newCategorys;
    }

    /**
     * Sums (new price minus old price) times old count over the used items that have a mapping:
     * all of them for a package-level bean, and otherwise only those of the bean's BaoYangType.
     * The result is rounded half-up to two places after each step. For example, old 100.00 times 2
     * mapped to 120.50 gives 41.00.
     */
    public static String calcLevelUpPriceDiff(NewCategoryItem item, LevelUpProductBeen been) {
        String priceDiff = "0.00";
        for (int m = 0; m < item.getUsedItems().size(); m++) {
            if (been.isLevelUpTypeIsPackage()) {
                NewProduct oldProduct = item.getUsedItems().get(m).getProduct();
                // An empty map, or a pid with no mapping or no new product, adds nothing, so with
                // no mappings the result stays "0.00".
                if (been.getPidToProduct() == null || been.getPidToProduct().isEmpty()) {
                    continue;
                }
                LevelUpInfo levelUpInfo = been.getPidToProduct().get(oldProduct.getPid());
                if (levelUpInfo == null) {
                    continue;
                }
                NewProduct newProduct = levelUpInfo.getNewProduct();
                if (newProduct == null) {
                    continue;
                }
                BigDecimal a = new BigDecimal(newProduct.getPrice());
                BigDecimal b = new BigDecimal(oldProduct.getPrice());
                a = a.subtract(b);
                BigDecimal c = new BigDecimal(priceDiff);
                priceDiff = c.add(a.multiply(new BigDecimal(oldProduct.getCount()))).setScale(2,
                        BigDecimal.ROUND_HALF_UP) + "";
            } else {
                // Only used items of the bean's BaoYangType count here, and that type must not be
                // null.
                if (been.getBaoYangType().equals(item.getUsedItems().get(m).getBaoYangType())) {
                    NewProduct oldProduct = item.getUsedItems().get(m).getProduct();
                    if (been.getPidToProduct() == null || been.getPidToProduct().isEmpty()) {
                        continue;
                    }
                    LevelUpInfo levelUpInfo = been.getPidToProduct().get(oldProduct.getPid());
                    if (levelUpInfo == null) {
                        continue;
                    }
                    NewProduct newProduct = levelUpInfo.getNewProduct();
                    // As in the package branch, a null new product is skipped here.
                    if (newProduct == null) {
                        continue;
                    }
                    BigDecimal a = new BigDecimal(newProduct.getPrice());
                    BigDecimal b = new BigDecimal(oldProduct.getPrice());
                    a = a.subtract(b);
                    BigDecimal c = new BigDecimal(priceDiff);
                    priceDiff = c.add(a.multiply(new BigDecimal(oldProduct.getCount()))).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
                }
            }
        }
        return priceDiff;
    }

    /**
     * Tells whether maintenanceItem is the last used item its bean covers. That is the last used
     * item overall for a package-level bean, and otherwise the last one of its BaoYangType. The
     * item must already hold a bean, and indexOf depends on NewMaintenanceItem's equals.
     */
    public static boolean isLastLevelUpItem(NewCategoryItem newCategoryItem, NewMaintenanceItem maintenanceItem) {
        if (maintenanceItem.getLevelUpProductBeen().isLevelUpTypeIsPackage()) {
            if (newCategoryItem.getUsedItems().indexOf(maintenanceItem) == newCategoryItem.getUsedItems().size() - 1) {
                return true;
            } else {
                return false;
            }
        } else {
            int count = 0;
            int index = 0;
            for (int n = 0; n < newCategoryItem.getUsedItems().size(); n++) {
                // equals is called on maintenanceItem's BaoYangType, so it must not be null.
                if (maintenanceItem.getBaoYangType().equals(newCategoryItem.getUsedItems().get(n).getBaoYangType())) {
                    count++;
                    index = n;
                }
            }
            if (count == 1) {
                return true;
            } else if (count > 1) {
                if (newCategoryItem.getUsedItems().indexOf(maintenanceItem) == index) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the product of each mapped used item with its new product: all mapped items for a
     * package-level bean, and only those of the bean's BaoYangType otherwise. Items without a
     * mapping are skipped, and the same list is returned.
     */
    public static List<NewMaintenanceItem> applyLevelUp(LevelUpProductBeen levelUpProductBeen, List<NewMaintenanceItem> maintenanceItems) {
        for (int i = 0; i < maintenanceItems.size(); i++) {
            NewProduct oldProduct = maintenanceItems.get(i).getProduct();
            if (levelUpProductBeen.getPidToProduct() == null || levelUpProductBeen.getPidToProduct().isEmpty()) {
                continue;
            }
            LevelUpInfo levelUpInfo = levelUpProductBeen.getPidToProduct().get(oldProduct.getPid());
            if (levelUpInfo == null) {
                continue;
            }
            NewProduct newProduct = levelUpInfo.getNewProduct();
            if (newProduct == null) {
                continue;
            }
            if (levelUpProductBeen.isLevelUpTypeIsPackage()) {
                if (i > 0) {
                    // For a package-level bean, when the previous used item had the same original
                    // pid, the new product is copied rather than shared, so the two used items
                    // hold separate objects.
                    if (maintenanceItems.get(i - 1).getOldProduct().getPid().equals(oldProduct.getPid())) {
                        maintenanceItems.get(i).setProduct(copyProduct(newProduct));
                        if (!maintenanceItems.get(i).isUpgraded()) {
                            maintenanceItems.get(i).setOldProduct(oldProduct);
                        }
                        maintenanceItems.get(i).setUpgraded(true);
                    } else {
                        // newProduct is the object held in the bean's map, so setting its count
                        // and storing it shares that object between the bean and the used item.
                        newProduct.setCount(oldProduct.getCount());
                        maintenanceItems.get(i).setProduct(newProduct);
                        if (!maintenanceItems.get(i).isUpgraded()) {
                            maintenanceItems.get(i).setOldProduct(oldProduct);
                        }
                        maintenanceItems.get(i).setUpgraded(true);
                    }
                } else {
                    newProduct.setCount(oldProduct.getCount());
                    maintenanceItems.get(i).setProduct(newProduct);
                    if (!maintenanceItems.get(i).isUpgraded()) {
                        maintenanceItems.get(i).setOldProduct(oldProduct);
                    }
                    maintenanceItems.get(i).setUpgraded(true);
                }
            } else {
                if (!levelUpProductBeen.getBaoYangType().equals(maintenanceItems.get(i).getBaoYangType())) {
                    continue;
                } else {
                    newProduct.setCount(oldProduct.getCount());
                    maintenanceItems.get(i).setProduct(newProduct);
                    // OldProduct is written only on the first upgrade, so upgrading twice still
                    // reverts to the product from before the first upgrade.
                    if (!maintenanceItems.get(i).isUpgraded()) {
                        maintenanceItems.get(i).setOldProduct(oldProduct);
                    }
                    maintenanceItems.get(i).setUpgraded(true);
                }
            }
        }
        return maintenanceItems;
    }

    /**
     * Undoes applyLevelUp. Each covered used item gets its OldProduct back as Product, keeps its
     * current count, and is marked not upgraded. Covered means all used items for a package-level
     * bean and only those of its BaoYangType otherwise. Afterwards Product and OldProduct are the
     * same object.
     */
    public static List<NewMaintenanceItem> revertLevelUp(LevelUpProductBeen levelUpProductBeen, List<NewMaintenanceItem> maintenanceItems) {
        for (int i = 0; i < maintenanceItems.size(); i++) {
            NewProduct oldProduct = maintenanceItems.get(i).getOldProduct();
            NewProduct newProduct = maintenanceItems.get(i).getProduct();
            if (levelUpProductBeen.isLevelUpTypeIsPackage()) {
                // OldProduct must be set. Its count is overwritten with the current one, so a
                // count change made while upgraded survives the revert.
                oldProduct.setCount(newProduct.getCount());
                maintenanceItems.get(i).setProduct(oldProduct);
                maintenanceItems.get(i).setOldProduct(oldProduct);
                maintenanceItems.get(i).setUpgraded(false);
            } else {
                if (levelUpProductBeen.getBaoYangType().equals(maintenanceItems.get(i).getBaoYangType())) {
                    oldProduct.setCount(newProduct.getCount());
                    maintenanceItems.get(i).setProduct(oldProduct);
                    maintenanceItems.get(i).setOldProduct(oldProduct);
                    maintenanceItems.get(i).setUpgraded(false);
                }
            }
        }
        return maintenanceItems;
    }

    /**
     * Merges incoming beans into the existing list. An incoming bean that matches an existing bean
     * with a non-empty map, by package type and also by BaoYangType for non-package beans, has its
     * missing pids added to that bean. Unmatched incoming beans are appended, and an empty
     * existing list simply takes all incoming beans.
     */
    public static List<LevelUpProductBeen> mergeLevelUpProducts(List<LevelUpProductBeen> levelUpProductBeenList, List<LevelUpProductBeen> levelUpProductBeenList1) {
        if (levelUpProductBeenList.size() == 0) {
            levelUpProductBeenList.addAll(levelUpProductBeenList1);
        } else {
            // Unmatched beans are collected separately, so the existing list does not grow while
            // it is being scanned.
            List<LevelUpProductBeen> newLevelUpProductBeenList = new ArrayList<>();
            for (int i = 0; i < levelUpProductBeenList1.size(); i++) {
                LevelUpProductBeen levelUpProductBeen1 = levelUpProductBeenList1.get(i);
                if (levelUpProductBeen1.isLevelUpTypeIsPackage()) {
                    boolean isExist = false;
                    for (int j = 0; j < levelUpProductBeenList.size(); j++) {
                        LevelUpProductBeen levelUpProductBeen = levelUpProductBeenList.get(j);
                        Map<String, LevelUpInfo> pidToProduct = levelUpProductBeen.getPidToProduct();
                        // Existing beans with an empty map never match, so an incoming bean of the
                        // same type is appended as a second entry.
                        if (pidToProduct == null || pidToProduct.isEmpty()) {
                            continue;
                        }
                        if (!levelUpProductBeen.getPackageType().equals(levelUpProductBeen1.getPackageType())) {
                            continue;
                        }
                        Map<String, LevelUpInfo> pidToProduct1 = levelUpProductBeen1.getPidToProduct();
                        if (pidToProduct1 == null || pidToProduct1.isEmpty()) {
                            continue;
                        }
                        // Every key of the incoming map is merged, and an existing key is never
                        // overwritten. A match marks the entry as existing.
                        Iterator<String> iterator = pidToProduct1.keySet().iterator();
                        while (iterator.hasNext()) {
                            String oldPid = iterator.next();
                            if (!pidToProduct.containsKey(oldPid)) {
                                pidToProduct.put(oldPid, pidToProduct1.get(oldPid));
                            }
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        newLevelUpProductBeenList.add(levelUpProductBeen1);
                    }
                } else {
                    boolean isExist = false;
                    for (int j = 0; j < levelUpProductBeenList.size(); j++) {
                        LevelUpProductBeen levelUpProductBeen = levelUpProductBeenList.get(j);
                        Map<String, LevelUpInfo> pidToProduct = levelUpProductBeen.getPidToProduct();
                        if (pidToProduct == null || pidToProduct.isEmpty()) {
                            continue;
                        }
                        if (!levelUpProductBeen.getPackageType().equals(levelUpProductBeen1.getPackageType())) {
                            continue;
                        }
                        if (!levelUpProductBeen.getBaoYangType().equals(levelUpProductBeen1.getBaoYangType())) {
                            continue;
                        }
                        Map<String, LevelUpInfo> pidToProduct1 = levelUpProductBeen1.getPidToProduct();
                        if (pidToProduct1 == null || pidToProduct1.isEmpty()) {
                            continue;
                        }
                        Iterator<String> iterator = pidToProduct1.keySet().iterator();
                        while (iterator.hasNext()) {
                            String oldPid = iterator.next();
                            if (!pidToProduct.containsKey(oldPid)) {
                                pidToProduct.put(oldPid, pidToProduct1.get(oldPid));
                            }
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        newLevelUpProductBeenList.add(levelUpProductBeen1);
                    }
                }
            }
            if (newLevelUpProductBeenList.size() > 0) {
                levelUpProductBeenList.addAll(newLevelUpProductBeenList);
            }
        }
        return levelUpProductBeenList;
    }

    /**
     * Joins "pid:count;" for each used item of BaoYangType layer, for example "P1:1;P2:2;",
     * keeping the trailing ';'. The result is "" when nothing matches or an input is empty.
     */
    public static String joinPidAndCount(NewCategoryItem item, String layer) {
        String pid = "";
        if (item == null || item.getUsedItems() == null || item.getUsedItems().size() == 0 || TextUtils.isEmpty(layer)) {
            return pid;
        }
        for (int i = 0; i < item.getUsedItems().size(); i++) {
            if (layer.equals(item.getUsedItems().get(i).getBaoYangType())) {
                // Each matching used item must have a product.
                pid += item.getUsedItems().get(i).getProduct().getPid() + ":" + item.getUsedItems().get(i).getProduct().getCount() + ";";
            }
        }
        return pid;
    }

    /**
     * Replaces the used items of newMaintenanceItem's BaoYangType with one used item per given
     * product, starting at the first position of that type. For example, [A1, A2, A3, B] with
     * products P and Q becomes [P, Q, B], and [A1, B] with P, Q and R becomes [P, Q, R, B]. The
     * item is then collapsed.
     */
    public static NewCategoryItem replaceUsedItemsWithProducts(NewMaintenanceItem newMaintenanceItem, NewCategoryItem newCategoryItem, List<NewProduct> products) {
        if (newCategoryItem == null || newCategoryItem.getUsedItems() == null || newCategoryItem.getUsedItems().size() == 0
                || newMaintenanceItem == null || TextUtils.isEmpty(newMaintenanceItem.getBaoYangType())) {
            return newCategoryItem;
        }
        List<Integer> addProductIndexs = new ArrayList<>();
        for (int j = 0; j < newCategoryItem.getUsedItems().size(); j++) {
            if (newMaintenanceItem.getBaoYangType().equals(newCategoryItem.getUsedItems().get(j).getBaoYangType())) {
                addProductIndexs.add(j);
            }
        }
        List<NewMaintenanceItem> maintenanceItems = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            NewMaintenanceItem newMaintenanceItem1 = createItemWithProduct(products.get(i), newMaintenanceItem);
            if (newMaintenanceItem1 == null) {
                continue;
            }
            maintenanceItems.add(newMaintenanceItem1);
        }
        if (addProductIndexs.size() == 0 || maintenanceItems.size() == 0) {
            return newCategoryItem;
        }
        // index starts at the first used item of that type and advances once for each new product.
        int index = addProductIndexs.get(0);
        for (int i = 0; i < maintenanceItems.size(); i++) {
            if (index < newCategoryItem.getUsedItems().size() && newMaintenanceItem.getBaoYangType().equals(newCategoryItem.getUsedItems().get(index).getBaoYangType())) {
                newCategoryItem.getUsedItems().set(index, maintenanceItems.get(i));
                // On the last new product, when the type had more old items than there are new
                // products, the leftover old items of the type after index are removed through the
                // iterator.
                if (addProductIndexs.size() > maintenanceItems.size() && i == maintenanceItems.size() - 1) {
                    Iterator<NewMaintenanceItem> iterator = newCategoryItem.getUsedItems().iterator();
                    while (iterator.hasNext()) {
                        NewMaintenanceItem maintenanceItem = iterator.next();
                        if (newMaintenanceItem.getBaoYangType().equals(maintenanceItem.getBaoYangType())) {
                            if (newCategoryItem.getUsedItems().indexOf(maintenanceItem) > index) {
                                iterator.remove();
                            }
                        }
                    }
                }
            } else {
                // When the slot at index is not of that type, the new item is inserted there,
                // shifting the later items right.
                newCategoryItem.getUsedItems().add(index, maintenanceItems.get(i));
            }
            index++;
        }
        // The item is collapsed only after a replacement. The early returns above leave its flag
        // as it was.
        newCategoryItem.setIsDefaultExpand(false);
        return newCategoryItem;
    }

    /**
     * Makes a new used item that copies oldMaintenanceItem's fields and uses product as Product,
     * as OldProduct and as the only entry of Products, so all three are one object. A null product
     * gives null, and if copying throws, oldMaintenanceItem itself is returned.
     */
    public static NewMaintenanceItem createItemWithProduct(NewProduct product, NewMaintenanceItem oldMaintenanceItem) {
        if (product == null) {
            return null;
        }
        try {
            NewMaintenanceItem newMaintenanceItem2 = new NewMaintenanceItem();
            newMaintenanceItem2.setBaoYangType(oldMaintenanceItem.getBaoYangType());
            newMaintenanceItem2.setZhName(oldMaintenanceItem.getZhName());
            newMaintenanceItem2.setResultType(oldMaintenanceItem.getResultType());
            newMaintenanceItem2.setProperty(oldMaintenanceItem.getProperty());
            newMaintenanceItem2.setInAdapteReason(oldMaintenanceItem.getInAdapteReason());
            List<NewProduct> tempProducts = new ArrayList<>();
            tempProducts.add(product);
            newMaintenanceItem2.setProducts(tempProducts);
            newMaintenanceItem2.setProduct(product);
            newMaintenanceItem2.setInAdapteReasonModel(oldMaintenanceItem.getInAdapteReasonModel());
            newMaintenanceItem2.setTips(oldMaintenanceItem.getTips());
            newMaintenanceItem2.setOldProduct(product);
            newMaintenanceItem2.setLevelUp(oldMaintenanceItem.isLevelUp());
            newMaintenanceItem2.setDataTip(oldMaintenanceItem.getDataTip());
            return newMaintenanceItem2;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return oldMaintenanceItem;
    }

    /**
     * True at the first item whose result type is "Property". Null or empty input gives false.
     */
    public static boolean hasPropertyItem(List<NewMaintenanceItem> allItems) {
        try {
            if (allItems == null || allItems.isEmpty()) {
                return false;
            }
            for (int i = 0; i < allItems.size(); i++) {
                if (TextUtils.equals("Property", allItems.get(i).getResultType())) {
                    return true;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    /**
     * True only when every item has result type "Property". Empty or null input gives false.
     */
    public static boolean allPropertyItems(List<NewMaintenanceItem> allItems) {
        if (allItems == null || allItems.isEmpty()) {
            return false;
        }
        int property = 0;
        try {
            for (int i = 0; i < allItems.size(); i++) {
                if (TextUtils.equals("Property", allItems.get(i).getResultType())) {
                    property++;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // A null element throws inside the try and leaves the count short of the size, so the
        // result is false.
        return property == allItems.size();
    }

    /**
     * Joins every entry with ';', empty and null entries included, unlike
     * joinNonEmptyWithSemicolon.
     */
    public static String joinWithSemicolon(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    sb.append(list.get(i));
                } else {
                    sb.append(";").append(list.get(i));
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return sb.toString();
    }

    /**
     * Lists the zhNames of default-expanded items, in order. Null or empty input gives null.
     */
    public static List<String> getExpandedItemNames(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        List<String> packages = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).isDefaultExpand()) {
                        packages.add(items.get(j).getZhName());
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return packages;
    }

    /**
     * Removes pid from the map of every bean that covers it, matched by package type when
     * isPackage and by package type and BaoYangType otherwise. Each matching bean changes, not
     * just the first, and no bean is taken out of the list, even when its map becomes empty.
     */
    public static List<LevelUpProductBeen> removeLevelUpPid(boolean isPackage, String packageType, String bytType, String pid,
                                                            List<LevelUpProductBeen> levelUpProductBeenList) {

        if (levelUpProductBeenList == null || levelUpProductBeenList.size() == 0) {
            return levelUpProductBeenList;
        }
        for (int i = 0; i < levelUpProductBeenList.size(); i++) {
            LevelUpProductBeen levelUpProductBeen = levelUpProductBeenList.get(i);
            if (levelUpProductBeen == null) {
                continue;
            }
            if (levelUpProductBeen.getPidToProduct() == null || levelUpProductBeen.getPidToProduct().isEmpty()) {
                continue;
            }
            Map<String, LevelUpInfo> maps = levelUpProductBeen.getPidToProduct();
            if (maps == null) {
                continue;
            }
            // packageType, and bytType for non-package beans, must not be null, because equals is
            // called on them.
            if (isPackage) {
                if (packageType.equals(levelUpProductBeen.getPackageType())) {
                    if (maps.containsKey(pid)) {
                        maps.remove(pid);
                    }
                }
            } else {
                if (packageType.equals(levelUpProductBeen.getPackageType()) && bytType.equals(levelUpProductBeen.getBaoYangType())
                        && maps.containsKey(pid)) {
                    maps.remove(pid);
                }
            }
        }
        return levelUpProductBeenList;
    }


    /**
     * Makes the first used alternate install type current and the old current the only alternate.
     * For example, current A with alternates [B, C] becomes current B with alternates [A],
     * dropping C. Both values are copies. The result is null, with the item left untouched, when
     * there is no current type or no alternate.
     */
    public static NewCategoryItem swapInstallTypes(NewCategoryItem newCategoryItem) {
        if (newCategoryItem == null) {
            return null;
        }
        List<InstallTypesBeen> oldOthers = copyInstallTypes(newCategoryItem.getUsedAlternateInstallTypes());
        InstallTypesBeen currently = copyInstallType(newCategoryItem.getUsedCurrentInstallType());
        if (oldOthers == null || oldOthers.size() == 0 || currently == null) {
            return null;
        }
        // The item returned is the argument itself, changed in place.
        newCategoryItem.setUsedCurrentInstallType(oldOthers.get(0));
        List<InstallTypesBeen> others = new ArrayList<>();
        others.add(currently);
        newCategoryItem.setUsedAlternateInstallTypes(others);
        return newCategoryItem;
    }

    /**
     * Shared precondition of the two checks below: the item, its used items and a non-empty
     * ContainedByTypes list must all be present.
     */
    private static boolean hasContainedByTypes(NewCategoryItem newCategoryItem, InstallTypesBeen
            currently) {
        if (newCategoryItem == null) {
            return false;
        }
        if (newCategoryItem.getUsedItems() == null || newCategoryItem.getUsedItems().size() == 0
                || currently == null) {
            return false;
        }
        if (currently.getContainedByTypes() == null || currently.getContainedByTypes().size() ==
                0) {
            return false;
        }
        return true;
    }

    /**
     * True when some type in ContainedByTypes is not the BaoYangType of any used item. The result
     * is false when the precondition fails.
     */
    public static boolean isMissingContainedByType(NewCategoryItem newCategoryItem,
                                                   InstallTypesBeen currently) {
        if (!hasContainedByTypes(newCategoryItem, currently)) {
            return false;
        }
        boolean isMissing = false;
        List<String> layers = new ArrayList<>();
        for (int i = 0; i < newCategoryItem.getUsedItems().size(); i++) {
            layers.add(newCategoryItem.getUsedItems().get(i).getBaoYangType());
        }
        for (String type : currently.getContainedByTypes()) {
            if (!layers.contains(type)) {
                isMissing = true;
                break;
            }
        }
        return isMissing;
    }

    /**
     * True when every ContainedByTypes entry appears among the used items' BaoYangTypes. It is
     * also false when the precondition fails, so this and isMissingContainedByType can both be
     * false.
     */
    public static boolean containsAllContainedByTypes(NewCategoryItem newCategoryItem,
                                                      InstallTypesBeen currently) {
        if (!hasContainedByTypes(newCategoryItem, currently)) {
            return false;
        }
        boolean isContains = true;
        List<String> layers = new ArrayList<>();
        for (int i = 0; i < newCategoryItem.getUsedItems().size(); i++) {
            layers.add(newCategoryItem.getUsedItems().get(i).getBaoYangType());
        }
        for (String type : currently.getContainedByTypes()) {
            if (!layers.contains(type)) {
                isContains = false;
                break;
            }
        }
        return isContains;
    }

    /**
     * True for a package-level level-up item, or when any used item is marked level-up. A null
     * item or no used items gives false.
     */
    public static boolean isLevelUpItem(NewCategoryItem item) {
        if (item == null) {
            return false;
        }
        if (item.isLevelUp() && item.isLeveUpTypeIsPackage()) {
            return true;
        }
        List<NewMaintenanceItem> maintenanceItems = item.getUsedItems();
        if (maintenanceItems == null || maintenanceItems.size() == 0) {
            return false;
        }
        boolean result = false;
        for (NewMaintenanceItem maintenanceItem : maintenanceItems) {
            if (maintenanceItem == null) {
                continue;
            }
            if (maintenanceItem.isLevelUp()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Passes straight through to attachLevelUpProducts.
     */
    public static List<NewMaintenanceCategory> applyLevelUpToCategories(List<LevelUpProductBeen>
                                                                                levelUpProductBeenList,
                                                                        List<NewMaintenanceCategory> categories) {
        return attachLevelUpProducts(levelUpProductBeenList, categories);
    }

    /**
     * Lists the pids of all used items' products in order, duplicates kept. The result is null
     * when there are no used items, and each used item must have a product.
     */
    private static ArrayList<String> getUsedPids(NewCategoryItem item) {
        if (item == null || item.getUsedItems() == null || item.getUsedItems().size() == 0) {
            return null;
        }
        ArrayList<String> pids = new ArrayList<>();
        for (int i = 0; i < item.getUsedItems().size(); i++) {
            pids.add(item.getUsedItems().get(i).getProduct().getPid());
        }
        return pids;
    }
}
