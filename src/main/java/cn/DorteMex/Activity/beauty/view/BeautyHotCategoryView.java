package cn.DorteMex.Activity.beauty.view;

import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;

/**
 * A view that can show a hot category picked elsewhere (e.g. in the hot-category strip) as its
 * current selection.
 */
public interface BeautyHotCategoryView {

    void showHotCategory(BeautyHotCategories.HotBeautyCategoriesEntity hotBeautyCategoriesEntity);
}
