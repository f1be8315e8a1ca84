/*
 * Callbacks a comment row raises for replies, media, likes, shares, user taps, row taps, the more
 * button, load-more and official replies. CommentListAdapter stores one through setActionListener
 * and hands it to every comment row, and CommentMediaHelper reports media taps through
 * onVideoClicked.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

import android.view.View;

import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;

import java.util.ArrayList;

public interface CommentItemListener {

    void onReplyClicked(int position);

    void onPicturesClicked(int position, ArrayList<String> pics);

    void onVideoClicked(int position, boolean isComment, int index);

    void onLikeClicked(View view, int position, int index, int commentType);

    void onShareClicked(int position);

    void onUserClicked(View view, int position, Comments comments);

    void onItemClicked(View view, StoreComment storeComment);

    void onMoreClicked(View view);

    void onLoadMore();

    void onOfficialReplyClicked(StoreComment storeComment);

}
