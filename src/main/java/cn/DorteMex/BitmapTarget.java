package cn.DorteMex;

/**
 * 图片加载回调：与 {@link ImageTarget} 是同一回调，调用处以 BitmapTarget 之名使用
 */
public abstract class BitmapTarget<T> extends ImageTarget<T> {

    public BitmapTarget() {
        super();
    }

    public BitmapTarget(int width, int height) {
        super(width, height);
    }
}
