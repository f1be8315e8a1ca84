/*
 * Backs an editable list of vote options whose last item is the "add option" row. The holders call
 * back into this adapter through three listener interfaces. An edit in a row replaces that option,
 * a tap on the add row inserts a blank option just before it, and a remove in a row deletes that
 * option. The edited options are read back through getOptions.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.forum.adapter.listener.VoteAddListener;
import cn.DorteMex.Activity.forum.adapter.listener.VoteReplaceListener;
import cn.DorteMex.Activity.forum.adapter.listener.VoteRemoveListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.AddVoteViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.EditVoteViewHolder;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;

import java.util.ArrayList;
import java.util.List;

public class VoteOptionAdapter extends RecyclerView.Adapter implements VoteAddListener, VoteReplaceListener,VoteRemoveListener{
    List<VoteList> voteOptions;
    private Context context;
    RecyclerView.ViewHolder holder;
    String userId;
    public VoteOptionAdapter(String userId,Context context) {
        this.context = context;
        this.userId = userId;
        voteOptions = new ArrayList<>();
    }

    // the last item is the "add option" row
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items the types are 0, 1 and 20, so only the last row gets the add
        // holder.
        return position==voteOptions.size()-1?20:position;
    }

    /**
     * Left empty because all binding happens in the payload overload below, which does not call
     * this one.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return voteOptions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if(holder instanceof EditVoteViewHolder){
             ((EditVoteViewHolder) holder).bind(voteOptions.get(position),position,this,this);
        }else if(holder instanceof AddVoteViewHolder){
             ((AddVoteViewHolder) holder).bind(voteOptions.get(position),position,this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType==20?
                new AddVoteViewHolder( StringUtils.inflate(parent, R.layout.item_vote_add, parent, false)):
                 new EditVoteViewHolder(StringUtils.inflate(parent, R.layout.item_vote_edit, parent, false));
    }


    @Override
    public void onIndexedItem(int position, Object option) {
        // Replaces in place with no redraw, because the row that sent the change already shows the
        // new value.
        this.voteOptions.set(position, (VoteList) option);
    }
    public void insertOption(VoteList list, int position) {
        // The count includes the add row. From 15 items an insert makes 16; after that a toast
        // refuses any more, which allows 15 options plus the add row.
        if(voteOptions.size()<=15){
            this.voteOptions.add(position, list);
             notifyItemInserted(position);
        }else {
            NotifyMsgHelper.showToastText(context,"最多15个选项",false);
        }

    }
    public void removeOption(int position) {
        this.voteOptions.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are redrawn so their holders get their new positions.
        notifyItemRangeChanged(position,voteOptions.size());
    }

    public void setData(List<VoteList> list) {
        this.voteOptions.clear();
        if(list==null|| list.isEmpty()){
            notifyDataSetChanged();
            return;
        }
        this.voteOptions.addAll(list);
        notifyDataSetChanged();
    }
    public List<VoteList> getOptions(){
        return this.voteOptions;
    }

    @Override
    public void onItemClick(Object option, int position) {
        // A blank option owned by userId goes at size - 1, just before the add row, which then
        // moves down one place.
        insertOption(new VoteList(userId,0,""),voteOptions.size()-1);
    }

    @Override
    public void onIndexChanged(int position) {
        removeOption(position);
    }
}
