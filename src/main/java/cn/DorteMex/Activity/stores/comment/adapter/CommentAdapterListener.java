package cn.DorteMex.Activity.stores.comment.adapter;

import android.view.View;

import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;

import java.util.ArrayList;

/**
 * Click callbacks of a store comment list as one listener: rows, user, praise, images, reply,
 * topic, more, and the header's comment-type tags.
 */
public interface CommentAdapterListener {

    void onCommentClick(View v, int pos, Comments comments);

    void onPraiseClick(View view);

    void onImageClick(int itemPosition, boolean isExtraOrAppend, int index);

    void onItemClick(View view, StoreComment storeComment);

    void onTopicClick(int topicID);

    /**
     * type is the comment type of the selected tag (0 = the qualified comments).
     */
    void onTagSelected(int type);

    void onCommentBind(StoreComment paramStoreComment);

    void onReplyClick(View view, int pos, int replyId, int commentId);

    void onImageListClick(int position, ArrayList<String> imageList);

    void onMoreClick();
}
