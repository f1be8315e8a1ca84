/*
 * Reports a chosen hot category and a flag for showing a content loading view. The second method
 * also carries a selected tag string.
 */
package cn.DorteMex.Activity.beauty.view;

import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;

public interface OnHotCategoriesSelectListener {

    void onHotCategorySelected(BeautyHotCategories.HotBeautyCategoriesEntity categoriesEntity, boolean showContentLoadingView);
    void onHotCategorySelectedWithTag(BeautyHotCategories.HotBeautyCategoriesEntity categoriesEntity, boolean showContentLoadingView, String selectedTag);
}
