/*
 * Flattens a tree of category groups and their child nodes into the one list a recycler view
 * draws, and keeps that flat list and each group's child list in step when rows are edited.
 * Categories passed to setCategories become tree nodes through a factory that uses the subclass's
 * item class, and setDatas then lays them out according to the current view type. Taps on group
 * rows are reported to an analytics SDK and routed through onGroupClick and toggleGroup to expand
 * and collapse hooks that subclasses override. Edits go through the item manager from
 * getItemManage, which is created on first use unless one was supplied; each edit changes the flat
 * list, then the owning group's children, then notifies the adapter. setViewType should come
 * before setCategories, because the layout mode is read when the data is set.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.view.View;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.mvp.contract.MaintenanceContract2;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;
import cn.DorteMex.Activity.NewMaintenance.widget.holder.GroupNode;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeNodeAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeRecyclerViewType;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeViewHolder;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.TreeNodeFactory;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses choose the child node type through getItemClass and react to expand and collapse by
 * overriding the two empty group hooks.
 */
public abstract class BaseSmartRecommendAdapter
    extends BaseRecyclerAdapter<TreeNode> {

  /**
   * Starts as an empty list and holds whatever list setCategories last received; the tree nodes
   * built from it are kept separately in getDatas.
   */
  protected List<NewMaintenanceCategory> categories = new ArrayList<>();
  /**
   * Read only in setDatas; a null value or any mode other than the two handled there falls back to
   * the base class's setDatas.
   */
  protected TreeRecyclerViewType viewType;
  private MaintenanceContract2.MaintenanceView2 maintenanceView;

  @Override
  public void onBindViewHolder(final TreeViewHolder holder) {
    // Only group rows get a click listener here; child rows bound through this method get no
    // handling from this class.
    if (holder.getItemType() == ItemConfig.HolderTypes.GROUP) {
      SensorsDataAPI.sharedInstance()
          .setViewID(holder.itemView, "maintenance_recommend_check");
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          // The position is read when the click happens rather than at bind time, so it stays
          // correct after rows above are inserted or removed.
          onGroupClick(holder.getLayoutPosition(), v);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    }
  }

  public void onGroupCollapsed(GroupNode group, View view) {

  }

  @Override
  public int getItemViewType(int position) {
    // The row type comes from the node itself, so group and child nodes map to different holder
    // types.
    return getDatas().get(position).getItemType();
  }

  @Override
  public List<TreeNode> getDatas() {
    return super.getDatas();
  }

  /**
   * 设置数据
   */
  @Override
  public void setDatas(List<TreeNode> items) {
    // The flat list is cleared and rebuilt on every call. With groups A (children a1, a2) and B
    // (child b1), SHOW_ALL gives A, a1, a2, B, b1, while SHOW_DEFUTAL with only B expanded gives
    // A, B, b1.
    getDatas().clear();
    if (viewType == TreeRecyclerViewType.SHOW_ALL) {
      for (int i = 0; i < items.size(); i++) {
        TreeNode item = items.get(i);
        getDatas().add(item);
        if (item instanceof GroupNode) {
          List<TreeNode> children = ((GroupNode) item).getAllChildren();

          if (children != null) {
            getDatas().addAll(children);
          }
        }
      }
      // Notification goes through the item manager, which creates SmartItemManage on first use
      // when none was set.
      getItemManage().notifyDataChanged();
    } else if (viewType == TreeRecyclerViewType.SHOW_DEFUTAL) {
      for (int i = 0; i < items.size(); i++) {
        TreeNode item = items.get(i);
        getDatas().add(item);
        if (item instanceof GroupNode) {
          GroupNode itemGroup = (GroupNode) item;
          if (itemGroup.expanded) {
            List<TreeNode> children = itemGroup.getAllChildren();

            if (children != null) {
              getDatas().addAll(children);
            }
          }
        }
      }

      getItemManage().notifyDataChanged();
    } else {

      // The base class takes the list as given, with no group expansion.
      super.setDatas(items);
    }
  }

  /*
   * 操作添加、移除、替换、插入
   */
  private TreeNodeAdapter<TreeNode> itemManage;

  /**
   * 设置控制数据集item
   *
   * @param itemManage 数据控制类
   */
  @Override
  public void setItemManage(TreeNodeAdapter<TreeNode> itemManage) {
    // Once a manager is supplied, getItemManage returns it instead of creating SmartItemManage, so
    // every edit below is routed to the supplied one.
    this.itemManage = itemManage;
  }

  protected String algorithmRankId;

  public String getAlgorithmRankId() {
    return algorithmRankId;
  }

  public List<NewMaintenanceCategory> getCategories() {
    return categories;
  }

  public MaintenanceContract2.MaintenanceView2 getMaintenanceView() {
    return maintenanceView;
  }

  public void setAlgorithmRankId(String algorithmRankId) {
    this.algorithmRankId = algorithmRankId;
  }

  public void setCategories(List<NewMaintenanceCategory> categories) {
    this.categories = categories;
    // Each call rebuilds every row from the full category list; there is no incremental update.
    List<TreeNode> items = TreeNodeFactory.create(categories, getItemClass());
    setDatas(items);
  }

  public void setMaintenanceView(
      MaintenanceContract2.MaintenanceView2 maintenanceView) {
    this.maintenanceView = maintenanceView;
  }

  public void setViewType(TreeRecyclerViewType viewType) {
    this.viewType = viewType;
  }

  /**
   * Package-private, so concrete subclasses must live in this package; its result tells the
   * factory which node class to create for children.
   */
  abstract Class<? extends TreeNode> getItemClass();

  @Override
  public TreeNodeAdapter<TreeNode> getItemManage() {
    if (itemManage == null) {
      itemManage = new SmartItemManage(this);
    }
    return itemManage;
  }

  public void onGroupExpandChanged(GroupNode group,
      boolean isEXpand, View view) {

  }

  /**
   * Works directly on the outer adapter's flat list, so its changes are what the recycler view
   * shows. Most edits also update the parent group's child list so that a later setDatas rebuild
   * agrees with the rows on screen.
   */
  private class SmartItemManage extends TreeNodeAdapter<TreeNode> {

    public SmartItemManage(
        BaseRecyclerAdapter<TreeNode> adapter) {
      super(adapter);
    }

    @Override
    public TreeNode getItem(int position) {
      // An index outside the list yields null rather than an exception.
      if (position >= 0 && position < getDatas().size()) {
        return getDatas().get(position);
      }
      return null;
    }

    @Override public TreeNode findItem(Object item) {
      if (item != null) {
        for (int i = 0; i < getDatas().size(); i++) {
          // Matches on the data each node wraps, not on the node, and returns the first match.
          if (item.equals(getDatas().get(i).getData())) {
            return getDatas().get(i);
          }
        }
      }
      return null;
    }

    @Override
    public int indexOfItem(TreeNode item) {
      if (item != null) {
        return getDatas().indexOf(item);
      }
      return -1;
    }

    @Override
    public void removeItemAt(int position, TreeNode removeValue) {
      // The value must appear somewhere in the list, but the row actually removed is the one at
      // position, so the caller keeps the two consistent.
      if (position < getDatas().size()
          && removeValue != null
          && getDatas().contains(removeValue)) {
        if (position >= 0) {
          getDatas().remove(position);

          if (removeValue.getParent() != null && removeValue.getParent().getChildren() != null) {
            removeValue.getParent().getChildren().remove(removeValue);
          }

          notifyDataChanged();
         }
      }
    }

    @Override
    public void removeItem(TreeNode removeValue) {
      if (removeValue != null && getDatas().contains(removeValue)) {
        getDatas().remove(removeValue);

        if (removeValue.getParent() != null && removeValue.getParent().getChildren() != null) {
          removeValue.getParent().getChildren().remove(removeValue);
          // Removing a group's last child collapses the group and ends editing, both on the node
          // and on its NewCategoryItem data, so a rebuild does not show an empty expanded group.
          // The casts require the parent's data to be a NewCategoryItem.
          if (removeValue.getParent().getChildren().size() == 0) {
            removeValue.getParent().expanded = false;
            removeValue.getParent().editing = false;
            ((NewCategoryItem)removeValue.getParent().getData()).setIsDefaultExpand(false);
            ((NewCategoryItem)removeValue.getParent().getData()).setIsEdit(false);
          }
        }

        notifyDataChanged();
      }
    }

    @Override
    public void replaceChildItem(int position, int childPosition, TreeNode newValue) {
      if (position < getDatas().size() && newValue != null) {
        if (position >= 0) {

          getDatas().set(position, newValue);

          if (newValue.getParent() != null && newValue.getParent().getChildren() != null &&
              childPosition < newValue.getParent().getChildren().size()) {
            // The child slot is replaced only when childPosition is in range; the flat row is
            // replaced either way.
            newValue.getParent().getChildren().set(childPosition, newValue);
          }

          notifyDataChanged();
        }
      }
    }

    @Override
    public void replaceItem(int position, TreeNode newValue) {
      if (position < getDatas().size() && newValue != null) {
        if (position >= 0) {
          // Only the flat row changes; no parent's child list is touched.
          getDatas().set(position, newValue);
          notifyDataChanged();
        }
      }
    }

    @Override
    public void onItemInserted(int positionStart) {
      if (positionStart >= 0) {
        BaseSmartRecommendAdapter.this.notifyItemInserted(positionStart);
      }
    }

    @Override
    public void addItemsAt(int positionStart, List<TreeNode> items) {
      if (items != null) {
        if (positionStart >= 0) {

          getDatas().addAll(positionStart, items);

          for (int i = 0; i < items.size(); i++) {
            TreeNode treeItem = items.get(i);

            if (treeItem != null && treeItem.getParent() != null && treeItem.getParent().getChildren() != null) {
              // Each item is appended to the end of its parent's children, whatever its flat
              // position.
              treeItem.getParent().getChildren().add(treeItem);
            }
          }

          getAdapter().notifyItemRangeInserted(positionStart, items.size());

          // Rows from positionStart to the end are refreshed; for example, inserting 2 items at 1
          // into 3 rows gives inserted(1, 2), then changed(1, 4).
          getAdapter()
              .notifyItemRangeChanged(positionStart, BaseSmartRecommendAdapter.this.getDatas().size() - positionStart);
        }
      }
    }

    @Override
    public void addItems(List<TreeNode> items) {
      if (items != null) {

        getDatas().addAll(items);

        for (int i = 0; i < items.size(); i++) {
         TreeNode treeItem = items.get(i);

          if (treeItem != null && treeItem.getParent() != null && treeItem.getParent().getChildren() != null) {
            treeItem.getParent().getChildren().add(treeItem);
          }
        }

        notifyDataChanged();
      }
    }

    @Override
    public void removeAt(int position) {
      if (position < getDatas().size() && position >= 0) {
        TreeNode removed = getDatas().remove(position);
        if (removed != null && removed.getParent() != null && removed.getParent().getChildren() != null) {
          removed.getParent().getChildren().remove(removed);
        }
        notifyDataChanged();
      } else {
        // An out-of-range position still triggers a full refresh.
        notifyDataChanged();
      }
    }

    @Override
    public void removeItemsAt(int position, List<TreeNode> items) {
      if (items != null) {
        if (position < getDatas().size() && position >= 0) {
          // removeAll drops every occurrence of the items wherever they sit, while the
          // notifications below treat them as one contiguous run starting at position.
          getDatas().removeAll(items);

          for (int i = 0; i < items.size(); i++) {
            TreeNode treeItem = items.get(i);

            if (treeItem != null && treeItem.getParent() != null && treeItem.getParent().getChildren() != null) {
              treeItem.getParent().getChildren().remove(treeItem);
            }
          }

          getAdapter().notifyItemRangeRemoved(position, items.size());
          // Skipped when the removed run ended the list, since no rows remain after it to refresh.
          if (position < getDatas().size()) {

            getAdapter().notifyItemRangeChanged(position, getDatas().size() - position);
          }
        }
      }
    }

    @Override
    public void removeItems(List<TreeNode> items) {
      if (items != null) {

        getDatas().removeAll(items);

        for (int i = 0; i < items.size(); i++) {
          TreeNode treeItem = items.get(i);

          if (treeItem != null && treeItem.getParent() != null && treeItem.getParent().getChildren() != null) {
            treeItem.getParent().getChildren().remove(treeItem);
          }
        }

        // Notifies the outer adapter directly with a full refresh.
        BaseSmartRecommendAdapter.this.notifyDataSetChanged();
      }
    }

    @Override
    public void onItemChanged(int position) {
      if (position < getDatas().size()) {
        if (position >= 0) {
          getAdapter().notifyItemChanged(position);
        }
      }
    }

    @Override
    public void replaceChildren(int position, int childPosition, List<TreeNode> newValues) {
      if (position < getDatas().size() && newValues != null) {
        if (position >= 0) {
          for (int i = 0; i < newValues.size(); i++) {
            TreeNode treeItem = newValues.get(i);
            if (treeItem != null && treeItem.getParent() != null && treeItem.getParent().getChildren() != null) {
              if(childPosition + i < treeItem.getParent().getChildren().size()) {

                // List.set returns the child it replaced, and that old child's flat row is
                // overwritten with the new node. With childPosition 1 and two new values, child
                // slots 1 and 2 are replaced; a slot whose old child is not in the flat list
                // changes only in the parent.
                int row = getDatas().indexOf(treeItem.getParent().getChildren().set(childPosition + i, treeItem));
                if (row >= 0) {
                  getDatas().set(row, treeItem);
                }
              }
            }
          }
          notifyDataChanged();

        }
      }
    }

    @Override
    public void refreshItems(int position, List<TreeNode> newValues) {
      if (position < getDatas().size() && newValues != null) {
        if (position >= 0) {
          // newValues is not applied; valid arguments only trigger a full refresh.
          notifyDataChanged();
        }
      }
    }

    @Override
    public void setItems(List<TreeNode> items) {
      if (items != null) {
        // Replaces the flat rows as given, without expanding groups or touching any parent's
        // children.
        getDatas().clear();
        getDatas().addAll(items);

        notifyDataChanged();
      }
    }

    @Override
    public void insertChildItem(int position, int childPosition, TreeNode newValue) {
      if (newValue != null) {
        if (position >= 0) {
          getDatas().add(position, newValue);

          if (newValue.getParent() != null && newValue.getParent().getChildren() != null) {
            // The child index and the flat position are set separately, so the caller must choose
            // values that agree.
            newValue.getParent().getChildren().add(childPosition,newValue);
          }

          notifyDataChanged();
        }
      }
    }

    @Override
    public void insertItem(int position, TreeNode newValue) {
      if (newValue != null) {
        if (position >= 0) {
          getDatas().add(position, newValue);

          if (newValue.getParent() != null && newValue.getParent().getChildren() != null) {
            // Unlike insertChildItem, the node is appended to the end of its parent's children.
            newValue.getParent().getChildren().add(newValue);
          }

          notifyDataChanged();
        }
      }
    }

    @Override
    public void addItem(TreeNode newValue) {
      if (newValue == null) {
        return;
      }
      //插入分组数据
      if (newValue instanceof GroupNode) {//分组数据
        // A group is appended at the end of the flat list on its own, without its children.
        getDatas().add(newValue);
      } else {

        GroupNode parent = newValue.getParent();

        if (parent != null) {
          List<TreeNode> children = parent.getChildren();

          if (children != null) {

            int index = getDatas().indexOf(parent);

            // The new child goes after the parent and all its current children, which this
            // position assumes are shown directly below it; a parent at row 3 with 2 children puts
            // the new row at 6.
            getDatas().add(index + parent.getChildren().size() + 1, newValue);
          } else {

            // A parent with no child list gets a fresh one, and the item goes right after the
            // parent in the flat list.
            children = new ArrayList<>();
            parent.setChildren(children);
            int index = getDatas().indexOf(parent);
            if (index >= 0) {
              getDatas().add(index + 1, newValue);
            }
          }

          // Added only after the flat insert, so the child count used for the position excludes
          // the new node.
          children.add(newValue);
        }
      }

      notifyDataChanged();
    }
  }

  public void toggleGroup(GroupNode item, View view) {

    // The expanded flag is not changed here; the overridden hooks decide what expand and collapse
    // do.
    if (!item.expanded) {

      onGroupExpandChanged(item, true, view);
    } else {
      onGroupCollapsed(item, view);
    }
  }

  public void onGroupClick(int layoutPosition, View view) {
    if (getPositionHelper().isGroupPosition(layoutPosition)) {
      // The value from getGroupIndex is used as an index into the flat list, and the node there is
      // cast to GroupNode.
      int groupPosition = getPositionHelper().getGroupIndex(layoutPosition);
      toggleGroup((GroupNode) getDatas().get(groupPosition), view);
    }
  }
}
