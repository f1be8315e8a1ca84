/*
 * Keeps its own fragment and title lists for a tabbed pager, refills them by copying from caller
 * lists, and notifies the pager after each change. A null argument leaves the matching list as it
 * was. replaceFragments also removes the old fragments from the fragment manager before swapping
 * them, while the plain setters only change the lists.
 */
package cn.DorteMex.Activity.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * getPageTitle reads titles by the same position as fragments, so this list needs at least
     * getCount() entries once tab titles are shown.
     */
    private List<String> titles = new ArrayList<>();

    public FragmentTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(List<Fragment> fragmentList) {
        if (fragmentList == null)
            return;

        // Contents are copied rather than referenced, so later changes to the caller's list do not
        // reach the pager until another set call.
        fragments.clear();
        fragments.addAll(fragmentList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void setFragmentsAndTitles(List<Fragment> fragmentList, List<String> titles) {
        if (fragmentList != null) {
            fragments.clear();
            fragments.addAll(fragmentList);
        }

        if (titles != null) {
            this.titles.clear();
            this.titles.addAll(titles);
        }

        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        if (titles == null)
            return;

        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    /**
     * A null argument leaves that list unchanged.
     */
    public void replaceFragments(List<Fragment> fragments, List<String> titles) {
        if (titles != null) {
            this.titles.clear();
            this.titles.addAll(titles);
        }

        if (fragments != null) {
            // Detach the old fragments from the manager before swapping in the new list
            FragmentTransaction trans = fragmentManager.beginTransaction();
            if (trans == null) return;
            // FragmentPagerAdapter reuses fragments it finds already added to the manager. Without
            // removing these, the pager could show the old fragments instead of calling getItem
            // for the new ones.
            for (Fragment fragment : this.fragments) {
                trans.remove(fragment);
            }
            trans.commitAllowingStateLoss();
            // Runs the removal at once, so it is finished before notifyDataSetChanged makes the
            // pager rebuild its pages.
            fragmentManager.executePendingTransactions();
            this.fragments.clear();
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }
}
