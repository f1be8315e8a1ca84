/*
 * A page source for the drop-down menu that can also select a sort row by position.
 */
package cn.DorteMex.widget.store.tabStoreListFilter;

import cn.DorteMex.widget.store.adapter.FiltrationPageSource;

public interface TabPager extends FiltrationPageSource {

    void setSortPosition(int position);
}
