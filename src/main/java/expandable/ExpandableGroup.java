/*
 * A list row that owns child rows and shows or hides them in its adapter. Setting data rebuilds
 * the children through the subclass hook. Expanding inserts the flattened visible descendants
 * right after the group's own adapter position. Collapsing passes the same flattened list to
 * removeItems at that position. Flattening walks the children depth-first and descends only into
 * nested groups whose expanded flag is set, so the rows in the adapter must match what
 * flattenItems returns at that moment.
 */
package expandable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import adapter.ListItem;

/**
 * 可展开的条目
 *
 * @param <D> 绑定的数据对象
 */
public abstract class ExpandableGroup<D> extends ExpandableNode<D> implements Expandable {

    /**
     * 标识是否启用
     */
    public boolean enabled = true;

    public List<? extends ListItem> childItems;

    public void setChildItems(List<? extends ListItem> childItems) {
        this.childItems = childItems;
    }

    @Override
    public void collapse() {
        expanded = false;
        // The children occupy adapter positions that start right after the group's own row, hence
        // index + 1.
        int index = getAdapter().indexOf(this);
        getAdapter().removeItems(index + 1, flattenItems());
    }

    @Override
    public void expand() {
        expanded = true;
        int index = getAdapter().indexOf(this);
        getAdapter().insertItems(index + 1, flattenItems());
    }

    @Nullable
    @Override
    public List<? extends ListItem> getChildItems() {
        return childItems;
    }

    @Override
    public void setData(D data) {
        this.data = data;
        // The children are rebuilt on every setData, which replaces any earlier list.
        childItems = createChildItems(data);
    }

    /**
     * 由数据生成子对象，子类实现
     *
     * @param data 绑定的数据对象
     * @return 子对象
     */
    public abstract List<? extends ListItem> createChildItems(D data);

    /**
     * 默认不可以选中
     *
     * @param clickParent 是否点击的父类
     * @return 是否可选中
     */
    public boolean isSelectable(ExpandableNode clickParent) {
        return false;
    }

    @Nullable
    public List<? extends ListItem> flattenItems() {
        if (getChildItems() == null) {
            return null;
        }
        List<ListItem> list = new ArrayList<>();
        // Example: children [A, G, B], where nested group G is expanded and holds [C, D], flatten
        // to [A, G, C, D, B]; with G collapsed they give [A, G, B].
        for (int i = 0; i < childItems.size(); i++) {

            ListItem item = childItems.get(i);
            list.add(item);
            if (item instanceof ExpandableGroup) {

                ExpandableGroup grandChild = ((ExpandableGroup) item);
                if (grandChild.expanded) {
                    List<? extends ListItem> subItems = grandChild.flattenItems();
                    if (subItems != null && subItems.size() > 0) {
                        list.addAll(subItems);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Returns null for any index outside 0..count-1, and for every index when there are no
     * children; the cast is unchecked, so a wrong T fails at the caller.
     */
    public <T extends ListItem> T getChildAt(int index) {
        if (index >= 0 && index < getChildCount()) {
            return (T) childItems.get(index);
        }
        return null;
    }

    public int getChildCount() {
        return childItems == null ? 0 : childItems.size();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 切换展开状态
     */
    public void toggle() {
        if (!isEnabled()) {
            return;
        }
        if (expanded) {
            expand();
        } else {
            collapse();
        }
    }
}
