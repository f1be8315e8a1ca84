/*
 * Shows one text-only property option as a RecyclerView row, reading its item by position from the
 * list shared with the adapter. The row is styled by the item's selected flag, and taps are passed
 * to the item listener with the bound position.
 */
package cn.DorteMex.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.automotiveProducts.Properties;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Adapter Item View
 */
public class ChooseCarPropertiesNoImgViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private TextView nameText;

    private List<Properties> properties;

    public ChooseCarPropertiesNoImgViewHolder(View itemView, List<Properties> properties) {
        super(itemView);
        this.itemView = itemView;
        this.properties = properties;
        initViews();
    }

    private void initViews() {
        nameText = itemView.findViewById(R.id.item_fdj_tex);
    }

    public void bind(final int position, final ChooseCarPropertiesAdapter.OnItemClickListener listener) {
        final Properties item = properties.get(position);
        nameText.setText(item.getValue());
        // Both branches set the text colour and the background, so a reused row never keeps the
        // previous item's red selected frame. Unselected rows get the gray rounded background.
        if (item.isSelected()) {
            nameText.setTextColor(Color.parseColor("#333333"));
            itemView.setBackgroundResource(R.drawable.bg_shape_red);
        } else {
            nameText.setTextColor(Color.parseColor("#999999"));
            itemView.setBackgroundResource(R.drawable.bg_shape_gray_radius1);
        }

        // Binding again replaces any earlier listener on this row. If listener is null, the tap is
        // only tracked.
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
    }

}
