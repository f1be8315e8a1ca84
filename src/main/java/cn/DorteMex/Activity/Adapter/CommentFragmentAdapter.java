/*
 * Feeds a pager from a caller-supplied fragment list, treating a null list as zero pages, and
 * hands that same list back through getFragments.
 */
package cn.DorteMex.Activity.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CommentFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public CommentFragmentAdapter(FragmentManager fm, ArrayList<Fragment> mFragments) {
        super(fm);
        // The list is kept by reference, not copied, so changes made by the caller or through
        // getFragments change the pages this adapter reports.
        this.fragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) {
            return null;
        }
        return fragments.get(position);
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public int getCount() {
        return (fragments == null) ? 0 : fragments.size();
    }
}
