package cn.DorteMex.rn.bridge;

import android.content.Intent;

/**
 * 用于自定义处理 RN 数据回传
 */
public interface SetResultCustomHandler {
    /**
     * 设置处理结果
     *
     * @param resultIntent 需要携带的关键数据
     * @param resultString RN 中返回的数据
     * */
    void handleSetResult(Intent resultIntent, String resultString);
}
