package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;

/**
 * Holder for the empty/no-network placeholder in the feed.
 */
public class BBSEmptyViewHolder extends BaseViewHolder {
    private Unbinder unbinder;
    private int emptyType;

    @BindView(R.id.layout_empty_list_view_global_manager)
    EmptyViewGlobalManager emptyViewGlobalManager;

    public BBSEmptyViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor fills emptyViewGlobalManager before showEmptyView can run.
        unbinder = ButterKnife.bind(this, itemView);
    }

    /**
     * The board home's "no followed board" row (bbs_no_attention_view): the empty view of this type,
     * shown by bindEmpty.
     */
    public BBSEmptyViewHolder(View itemView, int emptyType) {
        this(itemView);
        this.emptyType = emptyType;
    }

    /** Shows the row's empty view; the hot boards passed in are listed by the head row above it. */
    public void bindEmpty(List<BBSPlate> hotBoards) {
        emptyViewGlobalManager.bindEmptyData(true, emptyType);
    }

    public void showEmptyView(int imageResId, boolean hasNet, EmptyViewGlobalManager.NotifyListener onRefreshListener, EmptyViewGlobalManager.EmptyClickListener onEmptyActionListener) {
        emptyViewGlobalManager.bindEmptyData(true, imageResId, hasNet, onRefreshListener, onEmptyActionListener);
    }

}
