package cn.DorteMex.bridge.preload;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.DorteMex.bridge.container.lifecycle.THWebview;

import org.json.JSONObject;

/**
 * 预加载接口
 */
public interface HybridDataPreLoader {

    /**
     * 动态获取环境参数
     *
     * @param topActivity
     * @param biz
     * @param url
     * @return
     */
    @Nullable
    JSONObject getEnvData(Context topActivity, String biz, String url, THWebview webContainer);

    /**
     * 获取预加载数据
     *
     * @param topActivity 当前 Activity
     * @param biz         携带的Biz 参数
     * @param time        当前时间戳
     * @return data
     */
    @Nullable
    JSONObject getBizData(Context topActivity, String biz, long time, THWebview webContainer);
}
