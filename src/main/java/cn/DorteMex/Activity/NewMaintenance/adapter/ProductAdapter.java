/*
 * Records the open category items of an expandable product tree in the static map on
 * CategorySelectionListener. Expanding a child group adds its item under the parent category,
 * collapsing removes it, and setDatas refills the map from items marked isDefaultExpand. The map
 * is shared with MaintenanceProductAdapterV5_3, which writes it the same way, so whichever adapter
 * last loaded data defines it. Every change goes to the optional listener.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategorySelectionListener;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceBigCategoryTitleViewHolder;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceProductViewHolderV5;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductAdapter extends BaseMaintenanceAdapterV5 {

    /**
     * This listener is optional. If it is null or cleared, the map still changes but nothing is
     * reported.
     */
    private CategorySelectionListener listener;

    // 从选中记录中移除该节点对应的项，并通知监听者
    private void removeCategoryItem(GroupNode node) {
        // The casts require the parent to hold a NewMaintenanceCategory and the node a
        // NewCategoryItem; otherwise they throw. Null data on either side just returns.
        NewMaintenanceCategory  category = (NewMaintenanceCategory) node.getParent().getData();
        NewCategoryItem categoryItem = (NewCategoryItem) node.getData();

        if(category == null || categoryItem == null){
            return;
        }
        Map<NewMaintenanceCategory, Set<NewCategoryItem>> selectionMap
                = CategorySelectionListener.selectionMap;

        Set<NewCategoryItem> items = selectionMap.get(category);
        if(null == items || items.size() == 0){
            return;
        }

        // Removing an item that is absent changes nothing, yet the listener is still called below.
        items.remove(categoryItem);

        if(items.size() == 0){
            // A category whose set becomes empty is removed, so no key ever maps to an empty set.
            selectionMap.remove(category);
        }else {
            selectionMap.put(category, items);
        }

        if(listener != null){
            // A collapse is reported as false with a null set.
            listener.onCategoryItemsChanged(false,null);
        }
    }

    @Override
    public void collapseGroup(GroupNode node) {
        super.collapseGroup(node);
        removeCategoryItem(node);
    }

    @Override
    public void collapseGroupSilently(GroupNode node) {
        super.collapseGroupSilently(node);

        removeCategoryItem(node);
    }

    @Override
    public void expandGroup(GroupNode node, boolean isCallback) {
        super.expandGroup(node, isCallback);

        // 把选中的  code 记录下来
        NewMaintenanceCategory category = (NewMaintenanceCategory) node.getParent().getData();
        NewCategoryItem categoryItem = (NewCategoryItem) node.getData();

        if(category == null || categoryItem == null){
            return;
        }

        Map<NewMaintenanceCategory, Set<NewCategoryItem>> selectionMap
                = CategorySelectionListener.selectionMap;

        Set<NewCategoryItem> items = selectionMap.get(category);

        // When a set already exists it is changed in place. A repeated add leaves it unchanged but
        // still notifies the listener.
        if(items == null){
            items = new HashSet<>();
        }

        items.add(categoryItem);

        selectionMap.put(category,items);

        // Only the item just opened is passed on, not the category's whole selection.
        Set<NewCategoryItem> changedItems = new HashSet<>();
        changedItems.add(categoryItem);

        if(listener != null){
            listener.onCategoryItemsChanged(true,changedItems);
        }
    }

    @Override
    Class<? extends TreeNode> getGroupItemClass() {
        // These holder classes are what set this adapter apart from MaintenanceProductAdapterV5_3,
        // along with its base class.
        return MaintenanceBigCategoryTitleViewHolder.class;
    }

    @Override
    Class<? extends TreeNode> getChildItemClass() {
        return MaintenanceProductViewHolderV5.class;
    }

    public void clearListener() {
        listener = null;
    }

    public void setListener(CategorySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDatas(List<TreeNode> datas) {
        super.setDatas(datas);

        // 按默认展开的项重建选中记录，并回调给监听者
        CategorySelectionListener.selectionMap.clear();

        final HashSet<NewCategoryItem> defaultItemSet = new HashSet<>();

        // Nodes count only if they are expanded GroupNodes holding a NewMaintenanceCategory. Other
        // nodes, including those with null data, are skipped.
        for (int i = 0; i < getDatas().size(); i++) {
            TreeNode t = getDatas().get(i);

            if(!(t instanceof GroupNode) || !((GroupNode) t).expanded || t.getData() ==null){
                continue;
            }

            NewMaintenanceCategory category = null;

            if(t.getData() instanceof NewMaintenanceCategory){
               category = (NewMaintenanceCategory) t.getData();
            }

            if(category == null){
                continue;
            }

            Map<NewMaintenanceCategory, Set<NewCategoryItem>> selectionMap
                    = CategorySelectionListener.selectionMap;

            // After the clear, an existing set is found only if a category occurs twice. Clearing
            // it means the later occurrence's defaults replace the earlier ones, though
            // defaultItemSet still holds both.
            Set<NewCategoryItem> categoryItems = selectionMap.containsKey(category) ? selectionMap.get(category) : new HashSet<NewCategoryItem>();
            categoryItems.clear();

            if(category.getItems() == null || category.getItems().size() == 0){
                continue;
            }

            for (int j = 0; j < category.getItems().size(); j++) {
                NewCategoryItem categoryItem = category.getItems().get(j);

                if(categoryItem != null && categoryItem.isDefaultExpand()){
                    categoryItems.add(categoryItem);

                    defaultItemSet.add(categoryItem);
                }
            }
            // Categories without any default item get no entry.
            if(categoryItems.size() > 0){
                CategorySelectionListener.selectionMap.put(category,categoryItems);
            }
        }

        if(listener != null){

            // For example, one open category with two default items gives true and both items.
            // When nothing qualifies, the listener gets false and an empty set.
            if( CategorySelectionListener.selectionMap.size() > 0 ){

                listener.onCategoryItemsChanged(true,defaultItemSet);

            }else{

                listener.onCategoryItemsChanged(false,defaultItemSet);

            }
        }
    }
}
