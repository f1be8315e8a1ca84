/*
 * Shows maintenance categories as a flat RecyclerView list of TreeNode rows, where each
 * NewCategoryItem is a GroupNode row and its used NewMaintenanceItems are child detail rows below
 * it. The categories list is the model. Clicking a group row goes through toggleGroup to
 * expandGroup or collapseGroup, and the edit methods change categories and then patch the flat
 * rows through the inner TreeAdapter, which keeps getNodes() and each GroupNode's child list in
 * step. Most changes end by reporting to the presenter through showCategories, changeItemCount or
 * updateLevelUp, so setPresenter must run before any of them. Subclasses supply the node classes
 * that TreeNodeFactory builds rows from.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.been.LevelUpInfo;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.callback.MaintenanceActionContract;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeNodeAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.util.TrackingHelper;

import com.android.tools.r8.GeneratedOutlineSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保养 adapter基类
 */
public abstract class BaseMaintenanceAdapterV4 extends BaseRecyclerAdapter<TreeNode> {
    /**
     * Model behind every row; the categoryIndex, itemIndex and usedItemIndex arguments of the
     * public methods index into this list, its items and their used items.
     */
    protected List<NewMaintenanceCategory> categories = new ArrayList<>();//列表导航数据
    /**
     * Created on first use by getTreeAdapter when nothing was passed to setTreeAdapter.
     */
    private TreeNodeAdapter<TreeNode> treeAdapter;
    /**
     * SHOW_ALL turns off group toggling in the click handler and makes setDatas list the children
     * of every group; SHOW_DEFUTAL lists children only for expanded groups; null or any other
     * value falls back to the base setDatas.
     */
    protected TreeRecyclerViewType treeViewType;
    /**
     * Null until setPresenter is called; every path that reports changes dereferences it.
     */
    private MaintenanceActionContract.MaintenancePresenter2 manager;
    /**
     * Starts at -1 and is written only through setSelectedPosition, which redraws every row.
     */
    public int selectedPosition = -1;

