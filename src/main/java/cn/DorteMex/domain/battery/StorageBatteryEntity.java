/*
 * Holds one battery product parsed from a JSON payload by Gson, together with client-side flags
 * for selection, coupons, price upgrades and display text. Fields marked with @SerializedName take
 * their value from the named JSON key. Unmarked fields are matched by their own Java names under
 * Gson's default naming, which is why several start with a capital letter. Each accessor only
 * reads or writes one field, with no checks and no link between fields, so callers keep related
 * values consistent. The class is Serializable, and toString renders most fields for logging.
 */
package cn.DorteMex.domain.battery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Description :电瓶缓存数据体
 */

public class StorageBatteryEntity implements Serializable {

    /**
     * 选择状态
     */
    private boolean isSelected;

    private boolean isItemSelected;

    /**
     * Bound to the JSON key PCABrand, and toString prints it under that same label.
     */
    @SerializedName("PCABrand")
    private String pcaBrand;

    /**
     * Gson reads and writes this field directly under the key isRecommended. The accessors
     * setRecommended and isRecommended drop the prefix, so renaming them leaves the JSON key
     * alone, but renaming the field changes it.
     */
    private boolean isRecommended;//true推荐，false非推荐

    /**
     * isDefault To Tags中数据
     */
    public Integer getIsDefault() {
        // Returns the boxed value, so null means the IsDefault key was missing or null in the
        // payload. Unboxing the result straight into an int throws NullPointerException in that
        // case.
        return isDefault;
    }

    /**
     * Takes an Integer, so null can be stored and later read back by getIsDefault.
     */
    public void setIsDefault(Integer aDefault) {
        isDefault = aDefault;
    }

    /**
     * Declared below its accessors. Field order does not matter in Java, and Gson matches this
     * field by the key IsDefault, not by position.
     */
    @SerializedName("IsDefault")
    private Integer isDefault;

    /**
     * 是否可以使用优惠券
     */
    private boolean canUseCouponFlg;

    /**
     * 黑卡价格是否大于售卖价格
     */
    private boolean blackCardPriceFlg;

    public String getPcaBrand() {
        return pcaBrand;
    }

    public void setPcaBrand(String pcaBrand) {
        this.pcaBrand = pcaBrand;
    }

    /**
     * 电池配送*
     */
    @SerializedName("ServiceRemark")
    private String batteryDelivery;

    /**
     * Returns a stored flag that defaults to false. This class never compares blackCardPrice with
     * batteryPrice, and the two have different types (String and double), so any caller that
     * derives this flag must parse the string first.
     */
    public boolean getBlackCardPriceFlg() {
        return blackCardPriceFlg;
    }

    public void setBlackCardPriceFlg(boolean blackCardPriceFlg) {
        this.blackCardPriceFlg = blackCardPriceFlg;
    }

    /**
     * Follows the boolean bean convention: the field is isRecommended, but the setter drops the is
     * prefix.
     */
    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The field is bound to the JSON key ServiceRemark. A payload that sends the value under any
     * other key leaves it null.
     */
    public String getBatteryDelivery() {
        return batteryDelivery;
    }

    public void setBatteryDelivery(String mBatteryDelivery) {
        this.batteryDelivery = mBatteryDelivery;
    }

    /**
     * Defaults to false when neither the JSON key canUseCouponFlg nor this setter supplies a
     * value. It is also one of the fields that toString leaves out.
     */
    public boolean getCanUseCouponFlg() {
        return canUseCouponFlg;
    }

