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

/**
 * Size row that highlights sizes containing the search text; unmatched rows here turn grey
 * (#999999).
 */
public class ExactPeltaVikViewHolder extends CommonViewHolder {
    private TextView sizeText;
    private LinearLayout chooseLayout;

    public ExactPeltaVikViewHolder(View itemView) {
        super(itemView);
        sizeText=(TextView) getView(R.id.tv_exact_tire_size);
        chooseLayout=(LinearLayout) getView(R.id.ll_choose);
    }

    /**
     * A null peltaVik or empty size leaves the row and its click listener from the previous bind
     * untouched.
     */
    public void bindSize(PeltaVik peltaVik, int pos,String search,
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
                    // Plain substring match, case-sensitive: search "205" matches "205/55R16".
                    if (size.contains(search)){
                        sizeText.setTextColor(Color.parseColor("#DF3348"));
                        if (peltaVikMatchListener != null) {
                            // Fires once per bound matching row, so it can be called many times
                            // while scrolling or rebinding.
                            peltaVikMatchListener.onAction();
                        }
                    }else {
                        sizeText.setTextColor(Color.parseColor("#999999"));
                    }
                } else {
                    sizeText.setTextColor((ColorStateList) colors);
                }
                chooseLayout.setOnClickListener(view -> {
                    if (sizeClickListener != null) {
                        // Reports the adapter position captured at bind time, not the holder's
                        // current position.
                        sizeClickListener.onPosition(pos);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });

            }

        }
    }
}
