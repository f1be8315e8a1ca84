/*
 * Callback for a click on a category list row, given a command code and the row's position.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

public interface BBSCategoryRvListener {

    void onItemClick(int cmd, int position);

}
