/*
 * Shows a single quick-maintenance package card, or nothing, inside a vlayout list, and turns a
 * tap on it into navigation plus a callback. The bean and hidden setters refresh the list only
 * when their value changes, and getItemCount derives the zero-or-one item count from them.
 * onBindViewHolder fills the card and attaches the click handler. That handler opens the
 * maintenance route for the bean's package id, tells the listener, and then reports the click to
 * Sensors analytics.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.Activity.search.holder.EasyMaintenanceViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.adapter.DataDelegateAdapter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EasyMaintenanceAdapter2 extends DataDelegateAdapter {

    /**
     * When true, the card is suppressed even if a bean is present, so the bean can be kept while
     * the card is hidden.
     */
    private boolean hidden = false;

    private Context context;
    private OnEasyMaintenanceClickListener listener;
    private SearchEasyMaintenanceBean easyMaintenanceBean;

    public EasyMaintenanceAdapter2(Context context, OnEasyMaintenanceClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 快速保养单点击事件
     */
    @SensorsDataInstrumented
    private void onMaintenanceClick(View v) {
        // With no bean there is nowhere to navigate, but the click is still reported to analytics
        // before returning.
        if (easyMaintenanceBean == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Navigation runs before the listener callback, and the listener always receives position
        // 0 and isLight false.
        RouterUtil.navigate(context, "/maintenance?easyPackageId=" + easyMaintenanceBean.getPackageId());
        if (listener != null) {
            listener.onEasyMaintenanceClick(easyMaintenanceBean, 0, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setEasyMaintenanceBean(SearchEasyMaintenanceBean easyMaintenanceBean) {
        // This compares references, so passing the same instance again causes no refresh, while a
        // different object with equal content does refresh; passing null drops the item count to
        // zero.
        if (this.easyMaintenanceBean != easyMaintenanceBean) {
            this.easyMaintenanceBean = easyMaintenanceBean;
            notifyDataSetChanged();
        }
    }

    public void setHidden(boolean hidden) {
        if (this.hidden != hidden) {
            this.hidden = hidden;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // For example, hidden false with a bean set gives 1, hidden true gives 0 whatever the
        // bean, and a null bean gives 0.
        return (hidden || easyMaintenanceBean == null) ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EasyMaintenanceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_goods_easy_maintenance, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EasyMaintenanceViewHolder) {
            ((EasyMaintenanceViewHolder) holder).bindEasyMaintenance(easyMaintenanceBean);
            // The handler reads the easyMaintenanceBean field when tapped rather than when bound,
            // so it follows the current bean.
            holder.itemView.setOnClickListener((view) -> onMaintenanceClick(view));
        }
    }

    /**
     * Implemented by the screen that hosts this adapter; it is called after navigation has already
     * been started.
     */
    public interface OnEasyMaintenanceClickListener {
        void onEasyMaintenanceClick(SearchEasyMaintenanceBean bean, int position, boolean isLight);
    }

    public SearchEasyMaintenanceBean getEasyMaintenanceBean() {
        return easyMaintenanceBean;
    }
}
