/*
 * Supplies the layout resource id for an item within a StickyContext.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview.c;

public interface LayoutIdProvider {

    int getItemLayoutId(StickyContext context);

}
