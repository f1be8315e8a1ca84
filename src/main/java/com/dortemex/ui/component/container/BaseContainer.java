/*
 * Holds an ordered list of cells for one module section, together with an optional header kept
 * first, an optional footer kept last and a placeholder cell shown while loading, failed or empty.
 * Cells enter through insertCell, which links them to this container, module and service manager,
 * admits them only if the service manager's CellBinder approves, and activates them when the
 * container is active. Changes are reported through notifyContainerChanged or the range and
 * position notifiers to the service manager when it is a ContainerUpdateListener. updateCells
 * diffs old and new lists by identity so that only dropped cells get removed() and only new ones
 * get added(). createLayoutHelper lets the subclass build the layout helper, then applies the
 * background style and the stored layout callback and scroll listener to it; adapter positions map
 * to list indices through the start of that helper's range.
 */
package com.dortemex.ui.component.container;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseComponent;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.CellContainer;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.dortemex.ui.component.core.Status;
import com.dortemex.ui.component.placeholder.PlaceHolderCell;

import app.ui.layout.TextCellGroup;
import app.imageutil.BackgroundLoader;
import app.layout.BorderedLayoutHelper;
import callback.CallbackLayoutHelper;
import layoutsupport.ContainerWithStyle;
import callback.LayoutCallback;
import ui.MonochromeUtil;
import com.dortemex.ui.component.binding.CellBinder;
import com.dortemex.ui.component.binding.ContainerRegistry;
import com.dortemex.ui.component.container.listener.ScrollListener;
import com.dortemex.ui.component.container.listener.ScrollableLayoutHelper;
import com.dortemex.ui.component.service.ServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseContainer extends BaseComponent implements CellContainer {

    /**
     * When set, the footer is also an element of cells and stays last: appendCell inserts new
     * cells at its index.
     */
    public BaseCell footer;
    /**
     * When set, the header is also an element of cells at index 0, which is why getRelativeIndex
     * subtracts one while a header exists.
     */
    public BaseCell header;
    public String tag = "BaseContainer ";
    /**
     * Set by createLayoutHelper; the lower bound of its range is the adapter position of
     * cells.get(0), and while it is null positions cannot be mapped (getStartPosition gives -1,
     * isPositionInRange gives false).
     */
    public BaseLayoutHelper layoutHelper = null;
    /**
     * May hold the header, footer and placeholder besides ordinary cells; indices here are
     * relative to the container, not adapter positions.
     */
    public final List<BaseCell> cells = new ArrayList<>();
    /**
     * Supplies the CellBinder used to admit cells; when it is a ContainerUpdateListener it
     * receives change notifications, and when it is a BaseModule it serves the scroll and
     * visibility queries.
     */
    public ServiceManager serviceManager;
    /**
     * 模板name
     */
    public String type;
    /**
     * 所属module
     */
    public BaseModule parentModule;
    /**
     * 加载状态，比如加载中，加载失败
     */
    public Status.LoadingStatus loadingStatus = Status.LoadingStatus.UNKNOWN;
    /**
     * 加载中，加载失败等的模板cell
     */
    public PlaceHolderCell placeHolder;
    /**
     * Returned by getId and copied into the parentId of every cell inserted or placeholder created
     * here.
     */
    public String containerId;
    /**
     * Fixed ids the built-in containers (placeholder, pull refresh) give themselves; parentId is
     * handed to the cells they create by hand.
     */
    public String id;
    public String parentId;
    public BackgroundStyle style;
    public LayoutCallback layoutCallback;
    /**
     * While false, getItemCount reports 0 and setVisible zeroes margins and padding, but the cells
     * themselves are kept.
     */
    public boolean visible = true;
    public String index;
    /**
     * Background view helper bound to the current layout helper; replaced on every
     * bindLayoutViewHelper call.
     */
    public BaseLayoutHelper.DefaultLayoutViewHelper viewHelper;
    /**
     * Set by LayoutBindListener when the background view is bound and cleared on unbind;
     * bindLayoutViewHelper uses it to unbind the old helper.
     */
    public View boundView;
    /**
     * Told of the scrolling of this container's items by its layout helper, when the helper
     * reports scroll (a ScrollableLayoutHelper); kept here so a helper created later gets it too.
     */
    public ScrollListener scrollListener;
    /**
     * Whether this container's items may stick; modules turn it off until their content is shown.
     * Stored for the sticky layout; no layout helper reads it yet.
     */
    public boolean stickyEnabled = true;

    /**
     * A default style is in place from the start so applyStyle and setVisible have margins and
     * padding to read before a builder supplies another.
     */
    public BaseContainer() {
        this.style = new BackgroundStyle();
    }

    @Override
    @Nullable
    public String getId() {
        return containerId;
    }

    @Override
    public String getIndex() {
        return index;
    }

    @Override
    public BaseCell getCellAt(int position) {
        // Positions outside the helper's range, or any position while there is no helper, yield
        // null.
        if (!isPositionInRange(position)) {
            return null;
        }

        // Example: helper range starting at 10 and position 12 give index 2 in cells, where the
        // header and placeholder count as items.
        int relativePosition = position - getStartPosition();
        return getItem(relativePosition);
    }

    public int getStartPosition() {
        // -1 signals no helper yet; the scroll and visibility methods check for it before using
        // the value.
        return layoutHelper == null ? -1 : layoutHelper.getRange().getLower();
    }

    @Override
    public BaseCell getItem(int index) {
        // Out-of-range indices return null instead of throwing.
        if (index >= 0 && index < cells.size())
            return cells.get(index);
        else return null;
    }

    public List<BaseCell> getCells() {
        return Collections.unmodifiableList(cells);
    }

    @Override
    public int getItemCount() {
        // Reporting 0 items hides the container in the layout without discarding its cells.
        return visible ? cells.size() : 0; // 不可见时item为0
    }

    @Override
    public BaseModule getParent() {
        return parentModule;
    }

    @Override
    public void onAdded() {
        // Cells already active are skipped so a repeated call does not call added() twice; the
        // header and footer are normally in cells too, and the flag check also keeps them from
        // being added twice in one pass.
        if (header != null && !header.mIsActivated) {
            header.added();
        }
        for (BaseCell cell : cells) {
            if (cell.mIsActivated) {
                continue;
            }
            cell.added();
        }
        if (footer != null && !footer.mIsActivated) {
            footer.added();
        }
    }

    @Override
    public void onRemoved() {
        // Mirror of onAdded: only active header, cells and footer are deactivated.
        if (header != null && header.mIsActivated) {
            header.removed();
        }
        for (BaseCell cell : cells) {
            if (!cell.mIsActivated) {
                continue;
            }
            cell.removed();
        }
        if (footer != null && footer.mIsActivated) {
            footer.removed();
        }
    }

    @Override
    public void addCell(@Nullable BaseCell cell) {
        // Null and cells already present (by equals) are ignored; passing false makes insertCell
        // notify for this single cell.
        if (cell == null) return;

        if (!cells.contains(cell)) {
            appendCell(cell, false);
        }
    }

    @Override
    public void addCells(@Nullable List<BaseCell> appendCells) {
        // Each cell is appended with notification suppressed, and one notifyContainerChanged
        // follows, even when no cell was admitted.
        if (appendCells == null || appendCells.isEmpty()) return;

        for (BaseCell cell : appendCells) {
            if (cell == null) continue;

            if (!cells.contains(cell)) {
                appendCell(cell, true);
            }
        }

        notifyContainerChanged();
    }

    @Override
    public void removeCell(@Nullable BaseCell cell) {
        if (cell == null) return;
        // Only a cell that was actually in the list is deactivated and reported.
        if (cells.remove(cell)) {
            if (cell.mIsActivated) {
                cell.removed();
            }
            notifyContainerChanged();
        }
    }

    @Override
    public void clearCells() {
        // Every element, including header, footer and placeholder, is deactivated before the list
        // is emptied.
        for (int i = 0, size = cells.size(); i < size; i++) {
            if (cells.get(i).mIsActivated)
                cells.get(i).removed();
        }
        cells.clear();
        notifyContainerChanged();
    }

    @Override
    public void updateCells(@Nullable List<BaseCell> cells) {
        // When a header or footer is set, it is put at the ends of the new list first so it stays
        // a cell and is not reported as removed by the diff below.
        if (header != null || footer != null) {
            // Working on a new list leaves the caller's list untouched when the header and footer
            // are added.
            cells = (cells == null) ? new ArrayList<BaseCell>() : new ArrayList<BaseCell>(cells);
            if (header != null && !cells.contains(header)) {
                cells.add(0, header);
            }
            if (footer != null && !cells.contains(footer)) {
                cells.add(footer);
            }
        }

        // 取出当前及增加的新的，做比较
        if (placeHolder != null) {
            // Taking the placeholder out before the snapshot keeps it out of the diff, so it is
            // not deactivated as a dropped cell.
            this.cells.remove(placeHolder);
        }
        // Cells are keyed by System.identityHashCode, so the diff compares objects by identity,
        // not by equals.
        SparseBooleanArray compareArray = new SparseBooleanArray();
        SparseArray<BaseCell> currentArray = new SparseArray<>();
        SparseArray<BaseCell> newArray = new SparseArray<>();
        for (BaseCell cell : this.cells) {
            currentArray.put(System.identityHashCode(cell), cell);
        }
        // After the clear, appendCell inserts each new cell before the footer if it is already in
        // the list, otherwise at the end. Cells rejected by the CellBinder, or all of them when no
        // CellBinder exists, are silently dropped.
        this.cells.clear();

        // A null new list leaves the container empty apart from a possible placeholder.
        if (cells != null) {
            for (BaseCell cell : cells) {
                // 只增加有效的
                appendCell(cell, true);
            }
        }
        for (BaseCell cell : this.cells) {
            newArray.put(System.identityHashCode(cell), cell);
        }

        // Keys present in both maps are moved out of newArray and recorded; e.g. old {A,B} and new
        // {B,C} leave newArray {C} and mark B.
        for (int i = 0; i < currentArray.size(); i++) {
            int key = currentArray.keyAt(i);
            if (newArray.get(key) != null) {
                newArray.remove(key);
                compareArray.put(key, true);
            }
        }

        // Dropping the shared keys leaves currentArray with only the cells that disappeared, e.g.
        // {A} in the example above.
        for (int i = 0; i < compareArray.size(); i++) {
            int key = compareArray.keyAt(i);
            currentArray.remove(key);
        }

        // Uses the new cells left in newArray and the dropped cells left in currentArray.
        dispatchChanges(newArray, currentArray);

        // The placeholder returns only when the loading status still needs it and no cell was
        // admitted.
        if (isPlaceHolderNeeded() && this.cells.isEmpty()) {// 当前cell已经删完，需要放上loading
            this.cells.add(placeHolder);
        }

        notifyContainerChanged();
    }

    public final void dispatchChanges(@NonNull SparseArray<BaseCell> newArray, @NonNull SparseArray<BaseCell> currentArray) {
        // While the container is inactive no lifecycle calls are made; onAdded activates the cells
        // later.
        if (!mIsActivated) return;

        // Only cells not yet active get added().
        for (int i = 0, size = newArray.size(); i < size; i++) {
            BaseCell baseCell = newArray.get(newArray.keyAt(i));
            if (baseCell != null && !baseCell.mIsActivated) {
                baseCell.added();
            }
        }

        // Only dropped cells still active get removed().
        for (int i = 0, size = currentArray.size(); i < size; i++) {
            BaseCell baseCell = currentArray.get(currentArray.keyAt(i));
            if (baseCell != null && baseCell.mIsActivated) {
                baseCell.removed();
            }
        }
    }

    public boolean isValid() {
        // Needs both a template name and a service manager.
        return !TextUtils.isEmpty(type) && serviceManager != null;
    }

    @Nullable
    public final CellBinder getCellFilter() {
        // Null without a service manager, in which case insertCell admits no cell.
        return serviceManager == null ? null : serviceManager.getService(CellBinder.class);
    }

    @Override
    public int indexOf(@NonNull BaseCell cell) {
        // Returns -1 when the cell is not present; matching is by equals.
        return cells.contains(cell) ? cells.indexOf(cell) : -1;
    }

    @Override
    public int getRelativeIndex(@NonNull BaseCell cell) {
        // Header and footer have no relative index.
        if (cell.isHeader() || cell.isFooter()) return -1;

        int position;
        if (cells.contains(cell)) {
            position = cells.indexOf(cell);
        } else {
            position = -1;
        }
        // Example: with a header at index 0, a cell at index 3 has relative index 2; a missing
        // cell stays -1.
        if (position != -1 && header != null) {
            return position - 1;
        }
        return position;
    }

    public final boolean insertCell(@Nullable BaseCell cell, int position, boolean updateCellsImmediately) {
        if (cell == null) return false;

        // The parent links are set before validation, so a rejected cell still refers to this
        // container.
        cell.parentId = containerId;
        cell.parent = this;
        cell.parentModule = this.parentModule;
        cell.serviceManager = serviceManager;

        CellBinder cellFilter = getCellFilter();
        // A cell is admitted only when a CellBinder exists and accepts it; otherwise the method
        // returns false without changing the list.
        if (cellFilter != null && cellFilter.isCellValid(cell)) {
            // Any real cell pushes the placeholder out.
            if (placeHolder != null) {
                cells.remove(placeHolder);
            }
            // A negative position, or one at or past the end, appends; e.g. -1 from appendCell
            // with no footer.
            if (position >= 0 && position < cells.size()) {
                cells.add(position, cell);
            } else {
                cells.add(cell);
            }
            // A cell becomes active only if the container already is, and only once.
            if (mIsActivated && !cell.mIsActivated) {
                cell.added();
            }
            // A true updateCellsImmediately means the caller sends its own notification after a
            // batch.
            if (!updateCellsImmediately) {
                notifyContainerChanged();
            }
            return true;
        }

        return false;
    }

    public void appendCells(@Nullable List<BaseCell> appendCells) {
        if (appendCells == null || appendCells.isEmpty()) return;

        // Recorded before appending because insertCell removes the placeholder as soon as a cell
        // is admitted.
        boolean contains = placeHolder != null && cells.contains(placeHolder);
        int count = 0;
        // Without a footer, the old size is the index of the first appended cell.
        int last = cells.size();
        for (BaseCell cell : appendCells) {
            if (cell == null) continue;
            if (!cells.contains(cell)) {
                if (appendCell(cell, true)) {
                    count++;
                }
            }
        }

        // Nothing admitted means nothing to report.
        if (count <= 0) return;

        // With a placeholder there before, removing it shifts every item, so the whole container
        // is refreshed instead of a range.
        if (contains) {// 之前已经有个loading
            notifyContainerChanged();
        } else {
            if (footer != null && cells.contains(footer)) {
                // New cells sit right before the footer; e.g. the footer now at index 5 after 2
                // insertions puts them at 3 and 4, so the start is 5 - 2 = 3.
                last = cells.indexOf(footer) - count;
            }
            // The index is container-relative and clamped at 0; range notification happens only
            // while attached.
            notifyRangeInserted(Math.max(last, 0), count);
        }

    }

    public boolean appendCell(@Nullable BaseCell cell, boolean updateCellsImmediately) {
        // Null is rejected here before insertCell runs.
        if (cell == null) return false;

        // With a footer in the list, cells are inserted at its index, just before the footer, so
        // the footer stays last. Otherwise they are appended.
        return insertCell(cell, (footer != null) ? cells.indexOf(footer) : -1, updateCellsImmediately);
    }


    public boolean isPlaceHolderNeeded() {
        // True only for LOADING, FAIL or EMPTY with a placeholder, and only if the list is empty
        // or holds nothing but the placeholder.
        return (loadingStatus == Status.LoadingStatus.LOADING || loadingStatus == Status.LoadingStatus.FAIL || loadingStatus == Status.LoadingStatus.EMPTY) && placeHolder != null
                && (cells.size() == 0 || (cells.size() == 1 && cells.contains(placeHolder)));
    }

    public boolean setLoadingStatus(Status.LoadingStatus status, boolean updateCellsImmediately) {
        // The same status again changes nothing and returns false; the result is true only when
        // the status changed and a placeholder exists.
        if (this.loadingStatus != status) {
            this.loadingStatus = status;

            if (placeHolder != null) {
                if (isPlaceHolderNeeded()) {
                    // The placeholder is added only to an empty list; if it is already the sole
                    // element it stays.
                    if (cells.size() == 0) {
                        cells.add(placeHolder);
                    }
                    // The placeholder is given the new status so it can render it.
                    placeHolder.setLoadingStatus(status);
                    if (!updateCellsImmediately) {
                        notifyContainerChanged();
                    }
                } else {
                    // A status that no longer needs the placeholder takes it out of the list if it
                    // is there.
                    if (cells.contains(placeHolder)) {
                        cells.remove(placeHolder);
                        if (!updateCellsImmediately) {
                            notifyContainerChanged();
                        }
                    }
                }

                return true;
            }
        }

        return false;
    }

    public final PlaceHolderCell createPlaceHolder(@NonNull JsonObject data) {
        // The new cell gets this container's parent links and a block grid display type before the
        // data is parsed into it.
        PlaceHolderCell cell = new PlaceHolderCell();
        cell.stringType = "cell-loadingStatus";
        cell.parentId = containerId;
        cell.parent = this;
        cell.parentModule = this.parentModule;
        cell.serviceManager = serviceManager;
        cell.setGridDisplayType(GridContainer.GridDisplayType.block);
        cell.parseWithData(data);

        return cell;
    }

    /**
     * 用新数据更新占位图
     */
    public void updatePlaceHolderData(@NonNull JsonObject data) {
        // No-op without a placeholder; the refresh happens only while the placeholder is currently
        // needed.
        if (placeHolder != null) {
            placeHolder.parseWithData(data);
            if (isPlaceHolderNeeded()) {
                notifyContainerChanged();
            }
        }
    }

    public void setPlaceHolderHeight(int height) {
        // Without a placeholder the height is not stored anywhere.
        if (placeHolder != null) {
            placeHolder.getExtraData().a("height", height);
        }
    }

    public void togglePlaceHolder(boolean show, @NonNull JsonObject data) {
        if (show) {
            // Showing only creates a new placeholder; it enters the list on the next
            // setLoadingStatus or updateCells that needs it.
            placeHolder = createPlaceHolder(data);
        } else {
            if (placeHolder != null && cells.contains(placeHolder)) {
                cells.remove(placeHolder);
                notifyContainerChanged();
            }

            // Resetting to UNKNOWN makes a later setLoadingStatus with LOADING, FAIL or EMPTY
            // count as a change.
            loadingStatus = Status.LoadingStatus.UNKNOWN;
            placeHolder = null;
        }
    }

    @Override
    public boolean replaceCell(@Nullable BaseCell oldCell, @Nullable BaseCell newCell) {
        if (oldCell == null || newCell == null) return false;

        // The old cell is found by equals; the new one takes over its slot and the old cell's
        // parent links, and is not checked by the CellBinder.
        int index = cells.indexOf(oldCell);
        if (index >= 0) {
            cells.set(index, newCell);
            newCell.parent = oldCell.parent;
            newCell.parentId = oldCell.parentId;
            newCell.parentModule = oldCell.parentModule;
            newCell.serviceManager = oldCell.serviceManager;
            // The new cell is activated before the old one is deactivated, and only while the
            // container is active.
            if (mIsActivated && !newCell.mIsActivated) {
                newCell.added();
            }
            if (oldCell.mIsActivated) {
                oldCell.removed();
            }

            notifyContainerChanged();
            return true;
        }
        return false;
    }

    public void replaceCellsAfter(int cellIndex, List<BaseCell> cells) {
        // Needs at least one cell after cellIndex; e.g. with 5 cells, index 2 replaces indices 3
        // and 4, while index 4 returns at once.
        if (cellIndex < 0 || this.cells.isEmpty()
                || cellIndex + 1 >= this.cells.size()) { // 只考虑中间变化情况
            return;
        }

        // The tail is cut without deactivating the removed cells, and the new cells are added
        // without parent links or activation.
        this.cells.subList(cellIndex + 1, this.cells.size()).clear();
        if (cells != null && !cells.isEmpty()) {
            this.cells.addAll(cells);
        }
        notifyContainerChanged();
    }

    public final void bindLayoutViewHelper(final BaseLayoutHelper helper, final BackgroundStyle style) {
        // The view bound to the previous view helper is unbound first; the helper passed along is
        // the new one.
        if (this.viewHelper != null) {
            if (boundView != null) {
                viewHelper.onUnbind(boundView, helper);
            }
            this.viewHelper = null;
        }

        // A bordered helper takes its top alignment and size from the style.
        if (helper instanceof BorderedLayoutHelper) {
            ((BorderedLayoutHelper) helper).setFromTop(style.alignTop);
            ((BorderedLayoutHelper) helper).setSize(style.backgroundHeight);
        }

        LayoutBindListener bindListener = new LayoutBindListener(style);
        BaseLayoutHelper.LayoutViewUnBindListener unbindListener = new LayoutUnbindListener(style);
        // The bind listener needs the view helper to report success, but the view helper is built
        // from the listener, so it is handed back after construction.
        this.viewHelper = new BaseLayoutHelper.DefaultLayoutViewHelper(bindListener, unbindListener);
        helper.setLayoutViewHelper(this.viewHelper);
        bindListener.setViewHelper(this.viewHelper);
    }

    public void setStyle(@NonNull BackgroundStyle style) {
        // The style is stored and a refresh sent only when applyStyle returns true.
        if (applyStyle(layoutHelper, style, this.style)) {
            this.style = style;

            notifyContainerChanged();
        }
    }

    public void setFooterCell(BaseCell footerCell) {
        // The base class returns false from supportsHeaderFooter, so the header and footer setters
        // do nothing unless a subclass overrides it.
        if (!supportsHeaderFooter()) {
            return;
        }

        // A null or invalid footer is ignored and the current footer kept.
        if (footerCell != null && footerCell.isValid()) {

            footerCell.setFooter(true);
            footerCell.setGridDisplayType(GridContainer.GridDisplayType.block);
            // replaceCell swaps the new footer into the old footer's slot; with no old footer in
            // the list it is appended at the end instead.
            if (!replaceCell(footer, footerCell) && !cells.contains(footerCell)) {
                appendCell(footerCell, false);
            }

            this.footer = footerCell;
        }
    }

    public boolean supportsHeaderFooter() {
        return false;
    }

    public void setHeaderCell(BaseCell headerCell) {
        if (!supportsHeaderFooter()) {
            return;
        }

        // A null or invalid header is ignored and the current header kept.
        if (headerCell != null && headerCell.isValid()) {

            headerCell.setHeader(true);
            headerCell.setGridDisplayType(GridContainer.GridDisplayType.block);
            // With no old header in the list, the new header is inserted at index 0.
            if (!replaceCell(header, headerCell) && !cells.contains(headerCell)) {
                insertCell(headerCell, 0, false);
            }

            this.header = headerCell;
        }
    }

    public boolean applyStyle(BaseLayoutHelper helper, BackgroundStyle style, BackgroundStyle previousStyle) {
        // Nothing is applied when the helper or style is null.
        if (helper != null && style != null) {
            // The first match wins: image URL, then image resource, then color; each binds a
            // background view helper, and a style with none of them clears the helper's view
            // helper.
            if (!TextUtils.isEmpty(style.imageUrl)) {
                bindLayoutViewHelper(helper, style);
            } else if (style.imageRes != 0) {
                bindLayoutViewHelper(helper, style);
            } else if (style.color != 0) {
                helper.setBgColor(style.color);
                bindLayoutViewHelper(helper, style);
            } else {
                helper.setLayoutViewHelper(null);
            }

            // A NaN or non-positive aspect ratio leaves the helper's ratio unchanged.
            if (!Float.isNaN(style.aspectRatio) && style.aspectRatio > 0.f) {
                helper.setAspectRatio(style.aspectRatio);
            }

            // A hidden container keeps the zero margins and padding set by setVisible.
            if (visible) {
                helper.setMargin(style.margin[0], style.margin[1], style.margin[2], style.margin[3]);
                helper.setPadding(style.padding[0], style.padding[1], style.padding[2], style.padding[3]);
            }
        }

        // The result comes from comparing previousStyle with style, not from what was applied
        // above.
        return BackgroundStyle.isSameStyle(previousStyle, style);
    }

    @NonNull
    public abstract BackgroundStyle createStyle();

    @Nullable
    public abstract BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper helper);

    /** Whether the container is shown (see setVisible). */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        // Repeating the current visibility skips both the margin changes and the refresh.
        if (this.visible == visible) {
            return;
        }

        if (this.layoutHelper != null && style != null) {
            // The layout helper is used as a MarginLayoutHelper; showing restores margins and
            // padding from the style, hiding zeroes them.
            MarginLayoutHelper marginLayout = (MarginLayoutHelper) layoutHelper;
            if (visible) {
                marginLayout.setMargin(style.margin[0], style.margin[1], style.margin[2], style.margin[3]);
                marginLayout.setPadding(style.padding[0], style.padding[1], style.padding[2], style.padding[3]);
            } else {
                marginLayout.setMargin(0, 0, 0, 0);
                marginLayout.setPadding(0, 0, 0, 0);
            }
        }

        this.visible = visible;
        notifyContainerChanged();
    }

    @Override
    @Nullable
    public final BaseLayoutHelper createLayoutHelper() {
        // The subclass may reuse, replace or drop the current helper; a null result passes through
        // applyStyle without effect.
        BaseLayoutHelper result = adaptLayoutHelper(layoutHelper);

        // With no previous style the return value is not needed and is ignored.
        applyStyle(result, style, null);

        // A callback set before the helper existed is attached now, if the helper supports
        // callbacks.
        if (layoutCallback != null && result instanceof CallbackLayoutHelper) {
            ((CallbackLayoutHelper) result).setListener(layoutCallback);
        }

        // Likewise the stored scroll listener reaches a helper created after setScrollListener.
        if (scrollListener != null && result instanceof ScrollableLayoutHelper) {
            ((ScrollableLayoutHelper) result).setScrollListener(scrollListener);
        }

        // Stored so position mapping and later setCallback or setScrollListener calls reach the
        // new helper.
        this.layoutHelper = result;
        return result;
    }

    /**
     * Listens to the scrolling this container's layout helper reports; replaces an earlier
     * listener, null stops the callbacks.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        // Also passed to the current helper if it reports scroll; otherwise it waits for
        // createLayoutHelper.
        if (layoutHelper instanceof ScrollableLayoutHelper) {
            ((ScrollableLayoutHelper) layoutHelper).setScrollListener(scrollListener);
        }
    }

    /** Same as {@link #setScrollListener}, under the name some modules use. */
    public void setOnScrollListener(ScrollListener scrollListener) {
        // Delegates to setScrollListener.
        setScrollListener(scrollListener);
    }

    public void setStickyEnabled(boolean stickyEnabled) {
        this.stickyEnabled = stickyEnabled;
    }

    public void setCallback(LayoutCallback callback) {
        this.layoutCallback = callback;
        // The callback is stored for future helpers and attached to the current one if it supports
        // callbacks.
        if (layoutHelper instanceof CallbackLayoutHelper) {
            ((CallbackLayoutHelper) layoutHelper).setListener(callback);
        }
    }

    @Override
    public boolean isMonochrome() {
        // A style with clipped set gives true regardless of the module.
        if (style != null && style.clipped) {
            return true;
        }

        // Without a module, or with monochrome mode off in its config, the answer is false.
        if (parentModule == null || !parentModule.getConfigInfo().isMonochromeMode()) {
            return false;
        }

        return true;
    }

    @Override
    public boolean isPositionInRange(int position) {
        // False while no helper exists.
        return layoutHelper != null && !layoutHelper.isOutOfRange(position);
    }

    public static final class ContainerBuilder {
        public BaseContainer container;

        public BaseContainer build() {
            // A ContainerWithStyle is given its style before the null check below.
            if (container instanceof ContainerWithStyle) {
                ((ContainerWithStyle) container).updateStyle(container.style);
            }
            // The builder's setStyle may have stored null; a default style replaces it.
            if (container.style == null) {
                container.style = new BackgroundStyle();
            }
            return container;
        }

        public ContainerBuilder(String template, ServiceManager sm, String containerId) {
            // An empty template yields an EmptyContainer without service manager, type or id.
            if (TextUtils.isEmpty(template)) {
                container = new EmptyContainer();
            } else {
                // An unknown template falls back to a SingleItemContainer, and the type recorded
                // becomes "container-single".
                container = ContainerRegistry.getInstance().getContainer(template);
                if (container == null) {
                    container = new SingleItemContainer();
                    template = "container-single";
                }

                container.serviceManager = sm;
                container.type = template;
                container.containerId = containerId;
            }
        }

        public ContainerBuilder setName(String name) {
            // Only TextCellGroup containers take a name; for others the call has no effect.
            if (container instanceof TextCellGroup) {
                ((TextCellGroup) container).setTemplate(name);
            }
            return this;
        }

        public ContainerBuilder setCallback(LayoutCallback callback) {
            // Goes through the container so the callback is stored for the helper created later.
            container.setCallback(callback);
            return this;
        }

        public ContainerBuilder setStyle(BackgroundStyle style) {
            // The style is only stored here; build handles a null value.
            container.style = style;
            return this;
        }
    }

    /**
     * The container builder under the name the older modules use; it builds through
     * {@link ContainerBuilder}.
     */
    public static final class Builder {
        /**
         * Builder delegates every call to this ContainerBuilder.
         */
        public final ContainerBuilder builder;

        public Builder(String template, ServiceManager sm, String containerId) {
            builder = new ContainerBuilder(template, sm, containerId);
        }

        public BaseContainer build() {
            return builder.build();
        }

        public Builder setName(String name) {
            builder.setName(name);
            return this;
        }

        public Builder setCallback(LayoutCallback callback) {
            builder.setCallback(callback);
            return this;
        }

        public Builder setStyle(BackgroundStyle style) {
            builder.setStyle(style);
            return this;
        }
    }

    public class LayoutUnbindListener implements BaseLayoutHelper.LayoutViewUnBindListener {
        public BackgroundStyle style;

        public LayoutUnbindListener(BackgroundStyle style) {
            this.style = style;
        }

        @Override
        public void onUnbind(View view, BaseLayoutHelper helper) {
            view.hashCode();

            if (!TextUtils.isEmpty(style.imageUrl)) {
            }

            // Clearing the bound view keeps a later bindLayoutViewHelper from unbinding this view
            // again.
            boundView = null;
        }
    }

    public class LayoutBindListener implements BaseLayoutHelper.LayoutViewBindListener {
        public BaseLayoutHelper.LayoutViewHelper viewHelper;
        public BackgroundStyle style;

        public LayoutBindListener(BackgroundStyle style) {
            this.style = style;
        }

        public void setViewHelper(BaseLayoutHelper.LayoutViewHelper viewHelper) {
            this.viewHelper = viewHelper;
        }

        @Override
        public void onBind(View view, BaseLayoutHelper helper) {
            // Monochrome mode is applied on every bind, before any background is set.
            MonochromeUtil.setMonochromeMode(view, isMonochrome());
            // Remembered so the next bindLayoutViewHelper can unbind it.
            boundView = view;
            view.hashCode();

            if (!TextUtils.isEmpty(style.imageUrl)) {
            }
            if (style != null) {
                // Same precedence as applyStyle: the URL goes to BackgroundLoader with the view
                // helper, a resource is set directly, and a color becomes a rectangle drawable.
                if (!TextUtils.isEmpty(style.imageUrl)) {
                    BackgroundLoader.loadLayoutImage(view, style.imageUrl, viewHelper);
                } else if (style.imageRes != 0) {
                    view.setBackgroundResource(style.imageRes);
                    if (viewHelper != null) {
                        // Success is reported with the resource id as a string.
                        viewHelper.onBindViewSuccess(view, "" + style.imageRes);
                    }
                } else if (style.color != 0) {
                    GradientDrawable background = new GradientDrawable();
                    background.setShape(GradientDrawable.RECTANGLE);
                    background.setColor(style.color);
                    // A positive single radius wins over per-corner radii.
                    if (style.backgroundRadius > 0) {
                        background.setCornerRadius(style.backgroundRadius);
                    } else if (hasPositive(style.radii)) {
                        // The four corner values expand to the eight x/y pairs GradientDrawable
                        // expects; e.g. radii {8,0,0,8} give {8,8,0,0,0,0,8,8}.
                        background.setCornerRadii(new float[]{
                                style.radii[0], style.radii[0],
                                style.radii[1], style.radii[1],
                                style.radii[2], style.radii[2],
                                style.radii[3], style.radii[3]});
                    }
                    view.setBackground(background);
                    if (viewHelper != null) {
                        viewHelper.onBindViewSuccess(view, "" + style.color);
                    }
                }
            }

        }
    }

    /**
     * True if any entry is positive; null or empty arrays give false; e.g. {0,0,4,0} gives true.
     */
    public static boolean hasPositive(int[] values) {
        if (values == null) return false;

        for (int value : values) {
            if (value > 0) return true;
        }

        return false;
    }

    /**
     * Built for an empty template: it has no layout helper and isValid returns false.
     */
    public static final class EmptyContainer extends BaseContainer {

        /**
         * create a default style instance
         */
        @Override
        @NonNull
        public BackgroundStyle createStyle() {
            return new BackgroundStyle();
        }

        @Nullable
        @Override
        public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper helper) {
            return null;
        }

        @Override
        public boolean isValid() {
            return false;
        }
    }

    public final boolean isAttached() {
        // Attached means the container has been activated through added().
        return mIsActivated;
    }

    public final void smoothScrollToStart() {
        // Scrolling needs attachment, a BaseModule as service manager and a known start position.
        if (!isAttached() || !(serviceManager instanceof BaseModule)) {
            return;
        }

        int position = getStartPosition();
        if (position != -1) {
            ((BaseModule) serviceManager).smoothScrollToPosition(position);
        }
    }

    public final void scrollToStart() {
        // Same preconditions as smoothScrollToStart, but jumps without animation.
        if (!isAttached() || !(serviceManager instanceof BaseModule)) {
            return;
        }

        int position = getStartPosition();
        if (position != -1) {
            ((BaseModule) serviceManager).scrollToPosition(position);
        }
    }

    public final boolean isShowingInWindow() {
        // False when detached, when the service manager is not a BaseModule, or when no helper
        // exists.
        if (isAttached() && serviceManager instanceof BaseModule) {
            int position = getStartPosition();
            if (position != -1) {
                return ((BaseModule) serviceManager).isViewShowInWindow(position);
            }
        }

        return false;
    }

    public final void notifyRangeInserted(int startPosition, int count) {
        // Unlike notifyContainerChanged, range and position updates are sent only while attached.
        if (isAttached() && serviceManager instanceof ContainerUpdateListener) {
            ((ContainerUpdateListener) serviceManager).updateContainer(this, startPosition, count);
        }
    }

    public final void notifyUpdate(int position) {
        // Same attachment check as notifyRangeInserted, for a single position.
        if (isAttached() && serviceManager instanceof ContainerUpdateListener) {
            ((ContainerUpdateListener) serviceManager).updateContainer(this, position);
        }
    }

    /** Makes the given cells the container's cells, diffed against the current ones as updateCells does. */
    public void setCells(@Nullable List<? extends BaseCell> newCells) {
        // Copying into a new ArrayList turns a list of a BaseCell subtype into the List<BaseCell>
        // that updateCells takes.
        updateCells(newCells == null ? null : new ArrayList<BaseCell>(newCells));
    }

    /** Replaces the container's cells with the given ones (same as setCells). */
    public void resetCells(@Nullable List<? extends BaseCell> newCells) {
        // Delegates to setCells.
        setCells(newCells);
    }

    /** Redraws the container after the data of its cells changed in place. */
    public void notifyDataChanged() {
        notifyContainerChanged();
    }

    public final void notifyContainerChanged() {
        // Nothing happens when the service manager is not a ContainerUpdateListener; attachment is
        // not checked here.
        if (serviceManager instanceof ContainerUpdateListener) {
            ((ContainerUpdateListener) serviceManager).updateContainer(this);
        }
    }

    @NonNull
    @Override
    public ServiceManager getServiceManager() {
        // Returns the field as is, which is null until a builder or caller sets it.
        return serviceManager;
    }

    @Override
    public BaseLayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * Swaps two cells of this container; false when either is null or not in it.
     */
    @Override
    public boolean swapCells(@Nullable BaseCell fromCell, @Nullable BaseCell toCell) {
        if (fromCell == null || toCell == null) return false;
        // Positions are found by equals; swapping a cell with itself leaves the order unchanged
        // but still refreshes.
        int from = cells.indexOf(fromCell);
        int to = cells.indexOf(toCell);
        if (from < 0 || to < 0) return false;
        Collections.swap(cells, from, to);
        notifyContainerChanged();
        return true;
    }

    @Override
    public void removeCells(@Nullable List<BaseCell> removeCells) {
        // Each present cell is removed and deactivated; one refresh follows only if at least one
        // was removed.
        if (removeCells == null || removeCells.isEmpty()) return;
        boolean changed = false;
        for (BaseCell cell : removeCells) {
            if (cell != null && cells.remove(cell)) {
                if (cell.mIsActivated) {
                    cell.removed();
                }
                changed = true;
            }
        }
        if (changed) {
            notifyContainerChanged();
        }
    }

    @Override
    public boolean isValidIndex(int position) {
        // Checks an index into cells, not an adapter position.
        return position >= 0 && position < cells.size();
    }

    @Override
    public int lastIndexOf(@NonNull BaseCell cell) {
        // Matches by equals, searching from the end.
        return cells.lastIndexOf(cell);
    }

    @Override
    public BaseCell getCell(int pos) {
        // Takes a container-relative index, like getItem.
        return getItem(pos);
    }

    @Override
    public void clear() {
        // Same as clearCells, including deactivation and refresh.
        clearCells();
    }
}
