package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.stores.comment.adapter.CommentAdapterListener;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter of the tire detail's comment list: each row shows the user, time, text,
 * images and the vote count of one comment, and reports row, image, vote and topic clicks to the
 * CommentAdapterListener.
 */
public class TireCommentAllAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<Comments> mData = new ArrayList<>();
    private CommentAdapterListener commentClickListener;
    private int commentType;

    public TireCommentAllAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getCommentType() {
        return commentType;
    }

    // The adapter keeps the caller's list itself, so a position of a row is an index into the
    // caller's list as well.
    public void setData(List<Comments> data) {
        mData = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<Comments> getmData() {
        return mData;
    }

    public void setAdapterClickListener(CommentAdapterListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        final ViewHolder viewHolder;
        if (convertView == null) {
            view = mLayoutInflater.inflate(R.layout.item_fragment_tire_comment_all, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.avatarImage = view.findViewById(R.id.civ_item_comment_avatar);
            viewHolder.nameText = view.findViewById(R.id.tv_item_comment_name);
            viewHolder.timeText = view.findViewById(R.id.tv_item_comment_time);
            viewHolder.commentText = view.findViewById(R.id.tv_comment);
            viewHolder.addCommentText = view.findViewById(R.id.tv_item_comment_add_comment);
            viewHolder.zanText = view.findViewById(R.id.tv_reply_zan);
            viewHolder.zanImage = view.findViewById(R.id.img_zan_reply);
            viewHolder.voteLayout = view.findViewById(R.id.ll_vote);
            viewHolder.topicReplyLayout = view.findViewById(R.id.ll_topic_reply);
            viewHolder.images = new ImageView[]{view.findViewById(R.id.siv_1), view.findViewById(R.id.siv_2),
                    view.findViewById(R.id.siv_3), view.findViewById(R.id.siv_4), view.findViewById(R.id.siv_5)};
            viewHolder.addImages = new ImageView[]{view.findViewById(R.id.siv_add_1), view.findViewById(R.id.siv_add_2),
                    view.findViewById(R.id.siv_add_3), view.findViewById(R.id.siv_add_4), view.findViewById(R.id.siv_add_5)};
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Comments comment = mData.get(position);

        view.setOnClickListener(v -> {
            if (commentClickListener != null) {
                commentClickListener.onCommentClick(view, position, comment);
            }
        });

        String headImage = comment.getHeadImage();
        if (TextUtils.isEmpty(headImage)) {
            viewHolder.avatarImage.setImageResource(R.drawable.icon_fragment_tire_info_head_img);
        } else {
            ImageLoader.with(mContext).newRequest().loadWithPlaceholder(R.drawable.icon_fragment_tire_info_head_img, headImage, viewHolder.avatarImage);
        }
        viewHolder.nameText.setText(comment.getUserName());

        // A comment time is reformatted; without it the create time is shown as it comes.
        String commentTime = comment.getCommentTime();
        viewHolder.timeText.setText(!TextUtils.isEmpty(commentTime) ? TimeUtil.formatTime(commentTime, 2) : comment.getCreateTime());

        viewHolder.commentText.setText(comment.getCommentContent());
        String addComment = comment.getCommentContent1();
        viewHolder.addCommentText.setVisibility(TextUtils.isEmpty(addComment) ? View.GONE : View.VISIBLE);
        viewHolder.addCommentText.setText(addComment);

        bindImages(viewHolder.images, comment.getCommentImages(), position, false);
        bindImages(viewHolder.addImages, comment.getCommentImages1(), position, true);

        viewHolder.zanText.setText(comment.getVoteCount() + "");
        viewHolder.zanImage.setSelected(comment.isVoted());
        viewHolder.voteLayout.setOnClickListener(v -> {
            if (commentClickListener != null) {
                commentClickListener.onVoteClick(view, position, comment.getCommentId(), comment.getTopicId());
            }
        });
        // The topic entry is shown only for a comment that belongs to a topic.
        viewHolder.topicReplyLayout.setVisibility(comment.getTopicId() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.topicReplyLayout.setOnClickListener(v -> {
            if (commentClickListener != null) {
                commentClickListener.onTopicClick(comment.getTopicId());
            }
        });
        return view;
    }

    // Shows up to five images of a comment (or of its additional comment); a tap reports the
    // comment position, which list it was and the image index.
    private void bindImages(ImageView[] imageViews, List<String> urls, final int position, final boolean isAdditional) {
        int count = urls == null ? 0 : urls.size();
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = imageViews[i];
            if (i < count) {
                final int index = i;
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).newRequest().load(urls.get(i), imageView);
                imageView.setOnClickListener(v -> {
                    if (commentClickListener != null) {
                        commentClickListener.onImageClick(position, isAdditional, index);
                    }
                });
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the vote count and selected state on a row view without rebinding the list; it
     * acts only when isVoted is true.
     */
    public void updateItem(View view, int position, boolean isVoted) {
        Comments item = mData.get(position);
        if (item != null && view != null && isVoted) {
            TextView zanText = view.findViewById(R.id.tv_reply_zan);
            if (zanText != null) {
                zanText.setText(item.getVoteCount() + "");
            }
            ImageView zanImage = view.findViewById(R.id.img_zan_reply);
            if (zanImage != null) {
                zanImage.setSelected(true);
            }
        }
    }

    private static class ViewHolder {
        ImageView avatarImage;
        TextView nameText;
        TextView timeText;
        TextView commentText;
        TextView addCommentText;
        TextView zanText;
        ImageView zanImage;
        View voteLayout;
        View topicReplyLayout;
        ImageView[] images;
        ImageView[] addImages;
    }
}
