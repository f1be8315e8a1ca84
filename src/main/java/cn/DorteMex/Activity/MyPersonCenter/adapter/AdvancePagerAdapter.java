/*
 * Feeds a ViewPager from two in-memory lists, fragments and page titles, matched by index so page
 * i shows fragments[i] under titles[i]. Setters copy the caller's list into the adapter's own
 * list, and a null argument leaves that list unchanged. replaceFragments also removes the old
 * fragments from the FragmentManager before swapping in new ones; setFragments and
 * setFragmentsAndTitles only swap list contents.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdvancePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Kept so replaceFragments can open a transaction that removes the fragments currently in the
     * list.
     */
    private FragmentManager fragmentManager;

    public AdvancePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    public void setFragments(List<Fragment> fragments) {
        if (fragments != null) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share the fragments' indexes, so titles needs at least getCount() entries or this
        // throws IndexOutOfBoundsException.
        return titles.get(position);
    }

    public void setTitles(List<String> titles) {
        if (null != titles) {
            this.titles.clear();
            this.titles.addAll(titles);
            notifyDataSetChanged();
        }
    }

    public void replaceFragments(List<Fragment> fragments, List<String> titles) {
        if (null != titles) {
            this.titles.clear();
            this.titles.addAll(titles);
        }
        if (fragments != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (fragmentTransaction == null) return;

            for (Fragment fragment : this.fragments) {
                fragmentTransaction.remove(fragment);
            }
            // Committed even after state is saved and then run at once, so the old fragments leave
            // the manager before the new list is published and the pager refreshes.
            fragmentTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();

            this.fragments.clear();
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    public void setFragmentsAndTitles(List<Fragment> fragments, List<String> titles) {
        if (null != fragments) {

            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
        if (null != titles) {
            this.titles.clear();
            this.titles.addAll(titles);
        }
        // Refreshes even when both arguments are null.
        notifyDataSetChanged();
    }


}
