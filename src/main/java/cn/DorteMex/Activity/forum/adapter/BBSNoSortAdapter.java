/*
 * Lists BBSPlate items in a RecyclerView with a single row type, each row built as a
 * BBSContentViewHolder given the int 3 and inflated from bbs_new_plate_item.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSContentViewHolder;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

public class BBSNoSortAdapter extends BaseFootViewAdapter<BBSPlate> {


    public BBSNoSortAdapter(Activity context, LoadMoreListener IFootViewAdapter) {
        super(context,IFootViewAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
            return new BBSContentViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.bbs_new_plate_item, parent, false), 3);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each row gets its plate, its position, whether it is the last item, and a null callback,
        // unlike the board home page which passes its adapter there.
        if (holder instanceof BBSContentViewHolder) {
            ((BBSContentViewHolder) holder).bindData(data.get(position), position,position == data.size() - 1,null);
        }
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public int getNewItemViewType(int position) {
        // A fixed 0 is enough since creation ignores the view type.
        return 0;
    }
}
