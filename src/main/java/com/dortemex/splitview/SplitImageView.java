package com.dortemex.splitview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

/**
 * Image view split into click regions (the same regions as {@link AEImageView}): a click reports
 * the index of the region pressed, or -1 outside every region.
 */
public class SplitImageView extends AppCompatImageView {
    private SplitHelper mSplit;
    private SplitHelper.SplitClickListener mOnSplitClickListener;

    public SplitImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SplitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SplitImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        setClickable(true);
        mSplit = new SplitHelper();
        mSplit.loadAttributes(context, attrs, defStyle);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSplitClickListener != null) {
                    mOnSplitClickListener.onSplitClick(SplitImageView.this, mSplit.getClickedIndex());
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mSplit.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mSplit.setSize(getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper sees the touch first so the pressed region is known before the click fires.
        mSplit.onTouch(event, this);
        return super.onTouchEvent(event);
    }

    public void setOnSplitClickListener(SplitHelper.SplitClickListener listener) {
        this.mOnSplitClickListener = listener;
    }

    public void setStyle(int style) {
        mSplit.setStyle(style);
    }

    public void setOtherStyle(List<SplitRatio> otherStyle) {
        mSplit.setOtherStyles(otherStyle);
    }
}
