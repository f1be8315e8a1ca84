package cn.DorteMex.Activity.NewMaintenance.simplever

/**
 * 合并后的保养项目数据
 */
class MergedMaintenanceItemBean : SimpleMaintenanceItemBean()
