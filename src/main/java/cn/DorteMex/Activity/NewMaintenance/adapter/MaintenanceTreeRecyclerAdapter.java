/*
 * Shows maintenance categories as one flat RecyclerView list built from a tree of group and child
 * nodes, and keeps three structures in step: the flat list from getItems2, the categories model,
 * and each group node's children list. Group-row clicks wired in bindViewHolder pass the
 * "xby"/"dby" pairing and activity-item checks, then go to expandGroup, which builds child rows
 * from the item's used items, or to collapseGroup, which removes them. List edits go through the
 * lazily created inner TreeItemManageImpl, which changes the flat list and the parent/children
 * links and then notifies the adapter. Most model changes end with
 * maintenanceView.totalPriceChanged on the whole categories list, and displayType decides how
 * setItems flattens the tree.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.MaintenanceUtil;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpInfo;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.maintenanceView.MaintenanceView;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceBigCategoryHolder;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceProductHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeNodeAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.node.DetailNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 保养项目的树形列表适配器
 * <pre>
 *     TreeRecyclerViewType.SHOW_ALL: 所有数据都在同一列表中展示，不可缩放
 *     TreeRecyclerViewType.SHOW_DEFUTAL: 为未展开的数据默认展示，可缩放
 * </pre>
 */
public class MaintenanceTreeRecyclerAdapter extends BaseRecyclerAdapter<TreeNode> {

    //缩放显示类型
    public TreeRecyclerViewType displayType;
    /**
     * The model behind the tree: position1 indexes this list, position2 indexes a category's
     * getItems(), and position3 indexes an item's getUsedItems(). expandGroup finds positions with
     * indexOf, so the data held by group nodes must be objects that are equal to the entries here.
     */
    public List<NewMaintenanceCategory> categories = new ArrayList<>();

    /**
     * setItems and the click handler both read this field, so set it before the first setItems
     * call; a null value is neither SHOW_ALL nor SHOW_DEFUTAL, so setItems hands the list to the
     * base class and group clicks are not blocked.
     */
    private void setDisplayType(TreeRecyclerViewType displayType) {
        this.displayType = displayType;
    }

    private List<NewMaintenanceCategory> getCategories() {
        return categories;
    }

    /**
     * Only the reference changes; the rows on screen stay as they are until setItems gets nodes
     * built from the new list.
     */
    private void setCategories(List<NewMaintenanceCategory> categories) {
        this.categories = categories;
    }

    /**
     * Host callbacks for prompts (notifyTishi), toasts, price totals and level-up lookups. It is
     * dereferenced without null checks in the click handler and in every mutation path, so it must
     * be set before any of them runs.
     */
    public MaintenanceView maintenanceView;

    private MaintenanceView getMaintenanceView() {
        return maintenanceView;
    }

    private void setMaintenanceView(MaintenanceView maintenanceView) {
        this.maintenanceView = maintenanceView;
    }

    /**
     * 设置分组点击事件
     * <pre>
     *     如果是组（群）：
     *      1.如果是未展开：子项为空时需要重置初始套餐；
     *                     设置展开的标志；
     *                     展开子项；
     *      2.如果是已展开：设置展开的标志；
     *                    收起子项；
     * </pre>
     */

