/*
 * Shows maintenance categories as a tree in a RecyclerView and keeps the flat row list in step
 * with the `categories` model. Category nodes hold NewCategoryItem group rows, and each group's
 * used NewMaintenanceItem entries become child rows. Selecting or deselecting a group, by a click
 * or by a public call, expands or collapses it: the model flags change first, child rows are added
 * or removed through the inner tree manager, and the MaintenanceView gets the updated categories.
 * Child edits (insert, replace, product change, upgrade) change the model list first and then the
 * row whose data equals the changed item. Two builders turn the selected products into a
 * "key:pid~count,...;" string and hand it to the view to request upgrade offers. maintenanceView
 * must be set before any click or public mutation, because these paths call it directly.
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
import cn.DorteMex.Activity.NewMaintenance.mvp.contract.MaintenanceContract.MaintenanceView;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the node classes for group and child rows. Each group row's parent node holds
 * a NewMaintenanceCategory, and expandGroup casts to that type.
 */
public abstract class BaseMaintenanceAdapterV5 extends BaseRecyclerAdapter<TreeNode> {

    /**
     * Backing model, indexed by categoryPosition then groupPosition by most public methods. The
     * same list reference is passed to the view on every change.
     */
    protected List<NewMaintenanceCategory> categories = new ArrayList<>();
    /**
     * Created on first use by getItemManage; every row insertion, removal and refresh below goes
     * through it.
     */
    private TreeNodeAdapter<TreeNode> itemManage;
    /**
     * SHOW_ALL lists every child and turns off click toggling. SHOW_DEFUTAL lists children only
     * under expanded groups. Any other value falls back to the base setDatas.
     */
    protected TreeRecyclerViewType viewType;
    /**
     * Only read when reporting a group click, after passing through StringUtils.getStrNotNull.
     */
    protected String algorithmRankId;

    /**
     * Node class that TreeNodeFactory.createGroupItems uses when refreshDatas rebuilds the tree.
     */
    abstract Class<? extends TreeNode> getGroupItemClass();

    /**
     * Node class for child rows built in expandGroup and addChildItem.
     */
    abstract Class<? extends TreeNode> getChildItemClass();

    /**
     * Receives toasts, cashier checks, category-change notices and upgrade requests from this
     * adapter.
     */
    private MaintenanceView maintenanceView;
    /**
     * Optional; it is only told when a collapsed group is about to be selected, and it gets that
     * row's iv_select view.
     */
    private MaintenanceListener listener;


