/*
 * Holds one maintenance package card built from a server JSON object, along with the state the UI
 * changes after parsing. praseFromJson reads the plain fields and then sorts the tags into three
 * groups: the first CheckError tag, the ActivityPackage tag, and an urgency-sorted list whose head
 * becomes FinalTag. From FinalTag and the suggest and recommend texts it derives FinalSuggestTip.
 * The two default-expand setters keep IsDefaultExpand, IsFold, the first-fold flag and the
 * switched card consistent with each other. setUsedItems rebuilds a MaintenanceVirtualPackageBean
 * from the selected items and empties the deleted-product list.
 */
package cn.DorteMex.Activity.NewMaintenance.been;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney;

import android.text.TextUtils;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.Activity.Maintenance.domain.SingleGift;
import cn.DorteMex.Activity.NewMaintenance.simplever.PackageRecommendInfoBean;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState;
import cn.DorteMex.Activity.NewMaintenance.utils.UrgencyLevelUtils;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import cn.DorteMex.domain.BaseBean;

/**
 * Mutable card model whose list getters return the stored lists themselves, so a caller that edits
 * a returned list edits this card; getUsedItems is the exception when no used items are stored.
 */
public class NewCategoryItem extends BaseBean implements ListItem {

    private String CategoryPrice;
    /**
     * In the shown code only setDefaultExpand and setIsDefaultExpand assign this field, and both
     * also adjust the fold flags and the switched card.
     */
    private boolean IsDefaultExpand;
    private String PackageType;
    private String ZhName;
    private String Tips;
    private String SellingPoint;
    /**
     * Full item list from the Items key; the virtual package bean keeps it as its original items,
     * while the bean's own item lists are built from UsedItems.
     */
    private List<NewMaintenanceItem> Items;
    private boolean IsActivity;
    private boolean IsEdit;
    private String PackageTitle;
    private String PackageContent;
    private String PromotionTitle;
    private String PromotionPrice;
    private String PromotionIcon;
    private String InAdapteReason;
    private String RecommendReason;
    private String RecommendText;
    private String GreatValueCardRuleContent;//续保金弹框规则
    private PackageRecommendInfoBean PackageRecommendInfo;
    private boolean HasCoupons;
    private boolean Popup;
    /**
     * Chosen once by generateFinalSuggestTip during parsing; later changes to the tags, SuggestTip
     * or RecommendReason through setters do not recompute it.
     */
    private String FinalSuggestTip;
    private String SuggestTip;
    private String BirefDescription;
    private String DescriptionLink;
    private double PackageReferencePrice;
    private double PackagePrice;
    private double PackageTakePrice;
    private double PackageUnitTakePrice;
    /**
     * Not read by praseFromJson; it is filled only through its setter.
     */
    private double packagePriceV2;

    private double packageProductTakePrice; // 商品售价

    private List<InstallService> installServiceList;
    /**
     * praseFromJson fills installServiceList; this unchecked list and the three install service
     * prices below are never parsed and are set only through their accessors.
     */
    private List<InstallService> unCheckedInstallServiceList;
    private double packageInstallServicePrice;
    private double packageInstallServiceOriginPrice;
    private double unCheckPackageInstallServiceOriginPrice;

    private double PackageAddOnPrice;
    private double PackagePreferentialMoney;
    private List<PreferentialMoney> PreferentialMoneyList;
    private List<PreferentialMoney> PreferentialLabelList; // 核心推荐原因 数据源

    /**
     * Tags from the Tags key, minus the first CheckError tag, which parsing moves into
     * CheckErrorTag.
     */
    private List<MaintenanceTag> Tags;
    /**
     * Second parse of the Tags key, with TuhuRecommend and ActivityPackage entries removed and the
     * rest sorted by urgency level, so its head becomes FinalTag.
     */
    private List<MaintenanceTag> TagsV5;
    /**
     * Cards start folded; setting default expand to true unfolds them, but setting it to false
     * does not fold them again.
     */
    private boolean IsFold = true;
    private boolean IsVeryUrgent;
    /**
     * During parsing, ActivityPackageTag receives the last ActivityPackage tag found, because each
     * match overwrites it. CheckErrorTag receives the first CheckError tag and FinalTag the head
     * of the sorted TagsV5. Each tag stays null when there is no match.
     */
    private MaintenanceTag ActivityPackageTag, CheckErrorTag, FinalTag;

    private InAdapteReasonModel InAdapteReasonModel;
    private List<InstallTypesBeen> AlternateInstallTypes;//其他类型
    private InstallTypesBeen CurrentInstallType;//安装方式
    /**
     * Parsing sets this to true when ExtendedInfo.ActivityConfigType is FixedPrice and never sets
     * it back to false, so re-parsing into the same object can leave a stale true.
     */
    private boolean isPricingActivityItem;//是否固定价活动

    private int UseCount;
    private VideoDescriptionBean VideoDescription;
    private VideoDescriptionBean VideoInfo;
    private List<SingleGift> PackageGifts; // 赠品
    /**
     * Parsing copies IsDefaultExpand into this flag, so it still holds the initial expand state
     * after IsDefaultExpand is changed.
     */
    private boolean InitExpand;//是否是初始化展开
    private boolean LeveUpTypeIsPackage;//是否是升级套餐

    private boolean VirtualPackage;//是否是虚拟套餐 默认false
    /**
     * setUsedItems rebuilds this bean whenever it is given a non-empty list; a null or empty list
     * leaves the previous bean, possibly null, in place.
     */
    private MaintenanceVirtualPackageBean maintenanceVirtualPackageBean;//虚拟套餐
    private boolean isLevelUp;//是否是套餐内部商品 升级/降级/更多 商品
    private PackageRecommendStrategyModel RecommendStrategy;

