/*
 * Static helpers that shape and price a maintenance plan held as a list of NewMaintenanceCategory.
 * Each category holds NewCategoryItem packages, whose NewMaintenanceItem entries carry NewProduct
 * objects. flattenCategoryItems or mergeCategoryItem first build each package's getUsedItems list
 * (one product per entry) beside getItems, and most other methods then read getUsedItems.
 * applyMaintenancePlan, expandRelatedPackages and related methods set the isDefaultExpand flags
 * that decide which packages are selected, and addMaintenancePlanCategory then moves the selected
 * ones into a new first category. Level-up helpers mark, apply, revert and describe product
 * upgrades through LevelUpProductBeen maps keyed by pid, while the price, order and car-info
 * builders turn the selection into strings, JSON and request parameters. The methods change the
 * passed lists and objects in place and share no state except the global HomeState.roomLivesList,
 * which is read for live-room flags.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.PropertyBean;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.MaintenancePlanEnum;
import cn.DorteMex.Activity.NewMaintenance.been.ConditionValue;
import cn.DorteMex.Activity.NewMaintenance.been.InstallTypesBeen;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpInfo;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRightProduct;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVirtualPackageBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.been.TextsBean;
import cn.DorteMex.Activity.NewMaintenance.been.UpgradeRecordBean;
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.RoomLives;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.CarTextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.http.AjaxParams;

/**
 * Holds no fields. The public methods work on caller-owned lists and either return them or return
 * a value derived from them. Many wrap their work in a try block that prints the stack trace and
 * returns a default or partial result.
 */
