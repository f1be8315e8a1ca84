/*
 * Extends SwitchCompat with three states (disabled, open and closed), drawn entirely by
 * GradientDrawable thumb and track shapes whose colours and sizes come from styled attributes. The
 * constructor reads the attributes, then setSwitchSize fixes the dimensions, initDrawable builds a
 * disabled and an enabled StateListDrawable pair from them, and setSwitchDrawable applies the
 * initial state. The sizes must be settled first because each shape stores its size when it is
 * built. Applying a non-disabled state installs a checked-change listener that keeps mSwitchState
 * in step with user toggles, forwards each toggle to the SwitchStateListener and records the click
 * with the analytics helper.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.util.ScreenUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 设计库-- switch（开关组件）
 */
public class THDesignSwitchView extends SwitchCompat {

    /**
     * 开关状态 分别代表 不可选择 选中状态 关闭状态
     */
    public static final int SWITCH_STATE_DISABLE = 0;
    public static final int SWITCH_STATE_OPEN = 1;
    public static final int SWITCH_STATE_CLOSE = 2;

    /**
     * 开关尺寸大小，分别表示小号和中号
     */
    public static final int SWITCH_SIZE_SMALL = 0;
    public static final int SWITCH_SIZE_MEDIUM = 1;

    /**
     * Both are set in setSwitchSize: the stroke is a fixed 2dp and the radius is half the track
     * height, shared by the thumb and track shapes.
     */
    private  int mThumbStrokeWidth;
    private  int mThumbRadius;
    private final int thumbColor;
    private final int trackOpenColor;
    private final int trackDisableColor;
    private final int trackCloseColor;
    private SwitchStateListener stateChangeListener;
    /**
     * Read once from the switchSize attribute; only SWITCH_SIZE_SMALL changes anything, and any
     * other value keeps the attribute or default track size.
     */
    private final int mSwitchSize;
    /**
     * Holds one of the SWITCH_STATE_* values; user toggles move it between open and closed, while
     * disabled is entered only through setSwitchDrawable.
     */
    private int mSwitchState;
    private int mTrackWidth;
    private int mTrackHeight;
    private Context mContext;
    /**
     * The disabled pair has a single entry keyed on not-clickable; the enabled pair picks the open
     * colours when checked and the close colours when unchecked.
     */
    private StateListDrawable mThumbDisableDrawable;
    private StateListDrawable mTrackDisableDrawable;
    private StateListDrawable mThumbEnableDrawable;
    private StateListDrawable mTrackEnableDrawable;

    private boolean isOpen;

    /**
     * open() fires when the switch becomes checked; close() fires when it becomes unchecked or
     * when a disabled switch is set to closed.
     */
    public interface SwitchStateListener {
        void open();
        void close();
    }



    public THDesignSwitchView(@NonNull @NotNull Context context) {
        this(context, null);
        this.mContext = context;
    }

