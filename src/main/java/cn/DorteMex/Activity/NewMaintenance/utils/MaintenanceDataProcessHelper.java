/*
 * Reshapes maintenance-package data into the working form that the rest of the code edits and into
 * the request formats it sends. The data is held as categories, each holding category items, which
 * hold maintenance items and their products. Every method is static and the class keeps no state
 * of its own; state lives in the lists passed in, which many methods change in place and then
 * return. buildUsedItems creates each category item's usedItems and its used install-type copies,
 * and most other methods read those lists, so it must run on the data before them. The remaining
 * methods set default-expand flags for a chosen plan, total prices with BigDecimal, apply, revert
 * and merge product upgrades, and serialize choices into AjaxParams, JSON strings, order types or
 * goods maps.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.MaintenancePlanEnum;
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
import cn.DorteMex.Activity.NewMaintenance.been.OrderProductNew;
import cn.DorteMex.Activity.NewMaintenance.been.OrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean;
import cn.DorteMex.Activity.NewMaintenance.been.TextsBean;
import cn.DorteMex.Activity.NewMaintenance.been.UpgradeRecordBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.util.StringUtil;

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
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

public class MaintenanceDataProcessHelper {
    /**
     * 计算默认展开项目的合计金额
     */
    public static String calculateTotalPrice(List<NewMaintenanceCategory> list, boolean isMarketing) {
        // Gathers the usedItems of every default-expanded category item and hands them to
        // calculatePrice. With isMarketing false, pricing-activity and discount-activity items are
        // left out, so only regular packages are totalled; with isMarketing true every expanded
        // item counts. A null or empty category list, or any exception, gives "0.00". When no item
        // is expanded, an empty list reaches calculatePrice, which returns "" instead.
        List<NewMaintenanceItem> newList = new ArrayList<>();
        try {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    List<NewCategoryItem> items = list.get(i).getItems();
                    if (items != null) {
                        for (int j = 0; j < items.size(); j++) {
                            NewCategoryItem categoryItem = items.get(j);
                            if (isMarketing) {
                                if (categoryItem.isDefaultExpand()) {
                                    // A category item whose usedItems is null makes addAll throw
                                    // here, and the catch turns the whole total into "0.00".
                                    // buildUsedItems sets usedItems on every item of each category
                                    // whose items list is non-null.
                                    newList.addAll(categoryItem.getUsedItems());
                                }
                            } else {
                                if (categoryItem.isDefaultExpand() && !categoryItem.isPricingActivityItem() && !categoryItem.isDiscountActivityItem()) {
                                    newList.addAll(categoryItem.getUsedItems());
                                }
                            }
                        }
                    }
                }
            } else {
                return "0.00";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
        return calculatePrice(newList, isMarketing);
    }

    /**
     * 计算列表价格
     *
     * @param list
     * @param isMarketing 是否按营销价计算
     * @return
     */
    public static String calculatePrice(List<NewMaintenanceItem> list, boolean isMarketing) {
        // A null or empty list returns "", not "0.00". Only entries whose resultType is "Product"
        // add to the sum, each contributing price times count. The running total is rounded
        // half-up to two decimals after every addition. Example: "12.50" x 2 gives 25.00, then
        // adding "3.333" x 1 gives 28.333, which is stored as "28.33".
        if (list == null || list.isEmpty()) return "";
        String totalPirce = "0.00";
        int zEmptyCount = 0;
        try {
            for (int i = 0; i < list.size(); i++) {
                NewMaintenanceItem newMaintenanceItem = list.get(i);
                if (TextUtils.equals("Product", newMaintenanceItem.getResultType())) {
                    NewProduct newProduct = newMaintenanceItem.getProduct();
                    String price = "";
                    // Example with marketing on: a marketing price of 99 against a regular price
                    // of 89 uses 99. A marketing price of 79, or of 0, falls back to the regular
                    // 89, because the marketing price wins only when it is positive and higher.
                    if (isMarketing) {//价格优先级：营销价 > 普通价格
                        double marketingPrice = StringUtil.parseDoubleSafe(newProduct.getMarketingPrice());
                        if (marketingPrice > 0 && marketingPrice > StringUtil.parseDoubleSafe(newProduct.getPrice())) {
                            price = newProduct.getMarketingPrice();
                        } else {
                            price = newProduct.getPrice();
                        }
                    } else {
                        // Outside marketing mode the member-plus price is used only when the
                        // current user is a member-plus user and that price string is non-empty;
                        // otherwise the regular price is used.
                        if (UserUtil.getInstance().isMemberPlus() && !TextUtils.isEmpty(newProduct.getMemberPlusPrice())) {
                            price = newProduct.getMemberPlusPrice();
                        } else {
                            price = newProduct.getPrice();
                        }
                    }
                    // new BigDecimal throws on a null, empty or non-numeric price or count. The
                    // catch sits outside the loop, so one bad value stops the summing and the
                    // method returns the total built from the items before it.
                    BigDecimal b1 = new BigDecimal(totalPirce);
                    BigDecimal b2 = new BigDecimal(price);
                    BigDecimal b3 = new BigDecimal(newProduct.getCount());
                    BigDecimal multiply = b2.multiply(b3);
                    totalPirce = b1.add(multiply).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
                } else if (TextUtils.equals("None", newMaintenanceItem.getResultType())) {
                    zEmptyCount++;
                }
            }
            // A list made only of "None" entries, for example two of them, gives zEmptyCount 2
            // equal to size 2 with the total still "0.00", so the result becomes "". A list with
            // any "Property" entry keeps "0.00".
            if (zEmptyCount == list.size() && TextUtils.equals("0.00", totalPirce)) {
                totalPirce = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalPirce;
    }

    /**
     * 拼装所有packageType，以逗号分隔
     *
     * @param categoryList
     * @return
     */
    public static String joinPackageTypes(List<NewMaintenanceCategory> categoryList) {
        // Unlike joinWithComma, a null or empty category list returns null here. Every category
        // item's packageType is collected in category-then-item order, with duplicates and nulls
        // kept, so ["a", "b"] becomes "a,b". A null packageType is appended by StringBuilder as
        // the text "null".
        if (categoryList == null || categoryList.isEmpty()) return null;
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items != null && !items.isEmpty()) {
                    for (int j = 0; j < items.size(); j++) {
                        list.add(items.get(j).getPackageType());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return joinWithComma(list);
    }


    public static List<NewMaintenanceCategory> buildUsedItems(List<NewMaintenanceCategory> categoryList) {
        // Runs two passes over every category item. The first pass builds usedItems, an editable
        // flat list holding one entry per product, and stores copies of the install types as the
        // used versions. The second pass rebuilds the item's own items from those usedItems,
        // giving each entry fresh product copies and a single-element products list. Afterwards
        // items and usedItems have the same length and order, which applyLevelUpFlags relies on
        // when it marks both lists by the same index. The list is changed in place and also
        // returned.
        if (categoryList == null || categoryList.isEmpty()) return null;
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items == null) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    List<NewMaintenanceItem> items2 = items.get(j).getItems();
                    List<NewMaintenanceItem> lst = new ArrayList<>();
                    // A category item with no maintenance items still gets exactly one placeholder
                    // entry, marked "None", that carries the item's own packageType, name, reasons
                    // and tips and empty products. calculatePrice counts such entries when
                    // deciding whether to return "".
                    if (items2 == null) {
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
                        lst.add(item);
                    } else {
                        for (int k = 0; k < items2.size(); k++) {
                            List<NewProduct> products = items2.get(k).getProducts();
                            if (products != null && !products.isEmpty()) {
                                // Example: a maintenance item holding three products becomes three
                                // entries that share its baoYangType and text fields, each
                                // pointing at one of the three products.
                                for (int z = 0; z < products.size(); z++) {
                                    NewMaintenanceItem item = new NewMaintenanceItem();
                                    item.setBaoYangType(items2.get(k).getBaoYangType());
                                    item.setZhName(items2.get(k).getZhName());
                                    item.setDataTip(items2.get(k).getDataTip());
                                    item.setResultType(items2.get(k).getResultType());
                                    item.setProperty(items2.get(k).getProperty());
                                    item.setInAdapteReason(items2.get(k).getInAdapteReason());
                                    item.setInAdapteReasonModel(items2.get(k).getInAdapteReasonModel());
                                    item.setTips(items2.get(k).getTips());
                                    item.setProduct(products.get(z));
                                    // product and oldProduct start as the same object, and every
                                    // entry made from this item shares the same products list. A
                                    // change made through one of these references shows through
                                    // the others until upgradeItems or replaceItemsByType puts in
                                    // a different object.
                                    item.setOldProduct(products.get(z));
                                    item.setProducts(products);
                                    lst.add(item);
                                }
                            } else {
                                // A maintenance item with a null or empty product list still gives
                                // one entry, holding empty NewProduct objects, so its tips and
                                // inadaptability reasons stay visible in usedItems.
                                NewMaintenanceItem item = new NewMaintenanceItem();
                                item.setBaoYangType(items2.get(k).getBaoYangType());
                                item.setZhName(items2.get(k).getZhName());
                                item.setDataTip(items2.get(k).getDataTip());
                                item.setResultType(items2.get(k).getResultType());
                                item.setProperty(items2.get(k).getProperty());
                                item.setInAdapteReason(items2.get(k).getInAdapteReason());
                                item.setProduct(new NewProduct());
                                item.setOldProduct(new NewProduct());
                                item.setInAdapteReasonModel(items2.get(k).getInAdapteReasonModel());
                                item.setTips(items2.get(k).getTips());
                                lst.add(item);
                            }
                        }
                    }
                    // The install types are copied, so switchInstallType can swap the used current
                    // type and the used alternates without changing currentInstallType or
                    // alternateInstallTypes.
                    categoryList.get(i).getItems().get(j).setUsedCurrentInstallType(copyInstallType(items.get(j).getCurrentInstallType()));
                    categoryList.get(i).getItems().get(j).setUsedAlternateInstallTypes(copyInstallTypes(items.get(j).getAlternateInstallTypes()));
                    categoryList.get(i).getItems().get(j).setUsedItems(lst);
                }
            }

            // The second pass reads the usedItems that the first pass set on every item it
            // visited, so items2 is not null here.
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items == null) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    List<NewMaintenanceItem> items2 = items.get(j).getUsedItems();
                    List<NewMaintenanceItem> lst = new ArrayList<>();
                    for (int k = 0; k < items2.size(); k++) {
                        NewMaintenanceItem item1 = items2.get(k);
                        NewMaintenanceItem item = new NewMaintenanceItem();
                        item.setBaoYangType(item1.getBaoYangType());
                        item.setZhName(item1.getZhName());
                        item.setResultType(item1.getResultType());
                        item.setProperty(item1.getProperty());
                        item.setInAdapteReason(item1.getInAdapteReason());
                        List<NewProduct> products = new ArrayList<>();
                        // Three separate copies are made: the one in products, product and
                        // oldProduct. They are distinct from one another and from the objects in
                        // usedItems, so the items list stays a snapshot when usedItems is edited.
                        products.add(copyProduct(item1.getProduct()));
                        item.setProducts(products);
                        item.setProduct(copyProduct(item1.getProduct()));
                        item.setInAdapteReasonModel(item1.getInAdapteReasonModel());
                        item.setTips(item1.getTips());
                        item.setOldProduct(copyProduct(item1.getProduct()));
                        item.setLevelUp(item1.isLevelUp());
                        item.setDataTip(item1.getDataTip());
                        lst.add(item);
                    }
                    // This replaces the item's original multi-product items. Running the method
                    // again therefore starts from one product per entry and builds usedItems of
                    // the same shape.
                    categoryList.get(i).getItems().get(j).setItems(lst);
                }
            }
        } catch (Exception e) {
            // On an exception the list is returned with whatever items were already rebuilt; later
            // items keep their old usedItems or have none.
            e.printStackTrace();
            return categoryList;
        }

        return categoryList;
    }


    /**
     * 计算列表默认展开个数
     *
     * @param list
     * @return
     */
    public static int countDefaultExpand(List<NewCategoryItem> list) {
        // A null list or a null element throws inside the try, and the count reached so far is
        // returned, which is 0 for a null list.
        int num = 0;
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isDefaultExpand()) {
                    num++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }


    public static NewCategoryItem findActivityItem(List<NewMaintenanceCategory> categoryList) {
        // Returns the first category item, in category then item order, that is flagged as a
        // pricing activity, a discount activity or an activity. Null items are skipped, and null
        // is returned when none is flagged.
        if (categoryList == null || categoryList.isEmpty()) return null;
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem newMaintenanceItem = items.get(j);
                    if (newMaintenanceItem == null) continue;
                    if (newMaintenanceItem.isPricingActivityItem() || newMaintenanceItem.isDiscountActivityItem() || newMaintenanceItem.isActivity()) {
                        return newMaintenanceItem;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static List<String> getCategoryNames(List<NewMaintenanceCategory> categoryList) {
        List<String> list = null;
        try {
            // The result list is created before the loop, so a null category list throws on size()
            // and the empty list is returned rather than null. Categories with an empty or null
            // name are skipped.
            list = new ArrayList<>();
            for (int i = 0; i < categoryList.size(); i++) {
                if (!TextUtils.isEmpty(categoryList.get(i).getCategoryName())) {
                    list.add(categoryList.get(i).getCategoryName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String calculateNormalPrice(List<NewMaintenanceItem> list) {
        // Totals with marketing pricing off, so the member-plus price applies when the user
        // qualifies and the regular price applies otherwise.
        return calculatePrice(list, false);
    }

    public static List<NewCategoryItem> getDefaultExpandItems(List<NewMaintenanceCategory> categoryList) {
        // Returns the expanded category items themselves, not copies, so changes made to them
        // reach the category list. A null category list gives an empty list through the catch.
        List<NewCategoryItem> list = new ArrayList<>();
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items != null && !items.isEmpty()) {
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).isDefaultExpand()) {
                            list.add(items.get(j));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public static List<String> getDefaultExpandPackageTypes(List<NewMaintenanceCategory> categoryList) {
        // Unlike the other scans, this loop does not skip a category whose items list is null.
        // Such a category throws, and the catch returns the types collected before it.
        if (categoryList == null || categoryList.isEmpty()) return null;
        //遍历categoryList获取所有默认展开的packageTypes
        List<String> defaultExpandPackageTypes = new ArrayList<>();
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem newCategoryItem = items.get(j);
                    if (newCategoryItem.isDefaultExpand()) {
                        defaultExpandPackageTypes.add(newCategoryItem.getPackageType());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultExpandPackageTypes;
    }


    /**
     * 检测是否有效的ConditionValue -- 里存在带带有图片的
     *
     * @param conditionValues
     * @return
     */
    public static boolean hasConditionImage(List<ConditionValue> conditionValues) {
        boolean hasConditionImage = false;
        try {
            for (int i = 0; i < conditionValues.size(); i++) {
                // An image counts when it is non-empty and not the literal text "null" in any
                // letter case, so a value of "NULL" is treated as missing. A null list returns
                // false through the catch.
                if (!TextUtils.isEmpty(conditionValues.get(i).getImage()) && !"null".equalsIgnoreCase(conditionValues.get(i).getImage())) {
                    hasConditionImage = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasConditionImage;
    }

    public static boolean hasUnmatchedGoodsType(List<GoodsInfo> goodsInfos) {
        boolean hasUnmatchedGoodsType = false;
        if (goodsInfos == null || goodsInfos.isEmpty()) return hasUnmatchedGoodsType;
        String goodsType = "";
        List<String> list = new ArrayList<>();
        for (int i = 0; i < goodsInfos.size(); i++) {
            GoodsInfo goodsInfo = goodsInfos.get(i);
            list.add(goodsInfo.getType());
            if (TextUtils.equals(goodsInfo.getType(), "")
                    || TextUtils.equals(goodsInfo.getType(), "")) {
                if (TextUtils.equals(goodsInfo.getType(), "")) {
                    goodsType = "";
                } else if (TextUtils.equals(goodsInfo.getType(), "")) {
                    goodsType = "";
                }
            }

        }
        if (!TextUtils.isEmpty(goodsType) && !list.contains(goodsType)) {
            hasUnmatchedGoodsType = true;
        }
        return hasUnmatchedGoodsType;
    }


    /**
     * description:检测是否有单位为空的
     */

    public static boolean hasEmptyUnit(List<NewMaintenanceItem> newMaintenanceItems) {
        boolean hasEmptyUnit = false;
        // An item whose product is null throws inside the loop, and the catch returns false unless
        // an earlier item had already matched.
        if (newMaintenanceItems == null || newMaintenanceItems.isEmpty()) return hasEmptyUnit;
        try {
            for (int i = 0; i < newMaintenanceItems.size(); i++) {
                if (TextUtils.equals("", newMaintenanceItems.get(i).getProduct().getUnit())) {
                    hasEmptyUnit = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasEmptyUnit;
    }


    public static boolean hasPropertyItem(List<NewMaintenanceItem> newMaintenanceItems) {
        // Returns true on the first item whose resultType is "Property"; a null or empty list
        // gives false.
        boolean hasPropertyItem = false;
        if (newMaintenanceItems == null || newMaintenanceItems.isEmpty()) return hasPropertyItem;
        try {
            for (int i = 0; i < newMaintenanceItems.size(); i++) {
                if (TextUtils.equals("Property", newMaintenanceItems.get(i).getResultType())) {
                    hasPropertyItem = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasPropertyItem;
    }


    /**
     * 是否含有Result Type为None的Item,如果没有则为false，有则为true
     *
     * @param newMaintenanceItems
     * @return
     */
    public static boolean hasNoneItem(List<NewMaintenanceItem> newMaintenanceItems) {
        boolean hasNoneItem = false;
        if (newMaintenanceItems == null || newMaintenanceItems.isEmpty()) return hasNoneItem;
        try {
            for (int i = 0; i < newMaintenanceItems.size(); i++) {
                if (TextUtils.equals("None", newMaintenanceItems.get(i).getResultType())) {
                    hasNoneItem = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNoneItem;
    }


    public static boolean allPropertyItems(List<NewMaintenanceItem> newMaintenanceItems) {
        // Returns true only when every item's resultType is "Property", so three Property items
        // give true and two Property items plus one Product item give false. If an item throws,
        // the count stays below the list size and the result is false.
        boolean allPropertyItems = false;
        if (newMaintenanceItems == null || newMaintenanceItems.isEmpty())
            return allPropertyItems;
        int propertyItemCount = 0;
        try {
            for (int i = 0; i < newMaintenanceItems.size(); i++) {
                if (TextUtils.equals("Property", newMaintenanceItems.get(i).getResultType())) {
                    propertyItemCount++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (propertyItemCount == newMaintenanceItems.size()) {
            allPropertyItems = true;
        }
        return allPropertyItems;
    }


    public static boolean hasPropertyInDefaultItems(List<NewMaintenanceCategory> categoryList) {
        if (categoryList == null || categoryList.isEmpty()) return false;
        //遍历categoryList，查看默认选中中的是否包含Property
        boolean hasProperty = false;
        // Checks only the usedItems of default-expanded category items. The break leaves only the
        // innermost loop, so scanning goes on, but the result cannot go back to false.
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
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

    public static boolean hasCategoryItems(List<NewMaintenanceCategory> categoryList) {
        // Returns true as soon as one category has a non-empty items list.
        if (categoryList == null || categoryList.isEmpty()) return false;
        boolean hasItems = false;
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).getItems() != null && !categoryList.get(i).getItems().isEmpty()) {
                    hasItems = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasItems;
    }

    /**
     * 拼装成 123;456;789的格式
     *
     * @param list
     * @return
     */
    public static String joinWithSemicolon(List<String> list) {
        // Null and empty entries are skipped, so no separators are doubled: ["a", "", "b", null]
        // becomes "a;b". A null or empty list gives "".
        if (list == null || list.isEmpty()) return "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (int i = 0; i < list.size(); i++) {
                String pack = list.get(i);
                if (!TextUtils.isEmpty(pack)) {
                    if (stringBuilder.length() == 0) {
                        stringBuilder.append(pack);
                    } else {
                        stringBuilder.append(";").append(pack);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return stringBuilder.toString();
        }
        return stringBuilder.toString();
    }

    /**
     * 处理相同的 baoYangType items的合并
     *
     * @param list
     * @return
     */
    public static List<OrderType> mergeOrderTypes(List<OrderType> list) {
        // For the first baoYangType that occurs more than once, every entry of that type is
        // removed and one new OrderType with all their products, in list order, is appended at the
        // end. The method then calls itself on the same list and repeats until each type occurs
        // once. Example: [A(p1), B(p2), A(p3)] becomes [B(p2), A(p1, p3)]. The merged entry
        // carries only baoYangType and products, so baoYangName is not kept. The list passed in is
        // the one changed and returned.
        try {
            for (int i = 0; i < list.size(); i++) {
                String baoYangType = list.get(i).getBaoYangType();
                int q = 0;
                for (int j = 0; j < list.size(); j++) {
                    String baoYangType2 = list.get(j).getBaoYangType();
                    if (TextUtils.equals(baoYangType, baoYangType2)) {
                        q++;
                    }
                }
                if (q > 1) {
                    // Removing through the iterator avoids ConcurrentModificationException. The
                    // outer index loop continues over the changed list after the recursive call
                    // returns, and by then every type in it is unique.
                    Iterator<OrderType> iterator = list.iterator();
                    OrderType currentOrderType = new OrderType();
                    currentOrderType.setBaoYangType(baoYangType);
                    while (iterator.hasNext()) {
                        OrderType orderType = iterator.next();
                        String baoYangType2 = orderType.getBaoYangType();
                        if (TextUtils.equals(baoYangType, baoYangType2)) {
                            //将当前type的所有product合并到新的里面
                            List<OrderProductNew> products = currentOrderType.getProducts();
                            if (products == null) {
                                products = new ArrayList<>();
                            }
                            products.addAll(orderType.getProducts());
                            currentOrderType.setProducts(products);
                            iterator.remove();
                        }
                    }
                    list.add(currentOrderType);
                    mergeOrderTypes(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 在categoryList头部插入默认展开项目组成的保养方案分类
     *
     * @param categoryList
     * @return
     */
    public static List<NewMaintenanceCategory> addTuhuPlanCategory(List<NewMaintenanceCategory> categoryList) {
        // Moves every default-expanded category item that has usedItems out of its own category
        // into a new category inserted at index 0, keeping their original order. Items with null
        // or empty usedItems are dropped altogether, as are categories left empty. If nothing is
        // expanded no category is added, though the dropping still happens. This changes the
        // list's structure, so positions held by callers from before the call no longer match.
        if (categoryList == null || categoryList.size() == 0) return categoryList;
        try {
            List<NewCategoryItem> list = new ArrayList<>();
            Iterator<NewMaintenanceCategory> iterator = categoryList.iterator();
            while (iterator.hasNext()) {
                List<NewCategoryItem> items = iterator.next().getItems();
                if (items != null && !items.isEmpty()) {
                    Iterator<NewCategoryItem> categoryItemIterator = items.iterator();
                    while (categoryItemIterator.hasNext()) {
                        NewCategoryItem next = categoryItemIterator.next();
                        List<NewMaintenanceItem> usedItems = next.getUsedItems();
                        if (usedItems == null || usedItems.isEmpty()) {
                            categoryItemIterator.remove();
                            // Removing the category is safe at this point: its items list is now
                            // empty, so the inner iterator ends without reading it again.
                            if (items.size() == 0) {
                                iterator.remove();
                            }
                        } else {
                            if (next.isDefaultExpand()) {
                                list.add(next);
                                categoryItemIterator.remove();
                                if (items.size() == 0) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                } else {
                    iterator.remove();
                }
            }
            if (list.size() > 0) {
                NewMaintenanceCategory category = new NewMaintenanceCategory();
                // The new first category gets a fixed display name and the type
                // "TuHuMaintenancePlan", and its items list is the list of moved category items.
                category.setCategoryName("云帆保养方案");
                category.setCategoryType("TuHuMaintenancePlan");
                category.setItems(list);
                categoryList.add(0, category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryList;
    }

    /**
     * 拼装成 123,456,789的格式
     *
     * @param list
     * @return
     */
    public static String joinWithComma(List<String> list) {
        // Unlike joinWithSemicolon, every entry is kept: a null is appended as "null", and an
        // empty string leaves two commas side by side, so ["a", "", "b"] becomes "a,,b".
        if (list == null || list.isEmpty()) return "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    stringBuilder.append(list.get(i));
                } else {
                    stringBuilder.append(",").append(list.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    public static NewProduct copyProduct(NewProduct product) {
        // A null product gives an empty NewProduct, not null, so callers can read its fields. Only
        // the twelve fields set below are carried over, and any other field of NewProduct keeps
        // the default of a new object.
        NewProduct p = new NewProduct();
        if (product == null) return p;
        p.setBrand(product.getBrand());
        p.setBrandImage(product.getBrandImage());
        p.setDisplayName(product.getDisplayName());
        p.setGifts(product.getGifts());
        p.setImage(product.getImage());
        p.setPid(product.getPid());
        p.setTags(product.getTags());
        p.setPrice(product.getPrice());
        p.setMemberPlusPrice(product.getMemberPlusPrice());
        p.setMarketingPrice(product.getMarketingPrice());
        p.setUnit(product.getUnit());
        p.setCount(product.getCount());
        return p;
    }


    private static TextsBean copyText(TextsBean textsBean) {
        // Returns null for null input; otherwise returns a new TextsBean with the four text fields
        // set.
        if (textsBean == null) return null;
        TextsBean textsBean1 = new TextsBean();
        textsBean1.setMemberPlusText(textsBean.getMemberPlusText());
        textsBean1.setText(textsBean.getText());
        textsBean1.setTextColor(textsBean.getTextColor());
        textsBean1.setImageUrl(textsBean.getImageUrl());
        return textsBean1;
    }

    /**
     * 将NewMaintenanceItem中重复的baoYangType合并
     *
     * @param list
     * @return
     */
    private static List<NewMaintenanceItem> mergeItemsByType(List<NewMaintenanceItem> list) {
        // Step one copies every entry, each with its own single-element products list. Step two
        // merges runs of adjacent entries that share a baoYangType into the first entry of the
        // run. Entries of the same type that are not adjacent stay separate. Example: types [A, A,
        // B, A] give [A(two products), B, A(one product)]. Tracing it, the first A takes the
        // second A's product, meets B at j=2, is added, and i moves to 1, so the loop resumes at
        // B.
        List<NewMaintenanceItem> lst = new ArrayList<>();
        for (int k = 0; k < list.size(); k++) {
            NewMaintenanceItem item1 = list.get(k);
            NewMaintenanceItem item = new NewMaintenanceItem();
            item.setBaoYangType(item1.getBaoYangType());
            item.setZhName(item1.getZhName());
            item.setResultType(item1.getResultType());
            item.setProperty(item1.getProperty());
            item.setInAdapteReason(item1.getInAdapteReason());
            List<NewProduct> products = new ArrayList<>();
            products.add(copyProduct(item1.getProduct()));
            item.setProducts(products);
            item.setProduct(copyProduct(item1.getProduct()));
            item.setInAdapteReasonModel(item1.getInAdapteReasonModel());
            item.setTips(item1.getTips());
            item.setOldProduct(copyProduct(item1.getProduct()));
            item.setLevelUp(item1.isLevelUp());
            item.setDataTip(item1.getDataTip());
            lst.add(item);
        }
        List<NewMaintenanceItem> targetItem = new ArrayList<>();
        for (int i = 0; i < lst.size(); i++) {
            if (i + 1 < lst.size()) {
                if (TextUtils.equals(lst.get(i).getBaoYangType(), lst.get(i + 1).getBaoYangType())) {
                    for (int j = i + 1; j < lst.size(); j++) {
                        if (TextUtils.equals(lst.get(i).getBaoYangType(), lst.get(j).getBaoYangType())) {
                            lst.get(i).getProducts().add(lst.get(j).getProduct());
                            // When a run reaches the end of the list, for example [A, B, B], the
                            // run head is added and i jumps to the last index, so the loop ends
                            // without adding that last B again.
                            if (j == lst.size() - 1) {
                                targetItem.add(lst.get(i));
                                i = j;
                                break;
                            }
                        } else {
                            targetItem.add(lst.get(i));
                            i = j - 1;
                            break;
                        }
                    }
                } else {
                    targetItem.add(lst.get(i));
                }
            } else {
                targetItem.add(lst.get(i));
            }
        }
        return targetItem;
    }


    public static boolean isPackageDefaultExpanded(String packageType, List<NewMaintenanceCategory> categoryList) {
        // break leaves only the inner loop, so when a packageType appears in several categories
        // the last match decides the result. A type that is not present, or a null list, gives
        // false.
        boolean isDefaultExpanded = false;
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items != null && !items.isEmpty()) {
                    for (int j = 0; j < items.size(); j++) {
                        if (TextUtils.equals(packageType, items.get(j).getPackageType())) {
                            isDefaultExpanded = items.get(j).isDefaultExpand();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDefaultExpanded;
    }


    public static boolean hasPackageType(String packageType, List<NewMaintenanceCategory> categoryList) {
        // Returns true when any category item in any category has the given packageType; a null
        // list gives false through the catch.
        boolean isDefaultExpanded = false;
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items != null && !items.isEmpty()) {
                    for (int j = 0; j < items.size(); j++) {
                        if (TextUtils.equals(packageType, items.get(j).getPackageType())) {
                            isDefaultExpanded = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDefaultExpanded;
    }

    public static String getPackageZhName(String packageType, List<NewMaintenanceCategory> categoryList) {
        // When several items share the packageType, the name of the last one found is returned; an
        // empty packageType or list gives "".
        if (categoryList == null || categoryList.isEmpty()) return "";
        if (TextUtils.isEmpty(packageType)) return "";
        String zhName = "";
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items != null && !items.isEmpty()) {
                    for (int j = 0; j < items.size(); j++) {
                        NewCategoryItem categoryItem = items.get(j);
                        if (TextUtils.equals(packageType, categoryItem.getPackageType())) {
                            zhName = categoryItem.getZhName();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return zhName;
    }

    public static InstallTypesBeen copyInstallType(InstallTypesBeen currentInstallType) {
        // Returns a new object with containedByTypes set to the same list reference and infos
        // rebuilt through copyTexts; null gives null.
        if (currentInstallType == null) return null;
        InstallTypesBeen typesBeen = new InstallTypesBeen();
        typesBeen.setType(currentInstallType.getType());
        typesBeen.setZhName(currentInstallType.getZhName());
        typesBeen.setContainedByTypes(currentInstallType.getContainedByTypes());
        typesBeen.setNeedAll(currentInstallType.isNeedAll());
        typesBeen.setInfos(copyTexts(currentInstallType.getInfos()));
        return typesBeen;
    }

    private static List<TextsBean> copyTexts(List<TextsBean> infos) {
        // An empty list becomes null, not an empty list, so callers must treat null and empty
        // alike.
        if (infos == null || infos.size() == 0) return null;
        List<TextsBean> list = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            list.add(copyText(infos.get(i)));
        }
        return list;
    }

    public static List<InstallTypesBeen> copyInstallTypes(List<InstallTypesBeen> installTypes) {
        // As with copyTexts, an empty list gives null. switchInstallType relies on this and
        // returns null when there are no alternate types.
        if (installTypes == null || installTypes.size() == 0) return null;
        List<InstallTypesBeen> list = new ArrayList<>();
        for (int i = 0; i < installTypes.size(); i++) {
            list.add(copyInstallType(installTypes.get(i)));
        }
        return list;
    }


    public static NewCategoryItem findCategoryItemByPackageType(String packageType, List<NewMaintenanceCategory> categoryList) {
        // The inner break leaves only that category, so when several categories hold the same
        // packageType the last match is returned. An empty packageType or list gives null.
        if (categoryList == null || categoryList.isEmpty()) return null;
        if (TextUtils.isEmpty(packageType)) return null;
        NewCategoryItem categoryItem = null;
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items != null && !items.isEmpty()) {
                    for (int j = 0; j < items.size(); j++) {
                        NewCategoryItem currentCategoryItem = items.get(j);
                        if (TextUtils.equals(packageType, currentCategoryItem.getPackageType())) {
                            categoryItem = currentCategoryItem;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryItem;
    }


    public static boolean isOverMileageThreshold(PriviRaDetailModel model) {
        // Returns true only when both the trip distance and the odometer update time are non-empty
        // and the update is more than 30 days old: 31 days gives true and 30 gives false. As a
        // side effect, an empty onRoadMonth on the model is filled in from nian followed by "-6",
        // even though the result does not use it.
        boolean judgement = false;
        if (model == null) return false;
        if (!TextUtils.isEmpty(model.getTripDistance()) && !TextUtils.isEmpty(model.getOdometerUpdatedTime())) {
            if (TextUtils.isEmpty(model.getOnRoadMonth())) {
                model.setOnRoadMonth(model.getNian() + "-6");
            }
            int i = StringUtil.daysSince(model.getOdometerUpdatedTime());
            if (i > 30) {//如果仪表盘数据更新时间超过（设置的30）天
                judgement = true;
            }
        }
        return judgement;
    }

    public static boolean hasMissingContainedType(NewCategoryItem categoryItem, InstallTypesBeen currentInstallType) {
        // Returns true when some type in containedByTypes is missing from the baoYangTypes of
        // usedItems. Example: contained types [X, Y] against used types [X] gives true. It returns
        // false whenever the guard in hasUsedItemsAndContainedTypes fails.
        if (hasUsedItemsAndContainedTypes(categoryItem, currentInstallType)) {
            //当前包含的baoYangTypes
            List<String> existTypes = new ArrayList<>();
            for (int i = 0; i < categoryItem.getUsedItems().size(); i++) {
                existTypes.add(categoryItem.getUsedItems().get(i).getBaoYangType());
            }
            for (String type : currentInstallType.getContainedByTypes()) {
                if (!existTypes.contains(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasUsedItemsAndContainedTypes(NewCategoryItem categoryItem, InstallTypesBeen currentType) {
        // Shared guard for the two contained-type checks: it requires a non-null item with
        // usedItems, and an install type with a non-empty containedByTypes list.
        if (categoryItem == null) return false;
        if (categoryItem.getUsedItems() == null || categoryItem.getUsedItems().size() == 0)
            return false;
        if (currentType == null || currentType.getContainedByTypes() == null || currentType.getContainedByTypes().size() == 0)
            return false;
        return true;
    }

    public static boolean hasAllContainedTypes(NewCategoryItem categoryItem, InstallTypesBeen currentType) {
        // Returns false when the guard fails, so for the same input both this method and
        // hasMissingContainedType can return false. Callers need both to tell "all present" from
        // "nothing to check".
        if (hasUsedItemsAndContainedTypes(categoryItem, currentType)) {
            //当前包含的baoYangTypes
            List<String> existTypes = new ArrayList<>();
            for (int i = 0; i < categoryItem.getUsedItems().size(); i++) {
                existTypes.add(categoryItem.getUsedItems().get(i).getBaoYangType());
            }
            for (String type : currentType.getContainedByTypes()) {
                if (!existTypes.contains(type)) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }


    public static boolean isLevelUpItem(NewCategoryItem defaultClickItem) {
        // A category item counts as a level-up item when it is marked for whole-package level-up,
        // or when any of its used items is marked levelUp on its own.
        if (defaultClickItem == null) return false;
        if (defaultClickItem.isLevelUp() && defaultClickItem.isLeveUpTypeIsPackage())
            return true;
        else {
            List<NewMaintenanceItem> items = defaultClickItem.getUsedItems();
            if (items == null || items.size() == 0) return false;
            for (NewMaintenanceItem newMaintenanceItem : items) {
                if (newMaintenanceItem != null && newMaintenanceItem.isLevelUp()) {
                    return true;
                }
            }
        }
        return false;
    }


    public static void putVehicleParams(AjaxParams params, PriviRaDetailModel car) {
        // Writes the vehicle fields into the request parameters, following the same rules for year
        // and on-road time as buildVehicleJsonString. nian is sent only when it parses as a
        // positive integer; otherwise it is sent as "". onRoadTime keeps onRoadMonth when it
        // passes a strict "yyyy-MM" check. Otherwise it falls back to nian followed by "-6", or to
        // "" when nian is not valid. Only JsonSyntaxException is caught, so other runtime failures
        // reach the caller.
        if (car == null) return;
        try {
            params.put("vehicleId", car.getVehicleID());
            params.put("paiLiang", car.getPaiLiang());
            if (isPositiveInteger(car.getNian())) {
                params.put("nian", car.getNian());
            } else {
                params.put("nian", "");
            }
            if (!TextUtils.isEmpty(car.getOnRoadMonth())) {
                if (isValidYearMonth(car.getOnRoadMonth())) {
                    params.put("onRoadTime", car.getOnRoadMonth());
                } else {
                    if (isPositiveInteger(car.getNian())) {
                        params.put("onRoadTime", car.getNian() + "-6");
                    } else {
                        params.put("onRoadTime", "");
                    }
                }
            } else {
                if (isPositiveInteger(car.getNian())) {
                    params.put("onRoadTime", car.getNian() + "-6");
                } else {
                    params.put("onRoadTime", "");
                }
            }
            params.put("distance", car.getTripDistance());
            params.put("", car.getTID());
            Gson gson = new Gson();
            // Gson returns null for a null or empty JSON string, which leaves the properties list
            // empty.
            List<PropertyList> list = gson.fromJson(car.getPropertyList(), new TypeToken<List<PropertyList>>() {
            }.getType());
            List<String> properties = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (int j = 0; j < list.size(); j++) {
                    PropertyList it = list.get(j);
                    properties.add(it.getPropertyKey() + ":" + it.getPropertyValue());
                }
            }
            // Pairs are first joined with ";" and the semicolons are then turned into commas, so
            // [k1:v1, k2:v2] is sent as "k1:v1,k2:v2". Any ";" inside a key or value is turned
            // into "," as well.
            params.put("properties", joinWithSemicolon(properties).replaceAll(";", ","));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public static int sumUnitCount(NewCategoryItem currentClickItem) {
        // For each used item that passes the baoYangType check, adds the first number found in its
        // unit times its count; items whose number or count is not positive add nothing. Example:
        // a unit giving 4 with count "2" adds 8. A null currentClickItem throws, since nothing
        // here catches it.
        List<NewMaintenanceItem> usedItems = currentClickItem.getUsedItems();
        if (usedItems == null || usedItems.isEmpty()) return 0;
        int sum = 0;
        for (int i = 0; i < usedItems.size(); i++) {
            NewMaintenanceItem newMaintenanceItem = usedItems.get(i);
            if (TextUtils.equals("", newMaintenanceItem.getBaoYangType())) {
                NewProduct product = newMaintenanceItem.getProduct();
                if (product != null && !TextUtils.isEmpty(product.getUnit())) {
                    int unitWithout = StringUtil.parseIntSafe(StringUtil.extractFirstNumber(product.getUnit()));
                    int count = StringUtil.parseIntSafe(product.getCount());
                    if (unitWithout > 0 && count > 0) {
                        sum = sum + (unitWithout * count);
                    }
                }
            }
        }
        return sum;
    }


    /**
     * 构造原始的订单参数
     *
     * @param newMaintenanceCategoryList
     * @param newMaintenanceGiftList
     * @return
     */
    public static List<PackageOrderType> buildPackageOrderTypes(List<NewMaintenanceCategory> newMaintenanceCategoryList, List<NewMaintenanceCategory> newMaintenanceGiftList, String activityId) {
        // Builds one PackageOrderType for each default-expanded category item, holding its
        // packageType, name and the order types built from that single item. Order types are built
        // one item at a time, so products from different packages never merge. Categories with
        // null items are skipped. An exception returns the list built so far, while a null or
        // empty input returns null.
        List<PackageOrderType> originPackageOrderTypeList = null;
        if (newMaintenanceCategoryList == null || newMaintenanceCategoryList.isEmpty())
            return null;
        try {
            originPackageOrderTypeList = new ArrayList<>();
            for (int i = 0; i < newMaintenanceCategoryList.size(); i++) {
                List<NewCategoryItem> categoryItems = newMaintenanceCategoryList.get(i).getItems();
                if (categoryItems == null) {
                    continue;
                }
                for (int l = 0; l < categoryItems.size(); l++) {
                    if (categoryItems.get(l).isDefaultExpand()) {
                        PackageOrderType packageOrderType = new PackageOrderType();
                        packageOrderType.setPackageType(categoryItems.get(l).getPackageType());
                        packageOrderType.setPackageName(categoryItems.get(l).getZhName());
                        List<NewCategoryItem> lstCategoryItem = new ArrayList<>();
                        lstCategoryItem.add(categoryItems.get(l));
                        List<OrderType> orderTypes = buildOrderTypes(lstCategoryItem, newMaintenanceGiftList, activityId);
                        //将参数进行合并处理
                        MaintenanceDataProcessHelper.mergeOrderTypes(orderTypes);
                        packageOrderType.setItems(orderTypes);
                        originPackageOrderTypeList.add(packageOrderType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originPackageOrderTypeList;
    }


    public static String findPackageTypeByPid(String pid, List<NewMaintenanceCategory> categoryList) {
        // Returns the packageType of the first category item whose usedItems hold a product with
        // this pid, or "" when there is none. pid.equals is called on the argument, so a null pid
        // throws once a product is reached.
        if (categoryList == null) return "";
        for (int i = 0; i < categoryList.size(); i++) {
            NewMaintenanceCategory category = categoryList.get(i);
            if (category != null) {
                List<NewCategoryItem> categoryItems = category.getItems();
                if (categoryItems == null || categoryItems.size() == 0) {
                    continue;
                }
                for (int j = 0; j < categoryItems.size(); j++) {
                    NewCategoryItem categoryItem = categoryItems.get(j);
                    if (categoryItem != null) {
                        List<NewMaintenanceItem> usedItems = categoryItem.getUsedItems();
                        if (usedItems == null || usedItems.size() == 0) continue;
                        for (int l = 0; l < usedItems.size(); l++) {
                            NewMaintenanceItem newMaintenanceItem = usedItems.get(l);
                            if (newMaintenanceItem != null && newMaintenanceItem.getProduct() != null) {
                                if (pid.equals(newMaintenanceItem.getProduct().getPid())) {
                                    return categoryItem.getPackageType();
                                }
                            }
                        }
                    }
                }
            }

        }
        return "";
    }


    private static boolean isValidYearMonth(String on_road_time) {
        // Leniency is off, so a month outside 1 to 12 fails. Checking the parse position against
        // the length rejects a value that has trailing text after a valid prefix. Only
        // ParseException is caught, which is why callers check for empty input before calling.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        sdf.setLenient(false);
        try {
            ParsePosition position = new ParsePosition(0);
            if (sdf.parse(on_road_time, position) == null || position.getIndex() != on_road_time.length()) {
                throw new ParseException(on_road_time, position.getIndex());
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    private static boolean isPositiveInteger(String nian) {
        // Example: "12" gives true, while "0", "-3", "abc" and values beyond int range give false,
        // the last two through NumberFormatException.
        if (TextUtils.isEmpty(nian)) return false;
        try {
            int year = Integer.parseInt(nian);
            return year > 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 替换;为,
     *
     * @param productIds
     * @return
     */
    public static String replaceSemicolonWithComma(String productIds) {
        // Example: "1;2;3" becomes "1,2,3". A null input throws inside the try and is returned as
        // null.
        try {
            productIds = productIds.replaceAll(";", ",");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return productIds;
    }

    public static String buildVehicleParamsJson(PriviRaDetailModel model) {
        // Passing -1 tells buildVehicleJsonString to take the distance from the model's trip
        // distance instead of an argument.
        return buildVehicleJsonString(model, -1);
    }

    /**
     * 拼装Vehicle参数
     *
     * @param model
     * @return
     */
    public static String buildVehicleJsonString(PriviRaDetailModel model, int distance) {
        // Builds a fastjson object with the vehicle id, displacement, year, on-road time,
        // distance, an optional peltaVik value and the properties, and returns it as a JSON
        // string. Year and on-road time follow the same fallback as putVehicleParams. A null model
        // or any exception gives "".
        if (model == null) return "";
        try {
            JSONObject params = new JSONObject();
            params.put("", model.getPKID());
            params.put("VehicleId", model.getVehicleID());
            params.put("PaiLiang", model.getPaiLiang());
            if (isPositiveInteger(model.getNian())) {
                params.put("Nian", model.getNian());
            } else {
                params.put("Nian", "");
            }
            if (!TextUtils.isEmpty(model.getOnRoadMonth())) {
                if (isValidYearMonth(model.getOnRoadMonth())) {
                    params.put("OnRoadTime", model.getOnRoadMonth());
                } else {
                    if (isPositiveInteger(model.getNian())) {
                        params.put("OnRoadTime", model.getNian() + "-6");
                    } else {
                        params.put("OnRoadTime", "");
                    }
                }
            } else {
                if (isPositiveInteger(model.getNian())) {
                    params.put("OnRoadTime", model.getNian() + "-6");
                } else {
                    params.put("OnRoadTime", "");
                }
            }
            // -1 marks "use the model": its trip distance is sent when it is a positive integer.
            // Any other argument is sent only when above 100, so 100 and 0 become "" while 101
            // becomes "101". A real distance of -1 cannot be passed through this argument.
            if (distance == -1) {
                if (isPositiveInteger(model.getTripDistance())) {
                    params.put("Distance", model.getTripDistance());
                } else {
                    params.put("Distance", "");
                }
            } else {
                if (distance <= 100) {
                    params.put("Distance", "");
                } else {
                    params.put("Distance", distance + "");
                }
            }
            params.put("", model.getTID());
            Gson gson = new Gson();
            List<PropertyList> list = gson.fromJson(model.getPropertyList(), new TypeToken<List<PropertyList>>() {
            }.getType());
            List<NewProperty> properties = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (int j = 0; j < list.size(); j++) {
                    PropertyList it = list.get(j);
                    NewProperty newProperty = new NewProperty();
                    newProperty.setProperty(it.getPropertyKey());
                    newProperty.setPropertyValue(it.getPropertyValue());
                    properties.add(newProperty);
                }
            }

            // The special single value takes priority over the plain single size; when both are
            // empty the peltaVik key is left out rather than sent empty.
            String specialPeltaVikForSingle = model.getSpecialPeltaVikForSingle();
            if (!TextUtils.isEmpty(specialPeltaVikForSingle)) {
                params.put("peltaVik", specialPeltaVikForSingle);
            } else {
                String singleSize = model.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(singleSize)) {
                    params.put("peltaVik", singleSize);
                }
            }

            params.put("Properties", properties);
            return JSON.toJSONString(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 构造OrderTypes
     *
     * @param categoryItems
     * @param giftList
     * @return
     */
    public static List<OrderType> buildOrderTypes(List<NewCategoryItem> categoryItems, List<NewMaintenanceCategory> giftList, String activityId) {
        // Handles each category item in turn. Its usedItems are merged by adjacent baoYangType
        // through mergeItemsByType, and each merged entry becomes an OrderType with one
        // OrderProductNew per product. Only "Product" entries produce products, and an OrderType
        // without products is dropped, so "None" and "Property" entries never reach the order.
        // Same-type entries that were not adjacent still produce separate OrderTypes, which
        // buildPackageOrderTypes merges afterwards.
        List<OrderType> orderTypeList = new ArrayList<>();
        try {
            for (int i = 0; i < categoryItems.size(); i++) {
                List<NewMaintenanceItem> originUsedItems = categoryItems.get(i).getUsedItems();
                if (originUsedItems == null || originUsedItems.isEmpty())
                    continue;
                //构造新的数据结构，合并useditmes
                List<NewMaintenanceItem> newUsedItems = MaintenanceDataProcessHelper.mergeItemsByType(originUsedItems);
                //将新的useditems中类型转换为OrderTypes
                int newUsedItemsSize = newUsedItems.size();
                for (int j = 0; j < newUsedItemsSize; j++) {
                    NewMaintenanceItem newMaintenanceItem = newUsedItems.get(j);
                    OrderType orderType = new OrderType();
                    orderType.setBaoYangType(newMaintenanceItem.getBaoYangType());
                    orderType.setBaoYangName(newMaintenanceItem.getZhName());
                    List<OrderProductNew> products = new ArrayList<>();
                    if (TextUtils.equals("Product", newMaintenanceItem.getResultType())) {
                        for (int z = 0; z < newMaintenanceItem.getProducts().size(); z++) {
                            NewProduct newProduct = newMaintenanceItem.getProducts().get(z);
                            OrderProductNew orderProduct = new OrderProductNew();
                            orderProduct.setCount(newProduct.getCount());
                            orderProduct.setItem(newProduct.getPid());
                            // The recommended pid is looked up in giftList by this item's
                            // packageType, the entry's baoYangType and the product's unit, and is
                            // "" when nothing matches.
                            orderProduct.setBaoYangRecommendPid(MaintenanceDataProcessHelper.findMatchingPid(categoryItems.get(i).getPackageType(), newMaintenanceItem.getBaoYangType(), newProduct, giftList));
                            // Products are tagged with activityId only when their category item is
                            // a pricing or discount activity; all others get "".
                            orderProduct.setActivityId(categoryItems.get(i).isPricingActivityItem() || categoryItems.get(i).isDiscountActivityItem() ? activityId : "");
                            products.add(orderProduct);
                        }
                    }
                    if (products.size() > 0) {
                        orderType.setProducts(products);
                        orderTypeList.add(orderType);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderTypeList;
    }

    /**
     * @param packageType
     * @param categoryList
     * @return
     */
    private static String findMatchingPid(String packageType, String baoYangType, NewProduct product, List<NewMaintenanceCategory> categoryList) {
        // Searches the given list for a category item with the same packageType, then for a
        // "Product" used item with the same baoYangType whose product unit equals the given
        // product's unit. Units are compared with TextUtils.equals, so two null units also match.
        // The first match in list order is returned; no match, or a null product, gives "".
        if (categoryList == null || categoryList.size() <= 0) return "";
        for (int i = 0; i < categoryList.size(); i++) {
            NewMaintenanceCategory newMaintenanceCategory = categoryList.get(i);
            if (newMaintenanceCategory != null) {
                List<NewCategoryItem> newMaintenanceItems = newMaintenanceCategory.getItems();
                if (newMaintenanceItems != null && newMaintenanceItems.size() > 0) {
                    for (int j = 0; j < newMaintenanceItems.size(); j++) {
                        NewCategoryItem newMaintenanceItem = newMaintenanceItems.get(j);
                        if (newMaintenanceItem != null && TextUtils.equals(packageType, newMaintenanceItem.getPackageType())) {
                            List<NewMaintenanceItem> newMaintenanceItems1 = newMaintenanceItem.getUsedItems();
                            if (newMaintenanceItems1 != null && newMaintenanceItems1.size() > 0) {
                                for (int k = 0; k < newMaintenanceItems1.size(); k++) {
                                    NewMaintenanceItem maintenanceItem = newMaintenanceItems1.get(k);
                                    if (maintenanceItem != null && TextUtils.equals(maintenanceItem.getResultType(), "Product") && TextUtils.equals(baoYangType, maintenanceItem.getBaoYangType())) {
                                        if (maintenanceItem.getProduct() != null && product != null && TextUtils.equals(maintenanceItem.getProduct().getUnit(), product.getUnit())) {
                                            return maintenanceItem.getProduct().getPid();//这里取的Item的pid而不是它的products里面的元素的pid
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }


    /**
     * 按主列表或从列表筛选关联包
     *
     * @param isMainList
     * @param packageType
     * @param relations
     * @return
     */
    public static List<PackageTypeRelationsBean> filterRelatedPackageTypes(boolean isMainList, String packageType, List<PackageTypeRelationsBean> relations) {
        // With isMainList true, a relation is kept when packageType is its main type, whatever its
        // strength. With isMainList false, a relation is kept only when it is strongly related and
        // its related types contain packageType. Null relations are skipped. A null or empty
        // relations list gives null, while no match gives an empty list.
        if (relations == null || relations.size() == 0)
            return null;
        List<PackageTypeRelationsBean> relationsBeen = new ArrayList<>();
        for (int i = 0; i < relations.size(); i++) {
            PackageTypeRelationsBean relationsBean = relations.get(i);
            if (relationsBean == null) continue;
            if (isMainList) {//主列表
                if (TextUtils.equals(packageType, relationsBean.getMainPackageType())) {
                    relationsBeen.add(relationsBean);
                }
            } else {//从列表
                if (relationsBean.getRelatedPackageTypes() != null) {
                    if (TextUtils.equals("", packageType)) {
                        if ((relationsBean.getRelatedPackageTypes().contains(packageType) || relationsBean.getRelatedPackageTypes().contains("")) && relationsBean.isStrongRelated()) {
                            relationsBeen.add(relationsBean);
                        }
                    } else {
                        if (relationsBean.getRelatedPackageTypes().contains(packageType) && relationsBean.isStrongRelated()) {
                            relationsBeen.add(relationsBean);
                        }
                    }
                }
            }
        }
        return relationsBeen;
    }


    public static void setPackageDefaultExpand(String work, boolean expand, List<NewMaintenanceCategory> categoryList) {
        // The break leaves only the current category, so every category item with this
        // packageType, across all categories, gets the flag. A null list is ignored through the
        // catch.
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items != null && !items.isEmpty()) {
                    for (int j = 0; j < items.size(); j++) {
                        if (TextUtils.equals(work, items.get(j).getPackageType())) {
                            items.get(j).setIsDefaultExpand(expand);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static UpgradeRecordBean buildUpgradeRecordWithOld(NewMaintenanceItem newMaintenanceItem, NewCategoryItem relatedNewCategoryItem, LevelUpProductBeen upProductBeen) {
        //PID,替换前PID,替换后PID
        StringBuilder pids = new StringBuilder();
        StringBuilder newPids = new StringBuilder();
        StringBuilder promotedPids = new StringBuilder();
        try {
            List<NewMaintenanceItem> usedItems = relatedNewCategoryItem.getUsedItems();
            if (usedItems == null || usedItems.isEmpty()) return null;
            for (int i = 0; i < usedItems.size(); i++) {
                NewMaintenanceItem item = usedItems.get(i);
                if (item == null) continue;
                if (TextUtils.equals("Product", item.getResultType())) {
                    if (relatedNewCategoryItem.isLeveUpTypeIsPackage() || TextUtils.equals(newMaintenanceItem.getBaoYangType(), item.getBaoYangType())) {
                        if (item.getProduct() != null) {
                            String pid = item.getProduct().getPid();
                            pids.append(pid).append(",");
                            // oldProduct keeps the product from before an upgrade; when it is
                            // missing, the current pid stands in, so the original list still has
                            // one entry per item.
                            String oldPid = item.getOldProduct() != null ? item.getOldProduct().getPid() : pid;//表示原始的产品
                            newPids.append(oldPid).append(",");
                            //检查upProductBeen中的pidToProduct是否含有该pid
                            LevelUpInfo levelUpInfo = null;
                            // The lookup uses the current product's pid, so a product that was
                            // already replaced is looked up by its new pid.
                            Map<String, LevelUpInfo> pidToProduct = upProductBeen.getPidToProduct();
                            if (pidToProduct != null) {
                                levelUpInfo = pidToProduct.get(pid);
                            }
                            String promotedPid = "";
                            if (levelUpInfo != null && levelUpInfo.getNewProduct() != null) {
                                promotedPid = levelUpInfo.getNewProduct().getPid();
                            }
                            if (!TextUtils.isEmpty(promotedPid)) {
                                promotedPids.append(promotedPid).append(",");
                            }
                        }
                    }
                }
            }
            UpgradeRecordBean record = new UpgradeRecordBean();
            record.setPid(pids.toString());
            record.setOriginalPid(newPids.toString());
            record.setPromotePid(promotedPids.toString());
            return record;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static UpgradeRecordBean buildUpgradeRecord(NewMaintenanceItem newMaintenanceItem, NewCategoryItem relatedNewCategoryItem, LevelUpProductBeen upProductBeen) {
        //替换前PID,替换后PID
        StringBuilder originalPids = new StringBuilder();
        StringBuilder promotedPids = new StringBuilder();
        try {
            List<NewMaintenanceItem> usedItems = relatedNewCategoryItem.getUsedItems();
            if (usedItems == null || usedItems.isEmpty()) return null;
            for (int i = 0; i < usedItems.size(); i++) {
                if (TextUtils.equals("Product", usedItems.get(i).getResultType())
                        && (relatedNewCategoryItem.isLeveUpTypeIsPackage() || TextUtils.equals(newMaintenanceItem.getBaoYangType(), usedItems.get(i).getBaoYangType()))) {
                    String pid = usedItems.get(i).getProduct().getPid();
                    originalPids.append(pid).append(",");
                    Map<String, LevelUpInfo> pidToProduct = upProductBeen.getPidToProduct();
                    String promotedPid = "";
                    if (pidToProduct != null && pidToProduct.get(pid) != null && pidToProduct.get(pid).getNewProduct() != null) {
                        promotedPid = pidToProduct.get(pid).getNewProduct().getPid();
                    }
                    if (!TextUtils.isEmpty(promotedPid)) {
                        promotedPids.append(promotedPid).append(",");
                    }
                }
            }
            UpgradeRecordBean record = new UpgradeRecordBean();
            record.setOriginalPid(originalPids.toString());
            record.setPromotePid(promotedPids.toString());
            return record;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Takes each user package type that exists in the list, sets its expanded flag, and collects
     * the related types of every strong relation whose main type it is. Collected types are
     * expanded only after all user types are handled. Existing flags are never cleared, so this
     * only adds expansions. A null userPackageTypes list throws and the catch returns the list
     * unchanged.
     */
    public static List<NewMaintenanceCategory> expandRelatedPackages(List<PackageTypeRelationsBean> relationsBeen, List<String> userPackageTypes, List<NewMaintenanceCategory> categoryList) {
        //遍历新绑定的packageTypes,筛选出目前列表中存在的packageTypes,从上述筛选出的packageTypes中，利用relationsBeen,过滤出relatedPackageTypes列表
        if (categoryList == null || categoryList.isEmpty()) return categoryList;
        List<String> newRelatedLst = new ArrayList<>();
        try {
            for (int i = 0; i < userPackageTypes.size(); i++) {
                String work = userPackageTypes.get(i);
                //查找当前的list中是否包含该work
                boolean hasWork = MaintenanceDataProcessHelper.hasPackageType(work, categoryList);
                if (hasWork) {
                    if (relationsBeen != null) {
                        for (int q = 0; q < relationsBeen.size(); q++) {
                            PackageTypeRelationsBean relationsBean = relationsBeen.get(q);
                            if (relationsBean != null && relationsBean.isStrongRelated()) {
                                if (TextUtils.equals(work, relationsBean.getMainPackageType())) {
                                    List<String> relatedPackageTypes = relationsBean.getRelatedPackageTypes();
                                    if (relatedPackageTypes != null && relatedPackageTypes.size() > 0) {
                                        newRelatedLst.addAll(relatedPackageTypes);
                                    }
                                }
                            }
                        }
                    }
                    setPackageDefaultExpand(work, true, categoryList);
                }
            }
            markDefaultExpand(newRelatedLst, categoryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categoryList;
    }

    /**
     * 清空defaultExpand
     *
     * @param newMaintenanceCategories
     */
    public static List<NewMaintenanceCategory> clearDefaultExpand(List<NewMaintenanceCategory> newMaintenanceCategories) {
        // Sets the expanded flag to false on every category item; a null item throws, and the
        // catch leaves the items after it untouched.
        if (newMaintenanceCategories == null || newMaintenanceCategories.isEmpty())
            return newMaintenanceCategories;
        try {
            for (int i = 0; i < newMaintenanceCategories.size(); i++) {
                List<NewCategoryItem> items = newMaintenanceCategories.get(i).getItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem categoryItem = items.get(j);
                    categoryItem.setIsDefaultExpand(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newMaintenanceCategories;
    }


    /**
     * 计算提醒信息剩余个数
     *
     * @param size1
     * @param size_remaining
     * @return
     */
    public static int calculateRemainingCount(int size1, String size_remaining) {
        // Returns how far size_remaining exceeds size1. Example: size1 3 with "5" gives 2, "3" or
        // "2" give 0, and a non-numeric string gives 0 through the catch.
        if (size1 <= 0) return 0;
        if (TextUtils.isEmpty(size_remaining)) return 0;
        int size2 = 0;
        try {
            int i = Integer.parseInt(size_remaining);
            if (i > size1) {
                size2 = Integer.parseInt(size_remaining) - size1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return size2;
    }



    /**
     * Sets default-expand flags according to the plan, then always calls addTuhuPlanCategory,
     * which moves the expanded items into a new first category. A null or empty list, or a null
     * plan, returns the list unchanged and skips that regrouping. Because the list's structure
     * changes, positions taken from it before the call do not match afterwards.
     */
    public static List<NewMaintenanceCategory> applyMaintenancePlan(String[] selectedPackageTypes, List<NewMaintenanceCategory> categoryList, MaintenancePlanEnum plan, boolean isFirstRefresh, List<PackageTypeRelationsBean> packageTypeRelationsBeen) {
        if (categoryList == null || categoryList.size() == 0) return categoryList;
        if (plan == null) return categoryList;
        List<String> needDefaultExpandPackageTypes = new ArrayList<>();
        // The base plan first clears every flag. On a first refresh it then expands the looked-up
        // base item only when it carries a VeryUrgent, Urgent or Suggest tag. On later refreshes
        // it expands that item whatever its tags.
        if (MaintenancePlanEnum.BASE_PLAN == plan) {
            //1.清除defaultExpand
            clearDefaultExpand(categoryList);
            //2.按标签决定默认展开
            if (isFirstRefresh) {
                NewCategoryItem baseItem = findCategoryItemByPackageType("", categoryList);
                if (baseItem != null && hasMatchingTag(baseItem.getTags(), new String[]{"VeryUrgent", "Urgent", "Suggest"})) {
                    //标签为VeryUrgent、Urgent或者Suggest,默认展开
                    baseItem.setIsDefaultExpand(true);
                }
                if (baseItem == null || !baseItem.isDefaultExpand()) {
                    baseItem = findCategoryItemByPackageType("", categoryList);
                    if (baseItem != null && hasMatchingTag(baseItem.getTags(), new String[]{"VeryUrgent", "Urgent", "Suggest"})) {
                        //标签为VeryUrgent、Urgent或者Suggest，默认展开
                        baseItem.setIsDefaultExpand(true);
                    }
                }
            } else {//非首次刷新时直接默认展开
                NewCategoryItem baseItem = findCategoryItemByPackageType("", categoryList);
                if (baseItem != null) {
                    //默认展开
                    baseItem.setIsDefaultExpand(true);
                }
            }

        } else if (MaintenancePlanEnum.RECOMMEND_PLAN == plan) {//根据规则执行推荐保养方案：
            // In the recommend plan only selected packages can be expanded, and a missing or empty
            // selection clears every flag. Items with an empty packageType are skipped and keep
            // their previous flag.
            if (selectedPackageTypes != null && selectedPackageTypes.length > 0) {//仅对选中的保养包的时行展开
                //已选包转成集合
                List<String> selectedPackageTypesList = Arrays.asList(selectedPackageTypes);
                if (selectedPackageTypesList != null && selectedPackageTypesList.size() > 0) {
                    //1.遍历categorysList，对比packageType，如果选中则查看addonType标签为very_Urgent或者Urgent的为默认展开
                    for (NewMaintenanceCategory newMaintenanceCategory : categoryList) {
                        if (newMaintenanceCategory == null) continue;
                        List<NewCategoryItem> items = newMaintenanceCategory.getItems();
                        if (items == null || items.size() == 0) continue;
                        for (NewCategoryItem newCategoryItem : items) {
                            if (newCategoryItem == null) continue;
                            String packageType = newCategoryItem.getPackageType();
                            if (TextUtils.isEmpty(packageType)) continue;
                            if (!selectedPackageTypesList.contains(packageType)) {//没选中得包一律不展开
                                newCategoryItem.setIsDefaultExpand(false);
                            } else {
                                //tag等于very_urgent或二urgent的时候默认展开
                                boolean matchingTag = hasMatchingTag(newCategoryItem.getTags(), new String[]{"VeryUrgent", "Urgent"});
                                if (matchingTag) {//选中Tag条件的时候，会将原有的勾选选项加入
                                    if (packageTypeRelationsBeen != null) {
                                        //2.选中Tag条件的时候，会将原有的勾选选项加入,即对其关联包筛选，如有选中，强制默认展开
                                        for (int i = 0; i < packageTypeRelationsBeen.size(); i++) {
                                            PackageTypeRelationsBean packageTypeRelation = packageTypeRelationsBeen.get(i);
                                            if (packageTypeRelation != null && TextUtils.equals(packageType, packageTypeRelation.getMainPackageType())) {
                                                List<String> packageTypes = packageTypeRelation.getRelatedPackageTypes();
                                                if (packageTypes != null && packageTypes.size() > 0) {
                                                    needDefaultExpandPackageTypes.addAll(packageTypes);
                                                }
                                            }
                                        }
                                    }
                                }
                                newCategoryItem.setIsDefaultExpand(matchingTag);
                            }
                        }
                    }
                    // Related types are applied after the loop because the loop writes every
                    // visited item's flag. Had they been set during the loop, an item visited
                    // later would have its expansion overwritten.
                    markDefaultExpand(needDefaultExpandPackageTypes, categoryList);
                } else {
                    //清空推荐保养方案
                    clearDefaultExpand(categoryList);
                }
            } else {
                //清空推荐保养方案
                clearDefaultExpand(categoryList);
            }
        } else if (MaintenancePlanEnum.DEPTH_PLAN == plan) {
            //1.遍历列表，addonType标签为very_Urgent或者Urgent或suggest的为默认展开
            for (NewMaintenanceCategory newMaintenanceCategory : categoryList) {
                if (newMaintenanceCategory == null) continue;
                List<NewCategoryItem> items = newMaintenanceCategory.getItems();
                if (items == null || items.size() == 0) continue;
                for (NewCategoryItem newCategoryItem : items) {
                    if (newCategoryItem == null) continue;
                    String packageType = newCategoryItem.getPackageType();
                    if (TextUtils.isEmpty(packageType)) continue;
                    //满足条件时（当前addonType等于very_urgent或二urgent或suggest）选中，忽略原有的勾选选项是否选中；
                    boolean matchingTag = hasMatchingTag(newCategoryItem.getTags(), new String[]{"VeryUrgent", "Urgent", "Suggest"});
                    if (matchingTag) {
                        if (packageTypeRelationsBeen != null) {
                            //2.遇到满足条件时，会将原有的勾选选项进行扩展，即对其关联包筛选，如有选中，强制默认展开
                            for (int i = 0; i < packageTypeRelationsBeen.size(); i++) {
                                PackageTypeRelationsBean packageTypeRelation = packageTypeRelationsBeen.get(i);
                                if (packageTypeRelation != null && TextUtils.equals(packageType, packageTypeRelation.getMainPackageType())) {
                                    List<String> packageTypes = packageTypeRelation.getRelatedPackageTypes();
                                    if (packageTypes != null && packageTypes.size() > 0) {
                                        needDefaultExpandPackageTypes.addAll(packageTypes);
                                    }
                                }
                            }
                        }
                    }
                    newCategoryItem.setIsDefaultExpand(matchingTag);
                }
            }
            // As in the recommend plan, related packages are expanded only after every flag has
            // been written, so the loop's false values cannot undo them.
            markDefaultExpand(needDefaultExpandPackageTypes, categoryList);
        }
        //将默认展开项目组成的保养方案插入到categoryList中
        addTuhuPlanCategory(categoryList);
        return categoryList;
    }


    /**
     * 判断标签列表中是否含有任一匹配的标签
     *
     * @param tags     标签列表
     * @param tagTypes 匹配标签类型
     * @return
     */
    private static boolean hasMatchingTag(List<MaintenanceTag> tags, String[] tagTypes) {
        // Returns true when any non-null tag has a type listed in tagTypes; a null tag list, or
        // empty tag types, give false.
        boolean matchingTags = false;
        if (tags == null || tagTypes == null || tagTypes.length == 0) return matchingTags;
        List<String> tagStringList = Arrays.asList(tagTypes);
        if (tagStringList == null || tagStringList.size() == 0) return matchingTags;
        for (MaintenanceTag tag : tags) {
            if (tag == null || TextUtils.isEmpty(tag.getType())) continue;
            if (tagStringList.contains(tag.getType())) {
                matchingTags = true;
                break;
            }
        }
        return matchingTags;
    }

    /**
     * 将关联的packageType的CategoryItem查找确定默认展开状态
     *
     * @param needDefaultExpandPackageTypes
     * @param categoryList
     */
    private static void markDefaultExpand(List<String> needDefaultExpandPackageTypes, List<NewMaintenanceCategory> categoryList) {
        if (needDefaultExpandPackageTypes == null || needDefaultExpandPackageTypes.size() == 0)
            return;
        // Each non-empty type that resolves through findCategoryItemByPackageType has its item
        // expanded; types missing from the list are skipped.
        for (String work : needDefaultExpandPackageTypes) {
            if (TextUtils.isEmpty(work)) continue;
            NewCategoryItem categoryItem = MaintenanceDataProcessHelper.findCategoryItemByPackageType(work, categoryList);
            if (categoryItem == null) continue;
            if (TextUtils.equals(work, "")) {
                NewCategoryItem baseCategoryItem = findCategoryItemByPackageType("", categoryList);
                if (baseCategoryItem != null && baseCategoryItem.isDefaultExpand()) {
                    baseCategoryItem.setIsDefaultExpand(false);
                }
                categoryItem.setIsDefaultExpand(true);
            } else if (TextUtils.equals(work, "")) {
                NewCategoryItem baseCategoryItem = findCategoryItemByPackageType("", categoryList);
                if (baseCategoryItem != null && baseCategoryItem.isDefaultExpand()) {
                    continue;
                }
                categoryItem.setIsDefaultExpand(true);
            } else {
                categoryItem.setIsDefaultExpand(true);
            }
        }
    }

    /**
     * Projects the odometer reading forward. The distance read at the last update is divided by
     * the months between going on the road and that update, then multiplied by the months on the
     * road so far, using integer arithmetic. Example: 12345 km, on the road 24 months, updated 4
     * months ago: the gap is 20, 12345 / 20 = 617, and 617 x 24 = 14808, returned as 14800. A null
     * car, or a trip distance that is null or non-numeric, gives 0.
     */
    public static int estimateMileage(PriviRaDetailModel car) {
        if (car == null) return 0;
        try {
            int updatedAgo = StringUtil.monthsSince(car.getOdometerUpdatedTime());
            int onRoadMonth = StringUtil.monthsSince(car.getOnRoadMonth());
            int odometerDistance = Integer.valueOf(car.getTripDistance());
            int timeDifference = onRoadMonth - updatedAgo;
            int estimatedMileage = 0;
            // With a zero month gap the estimate is set to 1, which is below the threshold, so the
            // raw odometer reading is returned unchanged.
            if (timeDifference == 0) {
                estimatedMileage = 1;//防止除以零
            } else {
                estimatedMileage = (odometerDistance / Math.abs(timeDifference)) * onRoadMonth;
            }
            if (estimatedMileage > 100) {//估算里程超过100时按百取整，否则返回仪表盘里程
                odometerDistance = (estimatedMileage / 100) * 100;
            }
            return odometerDistance;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 转换价格为数字的方法
     *
     * @param price 价格字符串
     * @return double类型的价格
     */
    public static double parsePrice(String price) {
        // A null or empty price, or one that does not parse as a double, gives 0.0.
        if (TextUtils.isEmpty(price)) return 0.0;
        try {
            price = price.replaceAll("", "");
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    public static NewCategoryItem mergeCategoryItem(NewCategoryItem oldItem, NewCategoryItem newItem, MaintenancePageExternalBeen pageExternalBeen) {
        // Builds newItem's usedItems from its own server items. Each "Product" item becomes one
        // entry per product, where product is the server object and oldProduct is a copy, unlike
        // buildUsedItems where both start as the same object. Other entries are reused as they
        // are. newItem then takes oldItem's items, level-up flags and current and alternate
        // install types, keeping its own install types only as the used versions. A null newItem
        // returns oldItem, and a null oldItem throws.
        if (newItem == null) return oldItem;
        List<NewMaintenanceItem> items = newItem.getItems();
        if (items != null) {
            List<NewMaintenanceItem> items1 = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if ("Product".equals(items.get(i).getResultType())) {
                    List<NewProduct> products = items.get(i).getProducts();
                    if (products != null) {
                        // Example: packageType "P" with baoYangType "T" gives the key "P-T", which
                        // is looked up in the page's level-up type list to set levelUp on each
                        // entry.
                        String key = newItem.getPackageType() + "-" + items.get(i).getBaoYangType();
                        for (int k = 0; k < products.size(); k++) {
                            NewMaintenanceItem item = new NewMaintenanceItem();
                            item.setBaoYangType(items.get(i).getBaoYangType());
                            item.setZhName(items.get(i).getZhName());
                            item.setDataTip(items.get(i).getDataTip());
                            item.setResultType(items.get(i).getResultType());
                            item.setProperty(items.get(i).getProperty());
                            item.setInAdapteReason(items.get(i).getInAdapteReason());
                            item.setTips(items.get(i).getTips());
                            item.setInAdapteReasonModel(items.get(i).getInAdapteReasonModel());
                            item.setProduct(products.get(k));//item中替换products的某一个
                            item.setOldProduct(copyProduct(products.get(k)));
                            item.setProducts(products);
                            if (pageExternalBeen != null && pageExternalBeen.getLevelUpBaoYangTypes() != null
                                    && Arrays.asList(pageExternalBeen.getLevelUpBaoYangTypes()).contains(key)) {
                                item.setLevelUp(true);
                            }
                            items1.add(item);
                        }
                    }
                } else {
                    items1.add(items.get(i));
                }
            }
            newItem.setUsedItems(items1);
        }
        newItem.setItems(oldItem.getItems());
        newItem.setLevelUp(oldItem.isLevelUp());
        newItem.setLeveUpTypeIsPackage(oldItem.isLeveUpTypeIsPackage());
        newItem.setUsedCurrentInstallType(copyInstallType(newItem.getCurrentInstallType()));
        newItem.setCurrentInstallType(copyInstallType(oldItem.getCurrentInstallType()));
        newItem.setUsedAlternateInstallTypes(copyInstallTypes(newItem.getAlternateInstallTypes()));
        newItem.setAlternateInstallTypes(copyInstallTypes(oldItem.getAlternateInstallTypes()));
        newItem.setIsDefaultExpand(false);
        return newItem;
    }

    /**
     * 深拷贝
     * @param item
     * @return
     */
    public static NewCategoryItem copyCategoryItem(NewCategoryItem item) {
        // Works on the object it is given: the item returned is the argument itself. Its usedItems
        // are rebuilt from its items with fresh product copies. The used install types are set to
        // new copies of the current and alternate types, and the expanded flag is cleared. A null
        // item returns null.
        if (item == null) return item;
        List<NewMaintenanceItem> items = item.getItems();
        if (items != null) {
            List<NewMaintenanceItem> lst = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                NewMaintenanceItem item1 = items.get(i);
                NewMaintenanceItem item2 = new NewMaintenanceItem();
                item2.setBaoYangType(item1.getBaoYangType());
                item2.setZhName(item1.getZhName());
                item2.setResultType(item1.getResultType());
                item2.setProperty(item1.getProperty());
                item2.setInAdapteReason(item1.getInAdapteReason());
                List<NewProduct> products = new ArrayList<>();
                products.add(copyProduct(item1.getProduct()));
                item2.setProducts(products);
                item2.setProduct(copyProduct(item1.getProduct()));
                item2.setOldProduct(copyProduct(item1.getProduct()));
                item2.setInAdapteReasonModel(item1.getInAdapteReasonModel());
                item2.setTips(item1.getTips());
                item2.setLevelUp(item1.isLevelUp());
                item2.setDataTip(item1.getDataTip());
                lst.add(item2);
            }
            item.setUsedItems(lst);
        }
        item.setLevelUp(item.isLevelUp());
        item.setLeveUpTypeIsPackage(item.isLeveUpTypeIsPackage());
        item.setCurrentInstallType(copyInstallType(item.getCurrentInstallType()));
        item.setUsedCurrentInstallType(copyInstallType(item.getCurrentInstallType()));
        item.setAlternateInstallTypes(copyInstallTypes(item.getAlternateInstallTypes()));
        item.setUsedAlternateInstallTypes(copyInstallTypes(item.getAlternateInstallTypes()));
        item.setIsDefaultExpand(false);
        return item;
    }

    public static String buildLevelUpPackageString(MaintenancePageExternalBeen newPackaging, List<NewMaintenanceCategory> categoryList) {
        // Builds a level-up string from the non-activity category items that have a packageType
        // and usedItems. A package listed in the level-up package types gives "P-:" followed by
        // "pid~count," per product, and the last entry ends with ";". Example: products A x1 and B
        // x2 give "P-:A~1,B~2;". Otherwise each run of used items whose "package-baoYangType" key
        // is listed becomes a group of the form "key:pid~count,...;". Any Throwable gives "".
        try {
            if (newPackaging == null || categoryList == null || categoryList.size() == 0)
                return "";
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> newMaintenanceItems = categoryList.get(i).getItems();
                if (newMaintenanceItems == null || newMaintenanceItems.size() == 0) continue;
                for (int j = 0; j < newMaintenanceItems.size(); j++) {
                    NewCategoryItem newMaintenanceItem = newMaintenanceItems.get(j);
                    // Before each category item, output from the previous item that ends in "," or
                    // ":" is closed with ";", so the groups stay separated.
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {//不为空
                        if (",".equals(stringBuilder.substring(stringBuilder.length() - 1, stringBuilder.length())) || ":".equals(stringBuilder.substring(stringBuilder.length() - 1, stringBuilder.length()))) {
                            stringBuilder.append(";");
                        }
                    }
                    if (newMaintenanceItem != null && !TextUtils.isEmpty(newMaintenanceItem.getPackageType()) && !newMaintenanceItem.isPricingActivityItem() && !newMaintenanceItem.isDiscountActivityItem() && (newMaintenanceItem.getUsedItems() != null && newMaintenanceItem.getUsedItems().size() != 0)) {
                        if (newPackaging.getLevelUpPackageTypes() != null && Arrays.asList(newPackaging.getLevelUpPackageTypes()).contains(newMaintenanceItem.getPackageType())) {
                            stringBuilder.append(newMaintenanceItem.getPackageType()).append("-").append(":");
                            for (int k = 0; k < newMaintenanceItem.getUsedItems().size(); k++) {
                                NewMaintenanceItem maintenanceItem = newMaintenanceItem.getUsedItems().get(k);
                                if (maintenanceItem != null && "Product".equals(maintenanceItem.getResultType())) {
                                    NewProduct product = maintenanceItem.getProduct();
                                    if (product == null)
                                        continue;
                                    if (k == newMaintenanceItem.getUsedItems().size() - 1) {
                                        stringBuilder.append(product.getPid()).append("~").append(product.getCount()).append(";");
                                    } else {
                                        stringBuilder.append(product.getPid()).append("~").append(product.getCount()).append(",");
                                    }
                                }
                            }
                        } else {
                            if (newPackaging.getLevelUpBaoYangTypes() != null) {
                                String tmp = "";
                                for (int k = 0; k < newMaintenanceItem.getUsedItems().size(); k++) {
                                    NewMaintenanceItem maintenanceItem = newMaintenanceItem.getUsedItems().get(k);
                                    if (maintenanceItem != null && "Product".equals(maintenanceItem.getResultType())) {
                                        NewProduct product = maintenanceItem.getProduct();
                                        String baoYangType = newMaintenanceItem.getPackageType() + "-" + newMaintenanceItem.getUsedItems().get(k).getBaoYangType();
                                        if (Arrays.asList(newPackaging.getLevelUpBaoYangTypes()).contains(baoYangType)) {
                                            // Example: item Q with used types [T, T, U] where only
                                            // "Q-T" is listed. The first T appends "Q-T:A~1," and
                                            // the second appends "B~1,". U is not listed, so the
                                            // trailing comma is dropped and ";" is added, giving
                                            // "Q-T:A~1,B~1;".
                                            if (!baoYangType.equals(tmp)) {
                                                if (!TextUtils.isEmpty(tmp)) {
                                                    if (",".equals(stringBuilder.substring(stringBuilder.length() - 1, stringBuilder.length()))) {
                                                        stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                                                    }
                                                    stringBuilder.append(";");
                                                }
                                                stringBuilder.append(baoYangType).append(":");
                                            }
                                            if (k == newMaintenanceItem.getUsedItems().size() - 1) {
                                                stringBuilder.append(product.getPid()).append("~").append(product.getCount()).append(";");
                                            } else {
                                                stringBuilder.append(product.getPid()).append("~").append(product.getCount()).append(",");
                                            }
                                            tmp = baoYangType;
                                        } else {
                                            if (!TextUtils.isEmpty(tmp)) {
                                                if (",".equals(stringBuilder.substring(stringBuilder.length() - 1, stringBuilder.length()))) {
                                                    stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                                                }
                                                stringBuilder.append(";");
                                                tmp = "";
                                            }
                                        }
                                    }
                                }
                            } else {
                                continue;
                            }
                        }
                    } else {
                        continue;
                    }
                }
            }
            return stringBuilder.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 按页面配置的可升级packageType和baoYangType标记升级项
     */
    public static List<NewMaintenanceCategory> applyLevelUpFlags(MaintenancePageExternalBeen pageExternalBeen, List<NewMaintenanceCategory> categoryList) {
        // Marks level-up flags from the page configuration. A listed packageType sets the item's
        // whole-package flags. A listed "package-baoYangType" key sets levelUp on that used item
        // and on the entry at the same index in items. That index pairing assumes the two lists
        // are aligned, as buildUsedItems leaves them. An index error is caught as a Throwable, and
        // the list comes back with the flags set up to that point.
        try {
            if (pageExternalBeen == null || categoryList == null || categoryList.size() == 0)
                return categoryList;
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items == null || items.size() == 0) continue;
                for (int j = 0; j < items.size(); j++) {
                    NewCategoryItem categoryItem = items.get(j);
                    if (categoryItem == null || TextUtils.isEmpty(categoryItem.getPackageType()) || categoryItem.getUsedItems() == null
                            || categoryItem.getUsedItems().size() == 0)
                        continue;
                    if (pageExternalBeen.getLevelUpPackageTypes() != null
                            && Arrays.asList(pageExternalBeen.getLevelUpPackageTypes()).contains(categoryItem.getPackageType())) {
                        categoryItem.setLevelUp(true);
                        categoryItem.setLeveUpTypeIsPackage(true);
                    }
                    if (pageExternalBeen.getLevelUpBaoYangTypes() != null) {
                        for (int k = 0; k < categoryItem.getUsedItems().size(); k++) {
                            String key = categoryItem.getPackageType() + "-" + categoryItem.getUsedItems().get(k).getBaoYangType();
                            if (Arrays.asList(pageExternalBeen.getLevelUpBaoYangTypes()).contains(key)) {
                                categoryItem.getUsedItems().get(k).setLevelUp(true);
                                categoryItem.getItems().get(k).setLevelUp(true);
                            }
                        }
                    }
                }
            }
            return categoryList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return categoryList;
    }

    public static boolean isPackageCollapsed(String packageType, List<NewMaintenanceCategory> categoryList) {
        // Returns the negation of the last matching item's flag. A packageType that is not present
        // gives false, so both this method and isPackageDefaultExpanded return false for it.
        boolean isCollapsed = false;
        try {
            for (int i = 0; i < categoryList.size(); i++) {
                List<NewCategoryItem> items = categoryList.get(i).getItems();
                if (items != null && !items.isEmpty()) {
                    for (int j = 0; j < items.size(); j++) {
                        if (TextUtils.equals(packageType, items.get(j).getPackageType())) {
                            isCollapsed = !items.get(j).isDefaultExpand();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCollapsed;
    }

    /**
     * 将当前安装方式与第一个备选安装方式互换
     */
    public static NewCategoryItem switchInstallType(NewCategoryItem categoryItem) {
        // Both values are copied before the swap, so the new objects never alias the old ones.
        // Example: current X with alternates [Y, Z] becomes current Y with alternates [X]; any
        // alternates after the first are dropped. Null is returned, with the item unchanged, when
        // there is no current type or no alternates.
        if (categoryItem == null) return null;
        List<InstallTypesBeen> alternateTypes = copyInstallTypes(categoryItem.getUsedAlternateInstallTypes());
        InstallTypesBeen currentType = copyInstallType(categoryItem.getUsedCurrentInstallType());
        if (alternateTypes == null || alternateTypes.size() == 0 || currentType == null) return null;
        categoryItem.setUsedCurrentInstallType(alternateTypes.get(0));
        List<InstallTypesBeen> newAlternateTypes = new ArrayList<>();
        newAlternateTypes.add(currentType);
        categoryItem.setUsedAlternateInstallTypes(newAlternateTypes);
        return categoryItem;
    }

    public static List<NewMaintenanceCategory> applyLevelUpToAll(List<LevelUpProductBeen> levelUpProductBeens, List<NewMaintenanceCategory> categoryList) {
        // Attaches upgrade descriptions to every used item. For each item, the first bean that
        // matches by whole package, or by package and baoYangType, is attached and ends that
        // item's scan. Beans that do not match, for an item already marked level-up and upgraded,
        // attach a fresh bean rebuilt from the item's own types, and a later match in the scan can
        // still replace it. Null lists are not guarded and throw.
        for (int c = 0; c < categoryList.size(); c++) {
            NewMaintenanceCategory category = categoryList.get(c);
            if (category == null) continue;
            List<NewCategoryItem> categoryItems = category.getItems();
            if (categoryItems == null || categoryItems.size() == 0) continue;
            for (int n = 0; n < categoryItems.size(); n++) {
                NewCategoryItem currentItem = categoryItems.get(n);
                if (currentItem == null) continue;
                List<NewMaintenanceItem> usedItems = currentItem.getUsedItems();
                if (usedItems == null || usedItems.size() == 0) continue;
                for (int i = 0; i < usedItems.size(); i++) {
                    for (int j = 0; j < levelUpProductBeens.size(); j++) {
                        LevelUpProductBeen productBeen = levelUpProductBeens.get(j);
                        if (productBeen == null || TextUtils.isEmpty(productBeen.getPackageType()))
                            continue;
                        if (productBeen.isLevelUpTypeIsPackage() && productBeen.getPackageType().equals(currentItem.getPackageType())) {//按整个小保养包来升级
                            usedItems.get(i).setLevelUpProductBeen(productBeen);
                            break;
                        } else if (!productBeen.isLevelUpTypeIsPackage() && productBeen.getPackageType().equals(currentItem.getPackageType()) && productBeen.getBaoYangType().equals(usedItems.get(i).getBaoYangType())) {//按当前item来升级
                            usedItems.get(i).setLevelUpProductBeen(productBeen);
                            break;
                        } else if ((currentItem.isLevelUp() && currentItem.isLeveUpTypeIsPackage()) || usedItems.get(i).isLevelUp()) {
                            if (usedItems.get(i).isUpgraded()) {//存在升级项目
                                usedItems.get(i).setLevelUpProductBeen(new LevelUpProductBeen(currentItem.getPackageType(), usedItems.get(i).getBaoYangType(), currentItem.isLeveUpTypeIsPackage()));
                            }
                        }
                    }
                }
            }
        }
        return categoryList;
    }


    public static List<NewMaintenanceCategory> applyLevelUpToItem(int categoryIndex, int itemIndex, List<LevelUpProductBeen> levelUpProductBeens, List<NewMaintenanceCategory> categoryList) {
        // Same matching as applyLevelUpToAll, limited to the category item at the two indices;
        // indices out of range throw, since nothing here catches them.
        NewCategoryItem currentItem = categoryList.get(categoryIndex).getItems().get(itemIndex);
        if (currentItem == null) return categoryList;
        List<NewMaintenanceItem> usedItems = currentItem.getUsedItems();
        if (usedItems == null || usedItems.size() == 0) return categoryList;
        for (int i = 0; i < usedItems.size(); i++) {
            for (int j = 0; j < levelUpProductBeens.size(); j++) {//遍历upgradeProducts,判断当前放大的是否存在可升级的
                LevelUpProductBeen productBeen = levelUpProductBeens.get(j);
                if (productBeen == null || TextUtils.isEmpty(productBeen.getPackageType()))
                    continue;
                if (productBeen.isLevelUpTypeIsPackage() && productBeen.getPackageType().equals(currentItem.getPackageType())) {//按整个小保养包来升级
                    usedItems.get(i).setLevelUpProductBeen(productBeen);
                    break;
                } else if (!productBeen.isLevelUpTypeIsPackage() && productBeen.getPackageType().equals(currentItem.getPackageType()) && productBeen.getBaoYangType().equals(usedItems.get(i).getBaoYangType())) {//按当前放大的item来升级
                    usedItems.get(i).setLevelUpProductBeen(productBeen);
                    break;
                } else if ((currentItem.isLevelUp() && currentItem.isLeveUpTypeIsPackage()) || usedItems.get(i).isLevelUp()) {//之前升级过的数据重新生成一个升级方案
                    if (usedItems.get(i).isUpgraded()) {//存在升级项目
                        usedItems.get(i).setLevelUpProductBeen(new LevelUpProductBeen(currentItem.getPackageType(), usedItems.get(i).getBaoYangType(), currentItem.isLeveUpTypeIsPackage()));
                    }
                }
            }
        }
        return categoryList;
    }

    public static String calculatePriceDifference(NewCategoryItem currentItem, LevelUpProductBeen levelUpProductBeen) {
        String calculatedDifference = "";
        // Totals the price change of an upgrade over the used items: new price minus old price,
        // times count, rounded to two decimals after each item. Member-plus prices are used on
        // both sides when the user qualifies. Only items whose pid appears in the bean's map
        // count, and for a per-type bean only items of its baoYangType.
        for (int i = 0; i < currentItem.getUsedItems().size(); i++) {
            if (levelUpProductBeen.isLevelUpTypeIsPackage()) {
                NewProduct product = currentItem.getUsedItems().get(i).getProduct();
                if (levelUpProductBeen.getPidToProduct() != null && !levelUpProductBeen.getPidToProduct().isEmpty()) {
                    LevelUpInfo levelUpInfo = levelUpProductBeen.getPidToProduct().get(product.getPid());
                    if (levelUpInfo != null) {
                        NewProduct newProduct = levelUpInfo.getNewProduct();
                        if (newProduct != null) {
                            String priceNew = "";
                            if (UserUtil.getInstance().isMemberPlus() && !TextUtils.isEmpty(newProduct.getMemberPlusPrice())) {
                                priceNew = newProduct.getMemberPlusPrice();
                            } else {
                                priceNew = newProduct.getPrice();
                            }
                            String priceOld = "";
                            if (UserUtil.getInstance().isMemberPlus() && !TextUtils.isEmpty(product.getMemberPlusPrice())) {
                                priceOld = product.getMemberPlusPrice();
                            } else {
                                priceOld = product.getPrice();
                            }
                            BigDecimal big1 = new BigDecimal(priceNew);
                            BigDecimal big2 = new BigDecimal(priceOld);
                            BigDecimal difference = big1.subtract(big2);
                            BigDecimal bigDifference = new BigDecimal(calculatedDifference);
                            BigDecimal bigCount = new BigDecimal(product.getCount());
                            calculatedDifference = bigDifference.add(difference.multiply(bigCount)).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
                        }
                    }
                }
            } else {
                if (levelUpProductBeen.getBaoYangType().equals(currentItem.getUsedItems().get(i).getBaoYangType())) {
                    NewProduct product = currentItem.getUsedItems().get(i).getProduct();
                    if (levelUpProductBeen.getPidToProduct() != null && !levelUpProductBeen.getPidToProduct().isEmpty()) {
                        LevelUpInfo levelUpInfo = levelUpProductBeen.getPidToProduct().get(product.getPid());
                        if (levelUpInfo != null) {
                            NewProduct newProduct = levelUpInfo.getNewProduct();
                            String priceNew = "";
                            if (UserUtil.getInstance().isMemberPlus() && !TextUtils.isEmpty(newProduct.getMemberPlusPrice())) {
                                priceNew = newProduct.getMemberPlusPrice();
                            } else {
                                priceNew = newProduct.getPrice();
                            }
                            String priceOld = "";
                            if (UserUtil.getInstance().isMemberPlus() && !TextUtils.isEmpty(product.getMemberPlusPrice())) {
                                priceOld = product.getMemberPlusPrice();
                            } else {
                                priceOld = product.getPrice();
                            }
                            // For "scpan" the new side uses the count scaled by the unit ratio and
                            // rounded up. Example: count 4, ratio 0.5, old price 10, new price 25:
                            // old total 40, new total 25 x 2 = 50, difference 10.00.
                            if (TextUtils.equals(currentItem.getPackageType(), "scpan")) {
                                BigDecimal big1 = new BigDecimal(priceOld);
                                BigDecimal bigA = big1.multiply(new BigDecimal(product.getCount()));
                                BigDecimal big2 = new BigDecimal(priceNew);
                                BigDecimal bigB = big2.multiply(new BigDecimal(multiplyAndCeil(product.getCount(), levelUpInfo.getUnitRatio())));
                                BigDecimal bigDifference = new BigDecimal(calculatedDifference);
                                calculatedDifference = bigDifference.add(bigB).subtract(bigA).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
                            } else {
                                BigDecimal big1 = new BigDecimal(priceNew);
                                BigDecimal big2 = new BigDecimal(priceOld);
                                BigDecimal difference = big1.subtract(big2);
                                BigDecimal bigDifference = new BigDecimal(calculatedDifference);
                                BigDecimal bigCount = new BigDecimal(product.getCount());
                                calculatedDifference = bigDifference.add(difference.multiply(bigCount)).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
                            }
                        }
                    }
                }
            }

        }
        return calculatedDifference;
    }

    public static boolean isLastOfLevelUp(NewCategoryItem currentItem, NewMaintenanceItem currentMaintenanceItem) {
        // For a whole-package bean, the item must be the last entry of usedItems. For a per-type
        // bean, it must be the last entry with its baoYangType. Example: types [A, B, A]: the A at
        // index 2 gives true and the A at index 0 gives false. When only one entry has the type,
        // the answer is true without checking where it sits.
        if (currentMaintenanceItem.getLevelUpProductBeen().isLevelUpTypeIsPackage()) {
            return currentItem.getUsedItems().indexOf(currentMaintenanceItem) == (currentItem.getUsedItems().size() - 1);
        } else {
            int count = 0;
            int max = 0;
            for (int i = 0; i < currentItem.getUsedItems().size(); i++) {
                if (currentMaintenanceItem.getBaoYangType().equals(currentItem.getUsedItems().get(i).getBaoYangType())) {
                    count++;
                    max = i;
                }
            }
            if (count == 1) {
                return true;
            } else if (count > 1) {
                if (currentItem.getUsedItems().indexOf(currentMaintenanceItem) == max) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Replaces each used item's product with the upgrade mapped from its current pid, and marks
     * the item upgraded. oldProduct keeps the first pre-upgrade product, so repeated upgrades can
     * still be reverted to the original. setCount writes into the product object held in the
     * bean's map, and that same object becomes the item's product.
     */
    public static List<NewMaintenanceItem> upgradeItems(LevelUpProductBeen levelUpProductBeen, List<NewMaintenanceItem> usedItems, String packageType) {
        for (int l = 0; l < usedItems.size(); l++) {
            NewProduct product = usedItems.get(l).getProduct();
            LevelUpInfo levelUpInfo = null;
            if (levelUpProductBeen.getPidToProduct() != null && !levelUpProductBeen.getPidToProduct().isEmpty()) {
                levelUpInfo = levelUpProductBeen.getPidToProduct().get(product.getPid());
                if (levelUpInfo != null) {
                    String count = product.getCount();
                    // For "scpan" the count is scaled by the unit ratio and rounded up, for
                    // example 3 times 1.5 gives 5; other packages keep the original count.
                    if (TextUtils.equals("scpan", packageType)) {
                        count = multiplyAndCeil(product.getCount(), levelUpInfo.getUnitRatio()) + "";
                    }
                    NewProduct newProduct = levelUpInfo.getNewProduct();
                    if (newProduct != null) {
                        if (levelUpProductBeen.isLevelUpTypeIsPackage()) {//按整个小保养包来升级
                            if (l > 0) {
                                // When the previous entry came from the same original pid, both
                                // entries would otherwise share one new product object. This entry
                                // gets a copy instead, and the copy carries the count already set
                                // on the shared object by the previous entry.
                                if (usedItems.get(l - 1).getOldProduct().getPid().equals(product.getPid())) {//出现相同升级前的商品
                                    usedItems.get(l).setProduct(copyProduct(newProduct));
                                    usedItems.get(l).setOldProduct(usedItems.get(l).isUpgraded() ? usedItems.get(l).getOldProduct() : product);
                                    usedItems.get(l).setUpgraded(true);
                                } else {
                                    newProduct.setCount(count);
                                    usedItems.get(l).setProduct(newProduct);
                                    usedItems.get(l).setOldProduct(usedItems.get(l).isUpgraded() ? usedItems.get(l).getOldProduct() : product);
                                    usedItems.get(l).setUpgraded(true);
                                }
                            } else {
                                newProduct.setCount(count);
                                usedItems.get(l).setProduct(newProduct);
                                usedItems.get(l).setOldProduct(usedItems.get(l).isUpgraded() ? usedItems.get(l).getOldProduct() : product);
                                usedItems.get(l).setUpgraded(true);
                            }
                        } else {//按当前放大的item来升级
                            // A per-type bean upgrades only entries of its baoYangType and leaves
                            // other entries as they are.
                            if (levelUpProductBeen.getBaoYangType().equals(usedItems.get(l).getBaoYangType())) {
                                newProduct.setCount(count);
                                usedItems.get(l).setProduct(newProduct);
                                usedItems.get(l).setOldProduct(usedItems.get(l).isUpgraded() ? usedItems.get(l).getOldProduct() : product);
                                usedItems.get(l).setUpgraded(true);
                            }
                        }
                    }
                }
            }
        }
        return usedItems;
    }

    private static int multiplyAndCeil(String unit, double levelUpInfo) {
        // Parses the first argument as an integer, multiplies it by the ratio and rounds up, so
        // "3" and 1.5 give 5, and "4" and 0.5 give 2.
        double val = StringUtil.parseIntSafe(unit) * levelUpInfo;
        return Double.valueOf(Math.ceil(val)).intValue();
    }

    public static List<NewMaintenanceItem> revertUpgradedItems(LevelUpProductBeen levelUpProductBeen, List<NewMaintenanceItem> usedItems) {
        // Puts oldProduct back as the product and clears the upgraded flag. For a whole-package
        // bean this is done on every entry, including entries that were never upgraded; for a
        // per-type bean only entries of its baoYangType are reset.
        for (int l = 0; l < usedItems.size(); l++) {
            NewProduct oldProduct = usedItems.get(l).getOldProduct();
            NewProduct product = usedItems.get(l).getProduct();
            if (levelUpProductBeen.isLevelUpTypeIsPackage()) {//按整个小保养包来升级
                usedItems.get(l).setProduct(oldProduct);
                usedItems.get(l).setOldProduct(oldProduct);
                usedItems.get(l).setUpgraded(false);
            } else {//按当前放大的item来升级
                if (levelUpProductBeen.getBaoYangType().equals(usedItems.get(l).getBaoYangType())) {
                    usedItems.get(l).setProduct(oldProduct);
                    usedItems.get(l).setOldProduct(oldProduct);
                    usedItems.get(l).setUpgraded(false);
                }
            }
        }
        return usedItems;
    }

    public static List<LevelUpProductBeen> mergeLevelUpProducts(List<LevelUpProductBeen> levelUpProductBeens, List<LevelUpProductBeen> upgradeProducts) {
        // With no existing beans, all incoming ones are appended. Otherwise each incoming bean is
        // merged into existing beans with the same packageType, and for per-type beans the same
        // baoYangType, whose maps are non-empty. Only pids not already present are added, so
        // existing mappings win. Example: existing P {a to x} and incoming P {a to y, b to z} give
        // P {a to x, b to z}, and the incoming bean is not appended.
        if (levelUpProductBeens.size() == 0) {
            levelUpProductBeens.addAll(upgradeProducts);
        } else {
            List<LevelUpProductBeen> appendLevelUpProducts = new ArrayList<>();
            for (int i = 0; i < upgradeProducts.size(); i++) {
                LevelUpProductBeen upgradeProductBeen = upgradeProducts.get(i);
                boolean isFull = false;
                if (upgradeProductBeen.isLevelUpTypeIsPackage()) {
                    for (int j = 0; j < levelUpProductBeens.size(); j++) {
                        LevelUpProductBeen levelUpProductBeen = levelUpProductBeens.get(j);
                        Map<String, LevelUpInfo> levelUpProductBeenPidToProduct = levelUpProductBeen.getPidToProduct();
                        if (levelUpProductBeenPidToProduct != null && !levelUpProductBeenPidToProduct.isEmpty()) {
                            if (levelUpProductBeen.getPackageType().equals(upgradeProductBeen.getPackageType())) {
                                Map<String, LevelUpInfo> upgradeProductBeenPidToProduct = upgradeProductBeen.getPidToProduct();
                                if (upgradeProductBeenPidToProduct != null && !upgradeProductBeenPidToProduct.isEmpty()) {
                                    for (String newPid : upgradeProductBeenPidToProduct.keySet()) {
                                        if (TextUtils.isEmpty(newPid)) continue;
                                        LevelUpInfo levelUpInfo = upgradeProductBeenPidToProduct.get(newPid);
                                        if (levelUpInfo == null) continue;
                                        if (!levelUpProductBeenPidToProduct.containsKey(newPid)) {
                                            levelUpProductBeenPidToProduct.put(newPid, levelUpInfo);
                                        }
                                        // isFull becomes true even when the pid was already
                                        // present, so an incoming bean whose pids all exist is
                                        // still dropped rather than appended.
                                        isFull = true;
                                    }
                                }
                            }
                        }
                    }
                    // An incoming bean is appended only when no existing bean with a non-empty map
                    // took part; existing beans with empty maps are never merged into.
                    if (!isFull)
                        appendLevelUpProducts.add(upgradeProductBeen);
                } else {
                    for (int j = 0; j < levelUpProductBeens.size(); j++) {
                        LevelUpProductBeen levelUpProductBeen = levelUpProductBeens.get(j);
                        Map<String, LevelUpInfo> levelUpProductBeenPidToProduct = levelUpProductBeen.getPidToProduct();
                        if (levelUpProductBeenPidToProduct != null && !levelUpProductBeenPidToProduct.isEmpty()) {
                            if (levelUpProductBeen.getPackageType().equals(upgradeProductBeen.getPackageType()) && levelUpProductBeen.getBaoYangType().equals(upgradeProductBeen.getBaoYangType())) {
                                Map<String, LevelUpInfo> upgradeProductBeenPidToProduct = upgradeProductBeen.getPidToProduct();
                                if (upgradeProductBeenPidToProduct != null && !upgradeProductBeenPidToProduct.isEmpty()) {
                                    for (String newPid : upgradeProductBeenPidToProduct.keySet()) {
                                        if (TextUtils.isEmpty(newPid)) continue;
                                        LevelUpInfo levelUpInfo = upgradeProductBeenPidToProduct.get(newPid);
                                        if (levelUpInfo == null) continue;
                                        if (!levelUpProductBeenPidToProduct.containsKey(newPid)) {
                                            levelUpProductBeenPidToProduct.put(newPid, levelUpInfo);
                                        }
                                        isFull = true;
                                    }
                                }
                            }
                        }
                    }
                    if (!isFull)
                        appendLevelUpProducts.add(upgradeProductBeen);
                }
            }
            if (appendLevelUpProducts.size() > 0) {
                levelUpProductBeens.addAll(appendLevelUpProducts);
            }
        }
        return levelUpProductBeens;
    }

    public static String buildPidCountString(NewCategoryItem currentItem, String currentBaoYangType) {
        String pidCount = "";
        // Example: two used items of the type, P1 x2 and P2 x1, give "P1:2;P2:1;". A null item or
        // type gives "", while a matching entry with a null product throws.
        if (currentItem != null && currentItem.getUsedItems() != null && currentItem.getUsedItems().size() != 0 && !TextUtils.isEmpty(currentBaoYangType)) {
            for (int k = 0; k < currentItem.getUsedItems().size(); k++) {
                if (currentBaoYangType.equals(currentItem.getUsedItems().get(k).getBaoYangType())) {
                    pidCount = new StringBuilder(pidCount).append(currentItem.getUsedItems().get(k).getProduct().getPid()).append(":").append(currentItem.getUsedItems().get(k).getProduct().getCount()).append(";").toString();
                }
            }
        }
        return pidCount;
    }

    public static NewMaintenanceItem copyItemWithProduct(NewProduct product, NewMaintenanceItem item) {
        // product, oldProduct and the single element of products are the same object, and the text
        // fields come from the template item. A null product gives null, and an exception returns
        // the template item itself rather than a copy.
        if (product == null) return null;
        try {
            NewMaintenanceItem copy = new NewMaintenanceItem();
            copy.setBaoYangType(item.getBaoYangType());
            copy.setZhName(item.getZhName());
            copy.setResultType(item.getResultType());
            copy.setProperty(item.getProperty());
            copy.setInAdapteReason(item.getInAdapteReason());
            List<NewProduct> products = new ArrayList<>();
            products.add(product);
            copy.setProducts(products);
            copy.setProduct(product);
            copy.setInAdapteReasonModel(item.getInAdapteReasonModel());
            copy.setTips(item.getTips());
            copy.setOldProduct(product);
            copy.setLevelUp(item.isLevelUp());
            copy.setDataTip(item.getDataTip());
            return copy;
        } catch (Exception e) {
            e.printStackTrace();
            return item;
        }
    }

    /**
     * 将property写入车型属性列表（已存在同名属性则替换），返回json
     */
    public static String updatePropertyList(NewProperty property, String propertyListJson) {
        // Parses the JSON list and replaces the first entry with the same key, or appends when
        // none has it; a null or empty list becomes a single-entry list. Example: [a=1, b=2] with
        // b=3 gives [a=1, b=3] in the same order. Malformed JSON leaves the initial empty list, so
        // the result is the JSON of an empty list and the new property is not included. A null
        // property gives "".
        if (property == null) return "";
        List<PropertyList> list = new ArrayList<>();
        try {
            list = new Gson().fromJson(propertyListJson, new TypeToken<List<PropertyList>>() {
            }.getType());
            if (list != null && !list.isEmpty()) {
                boolean found = false;
                int index = 0;
                for (; index < list.size(); index++) {
                    if (TextUtils.equals(list.get(index).getPropertyKey(), property.getProperty())) {
                        found = true;
                        break;
                    }
                }
                PropertyList newProperty = new PropertyList();
                newProperty.setPropertyKey(property.getProperty());
                newProperty.setPropertyValue(property.getPropertyValue());
                if (found) {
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
            e.printStackTrace();
        }
        return list != null ? JsonUtils.toJson(list) : "";
    }

    public static HashMap<String, List<GoodsInfo>> buildGoodsInfoMap(List<NewCategoryItem> categoryItems, String activityId, List<NewMaintenanceCategory> giftList) {
        // Returns a map whose single key, "Goods", holds one GoodsInfo for each "Product" used
        // item with a product. Each entry carries the regular price, not the member-plus price. An
        // exception before the final put leaves the map empty, without the "Goods" key.
        HashMap<String, List<GoodsInfo>> map = new HashMap<>();
        try {
            List<GoodsInfo> goodsInfos = new ArrayList<>();
            for (int i = 0; i < categoryItems.size(); i++) {
                List<NewMaintenanceItem> usedItems = categoryItems.get(i).getUsedItems();
                String packageType = categoryItems.get(i).getPackageType();
                if (usedItems == null || usedItems.isEmpty()) continue;
                for (int j = 0; j < usedItems.size(); j++) {
                    NewMaintenanceItem maintenanceItem = usedItems.get(j);
                    if (TextUtils.equals("Product", maintenanceItem.getResultType()) && maintenanceItem.getProduct() != null) {
                        String baoYangType = maintenanceItem.getBaoYangType();
                        NewProduct product = maintenanceItem.getProduct();
                        GoodsInfo goodsInfo = new GoodsInfo();
                        goodsInfo.setOrderTitle(product.getDisplayName());
                        goodsInfo.setOrderNum(product.getCount());
                        goodsInfo.setOrderPrice(product.getPrice());
                        // The pid is split on "|": "123|456" gives product 123 and variant 456,
                        // while "123|null" and "123" give only product 123. A null pid throws, and
                        // the catch leaves the map empty.
                        String[] ids = product.getPid().split("\\|");
                        if (ids.length > 0 && !TextUtils.isEmpty(ids[0])) {
                            goodsInfo.setProductID(ids[0]);
                            if (ids.length > 1 && !TextUtils.isEmpty(ids[1]) && !"null".equals(ids[1])) {
                                goodsInfo.setVariantID(ids[1]);
                            }
                        }
                        goodsInfo.setType(baoYangType);
                        goodsInfo.setPackageType(packageType);
                        goodsInfo.setCP_UnitP(product.getUnit());
                        goodsInfo.setProduteImg(product.getImage());
                        goodsInfo.setActivityId(categoryItems.get(i).isPricingActivityItem() || categoryItems.get(i).isDiscountActivityItem() ? activityId : "");
                        goodsInfo.setOriginPid(findMatchingPid(packageType, baoYangType, product, giftList));
                        goodsInfos.add(goodsInfo);
                    }
                }
            }
            map.put("Goods", goodsInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Replaces the used items of difference's baoYangType with one entry per new product, starting
     * at the first existing entry of that type. Example: [X, A1, A2, Y] with p, q, r gives [X, p,
     * q, r, Y]: A1 and A2 are overwritten, and r is inserted because Y is not of the type.
     */
    public static NewCategoryItem replaceItemsByType(NewMaintenanceItem difference, NewCategoryItem currentItem, List<NewProduct> newProducts) {
        if (currentItem == null || currentItem.getUsedItems() == null || currentItem.getUsedItems().size() == 0)
            return currentItem;
        if (difference == null || TextUtils.isEmpty(difference.getBaoYangType()))
            return currentItem;
        List<Integer> index = new ArrayList<>();
        for (int k = 0; k < currentItem.getUsedItems().size(); k++) {
            if (difference.getBaoYangType().equals(currentItem.getUsedItems().get(k).getBaoYangType())) {
                index.add(k);
            }
        }
        List<NewMaintenanceItem> items = new ArrayList<>();
        for (int k = 0; k < newProducts.size(); k++) {
            NewMaintenanceItem copy = MaintenanceDataProcessHelper.copyItemWithProduct(newProducts.get(k), difference);
            if (copy != null) {
                items.add(copy);
            }
        }
        if (index.size() == 0 || items.size() == 0) return currentItem;
        int startIndex = index.get(0);//开始替换的项
        for (int k = 0; k < items.size(); k++) {
            if (startIndex < currentItem.getUsedItems().size() && difference.getBaoYangType().equals(currentItem.getUsedItems().get(startIndex).getBaoYangType())) {
                //替换
                currentItem.getUsedItems().set(startIndex, items.get(k));
                // When the old entries outnumber the new ones, the extra same-type entries after
                // the start position are removed once the last new entry is placed. Example: [X,
                // A1, A2, A3] with p gives [X, p]. A same-type entry left after a different type
                // survives when the counts are equal, since this removal runs only when old
                // entries outnumber new ones.
                if (index.size() > items.size()) {//原有同类型item多于新item时删除多余项
                    if (k == items.size() - 1) {//最后插入后，再删除
                        Iterator<NewMaintenanceItem> iterator = currentItem.getUsedItems().iterator();
                        while (iterator.hasNext()) {
                            NewMaintenanceItem item = iterator.next();
                            if (difference.getBaoYangType().equals(item.getBaoYangType()) && currentItem.getUsedItems().indexOf(item) > startIndex) {
                                iterator.remove();
                            }
                        }
                    }
                }
            } else {
                //在startIndex前进行了插入
                currentItem.getUsedItems().add(startIndex, items.get(k));
            }
            startIndex++;
        }
        // The replaced item is left collapsed, and the same object is returned.
        currentItem.setIsDefaultExpand(false);
        return currentItem;
    }

    public static List<LevelUpProductBeen> removeLevelUpPid(boolean isPackageType, String packageType, String baoYangType, String pid, List<LevelUpProductBeen> levelUpProductBeens) {
        // For a whole-package removal, pid is dropped from every bean of that packageType. For a
        // per-type removal, a bean matching both package and baoYangType loses only pid, or its
        // whole map when it is a packaging cache. Beans with null or empty maps are skipped, and
        // the list is changed in place and returned.
        if (levelUpProductBeens == null || levelUpProductBeens.size() == 0) return levelUpProductBeens;
        for (int j = 0; j < levelUpProductBeens.size(); j++) {
            LevelUpProductBeen levelUpProductBeen = levelUpProductBeens.get(j);
            if (levelUpProductBeen == null || levelUpProductBeen.getPidToProduct() == null || levelUpProductBeen.getPidToProduct().isEmpty())
                continue;
            Map<String, LevelUpInfo> levelUpProductBeenPidToProduct = levelUpProductBeen.getPidToProduct();
            if (levelUpProductBeenPidToProduct != null) {
                if (isPackageType) {//整包可升级
                    if (packageType.equals(levelUpProductBeen.getPackageType())) {
                        levelUpProductBeenPidToProduct.remove(pid);
                    }
                } else {
                    if (packageType.equals(levelUpProductBeen.getPackageType()) && baoYangType.equals(levelUpProductBeen.getBaoYangType())) {
                        if (levelUpProductBeen.isPackagingCache()) {
                            levelUpProductBeenPidToProduct.clear();
                        } else {
                            levelUpProductBeenPidToProduct.remove(pid);
                        }
                    }
                }
            }
        }
        return levelUpProductBeens;
    }
}