    /**
     * Only GROUP holders get a click listener here, so child rows do not react to taps through
     * this adapter.
     */
    @Override
    public void bindClickListener(final TreeViewHolder holder) {
        if (holder.getHolderType() == ItemConfig.HolderTypes.GROUP) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(final View v) {
                    // The layout position is checked and mapped to an index in getAdapterDatas by
                    // the position checker before the row is read.
                    int groupParentPosition = holder.getLayoutPosition();

                    if (getPositionChecker().isValid(groupParentPosition)) {

                        int realPos = getPositionChecker().getDataPosition(groupParentPosition);
                        TreeNode item = getAdapterDatas().get(realPos);

                        // In SHOW_ALL every child is listed anyway, so group clicks never toggle
                        // anything.
                        if (viewType != TreeRecyclerViewType.SHOW_ALL) {
                            if (item instanceof GroupNode) {
                                if (item.getData() != null) {
                                    if (item.getData() instanceof NewCategoryItem) {

                                        // Selecting a collapsed "xby" group first asks
                                        // checkToCashier(false, "dby", "xby"); a true result ends
                                        // the click without changing anything.
                                        if ("xby".equals(((NewCategoryItem) item.getData()).getPackageType())) {
                                            if (!((GroupNode) item).expanded) {
                                                boolean isToCashier = maintenanceView.checkToCashier(false, "dby", "xby");
                                                if (isToCashier) {
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                    return;
                                                }
                                            }
                                            // "xby" cannot be toggled while the "dby" group is
                                            // expanded and is a pricing-activity item; the toast
                                            // is shown instead. The check runs whether "xby" is
                                            // being selected or deselected.
                                            NewCategoryItem dbyItem = MaintenanceUtils.findCategoryItemByPackageType("dby", categories);
                                            if (dbyItem != null
                                                    && dbyItem.isDefaultExpand()
                                                    && dbyItem.isPricingActivityItem()) {
                                                maintenanceView.showToast("大小保养不能同时购买");
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                return;
                                            }
                                        } else if ("dby".equals(((NewCategoryItem) item.getData()).getPackageType())) {
                                            // Mirror rule: "dby" is blocked while an expanded
                                            // pricing-activity "xby" exists.
                                            NewCategoryItem xbyItem = MaintenanceUtils.findCategoryItemByPackageType("xby", categories);
                                            if (xbyItem != null
                                                    && xbyItem.isDefaultExpand()
                                                    && xbyItem.isPricingActivityItem()) {
                                                maintenanceView.showToast("大小保养不能同时购买");
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                return;
                                            }
                                        }

                                        // An expanded pricing-activity group cannot be deselected
                                        // by a click, whatever its package type.
                                        if (((GroupNode) item).expanded && ((NewCategoryItem) item.getData()).isPricingActivityItem()) {
                                            maintenanceView.showToast("活动项目不允许取消");
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            return;
                                        }

                                        // The tracked action describes the state change about to
                                        // happen, so it is read from expanded before toggleGroup
                                        // flips it.
                                        JSONObject object = new JSONObject();
                                        try {
                                            if (((GroupNode) item).expanded) {
                                                object.put("action", "取消勾选");
                                            } else {
                                                object.put("action", "选中");
                                            }
                                            object.put("item", ((NewCategoryItem) item.getData()).getZhName());
                                            object.put("isNRTU", true);
                                            object.put("algorithmRankId", StringUtils.getStrNotNull(algorithmRankId));
                                            TrackUtil.reportClickElementObject("maintenance_right_item", object);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // The listener only hears about selections, and it must be
                                        // called before toggleGroup flips expanded.
                                        if (!((GroupNode) item).expanded && listener != null) {
                                            listener.onSelectClick(holder.getView(R.id.iv_select));
                                        }

                                        // Every check above has passed, so the group is toggled
                                        // and the view is notified further down.
                                        toggleGroup((GroupNode) item);
                                    }
                                }
                            }
                        }

                    }
                    // Each early return above calls trackViewOnClick itself, so the click is
                    // reported exactly once on every path.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Expanding passes needCheck true, so used items are always rebuilt. Collapsing asks
     * checkToCashier with the group's package type first; a true result leaves the group expanded
     * and the view is not notified.
     */
    private void toggleGroup(GroupNode group) {
        boolean val = !group.expanded;
        if (val) {
            expandGroup(group, true);
        } else {
            boolean isToCashier = maintenanceView.checkToCashier(false, ((NewCategoryItem) group.getData()).getPackageType(), "");
            if (isToCashier) {
                return;
            }
            collapseGroup(group);
        }
    }

    /**
     * Reads the model child at the three indexes, then returns the first adapter row whose data
     * equals it. It returns null when that item has no row shown.
     */
    private TreeNode findChildItem(int categoryPosition, int groupPosition, int childPosition) {
        NewMaintenanceItem item = categories.get(categoryPosition).getItems().get(groupPosition).getUsedItems().get(childPosition);
        return getItemManage().findItem(item);
    }

    /**
     * Same steps as collapseGroup without onCategoriesChanged, so batch callers such as
     * collapseItems can notify once.
     */
    public void collapseGroupSilently(GroupNode group) {
        ((NewCategoryItem) group.getData()).setIsEdit(false);
        group.editing = false;
        ((NewCategoryItem) group.getData()).setIsDefaultExpand(false);
        // Flags are set before the notifications so that the rebound parent and group rows already
        // show the collapsed state.
        group.expanded = false;
        int groupPosition = getItemManage().indexOfItem(group);
        // Rows change only when the group is in the adapter and has a parent; otherwise only the
        // flags change.
        if (groupPosition >= 0 && group.getParentItem() != null) {
            getItemManage().notifyItemChangedAt(getItemManage().indexOfItem(group.getParentItem()));
            getItemManage().notifyItemChangedAt(groupPosition);
            // removeItemsAt removes by equality and also takes each child out of its parent's
            // child list; the position only drives the range notifications.
            getItemManage().removeItemsAt(groupPosition + 1, group.getDisplayChildren());
        }
    }

    public void collapseGroup(GroupNode group) {
        ((NewCategoryItem) group.getData()).setIsEdit(false);
        group.editing = false;
        ((NewCategoryItem) group.getData()).setIsDefaultExpand(false);
        group.expanded = false;
        int groupPosition = getItemManage().indexOfItem(group);
        if (groupPosition >= 0 && group.getParentItem() != null) {
            getItemManage().notifyItemChangedAt(getItemManage().indexOfItem(group.getParentItem()));
            getItemManage().notifyItemChangedAt(groupPosition);
            getItemManage().removeItemsAt(groupPosition + 1, group.getDisplayChildren());
        }
        // The view is notified even when the group had no row and only its flags changed.
        maintenanceView.onCategoriesChanged(getCategories());
    }

    /**
     * Same steps as collapseGroupSilently; clearItems uses it and notifies the view once at the
     * end.
     */
    public void collapseAndRemoveChildren(GroupNode group) {
        ((NewCategoryItem) group.getData()).setIsEdit(false);
        group.editing = false;
        ((NewCategoryItem) group.getData()).setIsDefaultExpand(false);
        group.expanded = false;
        int groupPosition = getItemManage().indexOfItem(group);
        if (groupPosition >= 0 && group.getParentItem() != null) {
            getItemManage().notifyItemChangedAt(getItemManage().indexOfItem(group.getParentItem()));
            getItemManage().notifyItemChangedAt(groupPosition);
            getItemManage().removeItemsAt(groupPosition + 1, group.getDisplayChildren());
        }
    }

    // 大保养与小保养互斥：展开一方时收起另一方（活动项目除外）
    private void updateExpandState(String packageType) {
        // Each path ends with exactly one onCategoriesChanged: either through collapseGroup on the
        // opposite group, or directly. For "xby" the opposite is "dby" and the other way round;
        // other package types skip the exclusion.
        if (TextUtils.equals("xby", packageType) || TextUtils.equals("dby", packageType)) {
            NewCategoryItem cancelItem = MaintenanceUtils.findCategoryItemByPackageType(TextUtils.equals("xby", packageType) ? "dby" : TextUtils.equals("dby", packageType) ? "xby" : null, categories);
            if (cancelItem != null && cancelItem.isDefaultExpand()) {
                // An expanded opposite group that is a pricing-activity item stays expanded, so
                // both can be selected in that case.
                if (!cancelItem.isPricingActivityItem()) {
                    // The opposite group's row is found by data equality on its NewCategoryItem.
                    GroupNode group = (GroupNode) getItemManage().findItem(cancelItem);
                    collapseGroup(group);
                } else {
                    maintenanceView.onCategoriesChanged(getCategories());
                }
            } else {
                maintenanceView.onCategoriesChanged(getCategories());
            }
        } else {
            maintenanceView.onCategoriesChanged(getCategories());
        }

        // Runs after the view has the new categories, with true as the first flag, unlike the
        // click-time checks.
        maintenanceView.checkToCashier(true, packageType, "");
    }


    /**
     * The whole body sits in a try block: any exception is printed and swallowed, and steps
     * already done are kept.
     */
    public void expandGroup(GroupNode group, boolean needCheck) {
        try {
            NewMaintenanceCategory parent = (NewMaintenanceCategory) group.getParentItem().getData();
            NewCategoryItem categoryItem = (NewCategoryItem) group.getData();
            String packageType = categoryItem.getPackageType();
            // Both lookups use equals on the model; if either is missing, the method returns
            // before touching flags or rows.
            int category = getCategories().indexOf(parent);
            int item = parent.getItems().indexOf(categoryItem);
            if (category < 0 || item < 0) {
                return;
            }

            boolean hasLoadItems = false;
            // Used items are built when none exist yet or when needCheck is set. The rebuilt item
            // replaces the model entry, so categoryItem may from here on be a different object
            // from group.getData().
            if (categoryItem.getUsedItems().size() == 0 || needCheck) {
                categoryItem = MaintenanceUtils.buildUsedItems(categoryItem);
                getCategories().get(category).getItems().set(item, categoryItem);
                hasLoadItems = true;
            }

            ((NewCategoryItem) group.getData()).setIsEdit(false);
            // The flags are set on group.getData(), the object the row holds, which is not always
            // the rebuilt model entry.
            group.editing = false;
            ((NewCategoryItem) group.getData()).setIsDefaultExpand(true);
            group.expanded = true;
            int groupPosition = getItemManage().indexOfItem(group);
            if (groupPosition >= 0 && group.getParentItem() != null) {
                getItemManage().notifyItemChangedAt(getItemManage().indexOfItem(group.getParentItem()));
                getItemManage().notifyItemChangedAt(groupPosition);
                // Old children are cleared because addItemsAt appends each inserted child to its
                // parent's child list again.
                if (group.getChildList() != null) {
                    if (group.getChildList().size() > 0) {
                        group.getChildList().clear();
                    }
                }
                // Children come from categoryItem, so a rebuilt list is the one shown.
                List<TreeNode> childItemList = TreeNodeFactory.createChildItems(categoryItem.getUsedItems(), getChildItemClass(), group);
                // Children go directly below the group row; addItemsAt sends range notifications
                // for them and the rows after.
                getItemManage().addItemsAt(groupPosition + 1, childItemList);
            }
            // Runs even when the group had no row, so the exclusion and the view notification
            // still happen.
            updateExpandState(packageType);
            // Only called when used items were rebuilt, with the model indexes found above and an
            // empty string.
            if (hasLoadItems) maintenanceView.refreshCategoryItem(category, item, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在指定子项之后插入新项目
     */
    public void addChildItem(int categoryPosition, int groupPosition, int childPosition, NewMaintenanceItem newMaintenanceItem) {
        // A newly added item always starts with a count of "1".
        newMaintenanceItem.getProduct().setCount("1");
        NewCategoryItem categoryItem = categories.get(categoryPosition).getItems().get(groupPosition);
        NewMaintenanceItem item = categoryItem.getUsedItems().get(childPosition);
        // The anchor item loses any upgrade it had: the flag, the level-up product and the old
        // product are all cleared.
        if (item.isUpgraded()) {
            item.setUpgraded(false);
            item.setLevelUpProductBeen(null);
            item.setOldProduct(null);
        }

        // For a pricing-activity group gaining a "jiyou" item, the volume is computed before the
        // insertion and then increased by one. For example, a computed 4 is sent as 5.
        if (categoryItem.isPricingActivityItem() && TextUtils.equals("jiyou", newMaintenanceItem.getBaoYangType())) {
            getMaintenanceView().updateActivityItem("add", categoryItem, MaintenancePlanUtils.calcOilVolume(categoryItem) + 1);
        }

        List<NewMaintenanceItem> childrenUsedItems = categories.get(categoryPosition).getItems().get(groupPosition).getUsedItems();
        // The model insert comes before findChildItem. Because the new item goes after
        // childPosition, that index still resolves to the anchor item.
        childrenUsedItems.add(childPosition + 1, newMaintenanceItem);
        TreeNode node = findChildItem(categoryPosition, groupPosition, childPosition);
        if (node != null) {
            if (node.getParentItem() != null) {
                int groupPosition2 = getItemManage().indexOfItem(node);
                if (groupPosition2 >= 0) {
                    // The row goes right after the anchor row, and into the parent's child list at
                    // childPosition + 1, the same index it has in the model.
                    getItemManage().insertChildAt(groupPosition2 + 1, childPosition + 1, TreeNodeFactory.createChildItem(newMaintenanceItem, getChildItemClass(), node.getParentItem()));
                }
            }
        }

        maintenanceView.onCategoriesChanged(getCategories());
    }


    /**
     * Pairs childPositions.get(i) with newMaintenanceItems.get(i). Entries whose current item has
     * no row are skipped and their model entry is left unchanged.
     */
    public void replaceChildItems(int categoryPosition, int groupPosition, List<Integer> childPositions, List<NewMaintenanceItem> newMaintenanceItems) {
        for (int i = 0; i < newMaintenanceItems.size(); i++) {
            TreeNode node = findChildItem(categoryPosition, groupPosition, childPositions.get(i));
            if (node == null) continue;
            int groupPosition2 = getItemManage().indexOfItem(node);
            if (groupPosition2 < 0) continue;
            categories.get(categoryPosition).getItems().get(groupPosition).getUsedItems().set(childPositions.get(i), newMaintenanceItems.get(i));
            // The existing row node is reused with new data, and setChildItem puts it back at the
            // same adapter index and child index.
            if (node.getData() instanceof NewMaintenanceItem) {
                node.setData(newMaintenanceItems.get(i));
                getItemManage().setChildItem(groupPosition2, childPositions.get(i), node);
            }
        }
        maintenanceView.onCategoriesChanged(getCategories());
    }

    /**
     * 替换子项产品
     */
    public void updateChildProduct(int categoryPosition, int groupPosition, int childPosition, NewProduct newProduct) {
        // A count of "0" means keep the current count: an existing "4" is kept, and an empty one
        // becomes "1". This adjusts newProduct even when the row lookup below finds nothing.
        if (newProduct == null) return;

        try {
            if (TextUtils.equals("0", newProduct.getCount())) {
                if (!TextUtils.isEmpty(categories.get(categoryPosition).getItems().get(groupPosition).getUsedItems().get(childPosition).getProduct().getCount())) {
                    newProduct.setCount(categories.get(categoryPosition).getItems().get(groupPosition).getUsedItems().get(childPosition).getProduct().getCount());
                } else {
                    newProduct.setCount("1");
                }
            }

            // The model item is changed only when its row is shown. The product becomes both the
            // current and the old product, and the tips and upgrade state are cleared.
            TreeNode node = findChildItem(categoryPosition, groupPosition, childPosition);
            if (node != null) {
                int groupPosition2 = getItemManage().indexOfItem(node);
                if (groupPosition2 >= 0) {
                    NewMaintenanceItem item = categories.get(categoryPosition).getItems().get(groupPosition).getUsedItems().get(childPosition);
                    item.setProduct(newProduct);
                    item.setOldProduct(newProduct);
                    item.setTips("");
                    item.setLevelUpProductBeen(null);
                    item.setUpgraded(false);
                    if (node.getData() instanceof NewMaintenanceItem) {
                        node.setData(item);
                        getItemManage().setChildItem(groupPosition2, childPosition, node);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try block, so the view is notified even after a caught exception.
        maintenanceView.onCategoriesChanged(getCategories());

    }

    /**
     * Skips items that are null, not expanded or not shown, and notifies the view once after
     * collapsing the rest.
     */
    public void collapseItems(List<NewCategoryItem> categoryItems) {
        if (categoryItems == null || categoryItems.size() == 0) return;

        for (NewCategoryItem item : categoryItems) {
            // The model flag is checked before the row is looked up; the row must also be expanded
            // for the group to be collapsed.
            if (item == null || !item.isDefaultExpand()) continue;
            GroupNode group = (GroupNode) getItemManage().findItem(item);
            if (group == null || !group.expanded) continue;
            collapseGroupSilently(group);
        }
        maintenanceView.onCategoriesChanged(getCategories());
    }

    /**
     * Does nothing when the model already marks the item expanded, or when it has no row.
     * Otherwise it expands with a fresh build of used items.
     */
    public void expandItem(NewCategoryItem categoryItem) {
        if (categoryItem == null || categoryItem.isDefaultExpand()) return;
        GroupNode group = (GroupNode) getItemManage().findItem(categoryItem);
        if (group == null) return;
        if (group.expanded) return;
        expandGroup(group, true);
    }

    /**
     * Mirror of expandItem; collapseGroup notifies the view itself.
     */
    public void collapseItem(NewCategoryItem categoryItem) {
        if (categoryItem == null || !categoryItem.isDefaultExpand()) return;
        GroupNode group = (GroupNode) getItemManage().findItem(categoryItem);
        if (group == null) return;
        if (!group.expanded) return;
        collapseGroup(group);
    }

    /**
     * Unlike collapseItems, this collapses every shown group whatever its expanded flags, then
     * notifies the view once.
     */
    public void clearItems(List<NewCategoryItem> categoryItems) {
        for (NewCategoryItem item : categoryItems) {
            if (item == null) continue;
            GroupNode group = (GroupNode) getItemManage().findItem(item);
            if (group == null) continue;
            collapseAndRemoveChildren(group);
        }
        maintenanceView.onCategoriesChanged(getCategories());
    }

    /**
     * The new item is marked expanded before the rebuild, so refreshDatas lists its children
     * again. Row positions are not kept; the whole tree is rebuilt.
     */
    public void replaceGroupItem(int categoryPosition, int groupPosition, NewCategoryItem newItem) {
        newItem.setIsDefaultExpand(true);
        categories.get(categoryPosition).getItems().set(groupPosition, newItem);
        refreshDatas();
        getItemManage().notifyDataChanged();
        maintenanceView.onCategoriesChanged(getCategories());
    }

    /**
     * Rebuilds every node from the model and lists rows by viewType. If the first row holds a
     * NewMaintenanceCategory it is removed, so the list starts without that leading category node.
     */
    public void refreshDatas() {
        List<TreeNode> datas = TreeNodeFactory.createGroupItems(categories, getGroupItemClass());
        setDatas(datas);

        getItemManage().notifyDataChanged();

        if (datas.size() > 0) {
            TreeNode node = getItemManage().getItemAt(0);
            if ((null != node) && (node.getData() instanceof NewMaintenanceCategory)) {
                getItemManage().removeItem(node);
            }
        }
    }

    /**
     * 升级后替换GroupItem
     *
     * @param newMaintenanceItem 当前需升级的MaintenanceItem
     */
    public void upgradeItem(int categoryPosition, int groupPosition, NewMaintenanceItem newMaintenanceItem, List<NewProduct> prodList) {
        // A null result from MaintenanceUtils.upgradeCategoryItem leaves the model and the rows
        // untouched.
        NewCategoryItem newCategoryItem = MaintenanceUtils.upgradeCategoryItem(newMaintenanceItem, categories.get(categoryPosition).getItems().get(groupPosition), prodList);
        if (newCategoryItem == null) return;

        if (newCategoryItem.isPricingActivityItem() && newMaintenanceItem != null && TextUtils.equals("jiyou", newMaintenanceItem.getBaoYangType())) {
            // Unlike addChildItem, no one is added here: the volume of the upgraded group is sent
            // as computed.
            getMaintenanceView().updateActivityItem("add", newCategoryItem, MaintenancePlanUtils.calcOilVolume(newCategoryItem));
        }

        replaceGroupItem(categoryPosition, groupPosition, newCategoryItem);
    }


    /**
     * 用缓存的升级产品匹配子项；全部匹配则直接刷新，否则拼接产品参数请求升级信息
     */
    public void applyLevelUpProducts(int categoryPosition, int usePosition, String baoYangType, List<LevelUpProductBeen> futureNews) {
        // Out-of-range upper indexes return silently. Pricing- and discount-activity groups are
        // never matched or requested here.
        if (categoryPosition >= categories.size() || usePosition >= categories.get(categoryPosition).getItems().size())
            return;
        NewCategoryItem item = categories.get(categoryPosition).getItems().get(usePosition);
        if (item.isPricingActivityItem() || item.isDiscountActivityItem()) return;
        List<NewMaintenanceItem> list = item.getUsedItems();
        int num = 0;
        int totalnum = 0;

        StringBuilder sb = new StringBuilder();
        // Package mode writes one "<packageType>-:" header for all products. For example, products
        // 11 (count 2) and 12 (count 1), the last entry, give "P-:11~2,12~1;".
        if (item.isLevelUp() && item.isLeveUpTypeIsPackage()) {
            sb.append(item.getPackageType());
            sb.append("-:");

            // totalnum is every used item, Product or not, in this mode.
            totalnum = list.size();
            for (int j = 0; j < list.size(); j++) {
                NewMaintenanceItem mi = list.get(j);
                if (!"Product".equals(mi.getResultType())) {
                    if (!TextUtils.isEmpty(sb)) {
                        // A non-Product entry right after a comma closes the run with ";" but
                        // keeps the comma, so "11~2," becomes "11~2,;".
                        if (String.valueOf(sb.charAt(sb.length() - 1)).equals(",")) {
                            sb.append(";");
                        }
                    }
                    continue;
                }

                NewProduct product = mi.getProduct();
                if (product != null) {
                    // The last list entry ends with ";", others with ",". The trailing comma left
                    // when a later entry is skipped is fixed at the end of the method.
                    if (j == list.size() - 1) {
                        sb.append(product.getPid()).append("~").append(product.getCount()).append(";");
                    } else {
                        sb.append(product.getPid()).append("~").append(product.getCount()).append(",");
                    }

                    // Each cached entry whose map has this pid and whose package type matches adds
                    // one to num and is set on the item. If several entries match, the last one
                    // stays and num grows past one for a single item.
                    for (int k = 0; k < futureNews.size(); k++) {
                        Map<String, LevelUpInfo> map = futureNews.get(k).getPidToProduct();
                        if (map == null) continue;
                        if (map.isEmpty()) continue;
                        if (!map.containsKey(mi.getProduct().getPid()))
                            continue;
                        if (!futureNews.get(k).getPackageType().equals(item.getPackageType())) {
                            continue;
                        }

                        mi.setLevelUpProductBeen(futureNews.get(k));
                        num++;
                    }
                }
            }
        } else {
            // Item mode groups consecutive level-up products by "<packageType>-<baoYangType>".
            // Items t1/pid 1 count 2, t1/pid 2 count 1 and t2/pid 3 count 4 (the last entry) give
            // "P-t1:1~2,2~1;P-t2:3~4;".
            String prevBaoYangType = "";
            for (int j = 0; j < list.size(); j++) {
                NewMaintenanceItem mi = list.get(j);
                // An empty baoYangType means every type takes part; otherwise other types are
                // skipped entirely.
                if (!TextUtils.isEmpty(baoYangType) && !TextUtils.equals(baoYangType, mi.getBaoYangType())) {
                    continue;
                }
                if (!"Product".equals(mi.getResultType())) {
                    if (!TextUtils.isEmpty(sb)) {
                        if (String.valueOf(sb.charAt(sb.length() - 1)).equals(",")) {
                            sb.append(";");
                        }
                    }
                    continue;
                }

                NewProduct product = mi.getProduct();
                if (product != null) {
                    String key = item.getPackageType() + "-" + mi.getBaoYangType();
                    if (mi.isLevelUp()) {
                        // Only level-up products count toward totalnum in this mode.
                        totalnum++;
                        // A new key closes the previous run: its trailing comma is replaced by ";"
                        // before the next "key:" header is written.
                        if (!key.equals(prevBaoYangType)) {
                            if (!TextUtils.isEmpty(prevBaoYangType)) {
                                if (String.valueOf(sb.charAt(sb.length() - 1)).equals(",")) {
                                    sb.deleteCharAt(sb.length() - 1);
                                }
                                sb.append(";");
                            }
                            sb.append(key);
                            sb.append(":");
                        }

                        if (j == list.size() - 1) {
                            sb.append(product.getPid()).append("~").append(product.getCount()).append(";");
                        } else {
                            sb.append(product.getPid()).append("~").append(product.getCount()).append(",");
                        }

                        prevBaoYangType = key;
                    } else if (!TextUtils.isEmpty(prevBaoYangType)) {
                        if (String.valueOf(sb.charAt(sb.length() - 1)).equals(",")) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        sb.append(";");
                        prevBaoYangType = "";
                    }

                    for (int k = 0; k < futureNews.size(); k++) {
                        Map<String, LevelUpInfo> map = futureNews.get(k).getPidToProduct();
                        if (map == null) continue;
                        if (map.isEmpty()) continue;
                        // Here a match also needs the item to be level-up and the cached entry's
                        // baoYangType to equal the item's.
                        if (!map.containsKey(mi.getProduct().getPid()) || !mi.isLevelUp() || !futureNews.get(k).getPackageType().equals(item.getPackageType()) || !futureNews.get(k).getBaoYangType().equals(mi.getBaoYangType())) {
                            continue;
                        }

                        mi.setLevelUpProductBeen(futureNews.get(k));
                        num++;
                    }
                }
            }
        }
        // When every counted item found a cached upgrade, the rows are rebuilt from the model to
        // show them. set() writes back the same object, so the model list is unchanged.
        if (num > 0 && num == totalnum) {
            categories.get(categoryPosition).getItems().set(usePosition, item);
            refreshDatas();
            getItemManage().notifyDataChanged();
        } else {
            // Otherwise a request is sent only if a header was written ("-") and at least one run
            // was closed (";"). A trailing comma is first turned into ";". A package header with
            // no products, "P-:", sends nothing.
            if (!TextUtils.isEmpty(sb.toString()) && sb.toString().contains("-")) {
                if (String.valueOf(sb.charAt(sb.length() - 1)).equals(",")) {
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append(";");
                }
                if (sb.toString().contains(";"))
                    maintenanceView.requestLevelUpProducts(sb.toString(), categoryPosition, usePosition);
            }
        }
    }

    /**
     * 拼接已选产品参数并请求升级信息
     */
    public void applyUsedItems(int categoryPosition, int groupPosition, String baoYangType) {
        if (categoryPosition >= categories.size() || groupPosition >= categories.get(categoryPosition).getItems().size())
            return;
        NewCategoryItem item = categories.get(categoryPosition).getItems().get(groupPosition);
        if (item.isPricingActivityItem() || item.isDiscountActivityItem()) return;
        List<NewMaintenanceItem> list = item.getUsedItems();
        StringBuilder sb = new StringBuilder();

        // Same serialization as the package mode of applyLevelUpProducts, without matching cached
        // upgrades.
        if (item.isLevelUp() && item.isLeveUpTypeIsPackage()) {
            sb.append(item.getPackageType());
            sb.append("-:");

            for (int j = 0; j < list.size(); j++) {
                NewMaintenanceItem mi = list.get(j);
                if (!"Product".equals(mi.getResultType())) {
                    if (!TextUtils.isEmpty(sb)) {
                        if (String.valueOf(sb.charAt(sb.length() - 1)).equals(",")) {
                            sb.append(";");
                        }
                    }
                    continue;
                }

                NewProduct product = mi.getProduct();
                if (product != null) {
                    if (j == list.size() - 1) {
                        sb.append(product.getPid()).append("~").append(product.getCount()).append(";");
                    } else {
                        sb.append(product.getPid()).append("~").append(product.getCount()).append(",");
                    }
                }
            }
        } else {
            // Same keyed runs as the item mode of applyLevelUpProducts: filtered by baoYangType,
            // split when the key changes or a product is not level-up.
            String prevBaoYangType = "";
            for (int j = 0; j < list.size(); j++) {
                NewMaintenanceItem mi = list.get(j);
                if (!TextUtils.isEmpty(baoYangType) && !TextUtils.equals(baoYangType, mi.getBaoYangType())) {
                    continue;
                }
                if (!"Product".equals(mi.getResultType())) {
                    if (!TextUtils.isEmpty(sb)) {
                        if (String.valueOf(sb.charAt(sb.length() - 1)).equals(",")) {
                            sb.append(";");
                        }
                    }
                    continue;
                }

                NewProduct product = mi.getProduct();
                if (product != null) {
                    String key = item.getPackageType() + "-" + mi.getBaoYangType();
                    if (mi.isLevelUp()) {
                        if (!key.equals(prevBaoYangType)) {
                            if (!TextUtils.isEmpty(prevBaoYangType)) {
                                if (String.valueOf(sb.charAt(sb.length() - 1)).equals(",")) {
                                    sb.deleteCharAt(sb.length() - 1);
                                }
                                sb.append(";");
                            }
                            sb.append(key);
                            sb.append(":");
                        }

                        if (j == list.size() - 1) {
                            sb.append(product.getPid()).append("~").append(product.getCount()).append(";");
                        } else {
                            sb.append(product.getPid()).append("~").append(product.getCount()).append(",");
                        }

                        prevBaoYangType = key;
                    } else if (!TextUtils.isEmpty(prevBaoYangType)) {
                        if (String.valueOf(sb.charAt(sb.length() - 1)).equals(",")) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        sb.append(";");
                        prevBaoYangType = "";
                    }
                }
            }
        }

        // Same final rule: a header and at least one ";" are needed; a trailing comma becomes ";"
        // before the request.
        if (!TextUtils.isEmpty(sb.toString()) && sb.toString().contains("-")) {
            if (String.valueOf(sb.charAt(sb.length() - 1)).equals(",")) {
                sb.deleteCharAt(sb.length() - 1);
                sb.append(";");
            }
            if (sb.toString().contains(";"))
                maintenanceView.requestLevelUpProducts(sb.toString(), categoryPosition, groupPosition);
        }
    }

    /**
     * Only used for the selection callback in the group click handler.
     */
    public void setListener(MaintenanceListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the flat adapter list and each GroupNode's child list in step. Most changes refresh
     * everything through notifyDataChanged; addItemsAt and removeItemsAt send range notifications
     * instead.
     */
    private class TreeItemManager extends TreeNodeAdapter<TreeNode> {

        public TreeItemManager(BaseRecyclerAdapter<TreeNode> targetAdapter) {
            super(targetAdapter);
        }

        @Override
        public TreeNode getItemAt(int position) {
            // Out-of-range positions give null rather than an exception; refreshDatas relies on
            // this.
            if (position < 0 || position >= getAdapterDatas().size()) return null;
            return getAdapterDatas().get(position);
        }

        @Override
        public TreeNode findItem(Object targetObject) {
            if (targetObject == null) return null;
            TreeNode node;
            for (int i = 0; i < getAdapterDatas().size(); i = i + 1) {
                if (targetObject.equals(getAdapterDatas().get(i).getData())) {
                    node = getAdapterDatas().get(i);
                    return node;
                }
            }
            return null;
        }

        @Override
        public int indexOfItem(TreeNode targetItem) {
            // Position comes from List.indexOf, so it depends on TreeNode equality; -1 means not
            // listed.
            if (targetItem == null) return -1;
            return getAdapterDatas().indexOf(targetItem);
        }

        @Override
        public void insertItemAt(int position, TreeNode newItem) {
            if (newItem == null || position < 0) return;
            getAdapterDatas().add(position, newItem);
            if (newItem.getParentItem() != null) {
                if (newItem.getParentItem().getChildList() != null)
                    newItem.getParentItem().getChildList().add(newItem);
            }
            notifyDataChanged();
        }

        @Override
        public void insertChildAt(int groupPosition, int childPosition, TreeNode newItem) {
            if (newItem == null || groupPosition < 0) return;
            getAdapterDatas().add(groupPosition, newItem);
            if (newItem.getParentItem() != null) {
                if (newItem.getParentItem().getChildList() != null)
                    newItem.getParentItem().getChildList().add(childPosition, newItem);
            }
            notifyDataChanged();
        }

        @Override
        public void addItem(TreeNode item) {
            if (item == null) return;

            // Groups are appended at the end of the list. A child goes after its parent's current
            // children: a group at index 3 with 2 children puts the new row at 6.
            if (item instanceof GroupNode) {
                getAdapterDatas().add(item);
            } else {
                GroupNode groupItem = item.getParentItem();
                if (groupItem != null) {
                    List<TreeNode> objList = groupItem.getChildList();
                    if (objList == null) {
                        objList = new ArrayList<>();
                        groupItem.setChildList(objList);
                    } else {
                        int groupIndex = getAdapterDatas().indexOf(groupItem);
                        getAdapterDatas().add(groupIndex + groupItem.getChildList().size() + 1, item);
                    }
                    objList.add(item);
                }

            }
            notifyDataChanged();
        }

        @Override
        public void addItems(List<TreeNode> list) {
            if (list == null) {
                return;
            }
            // Rows are appended at the end, and each one is also appended to its parent's child
            // list.
            getAdapterDatas().addAll(list);
            for (int i = 0; i < list.size(); i++) {
                TreeNode childItem = list.get(i);
                if (childItem != null && childItem.getParentItem() != null) {
                    if (childItem.getParentItem().getChildList() != null)
                        childItem.getParentItem().getChildList().add(childItem);
                }
            }
            notifyDataChanged();
        }

        /**
         * 添加数据集.
         */
        @Override
        public void addItemsAt(int position, List<TreeNode> insertList) {
            if (insertList == null || position < 0) return;
            getAdapterDatas().addAll(position, insertList);
            for (int i = 0; i < insertList.size(); i++) {
                TreeNode childItem = insertList.get(i);
                if (childItem != null && childItem.getParentItem() != null) {
                    if (childItem.getParentItem().getChildList() != null)
                        childItem.getParentItem().getChildList().add(childItem);
                }
            }
            // Rows after the insertion point are also marked changed. Inserting 3 rows at 5 into
            // 10 rows sends inserted(5, 3) and changed(5, 8).
            getAdapter().notifyItemRangeInserted(position, insertList.size());
            getAdapter().notifyItemRangeChanged(position, getAdapterDatas().size() - position);
        }

        @Override
        public void removeAt(int position) {
            // Child lists are not touched, and the list is refreshed even for an out-of-range
            // position.
            if ((position < getAdapterDatas().size()) && (position >= 0)) {
                getAdapterDatas().remove(position);
                notifyDataChanged();
            } else {
                notifyDataChanged();
            }
        }

        @Override
        public void removeItem(TreeNode targetItem) {
            if (targetItem == null) return;
            if (getAdapterDatas().contains(targetItem)) {
                getAdapterDatas().remove(targetItem);
                if (targetItem.getParentItem() != null) {
                    if (targetItem.getParentItem().getChildList() != null) {
                        targetItem.getParentItem().getChildList().remove(targetItem);
                        // Removing a group's last child also marks the group collapsed and not
                        // editing, in both the node and its NewCategoryItem.
                        if (targetItem.getParentItem().getChildList().size() == 0) {
                            targetItem.getParentItem().expanded = false;
                            targetItem.getParentItem().editing = false;
                            ((NewCategoryItem) targetItem.getParentItem().getData()).setIsDefaultExpand(false);
                            ((NewCategoryItem) targetItem.getParentItem().getData()).setIsEdit(false);
                        }
                    }
                }
                notifyDataChanged();
            }
        }

        @Override
        public void removeItemAt(int position, TreeNode targetItem) {
            // The position chooses which row goes, while targetItem only gates the call and is
            // taken out of its parent's child list.
            if (position >= getAdapterDatas().size() || targetItem == null) return;
            if (getAdapterDatas().contains(targetItem)) {
                if (position >= 0) {
                    getAdapterDatas().remove(position);
                    if (targetItem.getParentItem() != null) {
                        if (targetItem.getParentItem().getChildList() != null)
                            targetItem.getParentItem().getChildList().remove(targetItem);
                    }
                    notifyDataChanged();
                }
            }

        }

        @Override
        public void removeItems(List<TreeNode> removeList) {
            if (removeList == null) return;
            // Removal is by equality; the outer adapter is then refreshed as a whole.
            getAdapterDatas().removeAll(removeList);
            for (int i = 0; i < removeList.size(); i++) {
                TreeNode childItem = removeList.get(i);
                if (childItem != null && childItem.getParentItem() != null) {
                    if (childItem.getParentItem().getChildList() != null)
                        childItem.getParentItem().getChildList().remove(childItem);
                }
            }
            BaseMaintenanceAdapterV5.this.notifyDataSetChanged();
        }

        /**
         * 删除指定位置数据集.
         */
        @Override
        public void removeItemsAt(int position, List<TreeNode> removeList) {
            if (removeList == null || position >= getAdapterDatas().size() || position < 0)
                return;
            // Rows are removed by equality, and position is only used for the notifications, which
            // assume the rows were contiguous from it. Removing 3 at 4 from 10 sends removed(4, 3)
            // and changed(4, 3).
            getAdapterDatas().removeAll(removeList);
            for (int i = 0; i < removeList.size(); i++) {
                TreeNode childItem = removeList.get(i);
                if (childItem != null && childItem.getParentItem() != null) {
                    if (childItem.getParentItem().getChildList() != null)
                        childItem.getParentItem().getChildList().remove(childItem);
                }
            }
            getAdapter().notifyItemRangeRemoved(position, removeList.size()); //刷新删除的数据集
            if (position < getAdapterDatas().size()) {
                getAdapter().notifyItemRangeChanged(position, getAdapterDatas().size() - position); //因为一旦删除就会影响其他位置
            }
        }

        @Override
        public void replaceAll(List<TreeNode> changedList) {
            if (changedList == null) return;
            // Child lists are left as they are; only the flat list is swapped.
            getAdapterDatas().clear();
            getAdapterDatas().addAll(changedList);
            notifyDataChanged();
        }

        @Override
        public void setChildItem(final int parentPosition, int childPosition, final TreeNode targetItem) {
            if (targetItem == null || parentPosition < 0 || parentPosition >= getAdapterDatas().size())
                return;
            getAdapterDatas().set(parentPosition, targetItem);
            if (targetItem.getParentItem() != null) {
                if (targetItem.getParentItem().getChildList() != null)
                    if (childPosition < targetItem.getParentItem().getChildList().size())
                        targetItem.getParentItem().getChildList().set(childPosition, targetItem);
            }
            notifyDataChanged();
        }

        @Override
        public void setItemAt(final int position, final TreeNode targetItem) {
            if (position >= getAdapterDatas().size() || targetItem == null || position < 0)
                return;
            getAdapterDatas().set(position, targetItem);
            notifyDataChanged();
        }

        @Override
        public void notifyRangeChanged(int positionStart, List<TreeNode> changedList) {
            if (positionStart >= getAdapterDatas().size() || changedList == null || positionStart < 0)
                return;
            notifyDataChanged();
        }

        @Override
        public void notifyItemChangedAt(final int position) {
            // Out-of-range positions are ignored, so a -1 from indexOfItem for a missing parent
            // does nothing.
            if (position >= getAdapterDatas().size() || position < 0) return;
            getAdapter().notifyItemChanged(position);
        }

        @Override
        public void notifyItemInsertedAt(int position) {
            if (position < 0) return;
            BaseMaintenanceAdapterV5.this.notifyItemInserted(position);
        }

        @Override
        public void updateChildRange(int parentPosition, int childPosition, List<TreeNode> changedList) {
            if (parentPosition >= getAdapterDatas().size() || changedList == null || parentPosition < 0)
                return;
            for (int i = 0; i < changedList.size(); i++) {
                TreeNode childItem = changedList.get(i);
                if (childItem != null && childItem.getParentItem() != null) {
                    if (childItem.getParentItem().getChildList() != null)
                        if (childPosition + i < childItem.getParentItem().getChildList().size())
                            childItem.getParentItem().getChildList().set(childPosition + i, childItem);
                }
            }
            notifyDataChanged();
        }
    }

    public void setMaintenanceView(MaintenanceView maintenanceView) {
        this.maintenanceView = maintenanceView;
    }

    /**
     * Returns the live model list that the view receives on each change.
     */
    public List<NewMaintenanceCategory> getCategories() {
        return categories;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the node itself, so group and child rows can bind different
        // layouts.
        return getAdapterDatas().get(position).getItemType();
    }

    @Override
    public List<TreeNode> getAdapterDatas() {
        return super.getAdapterDatas();
    }

    @Override
    public void setDatas(final List<TreeNode> datas) {
        getAdapterDatas().clear();
        if (viewType == TreeRecyclerViewType.SHOW_ALL) {
            for (int i = 0; i < datas.size(); i = i + 1) {
                TreeNode node = datas.get(i);
                getAdapterDatas().add(node);
                if (node instanceof GroupNode) {
                    List<TreeNode> childNode = ((GroupNode) node).getDisplayChildren();
                    if (childNode != null) {
                        getAdapterDatas().addAll(childNode);
                    }
                }
            }
            getItemManage().notifyDataChanged();
        } else if (viewType == TreeRecyclerViewType.SHOW_DEFUTAL) {
            for (int i = 0; i < datas.size(); i = i + 1) {
                TreeNode node = datas.get(i);
                getAdapterDatas().add(node);
                if (node instanceof GroupNode) {
                    GroupNode parentItem = (GroupNode) node;
                    if (!parentItem.expanded) {
                        continue;
                    }
                    List<TreeNode> childNode = ((GroupNode) node).getDisplayChildren();
                    if (childNode != null) {
                        getAdapterDatas().addAll(childNode);
                    }
                }
            }
        } else {
            super.setDatas(datas);
        }

    }

    @Override
    public TreeNodeAdapter<TreeNode> getItemManage() {
        // Created on first use with this adapter as target, unless setItemManage set another one
        // first.
        if (itemManage == null) {
            itemManage = new TreeItemManager(this);
        }
        return itemManage;
    }

    @Override
    public void setItemManage(TreeNodeAdapter<TreeNode> itemManage) {
        this.itemManage = itemManage;
    }

    /**
     * Only swaps the reference; call refreshDatas to rebuild the rows from it.
     */
    public void setCategories(List<NewMaintenanceCategory> categories) {
        this.categories = categories;
    }

    public String getAlgorithmRankId() {
        return algorithmRankId;
    }

    public void setAlgorithmRankId(String algorithmRankId) {
        this.algorithmRankId = algorithmRankId;
    }

    public MaintenanceView getMaintenanceView() {
        return maintenanceView;
    }

    /**
     * Takes effect on the next setDatas and on the next group click.
     */
    public void setViewType(TreeRecyclerViewType viewType) {
        this.viewType = viewType;
    }

}
