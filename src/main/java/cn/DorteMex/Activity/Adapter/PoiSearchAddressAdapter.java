/*
 * Fills list rows for searched places, choosing between two row layouts and highlight colours by a
 * style flag fixed at construction. getView reuses a recycled row's holder through the view tag,
 * highlights the current keyword in each place name and marks the selected place, either by
 * showing an icon (new style) or by recolouring it (old style). Tapping a row hands its place to
 * the listener given at construction, and setKeyWord changes what later bindings highlight.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PoiInfo;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.SpannableTextUtil;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PoiSearchAddressAdapter extends MyBaseAdapter<PoiInfo> {

    private OnItemClickListener listener;
    private String              keyWord;
    /**
     * Fixed for the adapter's life, so every recycled row has the layout this flag picked; it also
     * picks the highlight colour and how selection is shown.
     */
    private final boolean isNewStyle;

    public interface OnItemClickListener {
        void onItemClick(PoiInfo poiInfo);
    }

    public PoiSearchAddressAdapter(Context context, OnItemClickListener listener,
                                   boolean isNewStyle) {
        super(context);
        this.listener = listener;
        this.isNewStyle = isNewStyle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder = null;
        if (convertView == null) {
            int resId =
                    isNewStyle ? R.layout.item_poi_search_address_v3 : R.layout.item_poi_search_address;
            convertView = LayoutInflater.from(mContext).inflate(resId, null);
            viewHolder = new ViewHolder2();
            viewHolder.nameView = (TextView) convertView.findViewById(cn.dortemex.kf.R.id.tv_name);
            viewHolder.addressView = (TextView) convertView.findViewById(cn.dortemex.kf.R.id.tv_address);
            viewHolder.iconView = (IconFontTextView) convertView.findViewById(R.id.adt_arrow);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // Storing the holder as the tag lets a reused row skip the findViewById lookups above.
        convertView.setTag(viewHolder);
        final PoiInfo poiInfo = data.get(position);

        if (poiInfo != null) {
            viewHolder.nameView.setText(SpannableTextUtil.highlightTextWithColor(mContext,
                    poiInfo.getName(), keyWord, isNewStyle ? cn.dortemex.kf.R.color.colorFF270A :
                            cn.dortemex.kf.R.color.colorDF3448));
            viewHolder.addressView.setText(poiInfo.getDetailAddress());
            // The new style hides the icon for unselected places; the old style leaves visibility
            // as it is and only sets one of two text colours.
            if (isNewStyle) {
                viewHolder.iconView.setVisibility(poiInfo.isSelected() ? View.VISIBLE : View.GONE);
            } else {
                if (poiInfo.isSelected()) {
                    viewHolder.iconView.setTextColor(ColorUtil.getColorOr("#FFDF3348", 0));
                } else {
                    viewHolder.iconView.setTextColor(ColorUtil.getColorOr("#D9D9D9", 0));
                }
            }
        }
        // A new listener is set on every bind so a reused row reports the place at its current
        // position; when that item is null, the listener receives null.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(poiInfo);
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