    public THDesignSwitchView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public THDesignSwitchView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Left null so that applying the initial state at the end of the constructor notifies no
        // one.
        this.stateChangeListener = null;
        // Fallback track size when the layout sets no trackWidth or trackHeight: 40 wide and 24
        // tall, turned into pixels by the ScreenUtils helpers.
        int defSwitchTrackWith= ScreenUtils.dp2px(context,40.0F);
        int defSwitchTrackHeight= ScreenUtils.sp2px(context,24.0F);
        int defThumbColor = ContextCompat.getColor(context,R.color.ued_white);
        int defTrackOpenColor= ContextCompat.getColor(context,R.color.ued_red5);
        int defTrackCloseColor= ContextCompat.getColor(context,R.color.ued_blackblue4);
        int defTrackDisableColor= ContextCompat.getColor(context,R.color.ued_blackblue1);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.THDesignSwitchView);

        // When either label is missing, text display is turned off, so only the thumb and track
        // are drawn.
        if (getTextOff() == null || getTextOn() == null) {
            setShowText(false);
        }
        try {
            // When these attributes are absent, the defaults are medium size and closed state.
            mSwitchSize = typedArray.getInt(R.styleable.THDesignSwitchView_switchSize,1);
            mSwitchState = typedArray.getInt(R.styleable.THDesignSwitchView_switchState,2);
            mTrackWidth = typedArray.getDimensionPixelSize(R.styleable.THDesignSwitchView_trackWidth,defSwitchTrackWith);
            mTrackHeight  = typedArray.getDimensionPixelSize(R.styleable.THDesignSwitchView_trackHeight,defSwitchTrackHeight);
            thumbColor = typedArray.getColor(R.styleable.THDesignSwitchView_thumbColor,defThumbColor);
            trackOpenColor = typedArray.getColor(R.styleable.THDesignSwitchView_trackOpenColor,defTrackOpenColor);
            trackCloseColor = typedArray.getColor(R.styleable.THDesignSwitchView_trackCloseColor,defTrackCloseColor);
            trackDisableColor = typedArray.getColor(R.styleable.THDesignSwitchView_trackDisableColor,defTrackDisableColor);
        } finally {
            typedArray.recycle();
        }
        // Order matters: sizes first, then the drawables that capture them, then the state that
        // picks which drawables to show.
        setSwitchSize();
        initDrawable();
        setSwitchDrawable(mSwitchState);
    }

    /**
     * 初始化响应的模式下的drawble
     */
    private void  initDrawable(){
        mThumbDisableDrawable =new StateListDrawable();
        mTrackDisableDrawable =new StateListDrawable();
        GradientDrawable thumbGradientDrawable =setThumb(thumbColor,trackDisableColor);
        GradientDrawable trackGradientDrawable =setTrack(trackDisableColor);
        // A negated attribute matches when that state is absent, so this entry applies while the
        // view is not clickable.
        mThumbDisableDrawable.addState(new int[]{-android.R.attr.clickable},thumbGradientDrawable);
        mTrackDisableDrawable.addState(new int[]{-android.R.attr.clickable},trackGradientDrawable);
        mThumbEnableDrawable = new StateListDrawable();
        mTrackEnableDrawable = new StateListDrawable();
        GradientDrawable thumbGradientDrawable2 =setThumb(thumbColor,trackOpenColor);
        GradientDrawable trackGradientDrawable2 =setTrack(trackOpenColor);
        mThumbEnableDrawable.addState(new int[]{android.R.attr.state_checked},thumbGradientDrawable2);
        mTrackEnableDrawable.addState(new int[]{android.R.attr.state_checked},trackGradientDrawable2);
        GradientDrawable thumbGradientDrawable3 =setThumb(thumbColor,trackCloseColor);
        GradientDrawable trackGradientDrawable3 =setTrack(trackCloseColor);
        mThumbEnableDrawable.addState(new int[]{-android.R.attr.state_checked},thumbGradientDrawable3);
        mTrackEnableDrawable.addState(new int[]{-android.R.attr.state_checked},trackGradientDrawable3);
    }


    /**
     * Maps a SWITCH_STATE_* value onto clickability, checked state and drawables. For disabled,
     * clickable is cleared before setChecked(false), so a listener left from an earlier enabled
     * state takes its early-return path and neither overwrites mSwitchState nor calls back. Any
     * other value is treated as enabled.
     */
    private void setSwitchDrawable(int switchState)
    {
        if(switchState==SWITCH_STATE_DISABLE){
            this.setClickable(false);
            this.setChecked(false);
            this.mSwitchState=switchState;
            this.setThumbDrawable(mThumbDisableDrawable);
            this.setTrackDrawable(mTrackDisableDrawable);
        }else {
            this.setClickable(true);
            this.setThumbDrawable(mThumbEnableDrawable);
            this.setTrackDrawable(mTrackEnableDrawable);
            // Example: going from disabled to closed calls close() here. The later
            // setChecked(false) finds the view already unchecked, so the change listener does not
            // fire and close() runs only once.
            if(stateChangeListener!=null&&mSwitchState==SWITCH_STATE_DISABLE&&switchState==SWITCH_STATE_CLOSE )
            {
                stateChangeListener.close();
            }
            mSwitchState=switchState;
            this.setOnCheckedChangeListener((button, isOpen)->{
                // Reached only while disabled, from the programmatic setChecked(false) above;
                // state and callbacks are skipped, but the click is still recorded.
                if(!isClickable())
                {
                    // 埋点
                    SensorsDataAutoTrackHelper.trackViewOnClick(button);
                    return;
                }
                if(isOpen)
                {
                    mSwitchState=SWITCH_STATE_OPEN;
                }else {
                    mSwitchState=SWITCH_STATE_CLOSE;
                }
                this.isOpen=isOpen;
                if(stateChangeListener!=null)
                {
                    if(isOpen)
                    {
                        stateChangeListener.open();
                    }else {
                        stateChangeListener.close();
                    }
                }
                // 埋点
                SensorsDataAutoTrackHelper.trackViewOnClick(button);
            });
            // The new listener is already installed, so if this changes the checked value it
            // fires. For example, closed to open sets mSwitchState to open and calls open().
            isOpen = mSwitchState==SWITCH_STATE_OPEN;
            setChecked(mSwitchState==SWITCH_STATE_OPEN);
        }
    }


    /**
     * 设置开关属性
     */
    private void setSwitchSize(){
        // Small size overrides any trackWidth or trackHeight attribute with a 24 by 12 dp track,
        // so the radius becomes 6 dp.
        if(mSwitchSize==SWITCH_SIZE_SMALL)
        {
            mTrackWidth=ScreenUtils.dp2px(mContext,24.0F);
            mTrackHeight=ScreenUtils.dp2px(mContext,12.0F);
        }
        // Uses the track width as the switch's minimum width.
        setSwitchMinWidth(mTrackWidth);
        mThumbRadius=mTrackHeight/2;
        mThumbStrokeWidth=ScreenUtils.dp2px(mContext,2.0F);
    }



    /**
     * Builds a circle as tall as the track, outlined in strokeColor so its ring matches the track
     * colour of the same state.
     */
    private GradientDrawable setThumb(int thumbColor, int strokeColor){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(thumbColor);
        drawable.setCornerRadius(mThumbRadius);
        drawable.setSize(mTrackHeight, mTrackHeight);
        drawable.setStroke(mThumbStrokeWidth,strokeColor);
        return drawable;
    }

    /**
     * A rectangle rounded by half its height, so both track ends are semicircles.
     */
    private GradientDrawable setTrack(int trackColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setSize(mTrackWidth, mTrackHeight);
        drawable.setColor(trackColor);
        drawable.setCornerRadius(mThumbRadius);
        return drawable;
    }



    /**
     * Reflects user toggles as well as values passed to setSwitchState.
     */
    public int getSwitchState() {
        return mSwitchState;
    }

    /**
     * Read only when a change happens, so it can be set after construction; the initial state
     * applied by the constructor is never reported.
     */
    public void setStateChangeListener(SwitchStateListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * Reuses the drawables built at construction; any state other than disabled also replaces the
     * checked-change listener.
     */
    public void setSwitchState(int switchState) {
        setSwitchDrawable(switchState);
    }
}
