/*
 * Holds the string keys that name the sections of the automotive product detail page, along with a
 * set of tag strings and a limit value. getDefaultModules, the only method, builds the default
 * ordered list of sections from those keys.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import androidx.annotation.NonNull;

public class AutomotiveProductModules {

    /**
     * 头图主视觉区域
     */
    public static final String headImageModule = "HeadImage";

    /**
     * 信息区域
     */
    public static final String basicInfoModule = "BasicInfo";

    public static final String oilOemModule = "OilOem";

    public static final String certifiedModule = "Certified";

    /**
     * 促销专区
     */
    public static final String promotionsZoneModule = "PromotionsZone";

    /**
     * 已选服务区域
     */
    public static final String selectedModule = "Selected";

    public static final String maintenancePackageModule = "MaintenancePackage";

    /**
     * 保养进程
     */
    public static final String maintenanceProgressModule = "MaintenanceProgress";

    /**
     * 保养排行榜
     */
    public static final String maintenanceRankingListModule = "MaintenanceRankingList";

    /**
     * 服务说明
     */
    public static final String serviceModule = "Service";

    /**
     * 评价
     */
    public static final String commentModule = "Comment";

    /**
     * 相关问答
     */
    public static final String questionModule = "Question";

    /**
     * 旗舰店
     */
    public static final String flagshipStoreModule = "FlagshipStore";

    /**
     * 好物推荐
     */
    public static final String recommendModule = "Recommend";

    /**
     * 案例数据
     */
    public static final String caseStudyModule = "CaseStudy";

    public static final int moduleLimit = 8;

    /**
     * The tag values are a separate set from the section keys above, and getDefaultModules does
     * not use them.
     */
    public static final String promotionTag = "promotion";

    public static final String serviceTag = "service";

    public static final String giftTag = "gift";

    public static final String discountInfoTag = "discount_info";

    public static final String groupByTag = "group_by";

    /**
     * Returns a new array on every call, so a caller may reorder or overwrite entries without
     * affecting other callers. It lists 14 of the 15 section keys and leaves out oilOemModule. Its
     * order differs from declaration order: for example, maintenanceRankingListModule comes before
     * maintenancePackageModule, and flagshipStoreModule comes before questionModule.
     */
    @NonNull
    public static String[] getDefaultModules() {
        return new String[]{
                headImageModule,
                basicInfoModule,
                certifiedModule,
                promotionsZoneModule,
                maintenanceRankingListModule,
                maintenancePackageModule,
                selectedModule,
                maintenanceProgressModule,
                serviceModule,
                commentModule,
                flagshipStoreModule,
                questionModule,
                recommendModule,
                caseStudyModule
        };
    }
}
