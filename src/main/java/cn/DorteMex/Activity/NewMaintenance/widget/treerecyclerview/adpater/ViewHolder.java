package cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.adpater;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.widget.treerecyclerview.factory.ItemConfig;

/**
 * ViewHolder of the tree list. A node sets its holder type when it binds (title, group or child),
 * and the adapter reads holderType to decide, for example, that a group row toggles on click.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ItemConfig.HolderTypes holderType;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public void setType(ItemConfig.HolderTypes holderType) {
        this.holderType = holderType;
    }
}
