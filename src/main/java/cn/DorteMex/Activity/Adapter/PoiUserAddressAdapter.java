/*
 * Fills list rows for a user's places, always with the newer row layout and a single highlight
 * colour. Each bind reuses a recycled row's holder through the view tag, highlights the current
 * keyword in the place name, shows the detail address and keeps the selection icon hidden. Tapping
 * a row passes its place to the listener given at construction.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PoiInfo;
import cn.DorteMex.util.SpannableTextUtil;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PoiUserAddressAdapter extends MyBaseAdapter<PoiInfo> {

    private OnUserItemClickListener listener;
    private String              keyWord;
    private final boolean isNewStyle;

    public interface OnUserItemClickListener {
        void onUserItemClick(PoiInfo poiInfo);
    }

    public PoiUserAddressAdapter(Context context, OnUserItemClickListener listener,
                                 boolean isNewStyle) {
        super(context);
        this.listener = listener;
        this.isNewStyle = isNewStyle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder = null;
        if (convertView == null) {
            int resId = R.layout.item_poi_search_address_v3;
            convertView = LayoutInflater.from(mContext).inflate(resId, null);
            viewHolder = new ViewHolder2();
            viewHolder.nameView = (TextView) convertView.findViewById(cn.dortemex.kf.R.id.tv_name);
            viewHolder.addressView = (TextView) convertView.findViewById(cn.dortemex.kf.R.id.tv_address);
            viewHolder.iconView = (IconFontTextView) convertView.findViewById(R.id.adt_arrow);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // Setting the tag in both branches keeps the holder with the row, so later binds reuse it
        // instead of looking the views up again.
        convertView.setTag(viewHolder);
        final PoiInfo poiInfo = data.get(position);

        if (poiInfo != null) {
            viewHolder.nameView.setText(SpannableTextUtil.highlightTextWithColor(mContext,
                    poiInfo.getName(), keyWord, cn.dortemex.kf.R.color.colorFF270A));
            viewHolder.addressView.setText(poiInfo.getDetailAddress());
            // Hidden on every bind, selected or not, so no selection mark ever shows in this list.
            viewHolder.iconView.setVisibility(View.GONE);
        }
        // Replaced on every bind so a reused row reports the place at its current position; when
        // that item is null, the listener receives null.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserItemClick(poiInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    public class ViewHolder2 {
        public TextView             nameView;

        public TextView             addressView;

        public IconFontTextView     iconView;

    }

    /**
     * Only rows bound after this call use the new keyword.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

}
