/*
 * Hosts a custom-drawn, clickable view whose data, selection, layout, drawing and touch handling
 * are all delegated to one SplitHelper built at construction. Each constructor funnels into init,
 * which creates and initializes the helper from the XML attributes. Touches go to the helper first
 * and then to the normal View handling. On release, that handling fires a click listener that
 * reports the helper's selected index to the item listener and then records the click for
 * auto-tracking.
 */
package com.dortemex.splitview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SplitView extends View {
    private SplitHelper helper;
    private SplitHelper.OnItemClickListener listener;

    public SplitView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SplitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SplitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Making the view clickable lets View.onTouchEvent consume the gesture and perform a click
        // on release; without it the listener installed in onLayout would never run.
        setClickable(true);
        helper = new SplitHelper();
        helper.initialize(context,attrs,defStyleAttr);
    }

    /**
     * Each call installs a new anonymous listener, replacing the previous one, and the index it
     * reports is read from the helper at click time, not captured here.
     */
    private void setupClickListener() {
        // 插桩
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, helper.getSelectedIndex());
                }
                // The tracking call runs after the item listener, and also when no item listener
                // is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    public void setOnItemClickListener(SplitHelper.OnItemClickListener listener) {
        this.listener = listener;
    }
    public void setData(List<GoodsItemHolder> list ){
        helper.setItems(list);
    }
    public void setSelectedIndex(int index){
        helper.setSelectedIndex(index);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        helper.drawContent(canvas);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Width and height are read after super.onLayout so the helper lays out against the final
        // size; this runs on every layout pass, re-installing the click listener each time.
        int width = getWidth(), height = getHeight();
        setupClickListener();
        helper.layoutContent(width, height);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper sees the event before super, so anything it records from this touch is in
        // place when super performs the click on release and onClick reads getSelectedIndex.
        helper.handleTouch(event, this);
        return super.onTouchEvent(event);
    }
}
