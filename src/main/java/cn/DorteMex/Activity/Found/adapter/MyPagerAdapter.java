/*
 * Pager adapter over fragments and titles kept in two parallel lists. addFragment, the only
 * writer, appends to both, so the title at index i always belongs to the fragment at index i, and
 * pages come in the order added.
 */
package cn.DorteMex.Activity.Found.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.DorteMex.Activity.Coupon.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
