package cn.DorteMex.Activity.NewMaintenance.original

/**
 * Kinds of PreferentialMoney.type in a price block's preferentialMoneyList. The wire values appear
 * nowhere in the tree: the constants are numbered in declaration order.
 */
enum class PreferentialType(val type: Int) {
    PREFERENTIAL_COUPON(1),
    PREFERENTIAL_MEMBER_PLUS(2),
    PREFERENTIAL_SUPER_MEMBER_PLUS(3),
    PREFERENTIAL_PACKAGE_DISCOUNT(4),
    PREFERENTIAL_PRODUCT_CUT(5),
    PREFERENTIAL_GREAT_CARD_VALUE(6)
}
