/*
 * Routes Android messages from one shared main-looper Handler to a single listener, so code
 * posting to getInstance() has its messages handled on the main thread by whoever set the listener
 * last.
 */
package com.dortemex.android.lib.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.dortemex.util.Logger;

/**
 * 消息分发器
 *
 */
public class MessageDispatcher {

    public static MainThreadHandler getInstance() {
        return MainThreadHandler.getInstance();
    }

    public void setListener(MessageListener msgListener) {
        MainThreadHandler.getInstance().setListener(msgListener);
    }

    public static class MainThreadHandler extends Handler {

        /**
         * Created when the class loads and bound to the main looper, so handleMessage always runs
         * on the main thread.
         */
        public static final MainThreadHandler INSTANCE = new MainThreadHandler(Looper.getMainLooper());

        public MessageListener listener;

        public MainThreadHandler(Looper looper) {
            super(looper);
        }

        public static MainThreadHandler getInstance() {
            return INSTANCE;
        }

        public void setListener(MessageListener msgListener) {
            // Replaces any earlier listener; only one listener receives messages at a time.
            listener = msgListener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With no listener set the message is dropped after a warning.
            if (listener != null) {
                listener.handleMessage(msg);
            } else {
                Logger.logWarn("handlerMsgListener is null");
            }
        }
    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }
}
