package cn.DorteMex.Activity.Found.listener;

/**
 * A tap on one entry of a label row (e.g. the related labels of the label page), by position.
 */
public interface LableItemClickListener {

    void dealWithItemClick(int po);
}
