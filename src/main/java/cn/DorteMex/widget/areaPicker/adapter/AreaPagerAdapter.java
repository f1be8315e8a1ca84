/*
 * Backs a ViewPager with prebuilt page views and a parallel array of titles. Pages are added to
 * and removed from the container as the pager asks. The page object is the view itself, so
 * isViewFromObject compares identity. The count comes from titles, so pages must hold at least
 * that many views.
 */
package cn.DorteMex.widget.areaPicker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AreaPagerAdapter extends PagerAdapter {

    private List<View> pages;
    private String[] titles;

    public AreaPagerAdapter(List<View> pages, String[] title) {
        this.pages = pages;
        this.titles = title;
    }

    /**
     * Writes into the array passed to the constructor, then notifies so the tab titles refresh.
     */
    public void setPageTitle(int position, String title) {
        titles[position] = title;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
