package cn.DorteMex.Activity.battery.adapter;

import android.content.Context;

import cn.DorteMex.widget.wheel.adapters.ArrayWheelAdapter;

/**
 * Province, city and district names for the battery location dialog's wheels. The V3 dialog
 * layout shows the three wheels side by side in a narrower sheet, so its items use a smaller text.
 */
public class BatteryLocationWheelAdapter extends ArrayWheelAdapter<String> {

    private static final int V3_TEXT_SIZE = 16;

    public BatteryLocationWheelAdapter(Context context, String[] items, boolean useV3Layout) {
        super(context, items);
        if (useV3Layout) {
            setTextSize(V3_TEXT_SIZE);
        }
    }
}
