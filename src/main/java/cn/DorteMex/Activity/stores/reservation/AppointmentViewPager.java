/*
 * Pager adapter that shows a fixed list of prebuilt RecyclerViews as pages, adding each one to the
 * container when shown and removing it when dropped.
 */
package cn.DorteMex.Activity.stores.reservation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

//选时间
public class AppointmentViewPager extends PagerAdapter {
    private List<RecyclerView> pageViews;

    public AppointmentViewPager(List<RecyclerView> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        return pageViews != null ? pageViews.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The RecyclerView itself is returned as the page key, which is why isViewFromObject can
        // compare by identity.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
