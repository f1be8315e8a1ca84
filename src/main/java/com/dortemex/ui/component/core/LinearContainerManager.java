/*
 * Lays out cell containers inside one LinearLayout rather than a recycling list. Each container
 * gets its own LinearLayout group, filled by asking its adapter for a bound view holder per item.
 * updateCells keeps a map of holders keyed by module index, container index, id and hash code, and
 * any change to that map posts a rebuild on the main thread. rebuild sorts holders by module index
 * and then index, clears the layout and re-adds every group with new cell views. attachView must
 * run before a rebuild or an in-place refresh, which rebuilds one group at its current position.
 * The scroll, exposure and recycling methods do nothing here.
 */
package com.dortemex.ui.component.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;

import app.imageutil.BackgroundLoader;
import app.imageutil.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LinearContainerManager implements ContainerManager<LinearLayout> {

    public static final String TAG = "LinearContainerManager";
    /**
     * Shared by every instance and bound to the main looper, so rebuilds always run on the UI
     * thread; each instance posts its own refreshTask, so removing callbacks for one never cancels
     * another's.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public LinearLayout container;
    /**
     * Map order does not matter for layout, since rebuild sorts the values by the numbers parsed
     * back out of each key.
     */
    public final HashMap<String, ContainerHolder> holders = new HashMap<String, ContainerHolder>();

    public LinearContainerManager(Context context) {
        this.context = context;
    }

    /**
     * Drops any copy of itself still queued before rebuilding, so queued requests collapse into
     * this one rebuild.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            getMainHandler().removeCallbacks(this);
            rebuild();
        }
    };
    /**
     * Orders by the module index in the key, then by the container index, both compared as numbers
     * so 10 sorts after 9; equal pairs keep their order in the list being sorted, which comes from
     * HashMap iteration.
     */
    public static final Comparator<ContainerHolder> HOLDER_ORDER = new Comparator<ContainerHolder>() {
        @Override
        public int compare(ContainerHolder o1, ContainerHolder o2) {
            if(parseKey(o1)[0] != parseKey(o2)[0]){
                return Integer.compare(parseKey(o1)[0], parseKey(o2)[0]);
            }else{
                return Integer.compare(parseKey(o1)[1], parseKey(o2)[1]);
            }
        }

        /**
         * 解析key转换为Int值
         */
        public final int[] parseKey(ContainerHolder hold) {
            int[] abs = new int[2];
            int moduleIndex = 0;
            int index = 0;
            // For a key such as 2_7_abc123 the first two parts are 2 and 7, so the result is [2,
            // 7]; everything after the second underscore is ignored.
            String[] keys = hold.key.split("_");
            // A missing or non-numeric part is logged and counted as 0, so such a holder sorts as
            // module 0 or index 0 instead of failing the sort.
            try {
                moduleIndex = Integer.parseInt(keys[0]);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            try {
                index = Integer.parseInt(keys[1]);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            abs[0] = moduleIndex;
            abs[1] = index;
            return abs;
        }
    };

    /**
     * Returns true when at least one entry is above zero; null and empty arrays give false, so
     * all-zero radii leave the corners square.
     */
    public static boolean hasPositive(int[] values) {
        if (values == null) return false;
        for (int i = 0; i < values.length; i++) {
            if (values[i] > 0) return true;
        }
        return false;
    }

    /**
     * Needs attachView() to have been called first, since container is used without a null
     * check.
     */
    public final void rebuild() {
        // Copies the values because HashMap values cannot be sorted in place; the copy also fixes
        // which groups are laid out in this pass.
        ArrayList<ContainerHolder> all = new ArrayList<>(holders.values());
        Collections.sort(all, HOLDER_ORDER);
        // Every group is detached and refilled, so a rebuild replaces all cell views, even for
        // containers that did not change.
        container.removeAllViews();
        for (ContainerHolder item : all) {
            if(item==null){
                continue;
            }
            DelegateAdapter.Adapter adapter = item.adapter;
            // Holders with no adapter, or whose view is not a ViewGroup, are left out of the
            // layout entirely rather than added empty.
            if (adapter == null) continue;
            View view = item.view;
            if (!(view instanceof ViewGroup)) continue;
            ViewGroup group = (ViewGroup) view;
            fillGroup(group, adapter);
            container.addView(item.view);
        }
    }

    /**
     * Empties the group, then for each adapter position in order gets a view holder for that
     * position's view type and binds it; the layout is passed as parent to onCreateViewHolder, but
     * the item view is added to the group.
     */
    public final void fillGroup(@NonNull ViewGroup group, @NonNull DelegateAdapter.Adapter adapter) {
        group.removeAllViews();
        for (int j = 0; j < adapter.getItemCount(); j++) {
            int viewType = adapter.getItemViewType(j);
            RecyclerView.ViewHolder cellHolder = adapter.onCreateViewHolder(this.container, viewType);
            adapter.onBindViewHolder(cellHolder, j);
            // An item view that already has a parent must be detached first, because
            // ViewGroup.addView throws IllegalStateException for a child still attached elsewhere.
            ViewParent parent = cellHolder.itemView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(cellHolder.itemView);
            }
            group.addView(cellHolder.itemView);
        }
    }

    /**
     * 内容改变设置
     */
    @Override
    public void updateCells(ArrayList<CellContainer> addedContainers,
                                    ArrayList<CellContainer> changedContainer, ArrayList<CellContainer> removedContainers) {
        // Set by any of the three passes that alters the holder map, so one requestRebuild at the
        // end covers them all.
        boolean rebuild = false;

        if (addedContainers != null && !addedContainers.isEmpty()) {
            for (CellContainer item :addedContainers) {
                if (item == null) continue;
                DelegateAdapter.Adapter adapter = createAdapter(item);
                ContainerHolder holder = new ContainerHolder();
                String key = keyOf(item);
                holder.cell = item;
                holder.key = key;
                holder.view = createGroup(item);
                holder.adapter = adapter;
                // A container whose key already exists replaces the older holder under that key.
                holders.put(key, holder);
                rebuild = true;
            }
        }
        if (changedContainer != null && !changedContainer.isEmpty()) {
            // Iterates a shallow clone because the loop removes and re-inserts entries in holders,
            // which would break iteration over holders itself; the holder objects are shared, so
            // re-keying one is seen in both maps.
            HashMap<String, ContainerHolder> clone = (HashMap<String, ContainerHolder>) holders.clone();
            for (CellContainer item : changedContainer) {
                if (item == null) continue;
                for (Map.Entry<String, ContainerHolder> entry : clone.entrySet()) {
                    // Matches by identity, not equals; a changed container with no holder is
                    // ignored, and one whose key is unchanged does not trigger a rebuild.
                    if (entry.getValue().cell == item) {
                        String key = keyOf(item);
                        ContainerHolder holder = entry.getValue();
                        // The key changes when module index, index or id changes, for example from
                        // 1_3_x to 1_4_x; re-keying is what moves the group to its new sorted
                        // place on the next rebuild.
                        if (!TextUtils.equals(holder.key, key)) {
                            holder.key = key;
                            holders.remove(entry.getKey());
                            holders.put(key, holder);
                            rebuild = true;
                        }
                        break;
                    }
                }
            }
        }
        if (removedContainers != null && !removedContainers.isEmpty()) {
            for (CellContainer item : removedContainers) {
                // Scans every holder for each removed container, again by identity, and removes
                // through the iterator so the map can change mid-loop.
                Iterator<Map.Entry<String, ContainerHolder>> it = holders.entrySet().iterator();
                while (it.hasNext()) {
                    ContainerHolder holder = it.next().getValue();
                    if (holder.cell == item) {
                        // Removed holders are flagged and dropped from holders, so rebuild()
                        // no longer lays them out.
                        holder.removed = true;
                        it.remove();
                        rebuild = true;
                    }
                }
            }
        }
        if (rebuild) {
            requestRebuild();
        }
    }

    /**
     * 获取key
     */
    public final String keyOf(CellContainer item) {
        // The key is moduleIndex_index_ followed by the id and hash code with no separator; only
        // the first two parts are parsed for sorting, and the hash code keeps keys of different
        // objects with equal indices and ids apart unless their hash codes also match.
        return item.getParent().getModuleIndex() + "_" + item.getIndex() + "_" + item.getId()+item.hashCode();
    }

    /**
     * 创建ViewGroup
     */
    public final ViewGroup createGroup(CellContainer item) {
        // Child and padding clipping are turned off so cell views may draw beyond the group's
        // bounds and padding.
        LinearLayout group = new LinearLayout(context);
        group.setClipChildren(false);
        group.setClipToPadding(false);
        // Before attachView the group keeps LinearLayout's default horizontal orientation; after
        // it, groups follow the layout's orientation.
        if (null != container) {
            group.setOrientation(container.getOrientation());
        }
        if (item instanceof BaseContainer) {
            BaseContainer bc = (BaseContainer) item;
            BackgroundStyle style = bc.style;
            // Without a style the group gets no layout params, margins, padding or background, so
            // the layout's default params apply when it is added.
            if (style != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margin and padding arrays are read as left, top, right, bottom and need at least
                // four entries.
                layoutParams.leftMargin = style.margin[0];
                layoutParams.topMargin = style.margin[1];
                layoutParams.rightMargin = style.margin[2];
                layoutParams.bottomMargin = style.margin[3];
                group.setLayoutParams(layoutParams);
                group.setPadding(
                        style.padding[0],
                        style.padding[1],
                        style.padding[2],
                        style.padding[3]);

                applyBackground(group, style);
            }
        }
        return group;
    }

    /**
     * 背景设置
     */
    public void applyBackground(View group, BackgroundStyle style) {
        // Uses one background source in priority order: image URL, then drawable resource, then
        // solid color; a color of 0 counts as unset, so no drawable is made and the group keeps
        // its existing background.
        if (style != null) {
            if (!TextUtils.isEmpty(style.imageUrl)) {
                BackgroundLoader.loadLayoutImage(group, style.imageUrl, null);
            } else if (style.imageRes != 0) {
                group.setBackgroundResource(style.imageRes);
            } else if (style.color != 0) {
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                backgroundDrawable.setColor(style.color);
                // A uniform radius above zero wins; per-corner radii apply only when it is zero or
                // less and at least one corner is positive.
                if (style.backgroundRadius > 0) {
                    backgroundDrawable.setCornerRadius(style.backgroundRadius);
                } else if (hasPositive(style.radii)) {
                    // GradientDrawable takes an x and y radius per corner, top-left, top-right,
                    // bottom-right, bottom-left, so each of the four radii entries is written
                    // twice: radii {8, 0, 0, 8} gives {8, 8, 0, 0, 0, 0, 8, 8}, rounding only the
                    // left corners.
                    float[] corners = new float[8];
                    corners[0] = style.radii[0];
                    corners[1] = style.radii[0];
                    corners[2] = style.radii[1];
                    corners[3] = style.radii[1];
                    corners[4] = style.radii[2];
                    corners[5] = style.radii[2];
                    corners[6] = style.radii[3];
                    corners[7] = style.radii[3];
                    backgroundDrawable.setCornerRadii(corners);
                }
                group.setBackground(backgroundDrawable);
            }
        }
    }

    /**
     * 创建adapter
     */
    public final DelegateAdapter.Adapter createAdapter(CellContainer item) {
        return new BaseContainerAdapter(item);
    }

    @Override
    public void attachView(LinearLayout view) {
        // Stores the layout that rebuild, createGroup and the in-place refreshes use; it must be
        // set before the first rebuild runs.
        this.container = view;
    }

    @Override
    public void requestRebuild() {
        // Removing before posting keeps at most one pending refreshTask for this instance, so
        // several updates before the main thread runs lead to one rebuild.
        mainHandler.removeCallbacks(refreshTask);
        mainHandler.post(refreshTask);
    }

    @Override
    public void notifyCellChanged(CellContainer item) {
        ContainerHolder holder = findHolder(item);
        // Does nothing for an unknown container, before attachView, or when the holder has no
        // view; otherwise only this group is rebuilt and the others are not re-sorted.
        if (holder == null || container == null || holder.view == null) return;

        // The old position is read before removal so the new group takes the same slot; an index
        // of -1 means the group was not in the layout, and the new one is appended at the end.
        int idx = container.indexOfChild(holder.view);
        container.removeView(holder.view);

        // A new group is made rather than refilled, so the container's current style and the
        // layout's orientation are applied again.
        holder.view = createGroup(holder.cell);

        if (holder.adapter != null && holder.view instanceof ViewGroup) {
            ViewGroup group = holder.view;
            fillGroup(group, holder.adapter);
        }
        if (idx >= 0) {
            container.addView(holder.view, idx);
        } else {
            container.addView(holder.view);
        }
    }

    @Override
    public void notifyCellItemChanged(CellContainer item, int position) {
        // The position is not used: the whole group is recreated and refilled exactly as in
        // notifyCellChanged.
        ContainerHolder holder = findHolder(item);
        if (holder == null || container == null || holder.view == null) return;

        int idx = container.indexOfChild(holder.view);
        container.removeView(holder.view);

        holder.view = createGroup(holder.cell);

        if (holder.adapter != null && holder.view instanceof ViewGroup) {
            ViewGroup group = holder.view;
            fillGroup(group, holder.adapter);
        }
        if (idx >= 0) {
            container.addView(holder.view, idx);
        } else {
            container.addView(holder.view);
        }
    }

    /**
     * Linear scan by identity; returns the holder for the container, or null if it was never added
     * or has been removed.
     */
    public final ContainerHolder findHolder(CellContainer item) {
        for (Map.Entry<String, ContainerHolder> entry : holders.entrySet()) {
            ContainerHolder holder = entry.getValue();
            if (item == holder.cell) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Runs rebuild at once on the calling thread, bypassing the handler and any pending request;
     * attachView must have run, and touching views this way needs the UI thread.
     */
    public static void refreshNow(LinearContainerManager linearContainerManager) {
        linearContainerManager.rebuild();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public void notifyCellItemRangeInserted(CellContainer item, int position, int itemCount) {
        // Position and count are ignored; an insertion rebuilds the whole group of the container.
        notifyCellChanged(item);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int itemCount) {

    }

    @Override
    public void smoothScrollToChild(int position) {

    }

    @Override
    public boolean isPositionVisible(int position) {
        // Reports every position as not visible.
        return false;
    }

    @Override
    public BaseCell findCell(int position) {
        // Returns null for any position.
        return null;
    }

    @Override
    public void scrollToModuleConfig(@NonNull ModuleConfig moduleConfig, boolean smooth, int offset) {

    }

    @Override
    public void scrollToModule(@NonNull String moduleCode, boolean smooth, int offset) {

    }

    @Override
    public void scrollToPosition(int position) {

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

    @Override
    public void checkExpose() {

    }

    @Override
    public void resetExpose() {

    }
}
