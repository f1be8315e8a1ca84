package cn.DorteMex.Activity.stores.comment.adapter;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;

/**
 * Holder of the empty-state row shown when a comment list has no comments; the row is the fixed
 * layout item_tuhu_comment_null, so there is nothing to bind.
 */
public class CommentNullVH extends BaseViewHolder {

    public CommentNullVH(View itemView) {
        super(itemView);
    }
}
