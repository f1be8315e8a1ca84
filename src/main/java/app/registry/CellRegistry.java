/*
 * Registers component types by pairing a type string with a cell class and a view class. Each
 * registration builds a ViewFactory stored in containerMap and records both classes in the
 * binder's CellClassMap, so binding can later resolve a cell's class by type. The constructor
 * registers the built-in loading, pull-refresh, banner, scroll, drop-down, tag-flow and grid-pager
 * types. Registering a type again replaces its classes in CellClassMap.
 */
package app.registry;

import android.view.View;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.banner2.BannerCell;
import com.dortemex.ui.component.container.banner2.BannerView;
import com.dortemex.ui.component.container.dropDown.DropDownCell;
import com.dortemex.ui.component.container.dropDown.DropDownCellView;
import com.dortemex.ui.component.container.gridpager.GridPagerCell;
import com.dortemex.ui.component.container.gridpager.GridPagerChildEmptyCell;
import com.dortemex.ui.component.container.gridpager.GridPagerView;
import com.dortemex.ui.component.container.horizonScroll.HorizonScrollCell;
import com.dortemex.ui.component.container.horizonScroll.HorizonScrollView;
import com.dortemex.ui.component.container.tagFlow.TagFlowLayoutCell;
import com.dortemex.ui.component.container.tagFlow.TagFlowLayoutView;
import com.dortemex.ui.component.placeholder.BaseLoadingMoreCellView;
import com.dortemex.ui.component.placeholder.BaseLoadingStatusCellView;
import com.dortemex.ui.component.placeholder.DefaultLoadingMoreCellView;
import com.dortemex.ui.component.placeholder.DefaultLoadingStatusCellView;
import com.dortemex.ui.component.placeholder.PlaceHolderCell;
import com.dortemex.ui.component.refresh.BasePullRefreshHeaderCellView;
import com.dortemex.ui.component.refresh.DefaultPullRefreshHeaderCellView;
import com.dortemex.ui.component.refresh.PullRefreshHeaderCell;

import com.dortemex.ui.component.cell.ViewHolderCreator;
import app.ui.cell.ViewFactory;

import java.util.concurrent.ConcurrentHashMap;

import static app.registry.ComponentConstants.CELL_BANNER2;
import static app.registry.ComponentConstants.CELL_DROP_DOWN;
import static app.registry.ComponentConstants.CELL_GRID_PAGER;
import static app.registry.ComponentConstants.CELL_GRID_PAGER_CHILD_EMPTY;
import static app.registry.ComponentConstants.CELL_HORIZON_SCROLL;
import static app.registry.ComponentConstants.CELL_LOADING_MORE;
import static app.registry.ComponentConstants.CELL_LOADING_STATUS;
import static app.registry.ComponentConstants.CELL_PULL_REFRESH;
import static app.registry.ComponentConstants.CELL_TAG_FLOW;

public class CellRegistry {

    /**
     * 组件类型与 ViewFactory 的映射表
     */
    public final CellRegistryMap containerMap = new CellRegistryMap();
    /**
     * ViewHolderCreator per type, filled only by registerCell; when one is present, bindCellView
     * builds the factory from it instead of from the bare view class.
     */
    public ConcurrentHashMap<String, ViewHolderCreator> cellInfos = new ConcurrentHashMap<>(64);

    /**
     * Static, unlike the loading classes, so it is shared by every registry; it is read only in
     * registerDefaultCells, so a new value affects registries built afterwards, not existing ones.
     */
    public static Class<? extends BasePullRefreshHeaderCellView> pullRefreshHeaderClass = DefaultPullRefreshHeaderCellView.class;
    /**
     * 加载更多Cell
     */
    public Class<? extends BaseLoadingMoreCellView> loadingMoreClass = DefaultLoadingMoreCellView.class;
    /**
     * 加载中Cell
     */
    public Class<? extends BaseLoadingStatusCellView> loadingStatusClass = DefaultLoadingStatusCellView.class;

    public CellBinder binder;

    /**
     * binder must be set before registerDefaultCells runs, because every registration writes into
     * its CellClassMap.
     */
    public CellRegistry(CellBinder binder) {
        this.binder = binder;
        ///初始化Cell映射
        registerDefaultCells();
    }

