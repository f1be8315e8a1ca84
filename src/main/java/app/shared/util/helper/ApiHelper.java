package app.shared.util.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.RetrofitServiceHelper;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.AppLogger;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;

/**
 * Small helpers for building tracking properties, cache JSON and labels, request parameters and
 * services, Rx scheduling and lifecycle binding, and view text.
 */
public class ApiHelper {

    private static final Gson GSON = new Gson();

    /**
     * A JSON object holding one property, for further puts.
     */
    public static JSONObject jsonOf(String key, Object value) {
        JSONObject object = new JSONObject();
        object.put(key, value);
        return object;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Puts key and value into the request parameters, then creates the service of the host id, so
     * the map sent later includes them.
     */
    public static <S> S putAndCreateService(Map map, String key, Object value, int api, Class<S> clazz) {
        return RetrofitServiceHelper.createServiceWith(map, key, value, api, clazz);
    }

    /**
     * Puts key and value into the request parameters and returns a new, empty builder for the
     * next parameter's value.
     */
    @SuppressWarnings("unchecked")
    public static StringBuilder putAndNewBuilder(Map map, String key, Object value) {
        map.put(key, value);
        return new StringBuilder();
    }

    public static <S> S createService(Map map, String key, Object value, int api, Class<S> clazz) {
        return putAndCreateService(map, key, value, api, clazz);
    }

    public static <S> S a(Map map, String key, Object value, int api, Class<S> clazz) {
        return putAndCreateService(map, key, value, api, clazz);
    }

    /**
     * Runs the request on io, delivers on the main thread and ends it when the view is destroyed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void subscribe(CommonLifecycleProvider<CommonViewEvent> provider, Maybe maybe,
                                 MaybeObserver observer) {
        maybe.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * Runs the request on io, delivers on the main thread and ends it when the fragment's view is
     * destroyed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void subscribe(BaseRxFragment fragment, Maybe maybe, MaybeObserver observer) {
        maybe.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(observer);
    }

    @SuppressWarnings("rawtypes")
    public static void bindLifecycle(CommonLifecycleProvider<CommonViewEvent> provider, Maybe maybe,
                                     MaybeObserver observer) {
        subscribe(provider, maybe, observer);
    }

    /**
     * Applies BaseObserverSchedulers for the activity: io/main threads, result filter, error
     * mapping and the activity lifecycle.
     */
    public static <T> Observable<T> prepare(BaseRxActivity activity, Observable<T> observable) {
        return observable.compose(BaseObserverSchedulers.<T>applySchedulers(activity));
    }

    public static <T> Observable<T> wrapObservable(BaseRxActivity activity, Observable<T> observable) {
        return prepare(activity, observable);
    }

    public static <T> Observable<T> a(BaseRxActivity activity, Observable<T> observable) {
        return prepare(activity, observable);
    }

    /**
     * Applies BaseObserverSchedulers without a lifecycle: io/main threads, result filter and error
     * mapping. The context may be null.
     */
    public static <T> Observable<T> withContext(Context context, Observable<T> observable) {
        return observable.compose(BaseObserverSchedulers.<T>applySchedulers(context));
    }

    public static <T> Observable<T> wrap(Context context, Observable<T> observable) {
        return withContext(context, observable);
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextColor(LayoutInflater inflater, int colorRes, TextView view) {
        setTextColor(inflater.getContext(), colorRes, view);
    }

    /** Shows the count followed by the suffix. */
    public static void setCountText(int count, String suffix, TextView view) {
        view.setText(new StringBuilder().append(count).append(suffix).toString());
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static void logValue(String prefix, Object value) {
        AppLogger.d(new StringBuilder().append(prefix).append(value).toString());
    }

    public static StringBuilder buildMessage(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static void logException(Exception e, StringBuilder message) {
        AppLogger.d(message.append(e != null ? e.getMessage() : null).toString());
    }

    /** A Bundle with one extra; an Integer is put as int, anything else as its string. */
    public static Bundle bundleOf(String key, Object value) {
        Bundle bundle = new Bundle();
        putExtra(bundle, key, value);
        return bundle;
    }

    public static Bundle bundleOf(String key1, Object value1, String key2, Object value2) {
        Bundle bundle = bundleOf(key1, value1);
        putExtra(bundle, key2, value2);
        return bundle;
    }

    private static void putExtra(Bundle bundle, String key, Object value) {
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else {
            bundle.putString(key, value == null ? null : String.valueOf(value));
        }
    }

    /** Starts clazz from the context. */
    public static void launchActivity(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    /** Starts clazz from the activity for a result under requestCode. */
    public static void startForResult(android.app.Activity activity, Class<?> clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }

    public static Intent createIntent(Context context, Class<?> clazz, String key, String value) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(key, value);
        return intent;
    }

    /** The parts appended in order. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Appends the suffix to the builder and puts the text under the key. */
    @SuppressWarnings("unchecked")
    public static void appendAndPut(StringBuilder builder, String suffix, Map map, String key) {
        map.put(key, builder.append(suffix).toString());
    }

    public static HashMap<String, String> newMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * A fresh mutable request map holding one entry; callers add the rest of their parameters.
     */
    public static Map<String, Object> paramsOf(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static String listToString(List<?> list) {
        return String.valueOf(list);
    }

    /** value * multiplier / divisor + offset */
    public static float scaleAdd(float value, float multiplier, float divisor, float offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * ClassName{field=value, ...} over the instance fields of the class and its superclasses.
     */
    public static String reflectToString(Object object) {
        if (object == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(object.getClass().getSimpleName()).append('{');
        boolean first = true;
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(object);
                } catch (IllegalAccessException e) {
                    value = "?";
                }
                if (!first) {
                    builder.append(", ");
                }
                first = false;
                builder.append(field.getName()).append('=').append(value);
            }
        }
        return builder.append('}').toString();
    }

    /** builder + key + value + suffix, as one string. */
    public static String finishIntentUri(StringBuilder builder, String key, String value, String suffix) {
        return builder.append(key).append(value).append(suffix).toString();
    }

    /** text from start up to its length plus endOffset (endOffset -1 drops the last character). */
    public static String trimEnd(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    /** builder + separator + name, as one string. */
    public static String appendToString(StringBuilder builder, String separator, String name) {
        return builder.append(separator).append(name).toString();
    }

    /** builder + separator + name + suffix, as one string. */
    public static String join(StringBuilder builder, String separator, String name, String suffix) {
        return builder.append(separator).append(name).append(suffix).toString();
    }

    /** Whether a file exists at path. */
    public static boolean fileExists(String path) {
        return path != null && new java.io.File(path).exists();
    }

    /** Shows first + second. */
    public static void setConcatText(String first, String second, TextView view) {
        view.setText(new StringBuilder().append(first).append(second).toString());
    }

    /** Shows first + second + third. */
    public static void setConcatText(String first, String second, String third, TextView view) {
        view.setText(new StringBuilder().append(first).append(second).append(third).toString());
    }

    /** A builder holding first + second, for the caller to append to. */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
