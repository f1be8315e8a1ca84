/*
 * Base for one row of a tree-shaped RecyclerView list. It holds a data item, the adapter and
 * TreeAdapterOps it is attached to, and a stored position; subclasses supply the layout id and the
 * binding.
 */
package tree.adapter.node;

import android.content.res.Resources;

import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.BaseRecyclerAdapter;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.TreeAdapterOps;
import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater.ViewHolder;

public abstract class TreeNode<D> {


    public TreeAdapterOps manager;

    public BaseRecyclerAdapter<? extends TreeNode> adapter;

    /**
     * Position last stored by setItemPosition; unlike indexOf, it is not refreshed from the
     * manager.
     */
    public int itemPosition;

    public D data;

    public void setData(D data){
        this.data = data;
    }

    public D getData() {
        return data;
    }


    public TreeAdapterOps getManager(){
        return manager;
    }

    /**
     * Asks the manager for the live index, so setManager must be called first or this throws
     * NullPointerException.
     */
    public int indexOf(TreeNode<?> node){
       return manager.indexOfItem(node);
    }

    public BaseRecyclerAdapter<? extends TreeNode> getAdapter() {
        return adapter;
    }

    public int getLayoutId(){
        // A zero or negative id throws Resources.NotFoundException instead of being returned;
        // provideLayoutId is called again for the result.
        if (provideLayoutId() <= 0){
            throw new Resources.NotFoundException("请设置布局Id");
        }
        return provideLayoutId();
    }

    public abstract int provideLayoutId();


    public abstract void bindViewHolder(ViewHolder holder);

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * 将Node 与Adapter绑定
     * @param adapter xx
     */
    public void setAdapter(BaseRecyclerAdapter<?> adapter) {
        // Unchecked cast: the adapter's item type is not verified here.
        this.adapter = (BaseRecyclerAdapter<? extends TreeNode>) adapter;
    }

    public void setManager(TreeAdapterOps manager){
        this.manager = manager;
    }

    public void setItemPosition(int position){
        itemPosition = position;
    }

    public abstract void onBindPosition(int position);

}
