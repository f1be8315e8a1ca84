package cn.DorteMex.android.android.shell.inter;

/**
 * 码获取事件回调
 */
public interface FMGetBlackBoxCodeCallback {

    /**
     * 事件结果
     * @param code 获取结果
     */
    void onResult(int code, String blackBox);
}
