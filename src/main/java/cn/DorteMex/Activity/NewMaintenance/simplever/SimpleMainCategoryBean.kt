/*
 * Data class extending BaseSimpleVersionBean whose equality uses only categoryType and
 * categoryName.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

data class SimpleMainCategoryBean(
    val categoryType: String,
    val categoryName: String
): BaseSimpleVersionBean()
