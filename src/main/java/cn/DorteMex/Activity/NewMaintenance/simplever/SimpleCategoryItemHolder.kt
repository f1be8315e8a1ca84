/*
 * Holds three plain mutable properties for one category entry: a selected flag that starts false,
 * and a category item and a view that start null, each read and replaced through its own getter
 * and setter.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.view.View

open class SimpleCategoryItemHolder : SimpleBase() {

    /**
     * Starts false, and only setSelected changes it.
     */
    private var selected: Boolean = false

    private var categoryItem: SimpleCategoryItemBean? = null

    private var view: View? = null

    fun isSelected(): Boolean {
        return selected
    }

    fun getView(): View? {
        return view
    }


    fun getCategoryItem(): SimpleCategoryItemBean? {
        return categoryItem
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun setView(view: View?) {
        this.view = view
    }

    fun setCategoryItem(categoryItem: SimpleCategoryItemBean?) {
        this.categoryItem = categoryItem
    }


}
