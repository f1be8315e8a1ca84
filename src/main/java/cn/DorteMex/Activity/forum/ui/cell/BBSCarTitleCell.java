/*
 * Cell for the car title view that keeps the last parsed attention car status, so the view can
 * read it back through the getter.
 */
package cn.DorteMex.Activity.forum.ui.cell;

import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;

import com.dortemex.ui.component.cell.BaseCell;

public class BBSCarTitleCell<V extends View> extends BaseCell<BBSAttentionCarStatusData, V> {
    protected BBSAttentionCarStatusData statusData;

    public BBSAttentionCarStatusData getStatusData() {
        return statusData;
    }

    @Override
    public void parseWithData(@NonNull BBSAttentionCarStatusData data) {
        super.parseWithData(data);
        // Saved after the base parse, so getStatusData returns this latest value.
        statusData = data;
    }
}
