/*
 * Feeds a list to a ViewPager, building each page once through the subclass's createView and
 * caching it by position, so a page that leaves the pager is reattached rather than rebuilt.
 */
package cn.DorteMex.view.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class AbstractViewPagerAdapter<T> extends PagerAdapter {
	protected List<T> items;
    private SparseArray<View> views;
	
	public AbstractViewPagerAdapter(List<T> items){
		this.items = items;
        // items must be non-null here.
        this.views = new SparseArray<>(items.size());
	}

	public abstract View createView(int position);
	public T getItem(int position){
		return items.get(position);
	} 
	public View getView(int position){
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the page; it stays cached for the next instantiateItem.
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        if (view == null) {
            view = createView(position);
            views.put(position, view);
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity comparison matches it.
		return view == object;
	}

}
