/*
 * Describes one product offered for a maintenance item: its ids, names and images, its prices and
 * counts as text, its brand data, tags, gifts and coupons, and its display flags. praseFromJson
 * reads the catalogue fields with JsonListUtils, reads lists through getList with a fresh element
 * instance, and reads three nested objects through JsonUtil.fromJson inside one try. The other
 * fields are not parsed here and change only through setters; these include the promotion,
 * reference and show prices, the numeric take prices, the preferential lists, the children
 * products and the live-room data. getDoublePrice formats Price to two decimals, and toString
 * prints a short subset of the fields.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney;
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.domain.EngineOilCertificationBean;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.JsonListUtils;

import java.util.List;

/**
 * 商品结构体
 *
 */
public class NewProduct implements ListItem {

    /**
     * Rank data parsed with JsonUtil from the RankListInfo string. It is the last of the three
     * guarded reads, so a failure earlier in that block leaves it unset.
     */
    private RankInfo RankListInfo;

    /**
     * Certification data, read first in the guarded block; if this read throws, ActivityInfo and
     * RankListInfo are skipped as well.
     */
    private EngineOilCertificationBean CertificationTag;
    private String Pid;
    private String DisplayName;
    private String Image;
    /**
     * Price and Count keep the text as received; getDoublePrice needs Price to be a numeric
     * string.
     */
    private String Price;
    private String MarketingPrice;
    private String Count;
    private String Unit;
    private String Brand;
    private String BrandZh;
    private String BrandSeries;
    private String BrandImage;
    private String BrandAuthorizedImage;
    private String Advertisement;
    private List<MaintenanceTag> Tags;
    private List<SingleGift> Gifts;
    private String Viscosity;
    private String TransparentImageUrl;
    private String AppVideoUrl;
    private String VerticalVideoUrl;
    private boolean IsAdaptation;
    private boolean IsOriginal;
    private boolean IsOriginalViscosity;
    private String MemberPlusPrice;
    private boolean isEdit;
    private String ShortTitle;
    /**
     * promotionPrice, isLive, roomId and activityPromotionPrice are not parsed here; they stay
     * null or false until a setter runs.
     */
    private String promotionPrice;
    /**
     * Read from the lower-case key coupons, unlike the capitalised keys of the other parsed
     * fields.
     */
    private List<MaintenanceCoupons> coupons;
    private boolean isLive;
    private String roomId;
    /**
     * This product's own activity data, parsed from the ActivityInfo string inside the guarded
     * block. Its type is ProductActivityInfo, not NewMaintenanceData.ActivityInfo.
     */
    private ProductActivityInfo ActivityInfo;
    private String activityPromotionPrice;
    private String referencePrice;
    // Show price from the dynamic price data, set in code by MaintenanceActivityV8 like referencePrice
    // (not parsed here).
    private String productShowPrice;
    /**
     * useCoupon and carOwnerSaid are likewise only set through setters.
     */
    private boolean useCoupon;
    private String carOwnerSaid;
    // Dynamic price values of the product, set in code like referencePrice (not parsed here).
    private double takePrice;
    private double unitTakePrice;
    private double preferentialMoney;
    /**
     * Both PreferentialMoney lists are filled only through their setters and are null otherwise.
     */
    private List<PreferentialMoney> preferentialLabelList;
    private List<PreferentialMoney> preferentialMoneyList;
    /**
     * The lower-case zhName is separate from DisplayName and ShortTitle and is set only through
     * setZhName.
     */
    private String zhName;
    /**
     * childrenProducts stays null unless it is set in code.
     */
    private List<GreatValueCardChildrenProduct> childrenProducts;
    // Per-unit face price and reference price of the product (callers scale them by the unit).
    private String faPrice;
    /**
     * greatCity is set only in code, as faPrice is.
     */
    private String greatCity;
    // Pid of the BYNK item this product replaces, set by the product-change list (not parsed here).
    private String bynkPid;

    public String getFaPrice() {
        return faPrice;
    }

    public void setFaPrice(String faPrice) {
        this.faPrice = faPrice;
    }

    public String getGreatCity() {
        return greatCity;
    }

    public void setGreatCity(String greatCity) {
        this.greatCity = greatCity;
    }

    public double getTakePrice() {
        return takePrice;
    }

    public void setTakePrice(double takePrice) {
        this.takePrice = takePrice;
    }

    public double getUnitTakePrice() {
        return unitTakePrice;
    }

    public void setUnitTakePrice(double unitTakePrice) {
        this.unitTakePrice = unitTakePrice;
    }

