/*
 * Callback reporting a changed range of items, with text and an action flag.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

public interface ItemActionListener {
    void onRangeChanged(int startPosition, int itemCount, String text,int actionFlag);
}
