/*
 * Turns the maintenance page's JSON into one object. praseFromJson copies onto the fields the item
 * categories, the activity pricing, the texts, the packages and the engineer list, and it builds a
 * map of items that may not be deleted. Lists are read through JsonListUtils.getList, which is
 * handed a fresh element instance; nested objects are read through getObject, or through
 * JsonUtil.fromJson on the key's string. RequestId, IsNewPrice, CanEditNumberItems, GreatValueCard
 * and RecommendShop are not read by praseFromJson and keep their defaults until a setter is
 * called. The nested ActivityInfo class gives the shape of the activity block and is used only
 * inside praseFromJson.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.JsonListUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewMaintenanceData implements ListItem {
    /**
     * Filled from the JSON key StrongPackageRelationList, not from a key that matches the field's
     * own name.
     */
    private List<PackageTypeRelationsBean> packageTypeRelationsBeanList;

    public List<PackageTypeRelationsBean> getPackageTypeRelationsBeanList() {
        return packageTypeRelationsBeanList;
    }

    public void setPackageTypeRelationsBeanList(List<PackageTypeRelationsBean> packageTypeRelationsBeanList) {
        this.packageTypeRelationsBeanList = packageTypeRelationsBeanList;
    }

    private String ActivityConfigType;
    /**
     * Set only when ActivityConfigType is FixedPrice; on a fresh object it stays null for every
     * other type.
     */
    private String FixedPrice;
    /**
     * Holds a fraction, not a percent: 85 in the JSON is stored as 0.85. It stays 0.0 unless the
     * activity type is Discount.
     */
    private double Discount;
    /**
     * The minimum package count and minimum discount price of a Discount activity, taken from
     * MinPackageCount and MinDiscountPrice; neither is set for any other type.
     */
    private int LowDiscountNum;
    private String LowDiscountPrice;
    private MaintenancePeriodBean MaintenancePeriod;
    private String Tips;
    private String PriceInfo;
    private IntelligentPackageBean IntelligentPackage;
    private OriginalManufacturerPackageBean OriginalManufacturerPackage;
    private List<NewMaintenanceCategory> Categories;
    /**
     * Maps a package type to the BaoYangTypes that cannot be deleted in it. After praseFromJson it
     * is a map, not null, and a package type with no such items has no entry.
     */
    private Map<String, List<String>> canNotDeleteItems;
    private String ShowToast;
    private String RankId;
    private List<MaintenanceAbstractCategory> NewCategoryList;
    private MaintenanceSceneDataBean MaintSceneData;
    // Read by MaintenanceActivityV8. The tree gives no JSON keys for these; the names follow the
    // upper-camel style of the fields above. RequestId is not in the JSON body: the page copies the
    // gateway's request id onto the parsed data.
    private String RequestId;
    private boolean IsNewPrice;
    /**
     * A two-level map of booleans keyed by strings. praseFromJson leaves it null, so a reader must
     * either set it or check it for null.
     */
    private Map<String, Map<String, Boolean>> CanEditNumberItems;
    private NewCategoryItem GreatValueCard;
    /** The shop recommended for this order (sent back with the dynamic-data request); key as the fields above. */
    private RecommendShopModel RecommendShop;
    /** Recommendation payload reported with the cart clicks; engineers offered for the order. Keys as the fields above. */
    private String RecommendJson;
    private List<EngineerListBean> EngineerList;

    public String getRecommendJson() {
        return RecommendJson;
    }

    public void setRecommendJson(String recommendJson) {
        RecommendJson = recommendJson;
    }

    /**
     * The getter and setter use the name EngineerListBeanList for the EngineerList field, which
     * praseFromJson fills from the EngineerList key.
     */
    public List<EngineerListBean> getEngineerListBeanList() {
        return EngineerList;
    }

    public void setEngineerListBeanList(List<EngineerListBean> engineerList) {
        EngineerList = engineerList;
    }

    public RecommendShopModel getRecommendShop() {
        return RecommendShop;
    }

    public void setRecommendShop(RecommendShopModel recommendShop) {
        RecommendShop = recommendShop;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public boolean isNewPrice() {
        return IsNewPrice;
    }

    public void setNewPrice(boolean newPrice) {
        IsNewPrice = newPrice;
    }

    public Map<String, Map<String, Boolean>> getCanEditNumberItems() {
        return CanEditNumberItems;
    }

    public void setCanEditNumberItems(Map<String, Map<String, Boolean>> canEditNumberItems) {
        CanEditNumberItems = canEditNumberItems;
    }

    public NewCategoryItem getGreatValueCard() {
        return GreatValueCard;
    }

    public void setGreatValueCard(NewCategoryItem greatValueCard) {
        GreatValueCard = greatValueCard;
    }

    public MaintenanceSceneDataBean getMaintSceneData() {
        return MaintSceneData;
    }

    public void setMaintSceneData(MaintenanceSceneDataBean maintSceneData) {
        MaintSceneData = maintSceneData;
    }

    public List<MaintenanceAbstractCategory> getNewCategoryList() {
        return NewCategoryList;
    }

    public void setNewCategoryList(List<MaintenanceAbstractCategory> newCategoryList) {
        NewCategoryList = newCategoryList;
    }

    public String getShowToast() {
        return ShowToast;
    }

    public void setShowToast(String showToast) {
        ShowToast = showToast;
    }

    /**
     * Fills this object from the page JSON, key by key, and each key overwrites its field. Two
     * exceptions: the activity fields are written only for the FixedPrice or Discount types, and a
     * MaintenancePeriod that fails to parse is printed and leaves that field as it was.
     */
    @Override
    public void praseFromJson(JsonListUtils json) {
        setCategories(json.getList("Categories", new NewMaintenanceCategory()));
        ActivityInfo activityInfo = json.getObject("ActivityInfo", new ActivityInfo());
        // When the block comes back null, ActivityConfigType and all the price fields keep their
        // previous values.
        if (activityInfo != null) {
            setActivityConfigType(activityInfo.getActivityConfigType());
            // TextUtils.equals accepts null, so a missing config type matches neither branch and
            // only a null ActivityConfigType is written.
            if (TextUtils.equals(activityInfo.getActivityConfigType(), "FixedPrice")) {
                setFixedPrice(activityInfo.getFixedPrice());
            } else if (TextUtils.equals(activityInfo.getActivityConfigType(), "Discount")) {
                // Discount must be numeric text, because new BigDecimal throws on null or on other
                // text. Dividing by 100 to two decimals with HALF_UP turns "85" into 0.85 and
                // "87.5" (0.875) into 0.88.
                BigDecimal bigDecimal = new BigDecimal(activityInfo.getDiscount());
                bigDecimal = bigDecimal.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                setDiscount(bigDecimal.doubleValue());
                setLowDiscountNum(activityInfo.getMinPackageCount());
                setLowDiscountPrice(activityInfo.getMinDiscountPrice());
            }
        }
        setShowToast(json.getString("ShowToast"));
        setRecommendJson(json.getString("RecommendJson"));
        setEngineerListBeanList(json.getList("EngineerList", new EngineerListBean()));
        try {
            // A bad MaintenancePeriod string is caught and printed here, so the keys after it are
            // still parsed.
            setMaintenancePeriod(JsonUtil.fromJson(json.getString("MaintenancePeriod"), MaintenancePeriodBean.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTips(json.getString("Tips"));
        setPriceInfo(json.getString("PriceInfo"));
        setPackageTypeRelationsBeanList(json.getList("StrongPackageRelationList", new PackageTypeRelationsBean()));
        // per package type, collect the BaoYangTypes that are marked as not deletable
        canNotDeleteItems = new HashMap<>();
        // Reads DeleteInfo.Packages[], where each package has a PackageType and Items[] of
        // {BaoYangType, CanDelete}. Any level that is missing or of the wrong type is skipped
        // rather than treated as an error, because optJSONArray and optJSONObject return null.
        JSONObject jsonObject = json.getJSONObject("DeleteInfo");
        if (jsonObject != null) {
            JSONArray packagesArray = jsonObject.optJSONArray("Packages");
            if (packagesArray != null) {
                for (int i = 0; i < packagesArray.length(); i++) {
                    JSONObject packageObject = packagesArray.optJSONObject(i);
                    if (packageObject != null) {
                        JSONArray itemsArray = packageObject.optJSONArray("Items");
                        // A package without items is skipped before its type is even read.
                        if (itemsArray == null || itemsArray.length() == 0) {
                            continue;
                        }
                        // optString returns an empty string for a missing key, so such a package
                        // is dropped by the isEmpty check below.
                        String packageType = packageObject.optString("PackageType");

                        if (!TextUtils.isEmpty(packageType)) {
                            List<String> list = new ArrayList<>();

                            for (int j = 0; j < itemsArray.length(); j++) {
                                JSONObject itemsObject = itemsArray.optJSONObject(j);
                                if (itemsObject != null) {
                                    String baoYangType = itemsObject.optString("BaoYangType");
                                    // optInt falls back to 0 when CanDelete is missing or not a
                                    // number, so such an item counts as not deletable. Example:
                                    // Items
                                    // [{BaoYangType:A,CanDelete:0},{BaoYangType:B,CanDelete:1},{BaoYangType:C}]
                                    // gives the list [A, C].
                                    if (!TextUtils.isEmpty(baoYangType) && itemsObject.optInt("CanDelete") == 0) {
                                        list.add(baoYangType);
                                    }
                                }
                            }

                            // An empty list is not stored. If two packages share a PackageType,
                            // the later non-empty list replaces the earlier one.
                            if (list.size() > 0) {
                                canNotDeleteItems.put(packageType, list);
                            }
                        }
                    }
                }
            }
        }
        setCanNotDeleteItems(canNotDeleteItems);
        setIntelligentPackage(JsonUtil.fromJson(json.getString("IntelligentPackage"), IntelligentPackageBean.class));
        setOriginalManufacturerPackage(JsonUtil.fromJson(json.getString("OriginalManufacturerPackage"), OriginalManufacturerPackageBean.class));
        setRankId(json.getString("RankId"));
        // Wire key not in the tree: PascalCase of the field, as its neighbours.
        setNewCategoryList(JsonUtil.fromJson(json.getString("NewCategoryList"), new TypeToken<List<MaintenanceAbstractCategory>>() {
        }.getType()));
        // Wire key not in the tree: PascalCase of the field, as its neighbours.
        setMaintSceneData(JsonUtil.fromJson(json.getString("MaintSceneData"), MaintenanceSceneDataBean.class));
    }

    public Map<String, List<String>> getCanNotDeleteItems() {
        return canNotDeleteItems;
    }

    public void setCanNotDeleteItems(Map<String, List<String>> canNotDeleteItems) {
        this.canNotDeleteItems = canNotDeleteItems;
    }

    public String getActivityConfigType() {
        return ActivityConfigType;
    }

    public void setActivityConfigType(String ActivityConfigType) {
        this.ActivityConfigType = ActivityConfigType;
    }

    public String getFixedPrice() {
        return FixedPrice;
    }

    public void setFixedPrice(String FixedPrice) {
        this.FixedPrice = FixedPrice;
    }

    public double getDiscount() {
        return Discount;
    }

    public int getLowDiscountNum() {
        return LowDiscountNum;
    }

    public void setLowDiscountNum(int mLowDiscountNum) {
        this.LowDiscountNum = mLowDiscountNum;
    }

    public String getLowDiscountPrice() {
        return LowDiscountPrice;
    }

    public void setLowDiscountPrice(String LowDiscountPrice) {
        this.LowDiscountPrice = LowDiscountPrice;
    }

    public void setDiscount(double Discount) {
        this.Discount = Discount;
    }

    public MaintenancePeriodBean getMaintenancePeriod() {
        return MaintenancePeriod;
    }

    public void setMaintenancePeriod(MaintenancePeriodBean MaintenancePeriod) {
        this.MaintenancePeriod = MaintenancePeriod;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String Tips) {
        this.Tips = Tips;
    }

    public String getPriceInfo() {
        return PriceInfo;
    }

    public void setPriceInfo(String PriceInfo) {
        this.PriceInfo = PriceInfo;
    }

    public IntelligentPackageBean getIntelligentPackage() {
        return IntelligentPackage;
    }

    public void setIntelligentPackage(IntelligentPackageBean IntelligentPackage) {
        this.IntelligentPackage = IntelligentPackage;
    }

    public OriginalManufacturerPackageBean getOriginalManufacturerPackage() {
        return OriginalManufacturerPackage;
    }

    public void setOriginalManufacturerPackage(OriginalManufacturerPackageBean OriginalManufacturerPackage) {
        this.OriginalManufacturerPackage = OriginalManufacturerPackage;
    }

    public List<NewMaintenanceCategory> getCategories() {
        return Categories;
    }

    public void setCategories(List<NewMaintenanceCategory> Categories) {
        this.Categories = Categories;
    }

    /**
     * Returns a new empty instance, so that an existing object can serve as a factory for more of
     * its type. praseFromJson does the same when it hands new NewMaintenanceCategory() and similar
     * instances to getList.
     */
    @Override
    public NewMaintenanceData newObject() {
        return new NewMaintenanceData();
    }

    public String getRankId() {
        return RankId;
    }

    public void setRankId(String rankId) {
        RankId = rankId;
    }

    /**
     * The page's activity block ("ActivityInfo"): its config type and, for FixedPrice, the fixed
     * price; for Discount, the percent discount, the minimum package count and the minimum price.
     * Read with Gson by field name.
     */
    public static class ActivityInfo implements java.io.Serializable {
        private String ActivityConfigType;
        private String FixedPrice;
        /**
         * Kept as text: praseFromJson builds a BigDecimal straight from it, so no double rounding
         * enters before the division by 100.
         */
        private String Discount;
        /**
         * A primitive int, so it reads 0 when the JSON lacks the key.
         */
        private int MinPackageCount;
        private String MinDiscountPrice;

        public String getActivityConfigType() {
            return ActivityConfigType;
        }

        public String getFixedPrice() {
            return FixedPrice;
        }

        public String getDiscount() {
            return Discount;
        }

        public int getMinPackageCount() {
            return MinPackageCount;
        }

        public String getMinDiscountPrice() {
            return MinDiscountPrice;
        }
    }
}
