package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;

/**
 * Holder for the empty/no-network placeholder in the feed.
 */
public class BBSEmptyViewHolder extends BaseViewHolder {
    private Unbinder unbinder;

    @BindView(R.id.layout_empty_list_view_global_manager)
    EmptyViewGlobalManager emptyViewGlobalManager;

    public BBSEmptyViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor fills emptyViewGlobalManager before showEmptyView can run.
        unbinder = ButterKnife.bind(this, itemView);
    }

    public void showEmptyView(int imageResId, boolean hasNet, EmptyViewGlobalManager.NotifyListener onRefreshListener, EmptyViewGlobalManager.EmptyClickListener onEmptyActionListener) {
        emptyViewGlobalManager.bindEmptyData(true, imageResId, hasNet, onRefreshListener, onEmptyActionListener);
    }

}
