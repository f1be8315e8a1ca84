/*
 * Holds the type strings used as registry keys. ContainerRegistry registers container classes
 * under the CONTAINER_ values, and CellRegistry registers cell and view classes under the CELL_
 * values.
 */
package com.dortemex.ui.component.binding;

public class ComponentConstants {


    public static final String UI_COMPONENT_TAG = "UiComponent";

    /**
     * 注册到 container 的类型
     */
    public static final String CONTAINER_SINGLE = "container-single";
    public static final String CONTAINER_LINEAR = "container-linear";
    public static final String CONTAINER_GRID = "container-grid";
    /**
     * Still registered by ContainerRegistry, mapped to BannerContainer, while CONTAINER_BANNER
     * maps to BannerContainer2.
     */
    @Deprecated
    public final static String CONTAINER_BANNER_OLD = "container-banner-old";
    public static final String CONTAINER_BANNER = "container-banner";
    public static final String CONTAINER_WATER_FALL = "container-waterFall";
    public static final String CONTAINER_STICKY = "container-sticky";
    public static final String CONTAINER_FLOAT_ANIM = "container-float-anim";
    public static final String CONTAINER_FLOAT_DRAG = "container-float-drag";
    public static final String CONTAINER_FIX_TOP_BOTTOM = "container-fix-top-bottom";
    //水平滚动列表容器
    public static final String CONTAINER_HORIZON_SCROLL = "container-horizon-scroll";
    //下拉容器
    public static final String CONTAINER_DROP_DOWN = "container-drop-down";
    //流式布局容器
    public static final String CONTAINER_TAG_FLOW = "container-tag-flow";
    /**
     * 分页网格容器
     */
    public static final String CONTAINER_GRID_PAGER = "container-grid-pager";
    /**
     * 拼接容器
     */
    public static final String CONTAINER_MAIN_SPLICING = "container-main-splicing";
    public static final String CONTAINER_PLACEHOLDER = "container-placeholder";
    /**
     * cell 加载状态时的类型
     */
    public static final String CELL_LOADING_STATUS = "cell-loadingStatus";
    /**
     * cell 加载更多时的类型
     */
    public static final String CELL_LOADING_MORE = "cell-loadingMore";
    public static final int SMALL_LIMIT = 1000;
    public static final int LARGE_LIMIT = 2000;
    public static final String CONTAINER_PULL_REFRESH = "container-pullRefresh";
    /**
     * Registered to PullRefreshHeaderCell with the header view class held by CellRegistry's static
     * default.
     */
    public static final String CELL_PULL_REFRESH  ="cell-pullRefresh";
    /**
     * Banner Cell 的类型
     */
    public static final String CELL_BANNER = "cell-banner";
    /**
     * Keys the banner2 package's BannerCell and BannerView, separate from CELL_BANNER.
     */
    public static final String CELL_BANNER2 = "cell-banner2";
    public static final String CELL_HORIZON_SCROLL = "cell-horizon-scroll";
    public static final String CELL_DROP_DOWN = "cell-drop-down";
    public static final String CELL_TAG_FLOW = "cell-tag-flow";
    public static final String CELL_GRID_PAGER = "cell-grid-pager";
    /**
     * Registered with a plain View as its view class.
     */
    public static final String CELL_GRID_PAGER_CHILD_EMPTY = "cell-grid-pager-child-empty";
}
