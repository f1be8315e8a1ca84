/*
 * Feeds a fixed list of fragments to a ViewPager, built either from a caller's list or from a
 * single fragment; page count and order come straight from that list.
 */
package cn.DorteMex.Activity.Orderlogistics.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExpressBottomSheetPager extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<>();

    public ExpressBottomSheetPager(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list object itself is kept, so later edits to it change what the pager
        // serves.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public ExpressBottomSheetPager(FragmentManager fm, Fragment fragment) {
        super(fm);
        fragments.add(fragment);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }
}