    //组件样式相关方法

    /**
     * 传入下拉刷新组件定制样式
     *
     * @param pullRefreshHeader 需要继承自{@link BasePullRefreshHeaderCellView}
     */

    public static void setPullRefreshHeaderClass(Class<? extends BasePullRefreshHeaderCellView> pullRefreshHeader) {
        CellRegistry.pullRefreshHeaderClass = pullRefreshHeader;
    }

    public CellRegistryMap getContainerMap() {
        return containerMap;
    }

    /**
     * The loading types use the instance's current loadingStatusClass and loadingMoreClass, which
     * at construction are the field defaults; both loading types share PlaceHolderCell, and the
     * empty grid-pager child is paired with plain View.
     */
    public final void registerDefaultCells() {
        //静态组件类型
        registerCellType(CELL_LOADING_STATUS, PlaceHolderCell.class, loadingStatusClass);
        registerCellType(CELL_LOADING_MORE, PlaceHolderCell.class, loadingMoreClass);
        registerCellType(CELL_PULL_REFRESH, PullRefreshHeaderCell.class, pullRefreshHeaderClass);
        registerCellType(CELL_BANNER2, BannerCell.class, BannerView.class);
        registerCellType(CELL_HORIZON_SCROLL, HorizonScrollCell.class, HorizonScrollView.class);
        registerCellType(CELL_DROP_DOWN, DropDownCell.class, DropDownCellView.class);
        registerCellType(CELL_TAG_FLOW, TagFlowLayoutCell.class, TagFlowLayoutView.class);
        registerCellType(CELL_GRID_PAGER, GridPagerCell.class, GridPagerView.class);
        registerCellType(CELL_GRID_PAGER_CHILD_EMPTY, GridPagerChildEmptyCell.class, View.class);
    }

    /**
     * Picks the ViewFactory constructor by whether a ViewHolderCreator exists for the type, then
     * records viewClass; registerCell passes info.viewClass, so on that path the factory and the
     * recorded class agree.
     */
    public <V extends View> void bindCellView(String type, @NonNull Class<V> viewClass) {
        ViewHolderCreator cellInfo = cellInfos.get(type);
        ViewFactory viewFactory = null;
        if (cellInfo == null) {
            viewFactory = new ViewFactory<>(viewClass, binder);
        } else {
            viewFactory = new ViewFactory<>(cellInfos.get(type), binder);
        }
        containerMap.put(type, viewFactory);
        binder.getCellClassMap().putViewClass(type, viewClass);
    }

    /**
     * The creator must be stored before registerCellType, because bindCellView looks it up to
     * choose how to build the factory.
     */
    public void registerCell(@NonNull String typeName, @NonNull Class<? extends BaseCell> cellClazz, @NonNull ViewHolderCreator info) {
        cellInfos.put(typeName, info);
        registerCellType(typeName, cellClazz, info.viewClass);
    }

    /**
     * 注册自定义cell
     *
     * @param typeName  类型
     * @param cellClazz 业务自定义cell类
     * @param viewClazz 业务自定义cellView类
     */
    public <V extends View> void registerCellType(String typeName, @NonNull Class<? extends BaseCell> cellClazz, @NonNull Class<V> viewClazz) {
        bindCellView(typeName, viewClazz);
        binder.getCellClassMap().putCellClass(typeName, cellClazz);
    }

    /**
     * Updates the field and re-registers the loading-more type at once, replacing the factory and
     * view class set at construction.
     */
    public void setLoadingMoreClass(Class<? extends BaseLoadingMoreCellView> loadingMoreClass) {
        this.loadingMoreClass = loadingMoreClass;
        registerCellType(CELL_LOADING_MORE, PlaceHolderCell.class, loadingMoreClass);
    }

    /**
     * Same re-registration for the loading-status type.
     */
    public void setLoadingStatusClass(Class<? extends BaseLoadingStatusCellView> loadingStatusClass) {
        this.loadingStatusClass = loadingStatusClass;
        registerCellType(CELL_LOADING_STATUS, PlaceHolderCell.class, loadingStatusClass);
    }
}
