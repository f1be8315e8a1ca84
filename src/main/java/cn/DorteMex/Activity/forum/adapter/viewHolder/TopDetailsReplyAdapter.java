/*
 * A vlayout sub-adapter for a topic's reply list, with an optional "no reply" placeholder row and
 * a footer row that is always last. appendReplies stores each batch in allReplies. On first load
 * it shows only the first 3 replies, and onSplitClick later appends the rest. The footer's state
 * code (17, 34, 51 or 68) picks its text through setFooterState, and the footer is refreshed with
 * a posted notify. FootTypeInterface callbacks map onto those codes, and the expand callback comes
 * from ListDataSplitClickListener.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.forum.adapter.TopicDetailMessageAdapter;
import cn.DorteMex.Activity.forum.adapter.listener.ListDataSplitClickListener;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.adapter.FootTypeInterface;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情_回复列表 adapter
 */
public class TopDetailsReplyAdapter extends DelegateAdapter.Adapter <RecyclerView.ViewHolder> implements FootTypeInterface, ListDataSplitClickListener {
    private TopicDetailMessageAdapter.OnItemClickListener itemClickListener;
    private boolean sortById; // 按ID排序
    /**
     * visibleReplies holds the rows that are bound. allReplies holds only the latest batch,
     * because appendReplies clears it on each call.
     */
    private List <TopicReplyInfo> visibleReplies = new ArrayList <>();
    private List <TopicReplyInfo> allReplies = new ArrayList <>();
    int displayType = 0;
    /**
     * With value 2, footer state 17 uses the Q&A loading text.
     */
    private int contentType = 1;
    private Context context;
    protected DataLoaderInterface dataLoader;

    private boolean noReplyShown = false; // 是否展示无回复

    /**
     * While false, appendReplies shows at most 3 replies from a batch. It becomes true after
     * expanding, or when a batch has 3 or fewer items.
     */
    private boolean initialLoaded = false; // 是否初始化展示过
    private boolean reachedEnd = false; // 是否到底了

    private boolean footerVisible = true;
    private boolean loadMoreEnabled = true;
    private boolean pendingLoadMore = false;
    /**
     * Footer state code: 17 shows the load-more text, 34 loading, 51 no more data, 68 error.
     */
    protected int footerState = 17;
    protected String footerText;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * adapter.
     */
    private Handler handler;
    private int layoutType = 0;// 0：列表样式，1：瀑布流样式

    public TopDetailsReplyAdapter(Context context, DataLoaderInterface dataLoader) {
        this.context = context;
        // contentType is still its default of 1 here, so the regular loading_more text is chosen.
        // Q&A text appears only after setContentType(2) followed by state 17.
        if (contentType == 2)
            this.footerText = context.getResources().getString(R.string.loading_more_qa);
        else
            this.footerText = context.getResources().getString(R.string.loading_more);
        this.dataLoader = dataLoader;
        handler = new Handler();
    }

