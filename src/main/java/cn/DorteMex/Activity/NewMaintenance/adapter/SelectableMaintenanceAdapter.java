/*
 * Keeps the static CategorySelectionListener.selectionMap in step with the selected category item
 * nodes, keyed by parent NewMaintenanceCategory with a set of chosen NewCategoryItem values.
 * onItemSelected and onItemDeselected add or remove one item after the base class has handled the
 * node. setDatas rebuilds the whole map from the new nodes, seeding each expanded category with
 * its items flagged isDefaultExpand. After each change the listener, if set, gets
 * onCategoryItemsChanged: true with the newly chosen items, or false. The map is static, so every
 * instance shares it and setDatas on any instance clears it.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategorySelectionListener;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceItemViewHolder;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.RightProductViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectableMaintenanceAdapter extends BaseMaintenanceAdapterV4 {
    private CategorySelectionListener selectionListener;

    // 取消选择时显式清除数据 或 更新
    @Override
    public void onItemDeselected(GroupNode item) {
        // The base class handles the node first; the map is updated afterwards.
        super.onItemDeselected(item);
        // The casts expect the node's parent to hold a NewMaintenanceCategory and the node to hold
        // a NewCategoryItem; other data types throw ClassCastException.
        NewMaintenanceCategory group = (NewMaintenanceCategory) item.getParent().getData();
        NewCategoryItem categoryItem = (NewCategoryItem) item.getData();

        if (group == null || categoryItem == null) return;
        Set<NewCategoryItem> select = CategorySelectionListener.selectionMap.get(group);
        if (select == null || select.size() == 0) return;
        select.remove(categoryItem);
        // An emptied set drops its key, so selectionMap.size() counts only categories with at
        // least one chosen item, which setDatas relies on.
        if (select.size() == 0) {
            CategorySelectionListener.selectionMap.remove(group);
        } else {
            CategorySelectionListener.selectionMap.put(group, select);
        }
        if (selectionListener != null) {
            // Deselection reports false with a null set, so the listener must accept null.
            selectionListener.onCategoryItemsChanged(false, null);
        }
    }

    // 选择时显式加入到选择表 并更新UI 外部做渲染
    @Override
    public void onItemSelected(GroupNode item, boolean anim) {
        super.onItemSelected(item, anim);
        NewMaintenanceCategory group = (NewMaintenanceCategory) item.getParent().getData();
        NewCategoryItem categoryItem = (NewCategoryItem) item.getData();
        if (group == null || categoryItem == null) return;

        Set<NewCategoryItem> select = CategorySelectionListener.selectionMap.get(group);
        // The first selection in a category creates its set.
        if (select == null) {
            select = new HashSet<>();
        }
        select.add(categoryItem);
        CategorySelectionListener.selectionMap.put(group, select);

        // Only the newly selected item is reported, not the category's whole set.
        Set<NewCategoryItem> selectCategoryItemList = new HashSet<>();
        selectCategoryItemList.add(categoryItem);
        if (selectionListener != null) {
            selectionListener.onCategoryItemsChanged(true, selectCategoryItemList);
        }
    }

    @Override
    Class<? extends TreeNode> getCategoryNodeClass() {
        return MaintenanceItemViewHolder.class;
    }

    @Override
    Class<? extends TreeNode> getProductNodeClass() {
        return RightProductViewHolder.class;
    }


    /**
     * After this the map is still updated, but no callback fires.
     */
    public void clearListener() {
        this.selectionListener = null;
    }

    public void setListener(CategorySelectionListener selectChangedListener) {
        selectionListener = selectChangedListener;
    }

    public void setDatas(List<TreeNode> t) {
        super.setDatas(t);

        // Cleared first, so the containsKey lookup below can hit only a category already seen
        // earlier in this scan, whose set is then cleared and refilled.
        CategorySelectionListener.selectionMap.clear();
        Set<NewCategoryItem> selectCategoryItemList = new HashSet<>();
        for (int i = 0; i < getNodes().size(); i++) {
            DetailNode detailNode = getNodes().get(i);
            if (detailNode instanceof GroupNode) {
                GroupNode groupNode = (GroupNode) detailNode;
                // Only expanded groups add selections.
                boolean expand = groupNode.expanded;
                if (expand && detailNode.getData() != null) {
                    NewMaintenanceCategory newMaintenanceCategory = null;
                    if (detailNode.getData() instanceof NewMaintenanceCategory) {
                        newMaintenanceCategory = (NewMaintenanceCategory) detailNode.getData();
                    }
                    if (newMaintenanceCategory == null) continue;
                    Set<NewCategoryItem> categorySet = null;
                    if (CategorySelectionListener.selectionMap.containsKey(newMaintenanceCategory)) {
                        categorySet = CategorySelectionListener.selectionMap.get(newMaintenanceCategory);
                    } else {
                        categorySet = new HashSet<>();
                    }
                    categorySet.clear();
                    // An expanded category with no items is skipped and the scan goes on with
                    // the later groups.
                    if (newMaintenanceCategory.getItems() == null || newMaintenanceCategory.getItems().size() == 0)
                        continue;
                    for (int j = 0; j < newMaintenanceCategory.getItems().size(); j++) {
                        NewCategoryItem newCategoryItem = newMaintenanceCategory.getItems().get(j);
                        // Null items are skipped; items flagged isDefaultExpand start out
                        // selected.
                        if (newCategoryItem != null && newCategoryItem.isDefaultExpand()) {
                            categorySet.add(newCategoryItem);
                            selectCategoryItemList.add(newCategoryItem);
                        }
                    }

                    // A category with no default items stays out of the map.
                    if (categorySet.size() > 0) {
                        CategorySelectionListener.selectionMap.put(newMaintenanceCategory, categorySet);
                    }
                }
            }
        }
        if (selectionListener != null) {
            // 初始化如果有选择
            if (CategorySelectionListener.selectionMap.size() > 0) {
                selectionListener.onCategoryItemsChanged(true, selectCategoryItemList);
            } else {
                selectionListener.onCategoryItemsChanged(false, selectCategoryItemList);
            }
        }
    }

}
