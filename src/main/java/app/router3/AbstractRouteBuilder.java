/*
 * Gathers every route setting into one RouteRequest held in the request field. from or withRequest
 * installs the request, and each with* call writes into it and returns this for chaining. The
 * navigate overloads store the callback and then hand over to the subclass's startActivity or
 * startFragment. from or withRequest must run first, since every other method reads the request
 * field.
 */
package app.router3;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.dortemex.router.api.newapi.RouteCallback;
import cn.dortemex.router.api.newapi.RouteRequest;

public abstract class AbstractRouteBuilder implements RouteBuilder {
    public RouteRequest request;

    /**
     * 创建RouteBuilder，只需要提供Uri,代表跳转的目标路由映射关系
     */
    @Override
    public RouteBuilder from(Uri uri) {
        // Replaces the whole request, so settings from an earlier route on this builder are
        // dropped; extras start as an empty Bundle that withExtras can merge into.
        request = new RouteRequest(uri);
        Bundle bundle = new Bundle();
        request.setExtras(bundle);
        return this;
    }

    @Override
    public RouteBuilder enableFlag() {
        request.setEnableFlag(true);
        return this;
    }

    /**
     * 路由跳转公共拦截方法
     */
    @Override
    public void navigate(Fragment fragment, RouteCallback callback) {
        // The callback is set before the launch so that the launch can report to it.
        request.setCallback(callback);
        startFragment(fragment);
    }

    /**
     * 额外提供启动所需的参数
     *
     * @param bundle 启动所需要的参数
     */
    @Override
    public RouteBuilder withExtras(Bundle bundle) {
        // A null or empty bundle changes nothing; otherwise its keys are copied into the request's
        // extras, replacing values under the same keys.
        if (bundle != null && !bundle.isEmpty()) {
            Bundle bundle1 = request.getExtras();
            if (bundle1 == null) {
                bundle1 = new Bundle();
            }
            bundle1.putAll(bundle);
            request.setExtras(bundle1);
        }
        return this;
    }

    /**
     * 设置请求标志
     */
    @Override
    public RouteBuilder withTag(String tag) {
        request.setTag(tag);
        return this;
    }

    /**
     * Adds the named interceptors to this request; ActivityClassInterceptor appends each of them.
     */
    @Override
    public RouteBuilder interceptor(String... names) {
        for (String name : names) {
            request.setInterceptorFlag(name, true);
        }
        return this;
    }

    /**
     * Drops the named interceptors from this request; a false "ab" drops all the ab interceptors.
     */
    @Override
    public RouteBuilder skipInterceptors(String... names) {
        for (String name : names) {
            request.setInterceptorFlag(name, false);
        }
        return this;
    }

    /**
     * 设置请求类
     */
    @Override
    public RouteBuilder withRequest(RouteRequest request) {
        // Adopts the caller's request object itself, so later setters also change the caller's
        // object; it gets an empty extras Bundle if it has none.
        this.request = request;
        Bundle bundle = request.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        request.setExtras(bundle);
        return this;
    }

    /**
     * 设置请求码
     */
    @Override
    public RouteBuilder withRequestCode(int requestCode) {
        request.setRequestCode(requestCode);
        return this;
    }

    /**
     * 设置请求Action
     */
    @Override
    public RouteBuilder withAction(String action) {
        request.setAction(action);
        return this;
    }

    @Override
    public RouteBuilder withAnimation(int in, int out) {
        // Both ids are stored as given; TuhuRouteBuilder applies the transition only when both are
        // zero or more.
        request.setEnterAnim(in);
        request.setExitAnim(out);
        return this;
    }

    @Override
    public RouteBuilder withUri(Uri uri) {
        request.setUri(uri);
        return this;
    }

    @Override
    public void navigate(Context context, RouteCallback callback) {
        // Same order as the Fragment overload: callback first, then the launch.
        request.setCallback(callback);
        startActivity(context);
    }

    @Override
    public RouteBuilder withTags(String... tags) {
        request.addTags(tags);
        return this;
    }

    @Override
    public RouteBuilder withFlags(int flags) {
        request.addFlags(flags);
        return this;
    }

    @Override
    public RouteBuilder withOptions(Bundle options) {
        request.setOptions(options);
        return this;
    }

    @Override
    public RouteBuilder withCallback(RouteCallback callback) {
        request.setCallback(callback);
        return this;
    }

    @Override
    public RouteBuilder withParams(String... params) {
        request.addParams(params);
        return this;
    }

    /**
     * 设置URI和ACTION
     */
    @Override
    public RouteBuilder withUriAndAction(Uri uri, String action) {
        // Sets both in one step; either may be overwritten by a later withUri or withAction.
        request.setUri(uri);
        request.setAction(action);
        return this;
    }
}
