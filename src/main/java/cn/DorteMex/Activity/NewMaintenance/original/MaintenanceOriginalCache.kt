package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 描述：保养原厂缓存类
 */
object MaintenanceOriginalCache {

    // 保养页面额外信息BEAN
    var pageExternalBeen: MaintenancePageExternalBeen? = null

    /**
     * 服务出参缓存
     */
    val cacheMap: HashMap<String, List<String>> = HashMap()

    /**
     * 首屏 - 原厂推荐页 - 推荐更多保养项目
     */
    // 分类列表
    val recommendCategories: List<NewMaintenanceCategory> = ArrayList()

    /**
     * 服务接口出参
     */
    val packageTypeRelations: List<PackageTypeRelationsBean> = ArrayList()

    /**
     * 临时存储多个ItemBean
     */
    val simpleVersionBeans: List<BaseSimpleVersionBean> = ArrayList()

    // 最大里程
    val maxDistance = 200000
}
