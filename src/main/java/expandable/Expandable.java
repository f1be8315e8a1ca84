/*
 * Contract for list items that can expand and collapse to reveal child items.
 */
package expandable;

import java.util.List;

import adapter.ListItem;

/**
 * 可扩展接口
 *
 */
public interface Expandable {

    boolean isExpandable();

    void collapse();
    void expand();

    List<? extends ListItem> getChildItems();
}
