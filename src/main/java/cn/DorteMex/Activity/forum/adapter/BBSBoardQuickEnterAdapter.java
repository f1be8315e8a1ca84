/*
 * Lists BBSPlate items in a RecyclerView with a single row type, each row inflated from
 * bbs_board_qiuck_change and bound with its plate and the adapter-wide selectedPosition.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSBoardQuickChangeVH;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

public class BBSBoardQuickEnterAdapter extends BaseFootViewAdapter<BBSPlate> {

    /**
     * Starts at 0 and is passed unchanged to every row on bind.
     */
    int selectedPosition;



    public BBSBoardQuickEnterAdapter(Activity context, LoadMoreListener IFootViewAdapter) {
        super(context,IFootViewAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
            return new BBSBoardQuickChangeVH(LayoutInflater.from(context).inflate(
                    R.layout.bbs_board_qiuck_change, parent, false));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof BBSBoardQuickChangeVH){
        ((BBSBoardQuickChangeVH) holder).bindData(data.get(position),selectedPosition);
    }
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    /**
     * Stores the value without a notify call, so rows already on screen keep the old value until
     * they are rebound.
     */
    public void setSelectedPosition(int id) {
        this.selectedPosition = id;
    }
    @Override
    public int getNewItemViewType(int position) {
        return 1;
    }
}
