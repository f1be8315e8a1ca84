/*
 * Generic base holder for category list rows. The constructor makes a click on the whole row call
 * the listener with the clicked view's id and the row's current adapter position. Subclasses
 * implement bind to fill the row from an item of type T.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.BBSCategoryRvListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BBSCategoryRvHolder<T> extends RecyclerView.ViewHolder {
    protected BBSCategoryRvListener listener;

    public BBSCategoryRvHolder(View itemView, int cmd, BBSCategoryRvListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read at click time, so it follows later inserts and removals. It
                // can be RecyclerView.NO_POSITION (-1) if the item is being removed.
                BBSCategoryRvHolder.this.listener.onItemClick(v.getId(), getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public abstract void bind(T t, int position);
}
