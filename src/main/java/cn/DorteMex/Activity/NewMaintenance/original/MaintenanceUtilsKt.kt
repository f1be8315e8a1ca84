/*
 * Maintenance-screen helpers covering days since a date, position-based list searches, flattening
 * categories into their valid items, the stored list style, and checks on a scene data bean for
 * package keys and unlisted scenes. The functions do not call one another except the flatten
 * wrapper, and the list style is read from SpUtil storage on every call.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSceneDataBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.util.SpUtil
import com.alibaba.fastjson.JSON
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 距离当前日期多少天
 */
fun daysSinceDate(dateStr: String): Int {
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    val calendar = Calendar.getInstance()
    calendar.time = Date()  // 当前日期
    val currentMillis = calendar.timeInMillis
    calendar.time = formatter.parse(dateStr) // 目标日期
    val thenMillis = calendar.timeInMillis
    // Counts whole days elapsed, truncated toward zero: today's date read at 18:00 gives 0,
    // yesterday gives 1, and a future date gives a negative number. Text not in yyyy-MM-dd makes
    // parse throw.
    return ((currentMillis - thenMillis) / (24 * 60 * 60 * 1000)).toInt()
}

/**
 * Walks backward from lastPosition toward index 0 and returns the first match; a position at or
 * past the end returns null, and a negative one starts at index 0.
 */
fun <T> List<T>.findLastMatchingFrom(lastPosition: Int, predicate: (T) -> Boolean): T? {
    if (lastPosition >= size) return null
    val startIndex = if (lastPosition < 0) 0 else lastPosition
    for (i in startIndex downTo 0) {
        if (predicate(this[i])) return this[i]
    }
    return null
}

/**
 * 获取列表中指定位置开始的指定类型的数据的位置
 */
fun <T> List<T>.findIndexMatchingFrom(index: Int, predicate: (T) -> Boolean): Int {
    // Forward counterpart that returns the index of the first match at or after index, or -1.
    if (index >= size) return -1
    val startIndex = if (index < 0) 0 else index
    for (i in startIndex until size) {
        if (predicate(this[i])) return i
    }
    return -1
}

/**
 * Collects matches from the first equal occurrence of dependency through the end, so dependency
 * itself is included when it matches.
 */
fun <T> List<T>.filterMatchingFromElement(dependency: T, predicate: (T) -> Boolean): List<T> {
    // 获取dependency在列表中的索引
    val index = this.indexOf(dependency)
    val result = mutableListOf<T>()
    // An element that is not in the list gives no matches.
    if (index < 0) return result
    // 从dependency开始遍历整个列表
    for (i in index until this.size) {
        if (predicate(this[i])) result.add(this[i])
    }
    return result
}

fun List<NewMaintenanceCategory>.flattenValidCategoryItems(): List<NewCategoryItem> {
    // Gives one validCategoryItem per item across all categories, keeping category order.
    return this.flatMap { it.items }.map { it.validCategoryItem }
}

@JvmName("flattenValidCategoryItemsOf") // same JVM signature as the extension above
fun flattenValidCategoryItems(categories: List<NewMaintenanceCategory>?): List<NewCategoryItem> {
    // A null category list gives an empty list.
    return categories?.flattenValidCategoryItems() ?: emptyList()
}

// 获取本期保养列表展示样式
fun getMaintenanceListStyle(): String {
    // Falls back to "ShengDuYangHu" when nothing is stored under maintenance_listStyle.
    return SpUtil.getString("maintenance_listStyle", "ShengDuYangHu")
}

/**
 * 从给定的数据源中提取所有包套的标识，并返回一个去重的标识集合
 */
fun MaintenanceSceneDataBean?.collectPackageKeys(): Set<String> {
    // Merges the primaryIds of PACKAGE primary data with the packageTypes of every scene's
    // recommended packages, dropping nulls; a null receiver gives an empty set.
    val keysFromDataList = this?.primaryDataList?.filter {
        it.type == PrimaryDataType.PACKAGE.value
    }?.mapNotNull { it.primaryId } ?: emptyList()
    val keysFromEntries = this?.maintScenes?.flatMap {
        it.recommendPackages ?: emptyList()
    }?.mapNotNull { it.packageType } ?: emptyList()
    // 使用 Set 来收集所有独特的包套标识
    return (keysFromDataList + keysFromEntries).toSet()
}


fun MaintenanceSceneDataBean?.hasUnlistedScenes(): Boolean {
    // True only when scenes and navigation texts both exist and some sceneId is not among the
    // SCENE primaryIds; scenes A and B with primary scene A gives true.
    if (this?.maintScenes.isNullOrEmpty() || this?.navigationTexts.isNullOrEmpty()) return false

    // 从 primaryDataList 中筛选出场景类型的项目，并提取其 primaryId
    val excludeIds = this?.primaryDataList
        ?.filter { it.type == PrimaryDataType.SCENE.value }
        ?.mapNotNull { it.primaryId } ?: emptyList()

    // 筛选出那些 sceneId 不在 excludeIds 中的 MaintenanceScene
    val unlistedScenes = this?.maintScenes?.filter { it.sceneId !in excludeIds }

    // 返回是否存在未被列出的场景
    return !unlistedScenes.isNullOrEmpty()
}

fun joinNonBlank(originalList: List<String>, separator: String): String {
    // Whitespace-only strings count as blank and are dropped before joining.
    return originalList.filter { it.isNotBlank() }.joinToString(separator)
}

fun <T> List<T>.toJsonArray(): Any {
    // Serializes the list to a fastjson string and parses it back, so the result is a new JSON
    // array of the elements.
    return JSON.parseArray(JSON.toJSONString(this))
}
