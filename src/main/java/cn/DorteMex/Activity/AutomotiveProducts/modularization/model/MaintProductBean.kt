/*
 * Gathers the modules of one maintenance product page: products, install service, choices, button
 * bars, extension info, vehicle properties, education, sales promotion, tab switch and price.
 * Every module is nullable and starts as null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * 数据源实体类
 */
class MaintProductBean : Serializable {

    // 商品模块
    var productModule : ProductModule?                 = null

    // 安装服务模块
    var installServiceModule : InstallServiceModule?      = null

    // 机油等级模块
    var choicesModule : ChoicesModuleX?                       = null

    // 底部按钮模块
    var buttonBarModule : ButtonBarModule?                 = null

    // 保养扩展信息
    var extendInformation : ExtendInformation?               = null

    // 车辆属性
    var vehicleProperties : VehicleProperties? = null

    // 融合保养底部按钮模块
    var maintButtonBarModule : CommonButtonBarModule? = null

    // 保养教育模块
    var maintEduModule: MaintEduModule?=null
        /**
         * From here on the setters are private, so code outside this class can only read these
         * modules.
         */
        private set

    // 助力销售
    var promoteSalesModule: MaintPromoteSalesModel?=null
        private set

    // 项目，服务，商品切换tab
    var tabSwitchModule: TabSwitchModule?=null
        private set


    // 价格模块
    var priceModule: PriceModule?=null
        private set
}
