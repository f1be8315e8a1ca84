/*
 * Holds state shared across the maintenance page through a companion object: two route constants,
 * the vehicle profile model, a refresh flag and a nested holder for fixed-price configs and cached
 * text. All fields are plain vars without synchronization, so each reader sees whatever was
 * assigned last.
 */
package cn.DorteMex.Activity.NewMaintenance.utils

import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig
import cn.DorteMex.domain.PriviRaDetailModel

/**
 * 车型保养页全局状态共享
 */
class MaintenanceGlobalState {

    companion object GlobalStateAccessor {

        /**
         * 保养手册
         * 跳转地址
         */
        const val MAINTENANCE_MANUAL_URL = "tuhu:///enhancedWebView?fullScreen=1&navHidden=1&url=mtuMaintenanceManual&backType=result"

        /**
         * 保养记录
         * 跳转地址
         */
        const val MAINTENANCE_RECORD_URL = "tuhu:///enhancedWebView?url=newMaintenanceRecord&navHidden=1&businessType=baoyang"

        /**
         * 爱车档案
         */
        var priviRaDetail: PriviRaDetailModel = PriviRaDetailModel()

        var isRefreshRequired: Boolean = false

        /**
         * 定价活动价格配置工具类
         */
        object FixedPriceConfigHolder {
            /**
             * 价格配置
             */
            var fixedPriceConfigs: List<FixedPriceActivityPriceConfig>? = null

            var cachedText: String? = ""
        }
    }
}
