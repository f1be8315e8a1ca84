/*
 * Serves a fixed list of prebuilt RecyclerView pages to a ViewPager, adding each page to the
 * container when it is instantiated and removing it when it is destroyed.
 */
package cn.DorteMex.widget.dialogfragment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配器，每页为一个RecyclerView
 */
public class KeyboardPagerAdapter extends PagerAdapter {
  private List<RecyclerView> pages = new ArrayList<>();

  public void setPages(List<RecyclerView> pages) {
    this.pages = new ArrayList<>(pages);
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView(pages.get(position));
  }

  @Override
  public int getCount() {
    if (pages != null) {
      return pages.size();
    }
    return 0;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    // Each page view is its own key, so isViewFromObject can compare by identity; a page must have
    // no other parent when it is added.
    container.addView(pages.get(position));
    return pages.get(position);
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }
}