    public double getPreferentialMoney() {
        return preferentialMoney;
    }

    public void setPreferentialMoney(double preferentialMoney) {
        this.preferentialMoney = preferentialMoney;
    }

    public List<PreferentialMoney> getPreferentialLabelList() {
        return preferentialLabelList;
    }

    public void setPreferentialLabelList(List<PreferentialMoney> preferentialLabelList) {
        this.preferentialLabelList = preferentialLabelList;
    }

    public List<PreferentialMoney> getPreferentialMoneyList() {
        return preferentialMoneyList;
    }

    public void setPreferentialMoneyList(List<PreferentialMoney> preferentialMoneyList) {
        this.preferentialMoneyList = preferentialMoneyList;
    }

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    public List<GreatValueCardChildrenProduct> getChildrenProducts() {
        return childrenProducts;
    }

    public void setChildrenProducts(List<GreatValueCardChildrenProduct> childrenProducts) {
        this.childrenProducts = childrenProducts;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getProductShowPrice() {
        return productShowPrice;
    }

    public void setProductShowPrice(String productShowPrice) {
        this.productShowPrice = productShowPrice;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public String getCarOwnerSaid() {
        return carOwnerSaid;
    }

    public void setCarOwnerSaid(String carOwnerSaid) {
        this.carOwnerSaid = carOwnerSaid;
    }

    public ProductActivityInfo getActivityInfo() {
        return ActivityInfo;
    }

    public void setActivityInfo(ProductActivityInfo activityInfo) {
        ActivityInfo = activityInfo;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getActivityPromotionPrice() {
        return activityPromotionPrice;
    }

    public void setActivityPromotionPrice(String activityPromotionPrice) {
        this.activityPromotionPrice = activityPromotionPrice;
    }

    public RankInfo getRankListInfo() {
        return RankListInfo;
    }

    public void setRankListInfo(RankInfo rankListInfo) {
        RankListInfo = rankListInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getBynkPid() {
        return bynkPid;
    }

    public void setBynkPid(String bynkPid) {
        this.bynkPid = bynkPid;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public List<MaintenanceCoupons> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<MaintenanceCoupons> coupons) {
        this.coupons = coupons;
    }

    public String getShortTitle() {
        return ShortTitle;
    }

    public void setShortTitle(String shortTitle) {
        ShortTitle = shortTitle;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public EngineOilCertificationBean getCertificationTag() {
        return CertificationTag;
    }

    public void setCertificationTag(EngineOilCertificationBean CertificationTag) {
        this.CertificationTag = CertificationTag;
    }

    public String getPid() {
        return Pid;
    }

    public void setPid(String Pid) {
        this.Pid = Pid;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getPrice() {
        return Price;
    }

    /**
     * Parses Price as a double and formats it to two decimals, rounding half-up: "12.5" gives
     * "12.50" and "3" gives "3.00". The decimal mark follows the default locale, and a null or
     * non-numeric Price makes Double.valueOf throw.
     */
    public String getDoublePrice() {
        return String.format("%.2f", Double.valueOf(Price));
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getBrandZh() {
        return BrandZh;
    }

    public void setBrandZh(String brandZh) {
        BrandZh = brandZh;
    }

    public String getBrandSeries() {
        return BrandSeries;
    }

    public void setBrandSeries(String brandSeries) {
        BrandSeries = brandSeries;
    }

    public String getBrandImage() {
        return BrandImage;
    }

    public void setBrandImage(String BrandImage) {
        this.BrandImage = BrandImage;
    }


    public List<MaintenanceTag> getTags() {
        return Tags;
    }

    public void setTags(List<MaintenanceTag> mList) {
        this.Tags = mList;
    }

    public List<SingleGift> getGifts() {
        return Gifts;
    }

    public void setGifts(List<SingleGift> mGifts) {
        this.Gifts = mGifts;
    }

    public String getViscosity() {
        return Viscosity;
    }

    public void setViscosity(String viscosity) {
        Viscosity = viscosity;
    }

    public boolean isAdaptation() {
        return IsAdaptation;
    }

    public void setAdaptation(boolean adaptation) {
        IsAdaptation = adaptation;
    }

    public boolean isOriginal() {
        return IsOriginal;
    }

    public void setOriginal(boolean original) {
        IsOriginal = original;
    }

    public String getMemberPlusPrice() {
        return MemberPlusPrice;
    }

    public void setMemberPlusPrice(String memberPlusPrice) {
        MemberPlusPrice = memberPlusPrice;
    }

    public boolean isOriginalViscosity() {
        return IsOriginalViscosity;
    }

    public void setOriginalViscosity(boolean originalViscosity) {
        IsOriginalViscosity = originalViscosity;
    }

    public String getMarketingPrice() {
        return MarketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        MarketingPrice = marketingPrice;
    }

    public String getAdvertisement() {
        return Advertisement;
    }

    public void setAdvertisement(String advertisement) {
        this.Advertisement = advertisement;
    }

    public String getAppVideoUrl() {
        return AppVideoUrl;
    }

    public void setAppVideoUrl(String appVideoUrl) {
        AppVideoUrl = appVideoUrl;
    }

    public String getVerticalVideoUrl() {
        return VerticalVideoUrl;
    }

    public void setVerticalVideoUrl(String verticalVideoUrl) {
        VerticalVideoUrl = verticalVideoUrl;
    }

    public String getBrandAuthorizedImage() {
        return BrandAuthorizedImage;
    }

    public void setBrandAuthorizedImage(String brandAuthorizedImage) {
        BrandAuthorizedImage = brandAuthorizedImage;
    }

    public String getTransparentImageUrl() {
        return TransparentImageUrl;
    }

    public void setTransparentImageUrl(String transparentImageUrl) {
        TransparentImageUrl = transparentImageUrl;
    }

    /**
     * Overwrites each catalogue field on every call. The three nested objects come last, inside
     * one try whose catch is empty, so a failure there is swallowed and the nested reads after the
     * failing one are skipped.
     */
    @Override
    public void praseFromJson(JsonListUtils json) {
        setPid(json.getString("Pid"));
        setDisplayName(json.getString("DisplayName"));
        setImage(json.getString("Image"));
        setPrice(json.getString("Price"));
        setCount(json.getString("Count"));
        setUnit(json.getString("Unit"));
        setBrand(json.getString("Brand"));
        setBrandZh(json.getString("BrandZh"));
        setBrandSeries(json.getString("BrandSeries"));
        setBrandImage(json.getString("BrandImage"));
        // Flags come through getBoolean. No setter here reads another field, so the order of the
        // plain reads does not matter.
        setOriginalViscosity(json.getBoolean("IsOriginalViscosity"));
        setTags(json.getList("Tags", new MaintenanceTag()));
        setGifts(json.getList("Gifts", new SingleGift()));
        setOriginal(json.getBoolean("IsOriginal"));
        setMemberPlusPrice(json.getString("MemberPlusPrice"));
        setMarketingPrice(json.getString("MarketingPrice"));
        setViscosity(json.getString("Viscosity"));
        setAdaptation(json.getBoolean("IsAdaptation"));
        setShortTitle(json.getString("ShortTitle"));
        setCoupons(json.getList("coupons", new MaintenanceCoupons()));
        setAdvertisement(json.getString("Advertisement"));
        setAppVideoUrl(json.getString("AppVideoUrl"));
        setVerticalVideoUrl(json.getString("VerticalVideoUrl"));
        setBrandAuthorizedImage(json.getString("BrandAuthorizedImage"));
        setTransparentImageUrl(json.getString("TransparentImageUrl"));
        try {
            // Order matters here: CertificationTag, then ActivityInfo, then RankListInfo. A throw
            // at any one of them skips those after it, while the plain fields above are already
            // set.
            setCertificationTag(JsonUtil.fromJson(json.getString("CertificationTag"), EngineOilCertificationBean.class));
            setActivityInfo(JsonUtil.fromJson(json.getString("ActivityInfo"),ProductActivityInfo.class));
            setRankListInfo(JsonUtil.fromJson(json.getString("RankListInfo"),RankInfo.class));
        } catch (Exception e) {
        }
    }

    /**
     * Returns a fresh empty instance, the kind that is handed to getList when products are parsed,
     * as NewMaintenanceItem does for Products.
     */
    @Override
    public NewProduct newObject() {
        return new NewProduct();
    }

    /**
     * Prints only ten fields; the other prices, the flags and the nested objects are left out.
     * Tags and Gifts print through the lists' own toString.
     */
    @Override
    public String toString() {
        return "NewProduct{" +
                "Pid='" + Pid + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", Image='" + Image + '\'' +
                ", Price='" + Price + '\'' +
                ", Count='" + Count + '\'' +
                ", Brand='" + Brand + '\'' +
                ", BrandImage='" + BrandImage + '\'' +
                ", Unit='" + Unit + '\'' +
                ", Tags=" + Tags +
                ", Gifts=" + Gifts +
                '}';
    }
}
