/*
 * Lays out one tyre-size cell in a two-column grid and marks it selected when its size matches the
 * chosen size. Each bind builds fresh LinearLayout params, so margins from an earlier position
 * never accumulate on a recycled cell.
 */
package cn.DorteMex.Activity.TirChoose.viewHolder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;

public class TireTypeViewHolder extends CommonViewHolder {
    private TextView typeText, arrowText;
    private LinearLayout rootLayout;

    public TireTypeViewHolder(View itemView) {
        super(itemView);
        rootLayout = getView(R.id.ll_root);
        typeText = getView(R.id.type_text);
        arrowText = getView(R.id.tv_arrow_right);

    }


    /**
     * Returns early on a null item or empty size, which leaves the cell showing whatever it was
     * last bound with.
     */
    public void bindSize(PeltaVik peltaVik, int position, String selectSize) {
        if (peltaVik == null) {
            return;
        }
        String size = peltaVik.getSize();
        if (TextUtils.isEmpty(size)) {
            return;
        }
        // Half the screen width after subtracting DensityUtils.a(94). For example, a screenWidth
        // of 1080 with a(94) returning 282 gives (1080 - 282) / 2 = 399.
        int width = (CGlobal.screenWidth - DensityUtils.a(94)) / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;
        rootLayout.setLayoutParams(layoutParams);
        // Even positions are the left column and get a right margin; odd positions get a left
        // margin, so the two cells share a 22 unit gap.
        if (position % 2 == 0) {
            layoutParams.rightMargin = DensityUtils.a(11);
        } else {
            layoutParams.leftMargin = DensityUtils.a(11);
        }
        layoutParams.topMargin = DensityUtils.a(16);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setGravity(Gravity.CENTER);

        // Drops the label prefix and keeps only the text after the first colon, trimmed, so "轮胎规格:
        // 205/55R16" becomes "205/55R16". The comparison with selectSize below uses this stripped
        // value.
        if (size.contains("轮胎规格:")) {
            size = size.split(":", -1)[1].trim();
        }
        typeText.setText(size);
        // The red background and text are used only for an exact match with a non-empty
        // selectSize; every other case falls back to the gray style.
        if (!TextUtils.isEmpty(selectSize)) {
            if (selectSize.equals(size)) {
                rootLayout.setBackgroundResource(R.drawable.tire_type_red_bg);
                typeText.setTextColor(Color.parseColor("#DF3348"));
                arrowText.setTextColor(Color.parseColor("#DF3348"));
            } else {
                rootLayout.setBackgroundResource(R.drawable.tire_type_gray_bg);
                typeText.setTextColor(Color.parseColor("#999999"));
                arrowText.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            rootLayout.setBackgroundResource(R.drawable.tire_type_gray_bg);
            typeText.setTextColor(Color.parseColor("#999999"));
            arrowText.setTextColor(Color.parseColor("#999999"));
        }

    }
}
