/*
 * Lists hot topics in a RecyclerView, taking each row's view type from its topic's getType(): 77
 * gives an update-car-info row, bound with no data, and every other value gives a hot-post row
 * bound with its topic, this adapter and its position. Hot-post holders receive this adapter as
 * their click interface, whose onItemClick redraws that row 300 ms later.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.impl.AdapterClickInterface;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSHotPostVH;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSUpdateCarVH;
import cn.DorteMex.Activity.forum.adapter.viewHolder.NoDataViewHolder;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

public class BBSHotAdapter extends BaseFootViewAdapter<TopicDetailBean> implements AdapterClickInterface {

    public BBSHotAdapter(Activity context, LoadMoreListener IFootViewAdapter) {
        super(context,IFootViewAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
            // Only type 77 is singled out, so unknown types still get a hot-post holder and
            // creation never returns null.
            if (viewType==77){
                return  new BBSUpdateCarVH(LayoutInflater.from(context).inflate(
                        R.layout.bbs_update_car_info_item, parent, false));
            }else {
                return new BBSHotPostVH(LayoutInflater.from(context).inflate(
                        R.layout.bbs_hot_post_item, parent, false));
            }
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BBSHotPostVH) {
            ((BBSHotPostVH) holder).bindData(data.get(position),this,position);
        }else if (holder instanceof NoDataViewHolder){
            ((NoDataViewHolder)holder).bindNoData();
        } else if (holder instanceof BBSUpdateCarVH) {
            ((BBSUpdateCarVH) holder).bind();
        }
    }


    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public int getNewItemViewType(int position) {
        // Each topic's type alone decides which holder its row gets.
        return data.get(position).getType();
    }

    @Override
    public void onItemClick(final int position) {
        // The position is fixed when the click arrives; the redraw is posted to the calling
        // thread's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        }, 300);
    }
}
