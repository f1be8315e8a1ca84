/*
 * A popup that offers three choices inflated from a layout resource. It passes the tapped choice
 * to the listener as the string "all", "tuhu" or "other" and then dismisses itself. It is
 * focusable and has a background drawable, which together let a back press or an outside touch
 * close it.
 */
package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 保养记录来源筛选弹窗（全部 / 本平台 / 其他）
 */
public class SelectMaintenanceRecordPop extends PopupWindow implements View.OnClickListener {

    /**
     * Set once and never null-checked, so a null listener throws on the first matching tap.
     */
    private final RecordSelectListener listener;

    public SelectMaintenanceRecordPop(Context context, RecordSelectListener listener) {
        this.listener = listener;
        // Inflated without a parent, so the root's layout params are ignored. The popup sizes
        // itself through the WRAP_CONTENT calls below.
        View inflate = LayoutInflater.from(context).inflate(R.layout.popupwindow_maintance_record_group, null);
        this.setContentView(inflate);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        inflate.findViewById(R.id.all).setOnClickListener(this);
        inflate.findViewById(R.id.tuhu).setOnClickListener(this);
        inflate.findViewById(R.id.other).setOnClickListener(this);
    }

    @Override
     @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // The listener runs before dismiss, so it is called while the popup is still showing.
        if (id == R.id.all) {
            listener.select("all");
            SelectMaintenanceRecordPop.this.dismiss();
        } else if (id == R.id.tuhu) {
            listener.select("tuhu");
            SelectMaintenanceRecordPop.this.dismiss();
        } else if (id == R.id.other) {
            listener.select("other");
            SelectMaintenanceRecordPop.this.dismiss();
        }
        // The click tracking runs on every click, including ids that match none of the branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Receives exactly one of the three fixed source strings per selection.
     */
    public interface RecordSelectListener {
        void select(String source);
    }
}
