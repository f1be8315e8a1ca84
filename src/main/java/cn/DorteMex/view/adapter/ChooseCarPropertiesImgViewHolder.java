/*
 * Shows one property option that has an image as a RecyclerView row, reading the item by position
 * from the list it shares with its adapter. bind fills in the value and image, styles the row by
 * the item's selected flag, and sets up two taps. Tapping the row reports the position to the item
 * listener. Tapping the zoom icon opens a preview of every option's image, starting at this one.
 */
package cn.DorteMex.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.automotiveProducts.Properties;
import cn.DorteMex.util.ImageLoader;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.Activity.navigation.ShopNavigator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Adapter Item View
 */
public class ChooseCarPropertiesImgViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private TextView nameText;
    private ImageView imageView;
    private ImageView zoomInView;

    /**
     * This is the same list the adapter passed in. bind indexes straight into it, so position must
     * be below its current size.
     */
    private List<Properties> properties;

    public ChooseCarPropertiesImgViewHolder(View itemView, List<Properties> properties) {
        super(itemView);
        this.itemView = itemView;
        this.properties = properties;
        initViews();
    }

    private void initViews() {
        nameText = itemView.findViewById(R.id.name);
        imageView = itemView.findViewById(R.id.image);
        zoomInView = itemView.findViewById(R.id.zoomIn);
    }

    public void bind(Context context, final int position, final ChooseCarPropertiesAdapter.OnItemClickListener listener) {
        final Properties item = properties.get(position);

        nameText.setText(item.getValue());
        ImageLoader.with(context)
                .loadImage(R.drawable.default_small, item.getImageUrl(), imageView);
        // The selected flag lives on the Properties object itself. Both branches set the
        // background, so a reused row never keeps the red frame from an earlier item.
        if (item.isSelected()) {
            nameText.setTextColor(Color.parseColor("#333333"));
            imageView.setBackgroundResource(R.drawable.bg_shape_red);
        } else {
            imageView.setBackgroundResource(0);
            nameText.setTextColor(Color.parseColor("#999999"));
        }

        // The position is captured when the row is bound, so the listener gets that index rather
        // than one recomputed at tap time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        zoomInView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The navigator is looked up through ServiceLoader on every tap, and only the
                // first registered implementation is used. If none is registered, the tap is only
                // tracked.
                ServiceLoader<ShopNavigator> serviceLoader = ServiceLoader.load(ShopNavigator.class);
                Iterator<ShopNavigator> iterator = serviceLoader.iterator();
                ShopNavigator navigator = iterator.hasNext()
                        ? iterator.next()
                        : null;
                if (navigator != null) {
                    // URLs are collected in the same order as properties, so position points at
                    // the tapped option's image. For example, tapping the third of four options
                    // opens the preview at index 2 of four URLs.
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < properties.size(); i++) {
                        urls.add(properties.get(i).getImageUrl());
                    }
                    navigator.openImagePreview(context, urls, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