    public void setOnItemClickListener(TopicDetailMessageAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // 重置无回复状态
    public void resetNoReply() {
        noReplyShown = false;
        notifyDataSetChanged();
    }


    /**
     * 设置排序方式
     */
    public void setSortKey(String sort) {
        // Any value other than "id", including null, selects the other sort.
        if ("id".equals(sort)) {
            sortById = true;
        } else {
            sortById = false;
        }
    }

    /**
     * 清空全部数据
     */
    public void clear() {
        if (visibleReplies != null) {
            visibleReplies.clear();
            // Resetting initialLoaded makes the next appendReplies show only 3 replies again.
            // allReplies is left as it is.
            initialLoaded = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public void setFootType(int type) {
        setFooterState(type);
    }

    @Override
    public void setLoading(boolean isShow) {
        if (isShow) {
            setFooterState(34);
        }
    }

    @Override
    public void setError(boolean isShow) {
        if (isShow) {
            setFooterState(68);
        }
    }

    @Override
    public void setNoMore(boolean show) {
        if (show) {
            setFooterState(51);
        }
    }

    public void setFooterState(int state) {
        // While the footer is hidden, state changes are dropped, and footerText and footerState
        // keep their old values.
        if (!footerVisible) return;
        // 已到底时不再切换为加载中
        if (footerState == 51 && state == 34) {
            return;
        }

        // Once load-more has been disabled, every later state change turns it back on first. Only
        // state 51 turns it off again: setFooterState(51) re-enables it and then disables it in
        // the case below.
        if (this.pendingLoadMore) {
            this.setLoadMoreEnabled(true);
        }

        this.footerState = state;

        // A state outside the four codes keeps the previous footer text.
        switch (this.footerState) {
            case 17 -> {
                if (contentType == 2)
                    this.footerText = this.context.getResources().getString(R.string.loading_more_qa);
                else
                    this.footerText = this.context.getResources().getString(R.string.loading_more);
            }
            case 34 -> this.footerText = this.context.getResources().getString(R.string.loadingmore);
            case 51 -> {
                this.footerText = this.context.getResources().getString(R.string.no_loaddata);
                if (this.pendingLoadMore) {
                    this.setLoadMoreEnabled(false);
                }
            }
            case 68 -> this.footerText = this.context.getResources().getString(R.string.error_loaddata);

        }

        // Posted so that the footer refresh runs after the current call. getItemCount is read when
        // the refresh runs, so it targets whatever row is last at that time.
        this.handler.post(() -> TopDetailsReplyAdapter.this.notifyItemChanged(TopDetailsReplyAdapter.this.getItemCount() - 1));
    }

    // 显示无回复
    public void showNoReply() {
        noReplyShown = true;
        // Hiding the footer leaves the placeholder as the only row, so getItemCount returns 1.
        footerVisible = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int contentCount;
        if (noReplyShown) {
            contentCount = 1; // 展示“暂无回复”占位的1行
        } else {
            contentCount = visibleReplies.size();
        }
        int footerCount = footerVisible ? 1 : 0;
        return contentCount + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 replies with the footer shown gives 4 rows. Position 3 returns 9999 and
        // positions 0 to 2 return 44. With the placeholder shown and the footer visible, position
        // 0 returns 55 and position 1 returns 9999.
        if (position == getItemCount() - 1 && footerVisible)
            return 9999; // 底部加载
        if (noReplyShown)
            return 55; // 无回复
        return 44; // 回复内容
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * 内容类型，2：问答
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Set only when the layout manager is a staggered grid, and never reset, so later
            // footers span every column.
            layoutType = 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List <Object> payloads) {
        // && binds tighter than ||. Example: loading enabled, state 17, 2 replies in allReplies
        // and 2 visible gives false, false, then (true && true), so true is passed.
        if (holder instanceof FooterNewViewHolder) {
            ((FooterNewViewHolder) holder).bindFooter(this, !loadMoreEnabled || (footerState != 34 && getItemCount() == 1) || allReplies.size() <= 3 && visibleReplies.size() <= 10, dataLoader, footerState, footerText, initialLoaded, this);
        } else if (holder instanceof TopicRepliesViewHolder) {
            ((TopicRepliesViewHolder) holder).bandData(visibleReplies.get(position), position, itemClickListener, payloads, false, position, "TopicDetailsAct");
        } else if (holder instanceof TopicNoReplyViewHolder) {
            ((TopicNoReplyViewHolder) holder).bindNoReply(itemClickListener, contentType);
        }
    }

    /**
     * RecyclerView calls the payload overload, so all binding happens there and this overload is
     * left empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single column with a zero divider height between rows.
        return new LinearLayoutHelper(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type other than 9999, 55 or 44 returns null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 9999) {
            holder = new FooterNewViewHolder(parent);
            if (layoutType == 1) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setFullSpan(true);
                holder.itemView.setLayoutParams(layoutParams);
            }
        } else if (viewType == 55) {
            holder = new TopicNoReplyViewHolder(ViewInflateUtil.inflate(parent, R.layout.no_reply_layout, parent, false));
        } else if (viewType == 44) {
            holder = new TopicRepliesViewHolder(ViewInflateUtil.inflate(parent, R.layout.item_topic_reply, parent, false));
        }
        return holder;
    }

    // 支持局部刷新
    public void updateReply(TopicReplyInfo replyInfo, int position, String animationFlag) {
        // The position must be an index that already exists in visibleReplies. animationFlag
        // reaches the holder as a payload for a partial rebind.
        visibleReplies.set(position, replyInfo);
        notifyItemChanged(position, animationFlag);
    }

    public void appendReplies(List <TopicReplyInfo> content) {
        if (content != null) {
            // Each call replaces allReplies. Example: a first batch of 10 shows 3 and keeps 10
            // here. Expanding then adds the other 7.
            allReplies.clear();
            allReplies.addAll(content);
            if (!initialLoaded) {
                // 初次只展示前3条
                if (allReplies.size() > 3) {
                    visibleReplies.addAll(allReplies.subList(0, 3));
                } else {
                    // 不超过三条时全部展示, 列表大于三条才有展开按钮
                    initialLoaded = true;
                    // Marking the list as loaded means the next batch is appended in full, since
                    // there is nothing to expand.
                    visibleReplies.addAll(allReplies);
                }
            } else {
                // 展开按钮后
                visibleReplies.addAll(allReplies);
            }

            notifyDataSetChanged();
        }
    }

    public List <TopicReplyInfo> getVisibleReplies() {
        // The list itself is returned, so changes made by the caller alter what the adapter binds.
        return visibleReplies;
    }

    public void setReachedEnd(boolean end) {
        // Read only by onSplitClick when it decides the footer state.
        this.reachedEnd = end;
    }

    public void setFooterVisible(boolean show) {
        // Only an actual change triggers a full refresh.
        if (show != this.footerVisible) {
            this.footerVisible = show;
            notifyDataSetChanged();
        }
    }

    public void setFooterFlag(boolean b) {
    }

    /**
     * 展开话题列表中的回复
     */
    @Override
    public void onSplitClick() {
        List <TopicReplyInfo> temp = new ArrayList <>();
        temp.clear();

        // 展开后，初始已展示置为 true
        initialLoaded = true;

        if (allReplies.size() > 3) {
            // Indices 3 and up are the replies that appendReplies left out on first load.
            temp.addAll(allReplies.subList(3, allReplies.size()));
        }

        visibleReplies.addAll(temp);

        // 判断下页
        if (reachedEnd || temp.size() != 7) {
            setFooterState(51);
        } else {
            setFooterState(17);
        }

        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (enabled == this.loadMoreEnabled) return;
        this.loadMoreEnabled = enabled;
        // Setting the same value again does nothing. Disabling marks pendingLoadMore, and
        // setFooterState then uses that flag.
        if (!this.loadMoreEnabled) {
            this.pendingLoadMore = true;
        }
    }
}
