/*
 * Lists ProductPropertiesBean.PropertiesBean entries as key/value rows, with the key in the name
 * view and the value in the content view. No list is passed in at construction, so items start as
 * null and the list shows nothing until setItems is called. setItems only stores the reference and
 * does not notify the RecyclerView, so the caller has to trigger a refresh when the adapter is
 * already attached.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductPropertiesBean;
import cn.DorteMex.android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GoodsParameterVerticalAdapter extends RecyclerView.Adapter<GoodsParameterVerticalAdapter.ViewHolder> {

    private List<ProductPropertiesBean.PropertiesBean> items;

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // A null entry sets nothing, so the holder keeps the text of the row it last showed.
        if(null != items && items.size() > 0 && items.get(position) != null) {
            holder.tvParameterContent.setText(items.get(position).getValue());
            holder.tvParameterName.setText(items.get(position).getKey());
        }
    }

    @NonNull
    @NotNull
    @Override
    public GoodsParameterVerticalAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = ViewInflateUtil.inflateView(parent, R.layout.item_layout_vertical_goods_parameter, parent, false);
        return new GoodsParameterVerticalAdapter.ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_parameter_content)
        TextView tvParameterContent;
        @BindView(R.id.tv_parameter_name)
        TextView tvParameterName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the reference as given; a null list is allowed and shows as empty.
     */
    public void setItems(List<ProductPropertiesBean.PropertiesBean> items) {
        this.items = items;
    }
}
