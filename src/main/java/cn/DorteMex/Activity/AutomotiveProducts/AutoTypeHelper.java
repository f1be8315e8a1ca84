package cn.DorteMex.Activity.AutomotiveProducts;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于区分sourceModuleType 和页面展示样式
 * <p>
 * 区分列表/单品
 */
public class AutoTypeHelper {
    public static final String sourceModuleTypeKey = "sourceModuleType";
    private String sourceType;
    // 展示种类
    private int sourceCategory;

    /**
     * After construction sourceType is never null. Empty or unknown input falls back to normal
     * with the default show type.
     */
    public AutoTypeHelper(String sourceType) {
        applySourceType(sourceType);
    }

    private void applySourceType(String sourceModuleType) {
        if (TextUtils.isEmpty(sourceModuleType)) {
            sourceType = SourceType.sourceTypeNormal;
            sourceCategory = ShowType.showTypeDefault;
            return;
        }
        // Battery and glass map to the single-item style. The maintenance variants, auto_foil and
        // order map to the list style. A new SourceType constant must be added both here and to
        // @StringDef.
        switch (sourceModuleType) {
            case SourceType.sourceTypeNormal:
                sourceCategory = ShowType.showTypeDefault;
                sourceType = sourceModuleType;
                break;
            case SourceType.sourceTypeBattery:
                sourceCategory = ShowType.showTypeTwo;
                sourceType = sourceModuleType;
                break;
            case SourceType.sourceTypeMaintenance: // 预约保养
            case SourceType.sourceTypeMaintenanceChange: // 预约保养（其它商品 审批通过 更换）
            case SourceType.sourceTypeRankList: //预约保养(汽车美容 养车攻略)
            case SourceType.sourceTypeAutoFoil:
            case SourceType.sourceTypeOrder: // 订单详情页
                sourceCategory = ShowType.showTypeOne;
                sourceType = sourceModuleType;
                break;
            case SourceType.sourceTypeGlass:
                sourceCategory = ShowType.showTypeTwo;
                sourceType = sourceModuleType;
                break;
            case SourceType.sourceTypeH5:
            case SourceType.sourceTypePush:
                sourceCategory = ShowType.showTypeDefault;
                sourceType = sourceModuleType;
                break;
            default:
                sourceType = SourceType.sourceTypeNormal;
                sourceCategory = ShowType.showTypeDefault;
        }
    }

    /**
     * 是否是保养项目
     */
    public boolean isMaintenance() {
        return TextUtils.equals(sourceType, SourceType.sourceTypeMaintenance)
                || TextUtils.equals(sourceType, SourceType.sourceTypeMaintenanceChange)
                || TextUtils.equals(sourceType, SourceType.sourceTypeRankList);
    }

    public int getSourceCategory() {
        return sourceCategory;
    }

    /**
     * 一些摆脱tag的页面
     */
    public String routeToSourceType(String appRoute) {
        String type = "";
        switch (appRoute) {
            case "/battery":
                type = SourceType.sourceTypeBattery;
                break;
            case "/glass":
                type = SourceType.sourceTypeGlass;
                break;
            case "/order":
                type = SourceType.sourceTypeOrder;
                break;
            case "/maintenance":
            case "/maintenance/selectItem":
                type = SourceType.sourceTypeMaintenance;
                break;
            case "/cart":
                type = "cart";
                break;
            case "/searchResult":
                type = "searchResult";
                break;
            case "/maintenancePrice":
                type = "maintenancePrice";
                break;
        }
        return type;
    }

    /**
     * With SOURCE retention this is a lint-time check only. Nothing is enforced at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SourceType.sourceTypeNormal, SourceType.sourceTypeMaintenance,
            SourceType.sourceTypeMaintenanceChange, SourceType.sourceTypeBattery,
            SourceType.sourceTypeOrder, SourceType.sourceTypeRankList, SourceType.sourceTypeGlass,
            SourceType.sourceTypeAutoFoil})
    public @interface SourceType {
        String sourceTypeNormal = "normal";
        String sourceTypeMaintenance = "maintenance";
        String sourceTypeMaintenanceChange = "maintenance_change";
        String sourceTypeRankList = "rankList"; // 养车攻略-查看更多link 预约保养
        String sourceTypeBattery = "battery";
        String sourceTypeGlass = "glass";
        String sourceTypeOrder = "order";
        String sourceTypeAutoFoil = "auto_foil";
        // Values not in the tree: derived from the names (pages opened from an H5 page or a push).
        String sourceTypeH5 = "h5";
        String sourceTypePush = "push";

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ShowType.showTypeDefault, ShowType.showTypeOne, ShowType.showTypeTwo})
    public @interface ShowType {
        int showTypeDefault = 0;//do nothing
        /**
         * 列表 (保养项目/保养-规格排序)
         */
        int showTypeOne = 1;
        // 单品 (首页推荐/其它列表)
        int showTypeTwo = 2;
    }

    /**
     * This is true exactly for sources mapped to showTypeOne in applySourceType.
     */
    public boolean isListCategory() {
        return sourceCategory == ShowType.showTypeOne;
    }

    public boolean isFromH5() {
        return TextUtils.equals(sourceType, SourceType.sourceTypeH5);
    }

    public boolean isFromPush() {
        return TextUtils.equals(sourceType, SourceType.sourceTypePush);
    }

    public boolean isBattery() {
        return TextUtils.equals(sourceType, SourceType.sourceTypeBattery);
    }

    /**
     * This is a subset of isMaintenance that leaves out plain maintenance.
     */
    public boolean isChangeOrRankList() {
        return TextUtils.equals(sourceType, SourceType.sourceTypeMaintenanceChange) || TextUtils.equals(sourceType, SourceType.sourceTypeRankList);
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Opened from another flow of the app (maintenance, order, battery, glass, auto_foil) rather
     * than as a plain product page; such pages take their button state from the source, not from
     * the button-config call.
     */
    public boolean isFromSystemSource() {
        return sourceCategory != ShowType.showTypeDefault;
    }

    /**
     * Only the single-item sources (battery, glass) keep the bottom buy layout; the list sources
     * pick the item in their own flow.
     */
    public boolean isShowBottomLayout() {
        return sourceCategory == ShowType.showTypeTwo;
    }

    public boolean skipButtonConfig() {
        return isFromSystemSource();
    }

    /**
     * The list sources (maintenance, order, ...) only show the item: it is not bought from here.
     */
    public boolean isBuyDisabled() {
        return isListCategory();
    }

    /**
     * Limited page: opened from a list source, which restricts what the page offers.
     */
    public boolean isLimited() {
        return isListCategory();
    }

    /**
     * The list sources pass their own order price; the other pages show the marketing price.
     */
    public boolean isUseMarketingPrice() {
        return !isListCategory();
    }
}
