/*
 * Bundles the separate modules of a tire product view into one object. Each module property starts
 * null and can be assigned only inside this class, so any reader outside must handle a null
 * module.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Because this implements Serializable, every module type held here must also be serializable for
 * Java serialization of a bean with non-null modules to succeed.
 */
class TireProductBean : Serializable {
    var buttonModuleType: CommonButtonBarModule? = null
        private set

    //商品信息
    var chosenModule: ChosenModule? = null
        private set

    /**
     * 重磅推荐详情模块
     */
    var helpYouChooseModule: HelpYouChooseModule? = null
        private set

    /**
     * 匹配度详情模块
     */
    var matchDegreeModule: TireMatchDegreeBean? = null
        private set

    var priceModule: PriceTireModule? = null
        private set

    /**
     * 底部优惠力度
     */
    var pricePromotion: PricePromotion? = null
        private set

    var promotionModule: PromotionModule? = null
        private set

    /**
     * 卖点展示模块
     */
    var sellingPoint: SellingPoint? = null
        private set

    /**
     * 门店信息底部模块信息
     */
    var shop: Shop? = null
        private set

    /**
     * 同品牌对比模块
     */
    var similarRecommendModule: SimilarRecommendModule? = null
        private set

    /**
     * 购买须知模块
     */
    var tips: TipsVO? = null
        private set
}
