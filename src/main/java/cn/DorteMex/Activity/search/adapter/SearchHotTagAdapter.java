/*
 * Builds hot-search tags in code instead of from a layout. Each tag is an icon-font text view with
 * fixed margins, padding and 12sp text. It is coloured red for types 1 and 2 and gray otherwise,
 * with a right arrow when the word has a router. Taps go to the shared tag click listener with the
 * word and its position.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.search.bean.HotWord;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

import com.core.android.widget.iconfont.IconFontDrawable;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SearchHotTagAdapter extends TagAdapter<HotWord> {

    private Context context;
    private SearchTagClickListener clickListener;

    public SearchHotTagAdapter(Context context, SearchTagClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected View getView(ViewGroup parent, int position, HotWord item) {
        // A null or empty router counts as no router, so the tag gets no arrow.
        TextView tvName = createTagView(item.getName(), !TextUtils.isEmpty(item.getRouter()));
        // Types 1 and 2 share the red style; every other type, including 0, uses the gray one.
        if(item.getType() == 1 || item.getType() == 2) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.mcenter_red));
            tvName.setBackgroundResource(R.drawable.shape_round_corner_solid_fbeaec);
        }else{
            tvName.setTextColor(ContextCompat.getColor(context, R.color.gray_66));
            tvName.setBackgroundResource(R.drawable.shape_round_corner_solid_f5f5f5);
        }
        tvName.setOnClickListener(v -> {
            if(clickListener != null){
                clickListener.clickHotTag(item, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return tvName;
    }

    private TextView createTagView(String name, boolean hasArray) {
        TextView tvName = new IconFontTextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 6dp margin on the left and right, 12dp below and none above.
        params.setMargins(DensityUtils.dp2px(6), 0, DensityUtils.dp2px(6), DensityUtils.dp2px(12));
        tvName.setLayoutParams(params);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvName.setText(name);
        ((IconFontTextView)tvName).setTextIsUsedFont(true);
        tvName.setPadding(DensityUtils.dp2px(16), DensityUtils.dp2px(5), DensityUtils.dp2px(16), DensityUtils.dp2px(5));
        if (hasArray) {
            IconFontDrawable arrayIcon = IconFontDrawable.inflate(context, R.xml.icon_font_arrow_right);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // intrinsic size first; without this the arrow would not show.
            arrayIcon.setBounds(0, 0, arrayIcon.getIntrinsicWidth(), arrayIcon.getIntrinsicHeight());
            tvName.setCompoundDrawablePadding(DensityUtils.dp2px(4));
            tvName.setCompoundDrawables(null, null, arrayIcon, null);
        } else {
            // Clears any compound drawable explicitly, so a tag without a router shows no arrow.
            tvName.setCompoundDrawables(null, null, null, null);
        }
        return tvName;
    }
}
