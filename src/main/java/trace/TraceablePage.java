package trace;

/**
 * 可追踪的页面：提供页面地址（埋点、白屏、营销弹窗按它识别当前页），并接收营销弹窗关闭后的返回回调。
 */
public interface TraceablePage {

    /**
     * 当前页面的路由地址
     */
    String getScreenUrl();

    /**
     * 营销弹窗拦截返回键后回调；isDoNext 为 true 时页面继续执行返回
     */
    void onBackPressedListener(boolean isDoNext);
}
