/*
 * Holds one listener, with a tag and an activity name, and turns send and receive byte counts into
 * short text for that listener. A lazily created singleton is reached through getInstance or
 * through the nested holder. Callers register with setListener, a sampler calls
 * notifyBandwidthChanged, and clearListener drops all three values. While no listener is set,
 * notifications are discarded.
 */
package cn.DorteMex.util.connectionclass;

public class ConnectionClassManager {

    /**
     * 得到DeviceBandwidthSampler需要获取的网络状态变化信息
     */
    public interface ConnectionClassStateChangeListener {
        public void onBandwidthStateChanged(String txBytesStr, String rxBytesStr, String tag, String activityName);
    }

    /**
     * Holder idiom: the instance is built the first time this class is used, and class
     * initialization makes that happen once. Package access lets the sampler reach the instance
     * directly.
     */
    static class ConnectionClassManagerHolder {
        public static final ConnectionClassManager instance = new ConnectionClassManager();

        private ConnectionClassManagerHolder() {
        }
    }

    private ConnectionClassStateChangeListener listener;
    private String tag, activityName;

    /**
     * Retrieval method for the ConnectionClassManager singleton.
     * 
     * @return Singleton instance of ConnectionClassManager.
     */
    public static ConnectionClassManager getInstance() {
        return ConnectionClassManagerHolder.instance;
    }

    private ConnectionClassManager() {
    }

    /**
     * Runs under this object's lock. Both counts are formatted before the callback. The tag and
     * activity name passed on are the ones from the last setListener call.
     */
    public synchronized void notifyBandwidthChanged(long txBytes, long RxBytes) {

        if (listener != null) {
            listener.onBandwidthStateChanged(formatBytes(txBytes), formatBytes(RxBytes), tag, activityName);
        }
    }


    /**
     * 注册ConnectionClassStateChangeListener
     * @param listener 变量需要注册的监听器
     */
    public void setListener(ConnectionClassStateChangeListener listener, String s, String activityName) {
        this.listener = listener;
        this.tag = s;
        this.activityName = activityName;
    }

    /**
     * 销毁已注册的ConnectionClassStateChangeListener
     */
    public void clearListener() {
        this.listener = null;
        this.tag = null;
        this.activityName = null;
    }

    /**
     * 对接收的字节信息进行格式化
     */
    private String formatBytes(long bytesX) {
        // Units are powers of 1024. For example, 1024 lands in the last branch as "1024 B" because
        // the KB test is strictly greater, and 1536 gives "1.5 KB". 157286400 is 150 MB, which is
        // above 100, so it prints without decimals as "150 MB". Zero or a negative value gives
        // "0B" with no space.
        String bytes = "0B";
        if (bytesX <= 0) {
            bytes = "0B";
        } else if (bytesX >= 1024 * 1024 * 1024) {
            float f = (float) bytesX / (1024 * 1024 * 1024);
            bytes = String.format("%.1f GB", f);
        } else if (bytesX >= 1024 * 1024) {
            float f = (float) bytesX / (1024 * 1024);
            bytes = String.format((f > 100) ? "%.0f MB" : "%.1f MB", f);
        } else if (bytesX > 1024) {
            float f = (float) bytesX / (1024);
            bytes = String.format((f > 100) ? "%.0f KB" : "%.1f KB", f);
        } else {
            bytes = String.format("%d B", bytesX);
        }
        return bytes;
    }

}
