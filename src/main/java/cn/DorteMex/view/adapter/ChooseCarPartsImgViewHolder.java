/*
 * Binds one image-bearing option from a SingleProperty list in a RecyclerView, showing its name,
 * its image and its selected styling. A tap on the item is forwarded by position to a
 * PropertyAdapter.OnItemClickListener. A tap on the zoom icon opens a photo viewer over the images
 * of all options. The holder keeps the list reference it is given, so bind reads whatever that
 * list holds at bind time.
 */
package cn.DorteMex.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.SingleProperty;
import cn.DorteMex.util.GlideImageLoader;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarPartsImgViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private TextView nameView;
    private ImageView imageView;
    private ImageView selectedView;
    private ImageView zoomInView;
    /**
     * This list is indexed by position in bind and is walked in full when the zoom icon is tapped.
     */
    private List<SingleProperty> properties;

    /**
     * @param view 绑定控件View
     * @param properties 列表数据
     */
    public ChooseCarPartsImgViewHolder(View view, List<SingleProperty> properties) {
        super(view);
        this.itemView = view;
        this.properties = properties;
        // The child views are looked up once here, not on every bind.
        initViews();
    }

    private void initViews() {
        nameView = itemView.findViewById(R.id.name);
        imageView = itemView.findViewById(R.id.image);
        selectedView = itemView.findViewById(R.id.isSelected);
        zoomInView = itemView.findViewById(R.id.zoomIn);
    }

    /**
     * The position and listener are captured by both click handlers, so a handler always acts on
     * the position from its latest bind.
     */
    public void bind(final Context context, final int position, final PropertyAdapter.OnItemClickListener listener) {
        SingleProperty item = properties.get(position);
        nameView.setText(item.getDisplayValue());
        GlideImageLoader.with(context).loadImage(item.getImageUrl(), imageView);
        // Selected options get dark text and a red shape behind the image. Others clear the
        // background with resource 0, so a recycled holder drops an earlier highlight.
        if (item.isSelected()) {
            nameView.setTextColor(Color.parseColor("#333333"));
            imageView.setBackgroundResource(R.drawable.bg_shape_red);
        } else {
            imageView.setBackgroundResource(0);
            nameView.setTextColor(Color.parseColor("#999999"));
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With a null listener the tap is only tracked.
                if (null != listener) {
                    listener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        zoomInView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                try {
                    // The viewer activity is resolved by class name at run time. If it cannot be
                    // loaded, the stack trace is printed, nothing opens, and the click is still
                    // tracked.
                    Intent intent = new Intent(context, Class.forName("cn.DorteMex.Activity.PhotoViewUI"));
                    ArrayList<String> images = new ArrayList<>();
                    // Every option's image URL is collected so the viewer receives the whole set,
                    // with the tapped position sent as ItemPosition.
                    for (int i = 0; i < properties.size(); i++) {
                        images.add(properties.get(i).getImageUrl());
                    }
                    intent.putExtra("image", images);
                    intent.putExtra("ItemPosition", position);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
