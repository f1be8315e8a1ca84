package cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.NewMaintenance.widget.holder.TreeNode;

/**
 * RecyclerView adapter over the flat list of a tree: each row is one node, its view type is the
 * node's layout. Subclasses decide which nodes the flat list holds (setDatas) and hook clicks in
 * onBindHolder; the tree helper edits the flat list and notifies.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<TreeViewHolder> {

    private List<T> datas = new ArrayList<>();

    private TreeNodeAdapter<T> treeHelper;

    private final PositionHelper positionHelper = new PositionHelper();

    /**
     * The flat list of rows. Subclasses override getDatas, getNodes, getItems or getAdapterDatas:
     * each calls the next by default.
     */
    public List<T> getDatas() {
        return getNodes();
    }

    public List<T> getNodes() {
        return getItems();
    }

    public List<T> getItems() {
        return getAdapterDatas();
    }

    public List<T> getAdapterDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        if (datas == null) {
            return;
        }
        List<T> list = getDatas();
        if (list != datas) {
            list.clear();
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public T getData(int position) {
        return getDatas().get(position);
    }

    public T getNode(int position) {
        return getData(position);
    }

    @Override
    public int getItemCount() {
        return getDatas().size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = getDatas().get(position);
        if (item instanceof TreeNode) {
            return ((TreeNode) item).getViewType();
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public TreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout id of the node.
        return TreeViewHolder.createViewHolder(parent.getContext(), parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeViewHolder holder, int position) {
        T item = getDatas().get(position);
        if (item instanceof TreeNode) {
            TreeNode node = (TreeNode) item;
            node.setAdapter(this);
            node.setPosition(position);
            node.bind(holder);
            node.onPositionChanged(position);
        }
        onBindHolder(holder);
    }

    /**
     * Called after a row is bound, with its holder type set; subclasses add the click handling
     * here. Subclasses override onBindHolder, onBindViewHolder(holder), onBindViewHolderClick,
     * onBindTreeViewHolder, bindClickListener or bindGroupClick: each calls the next by default.
     */
    public void onBindHolder(TreeViewHolder holder) {
        onBindViewHolder(holder);
    }

    public void onBindViewHolder(TreeViewHolder holder) {
        onBindViewHolderClick(holder);
    }

    public void onBindViewHolderClick(TreeViewHolder holder) {
        onBindTreeViewHolder(holder);
    }

    public void onBindTreeViewHolder(TreeViewHolder holder) {
        bindClickListener(holder);
    }

    public void bindClickListener(TreeViewHolder holder) {
        bindGroupClick(holder);
    }

    public void bindGroupClick(TreeViewHolder holder) {
    }

    /**
     * The tree helper. Subclasses override getTreeHelper, getTreeAdapter or getItemManage (and the
     * setter of the same name); each calls the next by default.
     */
    public TreeNodeAdapter<T> getTreeHelper() {
        return getTreeAdapter();
    }

    public TreeNodeAdapter<T> getTreeAdapter() {
        return getItemManage();
    }

    public TreeNodeAdapter<T> getItemManage() {
        return treeHelper;
    }

    public void setTreeHelper(TreeNodeAdapter<T> treeHelper) {
        setTreeAdapter(treeHelper);
    }

    public void setTreeAdapter(TreeNodeAdapter<T> treeHelper) {
        setItemManage(treeHelper);
    }

    public void setItemManage(TreeNodeAdapter<T> treeHelper) {
        this.treeHelper = treeHelper;
    }

    public PositionHelper getPositionHelper() {
        return positionHelper;
    }

    public PositionHelper getPositionChecker() {
        return positionHelper;
    }

    /**
     * Maps RecyclerView layout positions to positions of the flat list when rows (headers) stand
     * before it in a wrapping adapter.
     */
    public class PositionHelper {

        private int headerCount;

        public void setHeaderCount(int headerCount) {
            this.headerCount = headerCount;
        }

        public int getHeaderCount() {
            return headerCount;
        }

        public int toDataPosition(int layoutPosition) {
            return layoutPosition - headerCount;
        }

        public int getGroupIndex(int layoutPosition) {
            return toDataPosition(layoutPosition);
        }

        public int getDataPosition(int layoutPosition) {
            return toDataPosition(layoutPosition);
        }

        public int getItemPosition(int layoutPosition) {
            return toDataPosition(layoutPosition);
        }

        public boolean isValid(int layoutPosition) {
            return isGroupPosition(layoutPosition);
        }

        public boolean isValidPosition(int layoutPosition) {
            return isGroupPosition(layoutPosition);
        }

        /**
         * True when the layout position falls on a row of the flat list.
         */
        public boolean isGroupPosition(int layoutPosition) {
            int dataPosition = toDataPosition(layoutPosition);
            return dataPosition >= 0 && dataPosition < getDatas().size();
        }
    }
}
