package listener;

import cn.DorteMex.Activity.forum.adapter.listener.ItemActionListener;

/**
 * Clicks on the rows of a topic's reply list: an action code (like, reply, open image, ...), the
 * reply or row id, a text value (reply id, user name) and the list position.
 */
public interface ItemClickListener extends ItemActionListener {

    void itemOnClick(int code, int index, String type, int position);

    void itemOnLongClick(int type, int sourceId, String replyId, int parentPosition);

    /** Rows written against the forum's action listener report through itemOnClick. */
    @Override
    default void onRangeChanged(int code, int index, String text, int position) {
        itemOnClick(code, index, text, position);
    }
}
