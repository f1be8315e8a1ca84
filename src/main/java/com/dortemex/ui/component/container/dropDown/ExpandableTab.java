/*
 * Describes a tab that expands or collapses, reports its text, right icon and color, and takes a
 * selection listener.
 */
package com.dortemex.ui.component.container.dropDown;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public interface ExpandableTab {

    /**
     * whichView may be null, so implementations must cope without a view.
     */
    void expand(@Nullable View whichView);

    void unExpand(@Nullable View whichView);

    boolean canExpand();

    String getTabContent();

    Drawable getIconRight();

    @ColorInt
    int getTabColor();

    void setContentListener(ContentChosenListener contentChosenListener);
}
