/*
 * Backs an editable list of vote options whose last entry is drawn as an add row and every other
 * entry as an editable row. The adapter is its own add, delete and save-edit listener. VoteEditVH
 * reports edits and deletes, VoteEditAddVH reports add taps, and each callback updates options and
 * notifies the RecyclerView. All binding happens in the payload overload of onBindViewHolder.
 */
package cn.DorteMex.Activity.forum.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.OnItemAddListener;
import cn.DorteMex.Activity.forum.adapter.listener.OnItemDelListener;
import cn.DorteMex.Activity.forum.adapter.listener.SaveEditListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteEditAddVH;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteEditVH;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;

import java.util.ArrayList;
import java.util.List;

public class VoteEditAdapter extends RecyclerView.Adapter implements OnItemAddListener, OnItemDelListener, SaveEditListener {
    List<VoteList> options;
    String voteId;
    private Context context;
    RecyclerView.ViewHolder holder;
    public VoteEditAdapter(String voteId, Context context) {
        this.context = context;
        this.voteId = voteId;
        options = new ArrayList<>();
    }

    public List<VoteList> getOptions() {
        return options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last entry gets type 20, which onCreateViewHolder turns into the add layout; other
        // rows use their position as type and become edit rows. With three options, positions 0
        // and 1 are edit rows and position 2 is the add row.
        if (position == options.size() - 1) {
            return 20;
        }
        return position;
    }

    public void removeOption(int pos) {
        options.remove(pos);
        notifyItemRemoved(pos);
        // Rebinds from pos onward, so the shifted rows receive their new positions for later
        // delete and save callbacks.
        notifyItemRangeChanged(pos, options.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof VoteEditVH) {
            ((VoteEditVH) holder).bindVote(options.get(position), position, this, this);
        } else if (holder instanceof VoteEditAddVH) {
            ((VoteEditAddVH) holder).bindItem(options.get(position), position, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 20) {
            return new VoteEditAddVH(ApiHelper.inflate(parent,R.layout.item_vote_add, parent, false));
        }
        return new VoteEditVH(ApiHelper.inflate(parent,R.layout.item_vote_edit, parent, false));
    }

    public void setData(List<VoteList> voteLists) {
        // Cleared first, so a null or empty argument leaves no rows at all, not even the add row.
        options.clear();
        if (voteLists != null && !voteLists.isEmpty()) {
            options.addAll(voteLists);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    public void addOption(VoteList option, int pos) {
        // Inserts while options holds 15 or fewer entries, the add row included; at 16 entries a
        // toast is shown instead.
        if (options.size() <= 15) {
            options.add(pos, option);
            notifyItemInserted(pos);
        } else {
            NotifyMsgHelper.show(context, "最多15个选项", false);
        }
    }

    @Override
    public void onItemAdd(Object data, int position) {
        // The blank option goes at size − 1, just before the add row, so the add row stays last.
        // Example: with 3 entries it is inserted at 2 and the add row moves to 3.
        addOption(new VoteList(voteId, 0, ""), options.size() - 1);
    }

    @Override
    public void onItemDelete(int position) {
        removeOption(position);
    }

    @Override
    public void onSaveEdit(int position, Object data) {
        // Replaces the stored option without notifying, so the row is not rebound while it is
        // being edited.
        options.set(position, (VoteList) data);
    }
}
