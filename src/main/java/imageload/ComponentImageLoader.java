package imageload;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

/**
 * 组件图片加载服务
 */
public interface ComponentImageLoader {

    /**
     * 加载背景图
     *
     * @param view          目标视图
     * @param url           图片地址
     * @param topLeftRadius 圆角
     * @param layoutHelper  布局辅助
     */
    <VIEW extends View> void loadBackground(@NonNull VIEW view, @Nullable String url, float topLeftRadius,
                                            @Nullable BaseLayoutHelper.LayoutViewHelper layoutHelper);

    /**
     * 加载图片
     *
     * @param view          目标图片视图
     * @param url           图片地址
     * @param topLeftRadius 圆角
     */
    <IMAGE extends ImageView> void loadImage(@NonNull IMAGE view, @Nullable String url, float topLeftRadius);
}
