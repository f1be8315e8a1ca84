/*
 * Generic callback that returns the edited object of type T with its position after saving.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

/**
 * 编辑完保存回调
 */
public interface SaveEditListener<T> {
    void onSaveEdit(int position, T t);
}
