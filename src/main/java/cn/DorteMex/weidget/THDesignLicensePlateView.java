/*
 * Provides an eight-cell row of TextViews for entering a plate number one character at a time,
 * with a blinking cursor View placed over the focused cell. appendPassword and deletePassword edit
 * mPlateNumberArr and the cell texts, then notifyTextChanged rebuilds the string, informs the
 * listener, and either reports completion and clears focus or refocuses through setFocusPosition.
 * setFocusPosition calls updateGridBackgrounds, which restyles every cell and moves the cursor.
 * currentPosition and isSpecialMode are shared by all of these and survive recreation through the
 * Bundle built in onSaveInstanceState.
 */
package cn.DorteMex.weidget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.designlibrary.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Arrays;

/**
 * @Description 车牌号输入组件
 */
public class THDesignLicensePlateView extends LinearLayout {

    private static final String HINT_NEW_ENERGY = "新能源";
    private static final int CURSOR_BLINK_PERIOD = 500; // 光标闪烁周期
    /**
     * Sizes both arrays; index 7, the last cell, is also hard-coded in updateGridBackgrounds.
     */
    private static final int MAX_LEN = 8;

    private final TextView[] mTextViews = new TextView[MAX_LEN];
    /**
     * One single-character string per cell; null and "" both count as empty because reads go
     * through TextUtils.isEmpty.
     */
    private final String[] mPlateNumberArr = new String[MAX_LEN];
    private View blackDots;
    private LinearLayout plateNoContainer;
    private View mCursorView;
    private ObjectAnimator mCursorBlinkAnimator;
    private PlateNumberListener mListener;
    private boolean isSpecialMode = false;
    /**
     * -1 means unfocused; after the eighth append it becomes 8, which appendPassword treats as
     * full and setFocusPosition clamps to 7.
     */
    private int currentPosition = -1;

    public THDesignLicensePlateView(Context context) {
        super(context);
        init(context);
    }

    public THDesignLicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public THDesignLicensePlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void hideCursor() {
        if (mCursorView == null) {
            return;
        }
        mCursorView.setVisibility(GONE);
        if (mCursorBlinkAnimator != null) {
            mCursorBlinkAnimator.cancel();
        }
    }

    /**
     * 初始化组件、动画及事件监听。
     */
    private void init(Context context) {
        // Attaching the inflated layout to this view must happen first so initView's findViewById
        // calls succeed; initCursor needs mCursorView and initListeners needs the filled
        // mTextViews.
        LayoutInflater.from(context).inflate(R.layout.layout_design_license_plate, this, true);
        initView();
        initCursor();
        initListeners();
    }

