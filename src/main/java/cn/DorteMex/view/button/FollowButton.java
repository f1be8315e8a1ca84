/*
 * Follow toggle made of a label and a progress bar inside a clickable container. setFollow shows
 * the followed or unfollowed style, hides the progress bar and re-enables clicks; loadFollow swaps
 * the label for the progress bar and blocks clicks. init(IgetOneInt) wires the click to the
 * callback with the requested next state and then enters the loading state. Because of that,
 * setFollow must be called afterwards before the button shows a label or reacts to clicks again.
 */
package cn.DorteMex.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.Activity.Found.impl.IgetOneInt;

/**
 * Discription：关注btn
 **/
public class FollowButton extends RelativeLayout {
    public FollowButton(Context context) {
        super(context);
        init(context);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private RelativeLayout followbutton_rl;
    private TextView followbutton_text;
    private ProgressBar followbutton_bar;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_followbutton, this, true);
        followbutton_rl = (RelativeLayout) findViewById(R.id.followbutton_rl);
        followbutton_text = (TextView) findViewById(R.id.followbutton_text);
        followbutton_bar = (ProgressBar) findViewById(R.id.followbutton_bar);
    }

    /**
     * 1 when followed, 0 when not; a click asks the callback for the opposite value.
     */
    private int state = 0;

    public void setFollow(boolean hasFollow) {
        state = hasFollow ? 1 : 0;
        if (hasFollow) {
            followbutton_rl.setBackgroundResource(R.drawable.shape_special_qxgz);
            followbutton_text.setText("取消关注");
        } else {
            followbutton_rl.setBackgroundResource(R.drawable.shape_special_gz);
            followbutton_text.setText("关注");
        }
        followbutton_bar.setVisibility(GONE);
        followbutton_text.setVisibility(VISIBLE);
        isDZ = false;
    }

    /**
     * True while a request is pending; clicks are ignored until setFollow or failFollow clears it.
     */
    private boolean isDZ = false;

    public void loadFollow() {
        isDZ = true;
        followbutton_text.setVisibility(GONE);
        followbutton_bar.setVisibility(VISIBLE);
    }

    public void init(IgetOneInt callback) {
        followbutton_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback !=null && !isDZ) {
                    callback.getOneInt(state == 1 ? 0 : 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadFollow();
    }

    /**
     * Re-enables clicks only; the progress bar stays visible until setFollow runs.
     */
    public void failFollow() {
        isDZ = false;
    }
}
