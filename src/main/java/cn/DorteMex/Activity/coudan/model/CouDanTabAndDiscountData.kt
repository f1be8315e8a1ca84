/*
 * Header data for the discount view, holding rule type, rule text and category tabs, all read-only
 * from outside.
 */
package cn.DorteMex.Activity.coudan.model

import java.io.Serializable

class CouDanTabAndDiscountData : Serializable {
    //规则类型:1-达标赠礼（满多件/满多金额赠礼），2-达标优惠（满多件/满多金额优惠）3-凑单活动
    var ruleType: String? = null
        /**
         * ruleType is a String, so compare it with "1", "2" or "3" rather than with integers.
         */
        private set

    //凑单活动文案规则
    var activityRule: String? = null
        private set

    //商品类型列表
    var chooseCategories: List<ChooseCategories>? = null
        private set

}
