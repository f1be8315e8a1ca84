package cn.DorteMex.Activity.OrderSubmit.callback;

/**
 * Host hooks for load timing steps and for deciding how each Fragment is shown.
 */
public interface ViewCallback {

    /**
     * 视图加载事件接口
     *
     * @param step 步骤
     */
    void onLoadTimeObserver(long step);

    /**
     * 统一处理Fragment的显示
     *
     * @param isConfirmPage    是否是确定订单页面
     * @param currentClassName 当前对象的名称
     */
    void onFragmentView(boolean isConfirmPage, String currentClassName);

}
