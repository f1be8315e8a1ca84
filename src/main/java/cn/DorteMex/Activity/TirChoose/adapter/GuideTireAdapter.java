/*
 * Feeds guide tire products into a vlayout DelegateAdapter as a linear section, one
 * GuideTireViewHolder row per product. The adapter owns its list. setProducts copies the given
 * entries into it and triggers a full rebind, and getItemCount and onBindViewHolder both read that
 * same list.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.TirChoose.viewHolder.GuideTireViewHolder;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.GuideTireProduct;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideTireAdapter extends DelegateAdapter.Adapter<CommonViewHolder> {

    private Context context;
    private List<GuideTireProduct> products;

    public GuideTireAdapter(Context context) {
        this.context = context;
        products = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonViewHolder holder, final int position) {
        GuideTireProduct product = products.get(position);
        // Every holder this adapter creates is a GuideTireViewHolder, so the check passes for
        // them; any other holder is left unbound.
        if (holder instanceof GuideTireViewHolder) {
            ((GuideTireViewHolder) holder).bindData(product);
        }
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_guide_tire, parent, false);
        return new GuideTireViewHolder(root);
    }

    public void setProducts(List<GuideTireProduct> newProducts) {
        // A null or empty list is ignored and the previous products stay on screen. For example,
        // with three products shown, passing an empty list still leaves three rows, so this method
        // cannot clear the section.
        if (newProducts != null && !newProducts.isEmpty()) {
            products.clear();
            products.addAll(newProducts);
            notifyDataSetChanged();
        }
    }
}
