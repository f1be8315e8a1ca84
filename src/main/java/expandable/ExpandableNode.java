/*
 * Base list item that adds selected and expanded flags and a link to the enclosing group, which
 * stays null unless it is assigned.
 */
package expandable;

import androidx.annotation.Nullable;

import adapter.ListItem;

/**
 * 列表适配器的项
 *
 * @param <D> 绑定的数据对象
 */
public abstract class ExpandableNode<D> extends ListItem<D> {
    /**
     * 是否选中
     */
    public boolean selected;
    /**
     * 是否展开
     */
    public boolean expanded;

    public ExpandableGroup parent;

    @Nullable
    public ExpandableGroup getParent() {
        return parent;
    }

    public void setParent(ExpandableGroup parent) {
        this.parent = parent;
    }
}
