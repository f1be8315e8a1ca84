/*
 * Shows at most one easy-maintenance package card in a vlayout list. The item count is 1 only
 * while a package bean is set and the card is not hidden. Tapping the card opens the maintenance
 * route for that package's id, then informs the caller's listener. Both setters refresh the list
 * only when their value actually changes.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.Activity.search.holder.ResultEasyMaintenanceHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.adapter.BaseDelegateAdapter;
import cn.dortemex.router.api.IgetIntent;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 轻养套餐卡片适配器
 */
public class ResultEasyMaintenanceAdapter extends BaseDelegateAdapter {

    private SearchEasyMaintenanceBean easyMaintenanceBean;
    private OnEasyMaintenanceItemClick itemClickListener;
    private boolean hidden = false;
    private Context context;

    public ResultEasyMaintenanceAdapter(Context context, OnEasyMaintenanceItemClick itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setEasyMaintenanceBean(SearchEasyMaintenanceBean easyMaintenanceBean) {
        // Compared by reference, so passing the same object again after mutating it does not
        // trigger a refresh.
        if (this.easyMaintenanceBean != easyMaintenanceBean) {
            this.easyMaintenanceBean = easyMaintenanceBean;
            notifyDataSetChanged();
        }
    }

    public SearchEasyMaintenanceBean getEasyMaintenanceBean() {
        return easyMaintenanceBean;
    }

    public void setHidden(boolean hidden) {
        if (this.hidden != hidden) {
            this.hidden = hidden;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Hiding the card or having no bean collapses the section to zero rows. hidden=false with
        // a bean set gives 1.
        return hidden || easyMaintenanceBean == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_easy_maintenance, parent, false);
        return new ResultEasyMaintenanceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultEasyMaintenanceHolder) {
            ((ResultEasyMaintenanceHolder) holder).bindData(easyMaintenanceBean);
            holder.itemView.setOnClickListener(v -> {
                // The bean is read when the card is tapped, not when it is bound. A tap after the
                // bean was cleared only records the click and opens nothing.
                if (easyMaintenanceBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The route is built from the current package id, so id 42 gives
                // "/maintenance?easyPackageId=42". The listener runs after navigation is
                // requested.
                RouterUtil.openWithIntent(context, "/maintenance?easyPackageId=" + easyMaintenanceBean.getPackageId(), (IgetIntent) null);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            });
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Zero spacing between the single card and its neighbours.
        return new LinearLayoutHelper(0);
    }


    public interface OnEasyMaintenanceItemClick {
        void onItemClick();
    }
}
