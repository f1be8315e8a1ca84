/*
 * Binds a home-list item that hosts a ViewPager of one fragment per feed tab, sized to the
 * recycler view's content height. Each bindData call resizes the item, fills or refills the tab
 * adapter, replaces the recycler's show listener, and adds the page listener once. The current
 * page's HomeDradeRexFragment is handed to the HomeXRecyclerView as its child list and receives
 * refresh flags and exposure tracking. currentPosition is shared: the page listener updates it,
 * and the show listener and each later bind read it. An outside listener can be set at any time,
 * because page events read the field when they fire.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Adapter.FragmentPagerTabAdapter;
import cn.DorteMex.Activity.home.fragment.HomeDradeRexFragment;
import cn.DorteMex.Activity.home.view.HomeXRecyclerView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.UserFeedsTabBean;

import java.util.ArrayList;
import java.util.List;

public class HomeDradeRexViewHolder extends BaseViewHolder {

    private Context context;
    private LinearLayout rootLayout;
    private ViewPager viewPager;
    private FragmentPagerTabAdapter tabAdapter;
    private HomeXRecyclerView recyclerView;
    /**
     * Index of the last page reported by onPageSelected; it starts at 0 and is passed to
     * viewPager.d on every bind.
     */
    private int currentPosition;
    private Fragment fragment;
    /**
     * Fragments from the newest bindData call, so the page listener added on the first bind never
     * reads a list from an older bind.
     */
    private List<Fragment> pagerFragments;
    /**
     * Guard so repeated binds of a reused holder do not stack page listeners on the same
     * ViewPager.
     */
    private boolean pageListenerAdded;

    /**
     * Optional outside listener that receives every page event before this holder handles it; null
     * means events are handled here only.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public HomeDradeRexViewHolder(View itemView, HomeXRecyclerView recyclerView, Fragment fragment) {
        super(itemView);
        context = itemView.getContext();
        rootLayout = getView(R.id.ll_home_guess_you_like);
        viewPager = getView(R.id.viewpager_guess_like);
        this.recyclerView = recyclerView;
        this.fragment = fragment;
    }

    public void selectPage(int position) {
        viewPager.d(position);
    }


    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * fragments must hold HomeDradeRexFragment instances, because each one read here is cast to
     * that type; refreshAdapter only matters once the adapter already exists.
     */
    public void bindData(final List<UserFeedsTabBean> tabs, final List<Fragment> fragments, boolean refreshAdapter) {
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        // Runs on every bind, so the item always fills the recycler's current content height even
        // when the tab data is unchanged.
        layoutParams.height = recyclerView.getContentHeight();
        rootLayout.setLayoutParams(layoutParams);
        // The adapter is built once on the host fragment's child FragmentManager. Later binds keep
        // its data unless refreshAdapter is true, even though the listeners below capture the new
        // fragments list.
        if (tabAdapter == null) {
            tabAdapter = new FragmentPagerTabAdapter(fragment.getChildFragmentManager());
            List<String> tabNames = new ArrayList<>();
            // Blank tab names are dropped, so the names list can be shorter than fragments, for
            // example 3 tabs with one blank name give 2 names for 3 fragments.
            for (UserFeedsTabBean bean : tabs) {
                if (!TextUtils.isEmpty(bean.getName())) {
                    tabNames.add(bean.getName());
                }
            }
            tabAdapter.setData(fragments, tabNames);
        } else if (refreshAdapter) {
            List<String> tabNames = new ArrayList<>();
            for (UserFeedsTabBean bean : tabs) {
                if (!TextUtils.isEmpty(bean.getName())) {
                    tabNames.add(bean.getName());
                }
            }
            tabAdapter.setData(fragments, tabNames);
        }

        if (recyclerView != null) {
            // Clearing first and then setting drops the listener from the previous bind, whose
            // closure holds that bind's fragments list.
            recyclerView.setOnDradeRexShowListener(null);
            recyclerView.setOnDradeRexShowListener(new HomeXRecyclerView.OnDradeRexShowListener() {
                @Override
                public void onDradeRexShow(boolean real) {
                    // currentPosition can outlast a shorter fragments list, hence the bounds
                    // check; each fragment is cast to HomeDradeRexFragment.
                    if (currentPosition < fragments.size()) {
                        HomeDradeRexFragment fragment = (HomeDradeRexFragment) fragments.get(currentPosition);
                        if (fragment != null) {
                            // A real show records the fragment's exposure; any other show records
                            // tab exposure with both flags true.
                            if (real) {
                                fragment.trackExposure();
                            } else {
                                fragment.trackTabExposure(true, true);
                            }
                        }
                    }
                }

                @Override
                public void onNeedRefresh(boolean needRefresh) {
                    if (currentPosition < fragments.size()) {
                        HomeDradeRexFragment fragment = (HomeDradeRexFragment) fragments.get(currentPosition);
                        if (fragment != null) {
                            fragment.setPendingRefresh(needRefresh);
                        }
                    }
                }
            });
        }

        pagerFragments = fragments;
        // The page listener is added once and reads the latest fragments list.
        if (!pageListenerAdded) {
        pageListenerAdded = true;
        viewPager.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
                // Stored before the bounds check, so currentPosition follows the pager even when
                // it points past a shorter fragments list.
                currentPosition = position;
                if (currentPosition < pagerFragments.size()) {
                    HomeDradeRexFragment fragment = (HomeDradeRexFragment) pagerFragments.get(currentPosition);
                    if (recyclerView != null && fragment != null) {
                        // The newly selected fragment takes the recycler's pending refresh state,
                        // logs exposure and becomes the recycler's child list. If the recycler is
                        // not at this section's top, the fragment is also scrolled to its top.
                        fragment.setPendingRefresh(recyclerView.isNeedRefresh());
                        fragment.trackExposure();
                        recyclerView.setChildRecyclerView(fragment.getLikeRecyclerView());
                        if (!recyclerView.isDradeRexTop()) {
                            fragment.scrollToTop();
                        }
                    }
                }
            }
        });
        }
        viewPager.setAdapter(tabAdapter);
        // Deferred to the view's message queue so it runs after this bind returns. It wires the
        // fragment at the index from viewPager.f() as the child list but, unlike onPageSelected,
        // tracks no exposure.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                int position = viewPager.f();
                if (position < fragments.size()) {
                    HomeDradeRexFragment fragment = (HomeDradeRexFragment) fragments.get(position);
                    if (recyclerView != null && fragment != null) {
                        fragment.setPendingRefresh(recyclerView.isNeedRefresh());
                        recyclerView.setChildRecyclerView(fragment.getLikeRecyclerView());
                    }
                }
            }
        });
        viewPager.d(currentPosition);
        viewPager.e(1);
    }

}
