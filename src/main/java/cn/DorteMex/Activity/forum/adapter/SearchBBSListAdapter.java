package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSPostViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.SearchBBSTitleVH;
import cn.DorteMex.Activity.forum.model.SearchBBSModel;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * The list of the forum search list (BBSSearchListAct), the (context, loader) adapter the page
 * names SearchBBSAdapter (a name the built forum search's vlayout adapter holds): section titles
 * (rows 10 and 20, SearchBBSTitleVH) and their posts (rows 11 and 21, drawn as the board lists
 * draw a TopicDetailBean), with the load-more footer of BaseFootViewAdapter.
 */
public class SearchBBSListAdapter extends BaseFootViewAdapter<SearchBBSModel> {

    /** 1 when the keyword was picked from the search history (the page's "isHistoryKeywords"). */
    private int historyKeywords;

    public SearchBBSListAdapter(Context context, LoadMoreListener loadMoreListener) {
        super(context, loadMoreListener);
    }

    public void setHistoryKeywords(int historyKeywords) {
        this.historyKeywords = historyKeywords;
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public int getNewItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 10 || viewType == 20) {
            return new SearchBBSTitleVH(LayoutInflater.from(context).inflate(R.layout.bbs_search_title_item, parent, false), viewType);
        }
        return new BBSPostViewHolder(LayoutInflater.from(context).inflate(R.layout.bbs_plate_post_item, parent, false));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchBBSModel model = data.get(position);
        if (holder instanceof SearchBBSTitleVH) {
            ((SearchBBSTitleVH) holder).bind(model.getKeyword(), position);
        } else if (holder instanceof BBSPostViewHolder) {
            ((BBSPostViewHolder) holder).bindData(model.getTopic(), position, 0, null, null, 0);
        }
    }
}
