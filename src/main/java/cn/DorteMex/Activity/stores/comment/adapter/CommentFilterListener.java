/*
 * Callback for the comment header's picture filter and tag selection.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

public interface CommentFilterListener {

    public void onFilterChanged(boolean isOnlyWithPics);

    public void onTagSelected(int position, boolean isSelected);
}
