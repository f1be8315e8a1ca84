package style;

import com.dortemex.ui.component.core.BackgroundStyle;

/**
 * 样式创建工具类：以背景色开始一个样式构建器
 */
public final class BackgroundBuilder {

    private BackgroundBuilder() {
    }

    /**
     * A default style builder with only its color set from the given color string, such as
     * "#FFFFFF".
     */
    public static BackgroundStyle.DefaultStyleBuilder create(String color) {
        return new BackgroundStyle.DefaultStyleBuilder().color(color);
    }

    public static BackgroundStyle.DefaultStyleBuilder fromColor(String color) {
        return create(color);
    }

    public static BackgroundStyle.DefaultStyleBuilder ofColor(String color) {
        return create(color);
    }

    public static BackgroundStyle.DefaultStyleBuilder withColor(String color) {
        return create(color);
    }

    public static BackgroundStyle.DefaultStyleBuilder parse(String color) {
        return create(color);
    }
}
