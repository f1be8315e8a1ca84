/*
 * Serializable holder for a nullable rule-content text and a nullable list of label strings,
 * printed by toString as `CardExtend(field=value, ...)`.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class CardExtend(val greatValueCardRuleContent: String?, val packageTitleLabs: List<String>?) :
    Serializable {
    override fun toString(): String {
        return "CardExtend(greatValueCardRuleContent=${greatValueCardRuleContent}, packageTitleLabs=${packageTitleLabs})"
    }
}
