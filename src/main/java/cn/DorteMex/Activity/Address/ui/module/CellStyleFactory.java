package cn.DorteMex.Activity.Address.ui.module;

import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.LinearContainer;

/**
 * Style builder of a linear container with the given margins (left, top, right, bottom).
 */
public final class CellStyleFactory {

    private CellStyleFactory() {
    }

    public static BackgroundStyle.StyleBuilder<?> create(int left, int top, int right, int bottom) {
        return new LinearContainer.LinearContainerConfig().setMargin(left, top, right, bottom);
    }
}
