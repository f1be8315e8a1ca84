/*
 * Shows a forum topic's detail screen as one vlayout section: a top row, the revealed replies, an
 * optional no-reply row and a load-more footer. Replies reach allReplies through addReplies or
 * appendReply, are split into pages of three, and only pages already taken are copied into
 * topReplies. topReplies, together with noReply and footerVisible, sets the item count and the row
 * types. Split clicks and short pages either reveal the next page or ask the DataLoaderInterface
 * for more, and setFooterState drives the footer's state and text. Static helpers turn reply data
 * into the TopicReplyInfo that reply rows bind.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.DorteMex.Activity.forum.adapter.listener.ListDataSplitClickListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.FooterNewViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicDetailViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicHeadViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicHotListViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicNoReplyViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicRepliesViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TopicXHSViewHolder;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.forum.model.BBSUser;
import cn.DorteMex.Activity.forum.model.BBSUsersInfoData;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.TopicReply;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyTo;
import cn.DorteMex.Activity.forum.model.VotePostBody;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ListDataUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.adapter.FootTypeInterface;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

public class TopicDetailDelegateAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements FootTypeInterface, ListDataSplitClickListener {

    /**
     * headPending and bodyPending keep the head and body rows rebinding only until they have drawn
     * real data; setTopicDetail and onCreateViewHolder set them back to true. noReply adds one row
     * to getItemCount and makes every non-header, non-footer row type 55.
     */
    private boolean hasTopicHeader , noReply =false, headPending =true , bodyPending = true , bestAnswerFlag = true , showAllReply = false;

    private TopicDetailBean topicDetail;
    private List<TopicDetailBean> hotTopics;
    /**
     * allReplies holds every reply received. topReplies holds only the replies revealed so far,
     * and reply rows read from it; it grows as pages are taken from allReplies.
     */
    private List<TopicReply.Data> topReplies, allReplies;
    /**
     * A sourceType of 4 makes setTopicDetail refresh position 0 instead of 1; the value is also
     * handed to the no-reply row.
     */
    private int sourceType =1 , replyCount = 0;
    protected Activity activity;
    /**
     * The most recently created TopicDetailViewHolder, whose flow view collectVotePosts and
     * removeVoteViews work on.
     */
    private RecyclerView.ViewHolder detailHolder;

    private OnItemClickListener itemClickListener;

    /**
     * 分页回复列表
     */
    private List<List<TopicReply.Data>> replyPages;

    /**
     * Posts the footer refresh from setFooterState so it runs after the current pass.
     */
    private Handler handler;

    private OnLoadMoreDatalistener loadMoreListener;

    private boolean footerVisible = true;

    private boolean loadMoreEnabled = true;

    /**
     * Set once load-more has been disabled; from then on every accepted setFooterState call
     * re-enables it, and state 51 disables it again. Nothing shown here clears it.
     */
    private boolean pendingLoadMore = false;

    /**
     * Only while true can a request for state 34 replace state 51; every accepted setFooterState
     * call resets it to false.
     */
    private boolean keepLoadState = false;

    /**
     * Set to 1 by onAttachedToRecyclerView for staggered grids so the footer spans every column.
     */
    private int spanMode = 0;

    /**
     * Index in replyPages of the last page taken; -1 until the first page has been revealed.
     */
    private int pageIndex = -1;

    /**
     * True while a loader request for more replies is outstanding, so needLoadMore and
     * onSplitClick don't request twice; addReplies clears it and reveals the next page.
     */
    private boolean loadingMore = false;

    /**
     * Set by setFinalPage; once true, onSplitClick reveals short pages instead of asking the
     * loader for more.
     */
    private boolean lastPage = false;
    /**
     * Footer state: setFooterState maps 34 to the loadingmore string, 68 to error_loaddata, 51 to
     * no_loaddata and 17 to loading_more; it starts at 17.
     */
    protected int loadState = 17;
    protected DataLoaderInterface loader;
    protected String loadingText;
    boolean voteViewsRemoved = false;

    /**
     * loadingText starts with the text for state 17. new Handler() binds to the calling thread's
     * looper, so the adapter must be built on a thread that has one.
     */
    public TopicDetailDelegateAdapter(Activity activity, DataLoaderInterface  dataloaderInterface) {
        this.activity = activity;
        this.loader = dataloaderInterface;
        loadingText = this.activity.getResources().getString(R.string.loading_more);
        topReplies = new ArrayList<>();
        allReplies = new ArrayList<>();
        handler = new Handler();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One column, laid out by a LinearLayoutHelper with a divider height of 0.
        return new LinearLayoutHelper(0);
    }

    @Override
    public int getItemCount() {
        // One header row, plus a no-reply row when noReply is set, plus the revealed replies, plus
        // the footer. For example, 4 replies with the footer shown and noReply false gives 1 + 4 +
        // 1 = 6.
        int noRplyCount = noReply ? 2 : 1;
        return noRplyCount + topReplies.size() + (footerVisible?1:0);
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which holds all the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        // The second argument is true when load-more is disabled, or when the adapter has a single
        // row and is not loading. needLoadMore() is evaluated here, so binding the footer can
        // itself start a load.
        if (holder instanceof FooterNewViewHolder) {
            ((FooterNewViewHolder) holder).bindFooter(this, !loadMoreEnabled || (loadState != 34 && getItemCount() == 1), loader, loadState, loadingText, needLoadMore(), this);
        }

        // Shifts past the single header row, so adapter position 3 reads topReplies.get(2).
        position = toReplyPosition(position);

        // The head redraws on every bind until topicDetail carries a user. After that, later binds
        // leave it as drawn until setTopicDetail or a new holder sets headPending again.
        if (holder instanceof TopicHeadViewHolder && headPending) {
            ((TopicHeadViewHolder) holder).bind(topicDetail);
            if (topicDetail!=null && topicDetail.getUser()!=null) {
                headPending = false;
            }

        }
        // The body redraws until topicDetail has a non-empty body_original, then stays as drawn.
        // The XHS body below shares the same flag.
        if (holder instanceof TopicDetailViewHolder && bodyPending) {
            ((TopicDetailViewHolder) holder).bindTopicDetail(topicDetail, itemClickListener, payloads);
            if (topicDetail!=null && topicDetail.getBody_original()!=null && !topicDetail.getBody_original().isEmpty()) {
                bodyPending = false;
            }
        }
        if(holder instanceof TopicXHSViewHolder && bodyPending){
            ((TopicXHSViewHolder) holder).bind(topicDetail,itemClickListener,payloads);
            if (topicDetail!=null && topicDetail.getBody_original()!=null && !topicDetail.getBody_original().isEmpty()) {
                bodyPending = false;
            }
        }
        // The hot list rebinds on every call with whatever setHotList stored last.
        if(holder instanceof TopicHotListViewHolder){
            ((TopicHotListViewHolder) holder).bindTopics(hotTopics);
        }else if (holder instanceof TopicRepliesViewHolder) {
            // The holder binds one converted TopicReplyInfo; its clicks reach this adapter's listener
            // with the same four values.
            TopicReply.Data reply = topReplies.get(position);
            ((TopicRepliesViewHolder) holder).bandData(toReplyInfo(reply), position,
                    toRowListener(itemClickListener), payloads, reply.isHot(), position, "TopicDetailsAct");
        } else if(holder instanceof TopicNoReplyViewHolder){
            // The row's (code, position, id) click reaches this adapter's listener with the same
            // code, as the body rows send it (e.g. 7 with 0, "" and 0).
            ((TopicNoReplyViewHolder) holder).bindNoReply((type, pos, id) -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(type, pos, id, 0);
                }
            }, sourceType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        //footer
        if(position == getItemCount() -1 && footerVisible){
            return 9999;
        }

        // The footer check above runs first, so the last row is the footer whenever it is visible.
        // Position 0 is type 3 only when hasTopicHeader is set. Otherwise rows are 55 while
        // noReply holds and 44 if not. For example, with hasTopicHeader, 4 replies and the footer
        // shown, the types are 3, 44, 44, 44, 44, 9999.
        if (hasTopicHeader && position == 0) {
            return 3;
        }
        if(noReply){
            return 55;
        }
        return 44;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creating a head or body holder sets its pending flag again, so the fresh view is drawn
        // on its first bind.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 9999) {
            holder = new FooterNewViewHolder(parent);
            // In a staggered grid the footer gets full-span layout params so it spans all columns.
            if (spanMode == 1) {
                StaggeredGridLayoutManager.LayoutParams p = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                p.setFullSpan(true);
                holder.itemView.setLayoutParams(p);
            }
        } else if (viewType == 44) {
           holder = new TopicRepliesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_reply, parent, false));
        } else if (viewType == 0) {
            headPending = true;
            holder = new TopicHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_topic_body_head, parent, false));

        } else if (viewType == 1) {
            bodyPending = true;
            holder = new TopicDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_detail_body, parent, false));
            // Kept so that vote data can later be read from, or removed from, this body's flow
            // view.
            detailHolder = holder;
        }else if (viewType == 2) {
            holder = new TopicHotListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_hot_list, parent, false));
        }else if(viewType == 3){
            bodyPending = true;
            holder = new TopicXHSViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_xhs, parent, false));
        }else if(viewType == 55){
            holder = new TopicNoReplyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_reply_layout, parent, false));
        }
        return holder;
    }

    public void setHasTopicHeader(boolean hasTopicHeader) {
        this.hasTopicHeader = hasTopicHeader;
    }

    // Footer switches of this adapter; the FootTypeInterface calls below map onto setFooterState.
    public void showFooter(boolean show) {
        // A full refresh happens only when visibility actually changes, because the footer row is
        // added to or removed from the count.
        if (show != footerVisible) {
            footerVisible = show;
            notifyDataSetChanged();
        }
    }

    // No separate enable switch: the footer follows showFooter.
    public void enableFooter(boolean enable) {

    }

    /**
     * 追加一批评论，并重新分页
     */
    public void addReplies(List<TopicReply.Data> replies) {
        // A null batch is ignored. The batch is appended to allReplies and the pages are rebuilt
        // with size 3.
        if (replies != null) {
            allReplies.addAll(replies);
            replyPages = ListDataUtil.partition(allReplies, 3);
            // The first batch (pageIndex -1) reveals page 0 at once. A later batch reveals the
            // next page only if it answers a load request (loadingMore); otherwise it waits for a
            // split click.
            if (pageIndex == -1 || loadingMore) {
                loadingMore = false;
                topReplies.addAll(takeNextPage());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 追加一条评论
     */
    public void appendReply(TopicReply.Data vo) {

        // The new reply is shown at once only when every received reply is already visible. For
        // example, with 6 of 6 shown it becomes the 7th row; with 3 of 7 shown it waits in
        // allReplies for paging.
        if (topReplies.size() == allReplies.size()) {
            topReplies.add(vo);
        }

        allReplies.add(vo);

        // Rebuilds the pages so that later page taking also sees the new reply.
        replyPages = ListDataUtil.partition(allReplies, 3);

        notifyDataSetChanged();
    }

    public List<TopicReply.Data> getAllReplies() {
        return allReplies;
    }

    /**
     * Leaves footerVisible as showNoReplyLayout set it; call showFooter to bring the footer back.
     */
    public void hideNoReplyLayout(){
        this.noReply=false;
        notifyDataSetChanged();
    }

    /**
     * Adds to topReplies only, with no notify, and doesn't record the reply in allReplies; the
     * caller must refresh the list.
     */
    public void addReply(TopicReply.Data vo){
        if(topReplies!=null){
            topReplies.add(vo);
        }
    }

    /**
     * Adds the no-reply row and hides the footer, so setFooterState ignores every call until
     * showFooter(true).
     */
    public void showNoReplyLayout(){
        this.noReply =true;
        footerVisible = false;
        notifyDataSetChanged();
    }

    /**
     * Returns null after showing a message if any vote list has no option chosen. Returns an empty
     * list when there is no TopicDetailViewHolder body or its flow view is empty. Every
     * XRecyclerView child is cast to VoteListAdapter.
     */
    public List<VotePostBody> collectVotePosts() {
        List<VotePostBody> vpbList = new ArrayList<>();
        if (detailHolder != null && detailHolder instanceof TopicDetailViewHolder && ((TopicDetailViewHolder) detailHolder).getFlowView() != null && ((TopicDetailViewHolder) detailHolder).getFlowView().getChildCount() > 0) {
            for (int iv = 0; iv < ((TopicDetailViewHolder) detailHolder).getFlowView().getChildCount(); iv++) {
                View view = ((TopicDetailViewHolder) detailHolder).getFlowView().getChildAt(iv);
                if (view instanceof XRecyclerView) {
                    VoteListAdapter adapter = (VoteListAdapter) ((XRecyclerView) view).getAdapter();
                    VotePostBody body = adapter.buildVotePost();
                    // The id is made into a string with "" + so that BBSTools.isValid can check
                    // it.
                    if (!BBSTools.isValid("" + body.getVote_content_id())) {
                        NotifyMsgHelper.showMessage(activity, "您还没有选择任何选项", false, 17);
                        return null;
                    } else {
                        vpbList.add(body);
                    }
                }
            }
        }
        return vpbList;
    }

    @Override
    public void setFootType(int type) {
        setFooterState(type);
    }

    @Override
    public void setLoading(boolean isShow) {
        // false leaves the footer unchanged; only true switches it to loading (34). setError and
        // setNoMore behave the same way for 68 and 51.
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

    /**
     * Ignored while the footer is hidden. The footer row refresh is posted through handler rather
     * than run directly, because this method is reached from needLoadMore inside onBindViewHolder,
     * and RecyclerView rejects change notifications during layout.
     */
    public void setFooterState(int newState) {
        if (!footerVisible) {
            return;
        }
        // Keeps a no-more footer from flipping back to loading; for example, state 51 followed by
        // setLoading(true) stays 51 unless keepLoadState is true.
        if (!keepLoadState && loadState == 51 && newState == 34) {
            return;
        }
        keepLoadState = false;
        // After load-more has been disabled once, each new state enables it again; only state 51
        // turns it back off below.
        if(pendingLoadMore){
            setLoadMoreEnabled(true);
        }
        loadState = newState;
        switch (newState) {
            case 34:
                loadingText = activity.getResources().getString(R.string.loadingmore);
                break;
            case 68:
                loadingText = activity.getResources().getString(R.string.error_loaddata);
                break;
            case 51:
                loadingText = activity.getResources().getString(R.string.no_loaddata);
                if(pendingLoadMore){
                    setLoadMoreEnabled(false);
                }
                break;
            case 17:
                loadingText = activity.getResources().getString(R.string.loading_more);
                break;
        }
        // 刷新最后一项（footer）
        handler.post(()->notifyItemChanged(getItemCount() - 1));
    }

    /**
     * Refreshes adapter position 2 only, with an empty payload.
     */
    public void setHotList(List<TopicDetailBean> hotList){
        this.hotTopics = hotList;
        notifyItemChanged(2, "");
    }

    /**
     * Resets both pending flags so the head and body redraw with the new bean. Source 4 refreshes
     * row 0 and any other source refreshes row 1.
     */
    public void setTopicDetail(TopicDetailBean detailBean, String payload, int source, boolean showAll) {
        topicDetail = detailBean;
        showAllReply = showAll;
        sourceType = source;
        headPending = true;
        bodyPending = true;
        if(sourceType == 4){
            notifyItemChanged(0, payload);
        }else{
            notifyItemChanged(1, payload);
        }
    }

    /**
     * position indexes topReplies; only that list is updated, and allReplies keeps the old object.
     */
    public void updateReply(TopicReply.Data vo, int position, String payload) {
        topReplies.set(position, vo);
        //加入header 所以 +1
        notifyItemChanged(position + 1, payload);
    }

    /**
     * Clears the best-answer mark on every revealed reply, marks the chosen one and moves it to
     * the front. For example, [a, b, c] with position 2 becomes [c, a, b]. bestAnswerFlag becomes
     * false only if topReplies is non-empty. allReplies keeps its order.
     */
    public void setBestAnswer(int position) {
        //清楚所有topReplies 里的最佳回复的标志。
        for (int i = 0; i < topReplies.size(); i++) {
            topReplies.get(i).setIs_best_answer(false);
            bestAnswerFlag = false;
        }
        topReplies.get(position).setIs_best_answer(true);
        TopicReply.Data nowData = topReplies.get(position);
        topReplies.remove(position);
        topReplies.add(0, nowData);
        notifyDataSetChanged();
    }

    /**
     * True once the final page has been taken; for example, with 3 pages this needs pageIndex ==
     * 2. It is false before any pages exist.
     */
    public boolean isLastPage() {
        return replyPages != null && !replyPages.isEmpty() && pageIndex == replyPages.size() - 1;
    }

    /**
     * Marks that the server has no more replies. onSplitClick reads this flag, but isLastPage does
     * not.
     */
    public void setFinalPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Fixed at one row, matching the header counted in getItemCount.
     */
    private int getHeaderCount() {
        return 1;
    }

    private int toReplyPosition(int recyIndex) {
        return recyIndex - getHeaderCount();
    }

    /**
     * Clears only the revealed replies. allReplies, replyPages and pageIndex stay as they are, so
     * the next page taken continues after the last one taken.
     */
    public void clear() {
        if (null != topReplies) {
            topReplies.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onSplitClick() {
        List<TopicReply.Data> nextPage = takeNextPage();
        if (!nextPage.isEmpty()) {
            // A short page while the server still has replies is held back: pageIndex steps back
            // so the same page is taken again after addReplies. For example, 7 replies give pages
            // [3, 3, 1]; the third click holds back the 1 and asks for more, and once 5 more
            // arrive the pages are [3, 3, 3, 3] and 3 are revealed.
            if (nextPage.size() < 3 && !lastPage) {
                pageIndex--;
                if (!loadingMore) {
                    loadingMore = true;
                    if (loader != null) {
                        setFooterState(34);
                        loader.onLoadMore();
                    }
                }
            } else {
                topReplies.addAll(nextPage);
                // On the final page the footer shows no-more once every received reply is visible,
                // and the default load-more text otherwise.
                if (lastPage) {
                    if (topReplies.size() >= allReplies.size()) {
                        setFooterState(51);
                    } else {
                        // 重置footer状态
                        setFooterState(17);
                    }
                }
            }
            notifyDataSetChanged();
            // Runs after any non-empty page, including a short page that was held back.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            setFooterState(51);
        }
    }
    /**
     * Starts a load when the current page is short, and returns whether it did. For example, a
     * first batch of 2 replies leaves page 0 with 2 items, so binding the footer asks the loader
     * for more.
     */
    private boolean needLoadMore() {
        if (replyPages == null || pageIndex < 0) {
            return false;
        }
        // No page has been taken yet while pageIndex is still -1, so there is nothing to check.
        List<TopicReply.Data> page = replyPages.get(pageIndex);
        if (page != null && page.size() < 3 && !loadingMore) {
            loadingMore = true;
            if (loader != null) {
                setFooterState(34);
                loader.onLoadMore();
            }
            return true;
        }
        return false;
    }

    /**
     * 提取下一页
     */
    private List<TopicReply.Data> takeNextPage() {
        // Returns a fresh list holding a copy of the next page's items. At the last page it
        // returns an empty list and leaves pageIndex unchanged.
        List<TopicReply.Data> pageData = new ArrayList<>();
        if (replyPages != null && !replyPages.isEmpty()) {
            if(pageIndex < replyPages.size() - 1){
                pageIndex++;
                pageData.addAll(replyPages.get(pageIndex));
            }
        }
        return pageData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreDatalistener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Acts only on a change. Disabling also sets pendingLoadMore, which makes setFooterState
     * manage the switch from then on.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        if (enabled != loadMoreEnabled) {
            this.loadMoreEnabled = enabled;
            if (!loadMoreEnabled) {
                pendingLoadMore = true;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Checked once on attach; other layout managers leave spanMode at 0.
        if(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager){
            this.spanMode = 1;
        }
    }

    /**
     * Called from onSplitClick after each non-empty page is handled.
     */
    public interface OnLoadMoreDatalistener {
        void onLoadMore();
    }

    /** Passes the reply row's clicks and long clicks (code, id, text, position) to the adapter's listener. */
    static ItemClickListener toRowListener(final OnItemClickListener listener) {
        return new ItemClickListener() {
            @Override
            public void itemOnClick(int code, int index, String type, int position) {
                if (listener != null) {
                    listener.onItemClick(code, index, type, position);
                }
            }

            @Override
            public void itemOnLongClick(int type, int sourceId, String replyId, int parentPosition) {
                if (listener != null) {
                    listener.onItemClick(type, sourceId, replyId, parentPosition);
                }
            }
        };
    }

    /**
     * Maps a TopicReply.Data to the TopicReplyInfo the reply holder binds, field by field. The text
     * body becomes one "text" BodyOriginal, the user comes from the wrapped BBSUser, and the
     * reply-to data becomes a nested TopicReplyInfo. Fields with no counterpart stay unset.
     */
    public static TopicReplyInfo toReplyInfo(TopicReply.Data data) {
        // A null reply maps to null.
        if (data == null) {
            return null;
        }
        TopicReplyInfo info = new TopicReplyInfo();
        info.setId(data.getId());
        info.setTopic_id(data.getTopic_id());
        info.setSource_id(data.getSource_id());
        info.setCreated_at(data.getCreated_at());
        info.setCreated_at_format(data.getCreated_at_format());
        info.setImage_urls(data.getImage_urls());
        info.setBody_original(toBody(data.getBody_original()));
        // The boolean best-answer flag becomes 1 or 0, while the reply-to copy below takes its
        // value as is.
        info.setIs_best_answer(data.isIs_best_answer() ? 1 : 0);
        info.setVote_count(data.getVote_count());
        info.setVoted(data.getVoted());
        info.setHot(data.isHot());
        // The user is set only when both the wrapper and its BBSUser are present.
        if (data.getUser() != null && data.getUser().getBbsUser() != null) {
            info.setUser(toUser(data.getUser().getBbsUser()));
        }
        if (data.getReplyto() != null && data.getReplyto().getData() != null) {
            TopicReplyTo.Data to = data.getReplyto().getData();
            TopicReplyInfo replyTo = new TopicReplyInfo();
            replyTo.setId(to.getId());
            replyTo.setTopic_id(to.getTopic_id());
            replyTo.setSource_id(to.getSource_id());
            replyTo.setCreated_at(to.getCreated_at());
            replyTo.setCreated_at_format(to.getCreated_at_format());
            replyTo.setImage_urls(to.getImage_urls());
            replyTo.setBody_original(toBody(to.getBody_original()));
            replyTo.setIs_best_answer(to.getIs_best_answer());
            replyTo.setVote_count(to.getVote_count());
            replyTo.setVoted(to.getVoted());
            // The replied-to user carries only an id and a name.
            BBSUsersInfoData toUser = new BBSUsersInfoData();
            toUser.setId(to.getUser_id());
            toUser.setName(to.getUser_name());
            replyTo.setUser(toUser);
            info.setReply_to(replyTo);
        }
        return info;
    }

    /**
     * Null text stays null; any other text, including an empty string, becomes a single "text"
     * block.
     */
    private static List<BodyOriginal> toBody(String text) {
        if (text == null) {
            return null;
        }
        BodyOriginal body = new BodyOriginal();
        body.setType("text");
        body.setContent(text);
        List<BodyOriginal> bodies = new ArrayList<>();
        bodies.add(body);
        return bodies;
    }

    /**
     * bbsUser must be non-null; toReplyInfo checks this before calling.
     */
    private static BBSUsersInfoData toUser(BBSUser bbsUser) {
        BBSUsersInfoData user = new BBSUsersInfoData();
        user.setId(bbsUser.getId());
        user.setName(bbsUser.getName());
        user.setAvatar(bbsUser.getAvatar());
        user.setTitle(bbsUser.getTitle());
        user.setTitles(bbsUser.getTitles());
        user.setTitle_logos(bbsUser.getTitleLogos());
        user.setVehicle_owner(bbsUser.getVehicleOwner());
        user.setCarDisplayName(bbsUser.getCarDisplayName());
        user.setDesc(bbsUser.getDesc());
        user.setIs_follow(bbsUser.getIsFollow());
        user.setVehicle_line_id(bbsUser.getVehicleLineId());
        user.setVehicle_line_name(bbsUser.getVehicleLineName());
        user.setIdentity_types(bbsUser.getIdentityTypes());
        return user;
    }

    /**
     * Reply rows pass their four click values through unchanged. The no-reply row passes its three
     * values plus 0.
     */
    public interface OnItemClickListener {
        void onItemClick(int rcPosition, int replyId, String title, int repplyCount);
    }
    public boolean isVoteViewsRemoved() {
        return voteViewsRemoved;
    }

    /**
     * Removes every child of the body's flow view, not just the vote lists, and marks the removal.
     * After this, collectVotePosts returns an empty list.
     */
    public void removeVoteViews() {

        if (detailHolder != null && detailHolder instanceof TopicDetailViewHolder && ((TopicDetailViewHolder) detailHolder).getFlowView() != null && ((TopicDetailViewHolder) detailHolder).getFlowView().getChildCount() > 0) {
            ((TopicDetailViewHolder) detailHolder).getFlowView().removeAllViews();
            voteViewsRemoved = true;
        }

    }

}
