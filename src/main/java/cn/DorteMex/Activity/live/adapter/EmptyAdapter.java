/*
 * Supplies a single empty-state row as one section of a vlayout DelegateAdapter, or nothing at
 * all. The visible flag drives getItemCount between 1 and 0, and setVisible is the only place it
 * changes, so the row appears only after setVisible(true).
 */
package cn.DorteMex.Activity.live.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 空页面处理
 * 上层控制显示隐藏
 */
public class EmptyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private boolean visible;

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Nothing is bound; the inflated empty layout is shown as it is.
        EmptyViewHolder viewHolder1 = (EmptyViewHolder) viewHolder;

    }

    /**
     * Created once on first request and reused, so later calls return the same linear helper.
     */
    private LinearLayoutHelper layoutHelper = null;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (null == layoutHelper) {
            layoutHelper = new LinearLayoutHelper();
        }
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new EmptyViewHolder(StringUtils.inflate(viewGroup, R.layout.activity_live_empty, viewGroup, false));
    }

    private class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // A full refresh is needed because the item count flips between 0 and 1.
        notifyDataSetChanged();
    }
}
