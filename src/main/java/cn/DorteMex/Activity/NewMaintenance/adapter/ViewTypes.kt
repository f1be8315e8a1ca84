/*
 * Holds the integer view types used by SimpleMaintenanceAdapter: public constants for 1, 2 and 5,
 * and @JvmStatic getters that expose the private values 0, 3 and 4.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter

object ViewTypes {
    private const val DEFAULT_TYPE = 0
    const val CATEGORY_TYPE = 1
    const val PRODUCT_TYPE = 2
    private
    const val HEADER_TYPE = 3
    private
    const val FOLD_TYPE = 4
    const val MAIN_CATEGORY_TYPE = 5

    @JvmStatic
    fun getDefaultType(): Int {
        return DEFAULT_TYPE
    }

    @JvmStatic
    fun getFoldType(): Int {
        return FOLD_TYPE
    }

    @JvmStatic
    fun getHeaderType(): Int {
        return HEADER_TYPE
    }
}
