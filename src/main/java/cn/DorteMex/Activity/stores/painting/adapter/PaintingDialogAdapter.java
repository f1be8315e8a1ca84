/*
 * RecyclerView adapter that shows a list of MetalService entries as dialog rows, each with a
 * title, a one-character category label and a remark. setServices replaces the data and redraws
 * everything. onBindViewHolder hands each entry to its ViewHolder along with whether it is the
 * last row, which decides the bottom padding. Empty text fields hide their views.
 */
package cn.DorteMex.Activity.stores.painting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.MetalService;
import cn.DorteMex.util.DensityUtils;

import java.util.ArrayList;

public class PaintingDialogAdapter extends RecyclerView.Adapter<PaintingDialogAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setServices gets a non-null list; getItemCount reports 0 while it is null.
     */
    private ArrayList<MetalService> services;

    public PaintingDialogAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The flag is true only at the final index, e.g. position 2 when there are 3 items.
        holder.bind(services.get(position), position == services.size()-1);
    }

    @Override
    public int getItemCount() {
        return services == null ? 0 : services.size();
    }

    public void setServices(ArrayList<MetalService> services) {
        // A fresh list is filled from the argument, so later changes to the caller's list do not
        // reach the adapter. On null, any existing list is emptied in place and the new list is
        // dropped, leaving a count of 0.
        ArrayList<MetalService> temp = new ArrayList<>();
        if (null == services) {
            if (this.services != null) {
                this.services.clear();
            }
        } else {
            temp.addAll(services);
            this.services = temp;
        }
        // Runs in both branches, so all rows are redrawn after any call.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_painting_service_dialog,parent,false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView titleView, iconView, detailView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.paint_service_title);
            this.iconView = itemView.findViewById(R.id.paint_service_icon);
            this.detailView = itemView.findViewById(R.id.service_detail);
        }

        public void bind(MetalService metalService, boolean lastPosition){
            // Every side gets 16dp, but rows other than the last get no bottom padding, so only
            // the next row's top padding separates them.
            int padding = DensityUtils.dp2px(16.0f);
            // A null entry leaves the row's views exactly as they were last bound.
            if (null != metalService){
                if (lastPosition){
                    itemView.setPadding(padding, padding, padding, padding);
                }else {
                    itemView.setPadding(padding, padding, padding, 0);
                }

                String serviceName = metalService.getServiceName();
                String serviceCategory = metalService.getServiceCategory();
                // An empty or null category clears iconView, so a recycled row does not keep
                // an earlier icon.
                if (null != serviceCategory && !TextUtils.isEmpty(serviceCategory)){
                    String iconText = "";
                    // Each of the six listed category strings maps to a one-character label; any
                    // other category leaves iconText empty.
                    switch (serviceCategory){
                        case "特殊服务":
                            iconText = "特";
                            break;
                        case "快速交车":
                            iconText = "快";
                            break;
                        case "地理位置":
                            iconText = "位";
                            break;
                        case "代步车服务":
                            iconText = "代";
                            break;
                        case "接送车服务":
                            iconText = "接";
                            break;
                        case "质保服务":
                            iconText = "保";
                            break;
                    }
                    iconView.setText(iconText);
                }else {
                    iconView.setText("");
                }
                // Visibility is set in both branches because a recycled row may arrive hidden from
                // an earlier bind; the remark below follows the same rule.
                if (TextUtils.isEmpty(serviceName)){
                    titleView.setVisibility(View.GONE);
                }else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(serviceName);
                }
                if (TextUtils.isEmpty(metalService.getRemark())){
                    detailView.setVisibility(View.GONE);
                }else {
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(metalService.getRemark());
                }
            }
        }
    }
}
