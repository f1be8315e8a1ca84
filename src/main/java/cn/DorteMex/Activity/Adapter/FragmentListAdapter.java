/*
 * Feeds a ViewPager from a mutable list of Fragment pages. Each add, insert, remove or replace
 * edits the list and then calls notifyDataSetChanged, so the pager asks getItemPosition again
 * where each shown fragment now sits.
 */
package cn.DorteMex.Activity.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    private FragmentManager fragmentManager;

    public FragmentListAdapter(FragmentManager fm, @NonNull List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.getFragments().addAll(fragments);
    }

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the fragment instance, not its position. FragmentPagerAdapter uses
        // this id to find a fragment it has already added, so a page that moves keeps its
        // fragment.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // For example, after removing A from [A,B,C], B reports 0 and C reports 1, while A is
        // absent and gets POSITION_NONE, so the pager drops it.
        if (object instanceof Fragment) {
            int index = fragments.indexOf(object);
            if (index != -1) {
                return index;
            }
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void insertFragment(int i, Fragment fragment) {
        fragments.add(i, fragment);
        notifyDataSetChanged();
    }

    /**
     * 删除某一页面
     */
    public void removeFragmentAt(int index) {
        fragments.remove(index);
        notifyDataSetChanged();
    }

    public void removeFragment(Fragment fragment) {
        fragments.remove(fragment);
        notifyDataSetChanged();
    }

    public void setFragments(List<Fragment> fragments) {
        // The copy is made before the clear, so passing getFragments() itself does not empty the
        // source first.
        fragments = new ArrayList<>(fragments);
        this.fragments.clear();
        for(int i = 0;i<fragments.size();i++) {
            this.fragments.add(fragments.get(i));
        }
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }
}