    /**
     * setUsedItems clears this list in place rather than replacing it, so every holder of the same
     * list reference sees it emptied.
     */
    private List<DeletedProductBean> deletedProductBeans;
    /**
     * Parsing sets this to true when ActivityConfigType is Discount; FixedPrice takes the other
     * branch, so a single parse sets at most one of the two activity flags.
     */
    private boolean isDiscountActivityItem;//是否是活动折扣
    private String tagOfPromotion;//套餐的优惠文案
    private DynamicDataPackageInfoBean dynamicDataPackageInfoBean; //动态数据套餐数据

    private List<InstallTypesBeen> UsedAlternateInstallTypes;//使用的其他类型
    private InstallTypesBeen UsedCurrentInstallType;//使用的安装方式
    private DynamicDataPackageInfoBean UnCheckedDynamicDataPackageInfo;  //未购动态数据套餐数据
    private NewCategoryItemExtendedInfoBean ExtendedInfo;
    private YearCardExtentInfo YearCardExtentModel;
    private PartServiceExtendedInfo PartServiceExtendedInfo;

    private List<String> PackageTitleLabs;
    private List<String> PackageSellingPoints;
    private List<PartServiceTypeListItemModel> PartServiceTypeList;
    public boolean isLevelUp() {
        return isLevelUp;
    }

    public void setLevelUp(boolean levelUp) {
        isLevelUp = levelUp;
    }

    public List<DeletedProductBean> getDeletedProductBeans() {
        return deletedProductBeans;
    }

    public void setDeletedProductBeans(List<DeletedProductBean> deletedProductBeans) {
        this.deletedProductBeans = deletedProductBeans;
    }

    /**
     * Card to show in place of this one; getValidCategoryItem prefers it, and setting default
     * expand to false drops it.
     */
    private NewCategoryItem switchServiceCategoryItem; // 切换的保养卡片

    private String tagOfCoupon;

    /**
     * 默认展开
     *
     * @return
     */
    public boolean isDefaultExpand() {
        return IsDefaultExpand;
    }

    public void setDefaultExpand(boolean defaultExpand) {
        IsDefaultExpand = defaultExpand;
        // Collapsing discards the switched card, so getValidCategoryItem returns this card again.
        if (!IsDefaultExpand) switchServiceCategoryItem = null;
        if (defaultExpand) {
            // Expanding always unfolds the card and marks it as past its first fold; collapsing
            // leaves both flags unchanged.
            setFold(false);
            setPackageWithInitNotExpandFirstFold(false);//非首次展开
        }
    }

    /**
     * Duplicate of setDefaultExpand and must stay identical to it; praseFromJson calls this
     * variant, so a parsed true unfolds the card and a parsed false clears any switched card.
     */
    public void setIsDefaultExpand(boolean defaultExpand) {
        IsDefaultExpand = defaultExpand;
        if (!IsDefaultExpand) switchServiceCategoryItem = null;
        if (defaultExpand) {
            setFold(false);
            setPackageWithInitNotExpandFirstFold(false);//非首次展开
        }
    }

    /**
     * @return 类型
     */
    public String getPackageType() {
        return PackageType;
    }

    public void setPackageType(String packageType) {
        PackageType = packageType;
    }

    /**
     * 商品名称
     *
     * @return 商品名称
     */
    public String getZhName() {
        return ZhName;
    }

    public void setZhName(String zhName) {
        ZhName = zhName;
    }

    /**
     * @return 套餐名称
     */
    public String getPackageTitle() {
        return PackageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        PackageTitle = packageTitle;
    }

    public String getPromotionTitle() {
        return PromotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        PromotionTitle = promotionTitle;
    }

    /**
     * 活动是否开启
     *
     * @return true 开启 false 关闭
     */
    public boolean isActivity() {
        return IsActivity;
    }

    public void setActivity(boolean activity) {
        IsActivity = activity;
    }

    public boolean isDiscountActivityItem() {
        return isDiscountActivityItem;
    }

    public void setDiscountActivityItem(boolean discountActivityItem) {
        this.isDiscountActivityItem = discountActivityItem;
    }

    /**
     * @return 活动折扣价格
     */
    public String getPromotionPrice() {
        return PromotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        PromotionPrice = promotionPrice;
    }

    public String getPromotionIcon() {
        return PromotionIcon;
    }

    public void setPromotionIcon(String promotionIcon) {
        PromotionIcon = promotionIcon;
    }

    /**
     * @return 可编辑
     */
    public boolean isEdit() {
        return IsEdit;
    }

    public void setEdit(boolean edit) {
        IsEdit = edit;
    }

    /**
     * Alias of setEdit that writes the same field.
     */
    public void setIsEdit(boolean edit) {
        IsEdit = edit;
    }

    /**
     * @return 展开状态
     */
    public boolean isFold() {
        return IsFold;
    }

    /**
     * Plain write; unlike the default-expand setters, it touches neither IsDefaultExpand nor the
     * first-fold flag.
     */
    public void setFold(boolean fold) {
        IsFold = fold;
    }

    /**
     * @return 标签
     */
    public List<MaintenanceTag> getTags() {
        return Tags;
    }

    public void setTags(List<MaintenanceTag> tags) {
        Tags = tags;
    }

    public List<MaintenanceTag> getTagsV5() {
        return TagsV5;
    }

