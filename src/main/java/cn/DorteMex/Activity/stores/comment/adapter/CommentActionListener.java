/*
 * Declares the callbacks a comment list raises to its host: item taps for either comment model,
 * image taps by list or by index, tag, topic-reply, other-product and content-only taps, and the
 * rider "more" button.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

import android.view.View;

import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;

import java.util.ArrayList;

/**
 * 评论列表的交互回调接口，
 * 处理 item 点击、图片点击、评论标签点击等事件。
 */
public interface CommentActionListener {

    void onItemClick(View view, int type, Comments data);

    void onItemClick(View view, StoreComment data);

    void onImageClick(int storeID, ArrayList<String> data);

    void onImageClick(int storeID, boolean isTire, int position);

    void askRiderOnMoreClick(View view);

    void onTagClick(int tagID);

    void onTopicReplyClick(int pos);

    void onOtherProductCommentCLick(StoreComment data);


    void onContentOnlyClick();
}
