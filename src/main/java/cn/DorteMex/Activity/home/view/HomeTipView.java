/*
 * Shows a tip whose layout the base class inflates, and hides it after a 20-second delay or on
 * pause. It also provides a scroll listener that can be attached to a home recycler view.
 * Depending on a check of the context, initView either starts the delay timer or pauses at once.
 * Timer code reaches the view only through hiddenView, which hands the hiding to the activity's UI
 * thread.
 */
package cn.DorteMex.Activity.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.ui.L;
import cn.dortemex.util.Util;

import java.util.Timer;
import java.util.TimerTask;

public class HomeTipView extends BaseRelativeLayout {

    protected Timer DELAY_SHOW_TIP_TIMER;

    protected DelayShowTipTask mDelayShowTipTimerTask;

    private RecyclerView.OnScrollListener onScrollChangeListener;

    public HomeTipView(Context context) {
        super(context);
    }

    public HomeTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public HomeTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_tip;
    }

    @Override
    protected void initView() {
        onScrollChangeListener = new ScrollChangeListener(this);
        if (L.h(getContext())) {
            startTipTimer();
            L.d(getContext());
        } else onPause();//暂停掉
    }

    public void setRecyclerView(HomeXRecyclerView HomeXRecyclerView) {
        // Removing before adding keeps the listener registered once, even when this is called
        // again with the same list.
        HomeXRecyclerView.removeOnScrollListener(onScrollChangeListener);
        HomeXRecyclerView.addOnScrollListener(onScrollChangeListener);
    }

    public void startTipTimer() {
        // Cancelling first drops any earlier countdown, so a repeat call restarts the 20000 ms
        // delay instead of running two.
        cancelTipTimer();
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are created fresh.
        DELAY_SHOW_TIP_TIMER = new Timer();
        mDelayShowTipTimerTask = new DelayShowTipTask();
        DELAY_SHOW_TIP_TIMER.schedule(mDelayShowTipTimerTask, 20000L);
    }

    public void cancelTipTimer() {
        if (DELAY_SHOW_TIP_TIMER != null) {
            DELAY_SHOW_TIP_TIMER.cancel();
        }
        if (mDelayShowTipTimerTask != null) {
            mDelayShowTipTimerTask.cancel();
        }
    }

    public void onPause(){
        cancelTipTimer();
        hiddenView();
    }

    public void onResume() {}

    void hiddenView() {
        // Nothing is posted when there is no activity, when the check on the activity fails, or
        // when the view is already GONE.
        if (getActivity() != null && !Util.a(getActivity()) && getVisibility() != GONE){
            getActivity().runOnUiThread(new HideViewRunnable(this));
        }
    }

    /**
     * Runs on the Timer's background thread, so it goes through hiddenView rather than changing
     * the view directly.
     */
    public class DelayShowTipTask extends TimerTask {
        @Override
        public void run() {
            hiddenView();
        }
    }
}
