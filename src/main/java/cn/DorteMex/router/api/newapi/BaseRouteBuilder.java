/*
 * Shared fluent setters for route builders; each writes to one RouteRequest and returns this. from
 * or setRequest must run first, since every other method dereferences request. Both leave the
 * request with a non-null extras Bundle for addExtras to merge into. navigate and navigateFrom
 * store the callback and hand off to the subclass's start or startFrom. setFallbackUri and
 * setUriAndType write the same data field, so the later call wins.
 */
package cn.dortemex.router.api.newapi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

abstract class BaseRouteBuilder implements RouteBuilder {

    /** 路由请求 */
    RouteRequest request;

    @Override
    public RouteBuilder addCategories(String... categories) {
        request.addCategories(categories);
        return this;
    }

    @Override
    public RouteBuilder addExtras(Bundle extras) {
        // Null or empty bundles are ignored and existing extras stay. putAll lets later keys
        // overwrite earlier ones with the same name.
        if (extras != null && !extras.isEmpty()) {
            Bundle bundle = request.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // 添加扩展参数
            bundle.putAll(extras);
            request.setExtras(bundle);
        }
        return this;
    }

    @Override
    public void navigate(Context context, RouteCallback callback) {
        // The callback must be set before start, because RouteBuilderImpl.buildIntent reports to
        // it synchronously.
        request.setCallback(callback);
        start(context);
    }

    @Override
    public void navigateFrom(Fragment fragment, RouteCallback callback) {
        request.setCallback(callback);
        startFrom(fragment);
    }

    @Override
    public RouteBuilder from(Uri uri) {
        // Replaces any earlier request entirely, discarding extras, flags and callback left from a
        // previous route on the same builder.
        request = new RouteRequest(uri);
        Bundle bundle = new Bundle();
        request.setExtras(bundle);
        return this;
    }

    @Override
    public RouteBuilder setAction(String action) {
        request.setAction(action);
        return this;
    }

    @Override
    public RouteBuilder setAnimations(int enterAnim, int exitAnim) {
        request.setEnterAnim(enterAnim);
        request.setExitAnim(exitAnim);
        return this;
    }

    @Override
    public RouteBuilder setCallback(RouteCallback callback) {
        request.setCallback(callback);
        return this;
    }

    @Override
    public RouteBuilder setCategories(String... categories) {
        request.setCategories(categories);
        return this;
    }

    @Override
    public RouteBuilder setFallbackUri(Uri uri) {
        request.setData(uri);
        return this;
    }

    @Override
    public RouteBuilder setFlag(int flag) {
        request.setFlags(flag);
        return this;
    }

    @Override
    public RouteBuilder setOptions(Bundle options) {
        request.setOptions(options);
        return this;
    }

    @Override
    public RouteBuilder setRequest(RouteRequest request) {
        // Adopts the caller's object itself, so later setters change it too. Missing extras are
        // filled with an empty Bundle.
        this.request = request;
        Bundle bundle = request.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        this.request.setExtras(bundle);
        return this;
    }

    @Override
    public RouteBuilder setRequestCode(int requestCode) {
        request.setRequestCode(requestCode);
        return this;
    }

    @Override
    public RouteBuilder setType(String type) {
        request.setType(type);
        return this;
    }

    @Override
    public RouteBuilder setAsync() {
        request.setAsync(true);
        return this;
    }

    @Override
    public RouteBuilder setUriAndType(Uri uri, String type) {
        request.setData(uri);
        request.setType(type);
        return this;
    }
}
