/*
 * Lists question-and-answer posts on top of BaseFootViewAdapter. Every row gets a BBSQaViewHolder
 * whatever its view type, and the row's post is bound to it.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.impl.AdapterClickInterface;
import cn.DorteMex.Activity.forum.adapter.viewHolder.BBSQaViewHolder;
import cn.DorteMex.Activity.forum.model.BBSHomePageSource;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;

public class ContainAdapter extends BaseFootViewAdapter<BBSHomePageSource>  implements AdapterClickInterface {

    public ContainAdapter(Activity context, DataLoaderInterface dataLoader) {
        super(context, dataLoader);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
            return new BBSQaViewHolder(LayoutInflater.from(this.context).inflate(R.layout.bbs_qa_item, parent, false));
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public void refreshItem(int position) {
        // Rebinds the row after a 300 ms delay. new Handler() attaches to the calling thread's
        // Looper, so the caller must be on a thread that has one, such as the main thread.
        new Handler()
                .postDelayed(() -> notifyItemChanged(position), 300);
    }

    @Override
    public int getNewItemViewType(int position) {
        // The type comes from the post itself. Creation ignores it, so it only keeps posts of
        // different types in separate recycling pools.
        return data.get(position).getBbsPosts().getType();
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passes this adapter as the click interface, together with the data loader and fixed
        // zeros for the other arguments.
        TopicDetailInfo topicDetailInfo = data.get(position).getBbsPosts();
        ((BBSQaViewHolder)holder).bindData(topicDetailInfo,position,0,this,dataLoader,0);
    }
}
