package ui.scroll;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.view.nestedrecyclerview.NestedRecyclerView;

import com.dortemex.rn.packages.ReactNestedScrollView.ReactNestedScrollView;

/**
 * 嵌套滚动 View 查找工具类
 * 用于在 View 树中查找和定位嵌套的 RecyclerView 和 ScrollView
 */
public class NestedScrollViewFinder {

    /**
     * 在 View 树中查找嵌套的 RecyclerView
     * 使用深度优先搜索算法遍历整个 View 层次结构
     * 
     * @param viewGroup 要搜索的根视图组
     * @return 找到的 NestedRecyclerView 实例，未找到时返回 null
     */
    @Nullable
    public static RecyclerView findNestedRecyclerView(ViewGroup viewGroup) {
        if (viewGroup == null) return null;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);

            // 检查当前 View 是否为精确的 NestedRecyclerView 类型
            if (view instanceof RecyclerView && view.getClass() == NestedRecyclerView.class) {
                return (RecyclerView) view;
            }

            // 如果是 ViewGroup，递归查找其子视图
            if (view instanceof ViewGroup) {
                RecyclerView found = findNestedRecyclerView((ViewGroup) view);
                if (found != null) return found;
            }
        }

        return null;
    }

    /**
     * 向上查找最近的 NestedRecyclerView 父视图
     */
    @Nullable
    public static RecyclerView findParentRecyclerView(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && parent.getClass() != NestedRecyclerView.class) {
            parent = parent.getParent();
        }
        if (parent != null) {
            return (RecyclerView) parent;
        }
        return null;
    }

    /**
     * 在 View 树中查找嵌套的 ScrollView
     * 与 RecyclerView 查找类似，使用深度优先搜索
     * 
     * @param viewGroup 要搜索的根视图组
     * @return 找到的 ReactNestedScrollView 实例，未找到时返回 null
     */
    @Nullable
    public static ReactNestedScrollView findNestedScrollView(ViewGroup viewGroup) {
        if (viewGroup == null) return null;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);

            // 检查当前 View 是否为精确的 ReactNestedScrollView 类型
            if (view instanceof ReactNestedScrollView && view.getClass() == ReactNestedScrollView.class) {
                return (ReactNestedScrollView) view;
            }

            // 如果是 ViewGroup，递归查找其子视图
            if (view instanceof ViewGroup) {
                ReactNestedScrollView found = findNestedScrollView((ViewGroup) view);
                if (found != null) return found;
            }
        }

        return null;
    }

}
