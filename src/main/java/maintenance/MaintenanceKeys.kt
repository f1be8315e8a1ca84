/*
 * Holds string constants used as keys in the maintenance code. They cover experiment names, on/off
 * switches for the maintenance home page and list styles, and entry names for recommendations,
 * safety warnings, last-record times, error checks and manual change or check items. All are
 * compile-time constants, so callers get the literal values inlined.
 */
package maintenance

/**
 * 保养相关的 key 名集合
 */
object MaintenanceKeys {
    const val projectOptimization: String = "ProjectOptimization" //保养项目优化的实验名
    const val deepMaintenance: String = "ShenDuYangHu" //深度保养的实验名
    const val packageMaintenance: String = "DaBaoYangJieOu" //大包保养解构的实验名
    const val upgradeMaintenance: String = "ShengJiYangHu" //升级保养的实验名

    const val maintenanceUiStyle = "maintenance_uiStyle" //保养首页开关
    const val maintenanceListStyle = "maintenance_listStyle" //保养列表开关

    const val officialRecommendation = "officialRecommendation" //官方推荐
    const val checkError = "checkError"
    const val oilRecommendation = "oilRecommendation" //机油推荐
    const val safetyEarlyWarning = "safetyEarlyWarning" //安全预警
    const val lastRecordTimeForXBY = "lastRecordTimeForXBY" //XBY 上次记录时间
    const val lastRecordTimeForNonExpiration = "lastRecordTimeForNonExpiration" //非到期上次记录时间
    const val salePointRecommendation = "salePointRecommendation" //卖点推荐
    const val manualChangeExpiration = "manualChangeExpiration" //到期手动更换
    const val manualChangeNonExpiration = "manualChangeNonExpiration" //非到期手动更换
    const val manualCheckExpiration = "manualCheckExpiration" //到期手动检查
}
