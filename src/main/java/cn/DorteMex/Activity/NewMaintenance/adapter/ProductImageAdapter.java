/*
 * Backs a strip of product images from a plain list of URL strings. It reports only the tapped
 * index, so the caller must match that index to its own data. Cell size comes entirely from the
 * inflated item layout.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

public class ProductImageAdapter extends RecyclerView.Adapter<ProductImageAdapter.VirtualPackageImageViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and never null. It is only replaced in place by setImageUrls.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ImageClickListener clickListener;

    public ProductImageAdapter(Context context) {
        this.context = context;
    }



    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VirtualPackageImageViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public VirtualPackageImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_maintenance_virtualpackage_image, parent, false);
        return new VirtualPackageImageViewHolder(view);
    }

    public void setClickListener(ImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ImageClickListener {
        void onImageClick(int position);
    }

    /**
     * Copies the given URLs and refreshes every cell. A null list makes ArrayList.addAll throw.
     */
    public void setImageUrls(List<String> list) {
        imageUrls.clear();
        imageUrls.addAll(list);
        notifyDataSetChanged();
    }

    class VirtualPackageImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public VirtualPackageImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_product);
        }

        /**
         * The position captured here is the one reported on tap. It stays in step with imageUrls
         * because every change goes through setImageUrls, which re-binds everything.
         */
        public void bind(int position) {
            GlideImageLoader.fromContext(context).loadImage(imageUrls.get(position),imageView);
            imageView.setOnClickListener(v->onItemClick(position,v));
        }

        @SensorsDataInstrumented
        private void onItemClick(int position, View v) {
            if (clickListener != null) {
                clickListener.onImageClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