    public void setTagsV5(List<MaintenanceTag> tagsV5) {
        TagsV5 = tagsV5;
    }

    public MaintenanceTag getCheckErrorTag() {
        return CheckErrorTag;
    }

    public void setCheckErrorTag(MaintenanceTag checkErrorTag) {
        CheckErrorTag = checkErrorTag;
    }

    public MaintenanceTag getFinalTag() {
        return FinalTag;
    }

    public void setFinalTag(MaintenanceTag finalTag) {
        FinalTag = finalTag;
    }

    public MaintenanceTag getActivityPackageTag() {
        return ActivityPackageTag;
    }

    public void setActivityPackageTag(MaintenanceTag activityPackageTag) {
        ActivityPackageTag = activityPackageTag;
    }

    public double getPackageReferencePrice() {
        return PackageReferencePrice;
    }

    public void setPackageReferencePrice(double packageReferencePrice) {
        PackageReferencePrice = packageReferencePrice;
    }

    public double getPackagePrice() {
        return PackagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        PackagePrice = packagePrice;
    }

    public boolean isPopup() {
        return Popup;
    }

    public void setPopup(boolean popup) {
        Popup = popup;
    }

    public double getPackagePreferentialMoney() {
        return PackagePreferentialMoney;
    }

    public void setPackagePreferentialMoney(double packagePreferentialMoney) {
        PackagePreferentialMoney = packagePreferentialMoney;
    }

    /**
     * @return 赠品
     */
    public List<SingleGift> getPackageGifts() {
        return PackageGifts;
    }

    public void setPackageGifts(List<SingleGift> packageGifts) {
        this.PackageGifts = packageGifts;
    }

    public String getPackageContent() {
        return PackageContent;
    }

    public void setPackageContent(String packageContent) {
        PackageContent = packageContent;
    }

    /**
     * @return 商品列表
     */
    public List<NewMaintenanceItem> getItems() {
        return Items;
    }

    public void setItems(List<NewMaintenanceItem> items) {
        Items = items;
    }

    // 获取已使用的项目，为空时返回空列表
    public List<NewMaintenanceItem> getUsedItems() {
        // When UsedItems is null, each call returns a fresh empty list, so items added to that
        // returned list are not stored on the card.
        if (UsedItems == null) {
            return new ArrayList<>();
        }

        return UsedItems;
    }

    public void setUsedItems(List<NewMaintenanceItem> usedItems) {
        UsedItems = usedItems;
        // The call goes through getUsedItems, so a null argument arrives as an empty list, and
        // decorateVirtualPackageBean then returns early and keeps the old bean.
        decorateVirtualPackageBean(getUsedItems());
        // Clears the existing list in place; if deletedProductBeans is null it stays null and no
        // list is created.
        if (deletedProductBeans != null) {
            deletedProductBeans.clear();
        }
    }

    /**
     * 数据包装为虚拟包
     *
     * @param maintenanceItems
     */
    private void decorateVirtualPackageBean(List<NewMaintenanceItem> maintenanceItems) {
        // Null or empty input returns before any bean is built, so maintenanceVirtualPackageBean
        // keeps its previous value.
        if (maintenanceItems == null || maintenanceItems.size() <= 0) {
            return;
        }
        MaintenanceVirtualPackageBean bean = new MaintenanceVirtualPackageBean();
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<NewMaintenanceItem> useItems = new ArrayList<>();
        ArrayList<NewMaintenanceItem> propertyItems = new ArrayList<>();
        ArrayList<SingleGift> singleGifts = new ArrayList<>();
        // The LinkedHashSet drops tags that MaintenanceTag's equals treats as repeats and keeps
        // them in first-seen order for the bean's tag list.
        Set<MaintenanceTag> tmpTags = new LinkedHashSet<>();
        String productName = "";
        // First pass over the items, skipping nulls. Product items add their image, their gifts
        // (if any) and themselves to the bean lists. Property items go to propertyItems, and items
        // of any other result type add nothing to these lists.
        for (NewMaintenanceItem item : maintenanceItems) {
            if (item == null) continue;
            if ("Product".equals(item.getResultType())) {
                // getProduct() is dereferenced without a check, so every Product item must carry a
                // product.
                urls.add(item.getProduct().getImage());
                if (item.getProduct().getGifts() != null) singleGifts.addAll(item.getProduct().getGifts());
                useItems.add(item);
            }
            if ("Property".equals(item.getResultType())) {
                propertyItems.add(item);
            }
            // Whatever its result type, an item that passes this BaoYangType check contributes its
            // product's tags. Null tags and tags failing the type check are skipped, and the
            // product itself must be non-null here.
            if (TextUtils.equals("", item.getBaoYangType())) {
                List<MaintenanceTag> prodTags = item.getProduct().getTags();

                if (prodTags != null && prodTags.size() > 0) {
                    for (MaintenanceTag subTag : prodTags) {
                        if (subTag == null) continue;
                        if ("".equals(subTag.getType()))
                            continue;
                        tmpTags.add(subTag);
                    }
                }
            }
        }
        // Second pass: the first item that passes the BaoYangType check names the package from its
        // product's brand followed by its series, and the loop then stops.
        for (NewMaintenanceItem item : maintenanceItems) {
            if (!"".equals(item.getBaoYangType())) continue;
            productName = item.getProduct().getBrandZh() + item.getProduct().getBrandSeries();
            if ("".equals(getPackageType())) {
                productName += "";
            } else {
                productName += "";
            }
            break;
        }
        // Falls back to ZhName when no item produced a name. For example, a matching product with
        // brand A and series B names the package from A and B, while no matching item leaves the
        // name empty and ZhName is used.
        productName = TextUtils.isEmpty(productName) ? getZhName() : productName;
        bean.setUrls(urls);
        bean.setMaintenanceItems(useItems);
        bean.setPropertyItems(propertyItems);
        // The bean receives the full parsed Items list as its original items, alongside the
        // filtered lists built from the used items.
        bean.setOriginalMaintenanceItems(getItems());
        bean.setGifts(singleGifts);
        bean.setPackageName(productName);
        bean.setInAdapteReasonModel(getInAdapteReasonModel());
        // Copies the set into a list, so the bean receives the tags in first-seen order.
        bean.setTags(new ArrayList<>(tmpTags));
        setMaintenanceVirtualPackageBean(bean);
    }

