package cn.DorteMex.Activity.JaldaTia.ui.module;

import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.container.BaseContainer;

/**
 * Builds a module's container from a container builder and a style builder: the style is built
 * and set on the container builder, then the container is built. Callers pass the same style
 * builder twice; the second one is built.
 */
public final class ModuleContainerFactory {

    private ModuleContainerFactory() {
    }

    public static BaseContainer create(BackgroundStyle.StyleBuilder<?> builder, BackgroundStyle.StyleBuilder<?> styleBuilder,
                                       BaseContainer.ContainerBuilder containerBuilder) {
        return containerBuilder.setStyle(styleBuilder.build()).build();
    }

    public static BaseContainer build(BackgroundStyle.StyleBuilder<?> builder, BackgroundStyle.StyleBuilder<?> styleBuilder,
                                      BaseContainer.ContainerBuilder containerBuilder) {
        return create(builder, styleBuilder, containerBuilder);
    }

    public static BaseContainer buildContainer(BackgroundStyle.StyleBuilder<?> builder, BackgroundStyle.StyleBuilder<?> styleBuilder,
                                               BaseContainer.ContainerBuilder containerBuilder) {
        return create(builder, styleBuilder, containerBuilder);
    }

    public static BaseContainer createGridContainer(BackgroundStyle.StyleBuilder<?> builder, BackgroundStyle.StyleBuilder<?> styleBuilder,
                                                    BaseContainer.ContainerBuilder containerBuilder) {
        return create(builder, styleBuilder, containerBuilder);
    }
}
