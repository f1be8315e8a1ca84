/*
 * Builds a BackgroundStyle from the second builder argument given to createComponent.
 */
package component;

import com.dortemex.ui.component.core.BackgroundStyle;

/**
 * 样式创建工厂
 */
public final class CellStyleFactory {

    public static BackgroundStyle createComponent(BackgroundStyle.DefaultStyleBuilder builder, BackgroundStyle.DefaultStyleBuilder context) {
        return new BackgroundStyle(context);

    }

}
