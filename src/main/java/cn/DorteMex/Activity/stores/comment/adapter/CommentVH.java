package cn.DorteMex.Activity.stores.comment.adapter;

import android.view.View;

import cn.DorteMex.Activity.stores.comment.adapter.list.StoreCommentListVH;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment row of {@link CommentListAdapter} (layout item_tuhu_comment). The binding is the one of
 * {@link StoreCommentListVH}; the row callbacks are handed on to the adapter's
 * {@link CommentItemListener}.
 */
public class CommentVH extends StoreCommentListVH {

    public CommentVH(View itemView) {
        super(itemView);
    }

    public void bind(List<StoreComment> data, String productId, int position, CommentItemListener listener) {
        bandData(data, productId, position, listener == null ? null : new ItemListenerBridge(listener));
    }

    private static class ItemListenerBridge implements CommentActionListener {

        private final CommentItemListener listener;

        ItemListenerBridge(CommentItemListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemClick(View view, int type, Comments data) {
            listener.onUserClicked(view, type, data);
        }

        @Override
        public void onItemClick(View view, StoreComment data) {
            listener.onItemClicked(view, data);
        }

        @Override
        public void onImageClick(int storeID, ArrayList<String> data) {
            listener.onPicturesClicked(storeID, data);
        }

        @Override
        public void onImageClick(int storeID, boolean isTire, int position) {
            listener.onVideoClicked(storeID, isTire, position);
        }

        @Override
        public void askRiderOnMoreClick(View view) {
            listener.onMoreClicked(view);
        }

        @Override
        public void onTagClick(int tagID) {
        }

        @Override
        public void onTopicReplyClick(int pos) {
            listener.onReplyClicked(pos);
        }

        @Override
        public void onOtherProductCommentCLick(StoreComment data) {
            listener.onItemClicked(null, data);
        }

        @Override
        public void onContentOnlyClick() {
        }
    }
}
