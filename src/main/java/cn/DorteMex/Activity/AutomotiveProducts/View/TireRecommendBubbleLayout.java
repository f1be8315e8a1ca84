/*
 * Shows a recommendation bubble with a text and a close icon inside an outer container, and passes
 * taps to a BubbleActionListener. Construction inflates the layout and caches the views. setData
 * then shows or hides the bubble, fills its text and replaces both click listeners. A flag kept
 * across setData calls decides the outer container's visibility. Both click handlers also report
 * the tap to the Sensors Data auto-track helper after the callback.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.RecommendBubbleModule;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.RecommendBubbleProductInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TireRecommendBubbleLayout extends LinearLayout {


    private LinearLayout llServiceRecommend;
    private RelativeLayout rlRecommendBubble;
    private TextView tvRecommendBubbleText;
    private IconFontTextView iftvRecommendClose;
    /**
     * Boxed flag that this class only ever sets to true. Once it is set, a later call with no show
     * info hides the bubble but leaves the outer container visible.
     */
    private Boolean isShowRecommend = false;


    public TireRecommendBubbleLayout(Context context) {
        this(context, null);
    }

    public TireRecommendBubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_tire_recommend_bubble, this);

        llServiceRecommend = findViewById(R.id.ll_service_recommend);
        rlRecommendBubble = findViewById(R.id.rl_recommend_bubble);
        tvRecommendBubbleText = findViewById(R.id.tv_recommend_bubble_text);
        iftvRecommendClose = findViewById(R.id.iftv_recommend_close);
    }

    /**
     * The bubble is shown only when the module and its show info are non-null. The text is set
     * only when product info and its recommend message both exist; otherwise the previous text
     * stays. The lambdas capture this call's module and listener and replace those set by earlier
     * calls. With a null listener, taps are still tracked.
     */
    public void setData(Context context, RecommendBubbleModule recommendBubbleModule, BubbleActionListener actionListener) {
        if (recommendBubbleModule == null || recommendBubbleModule.getRecommendShowInfo() == null) {
            rlRecommendBubble.setVisibility(View.GONE);
        } else {
            isShowRecommend = true;
            rlRecommendBubble.setVisibility(View.VISIBLE);
            if (recommendBubbleModule.getRecommendProductInfo() != null) {
                if (recommendBubbleModule.getRecommendProductInfo().getRecommendMessage() != null) {
                    tvRecommendBubbleText.setText(StringUtils.nullToEmpty(recommendBubbleModule.getRecommendProductInfo().getRecommendMessage().getTagDesc()));
                }
            }

            rlRecommendBubble.setOnClickListener(view -> {
                if (actionListener != null && recommendBubbleModule.getRecommendProductInfo() != null) {
                    // The listener is called only when recommended product info is present, as in
                    // the text setup above.
                    actionListener.onBubbleClick(recommendBubbleModule.getRecommendProductInfo().getProductInfo());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // Close taps call back with no check on the module's contents.
            iftvRecommendClose.setOnClickListener(view -> {
                if (actionListener != null){
                    actionListener.onCloseClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        // The outer container is hidden only when no call has ever shown data, and it is set
        // back to VISIBLE once a call has shown data.
        if (!isShowRecommend) {
            llServiceRecommend.setVisibility(View.GONE);
        } else {
            llServiceRecommend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks from the bubble: onBubbleClick receives the product info taken from the module's
     * recommend product info, and onCloseClick comes from the close icon. Each runs before the tap
     * is tracked.
     */
    public interface BubbleActionListener {
        void onCloseClick();
        void onBubbleClick(RecommendBubbleProductInfo info);
    }
}
