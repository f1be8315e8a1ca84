/*
 * A collapsible text block whose first child is a TextView and whose second is a LinearLayout
 * holding the toggle ImageView. Setting new text renders it as HTML with no line limit. A pre-draw
 * listener then reads the real line count once; if that count is above MAX it clips the text to
 * MAX lines and shows the toggle, otherwise it hides the toggle. Clicks switch between MAX lines
 * and no limit and report the stored position to OnExpandClickListener. The three-argument
 * SetTextString lets a reused list row restore a saved open or closed state without measuring
 * again.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MaxTextViewLayout2 extends LinearLayout implements View.OnClickListener {
    /**
     * Number of lines in the collapsed state, 2 by default; setMAX changes it for the next measure
     * or click.
     */
    private int MAX = 2;
    TextView mTextView;
    ImageView zhankaiBtn;
    LinearLayout llExpand;
    /**
     * True once the line count has been read for the current mStr; new text resets it to false.
     */
    private boolean hasMesure = false;//false 代表第一次调用
    private int maxLines;
    private boolean isOpen = false;
    /**
     * Set to true only by the three-argument overload, and nothing shown sets it back, so isOpen
     * is applied after measuring only once that overload has been used.
     */
    private boolean isNewApi = false;
    private int position;
    /**
     * Starts empty, so an empty first text matches it and changes nothing.
     */
    private String mStr = "";
    private OnExpandClickListener mClick;
    private ViewTreeObserver.OnPreDrawListener mPreDrawListener;

    public MaxTextViewLayout2(Context context) {
        this(context, null);
    }

    public MaxTextViewLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxTextViewLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void SetTextString(final String text, boolean isOpen, int position) {
        this.position = position;
        isNewApi = true;
        this.isOpen = isOpen;
        // Fast path: the same text is already measured, so only the requested state is applied,
        // with no new layout pass.
        if (mStr.equals(text) && hasMesure) {
            if (!isOpen) {
                mTextView.setMaxLines(MAX);
                mTextView.postInvalidate();
                zhankaiBtn.setBackgroundResource(R.drawable.c_open);
            } else {
                mTextView.setMaxLines(Integer.MAX_VALUE);
                mTextView.postInvalidate();
                zhankaiBtn.setBackgroundResource(R.drawable.c_close);
            }
            return;
        }
        // If the text is the same but not yet measured, this call does nothing; the listener that
        // is still attached applies isOpen when it runs.
        SetTextString(text);
    }

    public void SetTextString(final String text) {
        final ViewTreeObserver vto = mTextView.getViewTreeObserver();
        if (!mStr.equals(text)) {
            hasMesure = false;
            mStr = text;

            // The line count is valid only after layout, so it is read in a pre-draw pass. The
            // previous listener is removed before a new one is added, so only one stays attached;
            // hasMesure keeps it idle after measuring.
            if (mPreDrawListener != null) {
                vto.removeOnPreDrawListener(mPreDrawListener);
            }
            ViewTreeObserver.OnPreDrawListener listener = () -> {
                if (!hasMesure) {
                    // For example, 5 lines with MAX 2 clips the text to 2 lines and shows the open
                    // icon; 2 lines hides the toggle.
                    maxLines = mTextView.getLineCount();
                    if (maxLines > MAX) {
                        mTextView.setMaxLines(MAX);
                        zhankaiBtn.setBackgroundResource(R.drawable.c_open);
                        zhankaiBtn.setVisibility(View.VISIBLE);
                    } else {
                        zhankaiBtn.setVisibility(View.GONE);
                    }

                    hasMesure = true;

                    if (isNewApi) {
                        if (!isOpen) {
                            mTextView.setMaxLines(MAX);
                            mTextView.postInvalidate();
                            zhankaiBtn.setBackgroundResource(R.drawable.c_open);
                        } else {
                            mTextView.setMaxLines(Integer.MAX_VALUE);
                            mTextView.postInvalidate();
                            zhankaiBtn.setBackgroundResource(R.drawable.c_close);
                        }
                    }
                }
                // Returning true lets the frame draw; the listener stays attached but does nothing
                // until hasMesure is false again.
                return true;
            };
            mPreDrawListener = listener;
            vto.addOnPreDrawListener(listener);
            // The limit is lifted before setText so that getLineCount reports the full count, not
            // a clipped one.
            mTextView.setMaxLines(Integer.MAX_VALUE);
            mTextView.setText(Html.fromHtml(text));
        }

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The expanded state uses Integer.MAX_VALUE, so any limit above MAX means the text is open
        // and this click collapses it.
        if (mTextView.getMaxLines() > MAX) {
            mTextView.setMaxLines(MAX);
            mTextView.postInvalidate();
            zhankaiBtn.setBackgroundResource(R.drawable.c_open);
            if (mClick != null) {
                mClick.onCollapse(position);
            }
        } else {
            mTextView.setMaxLines(Integer.MAX_VALUE);
            zhankaiBtn.setBackgroundResource(R.drawable.c_close);
            mTextView.postInvalidate();
            if (mClick != null) {
                mClick.onExpand(position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The casts depend on the child order in the XML; a different order throws a
        // ClassCastException.
        mTextView = (TextView) getChildAt(0);
        llExpand = (LinearLayout) getChildAt(1);
        zhankaiBtn = (ImageView) llExpand.getChildAt(0);
        zhankaiBtn.setOnClickListener(this);

        mTextView.setOnClickListener(this);
    }


    /**
     * Passing false makes the attached listener measure again on the next pre-draw pass.
     */
    public void setHasMesure(boolean hasMesure) {
        this.hasMesure = hasMesure;
    }


    public interface OnExpandClickListener {
        void onExpand(int position);

        void onCollapse(int position);
    }

    public void setMAX(int MAX) {
        this.MAX = MAX;
    }

    /**
     * Moves click handling from the text and the icon to the whole expand row.
     */
    public void setTextonClick() {
        mTextView.setOnClickListener(null);
        mTextView.setClickable(false);

        zhankaiBtn.setOnClickListener(null);
        zhankaiBtn.setClickable(false);

        llExpand.setOnClickListener(this);
        llExpand.setClickable(true);
    }

    public void setmClick(OnExpandClickListener mClick) {
        this.mClick = mClick;
    }
}
