/*
 * Turns each HotWord into a rounded pill TextView built in code. A right arrow is added when the
 * word has a router, and types 1 and 2 get red styling. Clicks report the word and its position to
 * the SearchTagListener and then to the Sensors click tracker.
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
import cn.DorteMex.util.DensityUtil2;

import com.core.android.widget.iconfont.IconFontDrawable;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 搜索面板-内容展示面板热搜词Adapter
 */
public class HotWordAdapter extends BaseSearchAdapter<HotWord> {

    private Context context;
    private SearchTagListener tagListener;

    public HotWordAdapter(Context context, SearchTagListener tagListener) {
        this.context = context;
        this.tagListener = tagListener;
    }

    /**
     * Sizes are converted from dp on each call: 6dp side and 12dp bottom margins, 16dp by 5dp
     * padding, 12sp text and a 4dp gap before the arrow.
     */
    private TextView createTagView(String tag, boolean hasArrow) {
        int p4 = DensityUtil2.dip2px(context, 4f);
        int p5 = DensityUtil2.dip2px(context, 5f);
        int p6 = DensityUtil2.dip2px(context, 6f);
        int p12 = DensityUtil2.dip2px(context, 12f);
        int p16 = DensityUtil2.dip2px(context, 16f);

        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lineParams.setMargins(p6, 0, p6, p12);

        IconFontTextView tagView = new IconFontTextView(context);
        tagView.setLayoutParams(lineParams);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        tagView.setText(tag);
        tagView.setTextIsUsedFont(true);
        tagView.setPadding(p16, p5, p16, p5);

        if(hasArrow) {
            IconFontDrawable drawable =
                    IconFontDrawable.create(context, R.xml.icon_font_arrow_right);
            // setCompoundDrawables draws with the drawable's own bounds, so these are set to its
            // intrinsic size first; otherwise the arrow would have empty bounds and not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tagView.setCompoundDrawablePadding(p4);
            tagView.setCompoundDrawables(null,null, drawable, null);
        } else {
            tagView.setCompoundDrawables(null,null, null, null);
        }
        return tagView;
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, HotWord hotWord) {
        TextView tagView = createTagView(
                hotWord.getName(), !TextUtils.isEmpty(hotWord.getRouter()));
        // Types 1 and 2 share the home_red text and its matching background; every other type,
        // including 0, uses the neutral pair.
        if(hotWord.getType() == 1 || hotWord.getType() == 2) {
            tagView.setTextColor(ContextCompat.getColor(context,R.color.home_red));
            tagView.setBackgroundResource(R.drawable.shape_round_corner_solid_fbeaec);
        } else {
            tagView.setTextColor(ContextCompat.getColor(context,R.color.color050912));
            tagView.setBackgroundResource(R.drawable.shape_round_corner_solid_f5f5f5);
        }
        // The position captured here is the one passed to createItemView and is not read again at
        // click time.
        tagView.setOnClickListener(v -> {
            if (tagListener != null) {
                tagListener.clickHotTag(hotWord, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return tagView;
    }

}
