/*
 * Serves a fixed list of fragments to a FragmentPagerAdapter: pages and the page count come
 * straight from that list. One constructor stores the caller's list itself, so later changes to it
 * show through, and the other wraps a single fragment in a list of its own.
 */
package cn.DorteMex.Activity.Orderlogistics.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExpressFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<>();

    public ExpressFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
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

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Adds the one fragment to the field's new ArrayList, giving a pager with exactly one page.
     */
    public ExpressFragmentAdapter(FragmentManager fm, Fragment fragment) {
        super(fm);
        fragments.add(fragment);
    }
}
