/*
 * Shows a single footer row at the end of a vlayout DelegateAdapter list, holding a load-more
 * state (17, 34, 51 or 68) and handing it to a FooterViewHolder. Callers change the state through
 * setFootType or setLoading. Each accepted change picks the footer text from resources and then
 * refreshes, at once or through a posted refresh when setRecyclerView has supplied a list. Once
 * the footer is in state 51, a request for 34 is ignored until setResetFootType(true) allows one
 * switch. Binding reads type, foottext and the item count of the whole DelegateAdapter, so the
 * footer can tell when it is the only row.
 */
package cn.DorteMex.Activity.home.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.view.adapter.FootControl;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.adapter.viewholder.FooterViewHolder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.core.android.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class FootAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>
        implements FootControl {
    /**
     * Marks int parameters and returns that carry one of the footer state codes; with source
     * retention it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FootType {
    }

    /**
     * 0 means unset: onCreateLayoutHelper applies the color only when it is non-zero.
     */
    @ColorInt
    private int bgColor = 0;
    /**
     * Text used for state 51 by the one-argument setFootType; the constructor sets it to
     * no_loaddata.
     */
    @StringRes
    private int noDataResId;
    /**
     * Null until setRecyclerView runs; setFootType and setEnabledFoot post their refresh to this
     * list when it is known.
     */
    private RecyclerView recyclerView;
    /**
     * Its total item count is read on each bind; a count of 1 means this footer is the list's only
     * row.
     */
    private DelegateAdapter delegateAdapter;
    private Activity mActivity;
    public LoadMoreListener mIFVA;
    public String foottext;
    // 底部状态：17 对应 loading_add，34 对应 loadingmore，51 对应无数据，68 对应加载失败
    public int type = 17;
    private boolean isEnabledFoot = true;
    // 如果列表原数据为空，是否显示NoData，当后续继续加载数据，列表为空时，是否显示NoData
    private boolean isShwoNoDataFoot = true;
    /**
     * Set once the no-data view has been turned off and never cleared afterwards; from then on
     * each setFootType turns the view back on, and state 51 turns it off again.
     */
    private boolean isCloseShwoNoDataFoot = false;
    /**
     * One-shot permission to leave 51 for 34; the next accepted setFootType clears it.
     */
    private boolean resetFootType = false;

    public FootAdapter(Activity mActivity, LoadMoreListener iFootViewAdd, DelegateAdapter delegateAdapter) {
        this.mActivity = mActivity;
        mIFVA = iFootViewAdd;
        // Starts in step with the initial type 17.
        foottext = mActivity.getResources().getString(R.string.loading_add);
        noDataResId = R.string.no_loaddata;
        this.delegateAdapter = delegateAdapter;
    }

    @Override
    public int getItemCount() {
        return isEnabledFoot ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 9999 为底部视图类型
        return isEnabledFoot ? 9999 : -1;
    }

    @Override
    public void clearNotNotify(boolean isClear) {

    }

    @FootType
    public int getType() {
        return type;
    }

    /**
     * @param isShwoNoDataFoot 初始化无数据后，继续加载数据，列表为空时，是否是显示"暂无数据"view
     */
    public void isShwoNoDataFoot(boolean isShwoNoDataFoot) {
        // Acts only on a real change, and turning the view off also records it in
        // isCloseShwoNoDataFoot.
        if (isShwoNoDataFoot != this.isShwoNoDataFoot) {
            this.isShwoNoDataFoot = isShwoNoDataFoot;
            if (!isShwoNoDataFoot) {
                isCloseShwoNoDataFoot = true;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The second argument is true when the no-data view is off, or when the state is not 34
        // and the DelegateAdapter holds only this footer. For example, type 51 with count 1 gives
        // true, while type 34 with count 1 gives false unless the view is off.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bindLoadMoreAdapter(this,
                    !isShwoNoDataFoot || (type != 34 && delegateAdapter.getItemCount() == 1),
                    mIFVA,
                    type,
                    foottext);
        }
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        BaseLayoutHelper helper = new LinearLayoutHelper();
        if (bgColor != 0){
            helper.setBgColor(bgColor);
        }
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 9999 gets a holder; getItemViewType returns it whenever the footer is enabled.
        if (viewType == 9999) {
            return new FooterViewHolder(parent);
        }
        return null;
    }

    /**
     * 设置底部背景色
     *
     * @param color
     */
    public void setBgColor(@ColorInt int color) {
        this.bgColor = color;
    }

    /**
     * 是否开启底部
     */
    @Override
    public void setEnabledFoot(boolean isEnabledFoot) {
        if (isEnabledFoot != this.isEnabledFoot) {
            this.isEnabledFoot = isEnabledFoot;
            if (recyclerView != null && recyclerView.isAttachedToWindow() && recyclerView.isComputingLayout()) {
                // Inside a layout pass notifying throws, so the refresh is posted and then skipped
                // if the list is scrolling or mid-layout; a skipped refresh is not retried.
                recyclerView.post(() -> {
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Otherwise the list is told at once: a layout before a posted refresh would still
                // count the old footer, for which the DelegateAdapter finds no view holder.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置底部文本和状态，如果底部没有开启，不设置
     */
    @Override
    public void setFootType(@FootType int type) {
        // A disabled footer keeps its old type and text, so a state set while disabled is lost.
        if (!isEnabledFoot){
            return;
        }
        // For example, with this.type 51, setFootType(34) returns here, but setFootType(17) or
        // setFootType(68) passes.
        if (!resetFootType && (this.type == 51 && type == 34)) {
            return;
        }
        resetFootType = false;
        // Turns the no-data view back on before every accepted state; case 51 turns it off again.
        if (isCloseShwoNoDataFoot) {
            isShwoNoDataFoot(true);
        }
        this.type = type;
        switch (type) {
            case 17:
                foottext = mActivity.getResources().getString(R.string.loading_add);
                break;
            case 68:
                foottext = mActivity.getResources().getString(R.string.error_loaddata);
                break;
            case 34:
                foottext = mActivity.getResources().getString(R.string.loadingmore);
                break;
            case 51:
                // Reads noDataResId now, so setNoDataResId affects only later switches to 51.
                foottext = mActivity.getResources().getString(noDataResId);
                if (isCloseShwoNoDataFoot) {
                    isShwoNoDataFoot(false);
                }
                break;
        }
        if (recyclerView != null) {
            postFootRefresh();
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * Captures the list in a local so that a later setRecyclerView does not redirect a pending
     * refresh. It posts itself again while the list is computing layout, so the notify lands
     * outside a layout pass. Unlike setEnabledFoot it ignores the scroll state.
     */
    private void postFootRefresh() {
        final RecyclerView list = recyclerView;
        list.post(() -> {
            if (list.isComputingLayout()) {
                postFootRefresh();
            } else {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * true shows the "loading more" state (34), false the "pull to load more" state (17).
     */
    public void setLoading(boolean loading) {
        // Goes through setFootType, so setLoading(true) is ignored while the state is 51 unless a
        // reset was allowed.
        setFootType(loading ? 34 : 17);
    }

    // 设置“暂无数据”文本
    public void setNoDataResId(@StringRes int resId) {
        this.noDataResId = resId;
    }

    /**
     * 设置用于延迟刷新的recyclerView
     * @param recyclerView
     */
    public void setRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 下次设置底部状态时，是否允许从无数据状态切换回加载状态
     */
    @Override
    public void setResetFootType(boolean resetFootType) {
        this.resetFootType = resetFootType;
    }

    /**
     * Uses the passed list instead of the stored one and always posts. The refresh runs only if
     * the list is idle and not laying out; otherwise isEnabledFoot has changed but nothing is
     * notified.
     */
    public void setEnabledFoot(boolean isEnabledFoot, @NonNull RecyclerView recyclerView) {
        if (isEnabledFoot != this.isEnabledFoot) {
            this.isEnabledFoot = isEnabledFoot;
            if (recyclerView != null) {
                recyclerView.post(() -> {
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Same state rules as the one-argument setFootType, but state 51 always uses
     * R.string.no_loaddata. The single posted refresh runs only when the passed list is idle and
     * not laying out; the new type and text are kept either way.
     */
    public void setFootType(@FootType int type, @NonNull RecyclerView recyclerView) {
        if (!isEnabledFoot){
            return;
        }
        if (!resetFootType && (this.type == 51 && type == 34)) {
            return;
        }
        resetFootType = false;
        if (isCloseShwoNoDataFoot) {
            isShwoNoDataFoot(true);
        }
        this.type = type;
        switch (type) {
            case 17:
                foottext = mActivity.getResources().getString(R.string.loading_add);
                break;
            case 68:
                foottext = mActivity.getResources().getString(R.string.error_loaddata);
                break;
            case 34:
                foottext = mActivity.getResources().getString(R.string.loadingmore);
                break;
            case 51:
                foottext = mActivity.getResources().getString(R.string.no_loaddata);
                if (isCloseShwoNoDataFoot) {
                    isShwoNoDataFoot(false);
                }
                break;
        }
        if (recyclerView != null) {
            recyclerView.post(() -> {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                    notifyDataSetChanged();
                }
            });
        }
    }

}
