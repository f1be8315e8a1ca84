package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ServiceDetail;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TireAutoDepositServiceVH;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of the selected shop service in the tire purchase sheet (e.g. deposit plans), two
 * per row, bound by TireAutoDepositServiceVH; a tap reports the option's position.
 */
public class ServiceAdapter extends RecyclerView.Adapter<TireAutoDepositServiceVH> {

    private final Context context;
    private final List<ServiceDetail> data = new ArrayList<>();
    private ServiceClickListener serviceClickListener;

    public ServiceAdapter(Context context) {
        this.context = context;
    }

    public void setServiceClickListener(ServiceClickListener serviceClickListener) {
        this.serviceClickListener = serviceClickListener;
    }

    /** Replaces the options (a null list empties the list). */
    public void setData(List<ServiceDetail> details) {
        if (details != data) {
            data.clear();
            if (details != null) {
                data.addAll(details);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TireAutoDepositServiceVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TireAutoDepositServiceVH(LayoutInflater.from(context)
                .inflate(cn.DorteMex.android.R.layout.item_deposit_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TireAutoDepositServiceVH holder, int position) {
        holder.setDataAndShow(data.get(position), position, serviceClickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ServiceClickListener {
        void onServiceClick(int position);
    }
}
