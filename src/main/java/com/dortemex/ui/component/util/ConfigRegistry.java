/*
 * Holds static, process-wide hooks set from outside: an ImageView subclass built by reflection and
 * an EventCallback that performs image loading. setImageSetter must run before loadImage or
 * loadViewWithLayout, which check for it and then delegate to it. createImageView needs
 * imageViewClass assigned first.
 */
package com.dortemex.ui.component.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 内部配置实现注册类
 */
final public class ConfigRegistry {

  /**
   * Must declare a public constructor taking a Context, because createImageView looks up exactly
   * that one with getConstructor.
   */
  public static Class<? extends ImageView> imageViewClass;
  private static EventCallback imageSetter;

  /**
   * Resolved on the first createImageView call with imageViewClass set and reused afterwards; it
   * is not looked up again if imageViewClass is reassigned.
   */
  private static Constructor imageViewConstructor;


  /**
   * Returns null when imageViewClass is unset, the constructor lookup fails or construction
   * throws; failures are logged and printed instead of rethrown, so callers must handle null.
   */
  public static ImageView createImageView(Context context) {
    if (imageViewClass != null) {

      if (imageViewConstructor == null) {
        try {
          imageViewConstructor = imageViewClass.getConstructor(Context.class);
        } catch (NoSuchMethodException e) {
          Logger.printException(e);
          e.printStackTrace();
        }
      }

      if (imageViewConstructor != null) {
        try {
          return (ImageView) imageViewConstructor.newInstance(context);
        } catch (InstantiationException e) {
          e.printStackTrace();
          Logger.printException(e);
        } catch (IllegalAccessException e) {
          e.printStackTrace();
          Logger.printException(e);
        } catch (InvocationTargetException e) {
          e.printStackTrace();
          Logger.printException(e);
        }
      }
    }
    return null;
  }

  public static <IMAGE extends ImageView> void loadImage(
      @NonNull IMAGE imageView, @Nullable String imageUrl) {
    Preconditions.checkState(
        imageSetter != null,
        "ImageSetter must be initialized before calling image load");

    imageSetter.loadImage(imageView, imageUrl);
  }

  public static <VIEW extends View> void loadViewWithLayout(@NonNull View view,
      @Nullable String imageUrl, final @Nullable BaseLayoutHelper.LayoutViewHelper helper) {
    Preconditions.checkState(
        imageSetter != null,
        "ImageSetter must be initialized before calling image load");
    imageSetter.loadViewWithLayout(view, imageUrl, helper);
  }

  public static void setImageSetter(@NonNull EventCallback imageSetter) {
    ConfigRegistry.imageSetter = imageSetter;
  }
}
