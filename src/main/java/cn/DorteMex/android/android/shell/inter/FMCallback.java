package cn.DorteMex.android.android.shell.inter;

/**
 * 获取事件回调
 */
public interface FMCallback {

    /**
     * 事件结果
     */
    void onEvent(String blackBox);
}
