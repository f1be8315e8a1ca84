/*
 * Lists optional spray services in a RecyclerView. It can be collapsed to the first two rows or
 * expanded to show all of them. Each row shows the surface name, a price with the currency string,
 * and a check icon that is green when selected and grey when not. Tapping a row flips that entry's
 * check flag through setCheckOptionService and then notifies the click listener.
 * setServiceListDataList appends to the held list and clearServiceList empties it. The expand flag
 * is only read by getItemCount, so a change needs a refresh to take effect.
 */
package cn.DorteMex.Activity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayOptionServiceListData;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceGridViewAdapter extends RecyclerView.Adapter<MaintenanceGridViewAdapter.ViewHolder> {
    private final Context context;
    /**
     * Chooses between expanded (all rows) and collapsed (at most two rows).
     */
    private boolean isExplanationOpen;
    /**
     * Null until the first non-null list is appended; every reader checks for null or size first.
     */
    private List<SprayOptionServiceListData> serviceListDataList;

    // 创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final IconFontTextView sprayIcon;
        public final TextView tvTitle;
        public final TextView tvPrice;
        public final LinearLayout spray_parent;
        public final RelativeLayout layout_spray_parent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sprayIcon = itemView.findViewById(cn.DorteMex.android.R.id.sprayIcon);
            tvTitle = itemView.findViewById(cn.DorteMex.android.R.id.sprayContent);
            tvPrice = itemView.findViewById(cn.DorteMex.android.R.id.sprayPrice);
            spray_parent = itemView.findViewById(cn.DorteMex.android.R.id.spray_parent);
            layout_spray_parent = itemView.findViewById(cn.DorteMex.android.R.id.layout_spray_parent);
        }
    }

    public MaintenanceGridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Empties the same list instance instead of dropping it, and refreshes even when there was
     * nothing to clear.
     */
    public void clearServiceList() {
        if (serviceListDataList != null && !serviceListDataList.isEmpty()) {
            serviceListDataList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 5 entries, the count is 5 when expanded and 2 when collapsed; with 1 entry
        // it is 1 either way; with no list it is 0.
        if (isExplanationOpen && serviceListDataList != null && !serviceListDataList.isEmpty()) {
            return serviceListDataList.size();
        } else {
            if (serviceListDataList == null || serviceListDataList.size() < 2) {
                return serviceListDataList == null ? 0 : serviceListDataList.size();
            } else {
                return 2;
            }
        }
    }

    public List<SprayOptionServiceListData> getServiceListDataList() {
        return serviceListDataList;
    }

    public boolean isExplanationOpen() {
        return isExplanationOpen;
    }

    /**
     * Flips the check of the entry whose index equals position and whose surface name matches, so
     * at most one entry changes. A blank name returns early without refreshing.
     */
    public void setCheckOptionService(String surfaceName, int position) {
        if (TextUtil.isBlankText(surfaceName)) {
            return;
        }
        if (serviceListDataList != null && !serviceListDataList.isEmpty()) {
            int size = serviceListDataList.size();
            for (int i = 0; i < size; i++) {
                SprayOptionServiceListData listData = serviceListDataList.get(i);
                if (listData != null && surfaceName.equals(listData.getSurfaceName()) && i == position) {
                    boolean currentCheck = listData.isCheck();
                    serviceListDataList.get(i).setCheck(!currentCheck);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setExplanation(boolean explanationOpen) {
        // Only stores the flag; the caller must refresh the adapter for the row count to change.
        isExplanationOpen = explanationOpen;
    }

    public void setMaintenanceSprayOnItemClickListener(OnSprayItemClickListener listener) {
        this.sprayOnItemClickListener = listener;
    }

    /**
     * Appends rather than replaces, so call clearServiceList first to swap in new data. A null
     * argument is ignored, and no refresh is triggered here.
     */
    public void setServiceListDataList(List<SprayOptionServiceListData> serviceListDataList) {
        if (serviceListDataList == null) {
            return;
        }
        if (this.serviceListDataList == null) {
            this.serviceListDataList = new ArrayList<>();
        }
        this.serviceListDataList.addAll(serviceListDataList);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SprayOptionServiceListData serviceListData = serviceListDataList.get(position);
        String surfaceName = serviceListData.getSurfaceName();
        holder.tvTitle.setText(surfaceName);
        double suiPrice = serviceListData.getSuiPrice();
        // The price comes from the currency string resource followed by TextUtil's plain number
        // formatting of suiPrice.
        String priceStr = context.getResources().getString(R.string.RMB) + TextUtil.formatNumberPlain(suiPrice);
        holder.tvPrice.setText(priceStr);
        boolean isCheck = serviceListData.isCheck();
        // The icon is a font glyph, so selection is shown by swapping its text and color rather
        // than an image.
        if (isCheck) {
            holder.sprayIcon.setTextColor(Color.parseColor("#00CC74"));
            String checkSelected = context.getResources().getString(R.string.address_list_select_action);
            holder.sprayIcon.setText(checkSelected);
        } else {
            holder.sprayIcon.setTextColor(Color.parseColor("#BFBFBF"));
            String checkDef = context.getResources().getString(R.string.address_list_select_no);
            holder.sprayIcon.setText(checkDef);
        }
        //点击事件 切换选中状态并回调
        holder.spray_parent.setOnClickListener(v -> {
            // A repeated quick tap is still tracked, but it neither flips the check nor calls
            // back.
            if (TextUtil.isDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The flip happens only when a listener is set, and before the callback, so the
            // callback already sees the entry's new check state.
            if (sprayOnItemClickListener != null) {
                setCheckOptionService(surfaceName, position);
                sprayOnItemClickListener.onSprayItemClick(serviceListData, position);
            }
           SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Uses the position argument only as the view type, which is unused here.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.spray_option_service_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Public, but normally set through setMaintenanceSprayOnItemClickListener.
     */
    public OnSprayItemClickListener sprayOnItemClickListener;

    public interface OnSprayItemClickListener {
        void onSprayItemClick(SprayOptionServiceListData serviceListData, int pos);
    }

}
