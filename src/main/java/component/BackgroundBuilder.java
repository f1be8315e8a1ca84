/*
 * Starts a default background style builder with its color already set from the given string.
 */
package component;

import com.dortemex.ui.component.core.BackgroundStyle;

/**
 * 样式创建工具类
 */
public final class BackgroundBuilder {

    public static BackgroundStyle.StyleBuilder createTextBuilder(String text) {
       return new BackgroundStyle.DefaultStyleBuilder()
                .color(text);
    }

}
