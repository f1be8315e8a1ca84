package app.imageutil;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

/**
 * 实现此接口, 以实现各种图片设置方式
 *
 */
public interface ImageSetter {

  /**
   * 设置图片url
   *
   * @param imageView     要被设置图片的 imageView
   * @param url 图片源, 以及配置
   * @param <IMAGE>         ImageView
   */
  <IMAGE extends ImageView> void loadImage(@NonNull IMAGE imageView, @Nullable String url, float ratio);

  /**
   * 设置图片url
   *
   * @param view     要被设置图片的 view
   * @param url 图片源, 以及配置
   * @param <VIEW>         View
   */
  <VIEW extends View> void loadLayoutImage(@NonNull VIEW view, @Nullable String url, float ratio, @Nullable BaseLayoutHelper.LayoutViewHelper lvh);
}
