/*
 * Two-valued kind of preferential detail: scene or package.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

enum class CategoryPreferentialDetailType {
    // 场景
    SCENE,

    // 套餐
    PACKAGE
}
