/*
 * Maps container type strings to container classes and builds a new container on request. The
 * constructor registers the default types, so every instance, including the shared one, starts
 * with those mappings. Lookups read the typesByName map inherited from ClassResolver.
 */
package com.dortemex.ui.component.binding;

import com.dortemex.ui.component.container.BannerContainer;
import com.dortemex.ui.component.container.BannerContainer2;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.DividerContainer;
import com.dortemex.ui.component.container.DraggableFloatContainer;
import com.dortemex.ui.component.container.DropDownContainer;
import com.dortemex.ui.component.container.FloatAlignContainer;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.container.GridPagerContainer;
import com.dortemex.ui.component.container.HorizonScrollContainer;
import com.dortemex.ui.component.container.AlignTopContainer;
import com.dortemex.ui.component.container.SingleItemContainer;
import app.ui.layout.StickyContainer;
import app.ui.layout.TagFlowContainer;
import app.ui.layout.WaterFallContainer;
import com.dortemex.ui.component.container.WeightContainer;
import com.dortemex.ui.component.reflect.resolver.ClassResolver;

public class ContainerRegistry extends ClassResolver<BaseContainer> {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static ContainerRegistry instance;

    /**
     * The constructor is public, so separate registries can exist besides the shared one.
     */
    public ContainerRegistry() {
        registerDefaults();
    }

    /**
     * Creates the instance on first use and returns that same object on later calls.
     */
    public static ContainerRegistry getInstance() {
        if (instance == null) {
            instance = new ContainerRegistry();
        }
        return instance;
    }


    public boolean hasContainer(String containerType) {
        return typesByName.get(containerType) != null;
    }

    /**
     * A new container of the class registered under containerType, or null when none is.
     */
    public BaseContainer getContainer(String containerType) {
        // Checks the mapping first, so an unknown type never reaches create.
        return hasContainer(containerType) ? create(containerType) : null;
    }


    /**
     * Registers fifteen container types; the CONTAINER_LINEAR type maps to DividerContainer and
     * CONTAINER_MAIN_SPLICING to WeightContainer.
     */
    public void registerDefaults() {
        register(ComponentConstants.CONTAINER_SINGLE, SingleItemContainer.class);
        register(ComponentConstants.CONTAINER_LINEAR, DividerContainer.class);
        register(ComponentConstants.CONTAINER_GRID, GridContainer.class);
        register(ComponentConstants.CONTAINER_BANNER_OLD, BannerContainer.class);
        register(ComponentConstants.CONTAINER_BANNER, BannerContainer2.class);
        register(ComponentConstants.CONTAINER_WATER_FALL, WaterFallContainer.class);
        register(ComponentConstants.CONTAINER_STICKY, StickyContainer.class);
        register(ComponentConstants.CONTAINER_FLOAT_ANIM, FloatAlignContainer.class);
        register(ComponentConstants.CONTAINER_FLOAT_DRAG, DraggableFloatContainer.class);
        register(ComponentConstants.CONTAINER_FIX_TOP_BOTTOM, AlignTopContainer.class);
        register(ComponentConstants.CONTAINER_HORIZON_SCROLL, HorizonScrollContainer.class);
        register(ComponentConstants.CONTAINER_DROP_DOWN, DropDownContainer.class);
        register(ComponentConstants.CONTAINER_TAG_FLOW, TagFlowContainer.class);
        register(ComponentConstants.CONTAINER_GRID_PAGER, GridPagerContainer.class);
        register(ComponentConstants.CONTAINER_MAIN_SPLICING, WeightContainer.class);
    }
}
