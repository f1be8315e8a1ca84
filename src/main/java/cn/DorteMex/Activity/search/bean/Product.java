/*
 * Product is a search-result item that Gson can fill from annotated keys, or that fills itself
 * through praseFromJson using JsonHelper. Each annotated field accepts its value name or its
 * capitalized alternate, so one class reads both key styles. praseFromJson reads only capitalized
 * keys and only fourteen fields, so every other field keeps its default or earlier value. Most
 * members are plain accessors: getPidVidStr and getPriceUseCoupon derive values, and the nested
 * FlagshipStore and RankInfo types hold the store and the ranking that a product carries.
 */
package cn.DorteMex.Activity.search.bean;

import android.text.TextUtils;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.domain.draderex.Label;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Implements ListItem, so it can be created through newObject and filled through praseFromJson.
 * The capitalized fields (ShowTemplate, Title, GuideCategory, HeadImage, HotComment, PgcTags) are
 * reached only through camel-case getters and setters.
 */
public class Product implements ListItem {
    /**
     * 商品pid
     */
    @SerializedName(value = "itemId", alternate = "Pid")
    private String pid;
    /**
     * Prices are kept as the strings received. Nothing here parses or formats them, apart from the
     * "0" default for the coupon price.
     */
    @SerializedName(value = "price", alternate = "Price")
    private String price;
    /**
     * Read from "headPicUrl" or "Image". It is unrelated to HeadImage, which comes from
     * "guideImage" or "HeadImage".
     */
    @SerializedName(value = "headPicUrl", alternate = "Image")
    private String image;

    /**
     * Has no annotation, so Gson matches the key "rightPic" by field name under its default
     * naming. praseFromJson never sets it.
     */
    private String rightPic;
    @SerializedName(value = "marketPrice", alternate = "MarketingPrice")
    private String marketingPrice;
    @SerializedName(value = "memberPlusPrice", alternate = "MemberPlusPrice")
    private String memberPrice;
    @SerializedName(value = "activityId", alternate = "ActivityID")
    private String activityID;
    /**
     * A Gson-filled empty value is stored as it arrives and is replaced by "0" only when read
     * through getPriceUseCoupon. praseFromJson stores the "0" directly.
     */
    @SerializedName(value = "couponPrice", alternate = "CouponPrice")
    private String priceUseCoupon;// 优惠券专属价

    @SerializedName(value = "oemTagText", alternate = "OemTagText")
    private String oemTagText;
    @SerializedName(value = "productBannerImage", alternate = "ProductBannerImage")
    private String discountBannerImage;

    /**
     * Int and boolean fields such as this one hold 0 or false when no key supplies them, and
     * nothing marks them as missing.
     */
    @SerializedName(value = "showTemplate", alternate = "ShowTemplate")
    private int ShowTemplate;
    /**
     * Filled by Gson from "attributes" or "ProductAttributes", and by praseFromJson from
     * "ProductAttributes" through JsonHelper.
     */
    @SerializedName(value = "attributes", alternate = "ProductAttributes")
    @Deprecated
    private List<ProductAttribute> productAttributes;

    /**
     * Forms the left part of getPidVidStr, with variantID as the right part.
     */
    @SerializedName(value = "productId", alternate = "ProductID")
    private String productID;
    @SerializedName(value = "variantId", alternate = "VariantID")
    private String variantID;

    @SerializedName(value = "title", alternate = "Title")
    private String Title;

    @SerializedName(value = "guideCategory", alternate = "GuideCategory")
    private String GuideCategory;

