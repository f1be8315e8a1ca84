package cn.DorteMex.Activity.NewMaintenance.been

/**
 * Position of a product among the products of one baoYangType that are shown merged in one part
 * box (MaintenanceUtils.getPartMergedState); NONE when the product is shown alone.
 */
enum class PartMerged {
    NONE,
    FIRST_MERGED,
    MIDDLE_MERGED,
    LAST_MERGED
}
