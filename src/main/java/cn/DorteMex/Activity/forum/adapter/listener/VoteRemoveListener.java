/*
 * Generic callback given deletedIndex and a value of type T named position.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

public interface VoteRemoveListener<T> {

    /**
     * 当一个item被删除时执行的回调方法
     */
    void onIndexedItem(int deletedIndex, T position);
}
