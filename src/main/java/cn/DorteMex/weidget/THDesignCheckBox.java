/*
 * Draws a four-state checkbox as an image view, showing one drawable per state. The constructor
 * reads an integer status attribute from XML and maps it to a CheckBoxStatus. That value goes
 * through setStatus, the single place that sets the image, stores mStatus and notifies the
 * listener. A tap reaches performClick, which flips the enabled states between CHECK and UNCHECK
 * before the normal click dispatch, while disabled states ignore taps. The view is its own click
 * listener, and its onClick only reports the click to analytics.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import cn.DorteMex.designlibrary.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class THDesignCheckBox extends AppCompatImageView implements View.OnClickListener {
    /**
     * Set during construction and never null afterwards; each disabled state keeps its own checked
     * value.
     */
    private CheckBoxStatus mStatus;
    private OnCheckedChangeListener mCheckedChangeListener;


    public enum CheckBoxStatus {
        CHECK, UNCHECK, DISABLE_CHECK, DISABLE_UNCHECK
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(THDesignCheckBox isChecked, boolean isCheck);
    }

    public THDesignCheckBox(Context context) {
        this(context, null);
    }

    public THDesignCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.THDesignCheckBox);
        int status = a.getInt(R.styleable.THDesignCheckBox_status, 0);
        a.recycle();
        // Runs before any listener can be attached, so the initial state never fires a change
        // callback.
        setStateWithTyped(status);
        setOnClickListener(this);
    }

    /**
     * Maps 1 to CHECK, 2 to DISABLE_UNCHECK, 3 to DISABLE_CHECK, and 0 or any other number to
     * UNCHECK, so the numbers do not follow the enum order.
     */
    private void setStateWithTyped(int value) {
        switch (value) {
            case 1:
                mStatus = CheckBoxStatus.CHECK;
                break;
            case 2:
                mStatus = CheckBoxStatus.DISABLE_UNCHECK;
                break;
            case 3:
                mStatus = CheckBoxStatus.DISABLE_CHECK;
                break;
            default:
                mStatus = CheckBoxStatus.UNCHECK;
                break;
        }
        // mStatus already holds the new value here, so setStatus sees no checked change and only
        // loads the drawable.
        this.setStatus(mStatus);
    }

    public boolean isChecked() {
        // DISABLE_CHECK counts as checked, so disabling a checked box keeps isChecked true.
        return mStatus == CheckBoxStatus.CHECK || mStatus == CheckBoxStatus.DISABLE_CHECK;
    }

    public boolean isDisabled() {
        return mStatus == CheckBoxStatus.DISABLE_CHECK || mStatus == CheckBoxStatus.DISABLE_UNCHECK;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Toggling lives here rather than in onClick, so it still happens if another click listener
     * replaces this one or the click is triggered from code.
     */
    @Override
    public boolean performClick() {
        if (!isDisabled()) {
            if (mStatus == CheckBoxStatus.CHECK) {
                setStatus(CheckBoxStatus.UNCHECK);
            } else {
                setStatus(CheckBoxStatus.CHECK);
            }
        }
        // Runs even when disabled, so click listeners still fire on a disabled box.
        return super.performClick();
    }

    public void setCheckedChangeListener(OnCheckedChangeListener listener) {
        mCheckedChangeListener = listener;
    }

    /**
     * statue must not be null, since a switch on a null enum throws NullPointerException. The old
     * checked value is captured first for the comparison below. For example, CHECK to
     * DISABLE_CHECK is checked on both sides, so no callback fires, while UNCHECK to CHECK fires
     * with true.
     */
    public void setStatus(CheckBoxStatus statue) {
        boolean isChecked = isChecked();
        Drawable drawable;
        switch (statue) {
            case CHECK:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_checkbox_default_check, null);
                this.setImageDrawable(drawable);
                break;
            case DISABLE_UNCHECK:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_checkbox_disable_uncheck, null);
                this.setImageDrawable(drawable);

                break;
            case DISABLE_CHECK:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_checkbox_disable_check, null);
                this.setImageDrawable(drawable);
                break;
            default:
                drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_checkbox_default_uncheck, null);
                this.setImageDrawable(drawable);
                break;
        }

        this.mStatus = statue;
        // Notify only when the checked state actually changed
        if (mCheckedChangeListener != null) {
            boolean currentStatue = isChecked();
            if (currentStatue != isChecked) {
                mCheckedChangeListener.onCheckedChanged(this, currentStatue);
            }
        }

    }
}