    public String getDescriptionLink() {
        return DescriptionLink;
    }

    public void setDescriptionLink(String descriptionLink) {
        DescriptionLink = descriptionLink;
    }

    /**
     * 最终展示套餐提示
     *
     * @return 套餐提示
     */
    public String getFinalSuggestTip() {
        return FinalSuggestTip;
    }

    public void setFinalSuggestTip(String finalSuggestTip) {
        FinalSuggestTip = finalSuggestTip;
    }

    public String getSuggestTip() {
        return SuggestTip;
    }

    public void setSuggestTip(String suggestTip) {
        SuggestTip = suggestTip;
    }

    /**
     * @return 套餐简要介绍
     */
    public String getBirefDescription() {
        return BirefDescription;
    }

    public void setBirefDescription(String birefDescription) {
        BirefDescription = birefDescription;
    }

    public String getInAdapteReason() {
        return InAdapteReason;
    }

    public void setInAdapteReason(String inAdapteReason) {
        InAdapteReason = inAdapteReason;
    }

    /**
     * 适配 车型Model
     *
     * @return
     */
    public InAdapteReasonModel getInAdapteReasonModel() {
        return InAdapteReasonModel;
    }

    public void setInAdapteReasonModel(InAdapteReasonModel inAdapteReasonModel) {
        InAdapteReasonModel = inAdapteReasonModel;
    }

    public String getRecommendReason() {
        return RecommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        RecommendReason = recommendReason;
    }

    public PackageRecommendInfoBean getPackageRecommendInfo() {
        return PackageRecommendInfo;
    }

    public void setPackageRecommendInfo(PackageRecommendInfoBean packageRecommendInfo) {
        PackageRecommendInfo = packageRecommendInfo;
    }

    public String getRecommendText() {
        return RecommendText;
    }

    public void setRecommendText(String recommendText) {
        RecommendText = recommendText;
    }

    public String getGreatValueCardRuleContent() {
        return GreatValueCardRuleContent;
    }

    public void setGreatValueCardRuleContent(String greatValueCardRuleContent) {
        GreatValueCardRuleContent = greatValueCardRuleContent;
    }

    public String getCategoryPrice() {
        return CategoryPrice;
    }

    public void setCategoryPrice(String categoryPrice) {
        CategoryPrice = categoryPrice;
    }

    public boolean isVeryUrgent() {
        return IsVeryUrgent;
    }

    public void setVeryUrgent(boolean veryUrgent) {
        IsVeryUrgent = veryUrgent;
    }

    public void setIsVeryUrgent(boolean veryUrgent) {
        IsVeryUrgent = veryUrgent;
    }

    /**
     * 适配提示文本
     *
     * @return 提示文本
     */
    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    /**
     * 分类信息
     *
     * @return
     */
    public List<InstallTypesBeen> getAlternateInstallTypes() {
        return AlternateInstallTypes;
    }

    public void setAlternateInstallTypes(List<InstallTypesBeen> alternateInstallTypes) {
        AlternateInstallTypes = alternateInstallTypes;
    }

    public InstallTypesBeen getCurrentInstallType() {
        return CurrentInstallType;
    }

    public void setCurrentInstallType(InstallTypesBeen currentInstallType) {
        CurrentInstallType = currentInstallType;
    }

    /**
     * @return 使用次数
     */
    public int getUseCount() {
        return UseCount;
    }

    public void setUseCount(int useCount) {
        UseCount = useCount;
    }

    public String getSellingPoint() {
        return SellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        SellingPoint = sellingPoint;

    }

    public VideoDescriptionBean getVideoDescription() {
        return VideoDescription;
    }

    public void setVideoDescription(VideoDescriptionBean videoDescription) {
        VideoDescription = videoDescription;
    }

    public boolean isInitExpand() {
        return InitExpand;
    }

    public void setInitExpand(boolean initExpand) {
        InitExpand = initExpand;
    }

    public boolean isLeveUpTypeIsPackage() {
        return LeveUpTypeIsPackage;
    }

    public void setLeveUpTypeIsPackage(boolean leveUpTypeIsPackage) {
        LeveUpTypeIsPackage = leveUpTypeIsPackage;
    }

    public boolean isHasCoupons() {
        return HasCoupons;
    }

    public void setHasCoupons(boolean hasCoupons) {
        HasCoupons = hasCoupons;
    }

    public VideoDescriptionBean getVideoInfo() {
        return VideoInfo;
    }

    public void setVideoInfo(VideoDescriptionBean videoInfo) {
        VideoInfo = videoInfo;
    }

    /**
     * 是否是虚拟套餐
     *
     * @return
     */
    public boolean isVirtualPackage() {
        return VirtualPackage;
    }

    public void setVirtualPackage(boolean virtualPackage) {
        this.VirtualPackage = virtualPackage;
    }


