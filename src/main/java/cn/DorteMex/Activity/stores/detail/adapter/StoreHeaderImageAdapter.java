/*
 * Binds a list of image URLs to RecyclerView rows, each a rounded image whose width is two thirds
 * of the screen width minus a 30dp margin. Taps go to one shared View.OnClickListener, which
 * receives the image view. Each tap is then reported to Sensors analytics.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.ImageSizeConfig;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class StoreHeaderImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<String> images;
    private Context context;
    private View.OnClickListener clickListener;

    public StoreHeaderImageAdapter(List<String> images, View.OnClickListener clickListener, Context context) {
        this.images = images;
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return images == null ? 0 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == images.size()) {
            return 1;
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HeadImageViewHolder) holder).bind(images.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder class, so the cast in onBindViewHolder
        // always succeeds.
        return new HeadImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_detail_head_two_imgs, parent, false));
    }

    public class HeadImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public HeadImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item_image_store_detail_head);
            // The cast holds because onCreateViewHolder inflates with the RecyclerView as parent,
            // which gives the root RecyclerView layout params.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Integer math multiplies before dividing. A 1080px screen with 30dp equal to 90px
            // gives (1080 - 90) * 2 / 3 = 660px.
            layoutParams.width = (ImageSizeConfig.screenWidth - DensityUtil2.dpToPx(context, 30.0F)) * 2 / 3;
        }

        public void bind(String imageUrl) {
            // An empty URL loads nothing and clears the recycled view's earlier image and click
            // handler.
            if (TextUtils.isEmpty(imageUrl)) {
                image.setImageDrawable(null);
                image.setOnClickListener(null);
            } else {
                ImageLoader2.fromContext(context)
                        .loadRoundedWithSize(
                                imageUrl, image, 0, 8, GlideRoundTransform.CornerType.ALL);
                // With no clickListener, a tap still reaches the analytics call.
                image.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onClick(image);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }
}
