package style;

import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;

/**
 * Gives a container the style its builder describes; like {@link CellStyleFactory}, callers pass
 * the same builder twice and the second one is built.
 */
public final class ContainerStyler {

    private ContainerStyler() {
    }

    public static void apply(BackgroundStyle.StyleBuilder<?> builder, BackgroundStyle.StyleBuilder<?> context,
                             BaseContainer container) {
        container.setStyle(context.build());
    }

    public static void applyStyle(BackgroundStyle.StyleBuilder<?> builder, BackgroundStyle.StyleBuilder<?> context,
                                  BaseContainer container) {
        apply(builder, context, container);
    }
}
