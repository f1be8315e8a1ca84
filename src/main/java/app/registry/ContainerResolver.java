/*
 * Lazily created shared resolver that maps container type strings to container classes. The
 * constructor registers fifteen built-in containers through the inherited register, and
 * hasContainer checks the inherited typesByName map for a type.
 */
package app.registry;

import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.reflect.resolver.ClassResolver;

import app.ui.layout.HorizonScrollContainer;
import app.ui.layout.DividerContainer;
import app.ui.layout.WeightedGridContainer;
import app.ui.layout.SingleItemContainer;
import app.ui.layout.StickyContainer;
import app.ui.layout.TagFlowContainer;
import app.ui.layout.WaterFallContainer;
import app.ui.layout.BannerGroup;
import app.ui.layout.RelativeAlignContainer;
import app.ui.layout.FloatCell;
import app.ui.layout.AlignTopContainer;
import app.ui.layout.DropDownContainer;
import app.ui.layout.GridPagerContainer;
import app.ui.layout.TextCellGroup;

import static app.registry.ComponentConstants.CONTAINER_BANNER;
import static app.registry.ComponentConstants.CONTAINER_DROP_DOWN;
import static app.registry.ComponentConstants.CONTAINER_FIX_TOP_BOTTOM;
import static app.registry.ComponentConstants.CONTAINER_FLOAT_ANIM;
import static app.registry.ComponentConstants.CONTAINER_FLOAT_DRAG;
import static app.registry.ComponentConstants.CONTAINER_GRID;
import static app.registry.ComponentConstants.CONTAINER_GRID_PAGER;
import static app.registry.ComponentConstants.CONTAINER_HORIZON_SCROLL;
import static app.registry.ComponentConstants.CONTAINER_LINEAR;
import static app.registry.ComponentConstants.CONTAINER_MAIN_SPLICING;
import static app.registry.ComponentConstants.CONTAINER_SIMPLE_NEST;
import static app.registry.ComponentConstants.CONTAINER_SINGLE;
import static app.registry.ComponentConstants.CONTAINER_STICKY;
import static app.registry.ComponentConstants.CONTAINER_TAG_FLOW;
import static app.registry.ComponentConstants.CONTAINER_WATER_FALL;

public class ContainerResolver extends ClassResolver<BaseContainer> {
    /**
     * Created on the first getInstance call without locking; the public field can also be assigned
     * directly.
     */
    public static ContainerResolver instance;

    public ContainerResolver() {
        super();
        // Registering in the constructor means every instance, not only the shared one, starts
        // with the built-in containers.
        registerContainers();
    }

    public static ContainerResolver getInstance() {
        if (instance == null) {
            instance = new ContainerResolver();
        }
        return instance;
    }

    /**
     * A name mapped to null counts as absent.
     */
    public boolean hasContainer(String typeName) {
        return typesByName.get(typeName) != null;
    }

    /**
     * Several names map to classes named differently, e.g. container-linear to DividerContainer
     * and container-float-anim to RelativeAlignContainer, so look up the class here instead of
     * guessing it from the type string.
     */
    public void registerContainers() {
        // 自定义容器
        register(CONTAINER_SINGLE, SingleItemContainer.class);
        register(CONTAINER_LINEAR, DividerContainer.class);
        register(CONTAINER_GRID, GridContainer.class);
        register(CONTAINER_BANNER, BannerGroup.class);
        register(CONTAINER_WATER_FALL, WaterFallContainer.class);
        register(CONTAINER_STICKY, StickyContainer.class);
        register(CONTAINER_FLOAT_ANIM, RelativeAlignContainer.class);
        register(CONTAINER_FLOAT_DRAG, FloatCell.class);
        register(CONTAINER_FIX_TOP_BOTTOM, AlignTopContainer.class);
        register(CONTAINER_HORIZON_SCROLL, HorizonScrollContainer.class);
        register(CONTAINER_DROP_DOWN, DropDownContainer.class);
        register(CONTAINER_TAG_FLOW, TagFlowContainer.class);
        register(CONTAINER_GRID_PAGER, GridPagerContainer.class);
        register(CONTAINER_MAIN_SPLICING, WeightedGridContainer.class);
        register(CONTAINER_SIMPLE_NEST, TextCellGroup.class);
    }
}
