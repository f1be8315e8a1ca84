/*
 * Pages through topic videos, creating a new TopicVideoItemFragment for each page with its
 * TopicDetailInfo in the arguments. instantiateItem and destroyItem queue add and remove
 * operations on a shared FragmentTransaction, opened on demand. finishUpdate commits that
 * transaction at once and discards it. setPrimaryItem moves the menu and user-visible flags from
 * the previous page's fragment to the current one.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.Activity.forum.TopicVideoItemFragment;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class TopicVideoPagerAdapter extends PagerAdapter {
    List<TopicDetailInfo> videos = new ArrayList<>();
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentFragment = null;
    /**
     * Makes sure only the first creation of page 0 is flagged as the first page. Later rebuilds of
     * page 0 get isFirst false.
     */
    private boolean firstPending = true;

    public TopicVideoPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        final Fragment fragment = ((Fragment) object);
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = (Fragment) object;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        TopicDetailInfo info = videos.get(position);
        // Stores the page index in the info object itself before the object goes into the fragment
        // arguments.
        info.setPosition(position);
        Fragment fragment = new TopicVideoItemFragment();
        if (videos != null && videos.size() > 0) {
            Bundle args = new Bundle();
            args.putSerializable("topicDetailInfo", info);
            if (position == 0 && firstPending) {
                firstPending = false;
                args.putBoolean("isFirst", true);
            } else {
                args.putBoolean("isFirst", false);
            }
            fragment.setArguments(args);
        }

        // New pages start hidden. setPrimaryItem turns the hint on when the page becomes current.
        fragment.setUserVisibleHint(false);
        transaction.add(container.getId(), fragment, makeFragmentTag(container.getId(), position));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // The fragment is detached and removed in the same transaction, and both steps are
        // committed together in finishUpdate.
        transaction.detach((Fragment) object);
        transaction.remove((Fragment) object);
    }

    /**
     * Stores the reference as given. The pager picks up the new list only after
     * notifyDataSetChanged.
     */
    public void setVideos(List<TopicDetailInfo> videos) {
        this.videos = videos;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        Bundle args = ((Fragment) object).getArguments();
        Object info = args != null ? args.getSerializable("topicDetailInfo") : null;
        // Compares by reference against the object kept in the fragment's arguments. A page whose
        // object is no longer in the list returns POSITION_NONE and is destroyed.
        for (int i = 0; i < videos.size(); i++) {
            if (videos.get(i) == info) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if(this.transaction!=null) {
            // Committing now, with state loss allowed, runs the queued fragment changes before the
            // pager continues, even after state has been saved.
            this.transaction.commitNowAllowingStateLoss();
            this.transaction = null;
        }

    }

    private String makeFragmentTag(int viewId, int id) {
        return "android:switcher:" + viewId + id;
    }
}
