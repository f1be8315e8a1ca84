/*
 * Shows a quantity stepper that switches between three layouts: a quick-add icon, an 'xN' count
 * label, and an edit row with minus and plus buttons around the number. The constructor reads the
 * limit and initial-state flags from XML attributes, inflates the layout, applies the starting
 * state for quantity 0 and then wires the click handlers, in that order, because each step uses
 * views bound by the step before it. Taps never change the quantity themselves. They switch the
 * visible state and report to an OperationQuantityListener. The host then pushes the new value
 * back through setQuantity or intStepperStatus, which also recompute which of minus and plus are
 * enabled.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.designlibrary.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * @ClassName THDesignStepperView
 * @Description 数量加减
 */
public class THDesignStepperView extends FrameLayout {

    private static final String TAG = THDesignStepperView.class.getSimpleName();

    private int initStepValue = 1;//初始化步进值

    /**
     * Lower-limit switch; the lower limit applies only when this is true and limitMinusQuantity is
     * not -1.
     */
    private boolean limitMinus;

    private boolean limitPlus;

    /**
     * Lower bound, where -1 means no bound; it comes from XML or from setLimitMinusQuantity.
     */
    private int limitMinusQuantity;

    private int limitPlusQuantity;

    /**
     * When true, a quantity of 0 or less shows the quick-add icon (STATUS_INIT) instead of an 'x0'
     * count label.
     */
    private boolean needInitStatus;

    private TextView tv_stepper_count;

    private ImageView iv_stepper_plus;

    private TextView tv_stepper_minus;

    private TextView tv_stepper_plus;

    private LinearLayout ll_stepper_edit_count;

    private TextView tv_stepper_edit_count;

    private StepperStatus stepperStatus = StepperStatus.STATUS_INIT;

    private OperationQuantityListener operateQuantityListener;

    /**
     * The value the limit checks compare against and the count tap copies into the edit field;
     * only intStepperStatus and setQuantity change it, never the plus or minus taps.
     */
    private int currentQuantity;

    public THDesignStepperView(@NonNull Context context) {
        this(context, null);
    }

    public THDesignStepperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignStepperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes not set in XML fall back to the defaults below: limits off with value -1, and
        // needInitStatus false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.THDesignStepperView);
        this.limitMinus = typedArray.getBoolean(R.styleable.THDesignStepperView_limitMinus, false);
        this.limitMinusQuantity = typedArray.getInt(R.styleable.THDesignStepperView_limitMinusQuantity, -1);
        this.limitPlus = typedArray.getBoolean(R.styleable.THDesignStepperView_limitPlus, false);
        this.limitPlusQuantity = typedArray.getInt(R.styleable.THDesignStepperView_limitPlusQuantity, -1);
        this.needInitStatus = typedArray.getBoolean(R.styleable.THDesignStepperView_needInitStatus, false);

        typedArray.recycle();

        // Views must be bound before initViewStatus and handleClick, because both dereference
        // them.
        init();

        initViewStatus();

