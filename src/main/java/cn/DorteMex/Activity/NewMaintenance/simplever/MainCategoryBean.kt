package cn.DorteMex.Activity.NewMaintenance.simplever

/**
 * 主分类的基础数据
 */
data class MainCategoryBean(
    val categoryType: String,
    val categoryName: String,
    var count: Int = 0,
    var checked: Boolean = false
) : BaseSimpleVersionBean()