    public MaintenanceVirtualPackageBean getMaintenanceVirtualPackageBean() {
        return maintenanceVirtualPackageBean;
    }

    public void setMaintenanceVirtualPackageBean(MaintenanceVirtualPackageBean maintenanceVirtualPackageBean) {
        this.maintenanceVirtualPackageBean = maintenanceVirtualPackageBean;
    }

    public double getPackageTakePrice() {
        return PackageTakePrice;
    }

    public void setPackageTakePrice(double packageTakePrice) {
        PackageTakePrice = packageTakePrice;
    }

    public double getPackageUnitTakePrice() {
        return PackageUnitTakePrice;
    }

    public void setPackageUnitTakePrice(double packageUnitTakePrice) {
        PackageUnitTakePrice = packageUnitTakePrice;
    }

    public List<PreferentialMoney> getPreferentialMoneyList() {
        return PreferentialMoneyList;
    }

    public void setPreferentialMoneyList(List<PreferentialMoney> preferentialMoneyList) {
        PreferentialMoneyList = preferentialMoneyList;
    }

    public List<PreferentialMoney> getPreferentialLabelList() {
        return PreferentialLabelList;
    }

    public void setPreferentialLabelList(List<PreferentialMoney> preferentialLabelList) {
        PreferentialLabelList = preferentialLabelList;
    }

    public PackageRecommendStrategyModel getRecommendStrategy() {
        return RecommendStrategy;
    }

    public void setRecommendStrategy(PackageRecommendStrategyModel recommendStrategy) {
        RecommendStrategy = recommendStrategy;
    }

    public double getPackageAddOnPrice() {
        return PackageAddOnPrice;
    }

    public void setPackageAddOnPrice(double packageAddOnPrice) {
        PackageAddOnPrice = packageAddOnPrice;
    }

    public boolean isPricingActivityItem() {
        return isPricingActivityItem;
    }

    public void setPricingActivityItem(boolean pricingActivityItem) {
        this.isPricingActivityItem = pricingActivityItem;
    }

    public String getTagOfPromotion() {
        return tagOfPromotion;
    }

    public void setTagOfPromotion(String tagOfPromotion) {
        this.tagOfPromotion = tagOfPromotion;
    }

    public DynamicDataPackageInfoBean getDynamicDataPackageInfoBean() {
        return dynamicDataPackageInfoBean;
    }

    public void setDynamicDataPackageInfoBean(DynamicDataPackageInfoBean dynamicDataPackageInfoBean) {
        this.dynamicDataPackageInfoBean = dynamicDataPackageInfoBean;
    }

    public boolean isUnCheckedPriceComputed() {
        return UnCheckedPriceComputed;
    }

    public void setUnCheckedPriceComputed(boolean unCheckedPriceComputed) {
        UnCheckedPriceComputed = unCheckedPriceComputed;
    }

    public InstallTypesBeen getUsedCurrentInstallType() {
        return UsedCurrentInstallType;
    }

    public void setUsedCurrentInstallType(InstallTypesBeen usedCurrentInstallType) {
        UsedCurrentInstallType = usedCurrentInstallType;
    }

    public List<InstallTypesBeen> getUsedAlternateInstallTypes() {
        return UsedAlternateInstallTypes;
    }

    public void setUsedAlternateInstallTypes(List<InstallTypesBeen> usedAlternateInstallTypes) {
        UsedAlternateInstallTypes = usedAlternateInstallTypes;
    }

    public DynamicDataPackageInfoBean getUnCheckedDynamicDataPackageInfo() {
        return UnCheckedDynamicDataPackageInfo;
    }

    public void setUnCheckedDynamicDataPackageInfo(DynamicDataPackageInfoBean unCheckedDynamicDataPackageInfo) {
        UnCheckedDynamicDataPackageInfo = unCheckedDynamicDataPackageInfo;
    }

    public NewCategoryItemExtendedInfoBean getExtendedInfo() {
        return ExtendedInfo;
    }

    public void setExtendedInfo(NewCategoryItemExtendedInfoBean extendedInfo) {
        ExtendedInfo = extendedInfo;
    }

    public List<String> getUserAvatarList() {
        return UserAvatarList;
    }

    public void setUserAvatarList(List<String> userAvatarList) {
        UserAvatarList = userAvatarList;
    }

    public NewCategoryItem getSwitchServiceCategoryItem() {
        return switchServiceCategoryItem;
    }

    public void setSwitchServiceCategoryItem(NewCategoryItem switchServiceCategoryItem) {
        this.switchServiceCategoryItem = switchServiceCategoryItem;
    }

    /**
     * Returns the switched card when one is set, otherwise this card, so callers that read card
     * data through it follow a switch automatically.
     */
    public NewCategoryItem getValidCategoryItem() {
        if (switchServiceCategoryItem != null) return switchServiceCategoryItem;
        else return this;
    }


    // 套餐头部信息

    /**
     * 是否展示套餐详情标签
     */
    private boolean ShowPackageDetailTag;
    /**
     * 头部信息的头像列表
     */
    private List<String> UserAvatarList;

    public boolean isShowPackageDetailTag() {
        return ShowPackageDetailTag;
    }

    public void setShowPackageDetailTag(boolean showPackageDetailTag) {
        ShowPackageDetailTag = showPackageDetailTag;
    }

    public List<InstallService> getInstallServiceList() {
        return installServiceList;
    }

    public void setInstallServiceList(List<InstallService> installServiceList) {
        this.installServiceList = installServiceList;
    }

    public double getPackageInstallServicePrice() {
        return packageInstallServicePrice;
    }

