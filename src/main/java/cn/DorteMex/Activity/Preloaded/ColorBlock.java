/*
 * Collects views into a map from each view to a GroupView, greys them all together and later
 * restores them. Views come in by id, recursively through ViewGroups with only leaf views stored,
 * or as adapter items, and removeViews drops entries. greyAll prepares every state, starting its
 * alpha pulse, before applying grey, while greyAllFast only applies. isGreyed makes repeat grey
 * calls no-ops, and restore empties the map, so views must be added again before the next grey.
 */
package cn.DorteMex.Activity.Preloaded;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import androidx.annotation.IdRes;

import cn.DorteMex.Activity.Preloaded.view.GreyState;
import cn.DorteMex.Activity.Preloaded.view.GroupView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述：共享元素View统一实现灰色处理框架
 */
public class ColorBlock {
    private final Context context;
    /**
     * Keyed by view, so adding the same view twice keeps only the newer GroupView.
     */
    private HashMap<View, GreyState> stateMap;
    private boolean isGreyed;

    public ColorBlock(Context context) {
        this.context = context;
        stateMap = new HashMap<>();
    }

    public static ColorBlock create(Context context) {
        return new ColorBlock(context);
    }

    public ColorBlock addViewIds(@IdRes int... viewId) {
        // Id lookups need an Activity; with any other context the call changes nothing.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            for (int id : viewId) {
                // Registers the found view as one unit, even a ViewGroup, unlike addIdsRecursive
                // which walks down to its leaves.
                GroupView group = new GroupView(activity, activity.findViewById(id));
                stateMap.put(activity.findViewById(id), group);
            }
        }
        return this;
    }

    /**
     * 恢复到初始状态
     * restore to initial state
     */
    public ColorBlock restore() {
        if (isGreyed) {
            for (GreyState state : stateMap.values()) {
                state.restore();
            }
            isGreyed = false;
            clearStates();
        }
        return this;
    }

    public void clearStates() {
        if (stateMap != null && !stateMap.isEmpty()) {
            stateMap.clear();
        }
    }

    /**
     * 灰色化当前页面上使用的所有的viewid
     * Gray out all viewids used on the current page
     * <p>
     * 只会处理当前id对应的View以及嵌套的View
     * <p>
     * only handles the views of these ids and their nested views
     *
     * @param viewId
     */

    public ColorBlock addIdsRecursive(@IdRes int... viewId) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            for (int id : viewId) {

                addViewRecursive(activity.findViewById(id));
            }
        }
        return this;
    }

    public ColorBlock addViews(View... viewArray) {
        for (View view : viewArray) {
            addViewRecursive(view);
        }
        return this;
    }

    public ColorBlock addAdapterItems(Adapter adapter, int... count) {
        if (context instanceof Activity) {
            if (adapter == null) {
                return this;
            }
            int size = adapter.getCount();
            if (size <= 0) {
                return this;
            }
            // Only the first count value is used, as an upper bound: with 10 items, count 3
            // registers items 0 to 2, while count 20 keeps all 10.
            if (count != null && count.length > 0 && size > count[0]) {
                size = count[0];
            }
            for (int i = 0; i < size; i++) {
                // Each adapter item must itself be a View; any other item type makes this cast
                // throw ClassCastException.
                View child = (View) adapter.getItem(i);
                GroupView groupView = new GroupView(context, child);
                stateMap.put(child, groupView);
            }
        }
        return this;
    }

    /**
     * 对所有的id修改为灰色
     * Modify all ids to gray
     */
    public ColorBlock greyAll() {
        if (!isGreyed) {
            //准备
            for (GreyState state : stateMap.values()) {
                state.prepareGrey();
            }

            //立即执行变灰方法
            for (GreyState state : stateMap.values()) {
                state.applyGrey();
            }
            isGreyed = true;
        }
        return this;
    }

    /**
     * 添加递归的View
     * add Recursive View
     *
     * @param view
     */
    private void addViewRecursive(View view) {
        if (view != null) {
            // Only non-group views are stored, so a container's own background is never greyed by
            // this path.
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                    View child = viewGroup.getChildAt(i);
                    addViewRecursive(child);
                }
            } else {
                GroupView groupView = new GroupView(context, view);
                stateMap.put(view, groupView);
            }
        }
    }

    /**
     * Removing only forgets the view; one that is already grey stays grey, since restore no longer
     * reaches it.
     */
    public ColorBlock removeViews(View... viewArray) {
        for (View view : viewArray) {
            stateMap.remove(view);
        }
        return this;
    }

    public ColorBlock removeViewList(ArrayList<View> viewArrayList) {

        if (viewArrayList != null && !viewArrayList.isEmpty()) {
            for (View view : viewArrayList) {
                stateMap.remove(view);
            }
        }
        return this;
    }

    /**
     * 不进行过渡动画直接灰色化
     * Direct gradation without transition animation
     * <p>
     * 页面已经完全渲染之后可以直接调用此方法即可
     * can be called directly once the page is fully rendered
     */
    public ColorBlock greyAllFast() {
        if (!isGreyed) {
            // 立即执行变灰方法
            for (GreyState state : stateMap.values()) {
                state.applyGrey();
            }
            isGreyed = true;
        }
        return this;
    }
}
