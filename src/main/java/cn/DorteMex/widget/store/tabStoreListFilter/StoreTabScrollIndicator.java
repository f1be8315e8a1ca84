package cn.DorteMex.widget.store.tabStoreListFilter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The tab row of {@link StoreTabListDropMenu}: the same row as {@link ScrollTabIndicator}, whose
 * tap reports the previously selected tab too.
 */
public class StoreTabScrollIndicator extends ScrollTabIndicator {

    /** The distance sort's title, as StoreFilterTabPager maps it to "distance". */
    private static final String DISTANCE_TITLE = "附近优先";

    public StoreTabScrollIndicator(Context context) {
        super(context);
    }

    public StoreTabScrollIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows or hides the tab that sorts by distance. */
    public void setDistanceVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && TextUtils.equals(((TextView) child).getText(), DISTANCE_TITLE)) {
                child.setVisibility(visibility);
            }
        }
    }

    public interface OnTabItemClickListener extends ScrollTabIndicator.OnItemClickListener {
    }
}
