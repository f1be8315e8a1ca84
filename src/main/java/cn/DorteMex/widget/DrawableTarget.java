package cn.DorteMex.widget;

import cn.DorteMex.ImageTarget;

/**
 * 图片加载目标：与 {@link ImageTarget} 是同一回调，加载结果交给 onResourceReady，失败交给 onLoadFailed；
 * 被清除时默认不做处理，持有图片的子类自行覆写 onLoadCleared
 */
public abstract class DrawableTarget<T> extends ImageTarget<T> {

    public DrawableTarget() {
        super();
    }

    public DrawableTarget(int width, int height) {
        super(width, height);
    }
}
