package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.stores.comment.adapter.CommentActionListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.view.imageview.CommentVideoImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of a comment's pictures and videos (item_auto_comment_image). isAddition marks
 * the strip of the follow-up comment; a tap reports the comment position, that flag and the index
 * of the tapped item through onImageClick.
 */
public class AutoCommentImageAdapter extends RecyclerView.Adapter<AutoCommentImageAdapter.ImageHolder> {

    private final Context context;
    private final boolean isAddition;
    private final List<CommentVideoData> data = new ArrayList<>();
    private CommentActionListener listener;
    private int commentPosition;

    public AutoCommentImageAdapter(Context context, boolean isAddition) {
        this.context = context;
        this.isAddition = isAddition;
    }

    public void setData(List<CommentVideoData> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setClickListener(CommentActionListener listener, int commentPosition) {
        this.listener = listener;
        this.commentPosition = commentPosition;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_auto_comment_image, parent, false);
        // Four items fit across the strip.
        if (parent.getMeasuredWidth() > 0) {
            view.getLayoutParams().width = parent.getMeasuredWidth() / 4;
        }
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        CommentVideoData item = data.get(position);
        ImageLoader2.withContext(context).loadWithPlaceholderRes(R.drawable.lable_zhanwei, item.getImageUrl(), holder.image);
        holder.image.setCenterImgShow(!TextUtils.isEmpty(item.getVideoUrl()), item.getVideoTime());
        holder.image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(commentPosition, isAddition, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {

        final CommentVideoImage image;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.comment_image);
        }
    }
}
