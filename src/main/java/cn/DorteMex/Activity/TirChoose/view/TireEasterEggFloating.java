/*
 * Shows a floating price-drop badge with a tag text, a reduced price, an image and a close button.
 * init inflates the layout, looks up the views and sends close taps to an optional listener.
 * setData fills the two texts in bold and makes taps on the root open the item's router URL and
 * report the click. The image's split clicks are forwarded to the root, so both follow one path.
 */
package cn.DorteMex.Activity.TirChoose.view;

import cn.DorteMex.util.TrackUtil;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.BreakPricePreferential;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.AEImageView;
import com.dortemex.splitview.SplitHelper;

public class TireEasterEggFloating extends RelativeLayout {
    private RelativeLayout rlEggRoot;
    private TextView tvShowTag;
    private TextView tvReducePrice;
    private TextView tvEggSaleClose;
    private AEImageView imgEgg;

    /**
     * This is set through setOnFloatingCLose. It may stay null, and the close tap checks for that.
     */
    private OnFloatingCloseListener mOnFloatingCLose;

    public TireEasterEggFloating(Context context) {
        this(context, null);
    }

    public TireEasterEggFloating(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_tire_easter_egg_floating, this);
        rlEggRoot = (RelativeLayout) findViewById(R.id.rl_egg_root);
        tvShowTag = (TextView) findViewById(R.id.tv_show_tag);
        tvReducePrice = (TextView) findViewById(R.id.tv_reduce_price);
        imgEgg = (AEImageView) findViewById(R.id.img_egg);
        tvEggSaleClose = (TextView)findViewById(R.id.tv_egg_close);

        tvEggSaleClose.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener, a close tap is only tracked; the badge does not hide itself.
                if(mOnFloatingCLose!=null){
                    mOnFloatingCLose.onClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setData(final BreakPricePreferential breakPricePreferential, final String source) {
        // A null bean leaves the previous texts and click handlers in place.
        if (breakPricePreferential == null)
            return;
        tvShowTag.setText(StringUtils.safeText(breakPricePreferential.getShowTag()));
        tvShowTag.getPaint().setFakeBoldText(true);
        tvReducePrice.setText(StringUtils.safeText(breakPricePreferential.getReducePrice()));
        tvReducePrice.getPaint().setFakeBoldText(true);
        rlEggRoot.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // When the URL is empty, a tap only records the click: no page opens and no
                // lucky-egg event is reported.
                if (!StringUtils.isEmpty(breakPricePreferential.getRouterUrl())) {
                    RouterNavigator.build(breakPricePreferential.getRouterUrl())
                            .open(getContext());
                    TrackUtil.reportClickLuckyEgg(source,breakPricePreferential.getRouterUrl());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }


        });
        imgEgg.setOnSplitClickListener(new SplitHelper.SplitClickListener() {
            @Override
            public void onSplitClick(View view, int id) {
                // performClick runs the root's click listener, so an image tap opens the same URL
                // and sends the same report.
                rlEggRoot.performClick();
            }
        });

    }

    public void setOnFloatingCLose(OnFloatingCloseListener onFloatingCLose) {
        mOnFloatingCLose = onFloatingCLose;
    }

    public interface OnFloatingCloseListener{
        void onClose();
    }
}
