/*
 * Deferred reply action: when it runs, it passes the stored position and the listener's reply id,
 * extra and floor to the fragment's onItemAction.
 */
package cn.DorteMex.Activity.forum;

public class ReplyDelayRunnable implements Runnable {
    public final BottomListItemListener listener;
    public final int position;

    public ReplyDelayRunnable(BottomListItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.fragment.onItemAction(position, listener.replyId, listener.extra, listener.floor);
    }
}
