package cn.DorteMex.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * 图片加载目标：加载结果交给 onResourceReady，失败交给 onLoadFailed；
 * 被清除时默认不做处理，持有图片的子类自行覆写 onLoadCleared
 */
public abstract class DrawableTarget<T> extends CustomTarget<T> {

    public DrawableTarget() {
        super();
    }

    public DrawableTarget(int width, int height) {
        super(width, height);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
