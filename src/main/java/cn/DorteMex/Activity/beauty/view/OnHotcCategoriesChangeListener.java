/*
 * Notifies that the selected hot category changed, so the implementer can move its selection to
 * that category.
 */
package cn.DorteMex.Activity.beauty.view;

import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;

public interface OnHotcCategoriesChangeListener {

    void onHotCategoryChanged(BeautyHotCategories.HotBeautyCategoriesEntity selectHotCategory);

}
