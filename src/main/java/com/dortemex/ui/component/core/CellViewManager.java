/*
 * Lays out the items of cell containers as plain children of one ViewGroup rather than in a
 * scrolling list. Each container's items are created and bound at once through a ContainerAdapter
 * and kept in a map under a string key built from module index, container index, item position, id
 * and identity hash. Update calls remove and rebind the entries of a container, then post a
 * relayout to the main thread that sorts all entries by their keys and re-adds every view in that
 * order. attachView(ViewGroup) must be called before any container is bound. The scroll, exposure
 * and lookup methods do nothing or return fixed defaults.
 */
package com.dortemex.ui.component.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.adapter.ContainerAdapter;
import com.dortemex.ui.component.adapter.CellViewHolder;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CellViewManager implements ContainerManager<ViewGroup> {

    /**
     * Shared by every instance and bound to the main looper, so relayout always runs on the UI
     * thread whichever thread posted it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ViewGroup container;
    /**
     * Entries of one container are found later by identity comparison on entry.cell, not by key,
     * so a rebound container needs no knowledge of its old keys.
     */
    private final HashMap<String, CellEntry> cellViews = new HashMap<>();


    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Drops any copy posted again before this run, since the relayout below rebuilds the
            // whole container anyway.
            mainHandler.removeCallbacks(this);
            relayout();
        }
    };

    CellViewManager(Context context) {
        this.context = context;
    }

    /**
     * Every item is created and bound right away. attachView must already have been called,
     * because views are created with this.container as their parent.
     */
    private synchronized void bindCell(CellContainer container) {
        if (container == null)
            return;
        // A fresh adapter per call; only its view type, create and bind steps are used, one item
        // at a time.
        ContainerAdapter adapter = new ContainerAdapter(0, container);
        for (int index = 0; index < adapter.getItemCount(); index++) {
            CellEntry entry = new CellEntry();
            String key = buildKey(container, index);
            entry.cell = container;
            entry.name = key;
            int type = adapter.getItemViewType(index);
            // Views are created against the ViewGroup field, not the container parameter, which
            // shadows it here; a null field means attachView was never called.
            CellViewHolder holder = adapter.onCreateViewHolder(this.container, type);
            adapter.onBindViewHolder(holder, index);
            entry.view = holder.view;
            // A key equal to an existing one replaces that entry, so binding the same container
            // twice without removal keeps one view per item position.
            cellViews.put(key, entry);
        }

    }

    private void clearContainer() {
        container.removeAllViews();
    }

    private void attachView(CellEntry entry) {
        // A view that still has a parent is skipped; after clearContainer only views parented
        // elsewhere can hit this.
        if (entry.view != null && entry.view.getParent() == null) {
            container.addView(entry.view);
        }
    }

    /**
     * Sorting before clearing means the views are re-added in key order. For example, keys
     * starting 1_0_2, 0_3_0 and 1_0_0 are attached as 0_3_0, 1_0_0, 1_0_2.
     */
    private void relayout() {
        ArrayList<CellEntry> entries = new ArrayList<>(cellViews.values());
        Collections.sort(entries, positionComparator);
        clearContainer();
        for (CellEntry entry : entries) {
            attachView(entry);
        }
    }

    // 按 key 中前三段数字（模块、容器、位置）排序
    protected static final Comparator<CellEntry> positionComparator = new Comparator<CellEntry>() {
        // Reads the first three underscore-separated parts of the key as integers. Any part that
        // is missing or not numeric becomes 0 after logging the exception, so a key like "2_5_1_7"
        // plus hash digits gives [2, 5, 1].
        private int[] parseIndices(CellEntry entry) {
            int[] indices = new int[3];
            String[] parts = entry.name.split("_");
            int index1 = 0;
            try {
                index1 = Integer.parseInt(parts[0]);
            } catch (Exception e) {
                Logger.logException(e);
            }

            int index2 = 0;
            try {
                index2 = Integer.parseInt(parts[1]);
            } catch (Exception e) {
                Logger.logException(e);
            }
            int index3 = 0;
            try {
                index3 = Integer.parseInt(parts[2]);
            } catch (Exception e) {
                Logger.logException(e);
            }
            indices[0] = index1;
            indices[1] = index2;
            indices[2] = index3;
            return indices;
        }

        @Override
        public int compare(CellEntry o1, CellEntry o2) {
            // Keys are re-parsed on every comparison. Entries equal in all three numbers compare
            // as equal, so their relative order is whatever the sort keeps from the map's
            // iteration order.
            if (parseIndices(o1)[0] != parseIndices(o2)[0]) {
                return Integer.compare(parseIndices(o1)[0], parseIndices(o2)[0]);
            }
            if (parseIndices(o1)[1] != parseIndices(o2)[1]) {
                return Integer.compare(parseIndices(o1)[1], parseIndices(o2)[1]);
            }
            return Integer.compare(parseIndices(o1)[2], parseIndices(o2)[2]);
        }
    };
    private Context context;

    @Override
    public void attachView(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void checkExpose() {

    }

    @Override
    public void resetExpose() {

    }

    @Override
    public void requestRebuild() {
        // Removing before posting leaves at most one pending refresh, so several updates in one
        // frame cause a single relayout.
        mainHandler.removeCallbacks(refreshTask);
        mainHandler.post(refreshTask);
    }

    @Override
    public BaseCell findCell(int position) {
        return null;
    }

    @Override
    public boolean isPositionVisible(int position) {
        return false;
    }

    // Plain children do not scroll, so the scroll requests below have nothing to move.
    @Override
    public void scrollToPosition(int position) {

    }

    @Override
    public void smoothScrollToChild(int position) {

    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {

    }

    @Override
    public void scrollToModule(@NonNull String moduleCode, boolean smooth, int offset) {

    }

    @Override
    public void scrollToModuleConfig(@NonNull ModuleConfig moduleConfig, boolean smooth, int offset) {

    }

    @Override
    public void updateCells(ArrayList<CellContainer> add, ArrayList<CellContainer> change,
                            ArrayList<CellContainer> removed) {
        // Null or empty lists are skipped. Additions are bound first, then changed containers are
        // cleared and rebound, then removals are dropped, and one rebuild follows all three.
        if (add != null && !add.isEmpty()) {
            for (CellContainer e : add) {
                bindCell(e);
            }
        }
        if (change != null && !change.isEmpty()) {
            for (CellContainer e : change) {
                Iterator<Map.Entry<String, CellEntry>> iterator = cellViews.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, CellEntry> entry = iterator.next();
                    // Identity, not equals, decides which entries belong to the container.
                    if (entry.getValue().cell == e) {
                        iterator.remove();
                    }
                }
                // The container is rebound even if it had no entries before, unlike
                // notifyCellChanged.
                bindCell(e);
            }
        }

        if (removed != null && !removed.isEmpty()) {
            for (CellContainer e : removed) {
                Iterator<Map.Entry<String, CellEntry>> iterator = cellViews.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, CellEntry> entry = iterator.next();
                    if (entry.getValue().cell == e) {
                        iterator.remove();
                    }
                }
            }
        }
        requestRebuild();
    }

    @Override
    public void notifyCellChanged(CellContainer container) {
        if (container == null)
            return;

        // Entries of the given container are removed, and the flag records whether there were any.
        Iterator<Map.Entry<String, CellEntry>> iterator = cellViews.entrySet().iterator();
        boolean refresh = false;
        while (iterator.hasNext()) {
            Map.Entry<String, CellEntry> entry = iterator.next();
            if (entry.getValue().cell == container) {
                iterator.remove();
                refresh = true;
            }
        }

        // A container with no bound entries is neither bound nor refreshed, so this cannot be used
        // to add a new container.
        if (!refresh)
            return;

        bindCell(container);
        requestRebuild();

    }

    /**
     * Items have no views of their own to update, so the whole container is bound again.
     */
    @Override
    public void notifyCellItemChanged(CellContainer container, int index) {
        notifyCellChanged(container);
    }

    @Override
    public void notifyCellItemRangeInserted(CellContainer container, int index, int count) {
        // The index and count are ignored; the container is rebuilt from scratch.
        notifyCellChanged(container);
    }

    @Override
    public void setScrollState(int newState) {

    }

    @Override
    public void removeItem(int position) {

    }

    // No views are kept for reuse here.
    @Override
    public void recycle() {

    }

    @Override
    public void resetAdapter() {

    }
    /**
     * Requires container.getParent() to be non-null. For module 2, container index 5, position 1
     * and id 7, the key is "2_5_1_7" followed directly by the identity hash digits, with no
     * separator before the hash.
     */
    private String buildKey(CellContainer container, int position) {
        String moduleKey = container.getParent().getModuleIndex() + "";
        String pageKey = container.getIndex() + "";
        String containerKey = container.getId() + "";
        String key =
            moduleKey + "_" + pageKey + "_" + position + "_" + containerKey + container.hashCode();
        return key;
    }

}
