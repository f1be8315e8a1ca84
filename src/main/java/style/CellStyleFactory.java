package style;

import com.dortemex.ui.component.core.BackgroundStyle;

/**
 * 样式创建工厂：由样式构建器生成容器的背景样式
 */
public final class CellStyleFactory {

    private CellStyleFactory() {
    }

    /**
     * Builds the style from the second builder; callers pass the same builder twice, and the first
     * argument is not read.
     */
    public static BackgroundStyle create(BackgroundStyle.StyleBuilder<?> builder, BackgroundStyle.StyleBuilder<?> context) {
        return new BackgroundStyle(context);
    }

    public static BackgroundStyle build(BackgroundStyle.StyleBuilder<?> builder, BackgroundStyle.StyleBuilder<?> context) {
        return create(builder, context);
    }

    public static BackgroundStyle buildStyle(BackgroundStyle.StyleBuilder<?> builder, BackgroundStyle.StyleBuilder<?> context) {
        return create(builder, context);
    }

    public static BackgroundStyle createStyle(BackgroundStyle.StyleBuilder<?> builder, BackgroundStyle.StyleBuilder<?> context) {
        return create(builder, context);
    }

    public static BackgroundStyle commonStyle(BackgroundStyle.StyleBuilder<?> builder, BackgroundStyle.StyleBuilder<?> context) {
        return create(builder, context);
    }
}
