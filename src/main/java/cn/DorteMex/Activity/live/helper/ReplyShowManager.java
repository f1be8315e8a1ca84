/*
 * Paces incoming chat comments into a RecyclerView. Comments are buffered in a bounded queue and
 * moved to the shown list one at a time on a Handler loop. MSG_SCROLL polls the queue: a comment
 * triggers MSG_ADD_COMMENT, which appends it, refreshes the adapter and schedules the next poll
 * 500 ms later, and an empty queue just schedules another poll. startScrolling() must be called to
 * begin the loop. stopScrolling() sets a flag that is never reset, so a stopped instance stays
 * stopped.
 */
package cn.DorteMex.Activity.live.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.live.LiveConstants;
import cn.DorteMex.Activity.live.adapter.CommentAdapter;
import cn.DorteMex.Activity.live.entity.LiveCommentEntity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 聊天消息展示管理
 */
public class ReplyShowManager {

    private static final int MSG_SCROLL = 0;
    private static final int MSG_ADD_COMMENT = 1;

    //消息展示的间隔时间
    private final int scrollIntervalMs = 500;
    //缓存队列最大值
    private final int queueCapacity = 1000;
    //缓存队列
    private ArrayBlockingQueue<LiveCommentEntity> pendingComments;
    /**
     * Built with no Looper argument, so it binds to the constructing thread's Looper. The manager
     * must be created on a thread that has one, and all list and adapter updates then run on that
     * thread.
     */
    private Handler handler;
    private Context context;
    private CommentAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The same list object is appended to and handed back to the adapter on each addition.
     */
    private List<LiveCommentEntity> comments;
    private boolean stopped = false;

    public ReplyShowManager(Context context, CommentAdapter adapter,
                            RecyclerView replyList, List<LiveCommentEntity> comments) {
        handler = new CommentHandler(this);
        this.context = context;
        this.adapter = adapter;
        this.recyclerView = replyList;
        this.comments = comments;
        pendingComments = new ArrayBlockingQueue<>(queueCapacity);
    }


    /**
     * 消息缓存队列入栈
     */
    public boolean offerComment(LiveCommentEntity comment) {
        // A full queue returns false here rather than letting add() throw IllegalStateException. A
        // null comment would still be rejected by add() with NullPointerException.
        if (pendingComments.size() >= queueCapacity) {
            return false;
        }
        return pendingComments.add(comment);
    }

    /**
     * 启动自动展示消息机制
     */
    public void startScrolling() {
        handler.sendEmptyMessageDelayed(MSG_SCROLL, scrollIntervalMs);
    }

    public void stopScrolling() {
        stopped = true;
        //注销所有callbacks和Message
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    static class CommentHandler extends Handler {
        /**
         * A weak reference, so pending messages do not keep the manager alive.
         */
        private WeakReference<ReplyShowManager> ownerRef;

        public CommentHandler(ReplyShowManager showManager) {
            ownerRef = new WeakReference<ReplyShowManager>(showManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReplyShowManager owner = ownerRef.get();
            // Once the manager is collected, nothing is processed and no further message is
            // scheduled, so the loop ends.
            if (owner == null) {
                removeCallbacks(null);
            } else {
                if (owner.stopped) {
                    return;
                }
                switch (msg.what) {
                    case MSG_SCROLL:
                        //消息出栈
                        LiveCommentEntity pop = owner.pendingComments.poll();
                        if (pop != null) {
                            Message message = new Message();
                            message.obj = pop;
                            message.what = MSG_ADD_COMMENT;
                            sendMessage(message);
                        } else {
                            //没有堆积消息，延时等待
                            sendEmptyMessageDelayed(MSG_SCROLL, owner.scrollIntervalMs);
                        }
                        break;

                    case MSG_ADD_COMMENT:
                        LiveCommentEntity comment = (LiveCommentEntity) msg.obj;
                        if (LiveConstants.isAutoRetryEnabled) {
                            // Only while LiveConstants.isAutoRetryEnabled is true, the oldest item
                            // is dropped once the list exceeds 200. This keeps it at most 201,
                            // since 201 drops to 200 and then grows back to 201; otherwise nothing
                            // is removed.
                            if (owner.comments.size() > 200) {//防止内存中的消息过多，这里需要移除第一个缓存的item
                                owner.comments.remove(0);
                            }
                        }
                        //列表中添加一个item
                        owner.comments.add(comment);
                        owner.adapter.setData(owner.comments);
                        if (LiveConstants.isAutoRetryEnabled) {
                            int size = owner.comments.size();
                            //列表执行平滑滚动，滚动到列表的最底部
                            owner.recyclerView.smoothScrollToPosition(size - 1);
                        }
                        // Rescheduling only after an addition keeps additions at least 500 ms
                        // apart.
                        sendEmptyMessageDelayed(MSG_SCROLL, owner.scrollIntervalMs);
                        break;
                }

            }

        }
    }

}
