/*
 * Binds one tyre-size row, colouring the size text by whether it contains the current search
 * string and reporting each tap on the row with the row's position. The layout's original text
 * colours are cached on the view so that an empty search can restore them.
 */
package cn.DorteMex.Activity.TirChoose.viewHolder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.TirChoose.adapter.ExactPeltaVikAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PeltaVik;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PeltaVikViewHolder extends CommonViewHolder {
    private TextView sizeText;
    private LinearLayout chooseLayout;

    public PeltaVikViewHolder(View itemView) {
        super(itemView);
        sizeText=(TextView) getView(R.id.tv_exact_tire_size);
        chooseLayout=(LinearLayout) getView(R.id.ll_choose);
    }

    /**
     * A null peltaVik or an empty size leaves the row's text, colour and click listener as they
     * were on the previous bind.
     */
    public void bindSize(PeltaVik peltaVik, int pos, String search,
                         ExactPeltaVikAdapter.PeltaVikClickListener sizeClickListener,
                         ExactPeltaVikAdapter.PeltaVikMatchListener peltaVikMatchListener) {
        if (peltaVik != null) {
            String size = peltaVik.getSize();
            if (!TextUtils.isEmpty(size)) {
                sizeText.setText(size);
                // A new holder wraps the row view on every bind, so the layout's colours are kept
                // on the view the first time it is bound.
                Object colors = sizeText.getTag(R.id.tv_exact_tire_size);
                if (!(colors instanceof ColorStateList)) {
                    colors = sizeText.getTextColors();
                    sizeText.setTag(R.id.tv_exact_tire_size, colors);
                }
                // With an empty search the text colour is reset to the layout's original colour.
                if (!android.text.TextUtils.isEmpty(search)){
                    // The match is a case-sensitive substring test. For example, search "17"
                    // matches size "225/45R17", which gets the highlight colour and fires the
                    // match listener. That listener fires again every time a matching row is
                    // bound.
                    if (size.contains(search)){
                        sizeText.setTextColor(Color.parseColor("#DF3348"));
                        if (peltaVikMatchListener != null) {
                            peltaVikMatchListener.onAction();
                        }
                    }else {
                        // Sizes that do not match the search get a fixed colour instead of the
                        // cached layout colour.
                        sizeText.setTextColor(Color.parseColor("#333333"));
                    }
                } else {
                    sizeText.setTextColor((ColorStateList) colors);
                }
                // The listener captures pos from this bind, so the row reports the position it had
                // when it was last bound.
                chooseLayout.setOnClickListener(view -> {
                    if (sizeClickListener != null) {
                        sizeClickListener.onPosition(pos);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });

            }

        }
    }
}
