/*
 * Keeps a maintenance cart's category tree in step with a RecyclerView. categories holds
 * NewMaintenanceCategory objects, whose NewCategoryItem groups each own a list of
 * NewMaintenanceItem children; the inner AdapterItemManage mirrors that tree as a flat list of
 * TreeNode rows in getAdapterDatas(). A click on a group row goes through onItemClick,
 * checkToggleAllowed and toggleGroup into expandGroup or collapseGroup, which insert or remove
 * child rows and then report the category list to the MaintenanceView. applyUsedItems and
 * applyLevelUpProducts turn a group's products into request text for submitLevelUp, while the
 * other mutators edit categories first and the matching rows second. setMaintenanceView has to run
 * before any method that reports to the view, and refreshDatas rebuilds every row from categories.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import cn.DorteMex.util.TrackUtil;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.been.LevelUpInfo;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.listener.MaintenanceListener;
import cn.DorteMex.Activity.NewMaintenance.mvp.contract.MaintenanceContract;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeNodeAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMaintenanceAdapterV5_3 extends BaseMaintenanceAdapterV5 {

    /**
     * Source data for the tree: each category's getItems() are the groups and each group's
     * getUsedItems() are its children. The integer positions taken by the methods below index
     * these lists. setCategories stores the caller's list as given, so edits made here also change
     * that list.
     */
    protected List<NewMaintenanceCategory> categories = new ArrayList<>();
    /**
     * Selects how setDatas flattens the tree. When it is SHOW_ALL, onItemClick never toggles a
     * group.
     */
    protected TreeRecyclerViewType viewType;
    private MaintenanceListener listener;
    /**
     * Receives category updates, toasts, level-up submissions and state checks; it is called
     * without a null check, so it has to be set before those paths run.
     */
    private MaintenanceContract.MaintenanceView maintenanceView;
    /**
     * Row manager, either set from outside or created on first use by getItemManage. The methods
     * below always go through getItemManage rather than this field.
     */
    private TreeNodeAdapter<TreeNode> itemManage;
    /**
     * Looks up the child by position in categories, then scans the shown rows for one whose data
     * equals it. Returns null when the group is collapsed or the row is not otherwise shown; an
     * out-of-range position throws from List.get.
     */
    private TreeNode getChildTreeItem(int categoryPosition, int groupPosition, int childPosition) {
        NewCategoryItem groupCategoryItem = categories.get(categoryPosition).getItems().get(groupPosition);
        NewMaintenanceItem data = groupCategoryItem.getUsedItems().get(childPosition);
        return getItemManage().findItem(data);
    }

    @Override
    public void bindClickListener(final TreeViewHolder holder) {
        // Only group rows get a click handler here. The layout position is read at click time, so
        // the row's current index is used even after rows have been inserted above it.
        if (holder.getHolderType() == ItemConfig.HolderTypes.GROUP) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseMaintenanceAdapterV5_3.this.onItemClick(holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public void setItemManage(TreeNodeAdapter<TreeNode> itemManage) {
        this.itemManage = itemManage;
    }

    /**
     * Attaches matching level-up offers to a group's products, or asks the view to fetch offers
     * when some products still lack one. Out-of-range positions and pricing or discount activity
     * groups are ignored. When the match count is positive and equals the expected number of
     * products, the group is written back and the tree rebuilt; otherwise the request text, built
     * the same way as in applyUsedItems, is submitted.
     */
    @Override
    public void applyLevelUpProducts(int categoryPosition, int groupPosition, String defFliter, List<LevelUpProductBeen> levelUpProductBeens) {
        if (categoryPosition >= categories.size()) return;
        if (groupPosition >= categories.get(categoryPosition).getItems().size()) return;
        NewCategoryItem categoryItem = categories.get(categoryPosition).getItems().get(groupPosition);
        if (categoryItem.isPricingActivityItem() || categoryItem.isDiscountActivityItem()) return;
        List<NewMaintenanceItem> products = categoryItem.getUsedItems();

        // Request text, built up while the products are walked.
        StringBuilder result = new StringBuilder();
        // Counts matches rather than products: a product that matches several offers adds one for
        // each of them.
        int levleUpProductCount = 0;

        // Package mode writes one header for the whole group, followed by every Product item. With
        // packageType "P" and products A (count 1) and B (count 2), the text becomes
        // "P-:A~1,B~2;".
        if (categoryItem.isLevelUp() && categoryItem.isLeveUpTypeIsPackage()) {
            result.append(categoryItem.getPackageType()).append("-:");
            // Compared against the match count below. It is the size of the whole used-item list,
            // so non-Product entries are included in it.
            int itemSize = products.size();
            for (int i = 0; i < products.size(); i++) {
                NewMaintenanceItem none = products.get(i);
                // A non-Product entry adds no pid. If the text ends in a comma, a semicolon is
                // appended after that comma.
                if (!"Product".equals(none.getResultType())) {
                    if (!TextUtils.isEmpty(result) && result.charAt(result.length() - 1) == ',') {
                        result.append(";");
                    }
                    continue;
                }
                NewProduct product = none.getProduct();
                if (product == null) continue;

                // The item at the last index ends the list with a semicolon. Earlier items end
                // with a comma, which the code after the loop replaces or closes.
                if (i == products.size() - 1) {
                    result.append(product.getPid()).append("~").append(product.getCount()).append(";");
                } else {
                    result.append(product.getPid()).append("~").append(product.getCount()).append(",");
                }

                // Every offer is checked, so when several offers match, the last one checked is
                // the one left on the item.
                for (int levelUpIndex = 0; levelUpIndex < levelUpProductBeens.size(); levelUpIndex++) {
                    Map<String, LevelUpInfo> pidToProduct = levelUpProductBeens.get(levelUpIndex).getPidToProduct();
                    if (pidToProduct != null && !pidToProduct.isEmpty() && pidToProduct.containsKey(none.getProduct().getPid()) &&
                            levelUpProductBeens.get(levelUpIndex).getPackageType().equals(categoryItem.getPackageType())) {
                        none.setLevelUpProductBeen(levelUpProductBeens.get(levelUpIndex));
                        levleUpProductCount += 1;
                    }
                }
            }
            // When every product matched, the rows are rebuilt so they show the offers. Otherwise
            // the text is closed and submitted so the missing offers can be requested.
            if (levleUpProductCount > 0 && levleUpProductCount == itemSize) {
                categories.get(categoryPosition).getItems().set(groupPosition, categoryItem);
                refreshDatas();
                getItemManage().notifyDataChanged();
            } else {
                // A submit needs a "-", meaning a header was written, and a ";", meaning at least
                // one section was closed. A trailing comma is turned into a semicolon first.
                if (!TextUtils.isEmpty(result.toString()) && result.toString().contains("-")) {
                    if (result.charAt(result.length() - 1) == ',') {
                        result.deleteCharAt(result.length() - 1);
                        result.append(";");
                    }
                    if (result.toString().contains(";")) {
                        maintenanceView.submitLevelUp(result.toString(),categoryPosition,groupPosition);
                    }
                }

            }

        } else {
            // Non-package mode splits products into sections headed packageType-baoYangType, and
            // only items flagged as level-up are written into the text.
            int levelUpItemSize = 0;
            // Header of the section that is currently open; an empty value means no section is
            // open, so the next level-up item starts a new header.
            String lastProductType = "";
            for (int i = 0; i < products.size(); i++) {
                NewMaintenanceItem none = products.get(i);
                // A non-empty defFliter limits this pass to items of that baoYang type. Filtered
                // items neither close sections nor count towards the totals.
                if (!TextUtils.isEmpty(defFliter) && !TextUtils.equals(defFliter, none.getBaoYangType())) {
                    continue;
                }
                if (!"Product".equals(none.getResultType())) {
                    if (!TextUtils.isEmpty(result) && result.charAt(result.length() - 1) == ',') {
                        result.append(";");
                    }
                    continue;
                }
                NewProduct product = none.getProduct();
                if (product == null) continue;
                // 额外：添加 baoyangType
                String currentProductType = categoryItem.getPackageType() + "-" + none.getBaoYangType();
                // Example: with packageType "P", level-up items A (type t1, count 1) and B (type
                // t2, count 1), then a plain product C, the text becomes "P-t1:A~1;P-t2:B~1;". B's
                // new header trims A's comma and adds a semicolon, and C closes B's section the
                // same way.
                if (none.isLevelUp()) {
                    levelUpItemSize++;
                    if (!currentProductType.equals(lastProductType)) {
                        if (!TextUtils.isEmpty(lastProductType)) {
                            if (result.charAt(result.length() - 1) == ',') {
                                result.deleteCharAt(result.length() - 1);
                            }
                            result.append(";");
                        }
                        result.append(currentProductType).append(":");
                    }
                    if (i == products.size() - 1) {
                        result.append(product.getPid()).append("~").append(product.getCount()).append(";");
                    } else {
                        result.append(product.getPid()).append("~").append(product.getCount()).append(",");
                    }
                    lastProductType = currentProductType;
                } else {
                    // A product that is not level-up closes any open section, so a later level-up
                    // item of the same type starts a fresh header.
                    if (!TextUtils.isEmpty(lastProductType)) {
                        if (result.charAt(result.length() - 1) == ',') {
                            result.deleteCharAt(result.length() - 1);
                        }
                        result.append(";");
                        lastProductType = "";
                    }
                }

                // Unlike package mode, the item must also be flagged level-up, and the offer's
                // baoYang type must match the item's.
                for (int levelUpIndex = 0; levelUpIndex < levelUpProductBeens.size(); levelUpIndex++) {
                    Map<String, LevelUpInfo> pidToProduct = levelUpProductBeens.get(levelUpIndex).getPidToProduct();
                    if (pidToProduct != null && !pidToProduct.isEmpty() && (pidToProduct.containsKey(none.getProduct().getPid()) && none.isLevelUp()) &&
                            levelUpProductBeens.get(levelUpIndex).getPackageType().equals(categoryItem.getPackageType()) &&
                            levelUpProductBeens.get(levelUpIndex).getBaoYangType().equals(none.getBaoYangType())) {
                        none.setLevelUpProductBeen(levelUpProductBeens.get(levelUpIndex));
                        levleUpProductCount += 1;
                    }
                }
            }
            // levelUpItemSize counts only the level-up products that passed the filter. A group
            // with none of them never rebuilds and falls through to the submit check.
            if (levleUpProductCount > 0 && levleUpProductCount == levelUpItemSize) {
                categories.get(categoryPosition).getItems().set(groupPosition, categoryItem);
                refreshDatas();
                getItemManage().notifyDataChanged();
            } else {
                // Same closing rule as in package mode: a trailing comma becomes a semicolon, and
                // the text is sent only when it holds both a header and a closed section.
                if (!TextUtils.isEmpty(result.toString()) && result.toString().contains("-")) {
                    if (result.charAt(result.length() - 1) == ',') {
                        result.deleteCharAt(result.length() - 1);
                        result.append(";");
                    }
                    if (result.toString().contains(";")) {
                        maintenanceView.submitLevelUp(result.toString(),categoryPosition,groupPosition);
                    }
                }
            }


        }
    }

    /**
     * Builds the same request text as applyLevelUpProducts without matching any offers, and
     * submits it whenever it holds a header and a closed section. In the package branch defFliter
     * is not consulted, and every Product item that has a product is listed.
     */
    @Override
    public void applyUsedItems(int categoryPosition, int groupPosition, String defFliter) {
        if (categoryPosition >= categories.size()) return;
        if (groupPosition >= categories.get(categoryPosition).getItems().size()) return;

        NewCategoryItem categoryItem = categories.get(categoryPosition).getItems().get(groupPosition);
        if (categoryItem.isPricingActivityItem() || categoryItem.isDiscountActivityItem()) return;
        List<NewMaintenanceItem> products = categoryItem.getUsedItems();

        StringBuilder result = new StringBuilder();

        if (categoryItem.isLevelUp() && categoryItem.isLeveUpTypeIsPackage()) {
            result.append(categoryItem.getPackageType()).append("-:");
            for (int i = 0; i < products.size(); i++) {
                NewMaintenanceItem none = products.get(i);
                if (!"Product".equals(none.getResultType())) {
                    if (!TextUtils.isEmpty(result) && result.charAt(result.length() - 1) == ',') {
                        result.append(";");
                    }
                    continue;
                }
                NewProduct product = none.getProduct();
                if (product == null) continue;
                if (i == products.size() - 1) {
                    result.append(product.getPid()).append("~").append(product.getCount()).append(";");
                } else {
                    result.append(product.getPid()).append("~").append(product.getCount()).append(",");
                }

            }
        } else {
            String lastProductType = "";
            for (int i = 0; i < products.size(); i++) {
                NewMaintenanceItem none = products.get(i);
                if (!TextUtils.isEmpty(defFliter) && !TextUtils.equals(defFliter, none.getBaoYangType())) {
                    continue;
                }
                if (!"Product".equals(none.getResultType())) {
                    if (!TextUtils.isEmpty(result) && result.charAt(result.length() - 1) == ',') {
                        result.append(";");
                    }
                    continue;
                }
                NewProduct product = none.getProduct();
                if (product == null) continue;
                // 额外：添加 baoyangType
                String currentProductType = categoryItem.getPackageType() + "-" + none.getBaoYangType();
                if (none.isLevelUp()) {
                    if (!currentProductType.equals(lastProductType)) {
                        if (!TextUtils.isEmpty(lastProductType)) {
                            if (result.charAt(result.length() - 1) == ',') {
                                result.deleteCharAt(result.length() - 1);
                            }
                            result.append(";");
                        }
                        result.append(currentProductType).append(":");
                    }
                    if (i == products.size() - 1) {
                        result.append(product.getPid()).append("~").append(product.getCount()).append(";");
                    } else {
                        result.append(product.getPid()).append("~").append(product.getCount()).append(",");
                    }
                    lastProductType = currentProductType;
                } else {
                    if (!TextUtils.isEmpty(lastProductType)) {
                        if (result.charAt(result.length() - 1) == ',') {
                            result.deleteCharAt(result.length() - 1);
                        }
                        result.append(";");
                        lastProductType = "";
                    }
                }
            }
        }
        // A bare package header such as "P-:" contains "-" but no ";", so a package group with no
        // listed products submits nothing.
        if (!TextUtils.isEmpty(result.toString()) && result.toString().contains("-")) {
            {
                if (result.charAt(result.length() - 1) == ',') {
                    result.deleteCharAt(result.length() - 1);
                    result.append(";");
                }
                if (result.toString().contains(";")) {
                    maintenanceView.submitLevelUp(result.toString(),categoryPosition,groupPosition);
                }
            }
        }
    }

    /**
     * 收起group，并更新分类数据
     *
     * @param parentItem 要收起的group
     */
    @Override
    public void collapseGroup(GroupNode parentItem) {
        ((NewCategoryItem) parentItem.getData()).setIsEdit(false);
        // Both the data flags and the node flags are cleared. setDatas reads the node's expanded
        // flag, while checkToggleAllowed and the xby/dby logic read isDefaultExpand.
        parentItem.editing = false;
        ((NewCategoryItem) parentItem.getData()).setIsDefaultExpand(false);
        parentItem.expanded = false;
        // 1. 找到此parent
        int parentPosition = getItemManage().indexOfItem(parentItem);
        // 2. 更新它
        if (parentPosition >= 0 && parentItem.getParent() != null) {
            // The category row above the group is redrawn along with the group row.
            // removeItemRange then drops the rows in the group's child list.
            getItemManage().notifyItemChangedAt(getItemManage().indexOfItem((parentItem.getParent())));
            getItemManage().notifyItemChangedAt(parentPosition);
            // 3. 删除它的子节点
            getItemManage().removeItemRange(parentPosition + 1, parentItem.getChildItems());
        }
        // Reported even when the group row was not found, so the view still sees the cleared
        // flags.
        maintenanceView.updateCategories(getCategories());
    }

    /**
     * 收起group，不更新分类数据
     *
     * @param parentItem 要收起的group
     */
    @Override
    public void collapseGroupSilently(GroupNode parentItem) {
        ((NewCategoryItem) parentItem.getData()).setIsEdit(false);
        // Same steps as collapseGroup but without updateCategories; collapseItems uses it in a
        // loop and reports to the view only once, at the end.
        parentItem.editing = false;
        ((NewCategoryItem) parentItem.getData()).setIsDefaultExpand(false);
        parentItem.expanded = false;
        // 1. 找到此parent
        int parentPosition = getItemManage().indexOfItem(parentItem);
        // 2. 更新它
        if (parentPosition >= 0 && parentItem.getParent() != null) {
            getItemManage().notifyItemChangedAt(getItemManage().indexOfItem((parentItem.getParent())));
            getItemManage().notifyItemChangedAt(parentPosition);
            // 3. 删除它的子节点
            getItemManage().removeItemRange(parentPosition + 1, parentItem.getChildItems());
        }
    }

    /**
     * 展开group并插入它的子节点
     *
     * @param parentItem 需要展开的组
     * @param isAuto     为true时总是重新生成项目数据
     */
    @SuppressWarnings("unchecked")
    @Override
    public void expandGroup(GroupNode parentItem, boolean isAuto) {
        // Any exception, such as a failed cast when the parent node's data is not a
        // NewMaintenanceCategory, is printed, and the expand stops at the step where it was
        // thrown.
        try {
            NewMaintenanceCategory parentCategory = (NewMaintenanceCategory) parentItem.getParent().getData();
            NewCategoryItem group = (NewCategoryItem) parentItem.getData();

            // Read before group may be replaced by a copy below; it drives updateExpandState at
            // the end.
            String fliterType = group.getPackageType();
            // indexOf compares with equals. If either object is no longer in categories, the
            // position is -1 and the method returns without changing anything.
            int categoryPosition = getCategories().indexOf(parentCategory);
            int groupPosition = parentCategory.getItems().indexOf(group);

            if (categoryPosition < 0 || groupPosition < 0) return;

            boolean fold = false;

            // Children are regenerated when the group has no used items or when isAuto is true. In
            // that case a copy made by MaintenanceUtils.copyItem replaces the group in categories,
            // and fold makes the view get notifyItemExpanded afterwards. With isAuto false and at
            // least one used item, the existing list is reused.
            if (!(group.getUsedItems().size() != 0 && !isAuto)) {
                NewCategoryItem newItem = MaintenanceUtils.copyItem(group);
                getCategories().get(categoryPosition).getItems().set(groupPosition, newItem);
                fold = true;
                group = newItem;
            }
            ((NewCategoryItem) parentItem.getData()).setIsEdit(false);
            parentItem.editing = false;
            ((NewCategoryItem) parentItem.getData()).setIsDefaultExpand(true);
            parentItem.expanded = true;

            // 1. 找到此parent
            int parentPosition = getItemManage().indexOfItem(parentItem);
            // 2. 更新它
            if (parentPosition >= 0 && parentItem.getParent() != null) {
                getItemManage().notifyItemChangedAt(getItemManage().indexOfItem((parentItem.getParent())));
                getItemManage().notifyItemChangedAt(parentPosition);
                // 设置他的child
                if (parentItem.getChildren() != null && parentItem.getChildren().size() > 0) {
                    // Cleared here because insertItems appends every new row to its parent's child
                    // list; without this the children would be listed twice.
                    parentItem.getChildren().clear();
                }
                // Built from group, which is the fresh copy whenever one was made above.
                List<TreeNode> childItems = (List<TreeNode>) TreeNodeFactory.createChildItems(group.getUsedItems(), getChildItemClass(), parentItem);
                getItemManage().insertItems(parentPosition + 1, childItems);
            }
            // Runs even when the group row was not shown, so the view is still updated and the
            // other group of the xby/dby pair can still be collapsed.
            updateExpandState(fliterType);

            if (fold) {
                maintenanceView.notifyItemExpanded(categoryPosition, groupPosition,"");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expanding always regenerates children (isAuto true). Collapsing first asks the view's
     * checkItemState, and a true result cancels the collapse.
     */
    public void toggleGroup(GroupNode parentItem) {
        if (!parentItem.expanded) {
            expandGroup(parentItem, true);
        } else {
            if (maintenanceView.checkItemState(false, ((NewCategoryItem) parentItem.getData()).getPackageType(),"")) {
                return;
            }
            collapseGroup(parentItem);
        }
    }

    /**
     * The position checker maps the layout position to an index into getAdapterDatas. A toggle
     * happens only for a group row holding a NewCategoryItem, only outside SHOW_ALL, and only
     * after checkToggleAllowed agrees, which also reports the click.
     */
    public void onItemClick(int layoutPosition) {
        if (getPositionChecker().isValidPosition(layoutPosition)) {
            int dataPosition = getPositionChecker().toDataPosition(layoutPosition);
            TreeNode item = getAdapterDatas().get(dataPosition);
            if (viewType != TreeRecyclerViewType.SHOW_ALL && item instanceof GroupNode && item.getData() != null
                    && item.getData() instanceof NewCategoryItem && checkToggleAllowed((NewCategoryItem) item.getData())) {
                toggleGroup((GroupNode) item);
            }
        }
    }

    /**
     * 检查一级项目是否允许展开或收起，允许时上报点击事件
     *
     * @param categoryItem 一级项目
     * @return 是否允许
     */
    public boolean checkToggleAllowed(NewCategoryItem categoryItem) {
        // For xby, the toggle is refused when it is about to expand and checkItemState(false,
        // "dby", "xby") returns true. It is also refused, with a toast, when the dby group is
        // expanded and is a pricing activity.
        if ("xby".equals(categoryItem.getPackageType())) {
            if (!categoryItem.isDefaultExpand() && maintenanceView.checkItemState(false, "dby", "xby")) {
                return false;
            }
            NewCategoryItem otherTypeItem = MaintenanceUtils.findItemByType("dby", categories);
            if (otherTypeItem != null && otherTypeItem.isDefaultExpand() && otherTypeItem.isPricingActivityItem()) {
                maintenanceView.showToast("\u5927\u5c0f\u4fdd\u517b\u4e0d\u80fd\u540c\u65f6\u8d2d\u4e70");
                return false;
            }
        } else if ("dby".equals(categoryItem.getPackageType())) {
            // dby applies the second xby rule in reverse: it is refused while an expanded xby
            // group is a pricing activity.
            NewCategoryItem otherTypeItem = MaintenanceUtils.findItemByType("xby", categories);
            if (otherTypeItem != null && otherTypeItem.isDefaultExpand() && otherTypeItem.isPricingActivityItem()) {
                maintenanceView.showToast("\u5927\u5c0f\u4fdd\u517b\u4e0d\u80fd\u540c\u65f6\u8d2d\u4e70");
                return false;
            }
        }
        // Checked for every type: an expanded pricing-activity group can never be collapsed by a
        // click.
        if (categoryItem.isDefaultExpand() && categoryItem.isPricingActivityItem()) {
            maintenanceView.showToast("\u6d3b\u52a8\u9879\u76ee\u4e0d\u5141\u8bb8\u53d6\u6d88");
            return false;
        }
        // The tracking payload records whether the click selects or deselects, the item's name and
        // algorithmRankId. A JSONException only skips the report; the toggle is still allowed.
        JSONObject object = new JSONObject();
        try {
            // The expand state is read before any toggle, so it describes the state the click is
            // about to leave.
            if (categoryItem.isDefaultExpand()) {
                object.put("action", "\u53d6\u6d88\u52fe\u9009");
            } else {
                object.put("action", "\u9009\u4e2d");
            }
            object.put("item", categoryItem.getZhName());
            object.put("isNRTU", true);
            object.put("algorithmRankId", StringUtils.toSafeString(algorithmRankId));
            TrackUtil.reportClickElementObject("maintenance_right_item", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public List<NewMaintenanceCategory> getCategories() {
        return categories;
    }

    @Override
    public MaintenanceContract.MaintenanceView getMaintenanceView() {
        return maintenanceView;
    }

    /**
     * 设置分类数据
     *
     * @param categories 新类型组bean
     */
    @Override
    public void setCategories(List<NewMaintenanceCategory> categories) {
        // Rows do not follow the new list until refreshDatas runs.
        this.categories = categories;
    }

    /**
     * 设置列表的展示方式
     *
     * @param viewType TreeRecyclerViewType
     */
    @Override
    public void setViewType(TreeRecyclerViewType viewType) {
        // Takes effect on the next setDatas or click; rows already shown keep their current
        // layout.
        this.viewType = viewType;
    }

    @Override
    public void setMaintenanceView(MaintenanceContract.MaintenanceView maintenanceView) {
        this.maintenanceView = maintenanceView;
    }

    @Override
    public void setListener(MaintenanceListener listener) {
        this.listener = listener;
    }

    /**
     * 收起一级项目，不通知监听器
     *
     * @param categoryItem 一级模块项目
     */
    @Override
    public void collapseItem(NewCategoryItem categoryItem) {
        // Does nothing for a null item, an item with no shown row, or a group that is already
        // collapsed. collapseGroup reports the categories to the view.
        if (categoryItem == null) return;
        GroupNode group = (GroupNode) getItemManage().findItem(categoryItem);
        if (group != null) {
            if (group.expanded) {
                collapseGroup(group);
            }
        }
    }

    /**
     * 收起一级项目，不通知监听器；遇到未展开的项目时停止
     *
     * @param categoryItems 一级项目
     */
    @Override
    public void collapseItems(List<NewCategoryItem> categoryItems) {
        // The loop stops at the first null, unexpanded or unlocated item. updateCategories is
        // still called afterwards, so items collapsed before that point are reported to the
        // view.
        if (categoryItems == null || categoryItems.size() == 0) return;

        for (NewCategoryItem categoryItem : categoryItems) {
            if (categoryItem != null && categoryItem.isDefaultExpand()) {
                GroupNode group = (GroupNode) getItemManage().findItem(categoryItem);
                if (group != null && group.expanded) {
                    collapseGroupSilently(group);
                    continue;
                }
            }
            break;
        }
        maintenanceView.updateCategories(getCategories());
    }

    @Override
    public void expandItem(NewCategoryItem categoryItem) {
        // Skips items whose data already says they are expanded. Otherwise it expands the shown
        // group row with freshly generated children.
        if (categoryItem == null || categoryItem.isDefaultExpand()) return;
        GroupNode group = (GroupNode) getItemManage().findItem(categoryItem);
        if (group != null) {
            if (!group.expanded) {
                expandGroup(group, true);
            }
        }
    }


    /**
     * 添加子节点（活动的或其他）
     */
    @Override
    public void addChildItem(int currentCategoryPosition, int currentGroupPosition, int currentChildPosition, NewMaintenanceItem currentChildItem ) {
        // Inserts currentChildItem just after the child at currentChildPosition. Its count is
        // forced to "1" first, so getProduct() must not be null.
        currentChildItem.getProduct().setCount("1");
        NewCategoryItem currentItem = categories.get(currentCategoryPosition).getItems().get(currentGroupPosition);
        NewMaintenanceItem oldChildItemData = currentItem.getUsedItems().get(currentChildPosition);
        // The existing child keeps its place, but if it was an upgraded item, its upgrade flag,
        // stored offer and old product are cleared.
        if(oldChildItemData.isUpgraded()){
            oldChildItemData.setUpgraded(false);
            oldChildItemData.setLevelUpProductBeen(null);
            oldChildItemData.setOldProduct(null);
        }
        // 本身是活动商品替换时需考虑个数问题
        if (currentItem.isPricingActivityItem() && TextUtils.equals("jiyou", currentChildItem.getBaoYangType())) {
            // For a pricing activity group, adding a jiyou item reports an index one past
            // MaintenanceUtils.getLastUsedIndex. This runs before the list changes.
            getMaintenanceView().notifyPricingChanged("add", currentItem, MaintenanceUtils.getLastUsedIndex(currentItem) + 1);
        }
        // 1. 更新数据
        List<NewMaintenanceItem> items = categories.get(currentCategoryPosition).getItems().get(currentGroupPosition).getUsedItems();
        // The data changes first. The item goes at currentChildPosition + 1, so passing position 0
        // places it second.
        items.add(currentChildPosition + 1, currentChildItem);
        // 2. 找到此节点
        TreeNode childItem = getChildTreeItem(currentCategoryPosition, currentGroupPosition, currentChildPosition);
        if (childItem != null && childItem.getParent() != null) {
            // 3. 更新数据
            int parentPosition = getItemManage().indexOfItem(childItem);
            if (parentPosition >= 0) {
                // The new row goes directly below that child's row and at currentChildPosition + 1
                // in the parent's child list. If the group is collapsed, only the data changes.
                getItemManage().insertChildItem(parentPosition + 1, currentChildPosition + 1, TreeNodeFactory.createChildItem(currentChildItem, getChildItemClass(), childItem.getParent()));
            }
        }
        maintenanceView.updateCategories(getCategories());
    }

    /**
     * 清除购物车一级项目中所有商品
     *
     * @param categoryItems 一级项目
     */
    @Override
    public void clearItems(List<NewCategoryItem> categoryItems) {
        // A null list throws. Null items and items with no shown row are skipped, and the view is
        // updated once, after the whole loop.
        for (NewCategoryItem categoryItem : categoryItems) {
            if (categoryItem == null ) continue;
            GroupNode group = (GroupNode) getItemManage().findItem(categoryItem);
            if (group == null) continue;
            collapseAndRemoveChildren(group);
        }
        maintenanceView.updateCategories(getCategories());
    }

    /**
     * 收起并删除项目所有节点
     * @param parentItem 一级项目节点
     */
    @Override
    public void collapseAndRemoveChildren(GroupNode parentItem) {
        ((NewCategoryItem) parentItem.getData()).setIsEdit(false);
        // Same steps as collapseGroupSilently; clearItems calls it once per group and reports to
        // the view afterwards.
        parentItem.editing = false;
        ((NewCategoryItem) parentItem.getData()).setIsDefaultExpand(false);
        parentItem.expanded = false;
        // 1. 找到此parent
        int parentPosition = getItemManage().indexOfItem(parentItem);
        // 2. 更新它
        if (parentPosition >= 0 && parentItem.getParent() != null) {
            getItemManage().notifyItemChangedAt(getItemManage().indexOfItem((parentItem.getParent())));
            getItemManage().notifyItemChangedAt(parentPosition);
            // 3. 删除它的子节点
            getItemManage().removeItemRange(parentPosition + 1, parentItem.getChildItems());
        }
    }

    /**
     * 刷新数据
     */
    @SuppressWarnings("unchecked")
    @Override
    public void refreshDatas() {
        // The whole tree is rebuilt from categories, so all existing TreeNode instances are
        // replaced. Positions held from before this call are stale afterwards.
        List<TreeNode> items = (List<TreeNode>) TreeNodeFactory.createGroupItems(categories, getGroupItemClass());
        // setDatas flattens the new groups according to viewType before the adapter is notified.
        setDatas(items);
        getItemManage().notifyDataChanged();
        // If the first row holds a NewMaintenanceCategory, it is removed so the list does not
        // start with a category row. removeItem triggers another full refresh.
        if (items.size() > 0) {
            TreeNode temp = getItemManage().getItemAt(0);
            if (temp != null && temp.getData() instanceof NewMaintenanceCategory) {
                getItemManage().removeItem(temp);
            }
        }
    }

    /**
     * 替换节点
     */
    @Override
    public void replaceGroupItem(int categoryPosition, int groupPosition, NewCategoryItem categoryItem) {
        // 更新数据, 原来有数据的不需要折叠
        categoryItem.setIsDefaultExpand(true);
        // The group is flagged expanded in its data and written into categories. refreshDatas then
        // rebuilds every row, so any positions or nodes obtained before this call are stale
        // afterwards.
        categories.get(categoryPosition).getItems().set(groupPosition, categoryItem);
        // 刷新数据
        refreshDatas();
        getItemManage().notifyDataChanged();
        maintenanceView.updateCategories(getCategories());
    }
    /**
     * 升级商品
     */
    @Override
    public void upgradeItem(int position, int groupPosition, NewMaintenanceItem upgradedItem, List<NewProduct> products) {
        // MaintenanceUtils.upgradeCategoryItem returns the group to store, or null, in which case
        // nothing changes. For a pricing activity group and a jiyou upgrade, the view is notified
        // with getLastUsedIndex itself, not plus one as in addChildItem. replaceGroupItem then
        // swaps in the group and rebuilds the rows.
        NewCategoryItem categoryItem = MaintenanceUtils.upgradeCategoryItem(upgradedItem, categories.get(position).getItems().get(groupPosition), products);
        if (categoryItem == null) return;
        if (categoryItem.isPricingActivityItem() && upgradedItem != null && TextUtils.equals("jiyou", upgradedItem.getBaoYangType())) {
            getMaintenanceView().notifyPricingChanged("add", categoryItem, MaintenanceUtils.getLastUsedIndex(categoryItem));
        }
        replaceGroupItem(position, groupPosition, categoryItem);
    }

    /**
     * After xby or dby expands, the other one is collapsed if it is expanded and is not a pricing
     * activity; that collapse also reports the categories to the view. In every other case the
     * view is updated directly. checkItemState(true, ...) is then always called with the type that
     * expanded.
     */
    private void updateExpandState(String currentHasExpandType) {
        if (TextUtils.equals("xby", currentHasExpandType) || TextUtils.equals("dby", currentHasExpandType)) {
            String addExpandType = null;
            if (TextUtils.equals("xby", currentHasExpandType)) {
                addExpandType = "dby";
            } else if (TextUtils.equals("dby", currentHasExpandType)) {
                addExpandType = "xby";
            }
            NewCategoryItem otherTypeItem = MaintenanceUtils.findItemByType(addExpandType, categories);
            if (otherTypeItem != null && otherTypeItem.isDefaultExpand() && !otherTypeItem.isPricingActivityItem()) {
                GroupNode group = (GroupNode) getItemManage().findItem(otherTypeItem);
                collapseGroup(group);
            } else {
                maintenanceView.updateCategories(getCategories());
            }
        } else {
            maintenanceView.updateCategories(getCategories());
        }
        maintenanceView.checkItemState(true, currentHasExpandType,"");
    }

    /**
     * 更新某个子节点
     */
    @Override
    public void updateChildProduct(int categoryPositon, int categoryGroupPosition, int position, NewProduct newProduct) {
        // A null product leaves everything unchanged, including the view.
        if (newProduct == null) {
            return;
        }
        // Any exception, such as an out-of-range position or a null product on the existing item,
        // is swallowed, and the view is then not updated.
        try {
            // A requested count of "0" is replaced with the current product's count, or with "1"
            // when that count is empty.
            if (TextUtils.equals("0", newProduct.getCount())) {
                if (!TextUtils.isEmpty(categories.get(categoryPositon).getItems().get(categoryGroupPosition).getUsedItems().get(position).getProduct().getCount())) {
                    newProduct.setCount(categories.get(categoryPositon).getItems().get(categoryGroupPosition).getUsedItems().get(position).getProduct().getCount());
                } else {
                    newProduct.setCount("1");
                }
            }
            // 修改数据 更新节点
            TreeNode childItem = getChildTreeItem(categoryPositon, categoryGroupPosition, position);
            if (childItem != null) {
                int childPosition = getItemManage().indexOfItem(childItem);
                if (childPosition >= 0) {
                    NewMaintenanceItem updatedChild = categories.get(categoryPositon).getItems().get(categoryGroupPosition).getUsedItems().get(position);
                    // The new product becomes both the current and the old product, and the tips,
                    // offer and upgraded flag are reset, so any earlier level-up is dropped.
                    updatedChild.setProduct(newProduct);
                    updatedChild.setOldProduct(newProduct);
                    updatedChild.setTips("");
                    updatedChild.setLevelUpProductBeen(null);
                    updatedChild.setUpgraded(false);
                    // The row keeps the same node object; only its data and its slot in the
                    // parent's child list are replaced.
                    if (childItem.getData() instanceof NewMaintenanceItem) {
                        childItem.setData(updatedChild);
                        getItemManage().replaceChildItem(childPosition, position, childItem);
                    }
                }
            }
            maintenanceView.updateCategories(getCategories());
        } catch (Exception ignored) {

        }
    }


    /**
     * 设置多个可替换节点
     */
    @Override
    public void replaceChildItems(int categoryPosition, int groupPosition, List<Integer> childPositions, List<NewMaintenanceItem> newItems) {
        // childPositions and newItems are paired by index, so childPositions needs at least as
        // many entries as newItems. Children whose rows are not shown are skipped and keep their
        // old data.
        for (int i = 0; i < newItems.size(); i++) {
            TreeNode childItem = getChildTreeItem(categoryPosition, groupPosition, childPositions.get(i));
            if (childItem == null) continue;
            int childPosition = getItemManage().indexOfItem(childItem);
            if (childPosition >= 0) {
                categories.get(categoryPosition).getItems().get(groupPosition).getUsedItems().set(childPositions.get(i), newItems.get(i));
                if (childItem.getData() instanceof NewMaintenanceItem) {
                    childItem.setData(newItems.get(i));
                    getItemManage().replaceChildItem(childPosition, childPositions.get(i), childItem);
                }
            }
        }
        maintenanceView.updateCategories(getCategories());
    }

    @Override
    public int getItemViewType(int position) {
        // The position is an index into getAdapterDatas, and the view type comes from that node
        // itself.
        return getAdapterDatas().get(position).getViewType();
    }

    /**
     * 按展示方式设置适配器中的节点
     */
    @Override
    public void setDatas(List<TreeNode> datas) {
        // The list is cleared first, and each group row is followed by its child rows. SHOW_ALL
        // adds children for every group, SHOW_DEFUTAL only for expanded groups, and any other view
        // type falls back to the parent class.
        getAdapterDatas().clear();
        if (viewType == TreeRecyclerViewType.SHOW_ALL) {
            // 展示所有节点
            for (int i = 0; i < datas.size(); i++) {
                TreeNode item = datas.get(i);
                getAdapterDatas().add(item);
                if (item instanceof GroupNode) {
                    List<TreeNode> childItems = ((GroupNode) item).getChildItems();
                    if (childItems != null) {
                        getAdapterDatas().addAll(childItems);
                    }
                }
            }
            // Only this branch notifies the adapter here; the other branches leave that to the
            // caller, as refreshDatas does.
            getItemManage().notifyDataChanged();
        } else if (viewType == TreeRecyclerViewType.SHOW_DEFUTAL) {
            // 只展示已展开group的子节点
            for (int i = 0; i < datas.size(); i++) {
                TreeNode item = datas.get(i);
                getAdapterDatas().add(item);
                if (item instanceof GroupNode) {
                    GroupNode group = (GroupNode) item;
                    if (group.expanded) {
                        List<TreeNode> childItems = group.getChildItems();
                        if (childItems != null) {
                            getAdapterDatas().addAll(childItems);
                        }
                    }
                }
            }
        } else {
            super.setDatas(datas);
        }
    }

    /**
     * 获取适配器中的全部节点
     * @return 节点列表
     */
    @Override
    public List<TreeNode> getAdapterDatas() {
        return super.getAdapterDatas();
    }

    /**
     * 获取节点管理对象
     * @return TreeNodeAdapter
     */
    @Override
    public TreeNodeAdapter<TreeNode> getItemManage() {
        // When none was set through setItemManage, one bound to this adapter is created on first
        // use.
        if (itemManage == null) {
            itemManage = new BaseMaintenanceAdapterV5_3.AdapterItemManage(this);
        }
        return itemManage;
    }


    /**
     * Node class that refreshDatas passes to TreeNodeFactory for group rows. getChildItemClass
     * plays the same role for child rows in expandGroup and addChildItem.
     */
    @Override
    abstract Class<? extends TreeNode> getGroupItemClass();

    @Override
    abstract Class<? extends TreeNode> getChildItemClass();


    /**
     * 节点处理
     */
    private class AdapterItemManage extends TreeNodeAdapter<TreeNode> {
        /**
         * Each operation edits getAdapterDatas() and, where a node has a parent, that parent's
         * child list as well, keeping the two in step before notifying the adapter.
         */
        public AdapterItemManage(BaseRecyclerAdapter<TreeNode> adapter) {
            super(adapter);
        }

        @Override
        public TreeNode getItemAt(int position) {
            // An out-of-range position gives null rather than throwing.
            if (position >= 0 && position < getAdapterDatas().size()) {
                return getAdapterDatas().get(position);
            }
            return null;
        }

        @Override
        public TreeNode findItem(Object data) {
            if (data != null) {
                for (int i = 0; i < getAdapterDatas().size(); i++) {
                    // Matches by equals on each row's data and returns the first matching row.
                    // Group data and child data are looked up in the same way.
                    if (data.equals(getAdapterDatas().get(i).getData())) {
                        return getAdapterDatas().get(i);
                    }
                }
            }
            return null;
        }

        @Override
        public int indexOfItem(TreeNode obj) {
            if (obj != null) {
                // Returns -1 for null or for a row that is not shown; callers check for this
                // before notifying.
                return getAdapterDatas().indexOf(obj);
            }
            return -1;
        }

        @Override
        public void removeItemAt(int position, TreeNode item) {
            // Removes the row at position, not item itself, once item is confirmed to be in the
            // list; callers pass the row's own index alongside it.
            if (position < getAdapterDatas().size() && item != null && getAdapterDatas().contains(item)) {
                if (position >= 0) {
                    getAdapterDatas().remove(position);
                    if (item.getParent() != null && item.getParent().getChildren() != null) {
                        item.getParent().getChildren().remove(item);
                    }
                    notifyDataChanged();
                }
            }
        }

        @Override
        public void removeItem(TreeNode treeItem) {
            // When the last child of a group is removed, the group is marked collapsed and not
            // editing in both node and data. The parent's data is cast to NewCategoryItem for
            // this.
            if (treeItem != null && getAdapterDatas().contains(treeItem)) {
                getAdapterDatas().remove(treeItem);
                if (treeItem.getParent() != null && treeItem.getParent().getChildren() != null) {
                    treeItem.getParent().getChildren().remove(treeItem);
                    if (treeItem.getParent().getChildren().size() == 0) {
                        treeItem.getParent().expanded = false;
                        treeItem.getParent().editing = false;
                        ((NewCategoryItem) treeItem.getParent().getData()).setIsDefaultExpand(false);
                        ((NewCategoryItem) treeItem.getParent().getData()).setIsEdit(false);
                    }
                }
                notifyDataChanged();
            }
        }

        @Override
        public void replaceChildItem(int position, int childPosition, TreeNode data) {
            // The node at position is replaced in place. Its slot in the child list is replaced
            // only when childPosition lies within that list.
            if (position < getAdapterDatas().size() && data != null && position >= 0) {
                getAdapterDatas().set(position, data);
                if (data.getParent() != null && data.getParent().getChildren() != null && childPosition < data.getParent().getChildren().size()) {
                    data.getParent().getChildren().set(childPosition, data);
                }
                notifyDataChanged();
            }
        }

        @Override
        public void replaceItemAt(int position, TreeNode data) {
            if (position < getAdapterDatas().size() && data != null && position >= 0) {
                getAdapterDatas().set(position, data);
                notifyDataChanged();
            }
        }

        @Override
        public void notifyItemInserted(int position) {
            // Negative positions are ignored; other positions are passed on to the enclosing
            // adapter.
            if (position >= 0) {
                BaseMaintenanceAdapterV5_3.this.notifyItemInserted(position);
            }
        }

        @Override
        public void insertItems(int position, List<TreeNode> childItems) {
            // A null list or negative position is ignored.
            if (childItems == null || position < 0) return;

            // The rows go in as a block at position, but each node is appended to the end of its
            // parent's child list, which is why expandGroup clears that list first.
            getAdapterDatas().addAll(position, childItems);
            for (int i = 0; i < childItems.size(); i++) {
                TreeNode data = childItems.get(i);
                if (data != null && data.getParent() != null && data.getParent().getChildren() != null) {
                    data.getParent().getChildren().add(data);
                }
            }

            getAdapter().notifyItemRangeInserted(position, childItems.size());
            // Besides announcing the inserted range, every row from position to the end is
            // rebound.
            getAdapter().notifyItemRangeChanged(position, getAdapterDatas().size() - position);
        }

        @Override
        public void addItems(List<TreeNode> datas) {
            if (datas == null) return;

            // Appends the rows at the end, and appends each node to the end of its parent's child
            // list.
            getAdapterDatas().addAll(datas);
            for (int i = 0; i < datas.size(); i++) {
                TreeNode data = datas.get(i);
                if (data != null && data.getParent() != null && data.getParent().getChildren() != null) {
                    data.getParent().getChildren().add(data);
                }
            }
            notifyDataChanged();
        }

        @Override
        public void removeItemAtPosition(int position) {
            // An out-of-range position removes nothing but still triggers a full refresh.
            if (position < getAdapterDatas().size() && position >= 0) {
                getAdapterDatas().remove(position);
                notifyDataChanged();
            } else {
                notifyDataChanged();
            }
        }

        @Override
        public void removeItemRange(int position, List<TreeNode> childItems) {
            // removeAll drops the rows by equality wherever they sit. position is used only for
            // the range notifications, which treat the children as lying directly after it.
            if (childItems == null || position >= getAdapterDatas().size() || position < 0) return;

            getAdapterDatas().removeAll(childItems);
            for (int i = 0; i < childItems.size(); i++) {
                TreeNode data = childItems.get(i);
                if (data != null && data.getParent() != null && data.getParent().getChildren() != null) {
                    data.getParent().getChildren().remove(data);
                }
            }
            getAdapter().notifyItemRangeRemoved(position, childItems.size());
            // The change notice is skipped when no rows follow the removed range.
            if (position < getAdapterDatas().size()) {
                getAdapter().notifyItemRangeChanged(position, getAdapterDatas().size() - position);
            }
        }

        @Override
        public void removeItemList(List<TreeNode> childItems) {
            // Same list edits as removeItemRange, followed by a full data-set refresh instead of
            // range notices.
            if (childItems == null) return;

            getAdapterDatas().removeAll(childItems);
            for (int i = 0; i < childItems.size(); i++) {
                TreeNode data = childItems.get(i);
                if (data != null && data.getParent() != null && data.getParent().getChildren() != null) {
                    data.getParent().getChildren().remove(data);
                }
            }
            BaseMaintenanceAdapterV5_3.this.notifyDataSetChanged();
        }

        @Override
        public void notifyItemChangedAt(int position) {
            if (position < getAdapterDatas().size() && position >= 0) {
                getAdapter().notifyItemChanged(position);
            }
        }

        @Override
        public void replaceChildren(int position, int startOffset, List<TreeNode> childItems) {
            // Only the parents' child lists are rewritten, at startOffset + i and only for indices
            // within each list. The adapter rows stay as they are and are then fully refreshed.
            if (position < getAdapterDatas().size() && childItems != null && position >= 0) {
                for (int i = 0; i < childItems.size(); i++) {
                    TreeNode data = childItems.get(i);
                    if (data != null && data.getParent() != null && data.getParent().getChildren() != null) {
                        int index = startOffset + i;
                        if (index < data.getParent().getChildren().size()) {
                            data.getParent().getChildren().set(index, data);
                        }
                    }
                }
                notifyDataChanged();
            }
        }

        @Override
        public void notifyItemsUpdated(int startPosition, List<TreeNode> childItems) {
            // Refreshes everything whenever startPosition is in range; the contents of childItems
            // are not used.
            if (startPosition < getAdapterDatas().size() && childItems != null && startPosition >= 0) {
                notifyDataChanged();
            }
        }

        @Override
        public void setAll(List<TreeNode> datas) {
            // Replaces all rows but leaves parent child lists untouched.
            if (datas != null) {
                getAdapterDatas().clear();
                getAdapterDatas().addAll(datas);
                notifyDataChanged();
            }
        }

        @Override
        public void insertChildItem(int parentIndex, int index, TreeNode data) {
            if (data != null && parentIndex >= 0) {
                // parentIndex is an adapter row index, and index is a slot in the parent's child
                // list. addChildItem passes the row just below the neighbouring child and that
                // child's position plus one.
                getAdapterDatas().add(parentIndex, data);
                if (data.getParent() != null && data.getParent().getChildren() != null) {
                    data.getParent().getChildren().add(index, data);
                }
                notifyDataChanged();
            }
        }

        @Override
        public void insertItem(int index, TreeNode data) {
            if (data != null && index >= 0) {
                // Unlike insertChildItem, the node is appended to the end of its parent's child
                // list whatever index is.
                getAdapterDatas().add(index, data);
                if (data.getParent() != null && data.getParent().getChildren() != null) {
                    data.getParent().getChildren().add(data);
                }
                notifyDataChanged();
            }
        }

        @Override
        public void addItem(TreeNode data) {
            // Group rows are appended at the end of the list. A child row goes after its parent's
            // existing children, and a child with no parent is not added, though the refresh still
            // runs.
            if (data == null) return;
            if (data instanceof GroupNode) {
                getAdapterDatas().add(data);
            } else {
                GroupNode parent = data.getParent();
                if (parent != null) {
                    List<TreeNode> siblings = parent.getChildren();
                    if (siblings != null) {
                        int pIndex = getAdapterDatas().indexOf(parent);
                        // Example: with the parent at row 3 and two children already in its list,
                        // the new row lands at 3 + 2 + 1 = 6, just below those children.
                        int index = pIndex + parent.getChildren().size() + 1;
                        getAdapterDatas().add(index, data);
                    } else {
                        // When the parent has no child list yet, one is created and the node is
                        // added to it, but no adapter row is inserted.
                        siblings = new ArrayList<>();
                        parent.setChildren(siblings);
                    }
                    siblings.add(data);
                }
            }
            notifyDataChanged();
        }
    }
}
