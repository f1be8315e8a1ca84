package cn.DorteMex.util.tabIndicator.base;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import cn.DorteMex.util.tabIndicator.listener.IPagerIndicator;
import cn.DorteMex.util.tabIndicator.listener.IPagerTitleView;

/**
 * Supplies the titles and the indicator of a
 * {@link cn.DorteMex.util.tabIndicator.content.CommonNavigator}.
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * May return null for a strip without an indicator.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * The share of the width a title takes in adjust mode; all titles weigh the same by default.
     */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public final void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }
}