    /**
     * The key "guideImage" maps here, so getHeadImage returns this image and not the main picture
     * held in image.
     */
    @SerializedName(value = "guideImage", alternate = "HeadImage")
    private String HeadImage;
    /**
     * Filled by Gson from "rankInfo" or "RankInfo", or by praseFromJson from "RankInfo".
     */
    @SerializedName(value = "rankInfo", alternate = "RankInfo")
    private RankInfo rankInfo;
    // 品牌旗舰店
    private FlagshipStore flagshipStore;
    /**
     * Has no setter in this class, so outside code can only read it; Gson fills it from the key
     * "newAutoGuideInfo".
     */
    private NewAutoGuideInfo newAutoGuideInfo;
    /**
     * The field shares its name with its type, and Java resolves each use by context, so
     * setHotComment assigns the field. Unlike the other fields, the primary name here is
     * capitalized, so Gson writes this value as "HotComment".
     */
    @SerializedName(value = "HotComment", alternate = "hotComment")
    private HotComment HotComment;
    private FoldInfo foldInfo;
    /**
     * 商品图上的标签（按标签键展示角标）
     */
    private List<String> tagsOnPicture;
    /**
     * 轮胎属性配置文案
     */
    private String tireAttributeConfig;
    /**
     * 轮胎卖点
     */
    private List<String> tireUsps;
    /**
     * 评价文案
     */
    private String commentDesc;
    /**
     * 改写后的适配说明
     */
    private String rewriteAdapterDesc;
    /**
     * itemType, priceDescTag, flagshipStore and the picture-tag, tire and description fields above
     * have getters but no setters. Only deserialization by field name gives them values.
     */
    private String itemType;

    /**
     * Read from "pgcTags" or "PgcTags".
     */
    @SerializedName(value = "pgcTags", alternate = "PgcTags")
    private List<String> PgcTags;
    private String category;
    private ProductAdaptInfo productAdaptInfo;
    private int stockOutNewStatus;
    /**
     * localRequestId and localIsRecall are not annotated, and praseFromJson never touches them.
     * Their setters, or a JSON key with the same name, are the only ways they get a value.
     */
    private String localRequestId;

    private SearchAllTag newAllTab;

    /**
     * Defaults to 0 and changes only through setPriceType or a "priceType" key.
     */
    private int priceType;
    private boolean localIsRecall;
    /**
     * 产品是否召回
     */
    private boolean isRecall;
    /**
     * 标签
     */
    @SerializedName(value = "RelateTag")
    private String tag;

    private String priceDescTag;
    private String installCost;

    /** 召回日期类型 */
    private String recallDateType;

    /** Row style of the item in the result list; the list and its trackers branch on it. */
    private int itemShowType;

    private String displayName;
    /** 直播商品 */
    private boolean live;
    /** 新价格样式 */
    private boolean newPriceFlag;
    /** 是否展示尊贵会员价 */
    private boolean memberPlusTag;
    private boolean stockOut;
    private List<Label> tabs;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isNewPriceFlag() {
        return newPriceFlag;
    }

    public void setNewPriceFlag(boolean newPriceFlag) {
        this.newPriceFlag = newPriceFlag;
    }

    public boolean isMemberPlusTag() {
        return memberPlusTag;
    }

    public void setMemberPlusTag(boolean memberPlusTag) {
        this.memberPlusTag = memberPlusTag;
    }

    public boolean isStockOut() {
        return stockOut;
    }

    public void setStockOut(boolean stockOut) {
        this.stockOut = stockOut;
    }

    public List<Label> getTabs() {
        return tabs;
    }

    public void setTabs(List<Label> tabs) {
        this.tabs = tabs;
    }

    public String getActivityID() {
        return activityID;
    }

    public String getCategory() {
        return category;
    }

    public String getDiscountBannerImage() {
        return discountBannerImage;
    }

    public List<String> getTagsOnPicture() {
        return tagsOnPicture;
    }

    public String getTireAttributeConfig() {
        return tireAttributeConfig;
    }

    public List<String> getTireUsps() {
        return tireUsps;
    }

    public String getCommentDesc() {
        return commentDesc;
    }

    public String getRewriteAdapterDesc() {
        return rewriteAdapterDesc;
    }

    public FoldInfo getFoldInfo() {
        return foldInfo;
    }

