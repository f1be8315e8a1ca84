/*
 * Picks the row kind for the right-hand maintenance product list: an entry is a product row when
 * it carries a maintenance product that has a new product, and a category row otherwise. A null
 * product list counts as zero rows, and each row kind has its own layout.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRightProduct;
import cn.DorteMex.Activity.NewMaintenance.scroll.CategorySelectionListener;

import com.dortemex.android.maintenance.R;

import java.util.List;

public class MaintenanceRightProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MaintenanceRightProduct> products;
    private Context context;
    private CategorySelectionListener listener;
    /**
     * View type values returned by getItemViewType and compared in onCreateViewHolder.
     */
    public static final int  TYPE_CATEGORY=0;
    public static final int  TYPE_PRODUCT=1;

    public MaintenanceRightProductAdapter(Context context, List<MaintenanceRightProduct> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products==null?0:products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry whose maintenance product has a null new product, or no maintenance
        // product at all, is shown as TYPE_CATEGORY.
        if(products.get(position).getMaintenanceProduct()!=null && products.get(position).getMaintenanceProduct().getNewProduct()!=null){
            return TYPE_PRODUCT;
        }
        return TYPE_CATEGORY;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type chooses which of the two layouts is inflated against the parent, without
        // attaching it.
        if(viewType==TYPE_CATEGORY){
            LayoutInflater.from(context).inflate(R.layout.item_maintenance_category_v4, parent, false);
            return null;
        }else {
            LayoutInflater.from(context).inflate(R.layout.item_maintenance_product_v4, parent, false);
            return null;
        }
    }

    public void setListener(CategorySelectionListener listener) {
        this.listener = listener;
    }



}
