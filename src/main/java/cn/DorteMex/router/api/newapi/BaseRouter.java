/*
 * Fluent configuration shared by router implementations: each with-method writes into the current
 * RouteRequest and returns this, so calls chain. fromUri or withRequest must come first, because
 * they create or install the request that every other setter dereferences. The start methods that
 * take a callback store it and then call the abstract start methods.
 */
package cn.dortemex.router.api.newapi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

abstract class BaseRouter implements IRouter {
    RouteRequest request;

    @Override
    public IRouter fromUri(Uri uri) {
        // Starting from a URI discards any earlier request, including its callback and extras, and
        // begins with an empty extras bundle.
        request = new RouteRequest(uri);
        Bundle extras = new Bundle();
        request.setExtras(extras);
        return this;
    }

    @Override
    public IRouter withFlags(int flags) {
        request.setFlags(flags);
        return this;
    }

    @Override
    public IRouter withUri(Uri uri) {
        request.setUri(uri);
        return this;
    }

    @Override
    public IRouter withAction(String action) {
        request.setAction(action);
        return this;
    }

    @Override
    public IRouter withRequest(RouteRequest newRequest) {
        this.request = newRequest;
        // A supplied request without extras gets an empty bundle, so later code finds a non-null
        // bundle.
        Bundle extras = request.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        request.setExtras(extras);
        return this;
    }

    @Override
    public IRouter withExtras(Bundle extras) {
        request.mergeExtras(extras);
        return this;
    }

    @Override
    public IRouter withCategories(String... categories) {
        request.setCategories(categories);
        return this;
    }

    @Override
    public IRouter withCallback(RouteCallback callback) {
        request.setCallback(callback);
        return this;
    }

    @Override
    public IRouter addExtras(Bundle extras) {
        // Null or empty bundles are ignored; otherwise keys are copied into the existing extras,
        // replacing values under the same key.
        if (extras != null && !extras.isEmpty()) {
            Bundle target = request.getExtras();
            if (target == null) {
                target = new Bundle();
            }
            target.putAll(extras);
            request.setExtras(target);
        }
        return this;
    }

    @Override
    public IRouter withRequestCode(int code) {
        request.setRequestCode(code);
        return this;
    }

    @Override
    public IRouter withUriAndAction(Uri uri, String action) {
        request.setUri(uri);
        request.setAction(action);
        return this;
    }

    @Override
    public IRouter withPath(String path) {
        request.setPath(path);
        return this;
    }

    @Override
    public IRouter withAnimations(int enterAnim, int exitAnim) {
        // Both values are stored together; the start methods apply them only when both are zero or
        // greater.
        request.setEnterAnim(enterAnim);
        request.setExitAnim(exitAnim);
        return this;
    }

    @Override
    public IRouter withFinish() {
        request.setFinish(true);
        return this;
    }

    @Override
    public IRouter withActions(String... actions) {
        request.setActions(actions);
        return this;
    }

    @Override
    public void startWithCallback(Context context, RouteCallback callback) {
        // Overwrites any callback set earlier through withCallback before launching.
        request.setCallback(callback);
        startFromContext(context);
    }

    @Override
    public void startFromFragmentWithCallback(Fragment fragment, RouteCallback callback) {
        request.setCallback(callback);
        startFromFragment(fragment);
    }
}
