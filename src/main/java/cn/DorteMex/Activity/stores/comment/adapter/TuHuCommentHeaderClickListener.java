/*
 * Callbacks for header tab selection and for expanding or collapsing the header.
 */
package cn.DorteMex.Activity.stores.comment.adapter;

public interface TuHuCommentHeaderClickListener {

    /**
     * Item点击
     */
    void onTabSelected(int i, boolean isForm);

    void onExpandChanged(boolean isExpand);

}