    public void setCanUseCouponFlg(boolean canUseCouponFlg) {
        this.canUseCouponFlg = canUseCouponFlg;
    }

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        isItemSelected = itemSelected;
    }

    public String getQAContent() {
        return QAContent;
    }

    public void setQAContent(String QAContent) {
        this.QAContent = QAContent;
    }

    private String QAContent;
    /**
     * 幻灯图，主图
     */
    @SerializedName("Image")
    private String batteryIcon;
    /**
     * 产品Pid
     */
    @SerializedName("Pid")
    private String pid;
    /**
     * 产品名称
     */
    @SerializedName("PartName")
    private String partName;
    /**
     * 库存表id
     */
    @SerializedName("Oid")
    private int oid;
    /**
     * 产品id
     */
    @SerializedName("ProductId")
    private String productID;
    /**
     * 变体id
     */
    @SerializedName("VariantId")
    private String variantID;
    /**
     * 产品名称
     */
    @SerializedName("DisplayName")
    private String batteryName;
    /**
     * 电池型号
     */
    @SerializedName("CatalogName")
    private String catalogName;
    /**
     * 大类名称
     */
    @SerializedName("PrimaryParentCategory")
    private String primaryParentCategory;
    /**
     * 活动标签标签列表
     */
    private List<BatteryListTagBean> BatteryListTag;
    /**
     * 促销按钮
     */
    private BatteryOnTimeArriveBean BatteryOnTimeArrive;
    /**
     * 按钮信息
     */
    private String Slogan;
    /**
     * 弹框推荐原因
     */
    private String RecommendReason;
    /**
     * 电池容量
     */
    private String Capacity;

    /**
     * 售卖价格
     */
    @SerializedName("Price")
    private double batteryPrice;
    /**
     * 黑卡价
     */
    @SerializedName("BlackCardPrice")
    private String blackCardPrice;
    /**
     * 划线价
     */
    @SerializedName("DiscountPrice")
    private String discountPrice;
    /**
     * 品牌
     */
    @SerializedName("Brand")
    private String brand;
    /**
     * 品牌简称
     */
    @SerializedName("BrandAuthorizedAbbreviation")
    private String brandAbbreviatio;
    /**
     * 品牌图片
     */
    @SerializedName("BrandAuthorizedImage")
    private String brandAuthorizedImage;
    /**
     * 品牌直供
     */
    @SerializedName("BrandDirectSupply")
    private String brandDirectSupply;
    /**
     * 电池规格
     */
    @SerializedName("Unit")
    private String unit;
    /**
     * 颜色
     */
    @SerializedName("Color")
    private String color;
    /**
     * 电池箭头颜色
     */
    @SerializedName("YColor")
    private String yColor;
    /**
     * 电池系列号
     */
    @SerializedName("PartNo")
    private String partNo;
    /**
     * oe件编号
     */
    @SerializedName("OePartCode")
    private String oePartCode;
    /**
     * 是否是原厂件
     */
    @SerializedName("isOE")
    private boolean isOriginal;
    /**
     * 是否展示出厂出库标签
     */
    @SerializedName("WhetherShowFactoryShipTag")
    private boolean whetherShowFactoryShipTag;
    /**
     * 电池有效
     */
    @SerializedName("Remark")
    private String remark;
    /**
     * 电瓶冷启动指数
     */
    @SerializedName("ShuXing1")
    private String attribute1;
    /**
     * 电瓶保用寿命指数
     */
    @SerializedName("ShuXing2")
    private String attribute2;
    /**
     * 电瓶存放无忧指数
     */
    @SerializedName("ShuXing3")
    private String attribute3;
    /**
     * 电瓶启停支持指数
     */
    @SerializedName("ShuXing4")
    private String attribute4;
    /**
     * 电瓶品牌质保
     */
    @SerializedName("ShuXing5")
    private String attribute5;
    /**
     * 该电池可售库存总量
     */
    @SerializedName("AvailableStockQuantity")
    private int availableStockQuantity;
    /**
     * 好评率
     */
    @SerializedName("RateNumber")
    private String rateNumber;
    /**
     * 电池订单量
     */
    @SerializedName("OrderQuantity")
    private int orderQuantity;
    /**
     * 电池销量
     */
    @SerializedName("SalesQuantity")
    private int salesQuantity;

    /**
     * An int read from CommentTimes. A missing key leaves 0, so zero cannot tell "no comments"
     * apart from "not sent".
     */
    @SerializedName("CommentTimes")
    private int commentTimes;
    /**
     * Bound to the key CPTab. It is a separate value from cpAttribute5, which comes from
     * CP_ShuXing5.
     */
    @SerializedName("CPTab")
    private String cpTab;
    /**
     * 电池保修时间
     */
    @SerializedName("CP_ShuXing5")
    private String cpAttribute5;
    /**
     * 服务
     */
    @SerializedName("FastDeliveryServices")
    private List<FastDeliveryService> fastDeliveryServiceList;
    /**
     * 电池卖点
     */
    @SerializedName("AdWords")
    private List<BatterySellingPoint> sellingPointList;
    /**
     * 优惠券规则Id
     */
    private String couponRuleGuId;
    /**
     * 优惠券的标签
     */
    private String couponTag;
    /**
     * 服务时间
     */
    @SerializedName("ServiceStartTime")
    private String serviceStartTime;
    /**
     * Kept as a raw string, like serviceStartTime. No parsing or ordering check happens here, so
     * an end earlier than the start is stored unchanged.
     */
    @SerializedName("ServiceEndTime")
    private String serviceEndTime;
    /**
     * 代表是否可以升级价格
     */
    @SerializedName("CanBeLevelUp")
    private boolean canLevelUp;
    /**
     * 展示价格上的“预估到手价”
     */
    private String takePriceDesc;
    /**
     * 是否升级(true:升级)
     */
    private boolean leveledUp;
    /**
     * 是否是非优惠价
     */
    private boolean isNonCoupon;
    /**
     * 大轮播图
     */
    @SerializedName("ActivityImage")
    private String activityImage;
    /**
     * 第一参考价
     */
    private String referencePrice;
    /**
     * 第一参考价描述
     */
    private String referencePriceDesc;
    /**
     * 预估到手价
     */
    private String takePrice;
    /**
     * 安装优惠
     */
    private String installPriceDesc;
    /**
     * 是否领取优惠券
     */
    private boolean isCouponBuy;
    /**
     * 是否默认电池
     */
    private boolean isFirst;
    /**
     * 是否展开安装描述
     */
    private boolean expandTips;
    /**
     * 请求Id
     */
    private String requestId;
    /**
     * 显示升级价格
     */
    private boolean displayLevelUp;
    /**
     * 展示广告语
     */
    private String displayAd;
    /**
     * 是否展示'电池品质问题'和’结算问题’
     */
    private boolean isShowQuestion;
    /**
     * 倒计时展示时间戳
     */
    private long showCountDownTimeStamp;
    /**
     * 准时达信息
     */
    private BatteryOnTimeArriveV2 batteryOnTimeArriveV2;
    /**
     * 点评车型品牌
     */
    private String commentVehicleBrand;

    /**
     * 最新点评信息
     */
    @SerializedName("LatestComment")
    private String latestComment;
    /**
     * Bound to CommentId. It is stored beside latestComment and printed right after it in
     * toString.
     */
    @SerializedName("CommentId")
    private String commentId;

    /**
     * 大轮播图
     */
    public String getActivityImage() {
        // The field has no setter in this class, so its value comes only from the ActivityImage
        // JSON key.
        return activityImage;
    }

    private BatteryProductBuyInfo batteryProductBuyInfo;
    /**
     * 推荐语
     */
    private String productRecommendInfo;
    /**
     * 电瓶新标签
     */
    private List<BatteryListTagBean> batteryListNewTags;
    /**
     * 产品风格
     */
    private int productStyle;
    /**
     * 正面信息
     */
    private String positiveInfo;
    /**
     * 价格状态
     */
    private Integer priceLevel;

    /**
     * attribute1 to attribute5 are bound to ShuXing1 through ShuXing5 and held as strings. Any
     * numeric index they carry must be parsed by the caller.
     */
    public String getAttribute1() {
        return attribute1;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public String getAttribute3() {
        return attribute3;
    }

    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    public String getAttribute4() {
        return attribute4;
    }

    public void setAttribute4(String attribute4) {
        this.attribute4 = attribute4;
    }

    public String getAttribute5() {
        return attribute5;
    }

    public void setAttribute5(String attribute5) {
        this.attribute5 = attribute5;
    }

    /**
     * Holds 0 when AvailableStockQuantity is absent. A JSON number outside the int range makes
     * Gson's parse fail rather than wrap around.
     */
    public int getAvailableStockQuantity() {
        return availableStockQuantity;
    }

    public void setAvailableStockQuantity(int availableStockQuantity) {
        this.availableStockQuantity = availableStockQuantity;
    }

    /**
     * The rate is kept as the string from RateNumber, not as a number, so sorting or comparing by
     * it needs parsing first.
     */
    public String getRateNumber() {
        return rateNumber;
    }

    public void setRateNumber(String rateNumber) {
        this.rateNumber = rateNumber;
    }

    /**
     * Comes from OrderQuantity, which is a separate count from salesQuantity (SalesQuantity). The
     * class does not relate the two, so neither is derived from the other.
     */
    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public int getSalesQuantity() {
        return salesQuantity;
    }

    public void setSalesQuantity(int salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public int getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public String getCpTab() {
        return cpTab;
    }

    public void setCpTab(String cpTab) {
        this.cpTab = cpTab;
    }

    /**
     * Bound to CP_ShuXing5, a different key from ShuXing5 behind attribute5. Both are stored and
     * printed separately.
     */
    public String getCpAttribute5() {
        return cpAttribute5;
    }

    public void setCpAttribute5(String cpAttribute5) {
        this.cpAttribute5 = cpAttribute5;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public void setServiceStartTime(String serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public void setServiceEndTime(String serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Bound to AdWords. The stored list itself is returned, so any change the caller makes is seen
     * by this entity. The value is null when the key is absent.
     */
    public List<BatterySellingPoint> getSellingPointList() {
        return sellingPointList;
    }

    public void setSellingPointList(List<BatterySellingPoint> sellingPointList) {
        this.sellingPointList = sellingPointList;
    }

    /**
     * displayLevelUp, canLevelUp (from CanBeLevelUp) and leveledUp are three independent flags.
     * Setting one never changes the others here.
     */
    public boolean isDisplayLevelUp() {
        return displayLevelUp;
    }

    public void setDisplayLevelUp(boolean displayLevelUp) {
        this.displayLevelUp = displayLevelUp;
    }

    public String getDisplayAd() {
        return displayAd;
    }

    public void setDisplayAd(String displayAd) {
        this.displayAd = displayAd;
    }

    /**
     * Read from the JSON key CanBeLevelUp. The accessor name keeps the field name canLevelUp
     * behind the is prefix.
     */
    public boolean isCanLevelUp() {
        return canLevelUp;
    }

    public void setCanLevelUp(boolean canLevelUp) {
        this.canLevelUp = canLevelUp;
    }

    public boolean isLeveledUp() {
        return leveledUp;
    }

    /**
     * The field is capitalised, so under default naming Gson matches the JSON key Slogan. The
     * accessor uses the usual lower-case property form.
     */
    public String getSlogan() {
        return Slogan;
    }

    public void setSlogan(String slogan) {
        Slogan = slogan;
    }

    /**
     * Capacity is also capitalised for its key and held as a string, so any unit text in it stays
     * part of the value.
     */
    public String getCapacity() {
        return Capacity;
    }

    public void setCapacity(String capacity) {
        Capacity = capacity;
    }

    public void setLeveledUp(boolean leveledUp) {
        this.leveledUp = leveledUp;
    }

    public boolean isNonCoupon() {
        return isNonCoupon;
    }

    public void setNonCoupon(boolean nonCoupon) {
        isNonCoupon = nonCoupon;
    }

    /**
     * takePriceDesc, takePrice, referencePrice, referencePriceDesc and installPriceDesc are plain
     * strings without JSON annotations, and toString skips all of them.
     */
    public String getTakePriceDesc() {
        return takePriceDesc;
    }

    public void setTakePriceDesc(String takePriceDesc) {
        this.takePriceDesc = takePriceDesc;
    }

    /**
     * Bound to BrandAuthorizedAbbreviation. The accessor names follow the field spelling
     * brandAbbreviatio, so search for that spelling when renaming.
     */
    public String getBrandAbbreviatio() {
        return brandAbbreviatio;
    }

    public void setBrandAbbreviatio(String brandAbbreviatio) {
        this.brandAbbreviatio = brandAbbreviatio;
    }

    public String getBrandAuthorizedImage() {
        return brandAuthorizedImage;
    }

    public void setBrandAuthorizedImage(String brandAuthorizedImage) {
        this.brandAuthorizedImage = brandAuthorizedImage;
    }

    /**
     * Bound to BrandDirectSupply. toString prints this field twice, once under each of two labels.
     */
    public String getBrandDirectSupply() {
        return brandDirectSupply;
    }

    public void setBrandDirectSupply(String brandDirectSupply) {
        this.brandDirectSupply = brandDirectSupply;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getInstallPriceDesc() {
        return installPriceDesc;
    }

    public void setInstallPriceDesc(String installPriceDesc) {
        this.installPriceDesc = installPriceDesc;
    }

    public boolean isCouponBuy() {
        return isCouponBuy;
    }

    public void setCouponBuy(boolean couponBuy) {
        isCouponBuy = couponBuy;
    }

    /**
     * isFirst follows the same bean convention: its getter keeps is and its setter drops it.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getReferencePriceDesc() {
        return referencePriceDesc;
    }

    public void setReferencePriceDesc(String referencePriceDesc) {
        this.referencePriceDesc = referencePriceDesc;
    }

    public String getTakePrice() {
        return takePrice;
    }

    public void setTakePrice(String takePrice) {
        this.takePrice = takePrice;
    }

    /**
     * expandTips is stored but never printed by toString, so its state is not visible in logs.
     */
    public boolean isExpandTips() {
        return expandTips;
    }

    public void setExpandTips(boolean expandTips) {
        this.expandTips = expandTips;
    }

    public BatteryProductBuyInfo getBatteryProductBuyInfo() {
        return batteryProductBuyInfo;
    }

    public void setBatteryProductBuyInfo(BatteryProductBuyInfo batteryProductBuyInfo) {
        this.batteryProductBuyInfo = batteryProductBuyInfo;
    }

    public void setShowQuestion(boolean showQuestion) {
        isShowQuestion = showQuestion;
    }

    public boolean isShowQuestion() {
        return isShowQuestion;
    }

    /**
     * A long that defaults to 0 when nothing sets it, and one more field that toString leaves out.
     */
    public long getShowCountDownTimeStamp() {
        return showCountDownTimeStamp;
    }

    public void setShowCountDownTimeStamp(long showCountDownTimeStamp) {
        this.showCountDownTimeStamp = showCountDownTimeStamp;
    }

    public String getCommentVehicleBrand() {
        return commentVehicleBrand;
    }

    public void setCommentVehicleBrand(String commentVehicleBrand) {
        this.commentVehicleBrand = commentVehicleBrand;
    }

    public String getLatestComment() {
        return latestComment;
    }

    public void setLatestComment(String latestComment) {
        this.latestComment = latestComment;
    }

    /**
     * productRecommendInfo, batteryListNewTags, productStyle and positiveInfo have no annotations,
     * so their JSON keys match the camel-case field names.
     */
    public String getProductRecommendInfo() {
        return productRecommendInfo;
    }

    public void setProductRecommendInfo(String productRecommendInfo) {
        this.productRecommendInfo = productRecommendInfo;
    }

    /**
     * Holds the same element type as BatteryListTag but a separate list; setting one leaves the
     * other unchanged. The stored list itself is returned.
     */
    public List<BatteryListTagBean> getBatteryListNewTags() {
        return batteryListNewTags;
    }

    public void setBatteryListNewTags(List<BatteryListTagBean> batteryListNewTags) {
        this.batteryListNewTags = batteryListNewTags;
    }

    public int getProductStyle() {
        return productStyle;
    }

    public void setProductStyle(int productStyle) {
        this.productStyle = productStyle;
    }

    public String getPositiveInfo() {
        return positiveInfo;
    }

    public void setPositiveInfo(String positiveInfo) {
        this.positiveInfo = positiveInfo;
    }

    /**
     * Boxed Integer, so null is possible and must be checked before unboxing. toString does not
     * print it.
     */
    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public String getCouponRuleGuId() {
        return couponRuleGuId;
    }

    public void setCouponRuleGuId(String couponRuleGuId) {
        this.couponRuleGuId = couponRuleGuId;
    }

    public BatteryOnTimeArriveV2 getBatteryOnTimeArriveV2() {
        return batteryOnTimeArriveV2;
    }

    public void setBatteryOnTimeArriveV2(BatteryOnTimeArriveV2 batteryOnTimeArriveV2) {
        this.batteryOnTimeArriveV2 = batteryOnTimeArriveV2;
    }

    /**
     * Bound to YColor. The accessor names keep the lower-case y of the field, which is why they
     * read getyColor and setyColor.
     */
    public String getyColor() {
        return yColor;
    }

    public void setyColor(String yColor) {
        this.yColor = yColor;
    }

    public String getOePartCode() {
        return oePartCode;
    }

    public void setOePartCode(String oePartCode) {
        this.oePartCode = oePartCode;
    }

    /**
     * The field isOriginal is filled from the JSON key isOE, and toString prints it under the
     * label isOE.
     */
    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    /**
     * Bound to WhetherShowFactoryShipTag. The accessor name repeats the whole field name behind
     * is.
     */
    public boolean isWhetherShowFactoryShipTag() {
        return whetherShowFactoryShipTag;
    }

    public void setWhetherShowFactoryShipTag(boolean whetherShowFactoryShipTag) {
        this.whetherShowFactoryShipTag = whetherShowFactoryShipTag;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    /**
     * oid is an int from Oid, while pid, productID and variantID are strings. A missing Oid leaves
     * 0.
     */
    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getVariantID() {
        return variantID;
    }

    public void setVariantID(String variantID) {
        this.variantID = variantID;
    }

    public String getBatteryName() {
        return batteryName;
    }

    public void setBatteryName(String batteryName) {
        this.batteryName = batteryName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getPrimaryParentCategory() {
        return primaryParentCategory;
    }

    public void setPrimaryParentCategory(String primaryParentCategory) {
        this.primaryParentCategory = primaryParentCategory;
    }

    /**
     * The return type is spelled with its fully qualified name, but it is the same class as the
     * field's unqualified BatteryListTagBean, since both live in this package.
     */
    public List<cn.DorteMex.domain.battery.BatteryListTagBean> getBatteryListTag() {
        return BatteryListTag;
    }

    public void setBatteryListTag(List<cn.DorteMex.domain.battery.BatteryListTagBean> batteryListTag) {
        BatteryListTag = batteryListTag;
    }

    public String getRecommendReason() {
        return RecommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        RecommendReason = recommendReason;
    }

    /**
     * A second on-time-arrival object, separate from batteryOnTimeArriveV2. Both are kept and
     * printed, and nothing here keeps them in step.
     */
    public cn.DorteMex.domain.battery.BatteryOnTimeArriveBean getBatteryOnTimeArrive() {
        return BatteryOnTimeArrive;
    }

    public void setBatteryOnTimeArrive(cn.DorteMex.domain.battery.BatteryOnTimeArriveBean batteryOnTimeArrive) {
        BatteryOnTimeArrive = batteryOnTimeArrive;
    }

    public String getBatteryIcon() {
        return batteryIcon;
    }

    public void setBatteryIcon(String batteryIcon) {
        this.batteryIcon = batteryIcon;
    }

    /**
     * A double that is 0.0 when Price is absent. Binary floating point makes sums inexact; for
     * example, adding 0.1 and 0.2 gives 0.30000000000000004, so rounding is needed before showing
     * totals.
     */
    public double getBatteryPrice() {
        return batteryPrice;
    }

    public void setBatteryPrice(double batteryPrice) {
        this.batteryPrice = batteryPrice;
    }

    /**
     * blackCardPrice and discountPrice are strings, unlike batteryPrice, so arithmetic with them
     * needs parsing and null checks.
     */
    public String getBlackCardPrice() {
        return blackCardPrice;
    }

    public void setBlackCardPrice(String blackCardPrice) {
        this.blackCardPrice = blackCardPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    /**
     * Bound to FastDeliveryServices. The stored list is returned directly and is null when the key
     * is absent.
     */
    public List<FastDeliveryService> getFastDeliveryServiceList() {
        return fastDeliveryServiceList;
    }

    public void setFastDeliveryServiceList(List<FastDeliveryService> fastDeliveryServiceList) {
        this.fastDeliveryServiceList = fastDeliveryServiceList;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Builds one line by string concatenation: null fields print as null, and lists and nested
     * objects print through their own toString. Labels mostly use the JSON key names. Fields left
     * out include canUseCouponFlg, blackCardPriceFlg, couponRuleGuId, couponTag, takePriceDesc,
     * leveledUp, referencePrice, referencePriceDesc, takePrice, installPriceDesc, expandTips,
     * requestId, showCountDownTimeStamp and priceLevel.
     */
    @Override
    public String toString() {
        // The output has braces but is not JSON: keys are unquoted and only some values are
        // quoted, so it should not be parsed back into an entity.
        return "{" +
                "isSelected=" + isSelected +
                ", isItemSelected=" + isItemSelected +
                ", isRecommended="+isRecommended+
                ", PCABrand='" + pcaBrand + '\'' +
                ", ServiceRemark='" + batteryDelivery + '\'' +
                ", Pid='" + pid + '\'' +
                ", PartName='" + partName + '\'' +
                ", Oid=" + oid +
                ", ProductId='" + productID + '\'' +
                ", VariantId='" + variantID + '\'' +
                ", DisplayName='" + batteryName + '\'' +
                ", CatalogName='" + catalogName + '\'' +
                ", PrimaryParentCategory='" + primaryParentCategory + '\'' +
                ", Image='" + batteryIcon + '\'' +
                ", Price=" + batteryPrice +
                ", BlackCardPrice='" + blackCardPrice + '\'' +
                ", DiscountPrice='" + discountPrice + '\'' +
                ", Brand='" + brand + '\'' +
                ", Unit='" + unit + '\'' +
                ", Color='" + color + '\'' +
                ", YColor='" + yColor + '\'' +
                ", PartNo='" + partNo + '\'' +
                ", Remark='" + remark + '\'' +
                ", ShuXing1='" + attribute1 + '\'' +
                ", ShuXing2='" + attribute2 + '\'' +
                ", ShuXing3='" + attribute3 + '\'' +
                ", ShuXing4='" + attribute4 + '\'' +
                ", ShuXing5='" + attribute5 + '\'' +
                ", AvailableStockQuantity=" + availableStockQuantity +
                ", RateNumber='" + rateNumber + '\'' +
                ", OrderQuantity=" + orderQuantity +
                ", SalesQuantity=" + salesQuantity +
                ", CommentTimes=" + commentTimes +
                ", CPTab='" + cpTab + '\'' +
                ", CP_ShuXing5='" + cpAttribute5 + '\'' +
                ", OePartCode='" + oePartCode + '\'' +
                ", isOE=" + isOriginal +
                ", FastDeliveryServices=" + fastDeliveryServiceList +
                ", ServiceStartTime='" + serviceStartTime + '\'' +
                ", ServiceEndTime='" + serviceEndTime + '\'' +
                ", WhetherShowFactoryShipTag=" + whetherShowFactoryShipTag +
                ", CanBeLevelUp=" + canLevelUp+
                ", isNonCoupon="+isNonCoupon+
                ", displayLevelUp="+displayLevelUp+
                ", displayAd='"+displayAd+'\''+
                ", AdWords=" + sellingPointList+
                ", brandDirectSupply='" + brandDirectSupply + '\'' +
                ", QAContent='" + QAContent + '\'' +
                ", Slogan='" + Slogan + '\'' +
                ", Capacity='" + Capacity + '\'' +
                ", BrandAuthorizedAbbreviation='" + brandAbbreviatio + '\'' +
                ", BrandAuthorizedImage='" + brandAuthorizedImage + '\'' +
                ", BrandDirectSupply='" + brandDirectSupply + '\'' +
                ", latestComment='" + latestComment + '\'' +
                ", CommentId='" + commentId + '\'' +
                ", ActivityImage='" + activityImage + '\'' +
                ", IsDefault='" + isDefault +
                ", commentVehicleBrand='" + commentVehicleBrand + '\'' +
                ", RecommendReason='" + RecommendReason + '\'' +
                ", BatteryListTag='" + BatteryListTag +
                ", BatteryOnTimeArrive='" + BatteryOnTimeArrive +
                ", batteryOnTimeArriveV2='" + batteryOnTimeArriveV2 +
                ", batteryProductBuyInfo='" + batteryProductBuyInfo +
                ", productRecommendInfo='" + productRecommendInfo +
                ", batteryListNewTags='" + batteryListNewTags +
                ", productStyle='" + productStyle +
                ", positiveInfo='" + positiveInfo +
                ", isCouponBuy='" + isCouponBuy +
                ", isFirst='" + isFirst +
                ", isShowQuestion='" + isShowQuestion +
                '}';
    }
}
