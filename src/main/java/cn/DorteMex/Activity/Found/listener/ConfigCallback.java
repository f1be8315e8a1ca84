package cn.DorteMex.Activity.Found.listener;

/**
 * 缓存读取回调：回传缓存的 JSON 字符串，缓存不存在时为 null
 */
public interface ConfigCallback {

    void onLoaded(String json);
}
