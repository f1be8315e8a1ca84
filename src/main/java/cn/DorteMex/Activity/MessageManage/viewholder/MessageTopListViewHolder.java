/*
 * Binds the header row that shows message categories in a nested RecyclerView. On each bind the
 * row collapses when there are no categories. The nested adapter is created on the first bind and
 * reused afterwards, and each bind passes it the new category list.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.impl.HomeMessageClickInterface;
import cn.DorteMex.Activity.MessageManage.adapter.MessageTopListAdapter;
import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;
import cn.DorteMex.android.R;

import java.util.List;

public class MessageTopListViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    RecyclerView recyclerView;
    MessageTopListAdapter adapter;

    public MessageTopListViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.top_message_list);
    }

    public void bindCategories(List<MessageCategoryEntity> categories, HomeMessageClickInterface messageItemClickListener) {
        if (categories == null || categories.isEmpty()) {
            // GONE removes the row's space entirely, not just its content.
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        // The click listener is only captured on the first bind; listeners passed on later binds
        // are ignored.
        if (this.adapter == null) {
            this.adapter = new MessageTopListAdapter(context, messageItemClickListener);
            recyclerView.setAdapter(this.adapter);
        }
        // Runs even when the row is hidden, passing the list as given, which may be null or empty.
        adapter.setData(categories);
    }

}