    public void setPackageInstallServicePrice(double packageInstallServicePrice) {
        this.packageInstallServicePrice = packageInstallServicePrice;
    }

    public double getPackageInstallServiceOriginPrice() {
        return packageInstallServiceOriginPrice;
    }

    public void setPackageInstallServiceOriginPrice(double packageInstallServiceOriginPrice) {
        this.packageInstallServiceOriginPrice = packageInstallServiceOriginPrice;
    }

    public PartServiceExtendedInfo getPartServiceExtendedInfo() {
        return PartServiceExtendedInfo;
    }

    public void setPartServiceExtendedInfo(PartServiceExtendedInfo partServiceExtendedInfo) {
        PartServiceExtendedInfo = partServiceExtendedInfo;
    }
    public YearCardExtentInfo getYearCardExtentModel() {
        return YearCardExtentModel;
    }

    public void setYearCardExtentModel(YearCardExtentInfo yearCardExtentModel) {
        YearCardExtentModel = yearCardExtentModel;
    }

    public List<String> getPackageTitleLabs() {
        return PackageTitleLabs;
    }

    public void setPackageTitleLabs(List<String> packageTitleLabs) {
        PackageTitleLabs = packageTitleLabs;
    }
    /**
     * Starts true, and turning default expand on sets it to false.
     */
    private boolean PackageWithInitNotExpandFirstFold = true;
    public boolean isPackageWithInitNotExpandFirstFold() {
        return PackageWithInitNotExpandFirstFold;
    }

    public void setPackageWithInitNotExpandFirstFold(boolean packageWithInitNotExpandFirstFold) {
        PackageWithInitNotExpandFirstFold = packageWithInitNotExpandFirstFold;
    }

    public double getPackageProductTakePrice() {
        return packageProductTakePrice;
    }

    public void setPackageProductTakePrice(double packageProductTakePrice) {
        this.packageProductTakePrice = packageProductTakePrice;
    }


    public double getUnCheckPackageInstallServiceOriginPrice() {
        return unCheckPackageInstallServiceOriginPrice;
    }

    public void setUnCheckPackageInstallServiceOriginPrice(double unCheckPackageInstallServiceOriginPrice) {
        this.unCheckPackageInstallServiceOriginPrice = unCheckPackageInstallServiceOriginPrice;
    }

    public List<InstallService> getUnCheckedInstallServiceList() {
        return unCheckedInstallServiceList;
    }

    public void setUnCheckedInstallServiceList(List<InstallService> unCheckedInstallServiceList) {
        this.unCheckedInstallServiceList = unCheckedInstallServiceList;
    }

    public List<String> getPackageSellingPoints() {
        return PackageSellingPoints;
    }

    public void setPackageSellingPoints(List<String> packageSellingPoints) {
        PackageSellingPoints = packageSellingPoints;
    }

    public List<PartServiceTypeListItemModel> getPartServiceTypeList() {
        return PartServiceTypeList;
    }

    public void setPartServiceTypeList(List<PartServiceTypeListItemModel> partServiceTypeList) {
        PartServiceTypeList = partServiceTypeList;
    }


    public String getTagOfCoupon() {
        return tagOfCoupon;
    }

    public void setTagOfCoupon(String tagOfCoupon) {
        this.tagOfCoupon = tagOfCoupon;
    }

    public double getPackagePriceV2() {
        return packagePriceV2;
    }

    public void setPackagePriceV2(double packagePriceV2) {
        this.packagePriceV2 = packagePriceV2;
    }

    /**
     * Selected items; null until setUsedItems is called, which getUsedItems hides by returning an
     * empty list.
     */
    private List<NewMaintenanceItem> UsedItems;
    /**
     * No logic in this class reads or derives this flag; it is only stored and returned by its
     * accessors.
     */
    private boolean UnCheckedPriceComputed;

