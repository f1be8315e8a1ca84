package cn.DorteMex.Activity.stores.comment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment row binder for the adapters that report through CommentActionListener: user grade badge,
 * follow-up text and the five-slot media grid, drawn by CommentMediaHelper. A tap on a media item
 * is reported as onImageClick(position, append, index).
 */
public class CommentViewHelper {

    private static CommentViewHelper instance;

    private CommentViewHelper() {
    }

    public static CommentViewHelper getInstance() {
        if (null == instance) {
            instance = new CommentViewHelper();
        }
        return instance;
    }

    public void showUserGrade(String userGrade, ImageView imageView) {
        CommentMediaHelper.getInstance().bindVipLevel(userGrade, imageView);
    }

    public void showAddComment(String addComment, String addTime, List<String> pics, TextView textView) {
        CommentMediaHelper.getInstance().bindAppendText(addComment, addTime, pics, textView);
    }

    public void showCommentMedia(Context context, int position, boolean append, List<CommentVideoData> videos,
                                 ConstraintLayout layout, ImageView[] images, Space firstSpace, ImageView imageA,
                                 final CommentActionListener listener) {
        CommentMediaHelper.getInstance().bindFiveVideos(context, position, append, videos, layout, images, firstSpace, imageA,
                listener == null ? null : new MediaClickBridge(listener));
    }

    /**
     * The same grid for the lists that report through CommentAdapterListener (tire comment rows).
     */
    public void showCommentMedia(Context context, int position, boolean append, List<CommentVideoData> videos,
                                 ConstraintLayout layout, ImageView[] images, Space firstSpace, ImageView imageA,
                                 final CommentAdapterListener listener) {
        CommentMediaHelper.getInstance().bindFiveVideos(context, position, append, videos, layout, images, firstSpace, imageA,
                listener == null ? null : new AdapterClickBridge(listener));
    }

    /**
     * The media grid raises only onVideoClicked; the other row callbacks belong to other views.
     */
    private static class MediaClickBridge implements CommentItemListener {
        private final CommentActionListener listener;

        MediaClickBridge(CommentActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onVideoClicked(int position, boolean isComment, int index) {
            listener.onImageClick(position, isComment, index);
        }

        @Override
        public void onReplyClicked(int position) {
        }

        @Override
        public void onPicturesClicked(int position, ArrayList<String> pics) {
            listener.onImageClick(position, pics);
        }

        @Override
        public void onLikeClicked(View view, int position, int index, int commentType) {
        }

        @Override
        public void onShareClicked(int position) {
        }

        @Override
        public void onUserClicked(View view, int position, Comments comments) {
            listener.onItemClick(view, position, comments);
        }

        @Override
        public void onItemClicked(View view, StoreComment storeComment) {
            listener.onItemClick(view, storeComment);
        }

        @Override
        public void onMoreClicked(View view) {
            listener.askRiderOnMoreClick(view);
        }

        @Override
        public void onLoadMore() {
        }

        @Override
        public void onOfficialReplyClicked(StoreComment storeComment) {
        }
    }

    /**
     * The media grid's callbacks passed on to a CommentAdapterListener.
     */
    private static class AdapterClickBridge implements CommentItemListener {
        private final CommentAdapterListener listener;

        AdapterClickBridge(CommentAdapterListener listener) {
            this.listener = listener;
        }

        @Override
        public void onVideoClicked(int position, boolean isComment, int index) {
            listener.onImageClick(position, isComment, index);
        }

        @Override
        public void onReplyClicked(int position) {
        }

        @Override
        public void onPicturesClicked(int position, ArrayList<String> pics) {
            listener.onImageListClick(position, pics);
        }

        @Override
        public void onLikeClicked(View view, int position, int index, int commentType) {
        }

        @Override
        public void onShareClicked(int position) {
        }

        @Override
        public void onUserClicked(View view, int position, Comments comments) {
            listener.onCommentClick(view, position, comments);
        }

        @Override
        public void onItemClicked(View view, StoreComment storeComment) {
            listener.onItemClick(view, storeComment);
        }

        @Override
        public void onMoreClicked(View view) {
            listener.onMoreClick();
        }

        @Override
        public void onLoadMore() {
        }

        @Override
        public void onOfficialReplyClicked(StoreComment storeComment) {
        }
    }
}
