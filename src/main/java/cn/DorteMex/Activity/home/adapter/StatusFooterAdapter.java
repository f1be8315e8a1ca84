/*
 * Shows one optional row, a reply header or tab title, as a sticky item in a vlayout
 * DelegateAdapter. The view type given to the constructor picks the holder class. Title, count and
 * extra are stored here and copied into the holder on bind. The title and count setters do not
 * refresh the list, so set them before setVisible or setVisibleWithExtra, which notify.
 */
package cn.DorteMex.Activity.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.TabHeaderViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.TabTitleViewHolder;
import com.dortemex.ui.component.container.fixed.StickyLayoutHelper2;
import cn.DorteMex.android.R;

import cn.DorteMex.util.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class StatusFooterAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    int viewType;
    String title = "";
    int count;
    private boolean visible = true;
    private String extra;

    public StatusFooterAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        // Hiding drops the row from the layout altogether rather than showing an empty view.
        return visible ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The one row always reports the constructor's type, so onCreateViewHolder takes the same
        // branch for this instance: 33 or 35 gives a TabTitleViewHolder and 34 gives a
        // TabHeaderViewHolder.
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder of any other class is left unbound.
        if (holder instanceof TabHeaderViewHolder) {
            TabHeaderViewHolder tabHeaderViewHolder = (TabHeaderViewHolder) holder;
            tabHeaderViewHolder.bindTitleWithTag(title, count, extra);
        } else if (holder instanceof TabTitleViewHolder) {
            TabTitleViewHolder tabTitleViewHolder = (TabTitleViewHolder) holder;
            // This holder receives viewType and count only; title and extra are not passed to it.
            tabTitleViewHolder.bindTitle(viewType, count);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        StickyLayoutHelper2 helper = new StickyLayoutHelper2(true);
        return helper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 33 || viewType == 35) {
            return new TabTitleViewHolder(StringUtils.inflateView(parent, R.layout.view_relevant_head, parent, false));
        } else if (viewType == 34) {
            return new TabHeaderViewHolder(StringUtils.inflateView(parent, R.layout.include_topic_reply_head, parent, false));
        }

        return null;
    }

    /**
     * No notify here: the new title appears on the next bind, for example after setVisible.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // The notify is needed so RecyclerView re-reads getItemCount, which switches between 0 and
        // 1.
        notifyDataSetChanged();
    }

    /** The order the replies under this title are listed in, and the topic's type. */
    private String filter;
    private int topicType;

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setVisibleWithExtra(boolean visible,String extra){
        this.visible = visible;
        // extra reaches only the TabHeaderViewHolder built for type 34.
        this.extra = extra;
        notifyDataSetChanged();
    }
}
