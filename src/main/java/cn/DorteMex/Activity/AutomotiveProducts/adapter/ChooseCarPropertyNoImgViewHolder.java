/*
 * Binds one choice in a car-property picker as a text-only row. It shows the entry's display
 * value, draws the row as selected or not, and sends clicks to the adapter's listener by position.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.SingleProperty;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ChooseCarPropertyNoImgViewHolder extends RecyclerView.ViewHolder {

    private TextView nameText;
    private ImageView selectedIcon;
    private View rootView;
    private List<SingleProperty> properties;

    /**
     * The list is shared with the adapter, and bindData indexes into it directly.
     */
    public ChooseCarPropertyNoImgViewHolder(View itemView, List<SingleProperty> propertyList) {
        super(itemView);
        this.rootView = itemView;
        this.properties = propertyList;
        initViews();
    }

    private void initViews() {
        nameText = rootView.findViewById(R.id.item_fdj_tex);
        selectedIcon = rootView.findViewById(R.id.fdj_isSelected_new);
    }

    public void bindData(final int position, final ChooseCarPropertyAdapter.OnItemClickListener listener) {
        SingleProperty singleProperty = properties.get(position);
        nameText.setText(singleProperty.getDisplayValue());

        // Both branches set a background resource, so a recycled row never keeps the selected
        // frame from its previous item.
        if (singleProperty.isSelected()) {
            nameText.setTextColor(Color.parseColor("#333333"));
            rootView.setBackgroundResource(R.drawable.bg_shape_red);
        } else {
            nameText.setTextColor(Color.parseColor("#999999"));
            rootView.setBackgroundResource(R.drawable.bg_shape_gray_radius1);
        }
        // The listener is set again on each bind so it carries the current position. A null
        // listener leaves only the analytics tracking.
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
    }
}
