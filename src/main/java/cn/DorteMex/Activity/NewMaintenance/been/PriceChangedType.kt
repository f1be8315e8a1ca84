package cn.DorteMex.Activity.NewMaintenance.been

/**
 * Why the maintenance page recomputes its prices; passed as the source/reason of a price change.
 * The tree gives no value for these names, so each carries its own name.
 */
enum class PriceChangedType(val value: String) {
    FIRST_SCREEN("FIRST_SCREEN")
}
