/*
 * Keeps one process-wide instance, created on the first call to a(), which holds an optional
 * factory for per-URL performance listeners. Callers install a factory with
 * a(PerformanceListenerFatory) and later call a(String) to get a listener for connect, download
 * and call events on that URL.
 */
package com.airbnb.lottie;

public class HttpPerformanceListenerBuilder {

    public interface PerformanceListenerFatory {
        PerformanceListener createListener(String url);
    }

    public interface PerformanceListener {

        /**
         * 开始连接
         */
        void onConnectStart();

        /**
         * 连接
         * @param costTime 连接耗时
         */
        void onConnected(int costTime);

        /**
         * 连接失败
         * @param errorType 错误类型
         * @param costTime 连接耗时
         */
        void onConnectFail(String errorType, int costTime);


        /**
         * 开始
         */
        void onDownloadStart();

        /**
         * 下载失败
         * @param errorType 错误类型
         */
        void onDownloadFailed(String errorType);

        /**
         * 下载结束
         */
        void onDownloadEnd();


        /**
         * 开始
         */
        void onCallStart();

        /**
         * 网络请求失败
         * @param errorType 错误类型
         */
        void onCallFailed(String errorType);

        /**
         * 结束
         */
        void onCallEnd();
    }

    private HttpPerformanceListenerBuilder() {
    }

    static HttpPerformanceListenerBuilder a;

    /**
     * The unlocked check returns an existing instance at once; the second check under the class
     * lock stops two first callers from each creating one.
     */
    public static HttpPerformanceListenerBuilder a() {
        if (a != null) {
            return a;
        }
        synchronized (HttpPerformanceListenerBuilder.class) {
            if (a == null) {
                a = new HttpPerformanceListenerBuilder();
            }
        }
        return a;
    }

    PerformanceListenerFatory b = null;


    /**
     * Returns null while no factory is set, so callers must accept a missing listener; otherwise
     * it returns whatever the factory creates for this URL.
     */
    public PerformanceListener a(String url){
        if (b != null) {
            return b.createListener(url);
        }
        return null;
    }
    /**
     * Replaces any earlier factory; passing null makes a(String) return null again.
     */
    public void a(PerformanceListenerFatory listenerFactory){
        this.b = listenerFactory;
    }
}
