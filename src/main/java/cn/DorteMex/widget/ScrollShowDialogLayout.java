/*
 * A full-size overlay that starts hidden, fades in and out on request and, when tapped, reports a
 * click and opens the login route. setShow drives two flags: isShow marks the overlay as shown,
 * and isDisAnimed blocks every further setShow call while the fade-out runs, so a show and a hide
 * cannot overlap. Showing and clicking each send one analytics event through trackEvent, which
 * uses fixed element and page values.
 */
package cn.DorteMex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class ScrollShowDialogLayout extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = "ScrollShowDialogLayout";
    public RelativeLayout rootLayoutView;

    private boolean isShow = false;
    private boolean isDisAnimed = false;

    /**
     * Stays true during the fade-out, and turns false only when that animation ends or
     * setForceNotShow is called.
     */
    public boolean getIsShow(){
        return isShow;
    }

    public ScrollShowDialogLayout(Context context) {
        this(context, null);
    }

    public ScrollShowDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        // Inflates the layout into this view itself, then starts GONE so nothing appears until
        // setShow(true).
        LayoutInflater.from(context).inflate(R.layout.layout_scrollshowdialog, this);
        rootLayoutView = (RelativeLayout) findViewById(R.id.root_layout_dialog);
        rootLayoutView.setOnClickListener(this);
        rootLayoutView.setClickable(true);
        this.setVisibility(View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the inflated root opens the login route; the click is tracked before navigating,
        // and the route gets an empty bundle.
        if (view.getId() == R.id.root_layout_dialog) {
            trackEvent("clickElement", "a1.b5.c2781.clickElement");
            Bundle bundle = new Bundle();
            RouteFactory.buildRoute(FilterRouterAtivityEnums.login, bundle).navigate(getContext());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 不显示浮层,直接隐藏,不执行隐藏动画
     */
    public void setForceNotShow() {
        this.setVisibility(View.GONE);
        isShow = false;
    }

    public void setShow(boolean showFlag) {
        // A call with the current state returns early, so a second show neither restarts the
        // fade-in nor reports another show event.
        if (showFlag == isShow) {
            return;
        }

        if(isDisAnimed){
            //如果正在执行隐藏动画,禁掉设置显示、及新的隐藏动画
            return;
        }
        if (showFlag == true) {
            isShow = true;
            this.setVisibility(View.VISIBLE);
            // Alpha is reset to 0 and then animated to 1 over 300 ms, so each show fades in from
            // fully transparent.
            this.setAlpha(0);
            this.animate().alpha(1F).setDuration(300).start();
            trackEvent("showElement", "a1.b5.c2781.showElement");
        } else {
            // Set before the animator starts so that every call during the 300 ms fade-out is
            // dropped; isShow stays true until the end callback.
            isDisAnimed = true;
            ObjectAnimator oa = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);
            oa.setDuration(300);
            oa.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ScrollShowDialogLayout.this.setVisibility(View.GONE);
                    // Restores full opacity after hiding, so the view is opaque the next time it
                    // is made visible.
                    ScrollShowDialogLayout.this.setAlpha(1F);
                    isDisAnimed = false;
                    isShow = false;
                }
            });
            oa.start();
        }
    }

    /**
     * Builds the payload from the given track id plus fixed elementId and url values; on a JSON
     * failure the exception is reported and the event is not sent.
     */
    private void trackEvent(String eventName, String trackId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("track_id", trackId);
            jo.put("elementId", "login_modal");
            jo.put("url", "/home");
            EventTracker.getInstance().track2(eventName, jo);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

}
