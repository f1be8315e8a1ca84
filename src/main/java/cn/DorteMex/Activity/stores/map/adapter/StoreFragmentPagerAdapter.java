/*
 * Feeds a ViewPager from a list of fragments that the caller supplies, and lets that whole list be
 * replaced at runtime. replaceFragments removes every old fragment from the FragmentManager and
 * runs that removal at once. It then installs the new list and calls notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, the pager then rebuilds each page. When the shown page
 * changes, setPrimaryItem hands that fragment's root view to an AutoHeightViewPager container.
 * currentPosition remembers the last page handed over, so repeated calls for the same page do
 * nothing.
 */
package cn.DorteMex.Activity.stores.map.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.domain.ShopBean;
import cn.DorteMex.view.AutoHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class StoreFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept so that replaceFragments can open its own transaction on the same manager the pager
     * uses.
     */
    private FragmentManager fragmentManager;

    /**
     * The fragment list is held by reference, so later changes to the caller's list show up in
     * getCount and getItem. The shop list goes through setShops.
     */
    public StoreFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<ShopBean> shopBeans) {
        super(fm);
        this.fragments = fragments;
        setShops(shopBeans);
        fragmentManager = fm;
    }

    private List<Fragment> fragments;
    private List<ShopBean> shopBeans;

    @Override
    public Fragment getItem(int position) {
        // A null list yields a null item and, through getCount, zero pages.
        if (fragments != null) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * Swaps in a new empty list and refreshes the pager only when there is something to clear. A
     * null or already empty list changes nothing and triggers no refresh.
     */
    public void clearShops() {
        if (shopBeans != null && !shopBeans.isEmpty()) {
            shopBeans = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        } else {
            return 0;
        }
    }


    public void setShops(List<ShopBean> shopBeans) {
        this.shopBeans = StringUtils.copyList(shopBeans);
    }

    /**
     * Does nothing when the current list is null: no removal, no swap and no refresh.
     */
    public void replaceFragments(List<Fragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Returning here leaves both the old fragments and the old list in place.
            if (transaction == null) return;
            for (Fragment fragment : this.fragments) {
                transaction.remove(fragment);
            }
            // FragmentPagerAdapter finds existing fragments by a tag built from the container id
            // and the item id. executePendingTransactions makes the removal happen now, so the
            // rebuild does not find and reattach an old fragment at the same position.
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            this.fragments = fragments;
            // Resetting to -1 lets the next setPrimaryItem pass on the new fragment's view, even
            // when the index is the same as before.
            currentPosition = -1;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    private int currentPosition = -1;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this often for the same page, and this check skips those repeats. The
        // position is recorded only once the fragment has a view, so a page whose view is not
        // created yet is retried on a later call.
        if (position != currentPosition) {
            Fragment fragment = (Fragment) object;
            if (container instanceof AutoHeightViewPager) {
                AutoHeightViewPager autoHeightViewPager = (AutoHeightViewPager) container;
                if (fragment != null && fragment.getView() != null) {
                    currentPosition = position;
                    autoHeightViewPager.setCurrentView(fragment.getView());
                }
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages rather
        // than keep the old ones.
        return POSITION_NONE;
    }
}
