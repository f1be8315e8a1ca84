/*
 * Creates robot button rows, acks received messages that are not yet acked, and exposes a list
 * scroll listener that relays onScroll calls to a button row. Each createRow call builds a new
 * listener and a new row. Any listener reads the robotBtnRow field only when a scroll arrives, so
 * older listeners also forward to the most recently created row.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowRobotBtn;

public class RobotBtnHandler extends ChatRowHandler {

    public AbsListView.OnScrollListener scrollListener;

    public KeFuChatRowRobotBtn robotBtnRow;

    @Override
    public void onReceived(KeFuMessage message) {
        //避免重复发送ack
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }

    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        // 将列表滚动转发给当前的机器人按钮行
        scrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scrolls are dropped while no row exists or the row has no scroll listener of its
                // own. Scroll state changes are not relayed at all.
                KeFuChatRowRobotBtn row = robotBtnRow;
                if (row != null && row.getMOnScrollListener() != null) {
                    robotBtnRow.getMOnScrollListener().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        };
        robotBtnRow = new KeFuChatRowRobotBtn(context, message, position, adapter);
        return robotBtnRow;
    }

    public AbsListView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * A listener set here is replaced by the next createRow call.
     */
    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
