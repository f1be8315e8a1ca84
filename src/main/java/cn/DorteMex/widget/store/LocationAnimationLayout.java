/*
 * A location banner that morphs between a wide pill showing the located place (state 0, expanded)
 * and a compact round shape (state 1, collapsed), with each morph run by a ProgressMorphDrawable
 * built over the content child and a shared GradientDrawable background. After inflation a Handler
 * posts a runnable that calls setProgress(1) five seconds after the last expand, and pause and
 * restore shift that deadline. setProgress is the single entry point: callers, the scroll listener
 * and the timer all go through it, and it ignores requests while a morph runs or before layout
 * gives the view a width. The two morph listeners commit the new state when each animation ends,
 * recolour the views and, after an expand, restart the collapse timer.
 */
package cn.DorteMex.widget.store;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.AppState;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocationAnimationLayout extends RelativeLayout {
    /**
     * State values matching mState: 0 is the expanded pill and 1 is the collapsed shape.
     */
    public static final int UN_EXPAND = 1;
    public static final int EXPAND = 0;
    /**
     * How long, in milliseconds, the expanded pill stays up before the posted collapse runs.
     */
    private static final int DISPLAY_TIME = 5 * 1000;
    private TextView mTvLocation;
    /**
     * Set when a morph starts and cleared by either listener's onAnimationEnd; while true,
     * setProgress only stores the value.
     */
    private boolean mMorphingInProgress;
    private int mState = 0;
    private GradientDrawable background;
    private MorphStateManager mStateManager;
    private float mCornerRadius;
    private float mFromPosition;
    private float mToPosition;
    private StateListDrawable mIdleStateDrawable;
    private StateListDrawable mCompleteStateDrawable;
    private View mViewContent;
    private boolean mConfigurationChanged;
    private int mProgress;
    /**
     * Mirrors mState (true with state 0) and is read by the scroll listener and setLocationText to
     * decide whether a morph is needed.
     */
    private boolean mExpanded = true;
    private boolean mIndeterminateProgressMode;
    private MorphAnimationListener mOnAnimationEndListener;
    private THDesignButtonView btnOpenPermission;
    private int locationStyle = 0;
    private IconFontTextView mItvLocation;
    private ObjectAnimator mRotateAnimator;
    private Handler mHandler;
    /**
     * Reference time for the collapse countdown, set at init and at the end of each expand and
     * shifted by restore.
     */
    private long mLastTimeStamp;
    /**
     * Posted by execute; it requests a collapse through the normal setProgress path, so the same
     * guards apply.
     */
    private Runnable mUnExpandRunnable = () -> setProgress(1);
    /**
     * Set when a scroll collapsed the banner; morphToExpand then refuses to reopen unless
     * mClickRegion asks for it, and rotate clears it.
     */
    private boolean mScrollHide;
    private boolean mClickRegion;
    private long mPauseTimeStamp = 0;

    public LocationAnimationLayout(Context context) {
        super(context);
    }

    public LocationAnimationLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LocationAnimationLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    private GradientDrawable createDrawable() {
        // mutate() gives this view its own copy, so the later setColor and setCornerRadius calls
        // do not change other users of the same drawable resource.
        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(cn.DorteMex.android.R.drawable.shape_rectangle_round).mutate();
        gradientDrawable.setCornerRadius(mCornerRadius);
        return gradientDrawable;
    }

    private ProgressMorphDrawable createProgressMorphing(float startHeight, float startCornerRadius, int endHeight, int endWidth, float startPosition, float endPosition) {
        mMorphingInProgress = true;
        // Because the flag is cleared just above, the duration expression below always yields 400
        // here.
        mConfigurationChanged = false;
        // The new drawable works on mViewContent and the shared background; the caller picks start
        // and end sizes and positions to set the morph direction.
        ProgressMorphDrawable progressMorphDrawable = new ProgressMorphDrawable(this, mViewContent, background);
        progressMorphDrawable.startHeight = startHeight;
        progressMorphDrawable.startCornerRadius = startCornerRadius;
        progressMorphDrawable.endHeight = endHeight;
        progressMorphDrawable.endWidth = endWidth;
        progressMorphDrawable.startPosition = startPosition;
        progressMorphDrawable.endPosition = endPosition;
        progressMorphDrawable.duration = mConfigurationChanged ? 1 : 400;
        return progressMorphDrawable;
    }

    // Schedules the collapse once the display time since the last expand has passed
    private void execute() {
        long now = System.currentTimeMillis() - mLastTimeStamp;
        // Example: if 2000 ms have passed since mLastTimeStamp the delay is 3000; after 6000 ms it
        // is 0 and the collapse runs at once.
        final long delayTime = now > DISPLAY_TIME ? 0 : DISPLAY_TIME - now;
        // Removing any pending runnable first keeps only one collapse scheduled when execute is
        // called repeatedly.
        mHandler.removeCallbacks(mUnExpandRunnable);
        mHandler.postDelayed(mUnExpandRunnable, delayTime);
    }

    private void init() {
        // Runs from onFinishInflate, so the child views looked up below already exist.
        setClickable(true);
        setFocusable(true);
        mLastTimeStamp = System.currentTimeMillis();
        // The no-argument Handler binds to the looper of the thread running init, the UI thread
        // during inflation.
        mHandler = new Handler();
        View childAt = findViewById(cn.DorteMex.android.R.id.ll_store_list_location_root);
        mViewContent = childAt;
        mCornerRadius = 90.0f;
        mFromPosition = 0.0f;
        ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
        // When the content's layout width is greater than AppState.launchCount, the width is
        // forced to 300 dp.
        if (AppState.launchCount < layoutParams.width) {
            layoutParams.width = DisplayUtil.dpToPx(getContext(), 300.0f);
            mViewContent.setLayoutParams(layoutParams);
        }
        // Horizontal travel of the morph: for a 300 px wide, 40 px high content this is 260.
        mToPosition = layoutParams.width - layoutParams.height;
        mState = 0;
        mStateManager = new MorphStateManager(this);
        initIdleStateDrawable();
        setBackgroundCompat(mIdleStateDrawable);
        mTvLocation = findViewById(cn.DorteMex.android.R.id.tv_store_list_located_place);
        mItvLocation = findViewById(cn.DorteMex.android.R.id.iv_store_list_refresh_location);
        // Starts the first five-second countdown from the stamp taken above.
        execute();
    }

    private void initCompleteStateDrawable() {
        mCompleteStateDrawable = new StateListDrawable();
        mCompleteStateDrawable.addState(StateSet.WILD_CARD, background);
    }

    private void initIdleStateDrawable() {
        if (background == null) {
            background = createDrawable();
        }
        mIdleStateDrawable = new StateListDrawable();
        mIdleStateDrawable.addState(StateSet.WILD_CARD, background);
    }

    private void morphToExpand() {
        // A banner hidden by scrolling stays collapsed unless this expand came through
        // setLocationText with clickRegion set; the flag is consumed either way.
        if (mScrollHide && !mClickRegion) return;
        mClickRegion = false;
        if (locationStyle == 1) {
            mItvLocation.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue8));
            background.setColor(Color.parseColor("#B2FFFFFF"));
        } else {
            mItvLocation.setTextColor(Color.parseColor("#DF3348"));
            background.setColor(Color.parseColor("#FFFFFF"));
        }
        // Positions run from mToPosition back to mFromPosition, the reverse of morphToUnExpand.
        ProgressMorphDrawable progressMorphing = createProgressMorphing(getHeight(), mCornerRadius, getHeight(), getWidth(), mToPosition, mFromPosition);
        if (locationStyle == 1) {
            progressMorphing.setStroke(DisplayUtil.dpToPx(getContext(), 3.0f), Color.parseColor("#E4E7EC"));
        } else {
            progressMorphing.setStroke(DisplayUtil.dpToPx(getContext(), 3.0f), Color.parseColor("#0f000000"));
        }
        progressMorphing.setMorphListener(mCompleteStateListener);
        progressMorphing.setDuration(500);
        progressMorphing.start();
    }

    private void morphToUnExpand() {
        // Same helper with the positions running from mFromPosition to mToPosition; the listener
        // set below commits state 1 when it finishes.
        ProgressMorphDrawable progressMorphing = createProgressMorphing(mCornerRadius, getHeight(), getWidth(), getHeight(), mFromPosition, mToPosition);
        if (locationStyle == 1) {
            progressMorphing.setStroke(DisplayUtil.dpToPx(getContext(), 3.0f), Color.parseColor("#3DCC85"));
        } else {
            progressMorphing.setStroke(DisplayUtil.dpToPx(getContext(), 3.0f), Color.parseColor("#0f000000"));
        }
        progressMorphing.setMorphListener(mProgressStateListener);
        progressMorphing.setDuration(500);
        progressMorphing.start();
    }

    @Override
    public void drawableStateChanged() {
        // In the expanded state the idle drawable is rebuilt around the shared background so state
        // changes keep showing it.
        if (mState == 0) {
            initIdleStateDrawable();
            setBackgroundCompat(mIdleStateDrawable);
        }
        // The collapsed state skips the superclass handling of drawable state.
        if (mState != 1) {
            super.drawableStateChanged();
        }
    }

    public int getProgress() {
        return mProgress;
    }

    public int getState() {
        return mState;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Only a SavedState produced by onSaveInstanceState carries the progress; any other
        // Parcelable goes straight to the superclass.
        if (parcelable instanceof SavedState) {
            SavedState savedState = (SavedState) parcelable;
            mProgress = savedState.mProgress;
            mIndeterminateProgressMode = savedState.mIndeterminateProgressMode;
            mConfigurationChanged = savedState.mConfigurationChanged;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Replays the saved progress, which morphs only if the view already has a width and no
            // morph is running.
            setProgress(mProgress);
            return;
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(onSaveInstanceState);
        savedState.mProgress = mProgress;
        savedState.mIndeterminateProgressMode = mIndeterminateProgressMode;
        // Marks every saved state as coming from a configuration change; it is copied back into
        // the field on restore.
        savedState.mConfigurationChanged = true;
        return savedState;
    }

    public void pause() {
        // Records when the countdown stopped so restore can resume with the time that was left.
        mPauseTimeStamp = System.currentTimeMillis();
        mHandler.removeCallbacks(mUnExpandRunnable);
    }

    public void restore() {
        // Keeps the time already spent before the pause. Example: stamp at 1000, pause at 3000
        // (2000 ms used), restore at 10000 gives a stamp of 8000, so execute waits the remaining
        // 3000 ms.
        long resetDelay = System.currentTimeMillis() - (mPauseTimeStamp - mLastTimeStamp);
        mLastTimeStamp = resetDelay;
        execute();
    }

    public void rotate() {
        // A new location request allows the banner to reopen even after a scroll hid it.
        mScrollHide = false;
        mRotateAnimator = ObjectAnimator.ofFloat(mItvLocation, View.ROTATION, 0.0f, 360.0f).setDuration(800);
        // Five repeats give six turns in all, 4.8 seconds, unless setLocateOk ends the animator
        // earlier.
        mRotateAnimator.setRepeatCount(5);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                // When the spin starts the icon and background take the expanded colours for the
                // current style.
                if (locationStyle == 1) {
                    mItvLocation.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue8));
                    background.setColor(Color.parseColor("#B2FFFFFF"));
                } else {
                    mItvLocation.setTextColor(Color.parseColor("#DF3348"));
                    background.setColor(Color.parseColor("#FFFFFF"));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        mRotateAnimator.start();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Tints the shared GradientDrawable in place instead of replacing the view background, so
        // the morphing drawables keep using it.
        background.setColor(color);
    }

    @SuppressLint({"NewApi"})
    public void setBackgroundCompat(Drawable drawable) {
        setBackground(drawable);
    }

    public LocationAnimationLayout setImageViewClickListener(OnClickListener onClickListener) {
        mItvLocation.setOnClickListener(onClickListener);
        return this;
    }

    public LocationAnimationLayout setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        mIndeterminateProgressMode = indeterminateProgressMode;
        return this;
    }

    public void setLocateOk(boolean isLocationOk) {
        String message;
        // Style 0 also recolours the text; style 1 only uses a different prefix before the area
        // code.
        if (isLocationOk) {
            if (locationStyle == 0) {
                mTvLocation.setTextColor(Color.parseColor("#DF3348"));
                message = "当前位置：" + LocationHelper.getAreaCode();
            } else {
                message = new StringBuilder("当前地址：").append(LocationHelper.getAreaCode()).toString();
            }
        } else {
            if (locationStyle == 0) {
                mTvLocation.setTextColor(Color.parseColor("#DF3348"));
            }
            message = "未获取到定位，暂时无法查看门店信息";
        }
        if (mRotateAnimator != null) {
            // end() jumps the spinning icon to its final rotation instead of letting it finish its
            // repeats.
            mRotateAnimator.end();
        }
        if (mOnAnimationEndListener != null) {
            mOnAnimationEndListener.onAnimationEnd();
        }
        mTvLocation.setText(message);
        // Expands the banner if it is collapsed so the new message is visible.
        setProgress(0);
    }

    public LocationAnimationLayout setLocationStyle(int style) {
        locationStyle = style;
        return this;
    }

    public void setLocationText(boolean clickRegion, String message) {
        // An empty or null message leaves the current text as it is.
        if (!TextUtils.isEmpty(message)) {
            mTvLocation.setText(message);
        }
        // Only a collapsed banner is reopened; clickRegion is stored first so morphToExpand lets
        // it through after a scroll hide.
        if (!mExpanded) {
            mClickRegion = clickRegion;
            setProgress(0);
        }
    }

    public LocationAnimationLayout setOnAnimationEndListener(MorphAnimationListener morphAnimationListener) {
        mOnAnimationEndListener = morphAnimationListener;
        return this;
    }

    public LocationAnimationLayout setOpenPermissionClickListener(OnClickListener onClickListener) {
        btnOpenPermission.setOnClickListener(onClickListener);
        return this;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        // The value is stored even when ignored here. A zero width means layout has not run yet,
        // so there are no sizes to morph between.
        if (!mMorphingInProgress && getWidth() != 0) {
            mStateManager.prepare(this);
            // Progress 1 toggles: it collapses an expanded banner and reopens a collapsed one. Any
            // other value only expands, and does nothing when already expanded.
            if (mProgress == 1) {
                if (mState == 0) {
                    morphToUnExpand();
                } else if (mState == 1) {
                    morphToExpand();
                }
            } else if (mState == 1) {
                morphToExpand();
            }
        }
    }

    public LocationAnimationLayout setRecyclerView(RecyclerView recyclerView) {
        // Only scroll state changes act; onScrolled just defers to the superclass.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change while expanded collapses the banner and marks it as
                // scroll-hidden.
                if (mExpanded) {
                    mScrollHide = true;
                    setProgress(1);
                }
            }
        });
        return this;
    }

    public LocationAnimationLayout setViewClickListener(OnClickListener onClickListener) {
        mViewContent.setOnClickListener(onClickListener);
        return this;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * Runs when a collapse morph ends: commits state 1, resets the state manager and gives the
     * compact shape its style colours before notifying the outside listener.
     */
    private MorphAnimationListener mProgressStateListener = new MorphAnimationListener() {
        public void onAnimationEnd() {
            mMorphingInProgress = false;
            mExpanded = false;
            mState = 1;
            mStateManager.reset(LocationAnimationLayout.this);
            if (locationStyle == 1) {
                background.setColor(Color.parseColor("#FFFFFF"));
                mItvLocation.setTextColor(ContextCompat.getColor(getContext(), R.color.ued_blackblue8));
            } else {
                background.setColor(Color.parseColor("#DF3348"));
                mItvLocation.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if (mOnAnimationEndListener != null) {
                mOnAnimationEndListener.onAnimationEnd();
            }
        }

        public void onAnimationStart() {
            if (mOnAnimationEndListener != null) {
                mOnAnimationEndListener.onAnimationStart();
            }
        }
    };

    /**
     * Runs when an expand morph ends: commits state 0 and then restarts the five-second countdown
     * from now so the pill collapses again later.
     */
    private MorphAnimationListener mCompleteStateListener = new MorphAnimationListener() {

        public void onAnimationEnd() {
            mMorphingInProgress = false;
            mExpanded = true;
            mState = 0;
            mStateManager.reset(LocationAnimationLayout.this);
            if (mOnAnimationEndListener != null) {
                mOnAnimationEndListener.onAnimationEnd();
            }
            // Restamping after the listener call means the countdown always starts from the end of
            // the expand animation.
            mLastTimeStamp = System.currentTimeMillis();
            execute();
        }

        public void onAnimationStart() {
            if (mOnAnimationEndListener != null) {
                mOnAnimationEndListener.onAnimationStart();
            }
        }
    };

    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private boolean mConfigurationChanged;
        private boolean mIndeterminateProgressMode;
        private int mProgress;

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        /**
         * The booleans are written as 1 or 0 ints, and the read order in the Parcel constructor
         * must match: progress, indeterminate mode, configuration flag.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(mProgress);
            parcel.writeInt(mIndeterminateProgressMode ? 1 : 0);
            parcel.writeInt(mConfigurationChanged ? 1 : 0);
        }

        public SavedState(Parcel parcel) {
            super(parcel);
            mProgress = parcel.readInt();
            // Ends true only when the stored int is 1; any other value reads back as false.
            boolean configurationChanged = true;
            mIndeterminateProgressMode = parcel.readInt() == 1;
            if (parcel.readInt() != 1) {
                configurationChanged = false;
            }
            mConfigurationChanged = configurationChanged;
        }
    }
}
