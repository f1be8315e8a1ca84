/*
 * Binds tag rows through UnityTagViewHolder and sorts their clicks into two kinds. A tag whose
 * value info carries a non-empty router goes to onTagSelected; any other tag goes to
 * onMoreSelected. The list and the row layout come from the constructor.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.TirChoose.viewHolder.UnityTagViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.domain.tireList.TagInfoBean;
import cn.DorteMex.domain.tireList.UnityTagBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class UnityTagAdapter extends BaseAdapter2<UnityTagBean> {
    private OnUnityTagClickListener listener;

    public UnityTagAdapter(Context context, List<UnityTagBean> treadAttributeTags, int resId) {
        super(context, treadAttributeTags, resId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, UnityTagBean data, BindOptions options) {
        new UnityTagViewHolder(holder.itemView).bindTag(data);
        TagInfoBean bean = data.getTagValueInfo();
        // Tags with null value info count as having no router, so they too take the onMoreSelected
        // branch. A click listener is set on every bind, replacing the one a recycled row held.
        if (bean != null && !TextUtils.isEmpty(bean.getRouter())) {
            holder.itemView.setOnClickListener(v -> {
                // The listener field is read when the row is clicked, not when it is bound, so
                // setListener also applies to rows already on screen. With no listener the click
                // is still reported to Sensors.
                if (listener != null) {
                    listener.onTagSelected(data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMoreSelected();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @SensorsDataInstrumented
    private void onTagClicked(UnityTagBean data, View v) {
        if (listener != null) {
            listener.onTagSelected(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @SensorsDataInstrumented
    private void onMoreClicked(View v) {
        if (listener != null) {
            listener.onMoreSelected();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    public void setListener(OnUnityTagClickListener listener) {
        this.listener = listener;
    }

    public interface OnUnityTagClickListener {
        /**
         * 点击了带跳转路由的标签
         */
        void onTagSelected(UnityTagBean tag);

        /**
         * 点击了没有跳转路由的标签
         */
        void onMoreSelected();

    }
}
