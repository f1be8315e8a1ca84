/*
 * Callback through which an implementer is handed a BackgroundStyle via onBind.
 */
package com.dortemex.ui.component.container.listener;

import com.dortemex.ui.component.core.BackgroundStyle;

public interface ContainerStyleAware {
    void onBind(BackgroundStyle style);
}
