/*
 * Measures how many bytes this app's uid has sent and received since the previous sample, and
 * reports the pair to ConnectionClassManager when either amount exceeds 200 KB. The singleton
 * starts its own HandlerThread when it is first created. startSampling posts one message to that
 * thread, and the handler runs addSample; stopSampling removes a message that has not yet been
 * handled. Each request gives a single sample, so the caller sets the interval by how often it
 * calls startSampling. The previous totals are kept in static fields, and the first sample only
 * records them.
 */
package cn.DorteMex.util.connectionclass;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 处理Message消息中的接收字节
 */
public class DeviceBandwidthSampler {

    public static DeviceBandwidthSampler getInstance() {
        return DeviceBandwidthSamplerHolder.instance;
    }

    private static class DeviceBandwidthSamplerHolder {
        public static final DeviceBandwidthSampler instance = new DeviceBandwidthSampler(
                ConnectionClassManager.ConnectionClassManagerHolder.instance);

    }

    private final ConnectionClassManager connectionClassManager;
    private HandlerThread handlerThread;
    private SamplingHandler samplingHandler;
    /**
     * handler单线程
     */
    static class SamplingHandler extends Handler {
        /**
         * 采样消息
         */
        private static final int SAMPLE_MESSAGE = 1;

        /**
         * Held weakly so the handler does not keep the sampler alive. Once the reference is
         * cleared, a message does nothing.
         */
        WeakReference<DeviceBandwidthSampler> sampler;

        public SamplingHandler(Looper looper, DeviceBandwidthSampler sampler) {
            super(looper);
            this.sampler = new WeakReference<DeviceBandwidthSampler>(sampler);
        }

        /**
         * 发送请求
         */
        public void requestSample() {
            sendEmptyMessage(SAMPLE_MESSAGE);
        }

        /**
         * 取消请求
         */
        public void cancelSample() {
            removeMessages(SAMPLE_MESSAGE);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SAMPLE_MESSAGE) {
                if(sampler!=null&&sampler.get()!=null)
                     sampler.get().addSample();
            } else {
                throw new IllegalArgumentException("Unknown what=" + msg.what);
            }

        }
    };

    /**
     * -1 means no sample has been taken yet. addSample reports nothing until both fields hold a
     * real total.
     */
    private static long lastRxBytes = -1;
    private static long lastTxBytes = -1;

    /**
     * 采样本应用的收发字节数，并计算与上次采样的差值
     */
    protected void addSample() {
        // The argument passed as the uid is this process's uid. The counters are cumulative, so
        // each delta covers the time since the previous sample.
        long RxBytes = TrafficStats.getUidRxBytes(Process.myUid());
        long TxBytes = TrafficStats.getUidTxBytes(Process.myUid());

        // These are deltas since the last sample: x is bytes received and total is bytes sent.
        long x = RxBytes - lastRxBytes;
        long total = TxBytes - lastTxBytes;

        LogUtil.c("addSampleR:  " + lastRxBytes + "       " + RxBytes + "    " + x);
        LogUtil.c("addSampleT:  " + lastTxBytes + "       " + TxBytes + "    " + total);

        
        // 仅仅上传大于200K的速度，分为TX,RX仅有一个大于200K，则推送速度。否则不推送。
        if (lastRxBytes >= 0 && lastTxBytes >= 0 && (x > 1024*200 || total > 1024*200)) {
            synchronized (this) {
                connectionClassManager.notifyBandwidthChanged(total,x);
            }
        }
        // Updated on every call, whether or not anything was reported, so the next delta starts
        // from this sample.
        lastRxBytes = RxBytes;
        lastTxBytes = TxBytes;
    }
    
    /**
     * 开始采样
     */
    public void startSampling() {
        samplingHandler.requestSample();
    }

    /**
     * 结束请求监听
     */
    public void stopSampling() {
        samplingHandler.cancelSample();
    }

    // 构造
    private DeviceBandwidthSampler(ConnectionClassManager connectionClassManager) {
        this.connectionClassManager = connectionClassManager;
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        handlerThread = new HandlerThread("ParseThread");
        handlerThread.start();
        samplingHandler = new SamplingHandler(handlerThread.getLooper(), this);
    }

}
