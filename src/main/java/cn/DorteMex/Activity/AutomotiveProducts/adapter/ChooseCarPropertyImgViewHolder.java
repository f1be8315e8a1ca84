/*
 * Binds one choice in a car-property picker as a row with an image and a name, for a list shared
 * with the adapter. bindData reads the entry at the given position, draws it as selected or not,
 * and sends row clicks to the adapter's listener. The zoom icon opens a photo viewer on every
 * image URL in the list, starting at this item's position.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.SingleProperty;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder keeps its own reference to the property list, so each bind reads whatever the list
 * holds at that moment.
 */
public class ChooseCarPropertyImgViewHolder extends RecyclerView.ViewHolder {

    private ImageView image;
    private TextView nameText;
    private ImageView selectedIcon;
    private ImageView zoomInIcon;
    private View rootView;
    private List<SingleProperty> properties;

    /**
     * Views are found once here and reused on each rebind.
     */
    public ChooseCarPropertyImgViewHolder(View itemView, List<SingleProperty> list) {
        super(itemView);
        this.rootView = itemView;
        this.properties = list;
        initViews();
    }

    private void initViews() {
        nameText = rootView.findViewById(R.id.name);
        image = rootView.findViewById(xcrash.lib.R.id.image);
        selectedIcon = rootView.findViewById(R.id.isSelected);
        zoomInIcon = rootView.findViewById(R.id.zoomIn);
    }

    public void bindData(final Context context, final int position, final ChooseCarPropertyAdapter.OnItemClickListener listener) {
        // The position must be a valid index into properties, or get throws.
        SingleProperty singleProperty = properties.get(position);
        nameText.setText(singleProperty.getDisplayValue());
        ImageLoader.with(context).load(singleProperty.getImageUrl(), image);

        // A selected item gets dark text and a red frame behind the image. Otherwise the
        // background resource is set to 0, which removes any frame left from an earlier bind of a
        // recycled row.
        if (singleProperty.isSelected()) {
            nameText.setTextColor(Color.parseColor("#333333"));
            image.setBackgroundResource(R.drawable.bg_shape_red);
        } else {
            image.setBackgroundResource(0);
            nameText.setTextColor(Color.parseColor("#999999"));
        }

        //点击事件
        rootView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //看大图
        zoomInIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                try {
                    // The viewer activity is looked up by class name at click time. If that class
                    // is missing, the error is reported and logged, no screen opens, and the tap
                    // is still tracked.
                    Intent intent = new Intent(context, Class.forName("cn.DorteMex.Activity.PhotoViewUI"));
                    List<String> imagesList = new ArrayList<>();
                    // The URLs of all items, not just this one, are collected in list order, so
                    // the ItemPosition extra points the viewer at the tapped image.
                    for (int i = 0; i < properties.size(); i++) {
                        imagesList.add(properties.get(i).getImageUrl());
                    }
                    // The list is cast to ArrayList so it matches the putExtra overload that takes
                    // a Serializable. It always is one, because it was created as an ArrayList
                    // above.
                    intent.putExtra("image", (ArrayList) imagesList);
                    intent.putExtra("ItemPosition", position);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
