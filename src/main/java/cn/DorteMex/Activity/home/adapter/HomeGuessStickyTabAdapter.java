/*
 * Provides the sticky tab-strip row for the vlayout list. It has one item, shown once a non-empty
 * tab list has been set, and is laid out by a StickyLayoutHelper that the host can read and
 * offset. The latest bound HomeGuessStickyViewHolder is cached. Through it the host reads the
 * strip's height and top, changes the selection and forwards pager scroll progress to the
 * indicator, and each of these does nothing or returns a fallback before the first bind. Tab taps
 * reach the host through OnGuessTabClickListener.
 */
package cn.DorteMex.Activity.home.adapter;

import app.shared.util.helper.ApiHelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeFixBugViewHolder;
import cn.DorteMex.Activity.home.viewholder.HomeGuessStickyViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.UserFeedsTabBean;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeGuessStickyTabAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    /**
     * The only view type returned; any other value would create an empty HomeFixBugViewHolder.
     */
    private static final int TYPE_STICKY = 519;
    private List<UserFeedsTabBean> tabs = new ArrayList<>();
    private StickyLayoutHelper stickyHelper;
    private OnGuessTabClickListener tabClickListener;
    private boolean hasData;

    private HomeGuessStickyViewHolder viewHolder;

    /**
     * Null or empty input is ignored, so the strip keeps its old tabs and hasData never goes back
     * to false.
     */
    public void setTabs(List<UserFeedsTabBean> tabs) {
        if (tabs != null && !tabs.isEmpty()) {
            this.tabs.clear(); // Clear before adding
            this.tabs.addAll(tabs);
            hasData = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns 0 before the first bind.
     */
    public int getStickyHeight() {
        if (viewHolder != null) {
            return viewHolder.getRootHeight();
        }
        return 0;
    }

    /**
     * -1 means no holder is bound yet, which keeps it apart from a real top of 0 when the strip
     * sits at the list's top edge.
     */
    public int getStickyTop() {
        if (viewHolder != null) {
            return viewHolder.itemView.getTop();
        }
        return -1;
    }

    /**
     * Returns the internal list itself, so changes made through it show up in the next bind.
     */
    public List<UserFeedsTabBean> getTabs() {
        return tabs;
    }

    @Override
    public int getItemCount() {
        return tabs == null || tabs.isEmpty() ? 0 : 1;
    }

    /**
     * Hands the position to the holder's setPageScrollState; it is setTabOffset below that calls
     * selectPage.
     */
    public void selectTab(int position) {
        if (viewHolder != null) {
            viewHolder.setPageScrollState(position);
        }
    }

    public void setTabOffset(int position) {
        if (viewHolder != null) {
            viewHolder.selectPage(position);
        }
    }

    /**
     * Requires onCreateLayoutHelper to have run first, because stickyHelper is only assigned
     * there.
     */
    public void setOffset(int offset) {
        stickyHelper.setOffset(offset);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        // Each call creates a new helper and replaces the stored one, so getStickyLayoutHelper and
        // setOffset act on the latest helper; true makes the row stick to the start edge.
        stickyHelper = new StickyLayoutHelper(true);
        return stickyHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TYPE_STICKY == viewType ?
                new HomeGuessStickyViewHolder(ApiHelper.inflate(parent, R.layout.layout_home_guess_tab, parent, false)) :
                new HomeFixBugViewHolder(new View(parent.getContext()));
    }

    public StickyLayoutHelper getStickyLayoutHelper() {
        return stickyHelper;
    }

    public void setOnTabClickListener(OnGuessTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof HomeGuessStickyViewHolder) {
            viewHolder = (HomeGuessStickyViewHolder) holder;
            viewHolder.setOnGuessTabClickListener(tabClickListener);
            viewHolder.bindTabs(tabs,hasData);
        }
    }

    /**
     * The arguments match ViewPager.OnPageChangeListener.onPageScrolled and are passed to the
     * indicator unchanged.
     */
    public void onTabScrolled(int position, float positionOffset, int positionOffsetPixels) {
        HomeGuessStickyViewHolder holder = viewHolder;
        if (holder != null) {
            holder.scrollTabIndicator(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_STICKY;
    }

    public interface OnGuessTabClickListener {
        void onTabClick(int position);
    }
}
