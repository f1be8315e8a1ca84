/*
 * Feeds the horizontal thumbnail strip inside a package card. Each cell is a square sized from
 * EasyMaintenanceAdapter2.productImageWidth and loads its image URL. A tap hands the full
 * EasyPackageImage back through the click listener, and in the package card that swaps the main
 * image for that row.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageImage;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

public class EasyPackageImageAdapter extends RecyclerView.Adapter<EasyPackageImageAdapter.EasyImageViewHolder> {
    private Context context;
    /**
     * Owned by the adapter, never null, and only cleared and refilled by setImageList.
     */
    private List<EasyPackageImage> imageList = new ArrayList<>();
    private EasyImageClickListener clickListener;

    public EasyPackageImageAdapter(Context context) {
        this.context = context;
    }



    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EasyImageViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public EasyImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_easymaintenance_image, parent, false);
        return new EasyImageViewHolder(view);
    }

    public void setClickListener(EasyImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Copies the given elements, so later changes to the caller's list are not seen. The full
     * refresh re-binds every cell.
     */
    public void setImageList(List<EasyPackageImage> list) {
        imageList.clear();
        imageList.addAll(list);
        notifyDataSetChanged();
    }

    public interface EasyImageClickListener {
        void onImageClick(EasyPackageImage image);
    }

    class EasyImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public EasyImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_product);
            // The side is the strip width divided by 2.5, truncated to an int. For example, 276
            // gives 110.4, which becomes 110 px. It reads the static each time a holder is
            // created, so it is 0 if no EasyMaintenanceAdapter2 has been constructed.
            int value = (int) (EasyMaintenanceAdapter2.productImageWidth / 2.5);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(value, value);
            imageView.setLayoutParams(lp);
        }

        public void bind(int position) {
            GlideImageLoader.fromContext(context).loadImage(imageList.get(position).getImgUrl(),imageView);
            // The lambda captures the position from this bind. A data change is followed by
            // notifyDataSetChanged, which re-binds and renews it.
            imageView.setOnClickListener(v->onItemClick(position,v));
        }

        @SensorsDataInstrumented
        private void onItemClick(int position, View v) {
            if (clickListener != null) {
                clickListener.onImageClick(imageList.get(position));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
