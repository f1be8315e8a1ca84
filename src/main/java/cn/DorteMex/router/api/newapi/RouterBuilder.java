package cn.dortemex.router.api.newapi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

/**
 * Collects one route (its url, extras, request code, transition and launch options) and starts it
 * through Router when a navigate/start/open method names the host. The factories take the route as
 * a path or url; a url without a scheme gets "tuhu://", as in Router.fromUrl. Several names are
 * kept for each step because the screens use all of them.
 */
public class RouterBuilder {

    private final RouteRequest request;

    private RouterBuilder(String url) {
        Uri uri = null;
        if (!TextUtils.isEmpty(url)) {
            uri = Uri.parse(url.startsWith("tuhu://") || url.contains("://") ? url : "tuhu://" + url);
        }
        request = new RouteRequest(uri);
    }

    public static RouterBuilder build(String url) {
        return new RouterBuilder(url);
    }

    public static RouterBuilder create(String url) {
        return new RouterBuilder(url);
    }

    public static RouterBuilder from(String url) {
        return new RouterBuilder(url);
    }

    public static RouterBuilder of(String url) {
        return new RouterBuilder(url);
    }

    public static RouterBuilder fromUrl(String url) {
        return new RouterBuilder(url);
    }

    public static RouterBuilder forUrl(String url) {
        return new RouterBuilder(url);
    }

    /** Adds the extras to those already given. */
    public RouterBuilder extras(Bundle extras) {
        request.mergeExtras(extras);
        return this;
    }

    public RouterBuilder setExtras(Bundle extras) {
        return extras(extras);
    }

    public RouterBuilder withExtras(Bundle extras) {
        return extras(extras);
    }

    public RouterBuilder withBundle(Bundle extras) {
        return extras(extras);
    }

    public RouterBuilder setBundle(Bundle extras) {
        return extras(extras);
    }

    public RouterBuilder with(Bundle extras) {
        return extras(extras);
    }

    public RouterBuilder bundle(Bundle extras) {
        return extras(extras);
    }

    public RouterBuilder putExtras(Bundle extras) {
        return extras(extras);
    }

    /** Passes on the extras of an Intent, such as the one that started the current screen. */
    public RouterBuilder putExtras(Intent intent) {
        return intent == null ? this : extras(intent.getExtras());
    }

    /** Starts for a result with this request code. */
    public RouterBuilder requestCode(int requestCode) {
        request.setRequestCode(requestCode);
        return this;
    }

    public RouterBuilder setRequestCode(int requestCode) {
        return requestCode(requestCode);
    }

    public RouterBuilder withRequestCode(int requestCode) {
        return requestCode(requestCode);
    }

    public RouterBuilder forResult(int requestCode) {
        return requestCode(requestCode);
    }

    /** The enter and exit animations of the transition. */
    public RouterBuilder animation(int enterAnim, int exitAnim) {
        request.setEnterAnim(enterAnim);
        request.setExitAnim(exitAnim);
        return this;
    }

    public RouterBuilder setAnimation(int enterAnim, int exitAnim) {
        return animation(enterAnim, exitAnim);
    }

    public RouterBuilder withAnimation(int enterAnim, int exitAnim) {
        return animation(enterAnim, exitAnim);
    }

    public RouterBuilder withAnim(int enterAnim, int exitAnim) {
        return animation(enterAnim, exitAnim);
    }

    public RouterBuilder anim(int enterAnim, int exitAnim) {
        return animation(enterAnim, exitAnim);
    }

    public RouterBuilder transition(int enterAnim, int exitAnim) {
        return animation(enterAnim, exitAnim);
    }

    public RouterBuilder setTransition(int enterAnim, int exitAnim) {
        return animation(enterAnim, exitAnim);
    }

    /** Launch options, such as a shared element transition's bundle. */
    public RouterBuilder setOptions(Bundle options) {
        request.setOptions(options);
        return this;
    }

    /** Starts the route from a Context (for a result only where it is an Activity). */
    public void navigate(Context context) {
        Router.fromRequest(request).startFromContext(context);
    }

    /** Starts the route from a Fragment, whose onActivityResult gets the result. */
    public void navigate(Fragment fragment) {
        Router.fromRequest(request).startFromFragment(fragment);
    }

    public void start(Context context) {
        navigate(context);
    }

    public void start(Fragment fragment) {
        navigate(fragment);
    }

    public void open(Context context) {
        navigate(context);
    }

    public void open(Fragment fragment) {
        navigate(fragment);
    }

    public void startWith(Context context) {
        navigate(context);
    }

    public void startWith(Fragment fragment) {
        navigate(fragment);
    }

    public void navigation(Context context) {
        navigate(context);
    }

    public void navigation(Fragment fragment) {
        navigate(fragment);
    }

    public void navigateFrom(Context context) {
        navigate(context);
    }

    public void navigateFrom(Fragment fragment) {
        navigate(fragment);
    }

    public void openFrom(Context context) {
        navigate(context);
    }

    public void openFrom(Fragment fragment) {
        navigate(fragment);
    }

    public void startFromFragment(Context context) {
        navigate(context);
    }

    public void startFromFragment(Fragment fragment) {
        navigate(fragment);
    }

    public void navigateForResult(Context context) {
        navigate(context);
    }

    public void navigateForResult(Fragment fragment) {
        navigate(fragment);
    }
}
