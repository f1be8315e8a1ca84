/*
 * Data item for the list header. It holds the area and category data that HeaderViewBinder reads
 * when it sets up the header, uses the beauty_list_header layout, and reports itself as sticky so
 * the adapter can pin it.
 */
package cn.DorteMex.Activity.beauty.entity;

import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.DataBean;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.StickyHeaderViewAdapter;
import cn.DorteMex.android.R;

public class HeaderData extends DataBean {

    /**
     * Both stay null until their setters run; HeaderViewBinder passes them to the holder as they
     * are.
     */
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
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.beauty_list_header;
    }

    @Override
    public boolean shouldSticky() {
        // Constant, so this item is treated as pinnable regardless of its contents.
        return true;
    }

}
