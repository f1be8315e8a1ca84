/*
 * Lazily created shared holder for image loading settings, an enabled flag and an OkHttp call
 * factory, both set through setters that return this so calls can be chained.
 */
package app.image3;

import okhttp3.OkHttpClient;

public class ImageSizeLimits {
    public static int LIMIT_SIZE;
    public static int SIZE_SUFFIX;

    public okhttp3.Call.Factory config;
    public boolean enabled;
    public static ImageSizeLimits instance;

    public static ImageSizeLimits getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ImageSizeLimits.class) {
                if (instance == null) {
                    instance = new ImageSizeLimits();
                }
            }
        }
        return instance;
    }

    public okhttp3.Call.Factory getConfig() {
        return config ;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unboxes the argument, so passing null throws a NullPointerException.
     */
    public ImageSizeLimits setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ImageSizeLimits setConfig(OkHttpClient config) {
        this.config = config;
        return this;
    }

}
