package cn.DorteMex.Activity.beauty.view;

import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;

/**
 * Told when the hot category changes in the filter menu: the picked entity (null when only the
 * title is known), whether it came from a click, and the selected title.
 */
public interface BeautyHotCategoriesListener {

    void onHotCategoryChanged(BeautyHotCategories.HotBeautyCategoriesEntity entity, boolean isClick, String selectedTitle);
}
