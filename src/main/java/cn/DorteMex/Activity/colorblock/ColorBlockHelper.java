/*
 * Replaces the look of views with flat color blocks and later puts it back. Views are gathered
 * into a map from each view to its ColorBlock. They come in by walking a ViewGroup down to its
 * leaf views, or as single views, adapter items or activity ids, and removeViews and
 * removeViewList drop entries again. applyBlock or applyBlockAnimated then walks the map once and
 * sets the applied flag, so a repeated call does nothing. restoreViews undoes every block, clears
 * the flag and empties the map, so the helper must be filled again before it is reused.
 */
package cn.DorteMex.Activity.colorblock;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import cn.DorteMex.Activity.colorblock.block.BaseBlock;
import cn.DorteMex.Activity.colorblock.block.ColorBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * description：ColorBlockHelper <br>
 * 色块辅助类
 * <p>
 * 替换View背景，施加色块
 */
public class ColorBlockHelper {

    private final Context context;
    /**
     * Keyed by view, so adding the same view twice replaces its block instead of holding two, and
     * removal works by that same key.
     */
    private HashMap<View, BaseBlock> blocks;
    /**
     * True from a successful apply until the next restoreViews; it makes repeated apply calls, and
     * restore calls without an apply, do nothing.
     */
    private boolean applied;

    public ColorBlockHelper(Context context) {
        this.context = context;
        blocks = new HashMap<>();
    }

    /**
     * 收集色块
     */
    private void collectBlocks(View view) {
        // A null from findViewById ends here, so an id that is not found is skipped silently.
        if (view == null) {
            return;
        }
        // 递归查找
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectBlocks(group.getChildAt(i));
            }
        } else {
            // 收集View
            BaseBlock colorBlock = new ColorBlock(context, view);
            blocks.put(view, colorBlock);
        }
    }

    /**
     * 静态创建
     */
    public static ColorBlockHelper create(Context context) {
        return new ColorBlockHelper(context);
    }

    /**
     * 添加列表View，如果不需要对ListView或者GridView子条目添加色块，不写即可
     */
    public ColorBlockHelper addAdapterItems(Adapter adapter, int... items) {
        // Items come from adapter.getItem and are cast to View, so an adapter whose items are not
        // views throws ClassCastException here.
        if (context instanceof Activity
                && adapter != null
                && adapter.getCount() > 0) {
            // 这里只是收集有限的条目
            int count = adapter.getCount();
            // 限制收集的条目数目
            if (items != null && items.length > 0 && count > items[0]) {
                // The first of items caps the count and any later values are ignored: with 20
                // items and a cap of 5 only positions 0 to 4 are collected, a cap of 30 collects
                // all 20, and a cap of 0 collects none.
                count = items[0];
            }
            for (int i = 0; i < count; i++) {
                View view = (View) adapter.getItem(i);
                // 收集View
                BaseBlock colorBlock = new ColorBlock(context, view);
                blocks.put(view, colorBlock);
            }
        }
        return this;
    }

    /**
     * 添加需要分离色块的View
     */
    public ColorBlockHelper removeViewList(ArrayList<View> views) {
        if (views == null
                || views.isEmpty()) {
            return this;
        }
        for (View view : views) {
            // Removal only drops the map entry, so it belongs before an apply: a view removed
            // after applying stays blocked, because restoreViews visits only views still in the
            // map.
            blocks.remove(view);
        }
        return this;
    }

    /**
     * 添加需要分离色块的View
     */
    public ColorBlockHelper removeViews(View... views) {
        for (View view : views) {
            blocks.remove(view);
        }
        return this;
    }

    /**
     * 添加需要色块化的View
     */
    public ColorBlockHelper addViews(View... views) {
        for (View view : views) {
            // Each argument is walked recursively, so passing a root layout blocks every leaf view
            // under it.
            collectBlocks(view);
        }
        return this;
    }

    /**
     * 添加需要色块化的View
     */
    public ColorBlockHelper addViewsById(int... layouts) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            for (int id : layouts) {
                collectBlocks(activity.findViewById(id));
            }
        }
        return this;
    }

    /**
     * 添加需要色块化的View
     */
    public ColorBlockHelper addBlocksById(int... layouts) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            for (int id : layouts) {
                // Unlike addViewsById, the found view itself is blocked, even when it is a
                // ViewGroup, and its children are not visited.
                blocks.put(activity.findViewById(id),
                        new ColorBlock(activity,activity.findViewById(id)));
            }
        }
        return this;
    }
    /**
     * 施加色块
     */
    public ColorBlockHelper applyBlock() {
        if (!applied) {
            // 保存背景并施加色块
            Iterator<BaseBlock> iterator = blocks.values().iterator();
            while (iterator.hasNext()) {
                // For a ColorBlock, saveBackground both records the old look and paints the block
                // over it.
                iterator.next().saveBackground();
            }
            applied = true;
        }
        return this;
    }

    /**
     * 施加色块动画
     */
    public ColorBlockHelper applyBlockAnimated() {
        if (!applied) {
            // 先启动动画，再施加色块
            Iterator<BaseBlock> iterator = blocks.values().iterator();
            // Every animation is started before any view is painted, so all blocks begin pulsing
            // in the same pass.
            while (iterator.hasNext()) {
                iterator.next().prepareAnimation();
            }
            iterator = blocks.values().iterator();
            while (iterator.hasNext()) {
                iterator.next().saveBackground();
            }
            applied = true;
        }
        return this;
    }

    /**
     * 消除色块
     */
    public ColorBlockHelper restoreViews() {
        if (applied) {
            Iterator<BaseBlock> iterator = blocks.values().iterator();
            while (iterator.hasNext()) {
                // stopBlock writes each view's saved look back; clearing the map afterwards means
                // a second restore finds nothing to undo.
                iterator.next().stopBlock();
            }
            applied = false;
            clearBlocks();
        }
        return this;
    }

    /**
     * 本地清空
     */
    public void clearBlocks() {
        if (blocks != null && !blocks.isEmpty()) {
            blocks.clear();
        }
    }
}
