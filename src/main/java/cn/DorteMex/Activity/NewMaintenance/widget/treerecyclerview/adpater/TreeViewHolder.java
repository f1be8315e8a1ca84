package cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;

/**
 * ViewHolder of the maintenance tree list. The node sets the holder type while it binds (title,
 * group or child); the adapter reads it, so that a group row expands and collapses on click.
 * Views looked up by id are kept.
 */
public class TreeViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    private ItemConfig.HolderTypes holderType;

    public TreeViewHolder(View itemView) {
        super(itemView);
    }

    public static TreeViewHolder createViewHolder(Context context, View itemView) {
        return new TreeViewHolder(itemView);
    }

    public static TreeViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new TreeViewHolder(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ItemConfig.HolderTypes getHolderType() {
        return holderType;
    }

    public ItemConfig.HolderTypes getItemType() {
        return holderType;
    }

    public void setHolderType(ItemConfig.HolderTypes holderType) {
        this.holderType = holderType;
    }

    public void setItemType(ItemConfig.HolderTypes holderType) {
        this.holderType = holderType;
    }

    public void setType(ItemConfig.HolderTypes holderType) {
        this.holderType = holderType;
    }
}
