/*
 * Callbacks a comment list sends to its host for clicks on rows, pictures, replies, deletes and
 * related views. CommentTools calls only onVideoClick.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

import android.view.View;

import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.store.StoreComment;

import java.util.ArrayList;

public interface TuhuCommentClickListener {

    void onMoreClick();

    void onItemClick(View view, int position, int type, int parentPos);

    void onViewClick(View view);

    void onImageClick(int imgPos);

    /**
     * 图片展示相关
     *
     * @param pos  位置
     * @param imgs 图片列表
     */
    void onImagesClick(int pos, ArrayList<String> imgs);

    void onReplyClick(StoreComment comment);

    void onDeleteClick(int pos);

    /**
     * comments view 信息
     */
    void onVideoClick(int pos, boolean isVideo, int imgPos);
    void onCommentItemClick(View view, int position, Comments data);
    void onCommentViewClick(View view, StoreComment data);
}