        handleClick();
    }

    private void handleClick() {
        // Tapping the count label opens the edit row showing the current quantity and refreshes
        // the button states before the listener is notified.
        this.tv_stepper_count.setOnClickListener(v -> {
            tv_stepper_edit_count.setText("" + currentQuantity);
            changeStatus(StepperStatus.STATUS_EDIT);
            changeOperateViewStatus(currentQuantity);
            if (operateQuantityListener == null) {
                // The analytics click-tracking call runs on every exit path, including the early
                // return when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            operateQuantityListener.onCountClicked();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Quick add shows initStepValue in the edit row and computes the button states from it,
        // but leaves currentQuantity unchanged until the host sets a quantity.
        this.iv_stepper_plus.setOnClickListener(v -> {
            tv_stepper_edit_count.setText("" + initStepValue);
            changeStatus(StepperStatus.STATUS_EDIT);
            changeOperateViewStatus(initStepValue);
            if (operateQuantityListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            operateQuantityListener.onQuickAddClicked();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Minus only forwards the tap: with lower limit 1 and quantity 1, the test 1 > 1 fails and
        // the listener is not called, while quantity 2 passes.
        this.tv_stepper_minus.setOnClickListener(v -> {
            if (limitMinus && limitMinusQuantity != -1) {
                if (currentQuantity > limitMinusQuantity) {
                    if (operateQuantityListener == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    operateQuantityListener.onMinusClicked();
                }
            } else {
                if (operateQuantityListener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                operateQuantityListener.onMinusClicked();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Plus mirrors minus with the upper limit: with limit 5, quantity 4 notifies the listener
        // and quantity 5 does not.
        this.tv_stepper_plus.setOnClickListener(v -> {
            if (limitPlus && limitPlusQuantity != -1) {
                if (currentQuantity < limitPlusQuantity) {
                    if (operateQuantityListener == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    operateQuantityListener.onPlusClicked();
                }
            } else {
                if (operateQuantityListener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                operateQuantityListener.onPlusClicked();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Starts at quantity 0, so the first look depends only on needInitStatus.
     */
    private void initViewStatus() {
        intStepperStatus(0);
    }

    /**
     * 状态变化
     *
     * @param status 状态
     */
    public void changeStatus(StepperStatus status) {
        // Each state shows exactly one of the quick-add icon, the count label or the edit row, and
        // hides the other two.
        stepperStatus = status;
        switch (stepperStatus) {
            case STATUS_INIT:
                ll_stepper_edit_count.setVisibility(GONE);
                tv_stepper_count.setVisibility(GONE);
                iv_stepper_plus.setVisibility(VISIBLE);
                break;
            case STATUS_DEFAULT:
                ll_stepper_edit_count.setVisibility(GONE);
                tv_stepper_count.setVisibility(VISIBLE);
                iv_stepper_plus.setVisibility(GONE);
                break;
            case STATUS_EDIT:
                ll_stepper_edit_count.setVisibility(VISIBLE);
                tv_stepper_count.setVisibility(GONE);
                iv_stepper_plus.setVisibility(GONE);
                break;
        }

    }

    /**
     * 初始化布局
     */
    public void init() {
        // 绑定布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_design_stepper, this, true);
        // 数量显示部分
        tv_stepper_count = view.findViewById(R.id.tv_stepper_count);
        // 减
        tv_stepper_minus = view.findViewById(R.id.tv_stepper_minus);
        // 加
        tv_stepper_plus = view.findViewById(R.id.tv_stepper_plus);
        // 初始状态
        iv_stepper_plus = view.findViewById(R.id.iv_stepper_plus);
        // 编辑状态
        ll_stepper_edit_count = view.findViewById(R.id.ll_stepper_edit_count);
        tv_stepper_edit_count = view.findViewById(R.id.tv_stepper_edit_count);

    }

    /**
     * 加购数量处理与状态变化
     *
     * @param quantity 数量 quantity > 0 true 变为默认态
     *                 quantity <= 0 先根据needInitStatus, true 显示初始态 false 显示默认态
     */
    public void intStepperStatus(int quantity) {
        // Example: quantity 3 always gives STATUS_DEFAULT, while quantity 0 gives STATUS_INIT only
        // when needInitStatus is true.
        StepperStatus forecastStatus = needInitStatus ? StepperStatus.STATUS_INIT : StepperStatus.STATUS_DEFAULT;

        intStepperStatus(quantity > 0 ? StepperStatus.STATUS_DEFAULT : forecastStatus, quantity);
    }

    /**
     * Sets both texts, the stored quantity, the visible state and the button states in one call so
     * they stay consistent; the count label reads 'x' plus the number, and the edit field shows
     * the bare number.
     */
    public void intStepperStatus(StepperStatus status, int quantity) {
        tv_stepper_count.setText("x" + quantity);
        tv_stepper_edit_count.setText("" + quantity);
        currentQuantity = quantity;
        changeStatus(status);
        changeOperateViewStatus(currentQuantity);
    }

    /**
     * A disabled button also gets the ued_blackblue4 text color and an enabled one gets
     * ued_blackblue7; the same rule is applied to minus and plus separately.
     */
    private void changeOperateViewStatus(int quantity) {
        if (triggerLimitMinus(quantity)) {
            tv_stepper_minus.setEnabled(false);
            tv_stepper_minus.setTextColor(getContext().getResources().getColor(R.color.ued_blackblue4));
        } else {
            tv_stepper_minus.setEnabled(true);
            tv_stepper_minus.setTextColor(getContext().getResources().getColor(R.color.ued_blackblue7));
        }

        if (triggerLimitPlus(quantity)) {
            tv_stepper_plus.setEnabled(false);
            tv_stepper_plus.setTextColor(getContext().getResources().getColor(R.color.ued_blackblue4));
        } else {
            tv_stepper_plus.setEnabled(true);
            tv_stepper_plus.setTextColor(getContext().getResources().getColor(R.color.ued_blackblue7));
        }
    }

    /**
     * With limitMinus false or a limit of -1, this check never disables minus.
     */
    private boolean triggerLimitMinus(int quantity) {
        if (limitMinus && limitMinusQuantity != -1) {
            // Minus is disabled at or below the limit, mirroring plus, which uses >=. This matches
            // the handler, which ignores clicks at or below the lower limit.
            return quantity <= limitMinusQuantity;
        }
        return false;
    }

    /**
     * Example: with limitPlus true and limit 5, plus is disabled at quantity 5 or above and
     * enabled at 4.
     */
    private boolean triggerLimitPlus(int quantity) {
        if (limitPlus && limitPlusQuantity != -1) {
            return quantity >= limitPlusQuantity;
        }
        return false;
    }

    // 初始步进值 默认1
    public void setInitStepValue(int initStepValue) {
        // Read on each quick-add tap, so a new value applies from the next tap.
        this.initStepValue = initStepValue;
    }

    // 加号：限购值
    public void setLimitPlusQuantity(int limitPlusQuantity) {
        // Only the value changes; the button states are recomputed on the next intStepperStatus,
        // setQuantity, count tap or quick-add tap, and the limit takes effect only if limitPlus
        // was enabled in XML.
        this.limitPlusQuantity = limitPlusQuantity;
    }

    // 减号：限购值
    public void setLimitMinusQuantity(int limitMinusQuantity) {
        // Same as the plus limit: it is applied on the next recompute, and only when limitMinus
        // was enabled in XML.
        this.limitMinusQuantity = limitMinusQuantity;
    }

    // 点击事件回调
    public void setOperationQuantityListener(OperationQuantityListener operateQuantityListener) {
        this.operateQuantityListener = operateQuantityListener;
    }

    // 外部设置数量
    public void setQuantity(int quantity) {
        // Unlike intStepperStatus, this leaves the visible state and the 'x' count label as they
        // are, and updates only the edit field and the button states.
        currentQuantity = quantity;
        tv_stepper_edit_count.setText("" + quantity);
        changeOperateViewStatus(currentQuantity);
    }

    public enum StepperStatus {
        STATUS_INIT, STATUS_DEFAULT, STATUS_EDIT
    }

    /**
     * Called from the click handlers; minus and plus calls are held back at their limits, and no
     * call is made while no listener is set.
     */
    public interface OperationQuantityListener {
        /**
         * 减号点击回调
         */
        void onMinusClicked();

        /**
         * 加号点击回调
         */
        void onPlusClicked();

        /**
         * 数字点击回调
         */
        void onCountClicked();

        /**
         * 初始的加号点击回调(输入框直接显示初始步进值)
         */
        void onQuickAddClicked();
    }

}