    @Override
    public final void bindViewHolder(TreeViewHolder holder) {
        // Only group rows get a click listener here; child (product) rows are bound without one.
        if (holder.holderType == ItemConfig.HolderTypes.GROUP) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The tracking call comes first, so a click is recorded even when one of the
                    // checks below rejects it.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // The layout position is read at click time rather than bind time, so the
                    // row's current place is used after earlier inserts or removals; the position
                    // checker turns it into an index into getItems2, and a failed check ignores
                    // the click.
                    int layoutPosition = holder.getLayoutPosition();
                    if (getPositionChecker().checkPosition(layoutPosition)) {
                        int position = getPositionChecker().getItemPosition(layoutPosition);
                        TreeNode treeItem = getItems2().get(position);
                        // In SHOW_ALL mode every child is already flattened into the list, so
                        // expanding or collapsing is not offered.
                        if (displayType != TreeRecyclerViewType.SHOW_ALL) {//SHOW_ALL 模式不可缩放
                            if (null != treeItem && treeItem instanceof GroupNode) {
                                GroupNode groupItem = (GroupNode) treeItem;
                                // Groups whose data is not a NewCategoryItem fall through and the
                                // click does nothing.
                                if (groupItem.getData() != null && groupItem.getData() instanceof NewCategoryItem) {
                                    //步骤1:大小保养互斥检查
                                    if ("xby".equals(((NewCategoryItem) groupItem.getData()).getPackageType())) {
                                        //展开小保养前，如果选中了大保养，需要提示
                                        if (!groupItem.isExpanded && maintenanceView.notifyTishi(false, true, "dby")) {
                                            // A true result from notifyTishi means the view has
                                            // handled this click itself, so the "xby" group is not
                                            // expanded; the prompt is only asked for while the
                                            // group is still collapsed.
                                            return;
                                        }
                                        // Separately from the prompt, an "xby" group cannot be
                                        // toggled while the "dby" item in the categories is an
                                        // activity item, and the "dby" branch below applies the
                                        // same rule the other way round.
                                        NewCategoryItem dbyItem = MaintenanceUtil.findItemByPackageType("dby", categories);
                                        if (null != dbyItem && dbyItem.isActivityItem()) {
                                            maintenanceView.showToast("大小保养不能同时购买");
                                            return;
                                        }
                                    } else if ("dby".equals(((NewCategoryItem) groupItem.getData()).getPackageType())) {
                                        NewCategoryItem xbyItem = MaintenanceUtil.findItemByPackageType("xby", categories);
                                        if (null != xbyItem && xbyItem.isActivityItem()) {
                                            maintenanceView.showToast("大小保养不能同时购买");
                                            return;
                                        }
                                    }
                                    // This check comes after the pairing checks and locks the
                                    // group in both directions: an activity item can be neither
                                    // expanded nor collapsed by a click.
                                    if (((NewCategoryItem) groupItem.getData()).isActivityItem()) {
                                        maintenanceView.showToast("活动项目不允许取消");
                                        return;
                                    }
                                    //步骤2:展开/合并
                                    if (!groupItem.isExpanded) {//需要展开
                                        // Expanding has no further prompt here; expandGroup itself
                                        // collapses the opposite "xby"/"dby" sibling when needed.
                                        expandGroup(groupItem);
                                    } else {
                                        // Before collapsing, the view is asked with (false, false,
                                        // packageType); a true answer keeps the group open.
                                        if (maintenanceView.notifyTishi(false, false, ((NewCategoryItem) groupItem.getData()).getPackageType())) {
                                            return;
                                        }
                                        collapseGroup(groupItem);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * The flat, displayed list: the position checker, getItemViewType and every TreeItemManageImpl
     * operation index into this list, so flat positions only make sense against its current
     * contents.
     */
    @Override
    public final List<TreeNode> getItems2() {
        return super.getItems2();
    }

    /**
     * 设置全部item展示方式
     * <pre>
     *     TreeRecyclerViewType.SHOW_ALL: 所有数据都在同一列表中展示，不可缩放
     *     TreeRecyclerViewType.SHOW_DEFUTAL: 默认展示未展开的页面，可缩放
     * </pre>
     * @param items
     */
    @Override
    public final void setItems(List<TreeNode> items) {
        // The list is cleared first so repeated calls replace rather than append; in the fallback
        // branch the cleared list is then handed to the base class.
        super.getItems2().clear();
        //不可以缩放
        if (displayType == TreeRecyclerViewType.SHOW_ALL) {
            // Each group is followed by all of its children whatever its isExpanded flag; for
            // groups A (children a1, a2) and B (child b1) the list becomes A, a1, a2, B, b1.
            for (int i = 0; i < items.size(); i++) {
                TreeNode item = items.get(i);
                super.getItems2().add(item);//添加组
                if (item instanceof GroupNode) {//添加子项(添加组下面的多少项子项都需要添加进来)
                    GroupNode treeItemGroup = (GroupNode) item;
                    List<TreeNode> children = treeItemGroup.getChildList();
                    if (null != children) {
                        // Only one level is flattened: children are added as they are, and any
                        // group among them does not get its own children inserted.
                        super.getItems2().addAll(children);
                    }
                }
            }
            getItemManager().adapter.notifyDataSetChanged();
            //可以缩放
        } else if (displayType == TreeRecyclerViewType.SHOW_DEFUTAL) {
            // Unlike the SHOW_ALL branch, this branch sends no change notification, which is why
            // replaceCategoryItem and refreshLevelUpProducts call notifyDataSetChanged themselves
            // after setItems.
            for (int i = 0; i < items.size(); i++) {
                TreeNode item = items.get(i);
                super.getItems2().add(item);//添加组
                if (item instanceof GroupNode) {//添加子项
                    GroupNode treeItemGroup = (GroupNode) item;
                    // Children are added only for groups whose node is flagged expanded; in the
                    // example above with A collapsed the list becomes A, B, b1.
                    if (treeItemGroup.isExpanded) {//说明是展开
                        List<TreeNode> children = treeItemGroup.getChildList();
                        if (null != children) {
                            super.getItems2().addAll(children);
                        }
                    }
                }
            }
        } else {
            // Any other display type, including null, uses the base-class behaviour.
            super.setItems(items);
        }
    }

    /**
     * 返回对应条目的类型
     *
     * @param pos
     * @return
     */
    @Override
    public int getItemViewType(int pos) {
        // The view type comes from the node itself, so holder selection follows whatever type the
        // node factory gave it; pos must be a valid index into getItems2.
        TreeNode item = super.getItems2().get(pos);
        return item.getViewType();
    }


    /**
     * 更新商品信息
     *
     * @param position1    大项的位置
     * @param position2    小项的位置
     * @param position3    品牌的位置
     * @param newProduct   要替换的商品
     */
    private void updateProduct(int position1, int position2, int position3, NewProduct newProduct) {
        // Any exception, such as an out-of-range position, is caught and printed, so a failed
        // update keeps whatever changes were already made and skips the price update.
        try {
            if (null == newProduct) {
                return;
            }
            // A count of "0" on the incoming product is replaced by the count of the product it
            // replaces, or "1" when that count is empty; for example, an old count of "2" makes
            // the new product's count "2".
            if (TextUtils.equals("0", newProduct.getCount())) {
                if (!TextUtils.isEmpty(((NewMaintenanceItem) categories.get(position1).getItems().get(position2).getUsedItems().get(position3)).getProduct().getCount())) {
                    newProduct.setCount(((NewMaintenanceItem) categories.get(position1).getItems().get(position2).getUsedItems().get(position3)).getProduct().getCount());
                } else {
                    newProduct.setCount("1");
                }//防止无法更换商品
            }
            //原来商品的属性
            TreeNode preItem = findTreeItem(position1, position2, position3);
            //原来商品的位置
            int index = getItemManager().indexOfItem(preItem);
            //找到原来商品
            if (index >= 0) {
                // The model item is changed in place, so the same object stays both in categories
                // and as the node's data; product and old product both become the new product, and
                // tips, level-up bean and upgraded state are cleared.
                NewMaintenanceItem newMItem = (NewMaintenanceItem) categories.get(position1).getItems().get(position2).getUsedItems().get(position3);
                newMItem.setProduct(newProduct);
                newMItem.setOldProduct(newProduct);
                newMItem.setTips("");
                newMItem.setLevelUpProductBeen(null);
                newMItem.setUpgraded(false);
                if (preItem.getData() instanceof NewMaintenanceItem) {
                    // The child position passed to replaceItem is position3, which assumes the
                    // group's children are in the same order as getUsedItems, the order
                    // expandGroup builds them in.
                    preItem.setData(newMItem);
                    getItemManager().replaceItem(index, position3, preItem);
                }
            }
            // Called even when no row matched (index below zero), in which case the model item was
            // left unchanged.
            maintenanceView.totalPriceChanged(categories);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 找到对应的TreeItem
     */
    public final TreeNode findTreeItem(int position1, int position2, int position3) {
        // The row is found by equals against node data over the flat list, so this returns null
        // when the group is collapsed and its children are not in the list; out-of-range positions
        // throw IndexOutOfBoundsException.
        NewMaintenanceItem mItem = (NewMaintenanceItem) categories.get(position1).getItems().get(position2).getUsedItems().get(position3);
        TreeNode treeItem = (TreeNode) getItemManager().findItemByData(mItem);
        return treeItem;
    }

    /**
     * 替换小项的商品
     * <pre>
     * @param position1 大项的下标
     * @param position2 小项的下标
     * @param position3List 多级品牌的下表
     * @param mItemList 多级品牌
     * </pre>
     */
    public final void replaceUsedItems(int position1, int position2, List<Integer> position3List, List<NewMaintenanceItem> mItemList) {
        // position3List and mItemList are parallel: position3List.get(i) is where mItemList.get(i)
        // goes, so position3List must be at least as long as mItemList.
        for (int i = 0; i < mItemList.size(); i++) {
            // The lookup happens before the model set below, so it matches the old item still in
            // categories and finds the row being replaced.
            TreeNode treeItem = findTreeItem(position1, position2, position3List.get(i));
            if (treeItem != null) {
                int index = getItemManager().indexOfItem(treeItem);
                // The model entry is replaced only when the old row is in the flat list; for a
                // collapsed group categories keeps the old item.
                if (index >= 0) {
                    categories.get(position1).getItems().get(position2).getUsedItems().set(position3List.get(i), mItemList.get(i));
                    if (treeItem.getData() instanceof NewMaintenanceItem) {
                        treeItem.setData(mItemList.get(i));
                        // The same node object, now holding the new data, is written back at its
                        // flat index and at child index position3.
                        getItemManager().replaceItem(index, position3List.get(i), treeItem);
                    }
                }
            }
        }
        // Prices are recomputed once, after all replacements.
        maintenanceView.totalPriceChanged(categories);
    }


    /**
     * 升级标品替换大项
     *
     * @param position1         大项的位置
     * @param position2         小项的位置
     * @param packageType       保养类型（为空时不过滤）
     * @param levelUpProductBeens 可升级的商品集合
     */
    private void refreshLevelUpProducts(int position1, int position2, String packageType, List<LevelUpProductBeen> levelUpProductBeens) {
        // Walks the item's used items to do two things at once: attach each matching
        // LevelUpProductBeen to its item, and build a request string of "key:pid~count" segments.
        // j counts attached beans and k counts items that should get one; when they are equal and
        // above zero the tree is rebuilt, otherwise the string goes to getLevelUpProducts.
        NewCategoryItem categoryItem = (NewCategoryItem) (categories.get(position1).getItems().get(position2));
        // Activity items are left as they are: nothing is attached and nothing is requested.
        if (categoryItem.isActivityItem()) {//如果是活动品，直接退出
            return;
        }
        List<NewMaintenanceItem> usedItems = categoryItem.getUsedItems();
        StringBuilder builder = new StringBuilder();
        int j = 0, k = 0;
        // In whole-package mode a single prefix "packageType-:" leads the string and k is the
        // whole used-item count. With package type P and Product items (pid 10, count 1) then (pid
        // 20, count 2) as the last entry, the string becomes "P-:10~1,20~2;".
        if (categoryItem.isLevelUp() && categoryItem.isLeveUpTypeIsPackage()) {
            builder.append(categoryItem.getPackageType());
            builder.append("-:");
            k = usedItems.size();
            for (int m = 0; m < usedItems.size(); m++) {
                NewMaintenanceItem nItem = usedItems.get(m);
                // A non-Product entry writes no pid; when the text so far ends in "," a ";" is
                // appended after it.
                if (!"Product".equals(nItem.getResultType())) {
                    if (!TextUtils.isEmpty(builder) && ",".equals(builder.substring(builder.length() - 1, builder.length()))) {
                        builder.append(";");
                    }
                } else {
                    NewProduct product = nItem.getProduct();
                    // Entries without a product are skipped; since k already counts every used
                    // item in this mode, any skipped or non-Product entry keeps j below k, so the
                    // rebuild below does not happen and a request is sent instead.
                    if (null == product) {
                        continue;
                    }
                    // The last used item closes its entry with ";", the others with ",".
                    if (m == usedItems.size() - 1) {
                        builder.append(product.getPid());
                        builder.append("~");
                        builder.append(product.getCount());
                        builder.append(";");
                    } else {
                        builder.append(product.getPid());
                        builder.append("~");
                        builder.append(product.getCount());
                        builder.append(",");
                    }
                    // Every bean whose pid map contains this pid and whose package type equals the
                    // category's is attached in turn, so the last matching bean wins and j grows
                    // once per match; more than one match for an item can push j past k.
                    for (int l = 0; l < levelUpProductBeens.size(); l++) {
                        Map<String, LevelUpInfo> pidToProduct = levelUpProductBeens.get(l).getPidToProduct();
                        if (null == pidToProduct || pidToProduct.isEmpty()) {
                            continue;
                        }
                        if (pidToProduct.containsKey(nItem.getProduct().getPid())) {
                            if (levelUpProductBeens.get(l).getPackageType().equals(categoryItem.getPackageType())) {
                                nItem.setLevelUpProductBeen(levelUpProductBeens.get(l));
                                j++;
                            }
                        }
                    }
                }
            }

        } else {
            // isLevelUpStr holds the "packageType-baoYangType" key of the segment currently open
            // in the string; an empty value means no segment is open.
            String isLevelUpStr = "";
            for (int m = 0; m < usedItems.size(); m++) {
                NewMaintenanceItem nItem = usedItems.get(m);
                // An empty packageType accepts every item; otherwise only items whose baoYangType
                // equals it are considered.
                if (TextUtils.isEmpty(packageType) || TextUtils.equals(packageType, nItem.getBaoYangType())) {
                    if (!"Product".equals(nItem.getResultType())) {
                        if (!TextUtils.isEmpty(builder) && ",".equals(builder.substring(builder.length() - 1, builder.length()))) {
                            builder.append(";");
                        }
                    } else {
                        NewProduct product = nItem.getProduct();
                        if (null == product) {
                            continue;
                        }
                        // The segment key, for example "P-A" for package type P and baoYangType A.
                        String packageItem = categoryItem.getPackageType() + "-" + nItem.getBaoYangType();
                        // Only level-up items are counted into k and written into the string.
                        if (nItem.isLevelUp()) {
                            k++;
                            // A new key closes the previous segment: its trailing "," is dropped,
                            // ";" is added, then "key:" starts the next. Items (A, pid 1, count
                            // 1), (A, pid 2, count 1) and a last (B, pid 3, count 2), all level-up
                            // in package P, give "P-A:1~1,2~1;P-B:3~2;".
                            if (!packageItem.equals(isLevelUpStr)) {
                                if (!TextUtils.isEmpty(isLevelUpStr)) {
                                    if (",".equals(builder.substring(builder.length() - 1, builder.length()))) {
                                        builder.deleteCharAt(builder.length() - 1);
                                    }
                                    builder.append(";");
                                }
                                builder.append(packageItem);
                                builder.append(":");
                            }
                            if (m == usedItems.size() - 1) {
                                builder.append(product.getPid());
                                builder.append("~");
                                builder.append(product.getCount());
                                builder.append(";");
                            } else {
                                builder.append(product.getPid());
                                builder.append("~");
                                builder.append(product.getCount());
                                builder.append(",");
                            }
                            isLevelUpStr = packageItem;
                        } else {
                            // A Product item that is not level-up closes any open segment the same
                            // way, so a later level-up item with the same key starts a fresh
                            // "key:" segment.
                            if (!TextUtils.isEmpty(isLevelUpStr)) {
                                if (",".equals(builder.substring(builder.length() - 1, builder.length()))) {
                                    builder.deleteCharAt(builder.length() - 1);
                                }
                                builder.append(";");
                                isLevelUpStr = "";
                            }
                        }
                        // A bean matches only a level-up item whose pid is in the bean's map and
                        // whose package type and baoYangType both equal the bean's.
                        for (int l = 0; l < levelUpProductBeens.size(); l++) {
                            Map<String, LevelUpInfo> pidToProduct = levelUpProductBeens.get(l).getPidToProduct();
                            if (null == pidToProduct || pidToProduct.isEmpty()) {
                                continue;
                            }
                            if (pidToProduct.containsKey(nItem.getProduct().getPid())) {
                                if (nItem.isLevelUp()) {
                                    if (levelUpProductBeens.get(l).getPackageType().equals(categoryItem.getPackageType()) &&
                                            levelUpProductBeens.get(l).getBaoYangType().equals(nItem.getBaoYangType())) {
                                        nItem.setLevelUpProductBeen(levelUpProductBeens.get(l));
                                        j++;
                                    }
                                }
                            }
                        }

                    }
                }
            }

        }
        // The tree is rebuilt only when at least one bean was attached and the attach count equals
        // the count of items that needed one; otherwise the string decides whether a request is
        // made.
        if (j > 0) {//所有可升级的标品都找到升级商品时才替换
            if (j == k) {
                // The item stored back is the object read from this same slot, whose used items
                // were already updated through setLevelUpProductBeen.
                categories.get(position1).getItems().set(position2, categoryItem);
                // Same rebuild order as replaceCategoryItem: build group nodes from categories,
                // flatten with setItems, drop a leading "Normal" category row, then notify, since
                // the SHOW_DEFUTAL path in setItems sends no notification.
                List<TreeNode> treeItems = TreeNodeFactory.createGroupItems(categories, MaintenanceBigCategoryHolder.class);
                setItems(treeItems);
                collapseNormalCategory(treeItems);
                getItemManager().adapter.notifyDataSetChanged();
                return;
            }
        }
        // Every segment key written contains "-", so a string without one holds no segment and
        // nothing is requested.
        if (TextUtils.isEmpty(builder.toString()) || !builder.toString().contains("-")) {
            return;
        } else {
            // A trailing "," becomes ";" so the last segment is closed like the others.
            if (",".equals(builder.substring(builder.length() - 1, builder.length()))) {
                builder.deleteCharAt(builder.length() - 1);
                builder.append(";");
            }
        }
        // Without a ";" there is no closed segment, so nothing is sent.
        if (!builder.toString().contains(";")) {
            return;
        }
        // The view receives the finished string together with the two positions of the category
        // item it was built from.
        maintenanceView.getLevelUpProducts(builder.toString(), position1, position2);
    }

    /**
     * 移除列表中第一个普通类型的大项
     *
     * @param treeItems
     */
    public final void collapseNormalCategory(List<TreeNode> treeItems) {
        // treeItems is only tested for emptiness; the node examined is whatever sits at flat
        // position 0 after setItems.
        if (treeItems.size() > 0) {
            TreeNode itemDefault = (TreeNode) getItemManager().getItem(0);
            if (null != itemDefault && itemDefault.getData() instanceof NewMaintenanceCategory) {
                NewMaintenanceCategory entity = (NewMaintenanceCategory) (itemDefault.getData());
                // The first row is removed only when its data is a category of type "Normal"; any
                // other first row stays.
                if (null != entity && "Normal".equals(entity.getCategoryType())) {
                    getItemManager().removeItem(itemDefault);
                }
            }
        }
    }

    /**
     * 替换product为newProduct生成的categoryItem
     *
     * @param position1   大项下标（在所有品类中的位置）
     * @param position2   小项下标（在大项中的位置）
     * @param categoryItem 品牌类别
     */
    public final void replaceCategoryItem(int position1, int position2, NewCategoryItem categoryItem) {
        // The new item is marked default-expanded before the whole tree is rebuilt from
        // categories.
        categoryItem.setIsDefaultExpand(true);
        categories.get(position1).getItems().set(position2, categoryItem);
        // A full rebuild rather than an in-place patch: every node object is replaced, so TreeNode
        // references held from before this call no longer belong to the flat list.
        List<TreeNode> treeItems = TreeNodeFactory.createGroupItems(categories, MaintenanceBigCategoryHolder.class);
        setItems(treeItems);
        collapseNormalCategory(treeItems);
        getItemManager().adapter.notifyDataSetChanged();
        // Prices are recomputed after the rebuild and notification.
        maintenanceView.totalPriceChanged(categories);
    }

    /**
     * 用商品替换小项
     *
     * @param position1 大项的位置
     * @param position2 小项的位置
     * @param mItem     保养项目（可以是套餐、多级品牌、功能服务）
     */
    private void applyMaintenanceItem(int position1, int position2, NewMaintenanceItem mItem, List<NewProduct> selectedProducts) {
        // MaintenanceUtil builds a new category item from the current one, mItem and the selected
        // products; replaceCategoryItem then stores it and rebuilds the tree.
        NewCategoryItem newCategoryItem = MaintenanceUtil.replaceUsedItemsWithProducts(mItem, (NewCategoryItem) (categories.get(position1).getItems().get(position2)), selectedProducts);
        replaceCategoryItem(position1, position2, newCategoryItem);
    }

    /**
     * 在指定项目后插入，并取消该项目的升级状态
     *
     * @param position1     大项的下标
     * @param position2     小项的下标
     * @param position3Item 多级品牌下标
     * @param mItem        要插入的项目
     */
    private void insertUsedItem(int position1, int position2, int position3Item, NewMaintenanceItem mItem) {
        // The inserted item's product must not be null; its count is reset to "1".
        mItem.getProduct().setCount("1");
        NewMaintenanceItem nItem = (NewMaintenanceItem) (categories.get(position1).getItems().get(position2).getUsedItems().get(position3Item));
        // The anchor item loses its upgraded state together with its level-up bean and old
        // product.
        if (nItem.isUpgraded()) {//取消已升级状态
            nItem.setUpgraded(false);
            nItem.setLevelUpProductBeen(null);
            nItem.setOldProduct(null);
        }
        List<NewMaintenanceItem> usedItems = categories.get(position1).getItems().get(position2).getUsedItems();
        // The model is changed before the row lookup; position3Item still points at the anchor
        // because the new item goes after it.
        usedItems.add(position3Item + 1, mItem);
        TreeNode treeItem = findTreeItem(position1, position2, position3Item);
        // A row is inserted only when the anchor row is in the flat list and has a parent group;
        // for a collapsed group only the model changes, and expandGroup later builds rows from the
        // updated used items.
        if (null != treeItem && null != treeItem.parentItem) {
            int index = getItemManager().indexOfItem(treeItem);
            if (index >= 0) {
                // Flat index + 1 and child index position3Item + 1 put the new row directly after
                // the anchor in both lists, matching the model insert above.
                getItemManager().insertItem(index + 1, position3Item + 1,
                        TreeNodeFactory.createItem(mItem, MaintenanceProductHolder.class, treeItem.parentItem));
            }
        }
        maintenanceView.totalPriceChanged(categories);
    }

    /**
     * 普通插入
     *
     * @param position1     大项的下标
     * @param position2     小项的下标
     * @param position3Item 多集品牌下标
     * @param mItem        要插入的项目
     */
    private void insertPlainItem(int position1, int position2, int position3Item, NewMaintenanceItem mItem) {
        // Same steps as insertUsedItem, except that the anchor item's upgrade state is left as it
        // is.
        mItem.getProduct().setCount("1");
        List<NewMaintenanceItem> usedItems = categories.get(position1).getItems().get(position2).getUsedItems();
        usedItems.add(position3Item + 1, mItem);
        TreeNode treeItem = findTreeItem(position1, position2, position3Item);
        if (null != treeItem && null != treeItem.parentItem) {
            int index = getItemManager().indexOfItem(treeItem);
            if (index >= 0) {
                getItemManager().insertItem(index + 1, position3Item + 1,
                        TreeNodeFactory.createItem(mItem, MaintenanceProductHolder.class, treeItem.parentItem));
            }
        }
        maintenanceView.totalPriceChanged(categories);
    }

    /**
     * 展开指定品类
     *
     * @param nCategoryItem
     */
    private void expandCategory(NewCategoryItem nCategoryItem) {
        // The check uses the model's default-expand flag; a null item or one already marked
        // expanded is left alone.
        if (nCategoryItem == null || nCategoryItem.isDefaultExpand()) {
            return;
        }
        // findItemByData returns null when no flat row holds this item, and nothing happens then.
        GroupNode group = (GroupNode) getItemManager().findItemByData(nCategoryItem);
        if (group != null && !group.isExpanded) {
            expandGroup(group);
        }
    }

    /**
     * 收起指定品类
     *
     * @param nCategoryItem
     */
    private void collapseCategory(NewCategoryItem nCategoryItem) {
        // Mirror of expandCategory: only an item marked default-expanded whose node is currently
        // expanded is collapsed.
        if (nCategoryItem == null || !nCategoryItem.isDefaultExpand()) {
            return;
        }
        GroupNode itemGroup = (GroupNode) getItemManager().findItemByData(nCategoryItem);
        if (itemGroup != null && itemGroup.isExpanded) {
            collapseGroup(itemGroup);
        }
    }


    /**
     * Item manager over this adapter's flat list: each operation changes getItems2 and, where the
     * node has a parent with a children list, that list too, then notifies the adapter. Incoming
     * DetailNode values are cast to TreeNode, so other node types throw ClassCastException.
     */
    private class TreeItemManageImpl extends TreeNodeAdapter {

        /**
         * 添加一个item
         *
         * @param beanItem item
         */
        @Override
        public final void addItem(DetailNode beanItem) {
            TreeNode treeItem = (TreeNode) beanItem;
            if (treeItem == null) return;
            // Groups are appended at the end of the flat list and are not attached to any parent.
            if (treeItem instanceof GroupNode) {//添加到组的末尾
                getItems2().add(treeItem);
            } else {//添加到哪个组的末尾
                // A child node without a parent group is not added to the flat list, but the
                // notification below still runs.
                GroupNode group = treeItem.parentItem;
                if (group != null) {
                    List<TreeNode> children = group.children;
                    if (children != null) {//把子项添加进去
                        // The insert index is taken before the child joins children, so
                        // indexOf(group) + children.size() + 1 falls right after the group's last
                        // existing child.
                        int indexOf = getItems2().indexOf(group);
                        getItems2().add(indexOf + group.children.size() + 1, treeItem);
                    } else {
                        // When the group had no children list, a new one is created and the child
                        // goes right after the group in the flat list.
                        children = new ArrayList<>();
                        group.children = children;
                        int indexOf = getItems2().indexOf(group);
                        if (indexOf >= 0) {
                            getItems2().add(indexOf + 1, treeItem);
                        }
                    }
                    // The node joins the group's children only after the flat insert, which keeps
                    // the insert index computed above correct.
                    children.add(treeItem);
                }
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * 添加到数据的末尾
         *
         * @param treeItem item
         */
        private void addTreeItem(TreeNode treeItem) {
            // Same steps as addItem; the position rule in its comments applies here too.
            if (treeItem == null) return;
            if (treeItem instanceof GroupNode) {//添加到组的末尾
                getItems2().add(treeItem);
            } else {//添加到哪个组的末尾
                GroupNode group = treeItem.parentItem;
                if (group != null) {
                    List<TreeNode> children = group.children;
                    if (children != null) {//把子项添加进去
                        int indexOf = getItems2().indexOf(group);
                        getItems2().add(indexOf + group.children.size() + 1, treeItem);
                    } else {
                        children = new ArrayList<>();
                        group.children = children;
                        int indexOf = getItems2().indexOf(group);
                        if (indexOf >= 0) {
                            getItems2().add(indexOf + 1, treeItem);
                        }
                    }
                    children.add(treeItem);
                }
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * getItemManager passes this outer adapter in when it creates the default manager.
         */
        public TreeItemManageImpl(BaseRecyclerAdapter<TreeNode> treeItemRecyclerAdapter) {
            super(treeItemRecyclerAdapter);
        }

        /**
         * 在指定位置插入一个条目
         *
         * @param position 插入位置
         * @param beanItem item
         */
        @Override
        public final void insertItemAt(int position, DetailNode beanItem) {
            // The child is appended at the end of its parent's children whatever its flat
            // position, so the two orders can differ; insertItem takes an explicit child position
            // instead.
            TreeNode treeItem = (TreeNode) beanItem;
            if (treeItem == null || position < 0) {
                return;
            }
            // Only negative positions are rejected; a position past the list size throws
            // IndexOutOfBoundsException from List.add.
            getItems2().add(position, treeItem);
            if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                treeItem.parentItem.children.add(treeItem);
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * 在指定位置插入一个条目，并通知变更
         *
         * @param position 插入的位置
         * @param treeItem item
         */
        private void insertTreeItem(int position, TreeNode treeItem) {
            // Same steps and rules as insertItemAt.
            if (treeItem == null || position < 0) {
                return;
            }
            getItems2().add(position, treeItem);
            if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                treeItem.parentItem.children.add(treeItem);
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * 插入一个条目，并通知变更
         *
         * @param position      总数据插入的位置
         * @param childPosition 分组中的位置
         * @param beanItem      item
         */
        @Override
        public final void insertItem(int position, int childPosition, DetailNode beanItem) {
            // Flat position and child position are independent, so callers keep them consistent,
            // as insertUsedItem does with index + 1 and position3Item + 1.
            TreeNode treeItem = (TreeNode) beanItem;
            if (treeItem == null || position < 0) {
                return;
            }
            getItems2().add(position, treeItem);
            if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                // A childPosition past the size of the children list throws
                // IndexOutOfBoundsException.
                treeItem.parentItem.children.add(childPosition, treeItem);
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * 插入一个条目
         *
         * @param position      总数据插入的位置
         * @param childPosition 分组中的位置
         * @param treeItem      item
         */
        private void insertTreeItemInGroup(int position, int childPosition, TreeNode treeItem) {
            // Same steps and rules as insertItem.
            if (treeItem == null || position < 0) {
                return;
            }
            getItems2().add(position, treeItem);
            if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                treeItem.parentItem.children.add(childPosition, treeItem);
            }
            adapter.notifyDataSetChanged();
        }


        /**
         * 插入一批条目
         *
         * @param beanItems
         */
        @Override
        public final void addAll2(List beanItems) {
            // All nodes go to the end of the flat list, and each child is appended to its parent's
            // children list when it has one.
            if (beanItems != null) {
                getItems2().addAll(beanItems);
                for (int i = 0; i < beanItems.size(); i++) {//添加到分组
                    TreeNode treeItem = (TreeNode) beanItems.get(i);
                    if (treeItem != null) {
                        if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                            treeItem.parentItem.children.add(treeItem);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }


        /**
         * 在批量插入一批数据到指定位置
         *
         * @param position    插入的位置
         * @param beanItemsss
         */
        @Override
        public final void addAllAt(int position, List beanItemsss) {
            // expandGroup inserts its new child nodes here at the position right after the group
            // row; because it clears the group's children first, the appends below leave the
            // children in used-item order.
            if (beanItemsss != null && position >= 0) {
                getItems2().addAll(position, beanItemsss);
                for (int i = 0; i < beanItemsss.size(); i++) {//添加到分组
                    TreeNode treeItem = (TreeNode) beanItemsss.get(i);
                    if (treeItem != null) {
                        if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                            treeItem.parentItem.children.add(treeItem);
                        }
                    }
                }
                // Range notifications instead of a full refresh: with 5 rows and 3 inserted at 2,
                // rows 2..4 are reported as inserted and rows 2..7 (8 - 2 = 6 rows) as changed.
                adapter.notifyItemRangeInserted(position, beanItemsss.size());
                adapter.notifyItemRangeChanged(position, getItems2().size() - position);
            }
        }


        /**
         * 删除一个条目
         * 1.自身删除 2.通知变化
         *
         * @param beanItem
         */
        @Override
        public final void removeItem(DetailNode beanItem) {
            // Removal from the flat list uses equals; when this leaves the parent group with no
            // children, the group node and its NewCategoryItem data are marked collapsed and not
            // editing, which requires the parent's data to be a NewCategoryItem.
            TreeNode treeItem = (TreeNode) beanItem;
            if (treeItem != null && getItems2().contains(treeItem)) {
                getItems2().remove(treeItem);
                if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                    treeItem.parentItem.children.remove(treeItem);
                    if (treeItem.parentItem.children.size() == 0) {
                        treeItem.parentItem.isExpanded = false;
                        treeItem.parentItem.isEditing = false;
                        ((NewCategoryItem) treeItem.parentItem.getData()).setIsDefaultExpand(false);
                        ((NewCategoryItem) treeItem.parentItem.getData()).setIsEdit(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * 删除一个条目
         *
         * @param treeItem item
         */
        private void removeTreeItem(TreeNode treeItem) {
            // Same steps and rules as removeItem.
            if (treeItem != null && getItems2().contains(treeItem)) {
                getItems2().remove(treeItem);
                if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                    treeItem.parentItem.children.remove(treeItem);
                    if (treeItem.parentItem.children.size() == 0) {
                        treeItem.parentItem.isExpanded = false;
                        treeItem.parentItem.isEditing = false;
                        ((NewCategoryItem) treeItem.parentItem.getData()).setIsDefaultExpand(false);
                        ((NewCategoryItem) treeItem.parentItem.getData()).setIsEdit(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * 删除指定位置的条目
         *
         * @param position 删除指定位置的条目
         */
        @Override
        public final void removeAt(int position) {
            // Only the flat list changes; parent children lists are not touched, and the
            // notification runs even when position is out of range.
            if (position < getItems2().size() && position >= 0) {
                getItems2().remove(position);
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * 删除指定位置的条目
         *
         * @param position 删除指定位置的条目
         * @param beanItem
         */
        @Override
        public final void removeItemAt(int position, DetailNode beanItem) {
            TreeNode treeItem = (TreeNode) beanItem;
            // position decides which flat row is removed while treeItem decides which child is
            // dropped from its parent, so callers must pass the position of treeItem itself.
            if (position < getItems2().size() && treeItem != null && getItems2().contains(treeItem) && position >= 0) {
                getItems2().remove(position);
                if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                    treeItem.parentItem.children.remove(treeItem);
                }
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * 在指定位置删除一个条目
         *
         * @param position 位置下标
         * @param treeItem item
         */
        private void removeTreeItemAt(int position, TreeNode treeItem) {
            // Same steps and rules as removeItemAt.
            if (position < getItems2().size() && treeItem != null && getItems2().contains(treeItem) && position >= 0) {
                getItems2().remove(position);
                if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                    treeItem.parentItem.children.remove(treeItem);
                }
                adapter.notifyDataSetChanged();
            }
        }


        /**
         * 删除一批数据
         *
         * @param beanItems
         */
        @Override
        public final void removeAll2(List beanItems) {
            if (beanItems != null) {
                // List.removeAll drops every flat entry equal to any given node, after which each
                // node is removed from its parent's children list.
                getItems2().removeAll(beanItems);
                for (int i = 0; i < beanItems.size(); i++) {//从分组中移除
                    TreeNode treeItem = (TreeNode) beanItems.get(i);
                    if (treeItem != null) {
                        if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                            treeItem.parentItem.children.remove(treeItem);
                        }
                    }
                }
                MaintenanceTreeRecyclerAdapter.this.notifyDataSetChanged();
            }
        }


        /**
         * 在指定下标处移除一批数据
         *
         * @param position    移除一批数据
         * @param beanItemsss list
         */
        @Override
        public final void removeAllAt(int position, List beanItemsss) {
            // position is used only for the bounds check and the notifications; removal itself is
            // by content. collapseGroup passes the row after the group and the group's child list,
            // so the reported range is the block directly below the group.
            if (beanItemsss != null && position < getItems2().size() && position >= 0) {
                getItems2().removeAll(beanItemsss);
                for (int i = 0; i < beanItemsss.size(); i++) {//从分组中移除
                    TreeNode treeItem = (TreeNode) beanItemsss.get(i);
                    if (treeItem != null) {
                        if (treeItem.parentItem != null && treeItem.parentItem.children != null) {
                            treeItem.parentItem.children.remove(treeItem);
                        }
                    }
                }
                // With 8 rows and 3 removed at 2, rows 2..4 are reported removed, then the 3
                // remaining rows from 2 on are reported changed; no change is reported when no
                // rows remain past position.
                adapter.notifyItemRangeRemoved(position, beanItemsss.size());
                if (position < getItems2().size()) {
                    adapter.notifyItemRangeChanged(position, getItems2().size() - position);
                }
            }
        }

        /**
         * 通知刷新指定位置的条目
         *
         * @param position 需要刷新的位置
         */
        @Override
        public final void notifyChanged(int position) {
            // Out-of-range positions, including the -1 from a failed indexOfItem, are ignored,
            // which expandGroup and collapseGroup rely on when the parent category row is not in
            // the list.
            if (position < getItems2().size() && position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }

        /**
         * 替换一个指定条目，并通知到该条目数据发生变化
         *
         * @param position 指定条目
         * @param beanItem item
         */
        @Override
        public final void replaceItemAt(int position, DetailNode beanItem) {
            // Only the flat entry is replaced; the parent's children list keeps whatever it held.
            TreeNode treeItem = (TreeNode) beanItem;
            if (position < getItems2().size() && treeItem != null && position >= 0) {
                getItems2().set(position, treeItem);
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * 替换一个指定条目，并通知到该条目数据发生变化
         *
         * @param position 指定条目
         * @param treeItem item
         */
        private void setTreeItemAt(int position, TreeNode treeItem) {
            // Same steps and rules as replaceItemAt.
            if (position < getItems2().size() && treeItem != null && position >= 0) {
                getItems2().set(position, treeItem);
                adapter.notifyDataSetChanged();
            }
        }


        /**
         * 替换一个指定条目，并通知到该条目数据发生变化
         *
         * @param position
         * @param childPosition
         * @param beanItem      item
         */
        @Override
        public final void replaceItem(int position, int childPosition, DetailNode beanItem) {
            // The flat entry is replaced and, when childPosition is within the parent's children
            // list, the child entry as well; a childPosition past the end leaves the children list
            // unchanged.
            TreeNode treeItem = (TreeNode) beanItem;
            if (position < getItems2().size() && treeItem != null && position >= 0) {
                getItems2().set(position, treeItem);
                if (treeItem.parentItem != null && treeItem.parentItem.children != null && childPosition < treeItem.parentItem.children.size()) {
                    treeItem.parentItem.children.set(childPosition, treeItem);
                }
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * 替换一个指定条目，并通知到该条目数据发生变化
         *
         * @param position
         * @param childPosition
         * @param treeItem      item
         */
        private void setTreeItemInGroup(int position, int childPosition, TreeNode treeItem) {
            // Same steps and rules as replaceItem.
            if (position < getItems2().size() && treeItem != null && position >= 0) {
                getItems2().set(position, treeItem);
                if (treeItem.parentItem != null && treeItem.parentItem.children != null && childPosition < treeItem.parentItem.children.size()) {
                    treeItem.parentItem.children.set(childPosition, treeItem);
                }
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * 替换全部条目
         *
         * @param beanItems
         */
        @Override
        public final void replaceAll(List beanItems) {
            // Replaces the flat list only; parent/children links of the nodes are not changed.
            if (beanItems != null) {
                getItems2().clear();
                getItems2().addAll(beanItems);
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * 从分组中指定位置开始替换子项
         */
        @Override
        public final void setGroupItems(int groupPosition, int childPosition, List beanItems2) {
            // groupPosition is only bounds-checked and the flat list is not changed: each node is
            // set into its parent's children at childPosition + i, and slots past the end are
            // skipped.
            if (groupPosition < getItems2().size() && beanItems2 != null && groupPosition >= 0) {
                for (int i = 0; i < beanItems2.size(); i++) {
                    TreeNode treeItem = (TreeNode) beanItems2.get(i);
                    if (treeItem != null && treeItem.parentItem != null && treeItem.parentItem.children != null) {
                        if (childPosition + i < treeItem.parentItem.children.size()) {
                            treeItem.parentItem.children.set(childPosition + i, treeItem);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }


        /**
         * 通知数据变化
         *
         * @param startPosition item position
         * @param treeItemList  list data
         */
        @Override
        public final void notifyListChanged(int startPosition, List treeItemList) {
            // The whole data set is refreshed whatever the start position; the list is only
            // checked for null.
            if (startPosition < getItems2().size() && treeItemList != null && startPosition >= 0) {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * 通知指定位置插入了条目
         *
         * @param position 插入的位置
         */
        @Override
        public final void notifyInserted(int position) {
            // Goes straight to the outer adapter's single-item insert notification; negative
            // positions are ignored.
            if (position >= 0) {
                MaintenanceTreeRecyclerAdapter.this.notifyItemInserted(position);
            }
        }

        /**
         * 通过对象内部数据获取到对应相同的TreeItem对象
         *
         * @param object 内部相同判断的对象
         * @return
         */
        private TreeNode findTreeItemByData(Object object) {
            // Linear scan returning the first flat node whose data equals the object; rows of
            // collapsed groups are not in the flat list and cannot be found.
            if (object != null) {
                for (int i = 0; i < getItems2().size(); i++) {
                    if (object.equals(getItems2().get(i).getData())) {
                        return getItems2().get(i);
                    }
                }
            }
            return null;
        }


        /**
         * 获取条目在列表中的索引值
         *
         * @param treeItem
         * @return
         */
        private int indexOfTreeItem(TreeNode treeItem) {
            // Uses equals through List.indexOf and returns -1 for null or absent nodes.
            if (treeItem != null) {
                return getItems2().indexOf(treeItem);
            }
            return -1;
        }

        /**
         * 通过对象内部数据获取到对应相同的TreeItem对象
         *
         * @param itemData 内部相同判断的对象
         * @return
         */
        @Override
        public final DetailNode findItemByData(Object itemData) {
            // Same first-match scan as findTreeItemByData; findTreeItem, expandCategory,
            // collapseCategory and expandGroup use it to go from model objects to rows.
            if (itemData != null) {
                for (int i = 0; i < getItems2().size(); i++) {
                    if (itemData.equals(getItems2().get(i).getData())) {
                        return getItems2().get(i);
                    }
                }
            }
            return null;
        }

        /**
         * 获取指定位置的Item
         *
         * @param position item position
         * @return
         */
        private TreeNode getTreeItem(int position) {
            // Returns null instead of throwing for positions outside the flat list.
            if (position >= 0 && position < getItems2().size()) {
                return getItems2().get(position);
            }
            return null;
        }

        /**
         * 获取指定位置的Item
         *
         * @param position item position
         * @return
         */
        @Override
        public final DetailNode getItem(int position) {
            // Returns null for out-of-range positions, so collapseNormalCategory gets null on an
            // empty list.
            if (position >= 0 && position < getItems2().size()) {
                return getItems2().get(position);
            }
            return null;
        }

        /**
         * 获取条目在列表中的索引值
         *
         * @param beanItem
         * @return
         */
        @Override
        public final int indexOfItem(DetailNode beanItem) {
            // Uses equals through List.indexOf; -1 means the node is null or not in the flat list.
            TreeNode treeItem = (TreeNode) beanItem;
            if (treeItem != null) {
                return getItems2().indexOf(treeItem);
            }
            return -1;
        }

    }


    /**
     * Null until getItemManager creates the default manager or setItemManager supplies one.
     */
    private TreeNodeAdapter<TreeNode> itemManager;
    /**
     * Same expand-or-collapse decision as the click handler, but without the "xby"/"dby" and
     * activity-item checks.
     */
    private void toggleGroup(GroupNode group) {//展开和折叠
        if (!group.isExpanded) {//是否展开;未展开
           expandGroup(group);
        } else {
            if(maintenanceView.notifyTishi(false, false, ((NewCategoryItem) group.getData()).getPackageType())){
                return;
            }
            collapseGroup(group);
        }
    }

    public final void expandGroup(GroupNode group){
        // Any exception, such as a missing parent or a ClassCastException, is caught and printed,
        // and model or flag changes made before it stay in place.
        try {
            // The group must have a parent node whose data is a NewMaintenanceCategory.
            NewMaintenanceCategory category = (NewMaintenanceCategory) group.parentItem.getData();
            NewCategoryItem item = (NewCategoryItem) group.getData();
            List<NewCategoryItem> items = category.getItems();
            String packageType = item.getPackageType();
            // Positions are found by equals; if the category or the item is not found, the method
            // returns before any flags change.
            int posSmall = categories.indexOf(category);
            int posSmall2 = category.getItems().indexOf(item);
            if (posSmall < 0 || posSmall2 < 0) {
                return;
            }
            boolean isReset = false;
            // With no used items left, a reset item replaces the stored one in categories and its
            // used items feed the child rows below, while the flag updates below go to the object
            // held by the group node.
            if (item.getUsedItems().size() == 0) {//所有项目都为空的时候，需要重置
                item = MaintenanceUtil.resetCategoryItem(item);
                categories.get(posSmall).getItems().set(posSmall2, item);
                isReset = true;
            }
            ((NewCategoryItem) group.getData()).setIsEdit(false);
            group.isEditing = false;
            ((NewCategoryItem) group.getData()).setIsDefaultExpand(true);
            // Both the model flag and the node flag are set before the rows are notified, so the
            // rebound group and parent rows see the expanded state.
            group.isExpanded = true;
            int groupPosition = getItemManager().indexOfItem(group);
            // Child rows are added only when the group row is in the flat list and has a parent;
            // otherwise only the flags change.
            if (groupPosition >= 0 && group.parentItem != null) {
                int index = getItemManager().indexOfItem(group.parentItem);
                // The parent category row and the group row are re-bound; a parent index of -1 is
                // ignored by notifyChanged.
                getItemManager().notifyChanged(index);
                getItemManager().notifyChanged(groupPosition);
                if (group.children != null && group.children.size() > 0) {
                    // Cleared before addAllAt, which appends each new node to this list, so
                    // afterwards the children are exactly the new nodes.
                    group.children.clear();
                }
                List<TreeNode> treeItems = TreeNodeFactory.createChildItems(item.getUsedItems(), MaintenanceProductHolder.class, group);
                getItemManager().addAllAt(groupPosition + 1, treeItems);
            }
            // Prices are recomputed before the opposite group is collapsed, and collapseGroup
            // recomputes them again.
            maintenanceView.totalPriceChanged(categories);
            // Expanding "xby" or "dby" collapses the first sibling in the same category with the
            // opposite type that is default-expanded and not an activity item; for example,
            // expanding "xby" closes an open non-activity "dby" sibling.
            if (TextUtils.equals("xby", packageType) || TextUtils.equals("dby", packageType)) {
                String isCanPackageType = null;
                if (TextUtils.equals("xby", packageType)) {
                    isCanPackageType = "dby";
                } else if (TextUtils.equals("dby", packageType)) {
                    isCanPackageType = "xby";
                }
                for (int i = 0; i < items.size(); i++) {
                    if (TextUtils.equals(isCanPackageType, items.get(i).getPackageType()) && items.get(i).isDefaultExpand() && !items.get(i).isActivityItem()) {
                        GroupNode group2 = (GroupNode) getItemManager().findItemByData(items.get(i));
                        collapseGroup(group2);
                        break;
                    }
                }
            }
            // After expanding, the view is told with (true, false, packageType); its result is not
            // used here.
            maintenanceView.notifyTishi(true, false, packageType);
            if (isReset) {
                // The level-up check runs only after a reset, using the positions found above and
                // an empty filter.
                maintenanceView.checkHaveLevelUpProducts(posSmall, posSmall2, "");
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * No null check: group must be non-null with NewCategoryItem data, and the flags are cleared
     * before the rows are notified so the rebound rows show the collapsed state.
     */
    public final void collapseGroup(GroupNode group){
        ((NewCategoryItem) group.getData()).setIsEdit(false);
        group.isEditing = false;
        ((NewCategoryItem) group.getData()).setIsDefaultExpand(false);
        group.isExpanded = false;
        int groupPosition = getItemManager().indexOfItem(group);
        if (groupPosition >= 0 && group.parentItem != null) {
            int index = getItemManager().indexOfItem(group.parentItem);
            getItemManager().notifyChanged(index);
            getItemManager().notifyChanged(groupPosition);
            // The group's child nodes are removed from the flat list and from its children, with
            // range notifications starting at the row after the group.
            getItemManager().removeAllAt(groupPosition + 1, group.getChildList());
        }
        // Prices are recomputed even when the group row was not in the flat list.
        maintenanceView.totalPriceChanged(categories);
    }

    /**
     * Same steps as the tail of expandGroup: close the opposite "xby"/"dby" sibling, then notify
     * the view; for any other package type only the notification runs.
     */
    private void collapseOppositePackage(String packageType, List<NewCategoryItem> items) {
        if (TextUtils.equals("xby", packageType) || TextUtils.equals("dby", packageType)) {//收起另一种已展开的大小保养
            String isCanPackageType = null;
            if (TextUtils.equals("xby", packageType)) {
                isCanPackageType = "dby";
            } else if (TextUtils.equals("dby", packageType)) {
                isCanPackageType = "xby";
            }
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(isCanPackageType, items.get(i).getPackageType()) && items.get(i).isDefaultExpand() && !items.get(i).isActivityItem()) {
                    GroupNode group2 = (GroupNode) getItemManager().findItemByData(items.get(i));
                    collapseGroup(group2);
                    break;
                }
            }
        }
        maintenanceView.notifyTishi(true, false, packageType);
    }

    @Override
    public final void setItemManager(TreeNodeAdapter<TreeNode> itemManager) {
        // Replaces the manager that every list operation in this adapter goes through; setting it
        // before the first getItemManager call keeps the default from being created.
        this.itemManager = itemManager;
    }

    @Override
    public final TreeNodeAdapter<TreeNode> getItemManager() {
        // Created lazily on first use and bound to this adapter; later calls return the same
        // instance.
        if (itemManager == null) {
            itemManager = new TreeItemManageImpl(this);
        }
        return itemManager;
    }
}
