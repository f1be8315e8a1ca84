/*
 * Shows a vote as a RecyclerView list of options built on BaseRecyclerAdapter2, with an optional
 * title row and a submit row. The view type chosen for each position decides which holder is
 * created, and bindListItem passes the shared VoteBody to each holder. Option holders report taps
 * back through onPositionSwapped, which updates the checked flags. buildVotePost turns the checked
 * options into a VotePostBody.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;
import cn.DorteMex.Activity.forum.adapter.listener.OnPositionSwapListener;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteOptionViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteSubmitViewHolder;
import cn.DorteMex.Activity.forum.adapter.viewHolder.VoteTitleViewHolder;
import cn.DorteMex.Activity.forum.model.VoteBody;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.Activity.forum.model.VotePostBody;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;

public class VoteListAdapter extends BaseRecyclerAdapter2<VoteList> implements OnPositionSwapListener {

    VotePostBody votePost;
    VoteBody vote;
    private ItemActionListener listener;

    /**
     * Values above 1 turn row 0 into the vote title. The value is also passed to the option and
     * submit holders.
     */
    int titleMode;


    public VoteListAdapter(Activity activity, ItemActionListener listener, int titleMode) {
        super(activity, null);
        this.listener = listener;
        this.titleMode = titleMode;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Type 8888888 is the submit row and 1111111 the title row. Every other type, including
        // the position-based ones, gets an option row.
        if (viewType == 8888888) {
            View subView = LayoutInflater.from(activity).inflate(R.layout.view_vote_post, parent, false);
            vh = new VoteSubmitViewHolder(subView, viewType);
        } else if (viewType == 1111111 && titleMode > 1) {//投票标题
            View subView = LayoutInflater.from(activity).inflate(R.layout.view_vote_title, parent, false);
            vh = new VoteTitleViewHolder(subView, viewType);
        } else {
            View subView = LayoutInflater.from(activity).inflate(R.layout.view_vote, parent, false);
            vh = new VoteOptionViewHolder(subView, viewType);
        }
        return vh;
    }

    @Override
    public int getItemType(int position) {
        if (data.get(position).getId() == 8888888) {
            return 8888888;
        }
        // Other rows use their own position as view type, so each option row gets a separate type
        // and holders are not shared between positions. For example, position 3 returns 3.
        return position == 0 && titleMode > 1 ? 1111111 : position;
    }

    @Override
    public void bindListItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VoteOptionViewHolder) {
            ((VoteOptionViewHolder) holder).bindVoteOption(data.get(position), vote, this, position, titleMode);
        } else if (holder instanceof VoteTitleViewHolder) {
            ((VoteTitleViewHolder) holder).bindVoteTitle(vote);
        } else if (holder instanceof VoteSubmitViewHolder) {
            ((VoteSubmitViewHolder) holder).bind(vote, data, listener, position, titleMode);
        }
    }

    @Override
    public int getDataCount() {
        return data.size();
    }

    public VotePostBody buildVotePost() {
        // Requires setVote to have been called first. The ids of the checked options are joined by
        // BBSTools.joinCheckedVoteIds.
        votePost = new VotePostBody(vote.getVote_id(), BBSTools.joinCheckedVoteIds(data));
        return votePost;
    }

    public void setVote(VoteBody vote) {
        this.vote = vote;
    }

    @Override
    public void onPositionSwapped(int oldPosition, int newPosition) {
        // A newPosition of 0 checks only the option at oldPosition and unchecks all others, as in
        // a single choice. Any other value toggles that option alone. Example: options 0 to 2 with
        // option 1 checked and a swap from 2 to 0 leave only option 2 checked.
        if (newPosition == 0) {
            for (int i = 0; i < data.size(); i++) {
                if (i == oldPosition) {
                    data.get(oldPosition).setChecked(true);
                } else {
                    data.get(i).setChecked(false);
                }
            }
            notifyDataSetChanged();
        } else {
            if (data.get(oldPosition).isChecked()) {
                data.get(oldPosition).setChecked(false);
            } else {
                data.get(oldPosition).setChecked(true);
            }
            notifyDataSetChanged();
        }
    }

    protected void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }
}
