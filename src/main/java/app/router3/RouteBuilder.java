/*
 * Declares the fluent route API: setters return the builder for chaining, and startActivity,
 * startFragment or navigate end the chain by launching. The default methods at the end are
 * alternative names that forward to withExtras, withRequestCode, withCallback, withFlags,
 * withAnimation, startActivity or startFragment, so implementations need only the abstract
 * methods.
 */
package app.router3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.dortemex.router.api.newapi.RouteCallback;
import cn.dortemex.router.api.newapi.RouteRequest;

public interface RouteBuilder {
    /**
     * 创建RouteBuilder，只需要提供Uri,代表跳转的目标路由映射关系
     */
    RouteBuilder from(Uri uri);

    /**
     * 额外提供启动所需的参数
     *
     * @param bundle 启动所需要的参数
     */
    RouteBuilder withExtras(Bundle bundle);

    /**
     * 解析请求，返回解析结果
     *
     * @param source 路由跳转来源
     */
    Object resolve(Object source);

    /**
     * 经拦截器链构造跳转 Intent，失败时返回 null
     *
     * @param source 路由跳转来源
     */
    Intent buildIntent(Object source);

    /**
     * 返回当前请求的 Uri，没有请求时返回 null
     */
    Uri getUri();

    /**
     * 设置请求标志
     */
    RouteBuilder withTag(String tag);

    /**
     * 添加标志
     */
    RouteBuilder withTags(String... tags);

    /**
     * Forwarded by AbstractRouteBuilder to the request's addFlags; addFlags below is an alias.
     */
    RouteBuilder withFlags(int flags);

    /**
     * Forwarded by AbstractRouteBuilder to the request's addParams.
     */
    RouteBuilder withParams(String... params);

    /**
     * 设置请求选项
     */
    RouteBuilder withOptions(Bundle options);

    /**
     * 设置请求类
     */
    RouteBuilder withRequest(RouteRequest request);

    /**
     * 设置请求码
     */
    RouteBuilder withRequestCode(int requestCode);

    /**
     * 设置请求回调
     */
    RouteBuilder withCallback(RouteCallback callback);

    /**
     * 设置请求Action
     */
    RouteBuilder withAction(String action);

    /**
     * 设置请求打开Activity动画
     *
     * @param in  enter anim
     * @param out exit anim
     */
    RouteBuilder withAnimation(int in, int out);

    /**
     * 允许传入修改过的uri
     *
     * @param uri 修改过的uri
     */
    RouteBuilder withUri(Uri uri);

    /**
     * 设置URI和ACTION
     *
     * @param action action
     * @param uri    uri
     */
    RouteBuilder withUriAndAction(Uri uri, String action);

    /**
     * 启动 Activity
     *
     * @param context 上下文
     */
    void startActivity(Context context);

    /**
     * 从 Fragment 启动 Activity
     */
    void startFragment(Fragment fragment);

    /**
     * 启用标记位
     */
    RouteBuilder enableFlag();

    /**
     * 本次请求额外执行的拦截器（按名称）
     */
    RouteBuilder interceptor(String... names);

    /**
     * 本次请求跳过的拦截器（按名称）
     */
    RouteBuilder skipInterceptors(String... names);

    /**
     * 路由跳转公共拦截方法
     */
    void navigate(Context context, RouteCallback callback);

    /**
     * 路由跳转公共拦截方法
     */
    void navigate(Fragment fragment, RouteCallback callback);

    /**
     * 调用方使用的其它写法，与 withExtras / withRequestCode / startActivity 相同
     */
    default RouteBuilder withBundle(Bundle bundle) {
        // As with every extras alias here, AbstractRouteBuilder ignores a null or empty bundle.
        return withExtras(bundle);
    }

    default RouteBuilder putExtras(Bundle bundle) {
        return withExtras(bundle);
    }

    default RouteBuilder extras(Bundle bundle) {
        return withExtras(bundle);
    }

    default RouteBuilder setExtras(Bundle bundle) {
        return withExtras(bundle);
    }

    /**
     * requestCode and setRequestCode below are plain aliases for withRequestCode.
     */
    default RouteBuilder requestCode(int requestCode) {
        return withRequestCode(requestCode);
    }

    default RouteBuilder setRequestCode(int requestCode) {
        return withRequestCode(requestCode);
    }

    /**
     * Unlike navigate(Context, RouteCallback), this leaves the request's callback as it is.
     */
    default void navigate(Context context) {
        startActivity(context);
    }

    default void launch(Context context) {
        startActivity(context);
    }

    /**
     * Starts for a result only if a request code of zero or more was set earlier; with a negative
     * code, TuhuRouteBuilder uses a plain start.
     */
    default void navigateForResult(Fragment fragment) {
        startFragment(fragment);
    }

    /**
     * Only records the code; a start method must still be called.
     */
    default RouteBuilder forResult(int requestCode) {
        return withRequestCode(requestCode);
    }

    /**
     * Sets the request code and nothing else.
     */
    default RouteBuilder withTarget(int requestCode) {
        return withRequestCode(requestCode);
    }

    default RouteBuilder callback(RouteCallback callback) {
        return withCallback(callback);
    }

    /**
     * Goes through withFlags to the request.
     */
    default RouteBuilder addFlags(int flags) {
        return withFlags(flags);
    }

    /**
     * This and the three aliases below all forward to withAnimation with the ids unchanged.
     */
    default RouteBuilder withTransition(int in, int out) {
        return withAnimation(in, out);
    }

    default RouteBuilder setTransition(int in, int out) {
        return withAnimation(in, out);
    }

    default RouteBuilder setAnimation(int in, int out) {
        return withAnimation(in, out);
    }

    default RouteBuilder setAnim(int in, int out) {
        return withAnimation(in, out);
    }

    /**
     * open and start below both launch from a Context, as startActivity does.
     */
    default void open(Context context) {
        startActivity(context);
    }

    default void start(Context context) {
        startActivity(context);
    }
}
