/*
 * Callbacks for a chosen comment tag or the content-only filter, with its flag.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

/**
 * 评论标签监听
 */

public interface CommentTagListener {

    void clickTag(int type, boolean isOnly);

    void clickContentOnly(boolean isOnly);

}
