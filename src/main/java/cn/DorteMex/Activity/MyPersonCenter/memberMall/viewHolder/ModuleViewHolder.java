/*
 * Base holder for member-center modules: subclasses implement bindData and call setVisible and
 * applyMarginTop from it. An optional space view above each module provides its top gap. Hidden
 * rows are shrunk to zero size so the list leaves no empty slot.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import listener.CenterActionListener;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

public abstract class ModuleViewHolder extends BaseViewHolder {

    public LinearLayout spaceLayout;

    public ModuleViewHolder(View itemView) {
        super(itemView);

        spaceLayout = (LinearLayout) getView(R.id.space);
    }

    /**
     * 显示或隐藏view
     */
    @Override
    public void setVisible(boolean visible) {
        // The cast requires itemView's layout params to be RecyclerView.LayoutParams.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        if (visible) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Zeroing width and height as well as setting GONE keeps the row from taking any space
            // in the list.
            itemView.setVisibility(View.GONE);
            lp.height = 0;
            lp.width = 0;
        }
        // Records the state in the hidden field of BaseViewHolder.
        this.hidden = !visible;
        // Setting the params again is what applies the new size.
        itemView.setLayoutParams(lp);
    }

    public abstract void bindData(MyCenterConfig model, CenterActionListener listener);


    public void applyMarginTop(int marginTop) {
        if (spaceLayout == null)
            return;

        // A zero or negative margin hides the spacer instead of giving it a height.
        if (marginTop <= 0) {
            spaceLayout.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = spaceLayout.getLayoutParams();
        layoutParams.height = DensityUtil2.dpToPx(context, marginTop);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spaceLayout.setLayoutParams(layoutParams);
        spaceLayout.setVisibility(View.VISIBLE);
    }

}
