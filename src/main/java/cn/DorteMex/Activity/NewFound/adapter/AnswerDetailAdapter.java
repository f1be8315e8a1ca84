package cn.DorteMex.Activity.NewFound.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewFound.Domain.AnswerDetail;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

/**
 * The answer and its comments on DiscoveryCommentResListAtivity: the first item is the answer
 * itself (with its vote entry and the comment count), the others are comments; a tap on a comment
 * replies to it.
 */
public class AnswerDetailAdapter extends BaseFootViewAdapter<AnswerDetail> {

    private static final int TYPE_ANSWER = 1;
    private static final int TYPE_COMMENT = 2;

    /** onHf: reply to the comment parentId of name; onDZ: open the vote panel of the answer. */
    public interface OnAnswerActionListener {
        void onHf(int parentId, String name);

        void onDZ();
    }

    private final String previousClassName;
    private final OnAnswerActionListener listener;
    private boolean showCommentCount;
    private int commentCount;
    private boolean isOwner;

    public AnswerDetailAdapter(String previousClassName, Activity activity, OnAnswerActionListener listener,
                               LoadMoreListener loadMoreListener, int questionType) {
        super(activity, loadMoreListener);
        this.previousClassName = previousClassName;
        this.listener = listener;
    }

    public void setCommentCount(boolean show, int count) {
        this.showCommentCount = show;
        this.commentCount = count;
        notifyDataSetChanged();
    }

    /** The viewer wrote the answer: no vote entry on it. */
    public void setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
        notifyDataSetChanged();
    }

    /** The viewer's vote on the answer: 1 agreed, -1 opposed, 0 none. */
    public void setOperationState(int state) {
        if (!data.isEmpty()) {
            data.get(0).setOperation(state);
            notifyItemChanged(0);
        }
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public int getNewItemViewType(int position) {
        return position == 0 ? TYPE_ANSWER : TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_ANSWER) {
            return new AnswerHolder(inflater.inflate(R.layout.item_found_answer_detail, parent, false));
        }
        return new CommentHolder(inflater.inflate(R.layout.item_found_answer_comment, parent, false));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AnswerHolder) {
            ((AnswerHolder) holder).bind(data.get(position));
        } else if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).bind(data.get(position));
        }
    }

    class AnswerHolder extends RecyclerView.ViewHolder {
        private final ImageView head;
        private final TextView name;
        private final TextView content;
        private final TextView vote;
        private final TextView count;

        AnswerHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.answer_detail_head);
            name = itemView.findViewById(R.id.answer_detail_name);
            content = itemView.findViewById(R.id.answer_detail_content);
            vote = itemView.findViewById(R.id.answer_detail_vote);
            count = itemView.findViewById(R.id.answer_detail_count);
        }

        void bind(AnswerDetail answer) {
            ImageLoaderUtil.getInstance(context).displayImage(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                    answer.getUserHead(), head);
            name.setText(answer.getUserName());
            content.setText(answer.getCommentContent());
            int state = answer.getOperation();
            vote.setText(state == 1 ? "已赞同" : state == -1 ? "已反对" : "赞同/反对");
            vote.setVisibility(isOwner ? View.GONE : View.VISIBLE);
            vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TuHuLog.getInstance().logClick(context, previousClassName, "DiscoveryCommentResListAtivity",
                            "find_answer_detail_click", "赞同反对");
                    if (listener != null) {
                        listener.onDZ();
                    }
                }
            });
            count.setVisibility(showCommentCount ? View.VISIBLE : View.GONE);
            count.setText(commentCount + "条评论");
        }
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        private final ImageView head;
        private final TextView name;
        private final TextView time;
        private final TextView content;
        private final TextView parent;

        CommentHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.answer_comment_head);
            name = itemView.findViewById(R.id.answer_comment_name);
            time = itemView.findViewById(R.id.answer_comment_time);
            content = itemView.findViewById(R.id.answer_comment_content);
            parent = itemView.findViewById(R.id.answer_comment_parent);
        }

        void bind(final AnswerDetail comment) {
            ImageLoaderUtil.getInstance(context).displayImage(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                    comment.getUserHead(), head);
            name.setText(comment.getUserName());
            time.setText(comment.getCommentTimeStr());
            content.setText(comment.getCommentContent());
            // A reply to another comment quotes it.
            if (!TextUtils.isEmpty(comment.getParentName())) {
                parent.setVisibility(View.VISIBLE);
                parent.setText("回复" + comment.getParentName() + "：" + comment.getParentContent());
            } else {
                parent.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onHf(comment.getID(), comment.getUserName());
                    }
                }
            });
        }
    }
}
