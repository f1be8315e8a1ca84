/*
 * Type strings used as registry keys, among them the container names that ContainerResolver
 * registers and the cell names that CellRegistry registers by default. A value here must match the
 * type string given to those registries' lookups, so changing one changes which class a type
 * resolves to.
 */
package app.registry;

public class ComponentConstants {
    public static final String UI_COMPONENT                 = "UiComponent";


    /**
     * Each constant from here through CONTAINER_SIMPLE_NEST is registered in ContainerResolver
     * under its own class.
     */
    public static final String CONTAINER_SINGLE             = "container-single";
    public static final String CONTAINER_LINEAR             = "container-linear";
    public static final String CONTAINER_GRID               = "container-grid";
    public static final String CONTAINER_BANNER             = "container-banner";
    public static final String CONTAINER_WATER_FALL         = "container-waterFall";
    public static final String CONTAINER_STICKY             = "container-sticky";
    public static final String CONTAINER_FLOAT_ANIM         = "container-float-anim";
    public static final String CONTAINER_FLOAT_DRAG         = "container-float-drag";
    public static final String CONTAINER_FIX_TOP_BOTTOM     = "container-fix-top-bottom";
    public static final String CONTAINER_HORIZON_SCROLL     = "container-horizon-scroll";
    public static final String CONTAINER_DROP_DOWN          = "container-drop-down";
    public static final String CONTAINER_TAG_FLOW           = "container-tag-flow";
    public static final String CONTAINER_GRID_PAGER         = "container-grid-pager";
    public static final String CONTAINER_MAIN_SPLICING      = "container-main-splicing";
    public static final String CONTAINER_SIMPLE_NEST        = "container-simple-nest";


    public static final String CONTAINER_PLACEHOLDER        = "container-placeholder";
    /**
     * 加载中Cell
     */
    public static final String CELL_LOADING_STATUS          = "cell-loadingStatus";
    /**
     * 加载更多Cell
     */
    public static final String CELL_LOADING_MORE            = "cell-loadingMore";
    /**
     * 下拉刷新框container
     */
    public static final String CONTAINER_PULL_REFRESH       = "container-pullRefresh";
    /**
     * 下拉刷新框cell
     */
    public static final String CELL_PULL_REFRESH            = "cell-pullRefresh";
    /**
     * 轮播banner
     */
    public static final String CELL_BANNER                  = "cell-banner";
    /**
     * 轮播banner2
     */
    public static final String CELL_BANNER2                 = "cell-banner2";

    public static final String CELL_HORIZON_SCROLL          = "cell-horizon-scroll";

    public static final String CELL_DROP_DOWN               = "cell-drop-down";

    public static final String CELL_TAG_FLOW                = "cell-tag-flow";

    public static final String CELL_GRID_PAGER              = "cell-grid-pager";

    /**
     * Registered by CellRegistry with the plain View class.
     */
    public static final String CELL_GRID_PAGER_CHILD_EMPTY  = "cell-grid-pager-child-empty"; // 空视图

    public static final int DURATION_SHORT                  = 1000;
    public static final int DURATION_LONG                   = 2000;
}
