package cn.DorteMex.Activity.stores.comment.adapter;

import android.view.View;

import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;

import java.util.ArrayList;

/**
 * Click callbacks of a comment list as one listener: rows, user, praise, images, reply,
 * topic, more, and the header's comment-type tags. The store list and the tire/hub comment
 * lists share it; each screen overrides the callbacks its list fires, the others do nothing.
 */
public interface CommentAdapterListener {

    default void onCommentClick(View v, int pos, Comments comments) {
    }

    default void onPraiseClick(View view) {
    }

    default void onImageClick(int itemPosition, boolean isExtraOrAppend, int index) {
    }

    default void onItemClick(View view, StoreComment storeComment) {
    }

    default void onTopicClick(int topicID) {
    }

    /**
     * type is the comment type of the selected tag (0 = the qualified comments).
     */
    default void onTagSelected(int type) {
    }

    default void onCommentBind(StoreComment paramStoreComment) {
    }

    default void onReplyClick(View view, int pos, int replyId, int commentId) {
    }

    default void onImageListClick(int position, ArrayList<String> imageList) {
    }

    default void onMoreClick() {
    }

    /**
     * Tire/hub comment rows: the vote (zan) button of a row.
     */
    default void onVoteClick(View itemView, int position, int commentId, int topicId) {
    }

    default void onCommentTypeClick(int commentType) {
    }

    default void onStoreCommentClick(View itemView, StoreComment storeComment) {
    }

    default void onAdditionalReplyClick(View view) {
    }

    default void onActionClick() {
    }

    default void onStoreCommentDetailClick(StoreComment storeComment) {
    }
}