    /**
     * 初始化光标动画（闪烁效果）。
     */
    private void initCursor() {
        // 1. 透明度从 1f (显示) -> 0f (隐藏)
        mCursorBlinkAnimator = ObjectAnimator.ofFloat(mCursorView, "alpha", 1f, 0f);

        // Each pass takes 500 ms and REVERSE plays alpha back from 0 to 1, so one full blink lasts
        // 1000 ms and repeats until cancelled.
        mCursorBlinkAnimator.setDuration(CURSOR_BLINK_PERIOD);
        mCursorBlinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mCursorBlinkAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    /**
     * 为每个格子设置点击事件
     */
    private void initListeners() {
        for (int i = 0; i < MAX_LEN; i++) {
            final int position = i;
            // In special mode a click only reports the position to the listener, always with true,
            // and leaves currentPosition and the cursor unchanged.
            mTextViews[i].setOnClickListener(v -> {
                // 根据模式处理点击
                if (isSpecialMode) {
                    // 特殊号牌模式下，调用回调
                    if (mListener != null) {
                        mListener.onPositionFocused(position, true);
                    }
                } else {
                    // 普通模式下，移动光标
                    setFocusPosition(position);
                }
                // Runs after either branch, so every cell click is tracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * 查找并绑定所有 TextView 和 View 的控件 ID
     * item_code_province (省份), item_code_city (城市字母), item_code_iv1-6 (其余各位，最后一位为新能源位)
     */
    private void initView() {
        // 填充 TextView 数组
        mTextViews[0] = findViewById(R.id.item_code_province);
        mTextViews[1] = findViewById(R.id.item_code_city);
        mTextViews[2] = findViewById(R.id.item_code_iv1);
        mTextViews[3] = findViewById(R.id.item_code_iv2);
        mTextViews[4] = findViewById(R.id.item_code_iv3);
        mTextViews[5] = findViewById(R.id.item_code_iv4);
        mTextViews[6] = findViewById(R.id.item_code_iv5);
        mTextViews[7] = findViewById(R.id.item_code_iv6);

        // View 控件
        mCursorView = findViewById(R.id.view_cursor);
        // Shown or hidden by switchInputMode depending on the mode.
        blackDots = findViewById(R.id.interval_symbol_with_black_dots);
        plateNoContainer = findViewById(R.id.plate_number_container);

        // 处理新能源格子的 hint 字体大小
        setHintTextSizeForNewEnergy(mTextViews[7], HINT_NEW_ENERGY, 10);

    }

    /**
     * 专用方法：设置新能源格子的 hint 字体大小。
     */
    private void setHintTextSizeForNewEnergy(TextView textView, String hint, int textSize) {
        if (textView == null) {
            return;
        }
        // Converts sp to pixels so the span can use absolute pixels; with a scaled density of 3,
        // 10 sp becomes 30 px.
        final float textSizeInPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                textSize,
                getResources().getDisplayMetrics()
        );

        // 3. 创建 AbsoluteSizeSpan (像素单位)
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(
                Math.round(textSizeInPx),
                false
        );

        // 4. 将 Span 应用到 SpannableString 上
        SpannableString ss = new SpannableString(hint);
        // The size span covers the whole hint, so only the hint text is smaller and the cell's own
        // text size is unaffected.
        ss.setSpan(spanSize, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setHint(ss);
    }


    /**
     * 显示光标并启动闪烁动画。
     */
    private void showCursorAt() {
        if (mCursorView == null) {
            return;
        }
        mCursorView.setVisibility(VISIBLE);
        if (mCursorBlinkAnimator != null && !mCursorBlinkAnimator.isRunning()) {
            mCursorBlinkAnimator.start();
        }
    }

    /**
     * 精确更新光标位置
     *
     * @param focusedTextView 当前获得焦点的 TextView
     */
    private void updateCursorPosition(TextView focusedTextView) {
        // Posting defers the measurement until layout has run, so screen locations and widths are
        // real. Offsets are taken relative to plateNoContainer's screen position and applied with
        // setX/setY.
        focusedTextView.post(() -> {
            int[] textViewPos = new int[2];
            focusedTextView.getLocationOnScreen(textViewPos);

            int[] containerPos = new int[2];
            plateNoContainer.getLocationOnScreen(containerPos);

            String text = focusedTextView.getText() == null ? "" : focusedTextView.getText().toString();
            float textWidthOffset = 0;
            if (!TextUtils.isEmpty(text)) {
                // Half the measured text width is added so the cursor sits just right of a centred
                // character. Example: cell at screen x 300, container at 100, cell width 80,
                // cursor width 4, text width 20 gives 200 + 40 - 2 + 10 = 248; an empty cell gives
                // 238.
                textWidthOffset = (focusedTextView.getPaint().measureText(text)) / 2;
            }
            // 计算光标需要移动到的 X 坐标
            // 逻辑：(TextView 的屏幕左边缘) - (容器的屏幕左边缘) + (TextView 宽度的一半) - (光标宽度的一半)
            // focusedTextView.getWidth() / 2f: TextView 的中心相对于容器的左边缘的 X 偏移量
            float targetX = textViewPos[0] - containerPos[0]
                    + focusedTextView.getWidth() / 2f - mCursorView.getWidth() / 2f + textWidthOffset;

            mCursorView.setX(targetX);

            // 计算光标需要移动到的 Y 坐标
            float targetY = textViewPos[1] - containerPos[1]
                    + focusedTextView.getHeight() / 2f - mCursorView.getHeight() / 2f;
            mCursorView.setY(targetY);
            if (mCursorBlinkAnimator != null && !mCursorBlinkAnimator.isStarted()) {
                mCursorBlinkAnimator.start();
            }
        });
        // Runs right away, before the posted positioning, so the cursor becomes visible as soon as
        // focus changes.
        showCursorAt();
        //更新 selected 状态
        for (int i = 0; i < MAX_LEN; i++) {
            if (mTextViews[i] != null) {
                // Marks only the cell at currentPosition as selected, which also clears the
                // previous one.
                mTextViews[i].setSelected(i == currentPosition);
            }
        }
    }


    /**
     * 核心视觉逻辑：
     * 1. 更新各格子的背景：
     * - 当前焦点格子使用选中样式。
     * - 非特殊模式下的最后一格使用新能源样式，其余使用普通样式。
     * 2. 使用 Hint 提示：
     * - 最后一格在未获得焦点且不在特殊模式时，显示 Hint "新能源"。
     * - 其他情况下清空 Hint。
     */
    private void updateGridBackgrounds() {
        final String HINT_NEW_ENERGY = "新能源";

        for (int i = 0; i < MAX_LEN; i++) {
            TextView view = mTextViews[i];
            if (view == null) continue;

            TextView currentView = view;
            boolean isFocused = (i == currentPosition);

            // The focused cell gets the cursor and the focused background whatever the mode.
            if (isFocused) {
                updateCursorPosition(currentView);
                currentView.setBackgroundResource(R.drawable.bg_shape_stroke_red6_solid_gray2_radius4);
            } else {
                // Cell 7 gets its separate style only in normal mode; in special mode it looks
                // like the other cells.
                if (i == 7 && !isSpecialMode) {
                    currentView.setBackgroundResource(R.drawable.bg_shape_solid_green2_with_dash_radius4);
                } else {
                    currentView.setBackgroundResource(R.drawable.bg_shape_gray2_radius_4);
                }
            }

            // 3. 设置 Hint 文本
            if (!isSpecialMode && i == 7 && !isFocused) {
                // The "hintSet" tag records that the sized hint is already applied, so it is
                // rebuilt only after the else branch has cleared both the hint and the tag.
                if (!"hintSet".equals(currentView.getTag())) {
                    setHintTextSizeForNewEnergy(currentView, HINT_NEW_ENERGY, 10);
                    currentView.setTag("hintSet");
                }
            } else {
                currentView.setHint("");
                currentView.setTag(null);
            }
        }
    }

    /**
     * 在下一个可用位置追加一个新的文本字符（通常是键盘或输入事件调用）
     */
    public void appendPassword(String newText) {
        // Empty input is ignored, and longer input keeps only its first character.
        if (TextUtils.isEmpty(newText)) return;
        if (newText.length() > 1) {
            // 确保只取第一个字符
            newText = newText.substring(0, 1);
        }

        // Typing while unfocused starts at the first cell.
        if (currentPosition < 0) currentPosition = 0;

        //确保光标不超过 MAX_LEN
        if (currentPosition >= MAX_LEN) {
            return;
        }

        mPlateNumberArr[currentPosition] = newText;
        mTextViews[currentPosition].setText(newText);
        // After the last cell is written this becomes 8, which notifyTextChanged uses to detect
        // completion.
        currentPosition++;

        notifyTextChanged();
    }

    /**
     * 清除焦点状态
     */
    @Override
    public void clearFocus() {
        // Besides the framework focus, resets the custom position to -1, hides the cursor and
        // restores the unfocused cell styles.
        super.clearFocus();
        // 重置自定义的 position，隐藏光标并刷新背景
        currentPosition = -1;
        hideCursor();
        updateGridBackgrounds();
    }

    public void clearPlateNumber() {
        // Clears data and texts, then clearFocus resets the position; no listener callback is
        // made.
        Arrays.fill(mPlateNumberArr, "");
        for (TextView textView : mTextViews) {
            textView.setText("");
        }
        clearFocus();
    }

    /**
     * Removes the nearest non-empty cell at or before currentPosition and leaves the position on
     * that cell, so the next append refills it. Example: cells 0 to 3 filled, position 4: cell 4
     * is empty, cell 3 is cleared, position becomes 3. If every cell from there back is empty,
     * nothing changes and no notification is sent.
     */
    public void deletePassword() {
        if (currentPosition < 0 || currentPosition >= MAX_LEN) {
            currentPosition = MAX_LEN - 1;
        }
        // The scan starts at currentPosition, which may be 8 after the last append or -1 when
        // unfocused. Both are moved to 7 above, so the scan starts at the last cell.
        for (int i = currentPosition; i >= 0; i--) { // 从当前位置向前查找最近一个非空格子并删除
            if (!TextUtils.isEmpty(mPlateNumberArr[i])) {
                mPlateNumberArr[i] = null;
                mTextViews[i].setText("");
                currentPosition = i;
                notifyTextChanged();
                return;
            }
        }
    }

    /**
     * 填充车牌号码到相应输入框中
     *
     * @param plateNumber 完整的车牌号
     */
    public void fillPlateNumber(String plateNumber) {
        // Clearing focus first leaves the view unfocused; neither branch notifies the listener.
        clearFocus();
        if (TextUtils.isEmpty(plateNumber)) {
            for (int i = 0; i < MAX_LEN; i++) {
                mPlateNumberArr[i] = "";
                mTextViews[i].setText("");
            }
            return;
        }

        // 清理空格和确保长度
        String cleanPlateNumber = plateNumber.trim();
        // Characters past the eighth are dropped, and each remaining char fills one cell in order;
        // "A123456" fills cells 0 to 6 and empties cell 7.
        if (cleanPlateNumber.length() > MAX_LEN)
            cleanPlateNumber = cleanPlateNumber.substring(0, MAX_LEN);

        for (int i = 0; i < MAX_LEN; i++) {
            if (i < cleanPlateNumber.length()) {
                String s = String.valueOf(cleanPlateNumber.charAt(i));
                mPlateNumberArr[i] = s;
                mTextViews[i].setText(s);
            } else {
                mPlateNumberArr[i] = "";
                mTextViews[i].setText("");
            }
        }
    }

    /**
     * 获取拼接后的当前车牌字符串
     */
    public String getPassWord() {
        // Empty cells become spaces before the trim, so leading and trailing gaps vanish but inner
        // gaps stay: "A", "", "B" and then empties give "A B".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < MAX_LEN; i++) {
            builder.append(TextUtils.isEmpty(mPlateNumberArr[i]) ? " " : mPlateNumberArr[i]);
        }
        return builder.toString().trim();
    }

    public void notifyTextChanged() {
        String passWord = getPassWord();
        // The province value is taken from the first cell's displayed text.
        String province = TextUtils.isEmpty(mTextViews[0].getText()) ? "" : mTextViews[0].getText().toString();

        if (mListener != null) {
            mListener.onPlateNumberChanged(passWord, province);
        }

        // Completion requires eight characters with no gaps and a position of at least 8, which
        // only holds right after the eighth append; without a listener this case does nothing and
        // focus stays put. Otherwise setFocusPosition clamps the position into range.
        if (passWord.length() == mPlateNumberArr.length && !passWord.contains(" ") && currentPosition >= MAX_LEN) {
            if (mListener != null) {
                mListener.onPlateNumberComplete(passWord);
                clearFocus();
            }
        } else {
            setFocusPosition(currentPosition);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The blink restarts on reattach only if the cursor was visible.
        if (mCursorBlinkAnimator != null && mCursorView.getVisibility() == VISIBLE) {
            mCursorBlinkAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repeating animation while the view is off-window.
        if (mCursorBlinkAnimator != null) {
            mCursorBlinkAnimator.cancel();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            String[] passwordArr = bundle.getStringArray("passwordArr");
            if (passwordArr != null) {
                // At most eight saved values are copied; the cell texts are then rebuilt from the
                // array.
                System.arraycopy(passwordArr, 0, mPlateNumberArr, 0, Math.min(passwordArr.length, MAX_LEN));
                for (int i = 0; i < MAX_LEN; i++) {
                    mTextViews[i].setText(TextUtils.isEmpty(mPlateNumberArr[i]) ? "" : mPlateNumberArr[i]);
                }
            }
            // The saved position may be -1 or 8; the posted setFocusPosition clamps it into 0 to
            // 7, so a restored view always shows a focused cell.
            currentPosition = bundle.getInt("position", 0);
            isSpecialMode = bundle.getBoolean("isSpecialMode", false);
            // The framework state is unwrapped from the Bundle before it is passed to super.
            state = bundle.getParcelable("instanceState");
            post(() -> setFocusPosition(currentPosition));
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is stored under "instanceState" so onRestoreInstanceState can hand it
        // back unchanged.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putStringArray("passwordArr", mPlateNumberArr);
        bundle.putInt("position", currentPosition);
        bundle.putBoolean("isSpecialMode", isSpecialMode);
        return bundle;
    }

    /**
     * 设置焦点位置并刷新各格子状态
     */
    public void setFocusPosition(int position) {
        // Clamps into 0 to 7: -1 becomes 0 and 8 becomes 7, after which cells are restyled and the
        // listener receives the clamped position.
        position = Math.max(0, position);
        if (position >= MAX_LEN) {
            position = MAX_LEN - 1;
        }
        this.currentPosition = position;
        updateGridBackgrounds();
        if (mListener != null) {
            mListener.onPositionFocused(currentPosition, isSpecialMode);
        }

    }

    public void setOnPlateNumberChangedListener(PlateNumberListener listener) {
        this.mListener = listener;
    }

    /**
     * 根据模式调整每个 TextView 的宽度
     */
    public void switchInputMode(final boolean isSpecialMode) {
        // The mode is stored at once, but cell backgrounds and the cell 7 hint change only at the
        // next updateGridBackgrounds call. Widths are set in a posted task so getMeasuredWidth has
        // a value.
        this.isSpecialMode = isSpecialMode;
        post(() -> {
            int totalWidth = getMeasuredWidth();
            int[] weightArray = new int[MAX_LEN];
            if (this.isSpecialMode) {
                blackDots.setVisibility(GONE);
                Arrays.fill(weightArray, totalWidth / 8);
            } else {
                blackDots.setVisibility(VISIBLE);
                // Normal mode splits the width into 8.5 units with the first cell 1.5 units wide.
                // Example: 850 px gives a unit of 100, cell 0 of 150 and seven cells of 100;
                // special mode gives eight cells of 106.
                totalWidth = (int) (totalWidth / 8.5f);
                weightArray[0] = (int) (totalWidth * (1.5f));
                for (int i = 1; i < MAX_LEN; i++) {
                    weightArray[i] = totalWidth;
                }
            }

            // 应用到 View
            for (int i = 0; i < MAX_LEN; i++) {
                TextView view = mTextViews[i];
                // The cast requires each cell to sit directly in a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                lp.width = weightArray[i];
                view.setLayoutParams(lp);
            }
        });
    }

    /**
     * 车牌号输入回调接口
     */
    public interface PlateNumberListener {
        /**
         * Called after the eighth append completes the plate, followed by clearFocus.
         */
        void onPlateNumberComplete(String plateNumber);

        /**
         * Called after each append and each delete that removes a character, with the trimmed
         * string and the first cell's text.
         */
        void onPlateNumberChanged(String plateNumber, String province);

        /**
         * Called from setFocusPosition with the current mode, and from cell clicks in special
         * mode.
         */
        void onPositionFocused(int position, boolean isSpecialMode);
    }
}
