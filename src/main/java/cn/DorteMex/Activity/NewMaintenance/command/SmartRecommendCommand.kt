package cn.DorteMex.Activity.NewMaintenance.command

/**
 * @Description  智能配置command
 */
enum class SmartRecommendCommand {
    /**
     * 智能推荐 tab切换事件 param:MaintenanceServiceTypePlatform
     */
    SmartRecommendTabCommand,

    /**
     *筛选--按价格从低到高
     */
    PriceCommand,

    /**
     * 产品类型各展示五款滚Tag
     */
    ExpandCommand,

    /**
     * 产品类型各展示3款滚动Tag
     */
    CollapseCommand,

    /**
     * 更换商品 param:SmartRecommendChangeProductBean
     */
    ChangeProductCommand,

    /**
     * 一键展开收起事件 param:Boolean
     */
    ExpandOrCollapseAllCommand,

    /**
     * 点击跳转到"检测报错页"  param:NewMaintenanceItem
     */
    Start2CheckErrorCommand,

    /**
     * 选择车辆已润滑机油 五个属性选择页面
     * param:SmartRecommendPropertyParamBean
     */
    Go2chooseFivePropertyCommand
}
