package com.dortemex.ui.component.util;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

/**
 * 外部传入的事件接口，以提供外部参与行为的机会。
 *
 */

public interface EventCallback {

  <IMAGE extends ImageView> void loadImage(
      @NonNull IMAGE imageView, @Nullable String imageUrl);

  <VIEW extends View> void loadViewWithLayout(@NonNull VIEW view, @Nullable String imageUrl,
      final @Nullable BaseLayoutHelper.LayoutViewHelper helper);
}
