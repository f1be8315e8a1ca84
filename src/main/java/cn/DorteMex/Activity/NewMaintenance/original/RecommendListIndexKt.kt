package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * Position in the maintenance page's list of the scene row (unified or promoted scene) whose
 * scene id equals [sceneId]; -1 when no row matches or the id is null.
 */
fun findIndexForSceneId(list: List<BaseSimpleVersionBean>, sceneId: String?): Int {
    if (sceneId == null) return -1
    return list.indexOfFirst { bean ->
        when (bean) {
            is OriginalRecommendUnifySceneBean -> bean.maintenanceScene.sceneId == sceneId
            is OriginalRecommendUIPromoteSceneBean -> bean.maintenanceScene?.sceneId == sceneId
            else -> false
        }
    }
}

/**
 * Position of the row a navigation tab points at: the scene row with that scene id, else the
 * abstract (second-level) category row with that category name; -1 when none matches.
 */
fun findCategoryIndex(list: List<BaseSimpleVersionBean>, key: String?): Int {
    if (key == null) return -1
    val sceneIndex = findIndexForSceneId(list, key)
    if (sceneIndex >= 0) return sceneIndex
    return list.indexOfFirst { bean ->
        bean is OriginalRecommendAbstractSecondCategoryItemBean && bean.abstractCategory?.categoryName == key
    }
}
