/*
 * Pages a list of fragments through a ViewPager, one shop card per page, alongside a separate list
 * of shops. setFragments swaps in a new fragment list by removing the old fragments from the
 * FragmentManager before pages are rebuilt. setPrimaryItem hands the shown fragment's view to an
 * AutoHeightViewPager once per newly selected position.
 */
package cn.DorteMex.Activity.stores.map.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.domain.Shop;
import cn.DorteMex.view.AutoHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店滑动卡片合适器
 */
public class ShopPagerAdapter extends FragmentPagerAdapter {
    /**
     * Position whose view was last handed to the pager; -1 means none, so the next primary page is
     * handed over.
     */
    private int         selectedPosition = -1;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private List<Shop> shops;

    public ShopPagerAdapter(FragmentManager manager, List<Fragment> fragments, List<Shop> shops) {
        super(manager);
        this.fragments = fragments;
        setShops(shops);
        fragmentManager = manager;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged drop and re-create all pages,
        // which setFragments relies on to show a new list.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    public void setShops(List<Shop> shops) {
        this.shops = StringUtils.copyList(shops);
    }

    public void setFragments(List<Fragment> fragments) {
        // With no list held yet the call does nothing, so the first list has to come from the
        // constructor.
        if (this.fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction == null) {
                return;
            }
            for (Fragment fragment : this.fragments) {
                transaction.remove(fragment);
            }
            transaction.commit();
            // Running the removal at once keeps the base adapter from finding an old fragment
            // under its page tag and reattaching it when pages are rebuilt.
            fragmentManager.executePendingTransactions();
            this.fragments = fragments;
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this repeatedly; the position check avoids handing the same view over
        // again.
        if (position != selectedPosition) {
            Fragment fragment = (Fragment) object;
            if (container instanceof AutoHeightViewPager) {
                AutoHeightViewPager pager = (AutoHeightViewPager) container;
                // The position is recorded only once the fragment has a view, so a page whose view
                // is not yet created is retried on a later call.
                if (fragment != null && fragment.getView() != null) {
                    selectedPosition = position;
                    pager.setCurrentView(fragment.getView());
                }
            }
        }
    }

    public void clearShops() {
        if (null == shops || shops.isEmpty()) {
            return;
        }
        shops = new ArrayList<>();
        notifyDataSetChanged();
    }
}
