/*
 * Adapts UnityTagBean items for a CommonRecyclerViewAdapter list, binding each row through a new
 * TireTagViewHolder and attaching a row click that reports to one listener. A row whose tag value
 * info is missing or has an empty router calls onTagClick. Any other row calls onTagValueClick
 * with its bean. The checkable and compact flags are read at bind time, so they affect rows bound
 * after they are set.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.TirChoose.viewHolder.TireTagViewHolder;
import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.domain.tireList.TagInfoBean;
import cn.DorteMex.domain.tireList.UnityTagBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TireTagAdapter extends CommonRecyclerViewAdapter<UnityTagBean> {
    /**
     * Handed to each new TireTagViewHolder when a row binds.
     */
    private boolean checkable;
    private boolean compactMode;
    private OnTireTagClickListener tagClickListener;

    public TireTagAdapter(Context context, List<UnityTagBean> data, int resId) {
        super(context, data, resId);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Compact mode, the plainest form its name implies: rows bound afterwards lose their top and
     * bottom padding.
     */
    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public void setTagClickListener(OnTireTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @Override
    public void bindItem(CommonViewHolder holder, final UnityTagBean bean, OnItemClickListener listener) {
        new TireTagViewHolder(holder.itemView, checkable).bindTags(bean);
        if (compactMode) {
            // Only top and bottom padding become 0, and left and right are kept. When the flag is
            // false, this method leaves the padding as it finds it.
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(), 0, holder.itemView.getPaddingRight(), 0);
        }
        TagInfoBean tagValueInfo = bean.getTagValueInfo();
        if (tagValueInfo == null || TextUtils.isEmpty(tagValueInfo.getRouter())) {
            // A null tag value info, or a null or empty router, selects the data-free click.
            holder.itemView.setOnClickListener(view -> {
                // The field is read when the click happens, not at bind time, so a listener set
                // after binding still receives clicks. Copying it to a local keeps the null check
                // and the call on the same value.
                OnTireTagClickListener clickListener = tagClickListener;
                if (clickListener != null) {
                    clickListener.onTagClick();
                }
                // Click tracking runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            holder.itemView.setOnClickListener(view -> {
                OnTireTagClickListener clickListener = tagClickListener;
                if (clickListener != null) {
                    // The bean captured at bind time is passed, so the click reports the row as it
                    // was last bound.
                    clickListener.onTagValueClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    /**
     * onTagClick carries no data, while onTagValueClick carries the clicked row's bean.
     */
    public interface OnTireTagClickListener {
        void onTagClick();
        void onTagValueClick(UnityTagBean tagBean);
    }
}
