package cn.DorteMex.Activity.AutomotiveProducts;

/**
 * Sections of the product detail info page, used when the configuration
 * ("carproductdetailmoduleinfo") gives none. The names are those CarGoodsInfoFragment.createHolders
 * handles, in that order; "CaseStudy" is left out because getPageSections inserts it after
 * "Selected".
 */
public class CarGoodsPageConfig {

    public static String[] getDefaultSections() {
        return new String[]{"Recommend", "Comment", "Question", "PromotionsZone", "Certified",
                "Selected", "Service", "MaintenanceProgress", "MaintenanceRankingList",
                "FlagshipStore", "MaintenancePackage", "OilOem"};
    }
}