    /**
     * Fills the card from one JSON object, and the order of steps matters. InitExpand copies
     * IsDefaultExpand only after it is set, and FinalSuggestTip is generated only after FinalTag,
     * SuggestTip and RecommendReason are parsed. Most nested objects and lists are parsed only
     * when their raw string is non-empty, so those fields otherwise keep their previous value.
     */
    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setPackageType(jsonHelper.getString("PackageType"));
        setZhName(jsonHelper.getString("ZhName"));
        setPackageTitle(jsonHelper.getString("PackageTitle"));
        setSuggestTip(jsonHelper.getString("SuggestTip"));
        // Goes through setIsDefaultExpand, so a true value also unfolds the card and a false value
        // clears any switched card.
        setIsDefaultExpand(jsonHelper.getBoolean("IsDefaultExpand"));
        setInitExpand(isDefaultExpand());
        setItems(jsonHelper.getItemListField("Items", new NewMaintenanceItem()));
        setInAdapteReason(jsonHelper.getString("InAdapteReason"));
        setIsVeryUrgent(jsonHelper.getBoolean("IsVeryUrgent"));
        setActivity(jsonHelper.getBoolean("IsActivity"));
        setHasCoupons(jsonHelper.getBoolean("HasCoupons"));
        setTips(jsonHelper.getString("Tips"));
        setTags(jsonHelper.getItemListField("Tags", new MaintenanceTag()));
        if (getTags() != null && getTags().size() > 0) {//遍历标签数据
            // Only the first CheckError tag is moved out; any later CheckError tags stay in Tags.
            for (MaintenanceTag tag : getTags()) {
                if (tag == null) continue;
                if ("CheckError".equals(tag.getType())) {
                    setCheckErrorTag(tag);
                    // Removing an element inside a for-each is tolerable only because the loop
                    // breaks at once; without the break, the next iteration over lists such as
                    // ArrayList would throw ConcurrentModificationException.
                    getTags().remove(tag);
                    break;
                }
            }
        }
        // Parsed again from the same Tags key; this list feeds the urgency sort and FinalTag.
        setTagsV5(jsonHelper.getItemListField("Tags", new MaintenanceTag()));
        if (getTagsV5() != null && getTagsV5().size() > 0) {
            // An explicit Iterator is used so that several tags can be removed in one pass, unlike
            // the single removal above.
            for (Iterator<MaintenanceTag> iterator = getTagsV5().iterator(); iterator.hasNext(); ) {
                MaintenanceTag tag = iterator.next();
                if (tag == null) continue;
                // No break here: when several ActivityPackage tags exist, the last one becomes
                // ActivityPackageTag, and all of them are removed from the list.
                if ("ActivityPackage".equals(tag.getType())) {
                    setActivityPackageTag(tag);
                }
                if ("TuhuRecommend".equals(tag.getType()) || "ActivityPackage".equals(tag.getType())) { // 从紧迫标签里去掉
                    iterator.remove();
                }
            }
            // Sorts only a non-empty list, because FinalTag reads element 0.
            if (getTagsV5().size() > 0) {
                // Sorts ascending by the urgency level that UrgencyLevelUtils maps to each tag
                // type, so the smallest number comes first; for example, levels 1 and 3 put the
                // level-1 tag ahead. A pair involving a null tag, an empty type or a type missing
                // from the map compares as equal.
                Collections.sort(getTagsV5(), (o1, o2) -> {
                    // 添加空值检查，先判断 o1 和 o2 是否为空
                    if (o1 == null || o2 == null) {
                        return 0;  // 如果其中一个为空，返回0（不改变顺序）
                    }

                    // 获取 o1 和 o2 的类型，并确保它们不为空
                    String type1 = o1.getType();
                    String type2 = o2.getType();

                    if (TextUtils.isEmpty(type1) || TextUtils.isEmpty(type2)) {
                        return 0;  // 如果其中一个类型为空，保持原顺序
                    }

                    // 获取 type1 和 type2 的优先级
                    Integer priority1 = UrgencyLevelUtils.UrgencyLevelAccessor.getUrgencyLevels().get(type1);
                    Integer priority2 = UrgencyLevelUtils.UrgencyLevelAccessor.getUrgencyLevels().get(type2);

                    // 如果两个类型的优先级都存在，则进行比较
                    if (priority1 != null && priority2 != null) {
                        return Integer.compare(priority1, priority2);
                    }

                    return 0;
                });
                // FinalTag is the head after sorting; it is null only when that head element is
                // null.
                setFinalTag(getTagsV5().get(0));
            }
        }
        setBirefDescription(jsonHelper.getString("BirefDescription"));
        setDescriptionLink(jsonHelper.getString("DescriptionLink"));
        // The model is parsed only when its raw string is non-empty; otherwise InAdapteReasonModel
        // keeps its prior value.
        if (!TextUtils.isEmpty(jsonHelper.getString("InAdapteReasonModel"))) {
            setInAdapteReasonModel(jsonHelper.getItem("InAdapteReasonModel", new InAdapteReasonModel()));
        }
        setPackageContent(jsonHelper.getString("PackageContent"));
        setRecommendReason(jsonHelper.getString("RecommendReason"));
        // Parsed without the emptiness guard that the other nested objects use.
        setPackageRecommendInfo(JsonUtil.parseObject(jsonHelper.getString("PackageRecommendInfo"), PackageRecommendInfoBean.class));
        setRecommendText(jsonHelper.getString("RecommendText"));
        if (!TextUtils.isEmpty(jsonHelper.getString("CurrentInstallType"))) {
            setCurrentInstallType(jsonHelper.getItem("CurrentInstallType", new InstallTypesBeen()));
        }
        // AlternateInstallTypes is stored without a guard, so whatever getItemListField returns
        // replaces any earlier list.
        List<InstallTypesBeen> alternates = jsonHelper.getItemListField("AlternateInstallTypes", new InstallTypesBeen());

        // ExtendedInfo is read twice: into a bean here, and as a raw JSONObject below to reach its
        // nested keys.
        if (!TextUtils.isEmpty(jsonHelper.getString("ExtendedInfo"))) {
            setExtendedInfo(JsonUtil.parseObject(jsonHelper.getString("ExtendedInfo"), NewCategoryItemExtendedInfoBean.class));
        }

        setAlternateInstallTypes(alternates);
        JSONObject jsonObject = jsonHelper.getJsonObject("ExtendedInfo");
        if (jsonObject != null) {
            // optString yields the given default when the key is missing. FixedPrice sets the
            // pricing flag, Discount sets the discount flag, and any other value sets neither;
            // flags that are already true are never reset.
            String activityType = jsonObject.optString("ActivityConfigType", "");
            if (TextUtils.equals(activityType, "FixedPrice")) {
                setPricingActivityItem(true);
            } else if (TextUtils.equals(activityType, "Discount")) {
                setDiscountActivityItem(true);
            }
            // YearCardExtentModel and PartServiceInfo sit inside ExtendedInfo, and each is parsed
            // only when its string is non-empty.
            String yearCardExtentModel = jsonObject.optString("YearCardExtentModel");
            if (!TextUtils.isEmpty(yearCardExtentModel)) {
                setYearCardExtentModel(JsonUtil.parseObject(yearCardExtentModel, YearCardExtentInfo.class));
            }

            if (!TextUtils.isEmpty(jsonObject.optString("PartServiceInfo"))) {
                setPartServiceExtendedInfo(JsonUtil.parseObject(jsonObject.optString("PartServiceInfo"), PartServiceExtendedInfo.class));
            }
        }
        if (!TextUtils.isEmpty(jsonHelper.getString("VideoDescription"))) {
            setVideoDescription(jsonHelper.getItem("VideoDescription", new VideoDescriptionBean()));
        }

