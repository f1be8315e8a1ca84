/*
 * Lists a user's posts and replies from PostOrReplyOrLikeListSource entries on top of
 * BaseRecyclerAdapter2. It can show one header row at position 0 and can cap the number of entries
 * at maxCount. Each entry's getType picks its row kind: main post, answer or comment header.
 * showHeader stores the header's title and counts and turns the header on, after which every data
 * position is shifted down by one in both getItemType and bindListItem.
 */
package cn.DorteMex.Activity.forum.PersonalPage.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder.MyAnswerPostViewHolder;
import cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder.MyMainPostViewHolder;
import cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder.TechnicianDetailViewHolder;
import cn.DorteMex.Activity.forum.PersonalPage.adapter.viewHolder.ViewAllViewHolder;
import cn.DorteMex.Activity.forum.model.PostOrReplyOrLikeListSource;
import cn.DorteMex.Activity.forum.model.TopicDetailBean;
import cn.DorteMex.Activity.forum.model.TopicReplyTo;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseRecyclerAdapter2;
import cn.DorteMex.view.adapter.LoadMoreListener;

public class PostOrReplyOrLikeAdapter extends BaseRecyclerAdapter2<PostOrReplyOrLikeListSource> {
    private boolean hasHeader = false;
    private String commentTitle;
    private int answerCount;
    private int likeCount;
    /**
     * The codes 0, 1 and 55 come from each entry's getType, while 66 is produced only for the
     * header row at position 0.
     */
    private static final int TYPE_MAIN_POST = 0;
    private static final int TYPE_ANSWER_POST = 1;
    private static final int TYPE_COMMENTS_HEADER = 55;
    private static final int TYPE_ANSWER_HEADER = 66;
    private int maxCount  = -1;//最大显示多少项 默认不设置

    public PostOrReplyOrLikeAdapter(Activity activity, LoadMoreListener mLoadMoreListener) {
        super(activity, mLoadMoreListener);
    }

    /**
     * A maxCount of -1 means no cap; any other value limits how many entries are shown, as done in
     * getDataCount.
     */
    public PostOrReplyOrLikeAdapter(Activity activity, LoadMoreListener mLoadMoreListener, int maxCount) {
        super(activity, mLoadMoreListener);
        this.maxCount = maxCount;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewtype) {
        if (viewtype == TYPE_MAIN_POST) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.bbs_persion_my_post, parent, false);
            return new MyMainPostViewHolder(view);
        } else if (viewtype == TYPE_ANSWER_POST) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.bbs_persion_my_answer, parent, false);
            return new MyAnswerPostViewHolder(view);
        } else if (viewtype == TYPE_COMMENTS_HEADER) {
            View view = LayoutInflater.from(activity).inflate(R.layout.bbs_view_all_comments_view,
                    parent, false);
            return new ViewAllViewHolder(view);
        } else if (viewtype == TYPE_ANSWER_HEADER) {
            View view = LayoutInflater.from(activity).inflate(R.layout.bbs_view_answer_post_header,
                    parent, false);
            return new TechnicianDetailViewHolder(view);
        }
        return null;
    }

    @Override
    public void bindListItem(RecyclerView.ViewHolder holder, int position) {
        // Header-style holders are bound from the adapter's stored title and counts, not from an
        // entry; the comment header's text is built from answerCount.
        if (holder instanceof TechnicianDetailViewHolder) {
            ((TechnicianDetailViewHolder) holder).bind(answerCount, likeCount);
        } else if (holder instanceof ViewAllViewHolder) {
            ((ViewAllViewHolder) holder).bind(commentTitle,
                    StringUtils.appendIntStringToString(new StringBuilder(), answerCount, ""), 0);
        } else {
            // The header takes position 0, so entry indexes are one lower: with the header on, row
            // 3 reads entry 2.
            if (hasHeader) {
                position--;
            }
            PostOrReplyOrLikeListSource source = data.get(position);
            TopicDetailBean topicDetailBean = source.getPersonalPostBean();
            // A source may carry a post, a reply or neither. Each holder binds only when its own
            // part is present.
            TopicReplyTo.Data data = source.getPersonalReplyBean();


            if (holder instanceof MyMainPostViewHolder) {
                MyMainPostViewHolder myPostViewHolder = (MyMainPostViewHolder) holder;
                if (topicDetailBean != null) {
                    myPostViewHolder.bind(topicDetailBean, true);
                }
            } else if (holder instanceof MyAnswerPostViewHolder) {
                MyAnswerPostViewHolder myAnswerViewHolder = (MyAnswerPostViewHolder) holder;
                if (data != null) {
                    // The answer holder receives the shifted entry index, not the adapter
                    // position.
                    myAnswerViewHolder.bind(data, true,position);
                }
            }
        }
    }

    /**
     * Can be called again to change the title or counts; nothing in this class turns hasHeader
     * off.
     */
    public void showHeader(String commentTitle, int answerCount, int likeCount) {
        this.commentTitle = commentTitle;
        this.answerCount = answerCount;
        this.likeCount = likeCount;
        hasHeader = true;
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        // For 25 entries with maxCount 10 and a header, 10 entries plus the header give 11 rows.
        // With maxCount -1, all 25 plus the header give 26.
        int dataCount = data.size();
        if (maxCount != -1 && dataCount > maxCount){
            dataCount = maxCount;
        }
        return hasHeader ? dataCount + 1 : dataCount;
    }

    @Override
    public int getItemType(int position) {
        // While hasHeader is true, position 0 is always the header.
        if (hasHeader && position == 0) {
            return TYPE_ANSWER_HEADER;
        }
        if (hasHeader) {
            position--;
        }
        return data.get(position).getType();
    }

}
