package cn.dortemex.router.api.newapi;

import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Everything one route carries from its builder through the interceptor chain to the launch: the
 * uri, the Intent's extras, flags, action, data, type and categories, the request code (negative:
 * no result), the transition (both animations >= 0 to apply), the launch options and the callback.
 */
public class RouteRequest implements Serializable {

    private Uri uri;
    private Bundle extras;
    private int flags;
    private String action;
    private String[] actions;
    private Uri data;
    private String type;
    private Set<String> categories;
    private int requestCode = -1;
    private int enterAnim = -1;
    private int exitAnim = -1;
    private Bundle options;
    private RouteCallback callback;
    private String path;
    private boolean finish;
    private boolean async;
    private boolean enableFlag;
    private boolean skipInterceptor;
    private String tag;
    private final Set<String> tags = new LinkedHashSet<>();
    private final Set<String> params = new LinkedHashSet<>();
    private Map<String, Boolean> interceptorFlags;

    public RouteRequest(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** The extras, created on first use so callers can put into them. */
    public Bundle getExtras() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /** Adds the given extras to the ones already set; a key given again takes the new value. */
    public void mergeExtras(Bundle more) {
        if (more != null) {
            getExtras().putAll(more);
        }
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String[] getActions() {
        return actions;
    }

    public void setActions(String... actions) {
        this.actions = actions;
    }

    public Uri getData() {
        return data;
    }

    public void setData(Uri data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Set<String> getCategories() {
        return categories;
    }

    public void setCategories(String... categories) {
        this.categories = categories == null ? null : new LinkedHashSet<>(Arrays.asList(categories));
    }

    public void addCategories(String... more) {
        if (more == null) {
            return;
        }
        if (categories == null) {
            categories = new LinkedHashSet<>();
        }
        categories.addAll(Arrays.asList(more));
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public void setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }

    public Bundle getOptions() {
        return options;
    }

    public void setOptions(Bundle options) {
        this.options = options;
    }

    public RouteCallback getCallback() {
        return callback;
    }

    public void setCallback(RouteCallback callback) {
        this.callback = callback;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Whether the starting Activity finishes after the launch. */
    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public boolean isEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    /** Whether the route goes straight to its screen without the route's interceptors. */
    public boolean isSkipInterceptor() {
        return skipInterceptor;
    }

    public void setSkipInterceptor(boolean skipInterceptor) {
        this.skipInterceptor = skipInterceptor;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void addTags(String... more) {
        if (more != null) {
            tags.addAll(Arrays.asList(more));
        }
    }

    public Set<String> getParams() {
        return params;
    }

    public void addParams(String... more) {
        if (more != null) {
            params.addAll(Arrays.asList(more));
        }
    }

    /** Interceptors by name that this request adds (true) or drops (false); null when none is given. */
    public Map<String, Boolean> getInterceptorFlags() {
        return interceptorFlags;
    }

    public void setInterceptorFlag(String name, boolean need) {
        if (interceptorFlags == null) {
            interceptorFlags = new LinkedHashMap<>();
        }
        interceptorFlags.put(name, need);
    }
}
