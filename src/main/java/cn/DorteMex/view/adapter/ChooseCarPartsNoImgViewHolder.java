/*
 * Text-only counterpart of the image option holder. It shows the option's display value and
 * switches the whole item between a red and a grey rounded background according to selection. A
 * tap is forwarded by position to the PropertyAdapter.OnItemClickListener.
 */
package cn.DorteMex.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.NewMaintenance.been.SingleProperty;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ChooseCarPartsNoImgViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private TextView nameView;
    private ImageView selectedView;
    private List<SingleProperty> properties;

    /**
     * @param view       绑定控件View
     * @param properties 列表数据
     */
    public ChooseCarPartsNoImgViewHolder(View view, List<SingleProperty> properties) {
        super(view);
        this.itemView = view;
        this.properties = properties;
        initViews();
    }

    private void initViews() {
        nameView = itemView.findViewById(R.id.item_fdj_tex);
        selectedView = itemView.findViewById(R.id.fdj_isSelected_new);
    }

    public void bind(final int position, final PropertyAdapter.OnItemClickListener listener) {
        SingleProperty item = properties.get(position);
        nameView.setText(item.getDisplayValue());
        // Both branches set text colour and background, so a recycled holder never keeps the
        // styling of another option.
        if (item.isSelected()) {
            nameView.setTextColor(Color.parseColor("#333333"));
            itemView.setBackgroundResource(R.drawable.bg_shape_red);
        } else {
            nameView.setTextColor(Color.parseColor("#999999"));
            itemView.setBackgroundResource(R.drawable.bg_shape_gray_radius1);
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
    }

}
