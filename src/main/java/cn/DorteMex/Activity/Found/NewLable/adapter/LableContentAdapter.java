package cn.DorteMex.Activity.Found.NewLable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.NewLable.holder.DynamicItemHolder;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * The label page's dynamics list (LableListFragment, type 0): one DynamicItemHolder row per Source's
 * SubjectContent. Once setShowRecommend(true), a recommendation row (a vertical container with id
 * add_recommend) follows the dynamics; when it is created it is handed to the HeaderReadyListener,
 * which fills it with recommended labels. Footer states as BaseFootViewAdapter (17/34/51/68).
 */
public class LableContentAdapter extends BaseFootViewAdapter<Source> {

    private static final int TYPE_DYNAMIC = 1;
    private static final int TYPE_RECOMMEND = 2;

    /** Told the recommendation row's view once it exists. */
    public interface HeaderReadyListener {
        void onHeaderReady(View view);
    }

    private final FinalBitmap fb;
    private boolean showRecommend;
    private boolean refresh;
    private HeaderReadyListener headerReadyListener;
    private View recommendView;

    public LableContentAdapter(Context context, LoadMoreListener loadMoreListener) {
        super(context, loadMoreListener);
        fb = FinalBitmap.create(context);
    }

    public void setShowRecommend(boolean showRecommend) {
        if (this.showRecommend != showRecommend) {
            this.showRecommend = showRecommend;
            notifyDataSetChanged();
        }
    }

    /** Sets the listener; if the recommendation row exists already it is told at once. */
    public void setOnHeaderReadyListener(HeaderReadyListener listener) {
        this.headerReadyListener = listener;
        if (listener != null && recommendView != null && showRecommend) {
            listener.onHeaderReady(recommendView);
        }
    }

    /** The footer state (17 more, 34 loading, 51 no more data, 68 error). */
    public void setFooterState(int state) {
        setFootType(state);
    }

    /** With true, the next page given to addData replaces the rows (a pull-to-refresh). */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void addData(List<Source> list) {
        if (refresh) {
            refresh = false;
            setResetFootType(true);
            setData(list);
        } else {
            super.addData(list);
        }
    }

    /** Shows the given (empty) page as the whole list. */
    public void setEmptyData(List<Source> list) {
        refresh = false;
        setData(list);
    }

    public void clearData() {
        clear();
    }

    @Override
    public int getNewItemCount() {
        return data.size() + (showRecommend ? 1 : 0);
    }

    @Override
    public int getNewItemViewType(int position) {
        return position < data.size() ? TYPE_DYNAMIC : TYPE_RECOMMEND;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_RECOMMEND) {
            LinearLayout container = new LinearLayout(parent.getContext());
            container.setId(R.id.add_recommend);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recommendView = container;
            if (headerReadyListener != null) {
                headerReadyListener.onHeaderReady(container);
            }
            return new RowHolder(container, null);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lable_dynamic_item, parent, false);
        return new RowHolder(view, new DynamicItemHolder(view));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DynamicItemHolder item = ((RowHolder) holder).item;
        if (item != null && position < data.size()) {
            item.bind(fb, data.get(position).getSubjectContent(), "dynamic", data.size(), position);
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final DynamicItemHolder item;

        RowHolder(View itemView, DynamicItemHolder item) {
            super(itemView);
            this.item = item;
        }
    }
}
