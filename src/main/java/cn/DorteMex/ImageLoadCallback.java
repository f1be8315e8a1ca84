package cn.DorteMex;

/**
 * 图片加载回调：与 {@link ImageTarget} 是同一回调，结果交给 onResourceReady，失败交给 onLoadFailed；被清除时默认不做处理
 */
public abstract class ImageLoadCallback<T> extends ImageTarget<T> {

    public ImageLoadCallback() {
        super();
    }

    public ImageLoadCallback(int width, int height) {
        super(width, height);
    }
}
