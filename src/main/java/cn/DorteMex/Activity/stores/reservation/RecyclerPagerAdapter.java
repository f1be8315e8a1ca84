/*
 * Pages a fixed list of prebuilt RecyclerViews in a ViewPager, adding and removing the same
 * instances rather than creating views. Each page object is the RecyclerView itself, matched by
 * identity.
 */
package cn.DorteMex.Activity.stores.reservation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class RecyclerPagerAdapter extends PagerAdapter {

    private List<RecyclerView> pages;

    public RecyclerPagerAdapter(List<RecyclerView> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removal by position must happen before the same RecyclerView is added again, since
        // addView rejects a child that already has a parent.
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
