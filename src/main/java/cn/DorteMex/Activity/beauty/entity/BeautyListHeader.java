/*
 * Holds the area and category data for the list header and reports the header layout to the sticky
 * list framework. Callers set both values through the setters and read them back unchanged;
 * nothing checks them for null.
 */
package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.Activity.beauty.view.stickyheaderview.core.StickyContext;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.core.StickyItem;
import cn.DorteMex.android.R;

public class BeautyListHeader  extends StickyItem {

    private BeautyArea area;

    private BeautyCategories categories;


    public BeautyArea getArea() {
        return area;
    }

    public BeautyCategories getCategories() {
        return categories;
    }

    public void setArea(BeautyArea area) {
        this.area = area;
    }

    public void setCategories(BeautyCategories categories) {
        this.categories = categories;
    }

    @Override
    public int getItemLayoutId(StickyContext context) {
        return R.layout.beauty_list_header;
    }

    /**
     * Returns true for every instance regardless of its data, so each header asks to stay pinned.
     */
    @Override
    public boolean shouldSticky() {
        return true;
    }
}
