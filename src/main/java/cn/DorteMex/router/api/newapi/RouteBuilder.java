package cn.dortemex.router.api.newapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fluent builder for a single route request. Setters return the builder so calls can be chained.
 */
public interface RouteBuilder {

    /**
     * 添加额外的参数（只添加不为空的参数）
     *
     * @param extras - 额外的参数
     * @return 构造对象
     */
    RouteBuilder addExtras(Bundle extras);

    /**
     * 添加目的Activity的Category
     *
     * @param categories - category数组
     * @return 构造对象
     */
    RouteBuilder addCategories(String... categories);

    /**
     * 启动Activity
     *
     * @param context - Activity
     */
    void start(Context context);

    /**
     * 设置 路由请求 回调
     *
     * @param callback - 路由请求 回调
     * @return 构造对象
     */
    RouteBuilder setCallback(RouteCallback callback);

    /**
     * 启动Activity
     *
     * @param context  - Context
     * @param callback - 路由请求回调
     */
    void navigate(Context context, RouteCallback callback);

    /**
     * 启动Activity
     *
     * @param fragment - Fragment
     */
    void startFrom(Fragment fragment);

    /**
     * 启动Activity
     *
     * @param fragment - Fragment
     * @param callback - 路由请求回调
     */
    void navigateFrom(Fragment fragment, RouteCallback callback);

    /**
     * 从URI构造路由请求对象
     *
     * @param uri - 路由URI
     * @return 构造对象
     */
    RouteBuilder from(Uri uri);

    /**
     * 设置去往Activity的Action
     *
     * @param action - Activity的Action
     * @return 构造对象
     */
    RouteBuilder setAction(String action);

    /**
     * 设置进场和出场动画
     *
     * @param enterAnim - 进场动画
     * @param exitAnim  - 出场动画
     * @return 构造对象
     */
    RouteBuilder setAnimations(int enterAnim, int exitAnim);

    /**
     * 设置目的Activity的Category集合
     *
     * @param categories - category数组
     * @return 构造对象
     */
    RouteBuilder setCategories(String... categories);

    /**
     * 设置备选URI路由
     *
     * @param uri - 备选URI路由
     * @return 构造对象
     */
    RouteBuilder setFallbackUri(Uri uri);

    /**
     * 设置路由请求 FLAG
     *
     * @param flag - 路由请求 FLAG
     * @return 构造对象
     */
    RouteBuilder setFlag(int flag);

    /**
     * 设置路由请求的 Bundle 参数
     *
     * @param options - 路由请求参数
     * @return 构造对象
     */
    RouteBuilder setOptions(Bundle options);

    /**
     * 设置路由请求信息
     *
     * @param request - 路由请求信息
     * @return 构造对象
     */
    RouteBuilder setRequest(RouteRequest request);

    /**
     * 设置跳转请求码
     *
     * @param requestCode - 跳转请求码
     * @return 构造对象
     */
    RouteBuilder setRequestCode(int requestCode);

    /**
     * 设置目的Activity的Data的MIME Type
     *
     * @param type - 目的Activity的Data的MIME Type
     * @return 构造对象
     */
    RouteBuilder setType(String type);

    /**
     * 设置请求的异步标记
     *
     * @return 构造对象
     */
    RouteBuilder setAsync();

    /**
     * 设置 URI 和 MIME Type
     *
     * @param uri  - URI
     * @param type - MIME Type
     * @return 构造对象
     */
    RouteBuilder setUriAndType(Uri uri, String type);


    /**
     * Runs the interceptor chain with host as the launching Context or Fragment. It returns the
     * built Intent on SUCCEED and null on any other status, after notifying the request callback.
     */
    Intent buildIntent(Object host);


    /**
     * RouteBuilderImpl returns null for every input, so callers cannot rely on a resolved value
     * from it.
     */
    Object resolveResult(Object src);

    /**
     * 调用方使用的其它写法，与 addExtras / start 相同
     */
    default RouteBuilder putExtras(Bundle extras) {
        return addExtras(extras);
    }

    default RouteBuilder dispatch(Bundle extras) {
        return addExtras(extras);
    }

    default void navigate(Context context) {
        start(context);
    }
}