        if (!TextUtils.isEmpty(jsonHelper.getString("VideoInfo"))) {
            setVideoInfo(jsonHelper.getItem("VideoInfo", new VideoDescriptionBean()));
        }

        // A missing gift list becomes an empty list, so PackageGifts is non-null after parsing.
        List<SingleGift> singleGifts = jsonHelper.getItemListField("PackageGifts", new SingleGift());
        setPackageGifts(singleGifts == null ? new ArrayList<>() : singleGifts);
        // Must run after the tags, SuggestTip and RecommendReason are set above; moving it earlier
        // would build the tip from fields that are not yet parsed.
        setFinalSuggestTip(generateFinalSuggestTip());
        setPackageReferencePrice(jsonHelper.getDouble("PackageReferencePrice"));
        setPackagePrice(jsonHelper.getDouble("PackagePrice"));
        setPackageTakePrice(jsonHelper.getDouble("PackageTakePrice"));

        setPopup(jsonHelper.getBoolean("Popup"));
        setPackagePreferentialMoney(jsonHelper.getDouble("PackagePreferentialMoney"));
        // PreferentialMoneyList and PreferentialLabelList share the PreferentialMoney shape, and
        // each is parsed only when its raw string is non-empty.
        if (!TextUtils.isEmpty(jsonHelper.getString("PreferentialMoneyList"))) {
            setPreferentialMoneyList(JsonUtil.parseList(jsonHelper.getString("PreferentialMoneyList"), PreferentialMoney.class));
        }
        if (!TextUtils.isEmpty(jsonHelper.getString("PreferentialLabelList"))) {
            setPreferentialLabelList(JsonUtil.parseList(jsonHelper.getString("PreferentialLabelList"), PreferentialMoney.class));
        }

        if (!TextUtils.isEmpty(jsonHelper.getString("RecommendStrategy"))) {
            setRecommendStrategy(JsonUtil.parseObject(jsonHelper.getString("RecommendStrategy"), PackageRecommendStrategyModel.class));
        }
        setSellingPoint(jsonHelper.getString("SellingPoint"));

        // A missing or empty avatar string leaves UserAvatarList as it was rather than clearing
        // it.
        if (!TextUtils.isEmpty(jsonHelper.getString("UserAvatarList"))) {
            setUserAvatarList(JsonUtil.parseList(jsonHelper.getString("UserAvatarList"), String.class));
        }
        setShowPackageDetailTag(jsonHelper.getBoolean("ShowPackageDetailTag"));
        setPromotionTitle(jsonHelper.getString("PromotionTitle"));
        setPromotionIcon(jsonHelper.getString("PromotionIcon"));

        // 安装服务数据
        if (!TextUtils.isEmpty(jsonHelper.getString("InstallServices"))) {
            // Install services come from the InstallServices key; parsing does not touch the
            // unchecked list or the install service prices.
            setInstallServiceList(JsonUtil.parseList(jsonHelper.getString("InstallServices"), InstallService.class));
        }
        setVirtualPackage(jsonHelper.getBoolean("VirtualPackage"));
        // 套餐卖点
        if (!TextUtils.isEmpty(jsonHelper.getString("PackageSellingPoints"))) {
            setPackageSellingPoints(JsonUtil.parseList(jsonHelper.getString("PackageSellingPoints"), String.class));
        }

        if (!TextUtils.isEmpty(jsonHelper.getString("PartServiceTypeList"))) {
            setPartServiceTypeList(JsonUtil.parseList(jsonHelper.getString("PartServiceTypeList"), PartServiceTypeListItemModel.class));
        }
    }

    /**
     * 生成最终展示的套餐提示
     *
     * @return
     */
    private String generateFinalSuggestTip() {
        // When the global state requires a refresh, the method returns the recommend reason as it
        // is and skips the tag logic and the FinalTag check below.
        if (MaintenanceGlobalState.GlobalStateAccessor.isRefreshRequired()) {
            return getRecommendReason();
        }
        // A FinalTag of type CheckError, VeryUrgent or Urgent uses the recommend reason alone.
        // Otherwise String.format combines both texts when both are non-empty, or else SuggestTip
        // is used if non-empty and RecommendReason if not. For example, FinalTag Urgent gives
        // RecommendReason, and no FinalTag with only SuggestTip set gives SuggestTip.
        String tip = getFinalTag() != null && ("CheckError".equals(getFinalTag().getType()) || "VeryUrgent".equals(getFinalTag().getType()) || "Urgent".equals(getFinalTag().getType())) ?
                getRecommendReason() : !TextUtils.isEmpty(getRecommendReason()) && !TextUtils.isEmpty(getSuggestTip())
                ? String.format("", getSuggestTip(), getRecommendReason())
                : !TextUtils.isEmpty(getSuggestTip()) ? getSuggestTip() : getRecommendReason();
        // This step applies only when no FinalTag was found during parsing.
        if (getFinalTag() == null) {
            tip = "" + tip;
        }
        return tip;
    }

    @Override
    public NewCategoryItem newObject() {
        return new NewCategoryItem();
    }

}
