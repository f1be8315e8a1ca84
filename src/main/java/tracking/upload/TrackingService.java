package tracking.upload;

import android.os.Bundle;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import org.json.JSONObject;

/**
 * 埋点上传服务
 */
public interface TrackingService {

    /**
     * Json格式
     *
     * @param page      当前页面
     * @param tag/event tag/event
     * @param json      数据
     */
    void eventWithJson(@NonNull String page, @NonNull String tag, @Nullable JSONObject json);

    /**
     * Json格式，额外参数
     *
     * @param page        当前页面
     * @param tag/event   tag/event
     * @param json        数据
     * @param action(可空) action(可空)
     */
    void eventWithJsonExtra(@NonNull String page, @NonNull String tag, @Nullable JSONObject json, @Nullable String action);

    /**
     * 获取批次大小和时长
     */
    void fetchCondition();

    /**
     * 重新启动
     */
    void multiple();

    /**
     * 上传是否因网络中断而暂停
     */
    boolean isNetworkPaused();

    /**
     * String格式
     *
     * @param page   当前页面
     * @param tag    tag
     * @param action(可空) action
     */
    void eventWithString(@NonNull String page, @NonNull String tag, @Nullable String action);

    /**
     * 释放资源
     */
    void onDestroy();

    /**
     * String格式，额外参数
     *
     * @param page        当前页面
     * @param tag         tag
     * @param content     内容
     * @param action(可空) action
     */
    void eventWithStringExtra(@NonNull String page, @NonNull String tag, @Nullable String content, @Nullable String action);

    /**
     * 简单的事件记录
     *
     * @param page 当前页面
     * @param tag  tag
     */
    void eventWithName(@NonNull String page, @NonNull String tag);

    /**
     * event Bundle参数
     *
     * @param page        当前页面
     * @param tag         tag
     * @param bundle      Bundle
     * @param action(可空) action
     */
    void eventWithBundle(@NonNull String page, @NonNull String tag, @Nullable Bundle bundle, @Nullable String action);

    /**
     * PAGE  Json格式
     *
     * @param referPage 上一页
     * @param page      当前页
     * @param json      json
     */
    void pageViewWithJson(@NonNull String referPage, @NonNull String page, @Nullable JSONObject json);

    /**
     * 上一页，当前页
     *
     * @param referPage
     * @param page
     */
    void pageView(@NonNull String referPage, @NonNull String page);

    /**
     * event fastjson参数
     *
     * @param page        当前页面
     * @param tag         tag
     * @param json        json
     * @param action(可空) action
     */
    void eventWithFastJson(@NonNull String page, @NonNull String tag, @Nullable com.alibaba.fastjson.JSONObject json, @Nullable String action);

    /**
     * PAGE String格式
     *
     * @param referPage 上一页
     * @param page      当前页
     * @param content   String格式
     */
    void pageViewWithString(@NonNull String referPage, @NonNull String page,

                            @Nullable String content);

    /**
     * PAGE bundle格式
     *
     * @param referPage 上一页
     * @param page      当前页
     * @param bundle    bundle
     */
    void pageViewWithBundle(@NonNull String referPage, @NonNull String page,

                            @Nullable Bundle bundle);

    /**
     * PAGE fastjson格式
     *
     * @param referPage 上一页
     * @param page      当前页
     * @param json      json
     */
    void pageViewWithFastJson(@NonNull String referPage, @NonNull String page,

                              @Nullable com.alibaba.fastjson.JSONObject json);

    /**
     * Event fastjson参数
     *
     * @param page 当前页面
     * @param tag  tag
     * @param json fastjson
     */
    void eventWithFastJsonSimple(@NonNull String page, @NonNull String tag, @NonNull com.alibaba.fastjson.JSONObject json);

    /**
     * Bundle参数
     *
     * @param page   当前页面
     * @param tag    tag
     * @param bundle bundle
     */
    void eventWithBundleSimple(@NonNull String page, @NonNull String tag, @Nullable Bundle bundle);

    /**
     * 内部上传方法
     *
     * @param type    pv或者event
     * @param content 内容
     * @return 成功失败
     */
    boolean upload(@NonNull String type, @NonNull String content);
}
