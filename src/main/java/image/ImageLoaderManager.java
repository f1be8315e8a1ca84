package image;

import android.content.Context;
import android.widget.ImageView;

/**
 * 持有宿主设置的图片加载器，未设置时为 null。
 */
public class ImageLoaderManager {

    /**
     * 图片加载器：把 url 指向的图片加载到 imageView。
     */
    public interface ImageLoader {
        void loadImage(Context context, ImageView imageView, String url);
    }

    private static volatile ImageLoaderManager instance;

    private volatile ImageLoader imageLoader;

    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager();
                }
            }
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
