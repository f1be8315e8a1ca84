package com.dortemex.ui.component.support;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.ContainerUpdateListener;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The exposure tracking of one module: it walks the module's containers, takes the cells whose
 * bound view shows at least {@code ratio} of its height below {@code offset} (from the top of the
 * list), and collects their exposed cells into exposedCells, each once per page visit. The list is
 * re-read on resume (refresh) and whenever the list stops scrolling, and it is reported on pause
 * (upload) through reportExposure, which subclasses override to send their event after the base
 * call has filled the batch. Cells of a batch that was ended count as reported until the next
 * resume.
 */
public abstract class ModuleExposeSupport extends ExposeSupport {

    /**
     * The module whose cells are tracked; updateListener, container and module are the same one.
     */
    protected final ContainerUpdateListener updateListener;

    protected final ContainerUpdateListener container;

    protected final ContainerUpdateListener module;

    protected RecyclerView recyclerView;

    /**
     * Cells exposed since the last report.
     */
    protected final List<BaseCell> exposedCells;

    /**
     * The same list as exposedCells.
     */
    protected final List<BaseCell> exposeCells;

    /**
     * The same list as exposedCells.
     */
    protected final List<BaseCell> mExposeCellList;

    /**
     * Cells already reported during this page visit; cleared on refresh.
     */
    private final Set<BaseCell> reportedCells = new HashSet<>();

    /**
     * Share of a view's height that must be visible.
     */
    private final float ratio;

    /**
     * Height in px covered at the top of the list (e.g. by a floating title bar).
     */
    private final float offset;

    private RecyclerView.OnScrollListener scrollListener;

    public ModuleExposeSupport(ContainerUpdateListener listener) {
        this(listener, 0.2f, 0.0f);
    }

    public ModuleExposeSupport(ContainerUpdateListener listener, float ratio) {
        this(listener, ratio, 0.0f);
    }

    public ModuleExposeSupport(ContainerUpdateListener listener, float ratio, float offset) {
        this.updateListener = listener;
        this.container = listener;
        this.module = listener;
        this.ratio = ratio;
        this.offset = offset;
        exposedCells = new ArrayList<>();
        exposeCells = exposedCells;
        mExposeCellList = exposedCells;
    }

    @Override
    public void refresh() {
        // A resumed page is a new visit: the batch starts again and cells seen before may be
        // reported again.
        exposedCells.clear();
        reportedCells.clear();
        refreshExposeCells();
    }

    /**
     * Sends the batch. Subclasses end it after a successful send (onExposureReported, finishExpose
     * or clearExposedCells); a batch that failed stays pending for the next report.
     */
    @Override
    public void upload() {
        reportExposure();
    }

    /**
     * Fills exposedCells with this batch; overriders send their event after calling it.
     */
    public void reportExposure() {
        refreshExposeCells();
        reportExpose();
    }

    public void reportExpose() {
        exposeModule();
    }

    public void exposeModule() {
        onExposure();
    }

    public void onExposure() {
        onExpose();
    }

    public void onExpose() {
        refreshExposeCells();
    }

    /**
     * Called by overriders after their event went out; the batch is not sent again.
     */
    public void onExposureReported() {
        clearExposedCells();
    }

    /**
     * Ends the current batch: its cells count as reported for this visit.
     */
    public void finishExpose() {
        clearExposedCells();
    }

    /**
     * Forgets the batch and the cells reported so far, e.g. before the module's cells are
     * replaced.
     */
    public void reset() {
        exposedCells.clear();
        reportedCells.clear();
    }

    public void clearExposedCells() {
        reportedCells.addAll(exposedCells);
        exposedCells.clear();
    }

    /**
     * Adds the exposed cells of every container cell that is visible now.
     */
    public void refreshExposeCells() {
        if (updateListener == null) {
            return;
        }
        Map<String, BaseContainer> containers = updateListener.getContainerList();
        if (containers == null || containers.isEmpty()) {
            return;
        }
        for (BaseContainer container : containers.values()) {
            if (container == null) {
                continue;
            }
            List<BaseCell> cells = container.getCells();
            if (cells == null) {
                continue;
            }
            for (BaseCell cell : new ArrayList<>(cells)) {
                if (cell == null) {
                    continue;
                }
                View view = cell.getBindView();
                if (!isVisible(view)) {
                    continue;
                }
                List<BaseCell> exposeList = cell.getExposeCellList();
                if (exposeList == null || exposeList.isEmpty()) {
                    continue;
                }
                for (BaseCell expose : exposeList) {
                    if (expose != null && expose.isExpose() && !exposedCells.contains(expose)
                            && !reportedCells.contains(expose)) {
                        exposedCells.add(expose);
                        onCellExposed(view, expose);
                    }
                }
            }
        }
    }

    private boolean isVisible(View view) {
        if (view == null || !view.isShown() || view.getHeight() <= 0) {
            return false;
        }
        attachRecyclerView(view);
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int top = rect.top;
        int bottom = rect.bottom;
        if (recyclerView != null) {
            Rect listRect = new Rect();
            if (recyclerView.getGlobalVisibleRect(listRect)) {
                top = Math.max(top, listRect.top + (int) offset);
                bottom = Math.min(bottom, listRect.bottom);
            }
        }
        return bottom - top > 0 && bottom - top >= view.getHeight() * ratio;
    }

    /**
     * The list that holds the exposed cell views, or null until an exposure check has found it.
     */
    public View getView() {
        return recyclerView;
    }

    /**
     * Finds the list that holds the cell views and listens to its scrolling, once.
     */
    private void attachRecyclerView(View view) {
        if (recyclerView != null) {
            return;
        }
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            recyclerView = (RecyclerView) parent;
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    ModuleExposeSupport.this.onScrollStateChanged(recyclerView);
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Collects the visible cells when the list comes to rest.
     */
    public void onScrollStateChanged(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            refreshExposeCells();
        }
    }

    @Override
    public void detach() {
        if (recyclerView != null && scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = null;
        scrollListener = null;
        exposedCells.clear();
        reportedCells.clear();
    }

    /**
     * A cell entered this batch.
     */
    public void onCellExposed(View view, BaseCell baseCell) {
        onCellExpose(view, baseCell);
    }

    public void onCellExpose(View view, BaseCell baseCell) {
    }

    @Override
    public void onItemClick(View view, BaseCell baseCell) {
        onCellClick(view, baseCell);
    }

    public void onCellClick(View view, BaseCell baseCell) {
        reportClick(view, baseCell);
    }

    public void reportClick(View view, BaseCell baseCell) {
    }

    @Override
    public void onCellBind(View itemView, BaseCell baseCell, String extra, JsonObject data) {
        onCellEvent(itemView, baseCell, extra, data);
    }

    public void onCellEvent(View view, BaseCell baseCell, String extra, JsonObject data) {
        onCellAreaClick(view, baseCell, extra, data);
    }

    public void onCellAreaClick(View view, BaseCell baseCell, String clickArea, JsonObject data) {
        onCellAction(view, baseCell, clickArea, data);
    }

    public void onCellAction(View view, BaseCell baseCell, String extra, JsonObject data) {
        reportClickWithData(view, baseCell, extra, data);
    }

    public void reportClickWithData(View view, BaseCell baseCell, String extra, JsonObject data) {
        onCellExposeEvent(view, baseCell, extra, data);
    }

    public void onCellExposeEvent(View view, BaseCell baseCell, String eventName, JsonObject data) {
    }
}
