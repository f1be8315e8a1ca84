/*
 * Shows a live-room feed in a RecyclerView, where each entry becomes either a plain notice row or
 * a comment row with a colored user name. getItemViewType picks the row kind from the entry's
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the
 * holder's class, passing comment rows their position for coloring.
 */
package cn.DorteMex.Activity.live.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.live.entity.LiveCommentEntity;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so counts work before setData; setData replaces it with the caller's own list
     * rather than a copy.
     */
    private List<LiveCommentEntity> comments = new ArrayList<>();
    private Context context;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }


    @Override
    public int getItemViewType(int position) {
        LiveCommentEntity liveCommentEntity = comments.get(position);
        // Type 0 marks a notice and maps to view type 1; every other type value becomes view type
        // 2, which onCreateViewHolder treats as a comment row.
        if (liveCommentEntity.getType() == 0) {
            return 1;
        } else {
            return 2;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Order matters for comment rows: setColorIndex must run before bindComment, which reads
        // the index to choose the name color.
        if (viewHolder instanceof NoticeViewHolder) {
            ((NoticeViewHolder) viewHolder).bindNotice(comments.get(i));
        } else if (viewHolder instanceof CommentViewHolder) {
            ((CommentViewHolder) viewHolder).setColorIndex(i);
            ((CommentViewHolder) viewHolder).bindComment(comments.get(i));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_live_notice,
                    viewGroup, false));
        } else {
            return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.llistitem_live_comment,
                    viewGroup, false));
        }

    }

    /**
     * Must not be null, since getItemCount calls size on it; the whole list is redrawn on each
     * call.
     */
    public void setData(List<LiveCommentEntity> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public class CommentViewHolder extends BaseViewHolder {
        private TextView nameView;
        private SpannableString nameText;
        private int colorIndex;

        public CommentViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
        }

        public void bindComment(LiveCommentEntity comment) {
            ForegroundColorSpan colorOne;
            // Cycles four colors by position, e.g. position 5 gives 5 % 4 = 1 and the second
            // color, so neighboring comments differ.
            if (colorIndex % 4 == 0) {
                colorOne = new ForegroundColorSpan(context.getResources().getColor(R.color.colorC2DB9A));
            } else if (colorIndex % 4 == 1) {
                colorOne = new ForegroundColorSpan(context.getResources().getColor(R.color.colorEFA3AC));
            } else if (colorIndex % 4 == 2) {
                colorOne = new ForegroundColorSpan(context.getResources().getColor(R.color.colorFFE17D));
            } else {
                colorOne = new ForegroundColorSpan(context.getResources().getColor(R.color.color64B6ED));
            }
            nameText = new SpannableString(comment.getUserName() + "：" + comment.getText());
            // Colors only the name and the full-width colon: for name Amy the prefix is 4
            // characters, so indices 0 to 4 are spanned and the comment text is left to the view's
            // own color.
            nameText.setSpan(colorOne, 0, (comment.getUserName() + "：").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            StringUtils.setTextColor(context, com.dortemex.ui.R.color.white, nameView);
            nameView.setText(nameText);
        }

        public void setColorIndex(int colorIndex) {
            this.colorIndex = colorIndex;
        }
    }

    public class NoticeViewHolder extends BaseViewHolder {
        private TextView noticeView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            noticeView = (TextView) itemView.findViewById(R.id.txt_notice);
        }

        public void bindNotice(LiveCommentEntity comment) {
            noticeView.setText(comment.getText());
        }
    }
}
