package cn.DorteMex.widget.store.tabStoreListFilter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import cn.DorteMex.widget.store.searchStoreFilter.SearchScrollIndicator;

/**
 * The tab row of {@link StoreTabListDropDownMenu}: the search list's tab row, reporting a tab tap
 * with the previously selected tab as well, so the menu can swap the two pages.
 */
public class ScrollTabIndicator extends SearchScrollIndicator {

    public ScrollTabIndicator(Context context) {
        super(context);
    }

    public ScrollTabIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tab row reports a tap before it moves its selection, so getLastIndicatorPosition still
     * names the previously selected tab at that point.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener((SearchScrollIndicator.OnItemClickListener) null);
            return;
        }
        super.setOnItemClickListener((view, position, selected) ->
                listener.onItemClick(getLastIndicatorPosition(), position, selected));
    }

    public interface OnItemClickListener {

        /**
         * @param isCoverContainer true when the tapped tab was already open, so the menu closes
         */
        void onItemClick(int oldSelectedPos, int currentPos, boolean isCoverContainer);
    }
}
