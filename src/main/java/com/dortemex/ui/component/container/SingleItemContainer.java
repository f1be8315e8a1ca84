/*
 * Shows at most one of the container's items in a BannerLayoutHelper, reusing an existing one, and
 * uses a plain BackgroundStyle.
 */
package com.dortemex.ui.component.container;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dortemex.ui.component.container.fixed.BannerLayoutHelper;
import com.dortemex.ui.component.core.BackgroundStyle;

/**
 * 单件布局容器
 */
public class SingleItemContainer extends BaseContainer {
    @Override
    public int getItemCount() {
        // A base count of 1 or more, e.g. 3, becomes 1; 0 stays 0.
        return super.getItemCount() < 1 ? 0 : 1;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle style, BackgroundStyle oldStyle) {
        return super.applyStyle(layoutHelper, style, oldStyle);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper oldHelper) {
        if (oldHelper instanceof BannerLayoutHelper) {
            return oldHelper;
        }
        return new BannerLayoutHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new BackgroundStyle();
    }
}
