/*
 * Renders a price-notification explanation. bind sets a bold title, then rebuilds the content
 * container with one grey 14sp TextView per content string, each with an 8dp bottom margin.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.reducePrice.PriceNotificationExplain;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;

import java.util.List;

public class PriceNotificationViewHolder extends BaseViewHolder {

    public PriceNotificationViewHolder(View view) {
        super(view);
    }

    public void bind(PriceNotificationExplain obj){
        if(obj != null){
            setText(R.id.tv_title, obj.getDetailTitle());
            TextView titleTv = (TextView) getView(R.id.tv_title);
            TextPaint titleTvPaint = titleTv.getPaint();
            // Fake bold is set on the title view's own paint, so it stays on for every later bind
            // of this holder.
            titleTvPaint.setFakeBoldText(true);
            List<String> content = obj.getContent();
            // A null list leaves the rows from the previous bind in place. Otherwise the container
            // is cleared first, so rebinding replaces rows instead of appending to them.
            if (content != null) {
                ((LinearLayout) getView(R.id.ll_content)).removeAllViews();
                for (int i = 0; i < content.size(); i++) {
                    TextView textView = new TextView(itemView.getContext());
                    // Each entry gets its own row even when blank; emptyIfBlank decides the text
                    // shown.
                    textView.setText(CarTextUtils.emptyIfBlank(content.get(i)));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTextColor(Color.parseColor("#999999"));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                            .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = DensityUtil2.dp2px(getContext(), 8);
                    textView.setLayoutParams(params);
                    ((LinearLayout) getView(R.id.ll_content)).addView(textView);
                }
            }
        }
    }
}
