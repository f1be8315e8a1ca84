/*
 * A ViewPager adapter backed by a list of fragments and a parallel list of tab titles. Each setter
 * copies the given lists into its own and asks the pager to refresh. setFragments also removes the
 * current fragments from the FragmentManager and runs that removal at once before swapping in the
 * new list. getPageTitle indexes the titles list, so it must be at least as long as the fragment
 * list.
 */
package cn.DorteMex.Activity.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentPagerTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mFragmentTitles = new ArrayList<>();

    private FragmentManager fragmentManager;

    public FragmentPagerTabAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitles.get(position);
    }


    /**
     * A null list is ignored, and no refresh is requested.
     */
    public void setFragment(List<Fragment> fragments){
        if (fragments!=null){
            mFragments.clear();
            mFragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    /**
     * Either list may be null and is then left as it was, but a refresh is requested in every
     * case.
     */
    public void setFragmentList(List<Fragment> fragments, List<String> list){
        if (fragments != null){
            mFragments.clear();
            mFragments.addAll(fragments);
        }

        if (list != null){
            mFragmentTitles.clear();
            mFragmentTitles.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setFragmentTitles(List<String> list){
        if (list!=null){
            mFragmentTitles.clear();
            mFragmentTitles.addAll(list);
            notifyDataSetChanged();
        }
    }

    //清空原来的fragment 将新的fragment add
    public void setFragments(List<Fragment> fragments, List<String> list){

        if (list!=null){
            mFragmentTitles.clear();
            mFragmentTitles.addAll(list);
        }

        // mFragments is set at declaration and never null, so this block always runs; fragments
        // must be non-null because addAll is called on it.
        if (mFragments!=null){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (ft == null) {
                return;
            }
            Iterator<Fragment> it = mFragments.iterator();
            while (it.hasNext()) {
                Fragment f = it.next();
                ft.remove(f);
            }
            // commitAllowingStateLoss lets the commit happen even after the host's state has been
            // saved, and executePendingTransactions runs the removals now, so they are done before
            // notifyDataSetChanged asks for the new fragments.
            ft.commitAllowingStateLoss();

            //通过执行execPendingActions会立即执行事物状态的变更。
            fragmentManager.executePendingTransactions();

            mFragments.clear();
            mFragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }
}
