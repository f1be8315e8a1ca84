/*
 * Queues incoming live comments and shows them one at a time on a single danmu view, paced by a
 * Handler on the creating thread's Looper. offer adds to a bounded queue, and scheduleNext posts a
 * poll two seconds later. The handler then takes one comment and shows it, or polls again every
 * two seconds while the queue is empty. After a comment is shown no poll is queued, so the next
 * one waits for another scheduleNext call. stop is final: the flag is never cleared.
 */
package cn.DorteMex.Activity.live.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.DorteMex.Activity.live.entity.LiveCommentEntity;
import cn.DorteMex.Activity.live.view.MyDanmuView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ArrayBlockingQueue;

public class DanmuShowManager {
    private static final int MSG_POLL = 0;
    private static final int MSG_SHOW = 1;
    /**
     * Used for the first poll after scheduleNext and for each retry while the queue is empty.
     */
    private final int dispatchDelayMs = 2 * 1000;//弹幕从队列弹出并显示的时间
    private final int displayDelayMs = 1000; //弹幕显示的时间
    private final int queueCapacity = 500;//弹幕存放队列的容量
    private ArrayBlockingQueue<LiveCommentEntity> pendingQueue;//弹幕存放的队列
    private Context context;
    private MyDanmuView danmuView; //主view
    private Handler handler;
    private boolean stopped = false; //停止标志
    public DanmuShowManager(Context context,MyDanmuView danmuView){
        this.handler = new DanmuHandler(this);
        this.context = context;
        this.danmuView = danmuView;
        pendingQueue = new ArrayBlockingQueue<>(queueCapacity);
    }

    /**
     * Returns false once 500 comments are waiting; the size check keeps add from throwing
     * IllegalStateException on a full queue.
     */
    public boolean offer(LiveCommentEntity commentEntity){
        if(pendingQueue.size() >= queueCapacity) {
            return false;
        }
        return pendingQueue.add(commentEntity);
    }

    /**
     * 执行下一个轮询
     */
    public void scheduleNext() {
        handler.sendEmptyMessageDelayed(MSG_POLL,dispatchDelayMs);
    }

    /**
     * 暂停
     */
    public void stop(){
        stopped = true;
        pendingQueue.clear();

        if(handler != null){
            // Drops any queued poll or show so nothing reaches the view after stop.
            handler.removeCallbacksAndMessages(null);
        }
    }

    static class DanmuHandler extends Handler{
        /**
         * Weak reference so pending messages do not keep the manager, its context and its view
         * alive.
         */
        private WeakReference<DanmuShowManager> owner;

        public DanmuHandler(DanmuShowManager manager){
            this.owner = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            DanmuShowManager manager = owner.get();
            if(manager == null){
                removeCallbacks(null);
                return;
            }

            // Ignores any message that still arrives after stop.
            if(manager.stopped)return;
            switch (msg.what){
                case MSG_POLL:
                    //队列中取了再发执行显示，如果没取到继续轮询
                    LiveCommentEntity commentEntity = manager.pendingQueue.poll();
                    if(commentEntity != null){
                        Message message = new Message();
                        message.obj = commentEntity;
                        message.what = MSG_SHOW;
                        sendMessage(message);
                    }else{
                        sendEmptyMessageDelayed(MSG_POLL,manager.dispatchDelayMs);
                    }
                    break;

                case MSG_SHOW:
                    //显示主界面部分
                    LiveCommentEntity entity = (LiveCommentEntity) msg.obj;
                    manager.danmuView.setVisibility(View.VISIBLE); //设置弹幕view可见
                    manager.danmuView.startAnimation(); //执行view的动画
                    manager.danmuView.setType(entity.getType(),entity.getText()); //设置view中的具体的内容
                    break;
            }
        }
    }
}
