package com.dortemex.ui.component.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.BaseCellBinder;
import com.dortemex.ui.component.cell.ViewHolderCreator;
import com.dortemex.ui.component.container.banner.BannerCell;
import com.dortemex.ui.component.container.banner.BannerView;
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

import java.util.concurrent.ConcurrentHashMap;

/**
 * Cell 注册表，可方便的注册 View 和 Cell 的映射关系
 *
 */
public class CellRegistry {
    /**
     * Keyed by cell type; registerView replaces any binding already stored under the same type.
     */
    private final CellResolver cellResolver = new CellResolver();
    //自定义的 ViewHolderCreator，按 Cell 类型索引
    private ConcurrentHashMap<String, ViewHolderCreator> cellInfos = new ConcurrentHashMap<>(64);
    /**
     * Static, so a change through setDefaultPullRefreshHeaderClass affects every registry built
     * afterwards, never one that already exists.
     */
    private static Class<? extends BasePullRefreshHeaderCellView> defaultPullRefreshHeaderClass = DefaultPullRefreshHeaderCellView.class;
    private Class<? extends BaseLoadingMoreCellView> loadingMoreViewClass = DefaultLoadingMoreCellView.class;
    private Class<? extends BaseLoadingStatusCellView> loadingStatusViewClass = DefaultLoadingStatusCellView.class;
    /**
     * Also owns the ClassRegistry that receives the view and cell classes recorded here.
     */
    private CellBinder binder;

    /**
     * Registers the defaults at once, so binder must be non-null and must already hold its
     * ClassRegistry.
     */
    public CellRegistry(CellBinder binder) {
        this.binder = binder;
        registerDefaults();
    }

    /**
     * Runs before any caller registration, so a later registration with the same type replaces
     * these defaults.
     */
    private void registerDefaults() {
        registerCellWithView(ComponentConstants.CELL_LOADING_STATUS, PlaceHolderCell.class, loadingStatusViewClass);
        registerCellWithView(ComponentConstants.CELL_LOADING_MORE, PlaceHolderCell.class, loadingMoreViewClass);
        registerCellWithView(ComponentConstants.CELL_PULL_REFRESH, PullRefreshHeaderCell.class, defaultPullRefreshHeaderClass);
        registerCellWithView(ComponentConstants.CELL_BANNER, BannerCell.class, BannerView.class);
        registerCellWithView(ComponentConstants.CELL_BANNER2, com.dortemex.ui.component.container.banner2.BannerCell.class, com.dortemex.ui.component.container.banner2.BannerView.class);
        registerCellWithView(ComponentConstants.CELL_HORIZON_SCROLL, HorizonScrollCell.class, HorizonScrollView.class);
        registerCellWithView(ComponentConstants.CELL_DROP_DOWN, DropDownCell.class, DropDownCellView.class);
        registerCellWithView(ComponentConstants.CELL_TAG_FLOW, TagFlowLayoutCell.class, TagFlowLayoutView.class);
        registerCellWithView(ComponentConstants.CELL_GRID_PAGER, GridPagerCell.class, GridPagerView.class);
        // Plain View is used because this cell type only needs an empty view.
        registerCellWithView(ComponentConstants.CELL_GRID_PAGER_CHILD_EMPTY, GridPagerChildEmptyCell.class, View.class);
    }

    /**
     * 设置默认的下拉刷新 View，需继承自 BasePullRefreshHeaderCellView，
     * 对之后创建的 CellRegistry 生效
     *
     * @param headerClass 下拉刷新对象对应的View
     */
    public static void setDefaultPullRefreshHeaderClass(Class<? extends BasePullRefreshHeaderCellView> headerClass) {
        defaultPullRefreshHeaderClass = headerClass;
    }

    public CellResolver getCellResolver() {
        return cellResolver;
    }

