/*
 * Feeds a RecyclerView, through the footer-aware base adapter, with a user's replies taken from
 * the inherited data list, each drawn by MyAnswerPostViewHolder. When viewAllFlag is 1, the row at
 * index 3 becomes a view-all row bound with userId, the reply count from personalInfo and
 * commentSort. setUser and setPersonalInfo redraw every row, while the other setters only store
 * their value, so those must be set before the list is drawn or followed by a refresh.
 */
package cn.DorteMex.Activity.forum.PersonalPage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder.ViewAllViewHolder;
import cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder.MyAnswerPostViewHolder;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyTo;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BBSTechReplyAdapter extends BaseFootViewAdapter<TopicReplyTo.Data> {
    private List<TopicReplyTo.Data> replies = new ArrayList<>();

    private String userId;
    private String nickname;
    private int viewAllFlag = 0;  //是否显示全部的评论字样
    private String keyword;
    private BBSPersonalInfo personalInfo;
    /**
     * Handed to the view-all row as its third bind argument; changing it redraws nothing by
     * itself.
     */
    private int commentSort;

    public BBSTechReplyAdapter(@NonNull Activity context) {
        super(context, null);
    }

    public BBSTechReplyAdapter(@NonNull Activity context, LoadMoreListener IFootViewAdapter) {
        super(context, IFootViewAdapter);
    }

    public void setPersonalInfo(BBSPersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @NonNull
    public List<TopicReplyTo.Data> getReplies() {
        return replies;
    }

    @Override
    public int getNewItemViewType(int position) {
        // The count stays data.size(), so with the flag on, data index 3 is shown as the view-all
        // row instead of as a reply; e.g. five items give reply rows 0 to 2 and 4, and a view-all
        // row at 3.
        if (position==3&&viewAllFlag==1){
            return 55;
        }
        return 1;
    }

    public void setCommentSort(int commentSort) {
        this.commentSort = commentSort;
    }

    /**
     * Takes effect only when rows are next laid out or bound, since no notify call follows.
     */
    public void setViewAllFlag(int viewAllFlag) {
        this.viewAllFlag = viewAllFlag;
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 55 are the only values getNewItemViewType returns, so these two branches
        // cover every type this class produces.
        if (viewType == 1) {
            return new MyAnswerPostViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.bbs_persion_my_answer, parent, false));
        } else if (viewType == 55) {
            return new ViewAllViewHolder(LayoutInflater.from(context).inflate(R.layout.bbs_view_all_comments_view, parent, false));
        }
      return null;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        // Each reply row gets its item, the flag true and its own position.
        if (holder instanceof MyAnswerPostViewHolder) {
            ((MyAnswerPostViewHolder) holder).bind(data.get(position),true,position);
        } else if (holder instanceof ViewAllViewHolder) {
            // The tech-page copy of the view-all row: the user's id, reply count and the sort as its type.
            ((ViewAllViewHolder) holder).bind(userId, personalInfo != null ? "" + personalInfo.getReply_count() : "", commentSort);
        }
    }

    /**
     * Redraws all rows because the view-all row reads userId at bind time.
     */
    public void setUser(String userId, String nickname) {
        this.userId=userId;
        this.nickname=nickname;
        notifyDataSetChanged();
    }
}
