/*
 * Shows a user's own forum topics followed by their replies in one RecyclerView list. setData
 * copies both lists and the user name into the adapter's own lists. getItemCount adds the two
 * sizes, and getItemViewType marks positions below the topic count as type 0 and later ones as
 * type 1. onCreateViewHolder and onBindViewHolder turn those types into topic or reply holders.
 * setData calls no notify method itself, so a refresh has to be triggered after it.
 */
package cn.DorteMex.Activity.forum.PersonalPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder.MyAnswerPostViewHolder;
import cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder.MyMainPostViewHolder;
import cn.DorteMex.Activity.forum.model.LatestReplyBean;
import cn.DorteMex.Activity.forum.model.LatestTopicBean;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * describe： bbs个人Adapter
 */
public class PersonalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String userName;
    /**
     * These are lists the adapter owns: setData clears and refills them rather than keeping the
     * caller's lists, and a null argument leaves the matching list empty.
     */
    private List<LatestTopicBean> topicList = new ArrayList<>();
    private List<LatestReplyBean> replyList = new ArrayList<>();
    private Context context;

    public PersonalListAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setData(List<LatestTopicBean> topicList, List<LatestReplyBean> replyList, String userName) {
        this.topicList.clear();
        this.replyList.clear();
        if (topicList != null)
            this.topicList.addAll(topicList);
        if (replyList != null)
            this.replyList.addAll(replyList);
        this.userName = userName;
    }

    @Override
    public int getItemCount() {
        if (topicList == null || replyList == null) return 0;
        return topicList.size() + replyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Topics come first. With 2 topics and 3 replies, positions 0 and 1 give type 0, positions
        // 2 to 4 give type 1, and any position outside that range gives -1.
        if (topicList != null && position < topicList.size()) return 0;
        if (topicList != null && replyList != null) {
            if (position > topicList.size() - 1 && position < replyList.size() + topicList.size()) return 1;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyMainPostViewHolder) {
            MyMainPostViewHolder myMainPostViewHolder = (MyMainPostViewHolder) holder;
            if (topicList != null)
                myMainPostViewHolder.bindTopic(topicList.get(position), position == 1, userName);
            return;
        }
        if (holder instanceof MyAnswerPostViewHolder) {
            MyAnswerPostViewHolder myAnswerPostViewHolder = (MyAnswerPostViewHolder) holder;
            if (topicList != null && replyList != null) {
                // The reply index is offset by the topic count, so with 2 topics position 2 binds
                // replyList.get(0). The position and the topic list are also handed to the holder.
                myAnswerPostViewHolder.bindReply(replyList.get(position - topicList.size()), position == topicList.size() + 1, userName,
                        position, topicList);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0)
            return new MyMainPostViewHolder(LayoutInflater.from(context).inflate(R.layout.bbs_persion_my_post, parent, false));
        if (viewType == 1)
            return new MyAnswerPostViewHolder(LayoutInflater.from(context).inflate(R.layout.bbs_persion_my_answer, parent, false));
        // Any view type other than 0 or 1, such as the -1 from getItemViewType, yields null here.
        return null;
    }
}
