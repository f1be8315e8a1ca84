/*
 * Names the four data areas of the maintenance page, with no values attached.
 */
package cn.DorteMex.Activity.NewMaintenance.original

/**
 * 描述：数据区域
 */
enum class MaintenanceDataArea {
    ORIGINAL_RECOMMEND,
    MAIN_CATEGORY,
    EXCLUSIVE,
    DEEP_SCENE
}
