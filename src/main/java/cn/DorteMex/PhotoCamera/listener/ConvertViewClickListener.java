package cn.DorteMex.PhotoCamera.listener;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Tags are read from the view under the resource ids given in tagIds, in the same order.
 */
public abstract class ConvertViewClickListener implements View.OnClickListener {
    public View view;
    public int[] tagIds;

    public ConvertViewClickListener(View view, int... tagIds) {
        this.view = view;
        this.tagIds = tagIds;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.DONUT)
    @SensorsDataInstrumented
    public void onClick(View v) {
        // tags are read from the view under the keys given in tagIds
        int[] simpleViewholder = new int[tagIds.length];
        // A tag that is missing leaves 0 in its slot, so 0 also means "no tag".
        for (int i = 0; i < simpleViewholder.length; i++) {
            if (view.getTag(tagIds[i]) != null) {
                // Any non-null tag under key tagIds[i] must be an Integer, or this cast throws
                // ClassCastException.
                simpleViewholder[i] = (Integer) view.getTag(tagIds[i]);
            }
        }
        onViewClick(v, simpleViewholder);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onViewClick(View v, int... tagIds);
}
