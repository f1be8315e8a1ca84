package com.android.tuhukefu;

import android.os.Handler;
import android.os.Looper;

import com.android.tuhukefu.bean.AiStreamInfoBean;
import com.android.tuhukefu.bean.KeFuMessage;

import java.util.ArrayList;
import java.util.List;

import app.util2.KeFuUtils;
import callback.AiStreamCallback;
import listeners.ApiCallback;

/**
 * Streams one AI answer into the chat page. start() requests the answer of the question the
 * cmd message names; each chunk is appended to a received text message (attribute "aiStream"
 * holds the chunks) and handed to the callback. The last chunk names the socket messages the
 * answer stands for; a failed stream is cancelled.
 */
public class OrderConfirmContract {

    private static final String STREAM_KEY = "";

    private final AiStreamCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean streaming;

    public OrderConfirmContract(AiStreamCallback callback) {
        this.callback = callback;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void start(KeFuMessage cmdMessage) {
        final String askMsgId = KeFuUtils.getStringAttribute(cmdMessage, STREAM_KEY);
        final KeFuMessage streamMessage = new KeFuMessage();
        streamMessage.setType(KeFuMessage.Type.TXT);
        streamMessage.setDirect(KeFuMessage.Direct.RECEIVE);
        streamMessage.setStatus(KeFuMessage.Status.SUCCESS);
        streamMessage.setMsgId("stream_" + askMsgId);
        streamMessage.setMsgTime(System.currentTimeMillis());
        if (cmdMessage != null) {
            streamMessage.setFrom(cmdMessage.getFrom());
            streamMessage.setTo(cmdMessage.getTo());
        }
        streamMessage.setAttribute(STREAM_KEY, askMsgId);
        final List<AiStreamInfoBean> chunks = new ArrayList<>();
        streamMessage.setAttribute("aiStream", chunks);
        streaming = true;
        KeFuClient.getInstance().getAiStreamInfo(askMsgId, new ApiCallback<AiStreamInfoBean>() {
            @Override
            public void onSuccess(final AiStreamInfoBean info) {
                if (info == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (chunks.isEmpty()) {
                            info.setStartFlag(true);
                        }
                        chunks.add(info);
                        callback.onStreamMessage(streamMessage);
                        if (info.getIds() != null) {
                            streaming = false;
                            callback.onIdsReceived(info.getIds());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        streaming = false;
                        callback.cancelStream(askMsgId);
                    }
                });
            }
        });
    }
}
