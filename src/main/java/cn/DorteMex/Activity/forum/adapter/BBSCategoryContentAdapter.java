/*
 * Shows a category list in which entries flagged as titles become plain heading rows and all other
 * entries become tag rows bound through BBSHistoryViewHolder. Every bind passes along the current
 * selected index and refresh listener.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSHistoryViewHolder;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class BBSCategoryContentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BBSCategoryBean> items = new ArrayList<>();
    private final int titleViewType = 0;
    private BBSHistoryViewHolder.RefreshListener refreshListener;
    /**
     * Stored without notifying, so a change appears only on the next bind of each row.
     */
    private int selectedIndex;
    /**
     * Read only when a tag holder is created, so setting it after rows exist leaves those holders
     * as they were.
     */
    private boolean selectable;

    public BBSCategoryContentAdapter(Context context) {
        this.context = context;
    }

    public void setRefreshListener(BBSHistoryViewHolder.RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }


    @Override
    public int getItemCount() {
        // Same as items.size(); an empty list gives zero rows.
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Title entries get type 0 and every other entry gets type 1.
        if (items.get(position).isTitle()) {
            return titleViewType;
        }
        return 1;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tag rows are bound with the fixed flag true, the adapter's selectedIndex and the refresh
        // listener.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bindTitle(items.get(position));
        } else if (holder instanceof BBSHistoryViewHolder) {
            ((BBSHistoryViewHolder) holder).bindData(items.get(position), position, true, selectedIndex, refreshListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == titleViewType) {
            return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bbs_category_content_title, parent, false));
        }
        // Gives the holder the list size at creation time, so a later setData does not update
        // holders that already exist.
        return new BBSHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.tv_tag, parent, false), items.size(), selectable, false);
    }

    public void setData(List<BBSCategoryBean> lists) {
        items.clear();
        // Copies into the adapter's own list, so later changes to the caller's list are not seen.
        items.addAll(lists);
        notifyDataSetChanged();
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
        }

        public void bindTitle(BBSCategoryBean bbsCategoryBean) {
            titleText.setText(bbsCategoryBean.getName());
        }
    }
}
