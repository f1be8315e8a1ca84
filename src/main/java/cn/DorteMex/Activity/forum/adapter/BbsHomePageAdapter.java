/*
 * Shows forum home-page posts in a RecyclerView built on BaseRecyclerAdapter2, which supplies the
 * data list, the activity and load-more handling through the LoadMoreListener passed in. Each row
 * is a BbsQuestionViewHolder inflated from bbs_qa_item and bound with the TopicDetailInfo
 * unwrapped from its BBSHomePageSource. The adapter hands itself to every holder as the
 * BbsItemCallback, so a click reported through itemClick comes back here and re-binds that row
 * after a delay.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.callback.BbsItemCallback;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BbsQuestionViewHolder;
import cn.DorteMex.Activity.forum.model.BBSHomePageSource;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;
import cn.DorteMex.view.adapter.LoadMoreListener;

public class BbsHomePageAdapter extends BaseRecyclerAdapter2<BBSHomePageSource> implements BbsItemCallback {
    /** The board origin each row is bound with (8 = hot list); nothing sets another, so 0. */
    private int source;

    public BbsHomePageAdapter(Activity context, LoadMoreListener loadMoreListener) {
        super(context, loadMoreListener);
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        return new BbsQuestionViewHolder(LayoutInflater.from(activity).inflate(R.layout.bbs_qa_item, viewGroup, false));
    }

    @Override
    public void bindListItem(RecyclerView.ViewHolder viewHolder, int i) {
        TopicDetailInfo topicDetailInfo = data.get(i).getBbsPosts();
        BbsQuestionViewHolder bbsQuestionViewHolder = (BbsQuestionViewHolder) viewHolder;
        // This adapter is passed as the callback, which is how a click in the holder reaches
        // itemClick below.
        bbsQuestionViewHolder.bind(topicDetailInfo, i, 0, this, source, 0);
    }

    @Override
    public int getItemType(int i) {
        // The post's own type becomes the view type, so rows are recycled per post type, but
        // createItemViewHolder ignores it and builds the same holder for every type.
        return data.get(i).getBbsPosts().getType();
    }

    /**
     * Re-binds one row at once, unlike the delayed refresh in itemClick.
     */
    public void updateItem(int i) {
        notifyItemChanged(i);
    }

    private void refreshItem(int position) {
        notifyItemChanged(position);
    }

    // Refresh the clicked item after a short delay
    @Override
    public void itemClick(final int position) {
        // A Handler built with no Looper binds to the calling thread's looper, so itemClick must
        // be called on a thread that has one. The position is captured at click time and is not
        // looked up again when the refresh runs 300 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshItem(position);
            }
        }, 300);
    }
}
