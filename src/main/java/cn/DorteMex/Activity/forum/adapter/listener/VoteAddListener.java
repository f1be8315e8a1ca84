/*
 * Generic callback that receives the chosen item's data and its position.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

public interface VoteAddListener<T> {

    /**
     * 当选中item时执行的回调方法
     */
    public void onItemClick(T data, int position);

}