public class MaintenancePlanUtils {
    /**
     * Counts the packages whose isDefaultExpand flag is set. A null list or a null entry throws
     * inside the try, so the count reached so far is returned, which is 0 for a null list.
     */
    public static int countDefaultExpandedItems(List<NewCategoryItem> newCategoryItems) {
        int count = 0;
        try {
            for (int i = 0; i < newCategoryItems.size(); i++) {
                if (newCategoryItems.get(i).isDefaultExpand()) {
                    count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns true only when the list is non-empty and every entry's result type is "Property". An
     * exception mid-scan leaves count below the list size, so the answer becomes false.
     */
    public static boolean allItemsArePropertyType(List<NewMaintenanceItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        int count = 0;
        try {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals("Property", items.get(i).getResultType())) {
                    count++;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count == items.size();
    }

    /**
     * Combines a freshly loaded package (srcItem) with the one currently shown (destItem). The old
     * selection in destItem is preserved as used entries, and destItem then takes src's items,
     * flags, install types and price. destItem is changed and returned. When destItem is null,
     * srcItem is returned unchanged and nothing is merged.
     */
    public static NewCategoryItem mergeCategoryItem(NewCategoryItem srcItem, NewCategoryItem destItem, MaintenancePageExternalBeen externalBeen) {
        if (destItem == null) {
            return srcItem;
        }
        // Flattens destItem's current items into used entries. Each product of a "Product" entry
        // becomes its own entry that shares the original products list, and every other entry is
        // kept as it is. Example: one entry with products [A, B] plus one Property entry give
        // three used entries: A, B and the Property entry.
        List<NewMaintenanceItem> items = destItem.getItems();
        if (items != null) {
            List<NewMaintenanceItem> usedItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if ("Product".equals(items.get(i).getResultType())) {
                    List<NewProduct> products = items.get(i).getProducts();
                    if (products != null) {
                        // Key in the form packageType-baoYangType, matched against externalBeen's
                        // level-up type list. For example, package "p" with type "t" gives "p-t".
                        String packageTypeCheck = destItem.getPackageType() + "-" + items.get(i).getBaoYangType();
                        for (int j = 0; j < products.size(); j++) {
                            NewMaintenanceItem newMaintenanceItem = new NewMaintenanceItem();
                            newMaintenanceItem.setBaoYangType(items.get(i).getBaoYangType());
                            newMaintenanceItem.setZhName(items.get(i).getZhName());
                            newMaintenanceItem.setDataTip(items.get(i).getDataTip());
                            newMaintenanceItem.setResultType(items.get(i).getResultType());
                            newMaintenanceItem.setProperty(items.get(i).getProperty());
                            newMaintenanceItem.setInAdapteReason(items.get(i).getInAdapteReason());
                            newMaintenanceItem.setTips(items.get(i).getTips());
                            newMaintenanceItem.setInAdapteReasonModel(items.get(i).getInAdapteReasonModel());
                            newMaintenanceItem.setProduct(products.get(j));
                            // oldProduct is a separate NewProduct built by copyProduct, so later
                            // field changes on the entry's product do not alter the recorded
                            // original.
                            newMaintenanceItem.setOldProduct(copyProduct(products.get(j)));
                            newMaintenanceItem.setProducts(products);
                            newMaintenanceItem.setTemplateId(items.get(i).getTemplateId());
                            newMaintenanceItem.setAlgorithmId(items.get(i).getAlgorithmId());
                            newMaintenanceItem.setCouponBeans(items.get(i).getCouponBeans());
                            if (externalBeen != null && externalBeen.getLevelUpBaoYangTypes() != null && Arrays.asList(externalBeen.getLevelUpBaoYangTypes()).contains(packageTypeCheck)) {
                                newMaintenanceItem.setLevelUp(true);
                            }
                            usedItems.add(newMaintenanceItem);
                        }
                    }
                } else {
                    usedItems.add(items.get(i));
                }
            }
            destItem.setUsedItems(usedItems);
        }
        // From here on, destItem takes src's values. Its previous current and alternate install
        // types are saved into the used fields before src's values overwrite them, so the order
        // within each used/current pair of calls matters.
        destItem.setItems(srcItem.getItems());
        destItem.setLevelUp(srcItem.isLevelUp());
        destItem.setLeveUpTypeIsPackage(srcItem.isLeveUpTypeIsPackage());
        destItem.setUsedCurrentInstallType(copyInstallType(destItem.getCurrentInstallType()));
        destItem.setCurrentInstallType(copyInstallType(srcItem.getCurrentInstallType()));
        destItem.setUsedAlternateInstallTypes(copyInstallTypes(destItem.getAlternateInstallTypes()));
        destItem.setAlternateInstallTypes(copyInstallTypes(srcItem.getAlternateInstallTypes()));
        // The merged package starts collapsed; the expand flag has to be set again afterwards if
        // needed.
        destItem.setIsDefaultExpand(false);
        destItem.setCategoryPrice(srcItem.getCategoryPrice());
        return destItem;
    }

    /**
     * Reports whether any default-expanded package has a "Property" entry among its used items.
     * The break leaves only the innermost loop, but nothing resets hasProperty once it is true, so
     * the answer stays correct. A null entry ends the scan early through the catch.
     */
    public static boolean hasPropertyInDefaultExpanded(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return false;
        }
        boolean hasProperty = false;
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> newCategoryItems = categories.get(i).getItems();
                if (newCategoryItems == null || newCategoryItems.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < newCategoryItems.size(); j++) {
                    if (newCategoryItems.get(j).isDefaultExpand()) {
                        List<NewMaintenanceItem> items = newCategoryItems.get(j).getUsedItems();

                        if (items == null || items.isEmpty()) {
                            continue;
                        }
                        for (int k = 0; k < items.size(); k++) {
                            if (TextUtils.equals("Property", items.get(k).getResultType())) {
                                hasProperty = true;
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasProperty;
    }

    /**
     * Rebuilds the package's used entries from its current items, copies its install types into
     * the used fields, and folds it. The same object is returned, or null for a null input.
     */
    public static NewCategoryItem collapseToUsedItems(NewCategoryItem categoryItem) {
        if (categoryItem == null) {
            return categoryItem;
        }
        List<NewMaintenanceItem> items = categoryItem.getItems();
        if (items != null) {
            List<NewMaintenanceItem> maintenanceItems = new ArrayList<>();
            // Each entry gets three separate product copies (for the products list, product and
            // oldProduct), so the used entries share no NewProduct objects with the items.
            // copyProduct returns an empty product when an item has none.
            for (int i = 0; i < items.size(); i++) {
                NewMaintenanceItem item = items.get(i);

                NewMaintenanceItem newMaintenanceItem = new NewMaintenanceItem();
                newMaintenanceItem.setBaoYangType(item.getBaoYangType());
                newMaintenanceItem.setZhName(item.getZhName());
                newMaintenanceItem.setResultType(item.getResultType());
                newMaintenanceItem.setProperty(item.getProperty());
                newMaintenanceItem.setInAdapteReason(item.getInAdapteReason());

                List<NewProduct> products = new ArrayList<>();
                products.add(copyProduct(item.getProduct()));
                newMaintenanceItem.setProducts(products);
                newMaintenanceItem.setProduct(copyProduct(item.getProduct()));
                newMaintenanceItem.setOldProduct(copyProduct(item.getProduct()));
                newMaintenanceItem.setInAdapteReasonModel(item.getInAdapteReasonModel());
                newMaintenanceItem.setTips(item.getTips());
                newMaintenanceItem.setLevelUp(item.isLevelUp());
                newMaintenanceItem.setDataTip(item.getDataTip());
                newMaintenanceItem.setCouponBeans(item.getCouponBeans());
                newMaintenanceItem.setTemplateId(item.getTemplateId());
                newMaintenanceItem.setAlgorithmId(item.getAlgorithmId());

                maintenanceItems.add(newMaintenanceItem);
            }
            categoryItem.setUsedItems(maintenanceItems);
        }
        categoryItem.setLevelUp(categoryItem.isLevelUp());
        categoryItem.setLeveUpTypeIsPackage(categoryItem.isLeveUpTypeIsPackage());
        // Current and alternate install types are replaced by copies, and the used fields get
        // further copies of those, so editing the used install types later does not change the
        // current ones.
        categoryItem.setCurrentInstallType(copyInstallType(categoryItem.getCurrentInstallType()));
        categoryItem.setUsedCurrentInstallType(copyInstallType(categoryItem.getCurrentInstallType()));
        categoryItem.setAlternateInstallTypes(copyInstallTypes(categoryItem.getAlternateInstallTypes()));
        categoryItem.setUsedAlternateInstallTypes(copyInstallTypes(categoryItem.getAlternateInstallTypes()));
        categoryItem.setIsDefaultExpand(false);
        // The package ends folded and not default-expanded.
        categoryItem.setFold(true);
        return categoryItem;
    }

    /**
     * Decides whether usedItem is the entry that stands for its group, based on the order of
     * item.getUsedItems(). In whole-package level-up mode, only the last used entry qualifies.
     * Otherwise the group is every entry sharing usedItem's BaoYangType, and its last member
     * qualifies; with types [a, b, b], index 2 stands for b and index 0 for a. A
     * LevelUpProductBeen must already be attached to usedItem, as attachLevelUpBeens does.
     */
    public static boolean isRepresentativeItem(NewCategoryItem item, NewMaintenanceItem usedItem) {
        if (usedItem.getLevelUpProductBeen().isLevelUpTypeIsPackage()) {
            if (item.getUsedItems().indexOf(usedItem) == item.getUsedItems().size() - 1) {
                return true;
            }
        } else {
            int count = 0;
            int index = 0;
            for (int i = 0; i < item.getUsedItems().size(); i++) {
                if (usedItem.getBaoYangType().equals(item.getUsedItems().get(i).getBaoYangType())) {
                    count++;
                    index = i;
                }
            }
            // When exactly one entry has the type, true is returned without checking that this
            // entry is usedItem itself.
            if (count == 1) {
                return true;
            } else if (count > 1) {
                // indexOf relies on equals and gives the position of the first equal entry.
                if (item.getUsedItems().indexOf(usedItem) == index) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when at least one category has a non-empty items list.
     */
    public static boolean hasNonEmptyItems(List<NewMaintenanceCategory> categorys) {
        if (categorys == null || categorys.isEmpty()) {
            return false;
        }

        try {
            for (int i = 0; i < categorys.size(); i++) {
                if (categorys.get(i).getItems() != null && !categorys.get(i).getItems().isEmpty()) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sums the extra cost of switching each covered used entry's product to the one mapped from
     * its pid. Whole-package mode covers every entry; otherwise only entries of the bean's
     * BaoYangType are covered. Each price is the plus-member price when the user is a plus member
     * and that price is set, otherwise the normal price. Either is replaced by the activity price
     * when MaintenanceActivityInfoHelper.isSeckillWithinLimit allows it. The total is kept as a
     * two-decimal string starting at "0.00".
     */
    public static String calcLevelUpPriceDiff(NewCategoryItem newCategoryItem, LevelUpProductBeen levelUpProductBeen) {
        String levelUpPrice = "0.00";
        for (int i = 0; i < newCategoryItem.getUsedItems().size(); i++) {
            if (levelUpProductBeen.isLevelUpTypeIsPackage()) {//套餐是否升级
                // Entries whose pid has no mapping, or whose mapping has no new product, are
                // skipped and add nothing.
                NewProduct oldProduct = newCategoryItem.getUsedItems().get(i).getProduct();
                if (levelUpProductBeen.getPidToProduct() == null || levelUpProductBeen.getPidToProduct().isEmpty()) {
                    continue;
                }
                LevelUpInfo levelUpInfo = levelUpProductBeen.getPidToProduct().get(oldProduct.getPid());
                if (levelUpInfo == null) {
                    continue;
                }
                NewProduct upgradedProduct = levelUpInfo.getNewProduct();
                if (upgradedProduct == null) {
                    continue;
                }
                // 处理升级产品价格
                String upgradedPrice = UserUtil.getInstance().isPlusMember() && !TextUtils.isEmpty(upgradedProduct.getMemberPlusPrice()) ? upgradedProduct.getMemberPlusPrice() : upgradedProduct.getPrice();
                if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(newCategoryItem, upgradedProduct)) {
                    upgradedPrice = upgradedProduct.getActivityInfo().getActivityPrice();
                }
                // 处理未升级产品价格
                String originalPrice = UserUtil.getInstance().isPlusMember() && !TextUtils.isEmpty(oldProduct.getMemberPlusPrice()) ? oldProduct.getMemberPlusPrice() : oldProduct.getPrice();
                if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(newCategoryItem, oldProduct)) {
                    originalPrice = oldProduct.getActivityInfo().getActivityPrice();
                }
                // Example: upgraded 80, original 60, count "4" gives (80 − 60) × 4 = 80, so "0.00"
                // becomes "80.00".
                BigDecimal priceDifference = new BigDecimal(upgradedPrice).subtract(new BigDecimal(originalPrice));
                // The running total is rounded to two decimals with HALF_UP after every entry and
                // stored back as a string.
                levelUpPrice = "" + new BigDecimal(levelUpPrice).add(priceDifference.multiply(new BigDecimal(oldProduct.getCount()))).setScale(2, BigDecimal.ROUND_HALF_UP);
            } else if (levelUpProductBeen.getBaoYangType().equals(newCategoryItem.getUsedItems().get(i).getBaoYangType())) {
                NewProduct oldProduct = newCategoryItem.getUsedItems().get(i).getProduct();
                if (levelUpProductBeen.getPidToProduct() == null || levelUpProductBeen.getPidToProduct().isEmpty()) {
                    continue;
                }
                LevelUpInfo levelUpInfo = levelUpProductBeen.getPidToProduct().get(oldProduct.getPid());
                if (levelUpInfo == null) {
                    continue;
                }
                NewProduct upgradedProduct = levelUpInfo.getNewProduct();
                if (upgradedProduct == null) {
                    continue;
                }
                // 处理升级产品价格
                String upgradedPrice = UserUtil.getInstance().isPlusMember() && !TextUtils.isEmpty(upgradedProduct.getMemberPlusPrice()) ? upgradedProduct.getMemberPlusPrice() : upgradedProduct.getPrice();
                if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(newCategoryItem, upgradedProduct)) {
                    upgradedPrice = upgradedProduct.getActivityInfo().getActivityPrice();
                }
                // 处理未升级产品价格
                String originalPrice = UserUtil.getInstance().isPlusMember() && !TextUtils.isEmpty(oldProduct.getMemberPlusPrice()) ? oldProduct.getMemberPlusPrice() : oldProduct.getPrice();
                if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(newCategoryItem, oldProduct)) {
                    originalPrice = oldProduct.getActivityInfo().getActivityPrice();
                }
                // For the "scpan" package, the upgraded count is scaled by the unit ratio and
                // rounded up, so two totals are compared instead of a per-unit difference.
                // Example: original 60 × 4 = 240; ratio 0.5 gives ceil(2.0) = 2 units at 100 =
                // 200, so the total moves by −40.00.
                if (TextUtils.equals(newCategoryItem.getPackageType(), "scpan")) {
                    BigDecimal scepan = new BigDecimal(originalPrice).multiply(new BigDecimal(oldProduct.getCount()));
                    BigDecimal uPrice = new BigDecimal(upgradedPrice).multiply(new BigDecimal(ceilProductCount(oldProduct.getCount(), levelUpInfo.getUnitRatio())));
                    levelUpPrice = "" + new BigDecimal(levelUpPrice).add(uPrice).subtract(scepan).setScale(2, BigDecimal.ROUND_HALF_UP);
                } else {
                    BigDecimal priceDifference = new BigDecimal(upgradedPrice).subtract(new BigDecimal(originalPrice));
                    levelUpPrice = "" + new BigDecimal(levelUpPrice).add(priceDifference.multiply(new BigDecimal(oldProduct.getCount()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                }
            }
        }
        return levelUpPrice;
    }

    /**
     * Returns how many more units the upgrade needs than the original count. It returns 0 when the
     * original is not positive, the text is empty or not a number, or the upgraded count is not
     * larger. Example: 4 and "6" give 2; 4 and "3" give 0.
     */
    public static int calcRemainingCount(int originalCount, String upgradedCountStr) {
        if (originalCount <= 0) {
            return 0;
        }
        if (TextUtils.isEmpty(upgradedCountStr)) {
            return 0;
        }
        int upgradedCount = 0;
        try {
            upgradedCount = Integer.parseInt(upgradedCountStr);
            if (upgradedCount > originalCount) {
                return upgradedCount - originalCount;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the first package, in category then item order, that is flagged as a pricing
     * activity, discount activity or activity item. Returns null when there is none.
     */
    public static NewCategoryItem findActivityItem(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> newCategoryItems = categories.get(i).getItems();
                if (newCategoryItems == null || newCategoryItems.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < newCategoryItems.size(); j++) {
                    NewCategoryItem item = newCategoryItems.get(j);
                    if (item != null && (item.isPricingActivityItem() || item.isDiscountActivityItem() || item.isActivity())) {
                        return item;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins non-empty entries with ";". The separator depends on the index, not on whether
     * anything has been appended yet, so a skipped first entry leaves a leading separator: ["",
     * "a", "b"] gives ";a;b".
     */
    public static String joinWithSemicolon(List<String> types) {
        if (types == null || types.isEmpty()) {
            return "";
        }
        StringBuilder typeString = new StringBuilder();
        try {
            for (int i = 0; i < types.size(); i++) {
                String type = types.get(i);
                if (TextUtils.isEmpty(type)) {
                    continue;
                }
                if (i == 0) {
                    typeString.append(type);
                } else {
                    typeString.append(";").append(type);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeString.toString();
    }

    /**
     * Collects non-empty category names in order. The list is created inside the try before the
     * loop, so a null argument returns an empty list rather than null.
     */
    public static List<String> getCategoryNames(List<NewMaintenanceCategory> categories) {
        List<String> titles = null;
        try {
            titles = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                if (!TextUtils.isEmpty(categories.get(i).getCategoryName())) {
                    titles.add(categories.get(i).getCategoryName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return titles;
    }

    /**
     * Replaces every ";" with ",". A null input throws inside the try and comes back as null.
     */
    public static String replaceSemicolonsWithCommas(String propertyJson) {
        try {
            propertyJson = propertyJson.replaceAll(";", ",");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return propertyJson;
    }

    /**
     * Serialises the car as a JSON string with capitalised keys. Values are strings, apart from
     * the Properties array. Returns "" for a null car or for any failure while building. Year,
     * on-road time and distance fall back to "" when they cannot be derived.
     */
    public static String buildCarInfoJsonString(PriviRaDetailModel carInfo, int fallbackDistance) {
        if (carInfo == null) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CarId", carInfo.getPKID());
            jsonObject.put("VehicleId", carInfo.getVehicleID());
            jsonObject.put("PaiLiang", carInfo.getPaiLiang());
            // Nian is sent only when it parses as an integer above 0, so "0", "abc" or "" are sent
            // as "".
            if (isPositiveInteger(carInfo.getNian())) {
                jsonObject.put("Nian", carInfo.getNian());
            } else {
                jsonObject.put("Nian", "");
            }
            // OnRoadTime uses the stored month when it is a strict yyyy-MM value. Otherwise it
            // falls back to June of the Nian year, e.g. Nian "2015" gives "2015-6", and to "" when
            // Nian is not a positive integer.
            if (!TextUtils.isEmpty(carInfo.getOnRoadMonth())) {
                if (isValidYearMonth(carInfo.getOnRoadMonth())) {
                    jsonObject.put("OnRoadTime", carInfo.getOnRoadMonth());
                } else {
                    if (isPositiveInteger(carInfo.getNian())) {
                        jsonObject.put("OnRoadTime", carInfo.getNian() + "-6");
                    } else {
                        jsonObject.put("OnRoadTime", "");
                    }
                }
            } else {
                if (isPositiveInteger(carInfo.getNian())) {
                    jsonObject.put("OnRoadTime", carInfo.getNian() + "-6");
                } else {
                    jsonObject.put("OnRoadTime", "");
                }
            }
            // A fallbackDistance of −1 means the car's own trip distance is used. Any other value
            // is used only when it is above 100. Example: 5000 gives "5000" and 80 gives "".
            if (fallbackDistance == -1) {
                if (isPositiveInteger(carInfo.getTripDistance())) {
                    jsonObject.put("Distance", carInfo.getTripDistance());
                } else {
                    jsonObject.put("Distance", "");
                }
            } else if (fallbackDistance > 100) {
                jsonObject.put("Distance", "" + fallbackDistance);
            } else {
                jsonObject.put("Distance", "");
            }
            jsonObject.put("Tid", carInfo.getTID());
            List<PropertyList> propertyList = null;
            // The car's property list is stored as JSON and parsed with Gson; each key/value pair
            // is copied into a NewProperty for the Properties array.
            propertyList = new Gson().fromJson(carInfo.getPropertyList(), new TypeToken<List<PropertyList>>() {
            }.getType());
            List<NewProperty> newProperties = new ArrayList<>();
            if (propertyList != null && !propertyList.isEmpty()) {
                for (int i = 0; i < propertyList.size(); i++) {
                    NewProperty newProperty = new NewProperty();
                    newProperty.setProperty(propertyList.get(i).getPropertyKey());
                    newProperty.setPropertyValue(propertyList.get(i).getPropertyValue());
                    newProperties.add(newProperty);
                }
            }
            // The special value takes priority. The regular one is used only when the special one
            // is empty, and the key is left out when both are empty.
            String peltaVik = carInfo.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(peltaVik)) {
                jsonObject.put("peltaVik", peltaVik);
            } else {
                peltaVik = carInfo.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(peltaVik)) {
                    jsonObject.put("peltaVik", peltaVik);
                }
            }
            jsonObject.put("Properties", newProperties);
            return JSON.toJSONString(jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Removes a pid's upgrade mapping from the matching beans in place and returns the same list.
     * In package mode, every bean of the package type loses the pid. Otherwise only beans matching
     * both package type and BaoYangType are touched, and a bean marked as packaging cache loses
     * all of its mappings at once. packageType must be non-null, and baoYangType too when
     * isPackage is false, because equals is called on them.
     */
    public static List<LevelUpProductBeen> removeLevelUpPids(boolean isPackage, String packageType, String baoYangType, String pid, List<LevelUpProductBeen> beens) {
        if (beens == null || beens.size() == 0) {
            return beens;
        }
        for (int i = 0; i < beens.size(); i++) {
            LevelUpProductBeen levelUpProductBeen = beens.get(i);
            if (levelUpProductBeen == null || levelUpProductBeen.getPidToProduct() == null || levelUpProductBeen.getPidToProduct().isEmpty()) {
                continue;
            }
            Map<String, LevelUpInfo> upgrades = levelUpProductBeen.getPidToProduct();
            if (upgrades != null) {
                if (isPackage) {
                    if (packageType.equals(levelUpProductBeen.getPackageType())) {
                        upgrades.remove(pid);
                    }
                } else {
                    if (packageType.equals(levelUpProductBeen.getPackageType()) && baoYangType.equals(levelUpProductBeen.getBaoYangType())) {
                        if (levelUpProductBeen.isPackagingCache()) {
                            upgrades.clear();
                        } else {
                            upgrades.remove(pid);
                        }
                    }
                }
            }
        }
        return beens;
    }

    /**
     * Builds the goods list under the single key "Goods", with one GoodsInfo for each "Product"
     * used entry that has a product. The list is put into the map only after the loops finish, so
     * any exception leaves the map empty.
     */
    public static HashMap<String, List<GoodsInfo>> buildGoodsMap(List<NewCategoryItem> categoryItems, String activityId, List<NewMaintenanceCategory> categories) {
        HashMap<String, List<GoodsInfo>> goodsMap = new HashMap<>();
        try {
            List<GoodsInfo> goodsInfoList = new ArrayList<>();
            for (int i = 0; i < categoryItems.size(); i++) {
                List<NewMaintenanceItem> usedItems = categoryItems.get(i).getUsedItems();
                String packageType = categoryItems.get(i).getPackageType();
                if (usedItems == null || usedItems.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < usedItems.size(); j++) {
                    if (TextUtils.equals("Product", usedItems.get(j).getResultType()) && usedItems.get(j).getProduct() != null) {
                        GoodsInfo info = new GoodsInfo();
                        String type = usedItems.get(j).getBaoYangType();
                        info.setOrderTitle(usedItems.get(j).getProduct().getDisplayName());
                        info.setOrderNum(usedItems.get(j).getProduct().getCount());
                        info.setOrderPrice(usedItems.get(j).getProduct().getPrice());
                        // The pid can hold a product id and a variant id separated by "|".
                        // Example: "P1|V2" sets both; "P1|null" or "P1|" set only P1; an empty
                        // first part sets neither.
                        String pids[] = usedItems.get(j).getProduct().getPid().split("\\|");
                        if (pids.length > 0) {
                            if (!TextUtils.isEmpty(pids[0])) {
                                info.setProductID(pids[0]);
                                if (pids.length > 1 && !TextUtils.isEmpty(pids[1]) && !"null".equals(pids[1])) {
                                    info.setVariantID(pids[1]);
                                }
                            }
                        }
                        info.setType(type);
                        info.setPackageType(packageType);
                        info.setCP_UnitP(usedItems.get(j).getProduct().getUnit());
                        info.setProduteImg(usedItems.get(j).getProduct().getImage());
                        //保养活动标识
                        if (categoryItems.get(i).isPricingActivityItem() || categoryItems.get(i).isDiscountActivityItem()) {
                            info.setActivityId(activityId);
                        } else {
                            info.setActivityId("");
                        }
                        // OriginPid is the pid that findRecommendedPid finds for the entry with
                        // the same package type, BaoYangType and unit, or "" when there is none.
                        info.setOriginPid(findRecommendedPid(packageType, type, usedItems.get(j).getProduct(), categories));
                        goodsInfoList.add(info);
                    }
                }
            }
            goodsMap.put("Goods", goodsInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goodsMap;
    }

    /**
     * Merges each group of entries sharing a BaoYangType into one new OrderType whose products are
     * the group's products concatenated in list order. Merged entries are removed through the
     * iterator and the new one is appended at the end. The method then calls itself on the same
     * list to handle any other duplicated type. Example: [a(P1), b(P2), a(P3)] becomes [b(P2),
     * a(P1, P3)]. The list is changed in place and also returned.
     */
    public static List<OrderType> mergeOrderTypes(List<OrderType> orderTypeList) {
        try {
            for (int i = 0; i < orderTypeList.size(); i++) {
                String orderType = orderTypeList.get(i).getBaoYangType();
                int count = 0;
                for (int j = 0; j < orderTypeList.size(); j++) {
                    if (TextUtils.equals(orderType, orderTypeList.get(j).getBaoYangType())) {
                        count++;
                    }
                }
                // count includes the entry itself, so a count of 1 means there is no duplicate.
                if (count > 1) {
                    Iterator<OrderType> orderTypeS = orderTypeList.iterator();
                    OrderType newOrderType = new OrderType();
                    newOrderType.setBaoYangType(orderType);
                    while (orderTypeS.hasNext()) {
                        OrderType templateOrderType = orderTypeS.next();
                        if (TextUtils.equals(orderType, templateOrderType.getBaoYangType())) {
                            List<OrderProductNew> products = newOrderType.getProducts();
                            if (products == null) {
                                products = new ArrayList<>();
                            }
                            products.addAll(templateOrderType.getProducts());
                            newOrderType.setProducts(products);
                            orderTypeS.remove();
                        }
                    }
                    orderTypeList.add(newOrderType);
                    mergeOrderTypes(orderTypeList);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderTypeList;
    }

    /**
     * Builds one OrderType per group of adjacent same-type product entries in each package's used
     * items, using groupProductItems for the grouping. Groups that are not "Product" leave an
     * empty product list and are dropped. A type repeated in non-adjacent positions produces
     * separate entries, which mergeOrderTypes can join later.
     */
    public static List<OrderType> buildOrderTypes(List<NewCategoryItem> categoryItems, List<NewMaintenanceCategory> categories, String activityId) {
        List<OrderType> orderTypes = new ArrayList<>();
        try {
            for (int i = 0; i < categoryItems.size(); i++) {
                List<NewMaintenanceItem> items = categoryItems.get(i).getUsedItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                List<NewMaintenanceItem> mitems = groupProductItems(items);
                int size = mitems.size();
                for (int j = 0; j < size; j++) {
                    NewMaintenanceItem mi = mitems.get(j);
                    OrderType orderType = new OrderType();
                    orderType.setBaoYangType(mi.getBaoYangType());
                    orderType.setBaoYangName(mi.getZhName());
                    List<OrderProductNew> products = new ArrayList<>();
                    if (TextUtils.equals("Product", mi.getResultType())) {
                        for (int k = 0; k < mi.getProducts().size(); k++) {
                            NewProduct product = mi.getProducts().get(k);
                            OrderProductNew productNew = new OrderProductNew();
                            productNew.setCount(product.getCount());
                            productNew.setItem(product.getPid());
                            productNew.setPrice(product.getPrice());
                            // The recommended pid links the ordered product to the plan entry with
                            // the same package type, BaoYangType and unit.
                            productNew.setBaoYangRecommendPid(findRecommendedPid(categoryItems.get(i).getPackageType(), mi.getBaoYangType(), product, categories));
                            if (categoryItems.get(i).isPricingActivityItem() || categoryItems.get(i).isDiscountActivityItem()) {
                                productNew.setActivityId(activityId);
                            }
                            // A product with its own activity id and type overrides the package
                            // activity id set just above. When it also has an activity price, that
                            // price replaces the product price.
                            if (product.getActivityInfo() != null &&
                                    !TextUtils.isEmpty(product.getActivityInfo().getActivityId()) &&
                                    !TextUtils.isEmpty(product.getActivityInfo().getActivityType())) {
                                productNew.setActivityId(product.getActivityInfo().getActivityId());
                                productNew.setActivityType(product.getActivityInfo().getActivityType());
                                if (!TextUtils.isEmpty(product.getActivityInfo().getActivityPrice())) {
                                    productNew.setPrice(product.getActivityInfo().getActivityPrice());
                                }
                            }
                            products.add(productNew);
                        }
                    }
                    if (products.size() > 0) {
                        orderType.setProducts(products);
                        orderTypes.add(orderType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderTypes;
    }

    /**
     * Replaces the used entries of maintenanceItem's BaoYangType with one new entry per product,
     * starting at the position of the first old entry. Nothing changes when there is no old entry
     * of that type or no product yields an entry. The same package object is returned.
     */
    public static NewCategoryItem replaceUsedProducts(NewMaintenanceItem maintenanceItem, NewCategoryItem newCategoryItem, List<NewProduct> products) {
        if (newCategoryItem == null || newCategoryItem.getUsedItems() == null || newCategoryItem.getUsedItems().size() == 0 || maintenanceItem == null ||
                TextUtils.isEmpty(maintenanceItem.getBaoYangType())) {
            return newCategoryItem;
        }
        List<Integer> oldsIndex = new ArrayList<>();
        for (int i = 0; i < newCategoryItem.getUsedItems().size(); i++) {
            if (maintenanceItem.getBaoYangType().equals(newCategoryItem.getUsedItems().get(i).getBaoYangType())) {
                oldsIndex.add(i);
            }
        }
        List<NewMaintenanceItem> items = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            NewMaintenanceItem item = buildItemFromProduct(products.get(i), maintenanceItem);
            if (item != null) {
                // A product that comes back with the DELETED result type is stored with the
                // PRODUCT result type instead.
                if (TextUtils.equals(item.getResultType(), MaintenanceItemResultType.DELETED.getValue())) {
                    item.setResultType(MaintenanceItemResultType.PRODUCT.getValue());
                }
                items.add(item);
            }
        }

        // Slots that still hold the type are overwritten and any extra new entries are inserted.
        // Example: old entries at 2, 3 and 4 with one new product: slot 2 is set and the entries
        // at 3 and 4 are removed. One old entry at 2 with three new products: slot 2 is set and
        // the other two are inserted at 3 and 4.
        if (oldsIndex.size() != 0 && items.size() != 0) {
            int index = oldsIndex.get(0);
            for (int i = 0; i < items.size(); i++) {
                if (index < newCategoryItem.getUsedItems().size() && maintenanceItem.getBaoYangType().equals(newCategoryItem.getUsedItems().get(index).getBaoYangType())) {
                    newCategoryItem.getUsedItems().set(index, items.get(i));
                    // When there are fewer new entries than old slots, every later entry of the
                    // same type is removed after the last new entry is placed. indexOf uses equals
                    // to find each entry's position.
                    if (oldsIndex.size() > items.size() && i == items.size() - 1) {
                        Iterator<NewMaintenanceItem> iterator = newCategoryItem.getUsedItems().iterator();
                        while (iterator.hasNext()) {
                            NewMaintenanceItem item = iterator.next();
                            if (maintenanceItem.getBaoYangType().equals(item.getBaoYangType()) && newCategoryItem.getUsedItems().indexOf(item)>index) {
                                iterator.remove();
                            }
                        }
                    }
                } else {
                    newCategoryItem.getUsedItems().add(index, items.get(i));
                }
                index++;
            }
            // After a replacement, the package is no longer marked default-expanded.
            newCategoryItem.setIsDefaultExpand(false);
        }
        return newCategoryItem;
    }

    /**
     * Swaps each entry's product for the one its pid maps to in upgradedProduct, changing the
     * entries in place. In whole-package mode every mapped entry changes; otherwise only entries
     * of the bean's BaoYangType do. The pre-upgrade product is stored in oldProduct only on an
     * entry's first upgrade, so revertLevelUpItems can still restore it after repeated upgrades.
     * Entries without a mapping, or whose mapping has a null new product, stay as they are.
     */
    public static List<NewMaintenanceItem> applyLevelUpProducts(LevelUpProductBeen upgradedProduct, List<NewMaintenanceItem> items, String packageType) {
        for (int i = 0; i < items.size(); i++) {
            NewProduct oldProduct = items.get(i).getProduct();
            if (upgradedProduct.getPidToProduct() == null || upgradedProduct.getPidToProduct().isEmpty()) {
                continue;
            }
            LevelUpInfo levelUpInfo = upgradedProduct.getPidToProduct().get(oldProduct.getPid());
            if (levelUpInfo == null) {
                continue;
            }
            // For the "scpan" package, the count is scaled by the unit ratio and rounded up; e.g.
            // count "3" with ratio 1.5 gives ceil(4.5) = 5.
            String count = oldProduct.getCount();
            if (TextUtils.equals("scpan", packageType)) {
                count = String.valueOf(ceilProductCount(oldProduct.getCount(), levelUpInfo.getUnitRatio()));
            }
            NewProduct product = levelUpInfo.getNewProduct();
            if (product == null) {
                continue;
            }
            if (upgradedProduct.isLevelUpTypeIsPackage()) {
                //升级整单
                if (i > 0) {//如果前面有产品，判断前面产品是升级前，还是升级后的
                    // When the previous entry started with the same pid, both entries map to the
                    // same new product object. This entry then gets a copy, which carries the
                    // count already set on that object, instead of having its count set and
                    // sharing the object.
                    NewProduct beforeUpgrade = items.get(i - 1).getOldProduct();
                    if (beforeUpgrade.getPid().equals(oldProduct.getPid())) {
                        items.get(i).setProduct(copyProduct(product));
                        if (!items.get(i).isUpgraded()) {
                            items.get(i).setOldProduct(oldProduct);
                        }
                        items.get(i).setUpgraded(true);
                    } else {
                        product.setCount(count);
                        items.get(i).setProduct(product);
                        if (!items.get(i).isUpgraded()) {
                            items.get(i).setOldProduct(oldProduct);
                        }
                        items.get(i).setUpgraded(true);
                    }
                } else {
                    product.setCount(count);
                    items.get(i).setProduct(product);
                    if (!items.get(i).isUpgraded()) {
                        items.get(i).setOldProduct(oldProduct);
                    }
                    items.get(i).setUpgraded(true);
                }
            } else {
                //升级子项
                if (upgradedProduct.getBaoYangType().equals(items.get(i).getBaoYangType())) {
                    product.setCount(count);
                    items.get(i).setProduct(product);
                    if (!items.get(i).isUpgraded()) {
                        items.get(i).setOldProduct(oldProduct);
                    }
                    items.get(i).setUpgraded(true);
                }
            }
        }
        return items;
    }

    /**
     * Marks the packages and entries that externalBeen lists as level-up, and returns the same
     * list. A package whose type is in the package list gets both level-up flags. An entry whose
     * "packageType-baoYangType" key is in the type list is marked in getUsedItems and also at the
     * same index in getItems. This relies on both lists having matching positions, as
     * flattenCategoryItems builds them. Any Throwable, such as an index out of range, is printed
     * and ends the marking.
     */
    public static List<NewMaintenanceCategory> markLevelUpItems(MaintenancePageExternalBeen externalBeen, List<NewMaintenanceCategory> categories) {
        try {
            if (externalBeen == null || categories == null || categories.size() == 0) {
                return categories;
            }
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> tc = categories.get(i).getItems();
                if (tc == null || tc.size() == 0) {
                    continue;
                }
                for (int j = 0; j < tc.size(); j++) {
                    NewCategoryItem item = tc.get(j);
                    if (item == null || TextUtils.isEmpty(item.getPackageType())) {
                        continue;
                    }
                    //没有已用项目则跳过
                    if (item.getUsedItems() == null || item.getUsedItems().size() == 0) {
                        continue;
                    }
                    //标记是否升级
                    if (externalBeen.getLevelUpPackageTypes() != null && Arrays.asList(externalBeen.getLevelUpPackageTypes()).contains(item.getPackageType())) {
                        item.setLevelUp(true);
                        item.setLeveUpTypeIsPackage(true);
                    }
                    //标记升级的保养类型
                    if (externalBeen.getLevelUpBaoYangTypes() != null) {
                        for (int k = 0; k < item.getUsedItems().size(); k++) {
                            String pageTypeCheck = item.getPackageType() + "-" + item.getUsedItems().get(k).getBaoYangType();
                            if (Arrays.asList(externalBeen.getLevelUpBaoYangTypes()).contains(pageTypeCheck)) {
                                item.getUsedItems().get(k).setLevelUp(true);
                                item.getItems().get(k).setLevelUp(true);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Encodes the level-up selection of all non-activity packages as text. A whole-package upgrade
     * is written as the package type, then "-:", then pid~count pairs joined by ",". A type
     * upgrade is written as "packageType-baoYangType:" followed by its pairs, and each group ends
     * with ";". Example: package p upgraded with products A (count 1) and B (count 2) gives
     * "p-:A~1,B~2;". Returns "" when externalBeen or categories are missing, or when any Throwable
     * is raised.
     */
    public static String buildLevelUpString(MaintenancePageExternalBeen externalBeen, List<NewMaintenanceCategory> categories) {
        try {
            if (externalBeen == null || categories == null || categories.size() == 0) {
                return "";
            }
            StringBuilder levelUpString = new StringBuilder();
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> tc = categories.get(i).getItems();
                if (tc == null || tc.size() == 0) {
                    continue;
                }
                for (int j = 0; j < tc.size(); j++) {
                    NewCategoryItem item = tc.get(j);
                    // Before each package, a string that ends in "," or ":" gets a ";". This
                    // closes the previous group even when its last used entry was skipped.
                    if (!TextUtils.isEmpty(levelUpString.toString()) && ",".equals(levelUpString.substring(levelUpString.length() - 1, levelUpString.length()))) {
                        levelUpString.append(";");
                    } else if (!TextUtils.isEmpty(levelUpString.toString()) && ":".equals(levelUpString.substring(levelUpString.length() - 1, levelUpString.length()))) {
                        levelUpString.append(";");
                    }
                    //仅处理非活动项
                    if (item == null || TextUtils.isEmpty(item.getPackageType()) || item.isPricingActivityItem() || item.isDiscountActivityItem()) {
                        continue;
                    }
                    //没有已用项目则跳过
                    if (item.getUsedItems() == null || item.getUsedItems().size() == 0) {
                        continue;
                    }

                    //组装升级字符串
                    if (externalBeen.getLevelUpPackageTypes() != null && Arrays.asList(externalBeen.getLevelUpPackageTypes()).contains(item.getPackageType())) {
                        levelUpString.append(item.getPackageType());
                        levelUpString.append("-:");
                        for (int k = 0; k < item.getUsedItems().size(); k++) {
                            NewMaintenanceItem maintenanceItem = item.getUsedItems().get(k);
                            if (maintenanceItem == null || !"Product".equals(maintenanceItem.getResultType())) {
                                continue;
                            }
                            NewProduct product = maintenanceItem.getProduct();
                            if (product == null) {
                                continue;
                            }
                            if (k == item.getUsedItems().size() - 1) {
                                levelUpString.append(product.getPid()).append("~").append(product.getCount()).append(";");
                            } else {
                                levelUpString.append(product.getPid()).append("~").append(product.getCount()).append(",");
                            }
                        }
                    } else if (externalBeen.getLevelUpBaoYangTypes() != null) {
                        // check holds the key of the group being written. A change of key closes
                        // the previous group by replacing a trailing "," with ";" before the new
                        // key and ":" are appended.
                        String check = "";
                        for (int k = 0; k < item.getUsedItems().size(); k++) {
                            NewMaintenanceItem maintenanceItem = item.getUsedItems().get(k);
                            if (maintenanceItem == null || !"Product".equals(maintenanceItem.getResultType())) {
                                continue;
                            }
                            NewProduct product = maintenanceItem.getProduct();
                            String pageTypeCheck = item.getPackageType() + "-" + item.getUsedItems().get(k).getBaoYangType();
                            //标记升级的保养类型
                            if (Arrays.asList(externalBeen.getLevelUpBaoYangTypes()).contains(pageTypeCheck)) {
                                if (!pageTypeCheck.equals(check)) {
                                    if (!TextUtils.isEmpty(check)) {
                                        if (",".equals(levelUpString.substring(levelUpString.length() - 1, levelUpString.length()))) {
                                            levelUpString = new StringBuilder(levelUpString.substring(0, levelUpString.length() - 1));
                                        }
                                        levelUpString.append(";");
                                    }
                                    levelUpString.append(pageTypeCheck).append(":");
                                }
                                if (k == item.getUsedItems().size() - 1) {
                                    levelUpString.append(product.getPid()).append("~").append(product.getCount()).append(";");
                                } else {
                                    levelUpString.append(product.getPid()).append("~").append(product.getCount()).append(",");
                                }
                                check = pageTypeCheck;
                            } else {
                                // An entry not listed for upgrade also closes any open group, so
                                // two separate runs of the same key are written as two groups.
                                if (!TextUtils.isEmpty(check)) {
                                    if (",".equals(levelUpString.substring(levelUpString.length() - 1, levelUpString.length()))) {
                                        levelUpString = new StringBuilder(levelUpString.substring(0, levelUpString.length() - 1));
                                    }
                                    levelUpString.append(";");
                                    check = "";
                                }
                            }
                        }
                    }
                }
            }
            return levelUpString.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * For each requested package type present in categories, marks the first item of that type in
     * each category as default-expanded. It also collects the related types of every strong
     * relation whose main type is that package type. Those related types are expanded afterwards
     * by expandRelatedPackages, which applies the dby/xby rule. A null packageTypes list throws
     * inside the try and leaves categories unchanged.
     */
    public static List<NewMaintenanceCategory> selectRelatedPackages(List<PackageTypeRelationsBean> relationsBeans, List<String> packageTypes, List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return categories;
        }
        List<String> strongRelatedPackageTypes = new ArrayList<>();
        try {
            for (int i = 0; i < packageTypes.size(); i++) {
                String packageType = packageTypes.get(i);
                if (containsPackageType(packageType, categories)) {
                    if (relationsBeans != null) {
                        for (int j = 0; j < relationsBeans.size(); j++) {
                            PackageTypeRelationsBean relationsBean = relationsBeans.get(j);
                            if (relationsBean == null || !relationsBean.isStrongRelated()) {
                                continue;
                            }
                            if (TextUtils.equals(packageType, relationsBean.getMainPackageType())) {
                                List<String> relatedPackageTypes = relationsBean.getRelatedPackageTypes();
                                if (relatedPackageTypes != null && relatedPackageTypes.size() > 0) {
                                    strongRelatedPackageTypes.addAll(relatedPackageTypes);
                                }
                            }
                        }
                    }
                    setDefaultExpandByPackage(packageType, true, categories);
                }
            }
            expandRelatedPackages(strongRelatedPackageTypes, categories);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Same as buildCarInfoJson with −1, so the car's own trip distance is used.
     */
    public static JSONObject buildCarInfoJsonObject(PriviRaDetailModel carInfo) {
        return buildCarInfoJson(carInfo, -1);
    }

    /**
     * Sets the flag on the first item of the given package type in each category, so a type
     * present in several categories is set in each of them.
     */
    public static void setDefaultExpandByPackage(String packageType, boolean isDefaultExpand, List<NewMaintenanceCategory> categories) {
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    if (TextUtils.equals(packageType, items.get(j).getPackageType())) {
                        items.get(j).setIsDefaultExpand(isDefaultExpand);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the car JSON object with lower-case keys, adding brand and the raw production year.
     * With −1 the distance is an integer parsed from the trip distance, or 0. A distance above 100
     * is stored as a string, and any other value as 0. Returns null when carInfo is null or
     * building fails, because the exception is caught.
     */
    public static JSONObject buildCarInfoJson(PriviRaDetailModel carInfo, int distance) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("carId", carInfo.getPKID());
            jsonObject.put("vehicleId", carInfo.getVehicleID());
            jsonObject.put("displacement", carInfo.getPaiLiang());
            jsonObject.put("productionYear", carInfo.getNian());
            jsonObject.put("brand", carInfo.getBrand());
            // Same on-road rule as buildCarInfoJsonString: a strict yyyy-MM month, else June of a
            // positive Nian year, else "".
            if (!TextUtils.isEmpty(carInfo.getOnRoadMonth())) {
                if (isValidYearMonth(carInfo.getOnRoadMonth())) {
                    jsonObject.put("onRoadTime", carInfo.getOnRoadMonth());
                } else {
                    if (isPositiveInteger(carInfo.getNian())) {
                        jsonObject.put("onRoadTime", carInfo.getNian() + "-6");
                    } else {
                        jsonObject.put("onRoadTime", "");
                    }
                }
            } else {
                if (isPositiveInteger(carInfo.getNian())) {
                    jsonObject.put("onRoadTime", carInfo.getNian() + "-6");
                } else {
                    jsonObject.put("onRoadTime", "");
                }
            }

            if (distance == -1) {
                if (isPositiveInteger(carInfo.getTripDistance())) {
                    jsonObject.put("distance", CarTextUtils.parseIntegerSafe(carInfo.getTripDistance()));
                } else {
                    jsonObject.put("distance", 0);
                }
            } else if (distance > 100) {
                jsonObject.put("distance", "" + distance);
            } else {
                jsonObject.put("distance", 0);
            }
            jsonObject.put("tid", carInfo.getTID());
            List<PropertyList> propertyList = null;
            propertyList = new Gson().fromJson(carInfo.getPropertyList(), new TypeToken<List<PropertyList>>() {
            }.getType());
            // Properties here use PropertyBean with a property name field, unlike the NewProperty
            // list in the string form.
            List<PropertyBean> propertyBeans = new ArrayList<>();
            if (propertyList != null && !propertyList.isEmpty()) {
                for (int i = 0; i < propertyList.size(); i++) {
                    PropertyBean propertyBean = new PropertyBean();
                    propertyBean.setPropertyName(propertyList.get(i).getPropertyKey());
                    propertyBean.setPropertyValue(propertyList.get(i).getPropertyValue());
                    propertyBeans.add(propertyBean);
                }
            }
            String peltaVik = carInfo.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(peltaVik)) {
                jsonObject.put("peltaVik", peltaVik);
            } else {
                peltaVik = carInfo.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(peltaVik)) {
                    jsonObject.put("peltaVik", peltaVik);
                }
            }
            jsonObject.put("properties", propertyBeans);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prunes and regroups the plan in place. Categories with no items are removed, and so are
     * items with no used entries, together with their category when it becomes empty.
     * Default-expanded items are moved, in scan order, into a new category with a fixed name and
     * category type, inserted at index 0. No category is added when nothing is default-expanded.
     */
    public static List<NewMaintenanceCategory> addMaintenancePlanCategory(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.size() == 0) {
            return categories;
        }
        NewMaintenanceCategory category = null;
        try {
            List<NewCategoryItem> defaultExpands = new ArrayList<>();
            Iterator<NewMaintenanceCategory> iterator = categories.iterator();
            while (iterator.hasNext()) {
                NewMaintenanceCategory categoryChecked = iterator.next();
                List<NewCategoryItem> items = categoryChecked.getItems();
                if (items == null || items.isEmpty()) {
                    iterator.remove();
                    continue;
                }
                Iterator<NewCategoryItem> itemIterator = items.iterator();
                while (itemIterator.hasNext()) {
                    NewCategoryItem item = itemIterator.next();
                    List<NewMaintenanceItem> usedItems = item.getUsedItems();
                    if (usedItems == null || usedItems.isEmpty()) {
                        itemIterator.remove();
                        // Removing the last item of a category also removes the category through
                        // the outer iterator, so no empty category is left.
                        if (items.size() == 0) {
                            iterator.remove();
                        }
                        continue;
                    }
                    if (item.isDefaultExpand()) {
                        defaultExpands.add(item);
                        itemIterator.remove();
                        if (items.size() == 0) {
                            iterator.remove();
                        }
                    }
                }
            }
            if (defaultExpands.size() > 0) {
                category = new NewMaintenanceCategory();
                category.setCategoryName("云驰保养方案");
                category.setCategoryType("TuHuMaintenancePlan");
                category.setItems(defaultExpands);
                categories.add(0, category);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * Totals price × count over "Product" entries as a two-decimal string. Plus members pay the
     * member price when it is set, except in pricing activity packages, and a seckill activity
     * price allowed by MaintenanceActivityInfoHelper overrides both. Example: price "12.5" with
     * count "3" adds 37.50. Returns "" for an empty list or when every entry is "None". On
     * failure, the total reached so far is returned.
     */
    public static String calcItemsPrice(NewCategoryItem categoryItem, List<NewMaintenanceItem> maintenanceItems) {
        if (maintenanceItems == null || maintenanceItems.isEmpty()) {
            return "";
        }
        String totalPrice = "0.00";
        int none = 0;
        try {
            for (int i = 0; i < maintenanceItems.size(); i++) {
                NewMaintenanceItem maintenanceItem = maintenanceItems.get(i);
                if (TextUtils.equals("Product", maintenanceItem.getResultType())) {
                    NewProduct newProduct = maintenanceItem.getProduct();
                    String price = UserUtil.getInstance().isPlusMember() && !TextUtils.isEmpty(newProduct.getMemberPlusPrice())&& !categoryItem.isPricingActivityItem() ? newProduct.getMemberPlusPrice() : newProduct.getPrice();
                    if (MaintenanceActivityInfoHelper.isSeckillWithinLimit(categoryItem, newProduct)) {
                        price = newProduct.getActivityInfo().getActivityPrice();
                    }
                    // BigDecimal keeps the sum exact, and setScale(2, HALF_UP) rounds each partial
                    // total, e.g. 37.495 becomes 37.50.
                    totalPrice = "" + new BigDecimal(totalPrice).add(new BigDecimal(price).multiply(new BigDecimal(newProduct.getCount()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                } else if ("None".equals(maintenanceItem.getResultType())) {
                    none++;
                }
            }
            if (none == maintenanceItems.size() && "0.00".equals(totalPrice)) {
                totalPrice = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalPrice;
    }

    /**
     * Swaps the used current install type with the first used alternate, leaving the old current
     * as the only alternate. Example: current A with alternates [B, C] becomes current B with
     * alternates [A], and C is dropped. Returns null, not the item, when there is no current type
     * or no alternate.
     */
    public static NewCategoryItem swapInstallTypes(NewCategoryItem item) {
        if (item == null) {
            return null;
        }
        // Copies are taken before the swap, so the new fields hold fresh objects rather than the
        // ones previously stored there.
        List<InstallTypesBeen> alternates = copyInstallTypes(item.getUsedAlternateInstallTypes());
        InstallTypesBeen current = copyInstallType(item.getUsedCurrentInstallType());
        if (alternates == null || alternates.size() == 0 || current == null) {
            return null;
        }
        item.setUsedCurrentInstallType(alternates.get(0));
        List<InstallTypesBeen> alternatesNew = new ArrayList<>();
        alternatesNew.add(current);
        item.setUsedAlternateInstallTypes(alternatesNew);
        return item;
    }

    /**
     * Totals price × count over "Product" entries at two decimals. In marketing mode, each product
     * uses its marketing price when that is positive and above the normal price (marketing 100
     * over price 80 uses 100); otherwise it uses the normal price. In the other mode, plus members
     * get the member price when it is set. Returns "" for an empty list or an all-"None" list, and
     * the partial total on failure.
     */
    public static String calcTotalPrice(List<NewMaintenanceItem> items, boolean isMarketingPrice) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        String totalPrice = "0.00";
        int none = 0;
        try {
            for (int i = 0; i < items.size(); i++) {
                NewMaintenanceItem item = items.get(i);
                if (TextUtils.equals("Product", item.getResultType())) {
                    NewProduct newProduct = item.getProduct();
                    String price = "";
                    if (isMarketingPrice) {
                        // parseDoubleSafe is used only for the comparison; the chosen string
                        // itself is then passed to BigDecimal.
                        double doubleMarketing = CarTextUtils.parseDoubleSafe(newProduct.getMarketingPrice());
                        if (doubleMarketing > 0 && doubleMarketing > CarTextUtils.parseDoubleSafe(newProduct.getPrice())) {
                            price = newProduct.getMarketingPrice();
                        } else {
                            price = newProduct.getPrice();
                        }
                    } else {
                        price = UserUtil.getInstance().isPlusMember() && !TextUtils.isEmpty(newProduct.getMemberPlusPrice()) ? newProduct.getMemberPlusPrice() : newProduct.getPrice();
                    }
                    totalPrice = "" + new BigDecimal(totalPrice).add(new BigDecimal(price).multiply(new BigDecimal(newProduct.getCount()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                } else if ("None".equals(item.getResultType())) {
                    none++;
                }
            }
            if (none == items.size() && "0.00".equals(totalPrice)) {
                totalPrice = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalPrice;
    }

    /**
     * Joins every entry with ",". Empty entries are kept, and StringBuilder appends a null entry
     * as "null".
     */
    public static String joinWithComma(List<String> types) {
        if (types == null || types.isEmpty()) {
            return "";
        }
        StringBuilder typeString = new StringBuilder();

        try {
            for (int i = 0; i < types.size(); i++) {
                if (i == 0) {
                    typeString.append(types.get(i));
                } else {
                    typeString.append(",").append(types.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeString.toString();
    }

    /**
     * Member-price total: calcTotalPrice without marketing prices.
     */
    public static String calcMemberTotalPrice(List<NewMaintenanceItem> items) {
        return calcTotalPrice(items, false);
    }

    /**
     * Sets the default-expand flags for the chosen plan mode and then regroups the plan through
     * addMaintenancePlanCategory. BASE_PLAN clears all flags and expands one package.
     * RECOMMEND_PLAN expands listed packages tagged VeryUrgent or Urgent. DEPTH_PLAN expands every
     * package tagged VeryUrgent, Urgent or Suggest. The last two modes also expand the related
     * types of the packages they expand. A null or empty categories list, or a null mode, returns
     * the list unchanged without regrouping.
     */
    public static List<NewMaintenanceCategory> applyMaintenancePlan(String[] packageTypes, List<NewMaintenanceCategory> categories, MaintenancePlanEnum mpe, boolean isSimpleMode, List<PackageTypeRelationsBean> beans) {
        if (categories != null && categories.size() != 0 && mpe != null) {
            List<String> strongRelatedPackageTypes = new ArrayList<>();
            if (MaintenancePlanEnum.BASE_PLAN == mpe) {
                clearDefaultExpand(categories);
                // In simple mode, dby is expanded when it has one of the three tags. Only if it
                // was not expanded is xby checked the same way, so at most one of the two is
                // expanded. Outside simple mode, xby is expanded whenever it is present.
                if (isSimpleMode) {
                    NewCategoryItem item = findItemByPackageType("dby", categories);
                    if (item != null && hasAnyTagType(item.getTags(), new String[]{"VeryUrgent", "Urgent", "Suggest"})) {
                        item.setIsDefaultExpand(true);
                    }
                    if (item == null || !item.isDefaultExpand()) {
                        NewCategoryItem item1 = findItemByPackageType("xby", categories);
                        if (item1 != null && hasAnyTagType(item1.getTags(), new String[]{"VeryUrgent", "Urgent", "Suggest"})) {
                            item1.setIsDefaultExpand(true);
                        }
                    }
                } else {
                    NewCategoryItem item = findItemByPackageType("xby", categories);
                    if (item != null) {
                        item.setIsDefaultExpand(true);
                    }
                }
            } else if (MaintenancePlanEnum.RECOMMEND_PLAN == mpe) {
                // With no listed package types, every flag is cleared and nothing is expanded.
                if (packageTypes == null || packageTypes.length <= 0) {
                    clearDefaultExpand(categories);
                } else {
                    List<String> asList = Arrays.asList(packageTypes);
                    if (asList == null || asList.size() <= 0) {
                        clearDefaultExpand(categories);
                    } else {
                        for (NewMaintenanceCategory category : categories) {
                            if (category == null) {
                                continue;
                            }
                            List<NewCategoryItem> items = category.getItems();
                            if (items == null || items.size() == 0) {
                                continue;
                            }
                            for (NewCategoryItem item : items) {
                                if (item == null) {
                                    continue;
                                }
                                String packageType = item.getPackageType();
                                if (TextUtils.isEmpty(packageType)) {
                                    continue;
                                }
                                // A listed package still stays collapsed when it has neither
                                // VeryUrgent nor Urgent; Suggest is not enough in this mode.
                                if (!asList.contains(packageType)) {
                                    item.setIsDefaultExpand(false);
                                } else {
                                    boolean defaultExpanded = hasAnyTagType(item.getTags(), new String[]{"VeryUrgent", "Urgent"});
                                    if (defaultExpanded) {
                                        // Every relation whose main type matches adds its related
                                        // types here, whether or not it is marked strong. This
                                        // differs from selectRelatedPackages and
                                        // expandRelatedOfDefaultItems.
                                        if (beans != null) {
                                            for (int k = 0; k < beans.size(); k++) {
                                                PackageTypeRelationsBean relationsBean = beans.get(k);
                                                if (relationsBean == null) {
                                                    continue;
                                                }
                                                if (TextUtils.equals(packageType, relationsBean.getMainPackageType())) {
                                                    List<String> relatedPackageTypes = relationsBean.getRelatedPackageTypes();
                                                    if (relatedPackageTypes != null && relatedPackageTypes.size() > 0) {
                                                        strongRelatedPackageTypes.addAll(relatedPackageTypes);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    item.setIsDefaultExpand(defaultExpanded);
                                }
                            }
                        }
                        expandRelatedPackages(strongRelatedPackageTypes, categories);
                    }
                }
            } else if (MaintenancePlanEnum.DEPTH_PLAN == mpe) {
                // Each item with a non-empty package type has its flag set from its tags alone, so
                // no earlier flag on such an item survives.
                for (NewMaintenanceCategory category : categories) {
                    if (category == null) {
                        continue;
                    }
                    List<NewCategoryItem> items = category.getItems();
                    if (items == null || items.size() == 0) {
                        continue;
                    }
                    for (NewCategoryItem item : items) {
                        if (item == null) {
                            continue;
                        }
                        String packageType = item.getPackageType();
                        if (TextUtils.isEmpty(packageType)) {
                            continue;
                        }
                        boolean defaultExpanded = hasAnyTagType(item.getTags(), new String[]{"VeryUrgent", "Urgent", "Suggest"});
                        if (defaultExpanded) {
                            if (beans != null) {
                                for (int m = 0; m < beans.size(); m++) {
                                    PackageTypeRelationsBean relationsBean = beans.get(m);
                                    if (relationsBean == null) {
                                        continue;
                                    }
                                    if (TextUtils.equals(packageType, relationsBean.getMainPackageType())) {
                                        List<String> relatedPackageTypes = relationsBean.getRelatedPackageTypes();
                                        if (relatedPackageTypes != null && relatedPackageTypes.size() > 0) {
                                            strongRelatedPackageTypes.addAll(relatedPackageTypes);
                                        }
                                    }
                                }
                            }
                        }
                        item.setIsDefaultExpand(defaultExpanded);
                    }
                }
                expandRelatedPackages(strongRelatedPackageTypes, categories);
            }
            // All three modes end with regrouping, which moves the expanded packages into the new
            // first category.
            return addMaintenancePlanCategory(categories);
        }
        return categories;
    }

    /**
     * Returns an item with the given package type. The break leaves only the item loop, so the
     * search continues into later categories: the result is the first match within the last
     * category that has one. Returns null when nothing matches.
     */
    public static NewCategoryItem findItemByPackageType(String aimPackageType, List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty() || TextUtils.isEmpty(aimPackageType)) {
            return null;
        }
        NewCategoryItem item = null;
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> newCategoryItems = categories.get(i).getItems();
                if (newCategoryItems == null || newCategoryItems.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < newCategoryItems.size(); j++) {
                    NewCategoryItem categoryItem = newCategoryItems.get(j);
                    if (TextUtils.equals(aimPackageType, categoryItem.getPackageType())) {
                        item = categoryItem;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Returns the first category holding an item with the same package type as item. Items are
     * matched by package type, not by identity.
     */
    public static NewMaintenanceCategory findCategoryOfItem(List<NewMaintenanceCategory> categories, NewCategoryItem item) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        if (item == null) {
            return null;
        }
        for (int i = 0; i < categories.size(); i++) {
            NewMaintenanceCategory category = categories.get(i);
            if (category == null) {
                continue;
            }
            List<NewCategoryItem> items = category.getItems();
            if (items == null || items.size() == 0) {
                continue;
            }
            for (NewCategoryItem categoryItem : items) {
                if (categoryItem == null) {
                    continue;
                }
                if (TextUtils.equals(categoryItem.getPackageType(), item.getPackageType())) {
                    return category;
                }
            }
        }
        return null;
    }

    /**
     * Returns the index in categories of the first category holding an item of item's package
     * type, or −1 when none does.
     */
    public static int findCategoryIndexOfItem(List<NewMaintenanceCategory> categories, NewCategoryItem item) {
        if (categories == null || categories.isEmpty()) {
            return -1;
        }
        if (item == null) {
            return -1;
        }
        for (int i = 0; i < categories.size(); i++) {
            NewMaintenanceCategory category = categories.get(i);
            if (category == null) {
                continue;
            }
            List<NewCategoryItem> items = category.getItems();
            if (items == null || items.size() == 0) {
                continue;
            }
            for (NewCategoryItem categoryItem : items) {
                if (categoryItem == null) {
                    continue;
                }
                if (TextUtils.equals(categoryItem.getPackageType(), item.getPackageType())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Restores oldProduct as the current product and clears the upgraded flag. This applies to
     * every entry in whole-package mode, or only to entries of the bean's BaoYangType otherwise.
     * It pairs with applyLevelUpProducts, which keeps oldProduct at the pre-upgrade product.
     */
    public static List<NewMaintenanceItem> revertLevelUpItems(LevelUpProductBeen upgradedProduct, List<NewMaintenanceItem> items) {
        for (int i = 0; i < items.size(); i++) {
            NewProduct oldProduct = items.get(i).getOldProduct();
            NewProduct newProduct = items.get(i).getProduct();
            if (upgradedProduct.isLevelUpTypeIsPackage()) {//套餐整单升级
                items.get(i).setProduct(oldProduct);
                items.get(i).setOldProduct(oldProduct);
                items.get(i).setUpgraded(false);
            } else {//保养项升级
                if (upgradedProduct.getBaoYangType().equals(items.get(i).getBaoYangType())) {
                    items.get(i).setProduct(oldProduct);
                    items.get(i).setOldProduct(oldProduct);
                    items.get(i).setUpgraded(false);
                }
            }
        }
        return items;
    }

    /**
     * Copies each entry with its own product copies. It then merges each run of adjacent "Product"
     * entries of the same BaoYangType into the run's first entry, whose products list collects all
     * their products. Example: [a:P1, a:P2, b:P3, a:P4] gives [a:{P1,P2}, b:{P3}, a:{P4}]; repeats
     * that are not adjacent stay apart.
     */
    private static List<NewMaintenanceItem> groupProductItems(List<NewMaintenanceItem> items) {
        List<NewMaintenanceItem> mitems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            NewMaintenanceItem item = items.get(i);
            NewMaintenanceItem m1 = new NewMaintenanceItem();
            m1.setBaoYangType(item.getBaoYangType());
            m1.setZhName(item.getZhName());
            m1.setResultType(item.getResultType());
            m1.setProperty(item.getProperty());
            m1.setInAdapteReason(item.getInAdapteReason());

            List<NewProduct> products = new ArrayList<>();
            products.add(copyProduct(item.getProduct()));
            m1.setProducts(products);
            m1.setProduct(copyProduct(item.getProduct()));
            m1.setInAdapteReasonModel(item.getInAdapteReasonModel());
            m1.setTips(item.getTips());

            m1.setOldProduct(copyProduct(item.getProduct()));
            m1.setLevelUp(item.isLevelUp());
            m1.setDataTip(item.getDataTip());
            m1.setTemplateId(item.getTemplateId());
            m1.setAlgorithmId(item.getAlgorithmId());
            mitems.add(m1);
        }
        List<NewMaintenanceItem> mitems2 = new ArrayList<>();
        for (int i = 0; i < mitems.size(); i++) {
            int j = i + 1;
            // A run starts only when both this entry and the next are "Product" entries; after
            // that, later entries join the run while their type matches.
            if (j < mitems.size() && TextUtils.equals(mitems.get(i).getBaoYangType(), mitems.get(j).getBaoYangType()) &&
                    TextUtils.equals(mitems.get(i).getResultType(), "Product") &&
                    TextUtils.equals(mitems.get(j).getResultType(), "Product")) {
                for (; j < mitems.size(); j++) {
                    if (TextUtils.equals(mitems.get(i).getBaoYangType(), mitems.get(j).getBaoYangType())) {
                        mitems.get(i).getProducts().add(mitems.get(j).getProduct());
                        if (j == mitems.size() - 1) {
                            mitems2.add(mitems.get(i));
                            // Setting i to the last index consumed makes the outer loop resume
                            // after the run.
                            i = j;
                            break;
                        }
                    } else {
                        mitems2.add(mitems.get(i));
                        // i is set to j − 1 so that, after the loop increment, the outer loop
                        // resumes at the first entry of a different type.
                        i = j - 1;
                        break;
                    }
                }
            } else {
                mitems2.add(mitems.get(i));
            }
        }
        return mitems2;
    }

    /**
     * Looks in categories for the used "Product" entry with the same package type and BaoYangType
     * whose product unit equals the given product's unit, and returns its pid. Returns "" when
     * nothing matches or product is null.
     */
    private static String findRecommendedPid(String packageType, String baoyangType, NewProduct product, List<NewMaintenanceCategory> categories) {
        String pid = "";
        if (categories == null || categories.size() <= 0) {
            return pid;
        }
        for (int i = 0; i < categories.size(); i++) {
            NewMaintenanceCategory category = categories.get(i);
            if (category == null) {
                continue;
            }
            List<NewCategoryItem> items = category.getItems();
            if (items == null || items.size() <= 0) {
                continue;
            }
            for (int j = 0; j < items.size(); j++) {
                NewCategoryItem item = items.get(j);
                if (item != null && TextUtils.equals(packageType, item.getPackageType())) {
                    List<NewMaintenanceItem> maintenanceItems = item.getUsedItems();
                    if (maintenanceItems == null || maintenanceItems.size() <= 0) {
                        continue;
                    }
                    for (int k = 0; k < maintenanceItems.size(); k++) {
                        NewMaintenanceItem maintenanceItem = maintenanceItems.get(k);
                        if (maintenanceItem == null) {
                            continue;
                        }
                        if (TextUtils.equals(maintenanceItem.getResultType(), "Product") &&
                                TextUtils.equals(baoyangType, maintenanceItem.getBaoYangType()) && maintenanceItem.getProduct() != null &&
                                (product != null && TextUtils.equals(maintenanceItem.getProduct().getUnit(), product.getUnit()))) {
                            return maintenanceItem.getProduct().getPid();
                        }
                    }
                }
            }
        }
        return pid;
    }

    /**
     * Builds one PackageOrderType per default-expanded item in checkCategories, each holding that
     * item's order types with repeated types merged. categories is used only to look up
     * recommended pids. Returns null for a null or empty checkCategories, and the entries built so
     * far on failure.
     */
    public static List<PackageOrderType> buildPackageOrderTypes(List<NewMaintenanceCategory> checkCategories, List<NewMaintenanceCategory> categories, String activityId) {
        if (checkCategories == null || checkCategories.isEmpty()) {
            return null;
        }
        List<PackageOrderType> packageOrderTypes = new ArrayList<>();
        try {
            for (int i = 0; i < checkCategories.size(); i++) {
                List<NewCategoryItem> items = checkCategories.get(i).getItems();
                if (items != null) {
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).isDefaultExpand()) {
                            PackageOrderType packageOrderType = new PackageOrderType();
                            packageOrderType.setPackageType(items.get(j).getPackageType());
                            packageOrderType.setPackageName(items.get(j).getZhName());
                            List<NewCategoryItem> tempCategoryItems = new ArrayList<>();
                            tempCategoryItems.add(items.get(j));
                            List<OrderType> singleOrderTypes = mergeOrderTypes(buildOrderTypes(tempCategoryItems, categories, activityId));
                            packageOrderType.setItems(singleOrderTypes);
                            packageOrderTypes.add(packageOrderType);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageOrderTypes;
    }

    /**
     * True only for a string that parses as an int above zero: "2015" passes, while "0", "-1", ""
     * and "12.5" do not.
     */
    private static boolean isPositiveInteger(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        try {
            return Integer.parseInt(number) > 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when any non-null tag has a non-empty type that appears in types.
     */
    private static boolean hasAnyTagType(List<MaintenanceTag> tags, String[] types) {
        if (tags == null || types == null || types.length == 0) {
            return false;
        }
        List<String> typeList = Arrays.asList(types);
        if (typeList == null || typeList.size() == 0) {
            return false;
        }
        for (MaintenanceTag tag : tags) {
            if (tag != null && !TextUtils.isEmpty(tag.getType()) && typeList.contains(tag.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Concatenates "pid:count;" for each used entry of the given BaoYangType, e.g. "A:1;B:2;". An
     * entry of that type without a product throws, because nothing here catches it.
     */
    public static String buildPidCountString(NewCategoryItem categoryItem, String type) {
        String pidCount = "";
        if (categoryItem == null || categoryItem.getUsedItems() == null || categoryItem.getUsedItems().size() == 0 || TextUtils.isEmpty(type)) {
            return pidCount;
        }
        for (int i = 0; i < categoryItem.getUsedItems().size(); i++) {
            if (type.equals(categoryItem.getUsedItems().get(i).getBaoYangType())) {
                pidCount = new StringBuilder().append(pidCount).append(categoryItem.getUsedItems().get(i).getProduct().getPid()).append(":").append(categoryItem.getUsedItems().get(i).getProduct().getCount()).append(";").toString();
            }
        }
        return pidCount;
    }

    /**
     * Projects the trip distance to the present using the rate between the on-road month and the
     * odometer update, with month counts from CarTextUtils.monthsSince. Example: on-road 24 months
     * ago, updated 6 months ago, distance 9000 gives 9000 / 18 × 24 = 12000 (integer division). An
     * estimate above 100 is rounded down to a multiple of 100 and returned; otherwise the raw trip
     * distance is returned. A trip distance that is not a number returns 0.
     */
    public static int estimateDistance(PriviRaDetailModel carInfo) {
        int estimateDistance = 0;
        if (carInfo == null) {
            return estimateDistance;
        }
        int distance;
        try {
            int updateMonth = CarTextUtils.monthsSince(carInfo.getOdometerUpdatedTime());
            int onroadMonth = CarTextUtils.monthsSince(carInfo.getOnRoadMonth());
            distance = Integer.valueOf(carInfo.getTripDistance());
            int months = onroadMonth - updateMonth;
            // With equal month counts the estimate is set to 1, which is not above 100, so the raw
            // distance is kept.
            if (months == 0) {
                estimateDistance = 1;
            } else {
                estimateDistance = distance / Math.abs(months) * onroadMonth;
            }
            if (estimateDistance > 100) {
                distance = (estimateDistance / 100) * 100;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            distance = estimateDistance;
        }
        return distance;
    }

    /**
     * With checkMain, keeps beans whose main type equals packageType. Otherwise keeps strong
     * relations that list packageType among their related types; for "dby", a relation listing
     * "xby" is kept as well. Returns null for a null or empty input, and an empty list when
     * nothing matches.
     */
    public static List<PackageTypeRelationsBean> filterRelatedBeans(boolean checkMain, String packageType, List<PackageTypeRelationsBean> beans) {
        if (beans == null || beans.size() == 0) {
            return null;
        }
        List<PackageTypeRelationsBean> beansNew = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            PackageTypeRelationsBean bean = beans.get(i);
            if (bean == null) {
                continue;
            }
            if (checkMain) {
                if (TextUtils.equals(packageType, bean.getMainPackageType())) {
                    beansNew.add(bean);
                }
            } else {
                if (bean.getRelatedPackageTypes() == null) {
                    continue;
                }
                if (TextUtils.equals("dby", packageType)) {
                    if ((bean.getRelatedPackageTypes().contains(packageType) || bean.getRelatedPackageTypes().contains("xby")) && bean.isStrongRelated()) {
                        beansNew.add(bean);
                    }
                } else {
                    if (bean.getRelatedPackageTypes().contains(packageType) && bean.isStrongRelated()) {
                        beansNew.add(bean);
                    }
                }
            }
        }
        return beansNew;
    }

    /**
     * Merges upgrade mappings from srcs into the target list in place and returns it. An empty
     * target simply receives every source. Otherwise each source is matched to target beans with a
     * non-empty map: by package type in whole-package mode, or by package type and BaoYangType
     * otherwise. New pids are added to the target maps, and existing pids keep their target
     * mapping. A source that finds no usable pid in any matching target is appended as a whole.
     */
    public static List<LevelUpProductBeen> mergeLevelUpProducts(List<LevelUpProductBeen> upgradedProductBeensTarget, List<LevelUpProductBeen> srcs) {
        if (upgradedProductBeensTarget.size() == 0) {
            upgradedProductBeensTarget.addAll(srcs);
        } else {
            List<LevelUpProductBeen> beans = new ArrayList<>();
            for (int i = 0; i < srcs.size(); i++) {
                LevelUpProductBeen upgradedProductBeen = srcs.get(i);
                if (upgradedProductBeen.isLevelUpTypeIsPackage()) {
                    boolean exists = false;
                    for (int j = 0; j < upgradedProductBeensTarget.size(); j++) {
                        LevelUpProductBeen upgradedProductBeenSrc = upgradedProductBeensTarget.get(j);
                        Map<String, LevelUpInfo> upgradedbeens = upgradedProductBeenSrc.getPidToProduct();
                        if (upgradedbeens == null || upgradedbeens.isEmpty()) {
                            continue;
                        }
                        if (!upgradedProductBeenSrc.getPackageType().equals(upgradedProductBeen.getPackageType())) {
                            continue;
                        }
                        Map<String, LevelUpInfo> upgradedbeens1 = upgradedProductBeen.getPidToProduct();
                        if (upgradedbeens1 == null || upgradedbeens1.isEmpty()) {
                            continue;
                        }
                        // Every non-empty pid with non-null info in the source is considered. Its
                        // mapping is added if the pid is new, and exists is set either way.
                        Iterator<String> pids = upgradedbeens1.keySet().iterator();
                        while (pids.hasNext()) {
                            String pid = pids.next();
                            if (TextUtils.isEmpty(pid)) {
                                continue;
                            }
                            LevelUpInfo info2 = upgradedbeens1.get(pid);
                            if (info2 == null) {
                                continue;
                            }
                            if (!upgradedbeens.containsKey(pid)) {
                                upgradedbeens.put(pid, info2);
                            }
                            exists = true;
                        }
                    }
                    if (!exists) {
                        beans.add(upgradedProductBeen);
                    }
                } else {
                    boolean exists = false;
                    for (int j = 0; j < upgradedProductBeensTarget.size(); j++) {
                        LevelUpProductBeen upgradedProductBeenSrc = upgradedProductBeensTarget.get(j);
                        Map<String, LevelUpInfo> upgradedbeens = upgradedProductBeenSrc.getPidToProduct();
                        if (upgradedbeens == null || upgradedbeens.isEmpty()) {
                            continue;
                        }
                        if (upgradedProductBeenSrc.getPackageType().equals(upgradedProductBeen.getPackageType()) && upgradedProductBeenSrc.getBaoYangType().equals(upgradedProductBeen.getBaoYangType())) {
                            Map<String, LevelUpInfo> upgradedbeens1 = upgradedProductBeen.getPidToProduct();
                            if (upgradedbeens1 == null || upgradedbeens1.isEmpty()) {
                                continue;
                            }
                            Iterator<String> pids = upgradedbeens1.keySet().iterator();
                            while (pids.hasNext()) {
                                String pid = pids.next();
                                if (TextUtils.isEmpty(pid)) {
                                    continue;
                                }
                                LevelUpInfo info2 = upgradedbeens1.get(pid);
                                if (info2 == null) {
                                    continue;
                                }
                                if (!upgradedbeens.containsKey(pid)) {
                                    upgradedbeens.put(pid, info2);
                                }
                                exists = true;
                            }
                        }
                    }
                    if (!exists) {
                        beans.add(upgradedProductBeen);
                    }
                }
            }
            if (beans.size() > 0) {
                upgradedProductBeensTarget.addAll(beans);
            }
        }

        return upgradedProductBeensTarget;
    }

    /**
     * Returns the first entry whose category item has the given package type. When none matches,
     * rightProduct still holds the last entry examined, so the last list element is returned
     * rather than null.
     */
    public static MaintenanceRightProduct findRightProductByPackageType(String packageType, List<MaintenanceRightProduct> rightProducts) {
        if (rightProducts == null || rightProducts.isEmpty() || TextUtils.isEmpty(packageType)) {
            return null;
        }
        MaintenanceRightProduct rightProduct = null;
        try {
            for (int i = 0; i < rightProducts.size(); i++) {
                rightProduct = rightProducts.get(i);
                NewCategoryItem categoryItem = rightProduct.getNewCategoryItem();
                if (categoryItem == null) {
                    continue;
                }
                if (TextUtils.equals(packageType, categoryItem.getPackageType())) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rightProduct;
    }

    /**
     * Attaches to each used entry the first bean that applies: a whole-package bean of the item's
     * package type, or a type bean matching both the package type and the entry's BaoYangType.
     * Until a match is found, an upgraded entry in a level-up package, or an upgraded entry marked
     * level-up itself, gets a fresh LevelUpProductBeen built from the package type, its type and
     * the package flag. A later match in the same scan replaces it.
     */
    public static List<NewMaintenanceCategory> attachLevelUpBeens(List<LevelUpProductBeen> upgradedProductBeens, List<NewMaintenanceCategory> categories) {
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
                List<NewMaintenanceItem> newItems = item.getUsedItems();
                if (newItems == null || newItems.size() == 0) {
                    continue;
                }
                for (int k = 0; k < newItems.size(); k++) {
                    // The scan stops at the first matching bean, so bean order decides which of
                    // several applicable beans is attached.
                    for (int p = 0; p < upgradedProductBeens.size(); p++) {
                        LevelUpProductBeen levelUpProductBeen = upgradedProductBeens.get(p);
                        if (levelUpProductBeen == null || TextUtils.isEmpty(levelUpProductBeen.getPackageType())) {
                            continue;
                        }
                        if (levelUpProductBeen.isLevelUpTypeIsPackage() && levelUpProductBeen.getPackageType().equals(item.getPackageType())) {
                            //套餐升级
                            newItems.get(k).setLevelUpProductBeen(levelUpProductBeen);
                            break;
                        } else if (!levelUpProductBeen.isLevelUpTypeIsPackage() && levelUpProductBeen.getPackageType().equals(item.getPackageType()) && levelUpProductBeen.getBaoYangType().equals(newItems.get(k).getBaoYangType())) {
                            //标记子项升级
                            newItems.get(k).setLevelUpProductBeen(levelUpProductBeen);
                            break;
                        } else if (((item.isLevelUp() && item.isLeveUpTypeIsPackage()) || newItems.get(k).isLevelUp()) && newItems.get(k).isUpgraded()) {
                            newItems.get(k).setLevelUpProductBeen(new LevelUpProductBeen(item.getPackageType(), newItems.get(k).getBaoYangType(), item.isLeveUpTypeIsPackage()));
                        }
                    }
                }
            }
        }
        return categories;
    }

    /**
     * Collects default-expanded items across categories in order. A null category list returns an
     * empty list through the catch.
     */
    public static List<NewCategoryItem> getDefaultExpandedItems(List<NewMaintenanceCategory> categories) {
        List<NewCategoryItem> defaultItems = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).isDefaultExpand()) {
                        defaultItems.add(items.get(j));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultItems;
    }

    /**
     * Applies the same attachment rule as attachLevelUpBeens, but only to the item at the given
     * category and item indices. Indices out of range throw, because nothing here catches them.
     */
    public static List<NewMaintenanceCategory> attachLevelUpToItem(int categoryIndex, int itemIndex, List<LevelUpProductBeen> upgradedProductBeens, List<NewMaintenanceCategory> categories) {
        NewCategoryItem item = categories.get(categoryIndex).getItems().get(itemIndex);
        if (item == null) {
            return categories;
        }
        List<NewMaintenanceItem> newItems = item.getUsedItems();
        if (newItems == null || newItems.size() == 0) {
            return categories;
        }
        for (int k = 0; k < newItems.size(); k++) {
            for (int p = 0; p < upgradedProductBeens.size(); p++) {
                LevelUpProductBeen levelUpProductBeen = upgradedProductBeens.get(p);
                if (levelUpProductBeen == null || TextUtils.isEmpty(levelUpProductBeen.getPackageType())) {
                    continue;
                }
                if (levelUpProductBeen.isLevelUpTypeIsPackage() && levelUpProductBeen.getPackageType().equals(item.getPackageType())) {
                    //套餐升级
                    newItems.get(k).setLevelUpProductBeen(levelUpProductBeen);
                    break;
                } else if (!levelUpProductBeen.isLevelUpTypeIsPackage() && levelUpProductBeen.getPackageType().equals(item.getPackageType()) && levelUpProductBeen.getBaoYangType().equals(newItems.get(k).getBaoYangType())) {
                    //标记子项升级
                    newItems.get(k).setLevelUpProductBeen(levelUpProductBeen);
                    break;
                } else if (((item.isLevelUp() && item.isLeveUpTypeIsPackage()) || newItems.get(k).isLevelUp()) && newItems.get(k).isUpgraded()) {
                    newItems.get(k).setLevelUpProductBeen(new LevelUpProductBeen(item.getPackageType(), newItems.get(k).getBaoYangType(), item.isLeveUpTypeIsPackage()));
                }
            }
        }
        return categories;
    }

    /**
     * Copies each TextsBean through copyTextsBean; a null or empty list becomes null.
     */
    private static List<TextsBean> copyTextsList(List<TextsBean> texts) {
        if (texts == null || texts.size() == 0) {
            return null;
        }
        List<TextsBean> textsBeans = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            textsBeans.add(copyTextsBean(texts.get(i)));
        }
        return textsBeans;
    }

    /**
     * Lists the package type of each default-expanded item. A category with a null item list
     * throws into the catch, and the types collected so far are returned.
     */
    public static List<String> getDefaultExpandedPackageTypes(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        List<String> packageTypeList = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem item = items.get(j);
                    if (item.isDefaultExpand()) {
                        packageTypeList.add(item.getPackageType());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageTypeList;
    }

    /**
     * Expands each related package type found in categories while keeping dby and xby exclusive:
     * expanding dby collapses xby, and xby is expanded only while dby is not expanded. The list is
     * processed in order, so both [xby, dby] and [dby, xby] end with only dby expanded. Types that
     * are not found, empty types, and a null or empty list change nothing.
     */
    private static void expandRelatedPackages(List<String> strongRelatedPackageTypes, List<NewMaintenanceCategory> categories) {
        if (strongRelatedPackageTypes == null || strongRelatedPackageTypes.size() == 0) {
            return;
        }
        for (String packageType : strongRelatedPackageTypes) {
            if (TextUtils.isEmpty(packageType)) {
                continue;
            }
            NewCategoryItem item = findItemByPackageType(packageType, categories);
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(packageType, "dby")) {
                NewCategoryItem dbyitem = findItemByPackageType("xby", categories);
                if (dbyitem != null && dbyitem.isDefaultExpand()) {
                    dbyitem.setIsDefaultExpand(false);
                }
                item.setIsDefaultExpand(true);
            } else if (TextUtils.equals(packageType, "xby")) {
                NewCategoryItem dbyItem = findItemByPackageType("dby", categories);
                if (dbyItem == null || !dbyItem.isDefaultExpand()) {
                    item.setIsDefaultExpand(true);
                }
            } else {
                item.setIsDefaultExpand(true);
            }
        }
    }

    /**
     * Returns the "Product" entries from each item's getItems list, not from its used items.
     */
    public static List<NewMaintenanceItem> getProductItems(List<NewCategoryItem> categories) {
        List<NewMaintenanceItem> items = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                NewCategoryItem item = categories.get(i);
                if (item == null || item.getItems() == null || item.getItems().size() == 0) {
                    continue;
                }
                for (NewMaintenanceItem maintenanceItem : item.getItems()) {
                    if (maintenanceItem == null || !"Product".equals(maintenanceItem.getResultType())) {
                        continue;
                    }
                    items.add(maintenanceItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Puts the car fields into request parameters using the same year and on-road rules as the
     * JSON builders; the distance is sent raw. Properties become "key:value" pairs joined by ",",
     * so pairs (A,1) and (B,2) give "A:1,B:2". Only JsonSyntaxException is caught, so any other
     * exception reaches the caller.
     */
    public static void fillCarInfoParams(AjaxParams ajaxParams, PriviRaDetailModel carInfo) {
        if (carInfo == null) {
            return;
        }
        try {
            ajaxParams.put("vehicleId", carInfo.getVehicleID());
            ajaxParams.put("paiLiang", carInfo.getPaiLiang());
            if (isPositiveInteger(carInfo.getNian())) {
                ajaxParams.put("nian", carInfo.getNian());
            } else {
                ajaxParams.put("nian", "");
            }
            if (!TextUtils.isEmpty(carInfo.getOnRoadMonth())) {
                if (isValidYearMonth(carInfo.getOnRoadMonth())) {
                    ajaxParams.put("onRoadTime", carInfo.getOnRoadMonth());
                } else {
                    if (isPositiveInteger(carInfo.getNian())) {
                        ajaxParams.put("onRoadTime", carInfo.getNian() + "-6");
                    } else {
                        ajaxParams.put("onRoadTime", "");
                    }
                }
            } else {
                if (isPositiveInteger(carInfo.getNian())) {
                    ajaxParams.put("onRoadTime", carInfo.getNian() + "-6");
                } else {
                    ajaxParams.put("onRoadTime", "");
                }
            }
            ajaxParams.put("distance", carInfo.getTripDistance());
            ajaxParams.put("tid", carInfo.getTID());
            List<PropertyList> propertyList = null;
            propertyList = new Gson().fromJson(carInfo.getPropertyList(), new TypeToken<List<PropertyList>>() {
            }.getType());
            List<String> properties = new ArrayList<>();
            if (propertyList != null && !propertyList.isEmpty()) {
                for (int i = 0; i < propertyList.size(); i++) {
                    PropertyList property = propertyList.get(i);
                    properties.add(property.getPropertyKey() + ":" + property.getPropertyValue());
                }
            }
            // joinWithSemicolon skips empty pairs, and its semicolons are then turned into commas.
            ajaxParams.put("properties", MaintenancePlanUtils.joinWithSemicolon(properties).replaceAll(";", ","));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like getProductItems, but returns each entry's product, which can be null.
     */
    public static List<NewProduct> getProducts2(List<NewCategoryItem> categories) {
        List<NewProduct> items = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                NewCategoryItem item = categories.get(i);
                if (item == null || item.getItems() == null || item.getItems().size() == 0) {
                    continue;
                }
                for (NewMaintenanceItem maintenanceItem : item.getItems()) {
                    if (maintenanceItem == null || !"Product".equals(maintenanceItem.getResultType())) {
                        continue;
                    }
                    items.add(maintenanceItem.getProduct());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Expands the related types of every strong relation whose main type is a currently
     * default-expanded package, using expandRelatedPackages. Flags are read during the scan and
     * changed only afterwards, so newly expanded packages do not add their own relations.
     */
    public static void expandRelatedOfDefaultItems(List<PackageTypeRelationsBean> beans, List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        if (beans == null || beans.size() == 0) {
            return;
        }
        List<String> strongRelatedPackageTypes = new ArrayList<>();
        try {
            for (NewMaintenanceCategory category : categories) {
                List<NewCategoryItem> categoryItems = category.getItems();
                for (NewCategoryItem item : categoryItems) {
                    if (item.isDefaultExpand()) {
                        for (int k = 0; k < beans.size(); k++) {
                            PackageTypeRelationsBean relationsBean = beans.get(k);
                            if (relationsBean == null || !relationsBean.isStrongRelated()) {
                                continue;
                            }
                            if (TextUtils.equals(item.getPackageType(), relationsBean.getMainPackageType())) {
                                List<String> relatedPackageTypes = relationsBean.getRelatedPackageTypes();
                                if (relatedPackageTypes != null && relatedPackageTypes.size() > 0) {
                                    strongRelatedPackageTypes.addAll(relatedPackageTypes);
                                }
                            }
                        }
                    }
                }
            }
            expandRelatedPackages(strongRelatedPackageTypes, categories);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every "L" and parses the rest: "4.5L" gives 4.5, and empty or unparseable text gives
     * 0.0.
     */
    public static double parseDoubleSafely(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0.00;
        }
        double d = 0.00;
        try {
            value = value.replaceAll("L", "");
            d = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Sums, over used "jiyou" entries, the first number CarTextUtils.extractFirstNumber finds in
     * the product unit, times the product count. Entries where either value is not positive add
     * nothing. Example: a unit yielding 4 with count "2" adds 8.
     */
    public static int calcOilVolume(NewCategoryItem tc) {
        List<NewMaintenanceItem> maintenanceItems = tc.getUsedItems();
        if (maintenanceItems == null || maintenanceItems.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < maintenanceItems.size(); i++) {
            NewMaintenanceItem item = maintenanceItems.get(i);
            if (TextUtils.equals("jiyou", item.getBaoYangType())) {
                NewProduct product = item.getProduct();
                if (product != null && !TextUtils.isEmpty(product.getUnit())) {
                    int unitCount = CarTextUtils.parseIntegerSafe(CarTextUtils.extractFirstNumber(product.getUnit()));
                    int productCount = CarTextUtils.parseIntegerSafe(product.getCount());
                    if (unitCount > 0 && productCount > 0) {
                        count += unitCount * productCount;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Precondition shared by containsAllInstallTypes and lacksInstallTypes: the item has used
     * entries, and the install type lists at least one containing type.
     */
    private static boolean hasContainedInstallTypes(NewCategoryItem item, InstallTypesBeen installType) {
        if (item == null) {
            return false;
        }
        if (item.getUsedItems() == null || item.getUsedItems().size() == 0) {
            return false;
        }
        if (installType == null || installType.getContainedByTypes() == null || installType.getContainedByTypes().size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns the package type of the first package whose used entries include a product with this
     * pid, or "" when none does. pid must not be null, because equals is called on it.
     */
    public static String findPackageTypeByPid(String pid, List<NewMaintenanceCategory> categories) {
        if (categories == null) {
            return "";
        }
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
                List<NewMaintenanceItem> maintenanceItems = item.getUsedItems();
                if (maintenanceItems == null || maintenanceItems.size() == 0) {
                    continue;
                }
                for (int k = 0; k < maintenanceItems.size(); k++) {
                    NewMaintenanceItem maintenanceItem = maintenanceItems.get(k);
                    if (maintenanceItem != null && maintenanceItem.getProduct() != null && pid.equals(maintenanceItem.getProduct().getPid())) {
                        return item.getPackageType();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Marks the product live and stores the room id for each entry of the global
     * HomeState.roomLivesList that lists its pid and has a room; when several do, the last one
     * sets the id. The live flag is never cleared here.
     */
    public static void attachLiveRoom(NewProduct product) {
        List<RoomLives> list = HomeState.roomLivesList;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < HomeState.roomLivesList.size(); i++) {
                RoomLives roomLives = HomeState.roomLivesList.get(i);
                if (roomLives == null) {
                    continue;
                }
                if (roomLives.getPids() != null && roomLives.getPids().size() > 0 && roomLives.getPids().contains(product.getPid())) {
                    if (roomLives.getRoom() != null) {
                        product.setLive(true);
                        product.setRoomId("" + roomLives.getRoom().getId());
                    }
                }
            }
        }
    }

    /**
     * Returns the zhName of the item with this package type. As in findItemByPackageType, the last
     * category holding the type decides. Returns "" when the type is not found.
     */
    public static String getZhNameByPackageType(String packageType, List<NewMaintenanceCategory> categories) {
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
            e.printStackTrace();
        }
        return zhName;
    }

    /**
     * Field-by-field copy into a new TextsBean; null stays null.
     */
    private static TextsBean copyTextsBean(TextsBean bean) {
        if (bean == null) {
            return null;
        }
        TextsBean beanNew = new TextsBean();
        beanNew.setMemberPlusText(bean.getMemberPlusText());
        beanNew.setText(bean.getText());
        beanNew.setTextColor(bean.getTextColor());
        beanNew.setImageUrl(bean.getImageUrl());
        return beanNew;
    }

    /**
     * Clears the default-expand flag of every item and returns the same list.
     */
    public static List<NewMaintenanceCategory> clearDefaultExpand(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return categories;
        }
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> categoryItems = categories.get(i).getItems();
                if (categoryItems == null || categoryItems.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < categoryItems.size(); j++) {
                    categoryItems.get(j).setIsDefaultExpand(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * True when the item with this package type is not default-expanded. The break leaves only the
     * item loop, so the last category containing the type decides. A type that is absent gives
     * false, the same as an expanded one.
     */
    public static boolean isPackageNotExpanded(String packageType, List<NewMaintenanceCategory> categories) {
        boolean hasProperty = false;
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> newCategoryItems = categories.get(i).getItems();
                if (newCategoryItems == null || newCategoryItems.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < newCategoryItems.size(); j++) {
                    if (TextUtils.equals(packageType, newCategoryItems.get(j).getPackageType())) {
                        if (newCategoryItems.get(j).isDefaultExpand()) {
                            hasProperty = false;
                        } else {
                            hasProperty = true;
                        }
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasProperty;
    }

    /**
     * Returns the default-expand flag of the item with this package type, decided by the last
     * category containing the type, or false when the type is absent. A null list also returns
     * false through the catch.
     */
    public static boolean isPackageExpanded(String packageType, List<NewMaintenanceCategory> categories) {
        boolean expanded = false;
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> newCategoryItems = categories.get(i).getItems();
                if (newCategoryItems == null || newCategoryItems.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < newCategoryItems.size(); j++) {
                    if (TextUtils.equals(packageType, newCategoryItems.get(j).getPackageType())) {
                        expanded = newCategoryItems.get(j).isDefaultExpand();
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return expanded;
    }

    /**
     * Builds three comma-terminated pid lists over the "Product" used entries that the upgrade
     * covers: every entry for a whole-package upgrade, or only entries of item's BaoYangType
     * otherwise. pid holds the current pids. originalPid holds the oldProduct pids, falling back
     * to the current pid. promotePid holds the mapped new pids, looked up by current pid and
     * skipped when missing. Example: entries A and B mapped to A2 and B2 give "A,B,", "A,B," and
     * "A2,B2,". Returns null when there are no used entries or building fails.
     */
    public static UpgradeRecordBean buildUpgradeRecord(NewMaintenanceItem item, NewCategoryItem categoryItem, LevelUpProductBeen beens) {
        StringBuilder pid = new StringBuilder();
        StringBuilder oldPid = new StringBuilder();
        StringBuilder promotePid = new StringBuilder();
        try {
            List<NewMaintenanceItem> items = categoryItem.getUsedItems();
            if (items == null || items.isEmpty()) {
                return null;
            }
            for (int i = 0; i < items.size(); i++) {
                NewMaintenanceItem itemInData = items.get(i);
                if (itemInData != null) {
                    if (TextUtils.equals("Product", itemInData.getResultType())) {
                        if (categoryItem.isLeveUpTypeIsPackage() || TextUtils.equals(item.getBaoYangType(), itemInData.getBaoYangType())) {
                            if (itemInData.getProduct() != null) {
                                String oldPidRecord = itemInData.getProduct().getPid();
                                pid.append(oldPidRecord).append(",");
                                oldPid.append(itemInData.getOldProduct() != null ? itemInData.getOldProduct().getPid() : oldPidRecord).append(",");
                                Map<String, LevelUpInfo> map = beens.getPidToProduct();
                                LevelUpInfo levelUpInfo = map != null ? map.get(oldPidRecord) : null;
                                String promotionPid = levelUpInfo != null && levelUpInfo.getNewProduct() != null ? levelUpInfo.getNewProduct().getPid() : "";
                                if (!TextUtils.isEmpty(promotionPid)) {
                                    promotePid.append(promotionPid).append(",");
                                }
                            }
                        }
                    }
                }
            }
            UpgradeRecordBean bean = new UpgradeRecordBean();
            bean.setPid(pid.toString());
            bean.setOriginalPid(oldPid.toString());
            bean.setPromotePid(promotePid.toString());
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The parse is strict and must use the whole string. So "2015-13", "2015-06-01" and "2015"
     * fail.
     */
    private static boolean isValidYearMonth(String yearMonth) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        // Non-lenient mode rejects an out-of-range month instead of rolling it into the next year.
        dateFormat.setLenient(false);
        try {
            ParsePosition position = new ParsePosition(0);
            // This parse overload returns null on failure instead of throwing, so both failure
            // paths are turned into a ParseException and end in false.
            if (dateFormat.parse(yearMonth, position) == null || position.getIndex() != yearMonth.length()) {
                throw new ParseException(yearMonth, position.getIndex());
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Like buildUpgradeRecord, but builds only two lists: originalPid holds the current pids of
     * the covered entries, and promotePid their mapped new pids. A covered entry without a product
     * throws and yields null.
     */
    public static UpgradeRecordBean buildSimpleUpgradeRecord(NewMaintenanceItem item, NewCategoryItem categoryItem, LevelUpProductBeen beens) {
        StringBuilder pid = new StringBuilder();
        StringBuilder promotePid = new StringBuilder();
        try {
            List<NewMaintenanceItem> items = categoryItem.getUsedItems();
            if (items == null || items.isEmpty()) {
                return null;
            }
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals("Product", items.get(i).getResultType())) {
                    if (categoryItem.isLeveUpTypeIsPackage() || TextUtils.equals(item.getBaoYangType(), items.get(i).getBaoYangType())) {
                        String oldPid = items.get(i).getProduct().getPid();
                        pid.append(oldPid).append(",");
                        Map<String, LevelUpInfo> map = beens.getPidToProduct();
                        String promotionPid = map != null && map.get(oldPid) != null && map.get(oldPid).getNewProduct() != null ? map.get(oldPid).getNewProduct().getPid() : "";
                        if (!TextUtils.isEmpty(promotionPid)) {
                            promotePid.append(promotionPid).append(",");
                        }
                    }
                }

            }

            UpgradeRecordBean bean = new UpgradeRecordBean();
            bean.setOriginalPid(pid.toString());
            bean.setPromotePid(promotePid.toString());
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Attaches a MaintenanceVirtualPackageBean to each item with used entries, summarising them.
     * It collects images, gifts and the entries themselves from "Product" entries, gathers the
     * "Property" entries, and adds the "jiyou" product tags other than "OilUnit", de-duplicated in
     * first-seen order by the LinkedHashSet. The package name is the first "jiyou" entry's brand
     * and series plus one of two fixed suffixes, chosen by whether the package type is "xby". When
     * there is no such entry, the name falls back to the item's zhName.
     */
    public static void buildVirtualPackages(List<NewCategoryItem> categoryItems) {
        if (categoryItems == null || categoryItems.size() == 0) {
            return;
        }
        for (NewCategoryItem categoryItem : categoryItems) {
            if (categoryItem == null || categoryItem.getUsedItems() == null || categoryItem.getUsedItems().size() <= 0) {
                continue;
            }
            MaintenanceVirtualPackageBean packageBean = new MaintenanceVirtualPackageBean();
            List<String> imageUrls = new ArrayList<>();
            List<NewMaintenanceItem> maintenanceItems = new ArrayList<>();
            List<NewMaintenanceItem> propertyItems = new ArrayList<>();
            List<SingleGift> gifts = new ArrayList<>();
            Set<MaintenanceTag> tags = new LinkedHashSet<>();
            for (NewMaintenanceItem usedItem : categoryItem.getUsedItems()) {
                if (usedItem == null) {
                    continue;
                }
                if ("Product".equals(usedItem.getResultType())) {
                    imageUrls.add(usedItem.getProduct().getImage());
                    if (usedItem.getProduct().getGifts() != null) {
                        gifts.addAll(usedItem.getProduct().getGifts());
                    }
                    maintenanceItems.add(usedItem);
                }
                if ("Property".equals(usedItem.getResultType())) {
                    propertyItems.add(usedItem);
                }
                if (TextUtils.equals("jiyou", usedItem.getBaoYangType())) {
                    // A "jiyou" entry must have a product here, because its tags are read without
                    // a null check.
                    List<MaintenanceTag> productTags = usedItem.getProduct().getTags();
                    if (productTags != null && productTags.size() > 0) {
                        for (MaintenanceTag productTag : productTags) {
                            if (productTag != null && !"OilUnit".equals(productTag.getType())) {
                                tags.add(productTag);
                            }
                        }
                    }
                }
            }
            String packageName = "";
            String brand = "";
            for (NewMaintenanceItem usedItem : categoryItem.getUsedItems()) {
                if ("jiyou".equals(usedItem.getBaoYangType())) {
                    brand = usedItem.getProduct().getBrandZh() + usedItem.getProduct().getBrandSeries();
                    if ("xby".equals(categoryItem.getPackageType())) {
                        packageName = brand + "小保养";
                    } else {
                        packageName = brand + "大保养";
                    }
                    break;
                }
            }
            if (TextUtils.isEmpty(packageName)) {
                packageName = categoryItem.getZhName();
            }
            packageBean.setOriginalMaintenanceItems(categoryItem.getItems());
            packageBean.setUrls(imageUrls);
            packageBean.setMaintenanceItems(maintenanceItems);
            packageBean.setPropertyItems(propertyItems);
            packageBean.setGifts(gifts);
            packageBean.setPackageName(packageName);
            packageBean.setTags(new ArrayList<>(tags));
            packageBean.setInAdapteReasonModel(categoryItem.getInAdapteReasonModel());
            categoryItem.setMaintenanceVirtualPackageBean(packageBean);
        }
    }

    /**
     * Delegates with −1, so the car's own trip distance is used.
     */
    public static String buildCarInfoJsonString(PriviRaDetailModel carInfo) {
        return buildCarInfoJsonString(carInfo, -1);
    }

    /**
     * Copies each install type with copyInstallType; a null or empty list becomes null, not an
     * empty list.
     */
    public static List<InstallTypesBeen> copyInstallTypes(List<InstallTypesBeen> installTypesBeens) {
        if (installTypesBeens != null && installTypesBeens.size() != 0) {
            List<InstallTypesBeen> beens = new ArrayList<>();
            for (int i = 0; i < installTypesBeens.size(); i++) {
                InstallTypesBeen type = copyInstallType(installTypesBeens.get(i));
                beens.add(type);
            }
            return beens;
        } else {
            return null;
        }
    }

    /**
     * True when any pricing or discount activity item has a used entry with a non-empty products
     * list; all other items are ignored.
     */
    public static boolean hasConditionImage(List<NewCategoryItem> categories) {
        if (categories == null || categories.size() == 0) {
            return false;
        }
        for (NewCategoryItem c : categories) {
            if (c == null) {
                continue;
            }
            if (c.isPricingActivityItem() || c.isDiscountActivityItem()) {
                List<NewMaintenanceItem> ms = c.getUsedItems();
                if (ms == null || ms.size() == 0) {
                    continue;
                }
                for (NewMaintenanceItem m : ms) {
                    if (m != null && m.getProducts() != null && m.getProducts().size() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a new InstallTypesBeen with the same type, name, containing types and need-all flag.
     * Its info texts go through copyTextsList, which turns an empty list into null.
     */
    public static InstallTypesBeen copyInstallType(InstallTypesBeen type) {
        if (type == null) {
            return null;
        }
        InstallTypesBeen installTypesBeen = new InstallTypesBeen();
        installTypesBeen.setType(type.getType());
        installTypesBeen.setZhName(type.getZhName());
        installTypesBeen.setContainedByTypes(type.getContainedByTypes());
        installTypesBeen.setNeedAll(type.isNeedAll());
        installTypesBeen.setInfos(copyTextsList(type.getInfos()));
        return installTypesBeen;
    }

    /**
     * True when any condition value has an image that is neither empty nor the text "null" in any
     * letter case. A null list or entry ends the scan with false through the catch.
     */
    public static boolean hasOneLiterUnit(List<ConditionValue> conditionValues) {
        try {
            for (int i = 0; i < conditionValues.size(); i++) {
                if (!TextUtils.isEmpty(conditionValues.get(i).getImage()) && !"null".equalsIgnoreCase(conditionValues.get(i).getImage())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks whether the goods hold one of "jiyou" and "jv" without the other. Seeing "jiyou" sets
     * the missing type to "jv", and seeing "jv" sets it to "jiyou", with the last one seen
     * winning. The answer is true when that missing type is absent from all goods types. Example:
     * types [jiyou, x] give true; [jiyou, jv] give false.
     */
    public static boolean needsOilTypeCounterpart(List<GoodsInfo> goodsInfo) {
        if (goodsInfo == null || goodsInfo.isEmpty()) {
            return false;
        }
        List<String> maintenanceTypes = new ArrayList<>();
        String lackType = "";
        for (int i = 0; i < goodsInfo.size(); i++) {
            GoodsInfo goodsInfo1 = goodsInfo.get(i);
            maintenanceTypes.add(goodsInfo1.getType());
            if (TextUtils.equals(goodsInfo1.getType(), "jiyou") || TextUtils.equals(goodsInfo1.getType(), "jv")) {
                if (TextUtils.equals(goodsInfo1.getType(), "jiyou")) {
                    lackType = "jv";
                } else if (TextUtils.equals(goodsInfo1.getType(), "jv")) {
                    lackType = "jiyou";
                }
            }
        }
        if (!TextUtils.isEmpty(lackType) && !maintenanceTypes.contains(lackType)) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new NewProduct filled from the given one, or an empty NewProduct (never null) for
     * a null input, so entries without a product still get a product object. The live-room state
     * is recomputed on the copy through attachLiveRoom rather than copied.
     */
    public static NewProduct copyProduct(NewProduct product) {
        NewProduct newProduct = new NewProduct();
        if (product == null) {
            return newProduct;
        }
        newProduct.setBrand(product.getBrand());
        newProduct.setBrandZh(product.getBrandZh());
        newProduct.setBrandSeries(product.getBrandSeries());
        newProduct.setBrandImage(product.getBrandImage());
        newProduct.setOriginalViscosity(product.isOriginalViscosity());
        newProduct.setDisplayName(product.getDisplayName());
        newProduct.setGifts(product.getGifts());
        newProduct.setImage(product.getImage());
        newProduct.setPid(product.getPid());
        newProduct.setTags(product.getTags());
        newProduct.setPrice(product.getPrice());
        newProduct.setMemberPlusPrice(product.getMemberPlusPrice());
        newProduct.setMarketingPrice(product.getMarketingPrice());
        newProduct.setUnit(product.getUnit());
        newProduct.setCount(product.getCount());
        newProduct.setCertificationTag(product.getCertificationTag());
        newProduct.setShortTitle(product.getShortTitle());
        newProduct.setCoupons(product.getCoupons());
        newProduct.setBrandAuthorizedImage(product.getBrandAuthorizedImage());
        newProduct.setVerticalVideoUrl(product.getVerticalVideoUrl());
        newProduct.setAppVideoUrl(product.getAppVideoUrl());
        newProduct.setAdvertisement(product.getAdvertisement());
        newProduct.setActivityInfo(product.getActivityInfo());
        newProduct.setRankListInfo(product.getRankListInfo());
        newProduct.setPromotionPrice(product.getPromotionPrice());
        newProduct.setActivityPromotionPrice(product.getActivityPromotionPrice());
        newProduct.setEdit(product.isEdit());
        newProduct.setTransparentImageUrl(product.getTransparentImageUrl());
        attachLiveRoom(newProduct);
        return newProduct;
    }

    /**
     * True when the precondition holds and every containing type of installType appears among the
     * item's used BaoYangTypes. It is false otherwise, including when the precondition fails.
     */
    public static boolean containsAllInstallTypes(NewCategoryItem item, InstallTypesBeen installType) {
        if (hasContainedInstallTypes(item, installType)) {
            List<String> types = new ArrayList<>();
            for (int i = 0; i < item.getUsedItems().size(); i++) {
                types.add(item.getUsedItems().get(i).getBaoYangType());
            }
            for (String t : installType.getContainedByTypes()) {
                if (!types.contains(t)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Sets one property in a JSON property list and returns the list as JSON through
     * JsonUtils.toJson. An entry with the same key is replaced in place; otherwise the property is
     * appended. An empty or missing list becomes a list holding only this property. Returns "" for
     * a null item; malformed JSON is caught, and the empty list created at the start is serialised
     * instead.
     */
    public static String updatePropertyJson(NewProperty item, String propertyList) {
        if (item == null) {
            return "";
        }
        List<PropertyList> propertyBeenList = new ArrayList<>();
        try {
            propertyBeenList = new Gson().fromJson(propertyList, new TypeToken<List<PropertyList>>() {
            }.getType());
            if (propertyBeenList != null && !propertyBeenList.isEmpty()) {
                boolean needAdd = false;
                int index = 0;
                for (int i = 0; i < propertyBeenList.size(); i++) {
                    // needAdd marks that the key was found, so the entry at index is replaced
                    // rather than a new one appended.
                    if (TextUtils.equals(propertyBeenList.get(i).getPropertyKey(), item.getProperty())) {
                        needAdd = true;
                        index = i;
                        break;
                    }
                }
                PropertyList property = new PropertyList();
                property.setPropertyKey(item.getProperty());
                property.setPropertyValue(item.getPropertyValue());
                if (needAdd) {
                    propertyBeenList.set(index, property);
                } else {
                    propertyBeenList.add(property);
                }
            } else {
                propertyBeenList = new ArrayList<>();
                PropertyList property = new PropertyList();
                property.setPropertyKey(item.getProperty());
                property.setPropertyValue(item.getPropertyValue());
                propertyBeenList.add(property);
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return propertyBeenList != null ? JsonUtils.toJson(propertyBeenList) : "";
    }

    /**
     * Makes a new entry that copies item's type, names and metadata and uses product as its
     * product, its only listed product and its oldProduct, all the same object. product's
     * live-room flags are updated first. Returns null for a null product, and the template item
     * itself if building throws.
     */
    public static NewMaintenanceItem buildItemFromProduct(NewProduct product, NewMaintenanceItem item) {
        if (product == null) {
            return null;
        }
        try {
            NewMaintenanceItem newMaintenanceItem = new NewMaintenanceItem();
            newMaintenanceItem.setBaoYangType(item.getBaoYangType());
            newMaintenanceItem.setZhName(item.getZhName());
            newMaintenanceItem.setResultType(item.getResultType());
            newMaintenanceItem.setProperty(item.getProperty());
            newMaintenanceItem.setInAdapteReason(item.getInAdapteReason());
            List<NewProduct> products = new ArrayList<>();
            attachLiveRoom(product);
            products.add(product);
            newMaintenanceItem.setProducts(products);
            newMaintenanceItem.setProduct(product);
            newMaintenanceItem.setInAdapteReasonModel(item.getInAdapteReasonModel());
            newMaintenanceItem.setTips(item.getTips());
            newMaintenanceItem.setOldProduct(product);
            newMaintenanceItem.setLevelUp(item.isLevelUp());
            newMaintenanceItem.setDataTip(item.getDataTip());
            newMaintenanceItem.setTemplateId(item.getTemplateId());
            newMaintenanceItem.setAlgorithmId(item.getAlgorithmId());
            return newMaintenanceItem;
        } catch (Exception e) {
            e.printStackTrace();
            return item;
        }
    }

    /**
     * Builds each item's used entries from its items, then rebuilds the items from those used
     * entries, so both lists hold separate objects in matching positions. The first pass gives
     * every product its own used entry and adds empty-product placeholders. The second pass gives
     * each rebuilt item one copied product. Returns null for a null or empty list.
     */
    public static List<NewMaintenanceCategory> flattenCategoryItems(List<NewMaintenanceCategory> categories) {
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
                    List<NewMaintenanceItem> maintenanceItems = items.get(j).getItems();
                    List<NewMaintenanceItem> usedItems = new ArrayList<>();
                    // An item without entries gets a single "None" placeholder whose BaoYangType
                    // is the package type and whose product fields are empty NewProduct objects.
                    if (maintenanceItems == null) {
                        NewMaintenanceItem newMaintenanceItem = new NewMaintenanceItem();
                        newMaintenanceItem.setBaoYangType(items.get(j).getPackageType());
                        newMaintenanceItem.setProperty(null);
                        newMaintenanceItem.setZhName(items.get(j).getZhName());
                        newMaintenanceItem.setInAdapteReason(items.get(j).getInAdapteReason());
                        newMaintenanceItem.setResultType("None");
                        newMaintenanceItem.setProduct(new NewProduct());
                        newMaintenanceItem.setOldProduct(new NewProduct());
                        newMaintenanceItem.setInAdapteReasonModel(items.get(j).getInAdapteReasonModel());
                        newMaintenanceItem.setTips(items.get(j).getTips());
                        usedItems.add(newMaintenanceItem);
                    } else {
                        for (int k = 0; k < maintenanceItems.size(); k++) {
                            List<NewProduct> products = maintenanceItems.get(k).getProducts();
                            if (products != null && !products.isEmpty()) {
                                // Each product becomes its own used entry. Entries created from
                                // the same source share the original products list, and product
                                // and oldProduct are the same object here.
                                for (int m = 0; m < products.size(); m++) {
                                    NewMaintenanceItem newMaintenanceItem = new NewMaintenanceItem();
                                    newMaintenanceItem.setBaoYangType(maintenanceItems.get(k).getBaoYangType());
                                    newMaintenanceItem.setZhName(maintenanceItems.get(k).getZhName());
                                    newMaintenanceItem.setDataTip(maintenanceItems.get(k).getDataTip());
                                    newMaintenanceItem.setResultType(maintenanceItems.get(k).getResultType());
                                    newMaintenanceItem.setProperty(maintenanceItems.get(k).getProperty());
                                    newMaintenanceItem.setInAdapteReason(maintenanceItems.get(k).getInAdapteReason());
                                    newMaintenanceItem.setInAdapteReasonModel(maintenanceItems.get(k).getInAdapteReasonModel());
                                    newMaintenanceItem.setTips(maintenanceItems.get(k).getTips());
                                    newMaintenanceItem.setTemplateId(maintenanceItems.get(k).getTemplateId());
                                    newMaintenanceItem.setAlgorithmId(maintenanceItems.get(k).getAlgorithmId());
                                    // Live-room flags are set on the original product objects from
                                    // the global room list, using the same rule as attachLiveRoom.
                                    List<RoomLives> list = HomeState.roomLivesList;
                                    if (list != null && list.size() > 0) {
                                        for (int p = 0; p < HomeState.roomLivesList.size(); p++) {
                                            RoomLives roomLives = HomeState.roomLivesList.get(p);
                                            if (roomLives == null) {
                                                continue;
                                            }
                                            if (roomLives.getPids() != null && roomLives.getPids().size() > 0 && roomLives.getPids().contains(products.get(m).getPid())) {
                                                if (roomLives.getRoom() != null) {
                                                    products.get(m).setLive(true);
                                                    products.get(m).setRoomId("" + roomLives.getRoom().getId());
                                                }

                                            }
                                        }

                                    }
                                    newMaintenanceItem.setProduct(products.get(m));
                                    newMaintenanceItem.setOldProduct(products.get(m));
                                    newMaintenanceItem.setProducts(products);
                                    usedItems.add(newMaintenanceItem);
                                }
                            } else {
                                NewMaintenanceItem newMaintenanceItem = new NewMaintenanceItem();
                                newMaintenanceItem.setBaoYangType(maintenanceItems.get(k).getBaoYangType());
                                newMaintenanceItem.setZhName(maintenanceItems.get(k).getZhName());
                                newMaintenanceItem.setDataTip(maintenanceItems.get(k).getDataTip());
                                newMaintenanceItem.setResultType(maintenanceItems.get(k).getResultType());
                                newMaintenanceItem.setProperty(maintenanceItems.get(k).getProperty());
                                newMaintenanceItem.setInAdapteReason(maintenanceItems.get(k).getInAdapteReason());
                                newMaintenanceItem.setProduct(new NewProduct());
                                newMaintenanceItem.setOldProduct(new NewProduct());
                                newMaintenanceItem.setInAdapteReasonModel(maintenanceItems.get(k).getInAdapteReasonModel());
                                newMaintenanceItem.setTips(maintenanceItems.get(k).getTips());
                                newMaintenanceItem.setTemplateId(maintenanceItems.get(k).getTemplateId());
                                newMaintenanceItem.setAlgorithmId(maintenanceItems.get(k).getAlgorithmId());
                                usedItems.add(newMaintenanceItem);
                            }
                        }


                    }

                    // Install types are copied into the used fields before the used entries are
                    // stored.
                    categories.get(i).getItems().get(j).setUsedCurrentInstallType(copyInstallType(items.get(j).getCurrentInstallType()));
                    categories.get(i).getItems().get(j).setUsedAlternateInstallTypes(copyInstallTypes(items.get(j).getAlternateInstallTypes()));
                    categories.get(i).getItems().get(j).setUsedItems(usedItems);


                }
            }
            // Second pass: rebuilds getItems from the used entries with separate product copies,
            // one product each. markLevelUpItems relies on this when it marks the same index in
            // both lists.
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    List<NewMaintenanceItem> usedItems = items.get(j).getUsedItems();
                    List<NewMaintenanceItem> maintenanceItems = new ArrayList<>();
                    for (int k = 0; k < usedItems.size(); k++) {
                        NewMaintenanceItem item = usedItems.get(k);
                        NewMaintenanceItem m1 = new NewMaintenanceItem();
                        m1.setBaoYangType(item.getBaoYangType());
                        m1.setZhName(item.getZhName());
                        m1.setResultType(item.getResultType());
                        m1.setProperty(item.getProperty());
                        m1.setInAdapteReason(item.getInAdapteReason());

                        List<NewProduct> products = new ArrayList<>();
                        products.add(copyProduct(item.getProduct()));
                        m1.setProducts(products);
                        m1.setProduct(copyProduct(item.getProduct()));
                        m1.setInAdapteReasonModel(item.getInAdapteReasonModel());
                        m1.setTips(item.getTips());

                        m1.setOldProduct(copyProduct(item.getProduct()));
                        m1.setLevelUp(item.isLevelUp());
                        m1.setDataTip(item.getDataTip());
                        m1.setTemplateId(item.getTemplateId());
                        m1.setAlgorithmId(item.getAlgorithmId());
                        maintenanceItems.add(m1);
                    }
                    categories.get(i).getItems().get(j).setItems(maintenanceItems);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * True when an entry's product unit equals the fixed unit text. An entry without a product
     * throws, and the scan ends with false through the catch.
     */
    public static boolean hasOneLiterUnitInList(List<NewMaintenanceItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        try {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals("1升", items.get(i).getProduct().getUnit())) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when any entry has result type "Property".
     */
    public static boolean hasPropertyItem(List<NewMaintenanceItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        try {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals("Property", items.get(i).getResultType())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when any entry has result type "None".
     */
    public static boolean hasNoneItem(List<NewMaintenanceItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        try {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals("None", items.get(i).getResultType())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Gathers the used entries of default-expanded items and prices them with calcTotalPrice. In
     * marketing mode activity packages are included; otherwise pricing and discount activity
     * packages are left out. Returns "0.00" for a null or empty list or on failure, but
     * calcTotalPrice returns "" when nothing was gathered.
     */
    public static String calcSelectedTotalPrice(List<NewMaintenanceCategory> categories, boolean isMarketingPrice) {
        if (categories == null || categories.isEmpty()) {
            return "0.00";
        }
        List<NewMaintenanceItem> items = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> newCategoryItems = categories.get(i).getItems();
                if (newCategoryItems == null) {
                    continue;
                }
                for (int j = 0; j < newCategoryItems.size(); j++) {
                    NewCategoryItem newCategoryItem = newCategoryItems.get(j);
                    if (isMarketingPrice) {
                        if (newCategoryItem.isDefaultExpand()) {
                            items.addAll(newCategoryItem.getUsedItems());
                        }
                    } else {
                        if (newCategoryItem.isDefaultExpand() && !newCategoryItem.isPricingActivityItem() && !newCategoryItem.isDiscountActivityItem()) {
                            items.addAll(newCategoryItem.getUsedItems());
                        }
                    }
                }
            }
            return MaintenancePlanUtils.calcTotalPrice(items, isMarketingPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    /**
     * Totals price × count over "Product" used entries of default-expanded items at two decimals,
     * using the plus-member price when it is set outside pricing activity packages. Unlike
     * calcItemsPrice, no seckill price is applied, and the result is "0.00" rather than "" when
     * nothing is counted.
     */
    public static String calcExpandedTotalPrice(List<NewMaintenanceCategory> categories) {
        try {
            if (categories == null || categories.isEmpty()) {
                return "0.00";
            }

            String totalPrice = "0.00";
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> items = categories.get(i).getItems();
                if (items == null) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem item = items.get(j);
                    if (item == null || item.getUsedItems() == null || item.getUsedItems().isEmpty()) {
                        continue;
                    }
                    if (item.isDefaultExpand()) {
                        for (int k = 0; k < item.getUsedItems().size(); k++) {
                            NewMaintenanceItem maintenanceItem = item.getUsedItems().get(k);
                            if (!"Product".equals(maintenanceItem.getResultType())) {
                                continue;
                            }
                            NewProduct newProduct = maintenanceItem.getProduct();
                            if (newProduct == null) {
                                continue;
                            }
                            String price = UserUtil.getInstance().isPlusMember() && !TextUtils.isEmpty(newProduct.getMemberPlusPrice()) && !item.isPricingActivityItem() ? newProduct.getMemberPlusPrice() : newProduct.getPrice();
                            totalPrice = "" + new BigDecimal(totalPrice).add(new BigDecimal(price).multiply(new BigDecimal(newProduct.getCount()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                        }
                    }
                }
            }
            return totalPrice;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    /**
     * True when the item is a whole-package level-up, or when any of its used entries is marked
     * level-up.
     */
    public static boolean isLevelUpItem(NewCategoryItem item) {
        if (item == null) {
            return false;
        }
        if (item.isLevelUp() && item.isLeveUpTypeIsPackage()) {
            return true;
        }
        List<NewMaintenanceItem> items = item.getUsedItems();
        if (items == null || items.size() == 0) {
            return false;
        }
        for (NewMaintenanceItem i : items) {
            if (i == null) {
                continue;
            }
            if (i.isLevelUp()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the package type of every item with ","; returns null for a null or empty list and ""
     * when no items are found.
     */
    public static String joinPackageTypes(List<NewMaintenanceCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return null;
        }

        List<String> types = new ArrayList<>();
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> newCategoryItems = categories.get(i).getItems();
                if (newCategoryItems == null || newCategoryItems.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < newCategoryItems.size(); j++) {
                    types.add(newCategoryItems.get(j).getPackageType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MaintenancePlanUtils.joinWithComma(types);
    }

    /**
     * True when any category holds an item of this package type; a null list gives false through
     * the catch.
     */
    public static boolean containsPackageType(String packageType, List<NewMaintenanceCategory> categories) {
        boolean exists = false;
        try {
            for (int i = 0; i < categories.size(); i++) {
                List<NewCategoryItem> newCategoryItems = categories.get(i).getItems();
                if (newCategoryItems == null || newCategoryItems.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < newCategoryItems.size(); j++) {
                    if (TextUtils.equals(packageType, newCategoryItems.get(j).getPackageType())) {
                        exists = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }

    /**
     * True when both the trip distance and the odometer time are set and
     * CarTextUtils.daysSinceDate reports more than 30 days since the update, e.g. 31. As a side
     * effect, an empty on-road month is filled in before the check, even when false is then
     * returned.
     */
    public static boolean isOdometerStale(PriviRaDetailModel carInfo) {
        if (carInfo == null) {
            return false;
        }
        if (!TextUtils.isEmpty(carInfo.getTripDistance()) && !TextUtils.isEmpty(carInfo.getOdometerUpdatedTime())) {
            if (TextUtils.isEmpty(carInfo.getOnRoadMonth())) {
                //上路月份为空时按出厂年份的6月补齐
                carInfo.setOnRoadMonth(carInfo.getNian() + "-6");
            }
            int days = CarTextUtils.daysSinceDate(carInfo.getOdometerUpdatedTime());
            if (days > 30) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the position of item within the first category list that contains it, matched by
     * equals; this is a position inside one category, not across all categories. Returns −1 when
     * item is absent.
     */
    public static int findItemPositionInCategory(List<NewMaintenanceCategory> categories, NewCategoryItem item) {
        if (categories == null || categories.isEmpty()) {
            return -1;
        }
        if (item == null) {
            return -1;
        }
        for (int i = 0; i < categories.size(); i++) {
            NewMaintenanceCategory category = categories.get(i);
            if (category == null) {
                continue;
            }
            List<NewCategoryItem> items = category.getItems();
            if (items == null || items.size() == 0) {
                continue;
            }
            int index = items.indexOf(item);
            if (index != -1) {
                return index;
            }
        }
        return -1;
    }

    /**
     * True only when the precondition holds and at least one containing type is missing from the
     * used BaoYangTypes. It is the opposite of containsAllInstallTypes, except that both return
     * false when the precondition fails.
     */
    public static boolean lacksInstallTypes(NewCategoryItem item, InstallTypesBeen installType) {
        if (hasContainedInstallTypes(item, installType)) {
            List<String> types = new ArrayList<>();
            for (int i = 0; i < item.getUsedItems().size(); i++) {
                types.add(item.getUsedItems().get(i).getBaoYangType());
            }
            for (String t : installType.getContainedByTypes()) {
                if (!types.contains(t)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scales an integer count, parsed by CarTextUtils.parseIntegerSafe, by ratio and rounds up.
     * Example: "3" with 1.5 gives ceil(4.5) = 5; "4" with 0.5 gives 2.
     */
    private static int ceilProductCount(String count, double radio) {
        return Double.valueOf(Math.ceil(CarTextUtils.parseIntegerSafe(count) * radio)).intValue();
    }

}