    public String getGuideCategory() {
        return GuideCategory;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public HotComment getHotComment() {
        return HotComment;
    }

    public String getImage() {
        return image;
    }

    public String getInstallCost() {
        return installCost;
    }

    public String getItemType() {
        return itemType;
    }

    public String getLocalRequestId() {
        return localRequestId;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public SearchAllTag getNewAllTab() {
        return newAllTab;
    }

    public NewAutoGuideInfo getNewAutoGuideInfo() {
        return newAutoGuideInfo;
    }

    public String getOemTagText() {
        return oemTagText;
    }

    public List<String> getPgcTags() {
        return PgcTags;
    }

    public String getPid() {
        return pid;
    }

    /**
     * 产品ID + 分割线 + 变体ID
     */
    public String getPidVidStr() {
        // Example: productID "P1" with variantID "V2" gives "P1|V2"; with a null or empty
        // variantID it gives "P1". Java concatenation turns a null productID into the text "null".
        String str;
        // TextUtils.isEmpty treats null and "" alike, so both cases drop the separator.
        if (TextUtils.isEmpty(variantID)) {
            str = this.productID + "";
        } else {
            str = this.productID + "|" + variantID;
        }
        return str;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceDescTag() {
        return priceDescTag;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getPriceUseCoupon() {
        // Never returns null or empty: an unset coupon price reads as "0", whichever path filled
        // the object.
        return TextUtils.isEmpty(priceUseCoupon) ? "0" : priceUseCoupon;
    }

    public ProductAdaptInfo getProductAdaptInfo() {
        return productAdaptInfo;
    }

    @Deprecated
    public List<ProductAttribute> getProductAttributes() {
        return productAttributes;
    }

    public String getProductID() {
        return productID;
    }

    public RankInfo getRankInfo() {
        return rankInfo;
    }

    public FlagshipStore getFlagshipStore() {
        return flagshipStore;
    }

    public String getRecallDateType() {
        return recallDateType;
    }

    public int getItemShowType() {
        return itemShowType;
    }

    public void setItemShowType(int itemShowType) {
        this.itemShowType = itemShowType;
    }

    public String getRightPic() {
        return rightPic;
    }

    public int getShowTemplate() {
        return ShowTemplate;
    }

    public int getStockOutNewStatus() {
        return stockOutNewStatus;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return Title;
    }

    public String getVariantID() {
        return variantID;
    }

    public boolean isLocalIsRecall() {
        return localIsRecall;
    }

    public boolean isRecall() {
        return isRecall;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        // Fields outside this list are not reset, so reusing an instance for a second parse keeps
        // their earlier values.
        setPid(jsonHelper.getString("Pid"));
        setProductID(jsonHelper.getString("ProductID"));
        setVariantID(jsonHelper.getString("VariantID"));
        setImage(jsonHelper.getString("Image"));
        setPrice(jsonHelper.getString("Price"));
        setMarketingPrice(jsonHelper.getString("MarketingPrice"));
        setMemberPrice(jsonHelper.getString("MemberPlusPrice"));
        setActivityID(jsonHelper.getString("ActivityID"));
        // Stores "0" when MyCenterUtil.isEmptyString finds the coupon price empty, which matches
        // the default in getPriceUseCoupon. The key is read twice, once for the test and once for
        // the stored value.
        setPriceUseCoupon(MyCenterUtil.isEmptyString(jsonHelper.getString("CouponPrice")) ? "0" : jsonHelper.getString("CouponPrice"));
        setTag(jsonHelper.getString("RelateTag"));
        setOemTagText(jsonHelper.getString("OemTagText"));
        setDiscountBannerImage(jsonHelper.getString("ProductBannerImage"));
        // Each nested read is given a new instance of the type it should produce: ProductAttribute
        // for the list, RankInfo for the object.
        setProductAttributes(jsonHelper.getItemListField("ProductAttributes", new ProductAttribute()));
        setRankInfo(jsonHelper.getItem("RankInfo", new RankInfo()));
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDiscountBannerImage(String discountBannerImage) {
        this.discountBannerImage = discountBannerImage;
    }

    public void setFoldInfo(FoldInfo foldInfo) {
        this.foldInfo = foldInfo;
    }

    public void setGuideCategory(String guideCategory) {
        GuideCategory = guideCategory;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public void setHotComment(HotComment hotComment) {
        HotComment = hotComment;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInstallCost(String installCost) {
        this.installCost = installCost;
    }

    public void setLocalIsRecall(boolean localIsRecall) {
        this.localIsRecall = localIsRecall;
    }

    public void setLocalRequestId(String localRequestId) {
        this.localRequestId = localRequestId;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setNewAllTab(SearchAllTag newAllTab) {
        this.newAllTab = newAllTab;
    }

    public void setOemTagText(String oemTagText) {
        this.oemTagText = oemTagText;
    }

    public void setPgcTags(List<String> pgcTags) {
        PgcTags = pgcTags;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setPriceUseCoupon(String priceUseCoupon) {
        this.priceUseCoupon = priceUseCoupon;
    }

    public void setProductAdaptInfo(ProductAdaptInfo productAdaptInfo) {
        this.productAdaptInfo = productAdaptInfo;
    }

    @Deprecated
    public void setProductAttributes(List<ProductAttribute> productAttributes) {
        this.productAttributes = productAttributes;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setRankInfo(RankInfo rankInfo) {
        this.rankInfo = rankInfo;
    }

    public void setRecall(boolean recall) {
        isRecall = recall;
    }

    public void setRecallDateType(final String recallDateType) {
        this.recallDateType = recallDateType;
    }

    public void setRightPic(String rightPic) {
        this.rightPic = rightPic;
    }

    public void setShowTemplate(int showTemplate) {
        ShowTemplate = showTemplate;
    }

    public void setStockOutNewStatus(int stockOutNewStatus) {
        this.stockOutNewStatus = stockOutNewStatus;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    @Override
    public Product newObject() {
        // Returns a new, empty Product on each call; no state is copied from this instance.
        return new Product();
    }

    /**
     * The brand flagship store the product belongs to.
     */
    public static class FlagshipStore implements ListItem {
        private String flagshipName;

        public String getFlagshipName() {
            return flagshipName;
        }

        public void setFlagshipName(String flagshipName) {
            this.flagshipName = flagshipName;
        }

        @Override
        public ListItem newObject() {
            return new FlagshipStore();
        }
    }

    /**
     * RankInfo holds a product's ranking entry. Its fields are public and also have accessors, so
     * code can change them either way. Gson reads camel-case or capitalized keys, while
     * praseFromJson reads only the capitalized ones.
     */
    public static class RankInfo implements ListItem {
        @SerializedName(value = "pid", alternate = "Pid")
        public String Pid;
        @SerializedName(value = "rankId", alternate = "RankId")
        public int RankId;
        @SerializedName(value = "rankName", alternate = "RankName")
        public String RankName;
        @SerializedName(value = "rankValue", alternate = "RankValue")
        public int RankValue;

        public String getPid() {
            return Pid;
        }

        public int getRankId() {
            return RankId;
        }

        public String getRankName() {
            return RankName;
        }

        public int getRankValue() {
            return RankValue;
        }

        @Override
        public ListItem newObject() {
            return new RankInfo();
        }

        @Override
        public void praseFromJson(JsonHelper jsonHelper) {
            // RankId and RankValue are read with getInt, so they are stored as ints. Pid and
            // RankName stay strings.
            setPid(jsonHelper.getString("Pid"));
            setRankId(jsonHelper.getInt("RankId"));
            setRankName(jsonHelper.getString("RankName"));
            setRankValue(jsonHelper.getInt("RankValue"));
        }

        public void setPid(String pid) {
            Pid = pid;
        }

        public void setRankId(int rankId) {
            RankId = rankId;
        }

        public void setRankName(String rankName) {
            RankName = rankName;
        }

        public void setRankValue(int rankValue) {
            RankValue = rankValue;
        }
    }
}
