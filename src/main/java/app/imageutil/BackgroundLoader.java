package app.imageutil;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dortemex.ui.component.util.Preconditions;

/**
 * 图片加载器
 */
public final class BackgroundLoader {
  /** 图片设置器 */
  public static ImageSetter imageSetter;

  /**
   * 加载图片
   *
   * @param imageView    显示图片的 imageview
   * @param url          图片url
   * @param <IMAGE>      ImageView
   */
  public static <IMAGE extends ImageView> void loadImage(@NonNull IMAGE imageView, @Nullable String url) {
    // Fails fast until setImageSetter has been called.
    Preconditions.checkState(null != imageSetter, "ImageSetter must be initialized before calling image load");
    // A ratio of 0 is passed when the caller gives none.
    imageSetter.loadImage(imageView, url, 0);
  }

  /**
   * The ratio goes to the setter unchanged; this class does not check its range.
   */
  public static <IMAGE extends ImageView> void loadImageWithRatio(@NonNull IMAGE imageView, @Nullable String url, float ratio) {
    Preconditions.checkState(null != imageSetter, "ImageSetter must be initialized before calling image load");
    imageSetter.loadImage(imageView, url, ratio);
  }

  /**
   * 加载图片
   *
   * @param view          背景设置的目标view
   * @param url           图片url
   * @param lvh           vlayout 的 LayoutViewHelper, 可为null
   * @param <VIEW>        View
   */
  public static <VIEW extends View> void loadLayoutImageWithRatio(@NonNull View view, @Nullable String url,
      float ratio, @Nullable BaseLayoutHelper.LayoutViewHelper lvh) {
    // Takes a plain View, so the VIEW type parameter has no effect.
    Preconditions.checkState(null != imageSetter, "ImageSetter must be initialized before calling image load");
    imageSetter.loadLayoutImage(view, url, ratio, lvh);
  }

  /**
   * 加载图片
   *
   * @param view          背景设置的目标view
   * @param url           图片url
   * @param lvh           vlayout 的 LayoutViewHelper, 可为null
   * @param <VIEW>        View
   */
  public static <VIEW extends View> void loadLayoutImage(@NonNull View view, @Nullable String url,
      @Nullable BaseLayoutHelper.LayoutViewHelper lvh) {
    Preconditions.checkState(null != imageSetter, "ImageSetter must be initialized before calling image load");
    // Same as the ratio version, with ratio fixed at 0.
    imageSetter.loadLayoutImage(view, url, 0, lvh);
  }

  /**
   * 设置ImageSetter
   * @param imageSetter 图加载实现类
   */
  public static void setImageSetter(@NonNull ImageSetter imageSetter) {
    // Not synchronized; install the setter before any load runs, since a later call replaces it
    // for all callers.
    BackgroundLoader.imageSetter = imageSetter;
  }

}
