/*
 * Shows one promotion tag row with an optional name and title. When the tag has a route, a tap on
 * the row opens it. setData fills the views that init looked up after inflating the row layout,
 * and it hides the row for a null tag.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.TirChoose.TireTrackReport;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TirePromotionNewTag;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TirePromotionOtherPromotionLayout extends RelativeLayout {
    private THDesignTextView tv_promotion_name;
    private THDesignTextView tv_promotion_content;
    private RelativeLayout ll_root;
    private IconFontTextView iftv_look;

    public TirePromotionOtherPromotionLayout(Context context) {
        this(context, null);
    }

    public TirePromotionOtherPromotionLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.tire_promotion_other_promotion_layout, this);
        tv_promotion_name = findViewById(R.id.tv_promotion_name);
        tv_promotion_content = findViewById(R.id.tv_promotion_content);
        ll_root = findViewById(R.id.ll_root);
        iftv_look = findViewById(R.id.iftv_look);
    }


    /**
     * A null field on the tag hides its view; any non-null value, even empty, is shown through
     * StringUtils.toDisplayText.
     */
    public void setData(TirePromotionNewTag promotionNewTag, String goodIds){

        if (promotionNewTag != null){
            ll_root.setVisibility(View.VISIBLE);
            if (promotionNewTag.getTagName() != null){
                tv_promotion_name.setVisibility(View.VISIBLE);
                tv_promotion_name.setText(StringUtils.toDisplayText(promotionNewTag.getTagName()));
            }else{
                tv_promotion_name.setVisibility(View.GONE);

            }
            if (promotionNewTag.getTitle() != null){
                tv_promotion_content.setVisibility(View.VISIBLE);
                tv_promotion_content.setText(StringUtils.toDisplayText(promotionNewTag.getTitle()));
            }else{
                tv_promotion_content.setVisibility(View.GONE);

            }

            // The arrow icon shows only when there is a route, and only then is a click listener
            // attached to the row.
            if (promotionNewTag.getRouter() != null){
                iftv_look.setVisibility(View.VISIBLE);
                ll_root.setOnClickListener(v -> {
                    // Opens the route with this view's context, then reports the tag together with
                    // the goods ids that were passed in.
                    RouterBuilder.from(promotionNewTag.getRouter()).open(getContext());
                    TireTrackReport.showPromotionTag(goodIds, promotionNewTag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

            }else{
                iftv_look.setVisibility(View.GONE);
            }
        }else{
            ll_root.setVisibility(View.GONE);
        }

    }

}
