/*
 * PagerAdapter over a list that builds each page once per position with createView and keeps it in
 * a SparseArray. When ViewPager asks for a position again, instantiateItem adds the same View
 * back. isViewFromObject compares by identity because instantiateItem returns the page view itself
 * as its key.
 */
package cn.DorteMex.view.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 基于列表数据的PagerAdapter，按位置缓存创建过的页面View
 */
public abstract class ListPagerAdapter<T> extends PagerAdapter {
  protected List<T> items;
  private SparseArray<View> cachedViews;

  public ListPagerAdapter(List<T> items) {
    this.items = items;
    // The cache is sized from the list, so the constructor needs a non-null list.
    cachedViews = new SparseArray<>(items.size());
  }

  public abstract View createView(int position);

  public T getItem(int position) {
    return items.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The page is detached from the container but stays cached, so returning to it reuses the view
    // without calling createView again.
    container.removeView(cachedViews.get(position));
  }

  /**
   * Returns null for a position that has never been instantiated.
   */
  public View getCachedView(int position) {
    return cachedViews.get(position);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = cachedViews.get(position);
    if (view == null) {
      view = createView(position);
      cachedViews.put(position, view);
    }
    container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

}
