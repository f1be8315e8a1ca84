package cn.DorteMex.Activity.home.impl;

/**
 * Lets the activity ask the list to redraw a single item rather than the whole list.
 */
public interface Inotify {
    /**
     * activity通知rv刷新单个item
     *
     * @param position 位置
     */
    void notifyPosition(int position);
}
