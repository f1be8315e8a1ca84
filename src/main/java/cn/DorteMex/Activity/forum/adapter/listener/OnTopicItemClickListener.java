/*
 * Callback that receives a clicked topic item's position, an integer type and a task code string.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

/**
 * 话题Item的点击事件
 */
public interface OnTopicItemClickListener {

    void onTopicItemClick(int position, int type, String taskCode);
}
