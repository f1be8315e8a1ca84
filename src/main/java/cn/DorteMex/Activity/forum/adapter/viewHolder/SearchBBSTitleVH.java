/*
 * Section header for forum search results. It shows the keyword in red followed by a grey section
 * label chosen by the type code given at construction: 0 boards, 10 topics, 20 articles. bind also
 * shows a divider only when the count n exceeds 2. Its click listener only reports taps to the
 * analytics helper.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchBBSTitleVH extends BaseViewHolder {
    private TextView titleText;
    int type;
    private View divider; // 分割线

    public SearchBBSTitleVH(View itemView, int type) {
        super(itemView);
        this.type = type;
        titleText = (TextView) findView(R.id.search_title);
        divider = findView(R.id.v_interval);
    }

    /**
     * A count of 3 shows the divider, and a count of 2 hides it.
     */
    private void updateDivider(int n) {
        if (n > 2) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    public void bind(String keyword, int n) {
        if (TextUtils.isEmpty(keyword)) return;
        // Any other type code leaves the title and divider as they were, though the click listener
        // is still set.
        switch (type) {
            case 0:
                updateDivider(n);
                setTitle(titleText, keyword, "相关版块");
                break;
            case 10:
                updateDivider(n);
                setTitle(titleText, keyword, "相关帖子");
                break;
            case 20:
                updateDivider(n);
                setTitle(titleText, keyword, "相关文章");
                break;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setTitle(TextView textView, String keyword, String tag) {
        // The keyword is HTML-escaped before it is embedded, so characters such as < or & in the
        // search text show literally instead of being read as markup.
        titleText.setText(Html.fromHtml("<font color='#df3448'>" + TextUtils.htmlEncode(keyword) + "</font>" + "<font color='#999999'>  " + tag + "</font>"));
    }

}