    /**
     * Only GROUP holders get a click listener; detail rows get none here.
     */
    @Override
    public void onBindViewHolderClick(TreeViewHolder holder) {
        if (holder.getHolderType() == ItemConfig.HolderTypes.GROUP) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not at bind time, so the
                    // listener still finds the right node after rows above it are inserted or
                    // removed.
                    int position = holder.getLayoutPosition();
                    if (getPositionChecker().isValidPosition(position)) {
                        int groupPosition = getPositionChecker().getDataPosition(position);
                        TreeNode nodeItem = getNodes().get(groupPosition);
                        // Toggling is ignored in SHOW_ALL mode and for any row that is not a
                        // GroupNode holding a NewCategoryItem.
                        if (treeViewType != TreeRecyclerViewType.SHOW_ALL && nodeItem instanceof GroupNode && nodeItem.getData() != null && nodeItem.getData() instanceof NewCategoryItem) {
                            // For "xby": a collapsed group whose expansion
                            // checkRelatedPackages(false, "dby", "xby") vetoes is left alone. In
                            // every other case, including an already expanded group, the click is
                            // refused with a toast while the "dby" item is expanded by default and
                            // is a pricing-activity item.
                            if ("xby".equals(((NewCategoryItem) nodeItem.getData()).getPackageType())) {
                                if (!((GroupNode) nodeItem).expanded && BaseMaintenanceAdapterV4.this.manager.checkRelatedPackages(false, "dby", "xby")) {
                                    return;
                                } else {
                                    NewCategoryItem dbyItem = MaintenancePlanUtils.findItemByPackageType("dby", categories);
                                    if (dbyItem != null && dbyItem.isDefaultExpand() && dbyItem.isPricingActivityItem()) {
                                        manager.showToast("大小保养不能同时购买");
                                        return;
                                    }
                                }
                            } else if ("dby".equals(((NewCategoryItem) nodeItem.getData()).getPackageType())) {
                                // Mirror rule for "dby": refused while the "xby" item is expanded
                                // by default and is a pricing-activity item. No
                                // checkRelatedPackages veto is asked for here.
                                NewCategoryItem xbyItem = MaintenancePlanUtils.findItemByPackageType("xby", categories);
                                if (xbyItem != null && xbyItem.isDefaultExpand() && xbyItem.isPricingActivityItem()) {
                                    manager.showToast("大小保养不能同时购买");
                                    return;
                                }
                            }
                            // An expanded pricing-activity group can't be collapsed by a click,
                            // but a collapsed one can still be expanded.
                            if (((GroupNode) nodeItem).expanded && ((NewCategoryItem) nodeItem.getData()).isPricingActivityItem()) {
                                manager.showToast("活动项目不允许取消");
                            } else {
                                // The tracking action is chosen from the state before the toggle.
                                // A JSONException is only printed, and the toggle still runs after
                                // the try block.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    if (((GroupNode) nodeItem).expanded) {
                                        jsonObject.put("action", "取消勾选");
                                    } else {
                                        jsonObject.put("action", "选中");
                                    }
                                    jsonObject.put("item", ((NewCategoryItem) nodeItem.getData()).getZhName());
                                    TrackingHelper.sendClickElement("maintenance_right_item",jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                toggleGroup((GroupNode) nodeItem);
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Row classes for group and detail nodes, passed to TreeNodeFactory by refreshDatas,
     * expandGroup and addUsedItem. These are package-private, so only subclasses in this package
     * can override them.
     */
    abstract Class<? extends TreeNode> getCategoryNodeClass();

    abstract Class<? extends TreeNode> getDetailNodeClass();

    @Override
    public void setTreeAdapter(TreeNodeAdapter<TreeNode> adapter) {
        this.treeAdapter = adapter;
    }

    /**
     * Builds a product string for the level-up products of one category item and passes it to
     * manager.changeItemCount. Out-of-range indexes, including negative ones, and pricing-activity
     * or discount-activity items return without calling the presenter. A non-empty str restricts
     * the scan to used items whose baoYangType equals it.
     */
    public void updateSelectionText(int categoryIndex, int itemIndex, String str) {
        if (categoryIndex < 0 || categoryIndex >= categories.size() || itemIndex < 0 || itemIndex >= categories.get(categoryIndex).getItems().size()) {
            return;
        }
        List<NewMaintenanceItem> usedItems = categories.get(categoryIndex).getItems().get(itemIndex).getUsedItems();
        NewCategoryItem item = categories.get(categoryIndex).getItems().get(itemIndex);
        if (item.isPricingActivityItem()//是活动项目
                || item.isDiscountActivityItem()) {//是折扣项目
            return;
        }
        StringBuilder text1 = new StringBuilder();
        String oldProductKey = "";
        // Package level-up: the string starts with "packageType-:" and each product adds
        // "pid~count", followed by "," or by ";" when it sits at the last index. For example,
        // packageType "xby" with products P1 (count 4) and P2 (count 1) gives "xby-:P1~4,P2~1;".
        if (item.isLevelUp() && item.isLeveUpTypeIsPackage()) {//升级套餐
            //插入分类key
            text1.append(item.getPackageType()).append("-:");
            for (int i1 = 0; i1 < usedItems.size(); i1++) {
                NewMaintenanceItem maintenanceItem = usedItems.get(i1);
                if ("Product".equals(maintenanceItem.getResultType())) {
                    NewProduct prod = maintenanceItem.getProduct();
                    if (prod != null) {
                        //插入项目
                        if (i1 == usedItems.size() - 1) {
                            text1.append(prod.getPid()).append("~").append(prod.getCount()).append(";");
                        } else {
                            text1.append(prod.getPid()).append("~").append(prod.getCount()).append(",");
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(text1) && GeneratedOutlineSupport.c0(text1, text1.length() - 1, ",")) {
                        text1.append(";");
                    }
                }
            }

        } else {
            // Per-item path: only level-up products are written, grouped under a header
            // "packageType-baoYangType:". A change of key closes the previous run with ";", and a
            // non-level-up product closes an open run and clears oldProductKey so the next
            // level-up product starts a new header.
            for (int i = 0; i < usedItems.size(); i++) {
                NewMaintenanceItem newMaintenanceItem = usedItems.get(i);
                // An empty str matches every used item; a non-empty str matches only items whose
                // baoYangType equals it.
                if (TextUtils.isEmpty(str) || TextUtils.equals(str, newMaintenanceItem.getBaoYangType())) {
                    if ("Product".equals(newMaintenanceItem.getResultType())) {
                        NewProduct prod = newMaintenanceItem.getProduct();
                        if (prod != null) {
                            String key = item.getPackageType() + "-" + newMaintenanceItem.getBaoYangType();
                            if (newMaintenanceItem.isLevelUp() //是否升级保养
                            ) {
                                // Worked case: packageType "dby" and two level-up "jiyou" products
                                // P1 (count 4) and P2 (count 1). i=0 writes the new header and
                                // "P1~4,", giving "dby-jiyou:P1~4,". i=1 keeps the same key and,
                                // being the last index, appends "P2~1;".
                                if (!key.equals(oldProductKey)) {//发现key不同，插入新的key
                                    if (!TextUtils.isEmpty(oldProductKey)) {//这里涉及到删除和添加的业务，本来老的key不为空了，界面就添加;后插入新的key
                                        if (GeneratedOutlineSupport.c0(text1, text1.length() - 1, ",")) {
                                            GeneratedOutlineSupport.F(text1, -1);
                                        }
                                        text1.append(";");
                                    }
                                    //插入新的key
                                    text1.append(key);
                                    text1.append(":");
                                }
                                //插入项目
                                if (i == usedItems.size() - 1) {
                                    text1.append(prod.getPid()).append("~").append(prod.getCount()).append(";");
                                } else {
                                    text1.append(prod.getPid()).append("~").append(prod.getCount()).append(",");
                                }
                                // Remembered so that consecutive products of the same baoYangType
                                // share one header.
                                oldProductKey = key;
                            } else {//非升级保养。老的key不为空，界面需要将老的key删除
                                if (!TextUtils.isEmpty(oldProductKey)) {
                                    if (GeneratedOutlineSupport.c0(text1, text1.length() - 1, ",")) {
                                        GeneratedOutlineSupport.F(text1, -1);
                                    }
                                    text1.append(";");
                                    oldProductKey = "";
                                }
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(text1) && GeneratedOutlineSupport.c0(text1, text1.length() - 1, ",")) {
                            text1.append(";");
                        }
                    }
                }
            }
        }

        // Only a string that contains "-" is sent, which means at least one header was written.
        // When the check on its last character against "," passes, that character becomes ";". The
        // string goes to changeItemCount only if it then contains ";".
        if (!TextUtils.isEmpty(text1.toString()) && text1.toString().contains("-")) {
            if (GeneratedOutlineSupport.c0(text1, text1.length() - 1, ",")) {
                text1.deleteCharAt(text1.length() - 1);
                text1.append(";");
            }
            if (text1.toString().contains(";")) {
                manager.changeItemCount(text1.toString(), categoryIndex, itemIndex);
            }
        }
    }

    /**
     * Runs after a group is expanded. Expanding "xby" or "dby" collapses the other one when it is
     * expanded by default and is not a pricing-activity item; collapseGroup then reports
     * showCategories itself. In every other case showCategories is called directly.
     * checkRelatedPackages(true, currentPackageType, "") runs last in every case, and its result
     * is ignored.
     */
    private void expandDefaultItem(String currentPackageType) {
        if (TextUtils.equals("xby", currentPackageType) || TextUtils.equals("dby", currentPackageType)) {
            NewCategoryItem item = null;
            String nextItemKey = null;
            if (TextUtils.equals("xby", currentPackageType)) {
                nextItemKey = "dby";
            } else if (TextUtils.equals("dby", currentPackageType)) {
                nextItemKey = "xby";
            }
            item = MaintenancePlanUtils.findItemByPackageType(nextItemKey, categories);
            if (item != null && item.isDefaultExpand() && !item.isPricingActivityItem()) {
                // findNode returns null when the other group has no row. expandGroup, the only
                // caller, catches the exception that collapseGroup would then throw.
                GroupNode groupNode = (GroupNode) getTreeAdapter().findNode(item);
                collapseGroup(groupNode);
            } else {
                manager.showCategories(getCategories());
            }
        } else {
            manager.showCategories(getCategories());
        }
        manager.checkRelatedPackages(true, currentPackageType, "");
    }

    /**
     * Builds the same product string as updateSelectionText and also attaches each matching
     * LevelUpProductBeen to the level-up used items it covers. Only the upper bounds of the
     * indexes are checked, so callers must pass indexes that are not negative. byType filters the
     * used items the same way str does in updateSelectionText.
     */
    public void applyLevelUpProducts(int categoryIndex, int itemIndex, String byType, List<LevelUpProductBeen> levelUpProductBeen) {
        if (categoryIndex >= categories.size() || itemIndex >= categories.get(categoryIndex).getItems().size()) {
            return;
        }
        List<NewMaintenanceItem> usedItems = categories.get(categoryIndex).getItems().get(itemIndex).getUsedItems();

        NewCategoryItem item = categories.get(categoryIndex).getItems().get(itemIndex);
        if (item.isPricingActivityItem() //是活动项目
                || item.isDiscountActivityItem()) { //是折扣项目
            return;
        }
        // The number of candidates that must all match before the tree is rebuilt. In the package
        // path it is every used item, Product or not; in the per-item path it is each level-up
        // product that passes the byType filter.
        int totalActivityProductCount = 0;
        int matchCount = 0;

        StringBuilder text1 = new StringBuilder();
        String oldProductKey = "";
        if (item.isLevelUp() && item.isLeveUpTypeIsPackage()) {//升级套餐
            //插入分类key
            text1.append(item.getPackageType()).append("-:");

            totalActivityProductCount = usedItems.size();
            for (int i1 = 0; i1 < usedItems.size(); i1++) {
                NewMaintenanceItem maintenanceItem = usedItems.get(i1);
                if ("Product".equals(maintenanceItem.getResultType())) {
                    NewProduct prod = maintenanceItem.getProduct();
                    if (prod != null) {
                        //插入项目
                        if (i1 == usedItems.size() - 1) {
                            text1.append(prod.getPid()).append("~").append(prod.getCount()).append(";");
                        } else {
                            text1.append(prod.getPid()).append("~").append(prod.getCount()).append(",");
                        }
                        //插入升级项
                        for (int i = 0; i < levelUpProductBeen.size(); i++) {
                            Map<String, LevelUpInfo> pidToProduct = levelUpProductBeen.get(i).getPidToProduct();
                            if (pidToProduct != null && !pidToProduct.isEmpty() && pidToProduct.containsKey(usedItems.get(i1).getProduct().getPid()) //当前list里面包含产品
                                    && levelUpProductBeen.get(i).getPackageType().equals(item.getPackageType())) //分类匹配
                            {
                                usedItems.get(i1).setLevelUpProductBeen(levelUpProductBeen.get(i));
                                matchCount++;
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(text1) && GeneratedOutlineSupport.c0(text1, text1.length() - 1, ",")) {
                        text1.append(";");
                    }
                }

            }

        } else {
            for (int i1 = 0; i1 < usedItems.size(); i1++) {
                NewMaintenanceItem maintenanceItem = usedItems.get(i1);
                if (TextUtils.isEmpty(byType) || TextUtils.equals(byType, maintenanceItem.getBaoYangType())) {//需要增项的保养编号不存在此保养的种类中去判断
                    if ("Product".equals(maintenanceItem.getResultType())) {
                        NewProduct prod = maintenanceItem.getProduct();
                        if (prod != null) {
                            String key = item.getPackageType() + "-" + maintenanceItem.getBaoYangType();
                            if (maintenanceItem.isLevelUp() //是否升级保养
                            ) {
                                totalActivityProductCount++;
                                if (!key.equals(oldProductKey)) {//发现key不同，插入新的key
                                    if (!TextUtils.isEmpty(oldProductKey)) {//这里涉及到删除和添加的业务，本来老的key不为空了，界面就添加;后插入新的key
                                        if (GeneratedOutlineSupport.c0(text1, text1.length() - 1, ",")) {
                                            GeneratedOutlineSupport.F(text1, -1);
                                        }
                                        text1.append(";");
                                    }
                                    //插入新的key
                                    text1.append(key);
                                    text1.append(":");
                                }
                                //插入项目
                                if (i1 == usedItems.size() - 1) {
                                    text1.append(prod.getPid()).append("~").append(prod.getCount()).append(";");
                                } else {
                                    text1.append(prod.getPid()).append("~").append(prod.getCount()).append(",");
                                }
                                oldProductKey = key;
                                //插入升级项
                                for (int i = 0; i < levelUpProductBeen.size(); i++) {
                                    Map<String, LevelUpInfo> pidToProduct = levelUpProductBeen.get(i).getPidToProduct();
                                    if (pidToProduct != null && !pidToProduct.isEmpty() && pidToProduct.containsKey(usedItems.get(i1).getProduct().getPid()) //当前list里面包含产品
                                            && usedItems.get(i1).isLevelUp()
                                            && levelUpProductBeen.get(i).getPackageType().equals(item.getPackageType()) //分类匹配
                                            && levelUpProductBeen.get(i).getBaoYangType().equals(usedItems.get(i1).getBaoYangType())) {//级别匹配
                                        usedItems.get(i1).setLevelUpProductBeen(levelUpProductBeen.get(i));

                                        matchCount++;
                                    }
                                }
                            } else {//非升级保养。老的key不为空，界面需要将老的key删除
                                if (!TextUtils.isEmpty(oldProductKey)) {
                                    if (GeneratedOutlineSupport.c0(text1, text1.length() - 1, ",")) {
                                        GeneratedOutlineSupport.F(text1, -1);
                                    }
                                    text1.append(";");
                                    oldProductKey = "";
                                }
                            }

                        }
                    } else {
                        if (!TextUtils.isEmpty(text1) && GeneratedOutlineSupport.c0(text1, text1.length() - 1, ",")) {
                            text1.append(";");
                        }
                    }
                }
            }
        }

        // The beans were attached in place, so when every candidate matched, the item is stored
        // back and the rows are rebuilt from the model. Otherwise the string is sent as in
        // updateSelectionText. Example: package path with 3 used items, of which 2 Products each
        // match one bean, gives matchCount 2 against a total of 3, so the string is sent.
        if (matchCount > 0 && matchCount == totalActivityProductCount) {
            //刷新数据
            categories.get(categoryIndex).getItems().set(itemIndex, item);
            refreshDatas();
            getTreeAdapter().notifyDataChanged();
        } else {
            if (!TextUtils.isEmpty(text1.toString()) && text1.toString().contains("-")) {
                if (GeneratedOutlineSupport.c0(text1, text1.length() - 1, ",")) {
                    text1.deleteCharAt(text1.length() - 1);
                    text1.append(";");
                }
                if (text1.toString().contains(";")) {
                    manager.changeItemCount(text1.toString(), categoryIndex, itemIndex);
                }
            }
        }
    }

    /**
     * Inserts mItem directly after the used item at usedItemIndex, with its count forced to "1";
     * mItem must carry a product. The item it is inserted after loses any upgrade state first.
     */
    public void addUsedItem(int categoryIndex, int itemIndex, int usedItemIndex, NewMaintenanceItem mItem) {
        mItem.getProduct().setCount("1");
        NewCategoryItem item = categories.get(categoryIndex).getItems().get(itemIndex);
        NewMaintenanceItem oldItem = categories.get(categoryIndex).getItems().get(itemIndex).getUsedItems().get(usedItemIndex);
        if (oldItem.isUpgraded()) {
            oldItem.setUpgraded(false);
            oldItem.setLevelUpProductBeen(null);
            oldItem.setOldProduct(null);
        }

        // For a pricing-activity item gaining a "jiyou" used item, the oil volume is computed
        // before mItem is added to usedItems, and 1 is added to it.
        if (item.isPricingActivityItem() && TextUtils.equals("jiyou", mItem.getBaoYangType())) {
            getManager().canChangeFixedPrice("add", item, MaintenancePlanUtils.calcOilVolume(item) + 1);
        }
        List<NewMaintenanceItem> usedItems = categories.get(categoryIndex).getItems().get(itemIndex).getUsedItems();
        usedItems.add(usedItemIndex + 1, mItem);

        // The node of the existing used item is looked up after the insertion, which went after
        // it, so usedItemIndex still points at it. The returned index is that detail row's own row
        // index, and the new row goes directly below it. When the group is collapsed no node is
        // found, and only the model changes.
        TreeNode treeNode = findUsedItemNode(categoryIndex, itemIndex, usedItemIndex);
        if (treeNode != null && treeNode.getParent() != null) {
            int groupIndex = getTreeAdapter().indexOfNode(treeNode);
            if (groupIndex >= 0) {
                getTreeAdapter().insertChildNode(groupIndex + 1, usedItemIndex + 1, TreeNodeFactory.createDetailNode(mItem, getDetailNodeClass(), treeNode.getParent()));
            }
        }
        manager.showCategories(getCategories());
    }

    /**
     * isDefaultExpand is the stored expanded flag. Expansion passes notify=true, so expandGroup
     * rebuilds the item's used items and asks for level-up data.
     */
    public void expandIfNotDefault(NewCategoryItem item) {
        if (item == null || item.isDefaultExpand()) return;
        GroupNode mGroupNode = (GroupNode) getTreeAdapter().findNode(item);
        if (mGroupNode != null && !mGroupNode.expanded) {
            expandGroup(mGroupNode, true);
        }
    }

    public void collapseIfDefault(NewCategoryItem item) {
        if (item == null || !item.isDefaultExpand()) return;
        GroupNode mGroupNode = (GroupNode) getTreeAdapter().findNode(item);
        if (mGroupNode != null && mGroupNode.expanded) {
            collapseGroup(mGroupNode);
        }
    }

    /**
     * Each group is collapsed without reporting, and showCategories runs once at the end instead
     * of once per group. Null items and items with no row are skipped.
     */
    public void collapseGroups(List<NewCategoryItem> items) {
        for (NewCategoryItem item : items) {
            if (item == null) continue;
            GroupNode mGroupNode = (GroupNode) getTreeAdapter().findNode(item);
            if (mGroupNode == null) continue;
            collapseGroupQuietly(mGroupNode);
        }
        manager.showCategories(getCategories());
    }

    /**
     * Expanding is always attempted. Collapsing happens only when checkRelatedPackages(false,
     * packageType, "") returns false; true vetoes it, and nothing is done.
     */
    private void toggleGroup(GroupNode mGroupNode) {
        if (!mGroupNode.expanded) {
            expandGroup(mGroupNode, true);
        } else {
            if (manager.checkRelatedPackages(false, ((NewCategoryItem) mGroupNode.getData()).getPackageType(), "")) {

            } else {
                collapseGroup(mGroupNode);
            }
        }
    }

    /**
     * Same as collapseGroup except that the presenter is not told. The flags on the data and on
     * the node are cleared first, so the model records the collapse even when the group has no
     * row.
     */
    public void collapseGroupQuietly(GroupNode mGroupNode) {
        ((NewCategoryItem) mGroupNode.getData()).setIsEdit(false);
        mGroupNode.editing = false;
        ((NewCategoryItem) mGroupNode.getData()).setIsDefaultExpand(false);
        mGroupNode.expanded = false;
        int groupIndex;
        groupIndex = getTreeAdapter().indexOfNode(mGroupNode);
        // The parent row and the group row are redrawn, then the visible children that follow the
        // group row are removed. Index -1 for a parent row, such as the category row that
        // refreshDatas removes, is ignored by notifyItemChangedAt.
        if (groupIndex >= 0 && mGroupNode.getParent() != null) {
            getTreeAdapter().notifyItemChangedAt(getTreeAdapter().indexOfNode(mGroupNode.getParent()));
            getTreeAdapter().notifyItemChangedAt(groupIndex);
            getTreeAdapter().removeNodes(groupIndex + 1, mGroupNode.getVisibleChildNodes());
        }
    }

    /**
     * Collapses like collapseGroupQuietly and then reports showCategories.
     */
    public void collapseGroup(GroupNode mGroupNode) {
        ((NewCategoryItem) mGroupNode.getData()).setIsEdit(false);
        mGroupNode.editing = false;
        ((NewCategoryItem) mGroupNode.getData()).setIsDefaultExpand(false);
        mGroupNode.expanded = false;
        int groupIndex;
        groupIndex = getTreeAdapter().indexOfNode(mGroupNode);
        if (groupIndex >= 0 && mGroupNode.getParent() != null) {
            getTreeAdapter().notifyItemChangedAt(getTreeAdapter().indexOfNode(mGroupNode.getParent()));
            getTreeAdapter().notifyItemChangedAt(groupIndex);
            getTreeAdapter().removeNodes(groupIndex + 1, mGroupNode.getVisibleChildNodes());
        }
        manager.showCategories(getCategories());
    }

    /**
     * The group's position in the model is found through its parent's NewMaintenanceCategory. Any
     * exception is printed and swallowed, including one from a group with no parent, so a failure
     * part-way through can leave flags set without rows inserted.
     */
    public void expandGroup(GroupNode mGroupNode, boolean notify) {
        try {
            NewMaintenanceCategory category = (NewMaintenanceCategory) mGroupNode.getParent().getData();
            NewCategoryItem item = (NewCategoryItem) mGroupNode.getData();
            boolean changed = false;
            String currentPackageType = item.getPackageType();
            int categoryIndex = getCategories().indexOf(category);
            int itemIndex = category.getItems().indexOf(item);
            // Returns before any flag changes when the category or item is no longer in the model.
            if (categoryIndex < 0 || itemIndex < 0) return;

            // An item with no used items, or any call with notify true, is replaced in the model
            // by the result of collapseToUsedItems and later triggers updateLevelUp. With notify
            // false and used items present, the item is shown as it is.
            if (item.getUsedItems().size() == 0 || notify) {
                item = MaintenancePlanUtils.collapseToUsedItems(item);
                categories.get(categoryIndex).getItems().set(itemIndex, item);
                changed = true;
            }
            ((NewCategoryItem) mGroupNode.getData()).setIsEdit(false);
            mGroupNode.editing = false;
            ((NewCategoryItem) mGroupNode.getData()).setIsDefaultExpand(true);
            mGroupNode.expanded = true;
            int groupIndex;
            groupIndex = getTreeAdapter().indexOfNode(mGroupNode);
            if (groupIndex >= 0 && mGroupNode.getParent() != null) {
                getTreeAdapter().notifyItemChangedAt(getTreeAdapter().indexOfNode(mGroupNode.getParent()));
                getTreeAdapter().notifyItemChangedAt(groupIndex);
                // The child list is emptied because insertNodes adds every new row to its parent's
                // child list again; without this step, each re-expansion would leave duplicate
                // children.
                if (mGroupNode.getChildNodes() != null && mGroupNode.getChildNodes().size() > 0) {
                    mGroupNode.getChildNodes().clear();
                }
                List<TreeNode> childNodes = TreeNodeFactory.createDetailNodes(item.getUsedItems(), getDetailNodeClass(), mGroupNode);
                getTreeAdapter().insertNodes(groupIndex + 1, childNodes);
            }
            // Runs even when the group has no row, so the exclusive "xby"/"dby" rule and the
            // presenter updates always follow an expansion that got this far.
            expandDefaultItem(currentPackageType);
            if (changed) {
                manager.updateLevelUp(categoryIndex, itemIndex, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the new item as expanded, stores it, and rebuilds all rows from the model rather than
     * patching them.
     */
    public void replaceCategoryItem(int categoryIndex, int itemIndex, NewCategoryItem newCategoryItem) {
        newCategoryItem.setIsDefaultExpand(true);
        categories.get(categoryIndex).getItems().set(itemIndex, newCategoryItem);
        refreshDatas();
        getTreeAdapter().notifyDataChanged();
        manager.showCategories(getCategories());
    }

    /**
     * A null result from replaceUsedProducts aborts with no other changes. For a pricing-activity
     * item whose replaced used item was "jiyou", the oil volume is passed without the +1 that
     * addUsedItem adds.
     */
    public void replaceItemFromProducts(int categoryIndex, int itemIndex, NewMaintenanceItem oldMaintenanceItem, List<NewProduct> newProductList) {
        //替换category item里面的所有products
        NewCategoryItem item = MaintenancePlanUtils.replaceUsedProducts(oldMaintenanceItem, categories.get(categoryIndex).getItems().get(itemIndex), newProductList);
        if (item == null) return;

        if (item.isPricingActivityItem() && oldMaintenanceItem != null && TextUtils.equals("jiyou", oldMaintenanceItem.getBaoYangType())) {
            getManager().canChangeFixedPrice("add", item, MaintenancePlanUtils.calcOilVolume(item));
        }
        replaceCategoryItem(categoryIndex, itemIndex, item);
    }

    public void replaceProduct(int categoryIndex, int itemIndex, int usedItemIndex, NewProduct mNewProduct) {
        try {
            if (mNewProduct == null) return;
            // A count of "0" on the new product is replaced by the old product's count, or by "1"
            // when the old count is empty.
            if (TextUtils.equals("0", mNewProduct.getCount())) {
                if (!TextUtils.isEmpty(categories.get(categoryIndex).getItems().get(itemIndex).getUsedItems().get(usedItemIndex).getProduct().getCount())) {
                    mNewProduct.setCount(categories.get(categoryIndex).getItems().get(itemIndex).getUsedItems().get(usedItemIndex).getProduct().getCount());
                } else {
                    mNewProduct.setCount("1");
                }
            }
            // The row is looked up before the model is touched, so the used item is replaced only
            // when its row is shown. Index errors are printed, and showCategories still runs
            // afterwards.
            TreeNode treeNode = findUsedItemNode(categoryIndex, itemIndex, usedItemIndex);
            if (treeNode != null) {
                int groupIndex = getTreeAdapter().indexOfNode(treeNode);
                if (groupIndex >= 0) {
                    NewMaintenanceItem item = categories.get(categoryIndex).getItems().get(itemIndex).getUsedItems().get(usedItemIndex);
                    // The new product is stored as both the current and the old product, and tips
                    // and level-up state are cleared, so no earlier upgrade survives the swap.
                    item.setProduct(mNewProduct);
                    item.setOldProduct(mNewProduct);
                    item.setTips("");
                    item.setLevelUpProductBeen(null);
                    item.setUpgraded(false);
                    if (treeNode.getData() instanceof NewMaintenanceItem) {
                        treeNode.setData(item);
                        getTreeAdapter().replaceChildNode(groupIndex, usedItemIndex, treeNode);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager.showCategories(getCategories());
    }

    /**
     * usedItemIndex runs parallel to maintenanceItems and must have at least as many entries. Each
     * swap happens only for used items whose rows are shown.
     */
    public void replaceUsedItems(int categoryIndex, int itemIndex, List<Integer> usedItemIndex, List<NewMaintenanceItem> maintenanceItems) {
        for (int i = 0; i < maintenanceItems.size(); i++) {
            TreeNode treeNode = findUsedItemNode(categoryIndex, itemIndex, usedItemIndex.get(i));
            if (treeNode != null) {
                int groupIndex = getTreeAdapter().indexOfNode(treeNode);
                if (groupIndex >= 0) {
                    categories.get(categoryIndex).getItems().get(itemIndex).getUsedItems().set(usedItemIndex.get(i), maintenanceItems.get(i));
                    if (treeNode.getData() instanceof NewMaintenanceItem) {
                        treeNode.setData(maintenanceItems.get(i));
                        getTreeAdapter().replaceChildNode(groupIndex, usedItemIndex.get(i), treeNode);
                    }
                }
            }
        }
        manager.showCategories(getCategories());
    }

    /**
     * Finds the first row whose data equals the used item. It returns null when the group is
     * collapsed, because its children then have no rows; out-of-range indexes throw.
     */
    private TreeNode findUsedItemNode(int categoryIndex, int itemIndex, int usedItemIndex) {
        NewMaintenanceItem item = categories.get(categoryIndex).getItems().get(itemIndex).getUsedItems().get(usedItemIndex);
        return getTreeAdapter().findNode(item);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public TreeNodeAdapter<TreeNode> getTreeAdapter() {
        if (treeAdapter == null) {
            treeAdapter = new TreeAdapter(this);
        }
        return treeAdapter;
    }

    @Override
    public List<TreeNode> getNodes() {
        return super.getNodes();
    }

    @Override
    public int getItemViewType(int position) {
        return getNodes().get(position).getType();
    }

    /**
     * Flattens group nodes and their children into getNodes(). Only SHOW_ALL notifies here;
     * SHOW_DEFUTAL relies on the caller, such as refreshDatas, to notify.
     */
    @Override
    public void setDatas(List<TreeNode> datas) {
        getNodes().clear();
        if (treeViewType != null && treeViewType == TreeRecyclerViewType.SHOW_ALL) { //展开全部的情况，需要显示几个关键类
            for (int i = 0; i < datas.size(); i++) {
                TreeNode node = datas.get(i);
                getNodes().add(node);
                if (node instanceof GroupNode) {
                    List<TreeNode> childNodes = ((GroupNode) node).getVisibleChildNodes();
                    if (childNodes != null) {
                        getNodes().addAll(childNodes);
                    }
                }
            }
            getTreeAdapter().notifyDataChanged();
        } else if (treeViewType != null && treeViewType == TreeRecyclerViewType.SHOW_DEFUTAL) {
            for (int i = 0; i < datas.size(); i++) {
                TreeNode node = datas.get(i);
                getNodes().add(node);
                if (node instanceof GroupNode) {
                    if (((GroupNode) node).expanded) {
                        List<TreeNode> childNodes = ((GroupNode) node).getVisibleChildNodes();
                        if (childNodes != null) {
                            getNodes().addAll(childNodes);
                        }
                    }
                }
            }
        } else {
            super.setDatas(datas);
        }

    }

    public void setPresenter(MaintenanceActionContract.MaintenancePresenter2 mPresenter) {
        this.manager = mPresenter;
    }

    public void setTreeViewType(TreeRecyclerViewType treeViewType) {
        this.treeViewType = treeViewType;
    }

    /**
     * Rebuilds every row from categories. Only the row at index 0 is checked afterwards, and a
     * NewMaintenanceCategory row there is removed while any later category rows stay.
     */
    public void refreshDatas() {
        List<TreeNode> datas = TreeNodeFactory.createCategoryNodes(categories, getCategoryNodeClass());
        setDatas(datas);
        getTreeAdapter().notifyDataChanged();
        if (datas.size() > 0) {
            TreeNode node = getTreeAdapter().getNode(0);
            if (node != null && node.getData() instanceof NewMaintenanceCategory) {
                getTreeAdapter().removeNode(node);
            }
        }
    }

    public List<NewMaintenanceCategory> getCategories() {
        return categories;
    }

    public MaintenanceActionContract.MaintenancePresenter2 getManager() {
        return manager;
    }

    /**
     * Only swaps the list; refreshDatas must run to rebuild rows from it.
     */
    public void setCategories(List<NewMaintenanceCategory> categories) {
        this.categories = categories;
    }

    /**
     * Works directly on the outer getNodes() list. Each change also updates the affected parent's
     * child list, so the flat rows and the tree stay in step. insertNodes and removeNodes send
     * range notifications; most other changes redraw everything.
     */
    private class TreeAdapter extends TreeNodeAdapter<TreeNode> {

        public TreeAdapter(BaseRecyclerAdapter<TreeNode> recyclerAdapter) {
            super(recyclerAdapter);
        }

        @Override
        public TreeNode getNode(int position) {
            if (position < 0 || position >= getNodes().size()) {
                return null;
            }
            return getNodes().get(position);

        }

        @Override
        public TreeNode findNode(Object data) {
            if (data != null) {
                for (int i = 0; i < getNodes().size(); i++) {
                    if (data.equals(getNodes().get(i).getData())) {
                        return getNodes().get(i);
                    }
                }
            }
            return null;
        }

        @Override
        public int indexOfNode(TreeNode node) {
            if (node != null) {
                return getNodes().indexOf(node);
            }
            return -1;
        }

        @Override
        public void removeNodeAt(int position, TreeNode node) {
            if (position >= getNodes().size() || node == null || !getNodes().contains(node) || position < 0) {
                return;
            }
            getNodes().remove(position);
            if (node.getParent() != null && node.getParent().getChildNodes() != null) {
                node.getParent().getChildNodes().remove(node);
            }
            notifyDataChanged();
        }

        @Override
        public void removeNode(TreeNode node) {
            if (node == null || !getNodes().contains(node)) {
                return;
            }
            getNodes().remove(node);
            if (node.getParent() != null && node.getParent().getChildNodes() != null) {
                List<TreeNode> childNodes = node.getParent().getChildNodes();
                childNodes.remove(node);
                // 分组下已无子项时恢复为未展开状态
                if (node.getParent().getChildNodes().size() == 0) {
                    node.getParent().expanded = false;
                    node.getParent().editing = false;
                    ((NewCategoryItem) node.getParent().getData()).setIsDefaultExpand(false);
                    ((NewCategoryItem) node.getParent().getData()).setIsEdit(false);
                }
            }
            notifyDataChanged();
        }

        @Override
        public void replaceChildNode(int position, int usedPosition, TreeNode node) {
            if (position >= getNodes().size() || node == null || position < 0) {
                return;
            }
            getNodes().set(position, node);
            if (node.getParent() != null && node.getParent().getChildNodes() != null) {
                if (usedPosition < node.getParent().getChildNodes().size()) {
                    node.getParent().getChildNodes().set(usedPosition, node);
                }
            }
            notifyDataChanged();
        }

        @Override
        public void replaceNode(int position, TreeNode node) {
            if (position >= getNodes().size() || node == null || position < 0) {
                return;
            }

            getNodes().set(position, node);
            notifyDataChanged();
        }

        @Override
        public void notifyInserted(int usedPosition) {
            if (usedPosition < 0) {
                return;
            }
            BaseMaintenanceAdapterV4.this.notifyItemInserted(usedPosition);
        }

        @Override
        public void insertNodes(int position, List<TreeNode> nodes1) {
            if (nodes1 == null || position < 0) {
                return;
            }

            getNodes().addAll(position, nodes1);
            for (int i = 0; i < nodes1.size(); i++) {
                TreeNode node = nodes1.get(i);
                if (node != null && node.getParent() != null && node.getParent().getChildNodes() != null) {
                    node.getParent().getChildNodes().add(node);
                }
            }
            getRecyclerAdapter().notifyItemRangeInserted(position, nodes1.size());
            getRecyclerAdapter().notifyItemRangeChanged(position, getNodes().size() - position);
        }

        @Override
        public void addNodes(List<TreeNode> nodes1) {
            if (nodes1 == null) {
                return;
            }
            getNodes().addAll(nodes1);
            for (int i = 0; i < nodes1.size(); i++) {
                TreeNode node = nodes1.get(i);
                if (node != null && node.getParent() != null && node.getParent().getChildNodes() != null) {
                    node.getParent().getChildNodes().add(node);
                }
            }
            notifyDataChanged();
        }

        @Override
        public void removeAt(int position) {
            if (position >= getNodes().size() || position < 0) {
                notifyDataChanged();
                return;
            }
            getNodes().remove(position);
            notifyDataChanged();
        }

        @Override
        public void removeNodes(int position, List<TreeNode> nodes1) {
            if (nodes1 == null || position >= getNodes().size() || position < 0) {
                return;
            }

            getNodes().removeAll(nodes1);
            for (int i = 0; i < nodes1.size(); i++) {
                TreeNode node = nodes1.get(i);
                if (node != null && node.getParent() != null && node.getParent().getChildNodes() != null) {
                    node.getParent().getChildNodes().remove(node);
                }
            }
            getRecyclerAdapter().notifyItemRangeRemoved(position, nodes1.size());
            if (position < getNodes().size()) {
                getRecyclerAdapter().notifyItemRangeChanged(position, getNodes().size() - position);
            }
        }

        @Override
        public void removeAllNodes(List<TreeNode> nodes1) {
            if (nodes1 == null) {
                return;
            }

            getNodes().removeAll(nodes1);
            for (int i = 0; i < nodes1.size(); i++) {
                TreeNode node = nodes1.get(i);
                if (node != null && node.getParent() != null && node.getParent().getChildNodes() != null) {
                    node.getParent().getChildNodes().remove(node);
                }
            }
            BaseMaintenanceAdapterV4.this.notifyDataSetChanged();
        }

        @Override
        public void notifyItemChangedAt(int position) {
            if (position >= getNodes().size() || position < 0) {
                return;
            }

            getRecyclerAdapter().notifyItemChanged(position);
        }

        @Override
        public void replaceChildNodes(int position, int usedPosition, List<TreeNode> nodes1) {
            if (position >= getNodes().size() || nodes1 == null || position < 0) {
                return;
            }
            for (int i = 0; i < nodes1.size(); i++) {
                TreeNode node = nodes1.get(i);
                if (node != null && node.getParent() != null && node.getParent().getChildNodes() != null) {
                    if (usedPosition + i < node.getParent().getChildNodes().size()) {
                        node.getParent().getChildNodes().set(usedPosition + i, node);
                    }
                }
            }
            notifyDataChanged();
        }

        @Override
        public void notifyNodesChanged(int position, List<TreeNode> nodes1) {
            if (position >= getNodes().size() || nodes1 == null || position < 0) {
                return;
            }
            notifyDataChanged();
        }

        @Override
        public void setNodes(List<TreeNode> nodes) {
            if (nodes == null) {
                return;
            }
            getNodes().clear();
            getNodes().addAll(nodes);
            notifyDataChanged();
        }

        @Override
        public void insertChildNode(int groupPosition, int usedItemPosition, TreeNode replaceNode) {
            if (replaceNode == null || groupPosition < 0) {
                return;
            }
            getNodes().add(groupPosition, replaceNode);
            if (replaceNode.getParent() != null && replaceNode.getParent().getChildNodes() != null) {
                replaceNode.getParent().getChildNodes().add(usedItemPosition, replaceNode);
            }
            notifyDataChanged();
        }

        @Override
        public void insertNode(int categoryPosition, TreeNode node) {
            if (node == null || categoryPosition < 0) {
                return;
            }

            getNodes().add(categoryPosition, node);

            if (node.getParent() != null && node.getParent().getChildNodes() != null) {
                node.getParent().getChildNodes().add(node);
            }

            notifyDataChanged();
        }

        @Override
        public void addNode(TreeNode node) {
            if (node == null) {
                return;
            }

            if (node instanceof GroupNode) {
                getNodes().add(node);
            } else {
                GroupNode parent = node.getParent();
                if (parent != null) {
                    List<TreeNode> childNodes = parent.getChildNodes();
                    if (childNodes != null) {
                        // Example: a parent at row 3 with children at rows 4 and 5 gives index 3 +
                        // 2 + 1 = 6.
                        int groupIndex = getNodes().indexOf(parent);
                        int childrenCount = parent.getChildNodes().size();
                        // The child goes after the parent's current children, at groupIndex +
                        // childrenCount + 1. This holds only when all of those children are shown in
                        // the list. When the parent had no child list, the node goes right after
                        // the parent.
                        int childIndex = groupIndex + childrenCount + 1;
                        getNodes().add(childIndex, node);
                    } else {
                        childNodes = new ArrayList<>();
                        parent.setChildNodes(childNodes);
                        int groupIndex = getNodes().indexOf(parent);
                        if (groupIndex >= 0) {
                            getNodes().add(groupIndex + 1, node);
                        }
                    }
                    // Runs in both branches, so the node joins its parent's child list even when
                    // the parent row was not found.
                    childNodes.add(node);
                }
            }

            notifyDataChanged();
        }
    }

}