    /**
     * 注册 Cell 类型对应的 View，若该类型已通过 registerCell 注册过 ViewHolderCreator，则使用该 creator
     *
     * @param cellType Cell 的类型
     * @param viewCls  自定义 View 类
     * @param <V>      类型
     */
    public <V extends View> void registerView(String cellType, @NonNull Class<V> viewCls) {
        BaseCellBinder binding;
        if (cellInfos.get(cellType) == null) {
            binding = new BaseCellBinder<>(viewCls, binder);
        } else {
            binding = new BaseCellBinder<>(cellInfos.get(cellType), binder);
        }
        // Replaces any binding already registered under cellType.
        cellResolver.register(cellType, binding);
        binder.getRegistry().putViewClass(cellType, viewCls);
    }

    /**
     * 使用自定义的 ViewHolderCreator 注册 Cell
     *
     * @param cellType Cell 的类型
     * @param cellCls  Cell 类名
     * @param creator  ViewHolderCreator 类
     */
    public void registerCell(String cellType, @NonNull Class<? extends BaseCell> cellCls, @NonNull ViewHolderCreator creator) {
        // Must happen before registerCellWithView, because registerView looks the creator up from
        // cellInfos by type.
        cellInfos.put(cellType, creator);
        registerCellWithView(cellType, cellCls, creator.viewClass);
    }

    /**
     * 先注册 View 再注册 Cell
     *
     * @param cellType Cell 的类型
     * @param cellCls  Cell 类型
     * @param viewCls  View 类型
     * @param <V>      View 类型
     */
    public <V extends View> void registerCellWithView(String cellType, @NonNull Class<? extends BaseCell> cellCls, @NonNull Class<V> viewCls) {
        // The view is registered first, then the cell class; both stores use the same cellType
        // key.
        registerView(cellType, viewCls);
        binder.getRegistry().putCellClass(cellType, cellCls);
    }

    /**
     * Registers a cell type with its cell class and view class, as registerCellWithView does; the
     * modules register their cells through this form in initModule.
     */
    public <V extends View> void registerCell(String cellType, @NonNull Class<? extends BaseCell> cellCls, @NonNull Class<V> viewCls) {
        registerCellWithView(cellType, cellCls, viewCls);
    }

    /**
     * Registers a cell type with its cell class and view class, as registerCellWithView does.
     */
    public <V extends View> void register(String cellType, @NonNull Class<? extends BaseCell> cellCls, @NonNull Class<V> viewCls) {
        registerCellWithView(cellType, cellCls, viewCls);
    }

    /**
     * Registers a cell type with its cell class and view class, as registerCellWithView does.
     */
    public <V extends View> void registerCellType(String cellType, @NonNull Class<? extends BaseCell> cellCls, @NonNull Class<V> viewCls) {
        registerCellWithView(cellType, cellCls, viewCls);
    }

    //设置自定义的LoadingMoreView

    /**
     * 设置自定义的加载更多View
     *
     * @param loadingMoreViewClass 加载更多 View 类
     */
    public void setLoadingMoreView(Class<? extends BaseLoadingMoreCellView> loadingMoreViewClass) {
        // The field is updated as well so it reflects the view class now registered, which
        // replaces the default for this type.
        this.loadingMoreViewClass = loadingMoreViewClass;
        registerCellWithView(ComponentConstants.CELL_LOADING_MORE, PlaceHolderCell.class, loadingMoreViewClass);
    }

    //设置自定义的LoadingStatusView

    /**
     * 设置自定义的加载状态View
     *
     * @param loadingStatusViewClass 加载状态 View 类
     */
    public void setLoadingStatusView(Class<? extends BaseLoadingStatusCellView> loadingStatusViewClass) {
        // Same pattern as setLoadingMoreView: keep the field and the registration in step.
        this.loadingStatusViewClass = loadingStatusViewClass;
        registerCellWithView(ComponentConstants.CELL_LOADING_STATUS, PlaceHolderCell.class, loadingStatusViewClass);
    }
}
