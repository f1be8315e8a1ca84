/*
 * Supplies at most one row to a vlayout DelegateAdapter: a paged tab block whose pages are
 * HomeDradeRexFragment instances, one per tab. setTabs copies the tabs, builds one fragment for
 * each, and links every fragment's fling and content-height queries back to the host
 * HomeXRecyclerView. It then raises needsBind so that the next onBindViewHolder hands fresh tabs
 * and fragments to the holder only once. The bound holder is cached so selectTab can move its
 * pager, and clearFragments clears the host's inner-list reference and empties the fragment list.
 */
package cn.DorteMex.Activity.home.adapter;

import app.shared.util.helper.ApiHelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.fragment.HomeDradeRexFragment;
import cn.DorteMex.Activity.home.view.HomeXRecyclerView;
import cn.DorteMex.Activity.home.view.InnerRecyclerView;
import cn.DorteMex.Activity.home.viewholder.HomeFixBugViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeDradeRexViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.UserFeedsTabBean;
import cn.DorteMex.view.NeedInterceptListener;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeDradeRexAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    /**
     * View type of the single row; onCreateViewHolder builds the tab holder only for this value
     * and a blank HomeFixBugViewHolder for any other.
     */
    private static final int TYPE_YOU_LIKE = 520;
    private HomeXRecyclerView recyclerView;
    private Fragment fragment;
    /**
     * Raised by setTabs and lowered after the next bind, so later rebinds of the same holder pass
     * false to bindData.
     */
    private boolean needsBind;
    private boolean hasItems;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private List<UserFeedsTabBean> tabs;
    private List<Fragment> fragments;

    /**
     * Most recently bound holder; it stays null until the first bind, which is why selectTab
     * checks it.
     */
    private HomeDradeRexViewHolder viewHolder;

    public HomeDradeRexAdapter(Fragment fragment, HomeXRecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.tabs = new ArrayList<>();
        this.fragments = new ArrayList<>();
    }

    @Override
    public int getItemCount() {

        // Only setTabs sets hasItems, so the row is absent (count 0) until a non-empty tab list
        // has been applied.
        return hasItems ? 1 : 0;
    }

    public void selectTab(int position) {
        if (viewHolder != null) {
            viewHolder.selectPage(position);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TYPE_YOU_LIKE == viewType ?
                new HomeDradeRexViewHolder(
                        ApiHelper.inflate(parent, R.layout.layout_home_guess_you_like, parent, false),
                        recyclerView, fragment) :
                new HomeFixBugViewHolder(new View(parent.getContext()));
    }

    /**
     * A null or empty argument keeps the previous tabs: if earlier tabs exist, the fragments are
     * still rebuilt from them; if none exist, the row is hidden and no change is notified.
     */
    public void setTabs(List<UserFeedsTabBean> tabs) {
        if (tabs != null && !tabs.isEmpty()) {
            this.tabs.clear();
            this.tabs.addAll(tabs);
        }


        if (this.tabs == null || this.tabs.isEmpty()) {
            hasItems = false;
            return;
        }
        needsBind = true;
        hasItems = true;
        fragments.clear();

        for (int j = 0; j < this.tabs.size(); j++) {
            // Each page passes flings on with the vertical velocity negated, and reads the host's
            // content height, so the outer list can carry on a scroll that the inner page hands
            // back.
            HomeDradeRexFragment fragment = HomeDradeRexFragment.newInstance(this.tabs.get(j));
            fragment.setInterceptListener(new NeedInterceptListener() {
                @Override
                public void onFling(int velocityX, int velocityY) {
                    recyclerView.fling(0, -velocityY);
                }

                @Override
                public int getContentHeight() {
                    return recyclerView.getContentHeight();
                }
            });
            fragments.add(fragment);
        }
        // A full refresh is used because the item count can change from 0 to 1 here.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof HomeDradeRexViewHolder) {
            // The listener is applied again on every bind, so a listener set after the holder was
            // created still reaches it.
            viewHolder = (HomeDradeRexViewHolder) holder;
            viewHolder.setPageChangeListener(pageChangeListener);
            viewHolder.bindData(tabs,fragments, needsBind);
            needsBind = false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_YOU_LIKE;
    }

    public void clearFragments() {
        // The host's inner-list reference is cleared even when there are no fragments to remove.
        if (recyclerView!=null) {
            recyclerView.setInnerRecyclerView((InnerRecyclerView) null);
        }
        if (fragments == null || fragments.isEmpty() || fragment == null) {
            return;
        }
        FragmentManager fm = fragment.getChildFragmentManager();
        FragmentTransaction ft = fm.a();
        if (ft == null) {
            return;
        }
        for (Fragment ff : fragments) {
            ft.d(ff);
        }
        ft.b();
        fm.beginTransaction();
        fragments.clear();
    }
}
