package cn.DorteMex.Activity.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of the forum tabs: holds the tab fragments (or their place-holders) and replaces
 * them all on updatePage.
 */
public class BBSFragmentPageAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();

    public BBSFragmentPageAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment no longer in the list (a place-holder replaced by its real fragment) is
        // removed on notifyDataSetChanged; a kept one moves to its new index.
        if (object instanceof Fragment) {
            int pos = mFragmentList.indexOf(object);
            return pos != -1 ? pos : POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /** The adapter copies the list; later changes to the caller's list need another call. */
    public void updatePage(List<Fragment> fragmentList) {
        mFragmentList.clear();
        mFragmentList.addAll(fragmentList);
        notifyDataSetChanged();
    }
}
