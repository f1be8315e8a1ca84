package upload;

import android.text.TextUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The image upload endpoints of the current environment. Welcome registers them when a debug
 * build has chosen its environment; a request url counts as an image upload when it starts with
 * one of them.
 */
public class ImageUploader {

    private static volatile ImageUploader instance;

    private final Set<String> urls = new CopyOnWriteArraySet<>();

    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    public void registerUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
    }

    public boolean isUploadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String registered : urls) {
            if (url.startsWith(registered)) {
                return true;
            }
        }
        return false;
    }
}
