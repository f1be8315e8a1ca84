/*
 * Shows a login prompt with a login button and a close icon, inflated from its own layout, and
 * forwards taps on them to an OnLoginTipClickListener given through setData.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CommonDetailLoginLayout extends LinearLayout {

    private THDesignButtonView btn_login_tip;

    private IconFontTextView icon_login_tip_close;

    /**
     * Delegates with null attributes, so both constructors inflate the same layout through init.
     */
    public CommonDetailLoginLayout(Context context) {
        this(context, null);
    }

    public CommonDetailLoginLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_common_detail_login,this);
        btn_login_tip = findViewById(R.id.btn_login_tip);
        icon_login_tip_close = findViewById(R.id.icon_login_tip_close);
    }

    /**
     * A null listener installs nothing, so handlers from an earlier call stay in place; each tap
     * runs the callback first, then reports the click to the analytics tracker.
     */
    public void setData(OnLoginTipClickListener listener){
        if(listener!=null){
            btn_login_tip.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    listener.onLogin();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            icon_login_tip_close.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    listener.onClose();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * onLogin is fired by the button, onClose by the close icon.
     */
    public interface OnLoginTipClickListener{
        void onLogin();

        void onClose();

    }
}
