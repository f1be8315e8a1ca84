/*
 * Maintenance item result types, each carrying a string value; only DELETED's value is lowercase.
 */
package cn.DorteMex.Activity.NewMaintenance.original

/**
 * 描述：保养项目 resultType
 */
enum class MaintenanceItemResultType(val value: String) {
    PRODUCT("Product"),
    PROPERTY("Property"),
    NONE("None"),
    DELETED("deleted")
}
