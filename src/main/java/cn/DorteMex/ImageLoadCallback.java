package cn.DorteMex;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * 图片加载回调：结果交给 onResourceReady，失败交给 onLoadFailed；被清除时默认不做处理
 */
public abstract class ImageLoadCallback<T> extends CustomTarget<T> {

    public ImageLoadCallback() {
        super();
    }

    public ImageLoadCallback(int width, int height) {
        super(width, height);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
