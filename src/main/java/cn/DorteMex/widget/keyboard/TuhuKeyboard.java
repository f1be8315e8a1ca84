/*
 * Replaces the system soft keyboard with an in-app keyboard for EditTexts that carry a keyboard
 * type tag. Builder creates it; the keyboard layout is inflated into a given container or at the
 * bottom of the activity's content frame, and a global focus listener binds tagged fields and
 * schedules hiding for everything else. Key presses edit the bound field's text at its selection.
 * Showing and hiding run through slide animations and Runnables on a main-thread Handler, with
 * isShowing, isHiding and fallback tasks keeping visibility consistent. Cancel and confirm ask the
 * InputVerifier before hiding, and release detaches the focus listener.
 */
package cn.DorteMex.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.layout.KeyboardUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TuhuKeyboard {
    
    /**
     * Values read from an EditText's keyboard_type_tag to choose the layout. getKeyboardForType
     * maps any other non-empty tag to the car-number keyboard.
     */
    public static final String KEYBOARD_TYPE_CAR_NUMBER = "TYPE_CAR_NUMBER";
    
    public static final String KEYBOARD_TYPE_NUMBER = "TYPE_NUMBER";
    
    public static final String KEYBOARD_TYPE_NUM_AND_EN = "TYPE_NUM_AND_EN";
    
    
    /**
     * Values read from keyboard_input_type_tag; they choose the check that the Builder's verifier
     * runs on confirm. A missing tag becomes INPUT_TYPE_FDJ.
     */
    public static final String INPUT_TYPE_CAR_NUMBER = "INPUT_TYPE_CAR_NUMBER";
    
    public static final String INPUT_TYPE_FDJ = "INPUT_TYPE_FDJ";
    
    public static final String INPUT_TYPE_CJH = "INPUT_TYPE_CJH";
    
    public static final String INPUT_TYPE_ID_CARD = "INPUT_TYPE_ID_CARD";
    private static final String TAG = "TuhuKeyboard";
    /**
     * currentInputType and needVerify are set from the bound field's tags in showKeyboardFor, and
     * are passed to the verifier on cancel or confirm.
     */
    private String currentInputType;
    private boolean needVerify;
    
    private static final long SLIDE_DURATION_MS = 300L; // 动画时长300ms
    private static final long HIDE_DELAY_MS = 200L; // 200ms延迟隐藏
    private static final long SHOW_DELAY_MS = 200L; // 200ms延迟显示
    private static final long ANIM_END_DELAY_MS = 300L;
    
    private ViewTreeObserver viewTreeObserver;
    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener;
    private LinearLayout container;
    private Activity activity;
    private String keyboardType;
    /**
     * isShowing is true from the start of the slide-in until its end or until focusCheckTask runs.
     * isHiding is true from the start of the slide-out until its end, forceHideTask, or the next
     * showKeyboard.
     */
    private boolean isShowing = false;
    private boolean isHiding = false;

    private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            try {
                // Keys edit the bound field at its selection. Delete removes the selected range,
                // or the single character before the cursor when nothing is selected; any other
                // key replaces the selection with the character of its code. Example: with "AB12",
                // cursor at 4 and no selection, delete removes "2"; code 65 would insert "A".
                Editable editable = currentEditText.getText();
                int start = currentEditText.getSelectionStart();
                int end=currentEditText.getSelectionEnd();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {//删除，按下退格键时
                    if (editable != null && editable.length() > 0) {
                        if (start == end) {
                            editable.delete(start - 1, start);
                        } else {
                            editable.delete(start, end);
                        }
                    }
                } else {
                    editable.replace(start,end,Character.toString((char) primaryCode));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onPress(int arg0){
            //如果是数字键盘，则不显示预览框
            if (keyboardView.getKeyboard() == numberKeyboard) {
                keyboardView.setPreviewEnabled(false);
                return;
            }
            //如果是完成、删除等控制键，也不显示预览框
            if (arg0 == Keyboard.KEYCODE_DELETE || arg0 == -10) {
                keyboardView.setPreviewEnabled(false);
            } else {
                keyboardView.setPreviewEnabled(true);
            }
        }
        @Override
        public void onRelease(int primaryCode) {
        }
        @Override
        public void onText(CharSequence text){
        }
        @Override
        public void swipeDown(){
        }
        @Override
        public void swipeLeft(){
        }
        @Override
        public void swipeRight(){
        }
        @Override
        public void swipeUp(){
        }
    };
    /**
     * On finger-up over an EditText, a tagged field gets the custom keyboard. An untagged field
     * has system soft input re-enabled; if its input type was set to TYPE_NULL, it is given plain
     * text input and the system keyboard is shown.
     */
    private boolean handleTouch(View p1, MotionEvent p2) {
        if (!(p1 instanceof EditText)) {
            return false;
        }
        EditText editText = (EditText) p1;
        if (p2.getAction() == MotionEvent.ACTION_UP) {
            if (editText.getTag(R.id.keyboard_type_tag) != null && !TextUtils.isEmpty(editText.getTag(R.id.keyboard_type_tag).toString())) {
                showKeyboardFor(editText);
            } else {

                setSoftInputShown(editText, true);

                if (editText.getInputType() == InputType.TYPE_NULL) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    KeyboardUtil.showKeyboard(editText,activity);
                }


            }
        }
        // Never consumes the touch, so focus and cursor handling in the field still happen.
        return false;
    }
    /**
     * Name of the EditText method that setSoftInputShown calls by reflection to turn the system
     * keyboard on or off for focus.
     */
    private static final String INPUT_TYPE = "setShowSoftInputOnFocus";
    private TuhuKeyboardView keyboardView;
    private Keyboard carKeyboard;  // 车牌键盘
    private Keyboard numberKeyboard;  // 纯数字键盘
    private Keyboard numAndEnKeyboard;  // 数字+英文键盘
    
    // 键盘滑入、滑出动画
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    
    /**
     * Every delayed task is posted on this main-thread Handler, so removeCallbacks can cancel a
     * pending task by its instance.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private EditText currentEditText;
    private InputVerifier inputVerifier;
    private View keyboardContainer;
    
    /**
     * Each task is one final instance, so removing it before reposting leaves at most one copy
     * queued.
     */
    private final Runnable showKeyboardTask = () -> showKeyboard(keyboardType);
    private final Runnable hideKeyboardTask = () -> slideOutKeyboard();
    private final Runnable forceHideTask = () -> hideKeyboardImmediately();
    private final Runnable focusCheckTask = () -> hideIfNotFocused();
    /**
     * Text captured by bindEditText; the Builder's verifier puts it back on cancel.
     */
    private String originalText;
    private View.OnTouchListener touchListener;

    private boolean isContainerVisible() {
        return keyboardContainer.getVisibility() == View.VISIBLE;
    }
    
    /**
     * With showing true, answers whether a show has to be scheduled: the keyboard is sliding out,
     * or it is gone and no slide-in has started. With showing false, answers whether a hide is
     * needed: a slide-in is running, or the keyboard is visible and not already sliding out.
     */
    private boolean isTransitioning(boolean showing) {
        if (showing) {
            // 显示：正在隐藏中，或未显示且不在显示动画中
            return isHiding || (!isContainerVisible() && !isShowing);
        } else {
            // 隐藏：正在显示动画中，或已显示且不在隐藏动画中
            return isShowing || (isContainerVisible() && !isHiding);
        }
    }
    
    private Keyboard getKeyboardForType(String type) {
        Keyboard defKey = carKeyboard;
        // Unrecognised types keep the car-number default. A null type throws, because a switch on
        // a null String fails.
        switch (type) {
            case KEYBOARD_TYPE_CAR_NUMBER:
                defKey = carKeyboard;
                break;
            case KEYBOARD_TYPE_NUMBER:
                defKey = numberKeyboard;
                break;
            case KEYBOARD_TYPE_NUM_AND_EN:
                defKey = numAndEnKeyboard;
                break;
        }
        return defKey;
    }

    /**
     * Reached only through Builder.build, which supplies the verifier.
     */
    private TuhuKeyboard(Activity activity, InputVerifier inputVerifier, LinearLayout container) {
        this.activity = activity;
        this.inputVerifier = inputVerifier;
        this.container = container;
        initAnimations();
        initKeyboardViews();
    }
    
    private void bindEditText(EditText editText) {
        // Snapshot that the cancel button restores, taken when a new field is bound or the
        // keyboard is not already up.
        boolean retakeSnapshot = editText != currentEditText || isTransitioning(true);
        currentEditText = editText;
        // The touch listener is attached on every bind, so later taps on this field go through
        // handleTouch.
        currentEditText.setOnTouchListener(touchListener);
        // Example: refocusing the same field while the keyboard is up keeps the earlier snapshot,
        // so cancel still restores the text from before editing began.
        if (retakeSnapshot) {
            originalText = editText.getText().toString();
        }
    }
    
    /**
     * Calls setShowSoftInputOnFocus(shown) reflectively. If that method cannot be found, the
     * field's input type is set to TYPE_NULL instead, which handleTouch and the focus listener
     * later reverse for untagged fields. Other reflection failures are only printed.
     */
    private void setSoftInputShown(EditText editText, boolean shown) {
        if (INPUT_TYPE == null) {
            // 禁止输入类型
            editText.setInputType(InputType.TYPE_NULL);
        } else {// 反射设置是否显示软键盘
            try {
                Method method = EditText.class.getMethod(INPUT_TYPE,Boolean.TYPE);
                method.setAccessible(true);
                method.invoke(editText,shown);
            } catch (NoSuchMethodException e) {
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels a pending forceHideTask and resets isHiding before making the container visible, so
     * the fallback from an interrupted slide-out does not hide the keyboard being shown.
     */
    private void showKeyboard(String type){
        Keyboard defKey = getKeyboardForType(type);
        if (defKey == null) {
            return;
        }
        keyboardView.setKeyboard(defKey);
        handler.removeCallbacks(forceHideTask);
        isHiding = false;

        // 显示键盘并开始动画
        keyboardContainer.setVisibility(View.VISIBLE);
        keyboardContainer.clearAnimation();
        keyboardContainer.startAnimation(slideInAnimation);
    }
    
    /**
     * GONE is set by the slide-out end listener or by forceHideTask posted at its start, whichever
     * runs first.
     */
    private void slideOutKeyboard() {
        // 启动隐藏动画
        keyboardContainer.clearAnimation();
        keyboardContainer.startAnimation(slideOutAnimation);
    }
    
    /**
     * Running after the end listener has already hidden the container only clears an animation
     * that is already cleared.
     */
    private void hideKeyboardImmediately() {
        isHiding = false;
        // 清除动画，直接隐藏
        keyboardContainer.clearAnimation();
        if (keyboardContainer.getVisibility() != View.GONE) {
            keyboardContainer.setVisibility(View.GONE);
        }
    }
    
    /**
     * Runs SLIDE_DURATION_MS after a slide-in starts. It ends the isShowing state even if the end
     * callback has not come, and if the bound field is no longer focused it queues a hide after
     * HIDE_DELAY_MS.
     */
    private void hideIfNotFocused() {
        isShowing = false;
        if (currentEditText.isFocused()) {
            return;
        }
        // 移除所有待执行的显示/隐藏任务，避免重复触发
        handler.removeCallbacks(hideKeyboardTask);
        handler.removeCallbacks(showKeyboardTask);
        // 延迟隐藏
        handler.postDelayed(hideKeyboardTask, HIDE_DELAY_MS);
    }

    /**
     * Entry point for KeyboardTouchListener; always returns false, so the EditText also handles
     * the touch.
     */
    public boolean dispatchTouch(View p1, MotionEvent p2) {
        handleTouch(p1,p2);
        return false;
    }
    private void showCurrentKeyboard() {
        showKeyboard(keyboardType);
    }
    private void hideKeyboard() {
        slideOutKeyboard();
    }

    /**
     * 为键盘输入的软键盘做关闭操作
     */
    private void hideSoftInput(EditText editText) {
        // Closes the system keyboard when the input method manager is active, then turns off soft
        // input on focus, so focusing this field does not reopen the system keyboard over the
        // custom one.
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        setSoftInputShown(editText, false);
    }

    /**
     * 动画初始化
     */
    private void initAnimations() {
        // 进场动画：从底部滑入到正常位置
        slideInAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, // x轴不偏移
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, // y轴从100%→0%（底部→正常位置）
            Animation.RELATIVE_TO_SELF, 0f
        );
        // 出场动画：从正常位置滑出到底部
        slideOutAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, // y轴从0%→100%（正常位置→底部）
            Animation.RELATIVE_TO_SELF, 1f
        );
        // Both slides last 300 ms; the fallback tasks in the listeners use the same delay, so they
        // fire about when the animation should end.
        slideInAnimation.setDuration(SLIDE_DURATION_MS);
        slideOutAnimation.setDuration(SLIDE_DURATION_MS);

        // 进场动画监听
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                // Each slide-in start replaces any earlier focusCheckTask with one timed to the
                // end of this slide.
                isShowing = true;
                handler.removeCallbacks(focusCheckTask);
                handler.postDelayed(focusCheckTask, SLIDE_DURATION_MS);
            }
            @Override public void onAnimationEnd(Animation animation) {
                isShowing = false;
                keyboardContainer.clearAnimation(); // 清除动画
            }
            @Override public void onAnimationRepeat(Animation animation) {
            }
        });

        // 出场动画监听
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                // Each slide-out start replaces any earlier forceHideTask with one timed to the
                // end of this slide.
                isHiding = true;
                handler.removeCallbacks(forceHideTask);
                handler.postDelayed(forceHideTask, SLIDE_DURATION_MS);
            }
            @Override public void onAnimationEnd(Animation animation) {
                isHiding = false;
                if (keyboardContainer.getVisibility() != View.GONE) {
                    keyboardContainer.setVisibility(View.GONE);
                }
                keyboardContainer.clearAnimation(); // 清除动画
            }
            @Override public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void initKeyboardViews() {
        //-----------------------初始化键盘布局-----------
        View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // With attachToRoot true, inflate returns the root, so keyboardContainer becomes the given
        // container itself, and showing or hiding toggles the whole container. Without a
        // container, the layout is added to the content frame, full width and anchored to the
        // bottom.
        if (container != null) {
            keyboardContainer = LayoutInflater.from(activity).inflate(R.layout.widget_keyboard, container, true);
        } else {
            keyboardContainer = LayoutInflater.from(activity).inflate(R.layout.widget_keyboard, null);
            // 这里假设 layout 是一个 FrameLayout 或者直接是容器
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            ((ViewGroup) view).addView(keyboardContainer, params);
        }

        // Starts hidden; the first tagged focus or tap triggers the slide-in.
        keyboardContainer.setVisibility(View.GONE);
        
        // 初始化键盘
        carKeyboard = new Keyboard(activity, R.xml.keyboard_car_num);
        numberKeyboard = new Keyboard(activity, R.xml.keyboard_num);
        numAndEnKeyboard = new Keyboard(activity, R.xml.keyboard_num_and_en);

        // 键盘绑定
        keyboardView = keyboardContainer.findViewById(R.id.keyboard_wrapper_id);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyActionListener);
        keyboardView.setKeyboard(carKeyboard); // 默认设置车牌键盘
        keyboardContainer.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        keyboardContainer.findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);

        // Kept so release can remove the focus listener from the same observer.
        viewTreeObserver = view.getViewTreeObserver();

        focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View p1, View p2) {
                // p2 is the newly focused view. A tagged field has the system keyboard closed and
                // is bound to the custom one. An untagged field schedules a hide and gets the
                // system keyboard back, with text input restored if it was TYPE_NULL. Focus moving
                // to a non-EditText, or to nothing, also schedules a hide.
                if (p2 instanceof EditText) {


                    if (p2.getTag(R.id.keyboard_type_tag) != null && !TextUtils.isEmpty(p2.getTag(R.id.keyboard_type_tag).toString())) {

                        hideSoftInput((EditText) p2);

                        showKeyboardFor((EditText) p2);
                    } else {

                        scheduleHide();

                        setSoftInputShown((EditText) p2, true);

                        if (((EditText) p2).getInputType() == InputType.TYPE_NULL) {
                            ((EditText) p2).setInputType(InputType.TYPE_CLASS_TEXT);

                            KeyboardUtil.toggleKeyboard(p2);
                        }
                    }

                } else {

                    scheduleHide();
                }

            }
        };
        // Created once and attached to each field in bindEditText.
        touchListener = new KeyboardTouchListener(this);

        viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener);
    }
    private void showKeyboardFor(EditText editText) {

        if (editText.getTag(R.id.keyboard_type_tag) == null || TextUtils.isEmpty(editText.getTag(R.id.keyboard_type_tag).toString())) {
            return;
        }

        // 移除待执行的显示、隐藏任务
        handler.removeCallbacks(showKeyboardTask);
        handler.removeCallbacks(hideKeyboardTask);
        
        keyboardType = editText.getTag(R.id.keyboard_type_tag) != null && !TextUtils.isEmpty(editText.getTag(R.id.keyboard_type_tag).toString()) ? editText.getTag(R.id.keyboard_type_tag).toString() : KEYBOARD_TYPE_CAR_NUMBER;
        currentInputType = editText.getTag(R.id.keyboard_input_type_tag) != null && !TextUtils.isEmpty(editText.getTag(R.id.keyboard_input_type_tag).toString()) ? editText.getTag(R.id.keyboard_input_type_tag).toString() : INPUT_TYPE_FDJ;
        // A missing need-verify tag counts as true. When present, the tag is cast directly, so it
        // must hold a Boolean.
        needVerify = editText.getTag(R.id.keyboard_input_is_need_verify_tag) == null || (boolean) editText.getTag(R.id.keyboard_input_is_need_verify_tag);
        
        // 判断是否需要延迟显示
        boolean needDelay = isTransitioning(true);

        if (needDelay) {
            // 延迟显示键盘
            bindEditText(editText);
            handler.postDelayed(showKeyboardTask, SHOW_DELAY_MS);
            return;
        }

        // 键盘已显示，直接切换键盘类型
        bindEditText(editText);
        keyboardView.setKeyboard(getKeyboardForType(keyboardType));
    }
    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // Acts only while visible. The verifier is asked with isCancel true; the Builder's one
        // restores the snapshot and always agrees. A true result, or having no verifier, queues
        // the hide after HIDE_DELAY_MS.
        if (isContainerVisible()) {
            if (inputVerifier != null) {
                if (inputVerifier.verify(true, needVerify, currentInputType)) {
                    handler.removeCallbacks(hideKeyboardTask);
                    handler.removeCallbacks(showKeyboardTask);
                    handler.postDelayed(hideKeyboardTask, HIDE_DELAY_MS);
                }
            } else {
                handler.removeCallbacks(hideKeyboardTask);
                handler.removeCallbacks(showKeyboardTask);
                handler.postDelayed(hideKeyboardTask, HIDE_DELAY_MS);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // Same flow as cancel but with isCancel false. A false result leaves the keyboard open so
        // the input can be corrected.
        if (isContainerVisible()) {
            if (inputVerifier != null) {
                if (inputVerifier.verify(false, needVerify, currentInputType)) {
                    handler.removeCallbacks(hideKeyboardTask);
                    handler.removeCallbacks(showKeyboardTask);
                    handler.postDelayed(hideKeyboardTask, HIDE_DELAY_MS);
                }
            } else {
                handler.removeCallbacks(hideKeyboardTask);
                handler.removeCallbacks(showKeyboardTask);
                handler.postDelayed(hideKeyboardTask, HIDE_DELAY_MS);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    /**
     * 释放 Activity 引用并移除焦点监听
     */
    public void release() {
        activity = null;
        if (viewTreeObserver != null && focusChangeListener != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener);
        }
        viewTreeObserver = null;
        focusChangeListener = null;
    }

    /**
     * 公开方法：判断键盘是否可见（可被外部调用）
     */
    public boolean isKeyboardVisible() {
        return isContainerVisible();
    }

    /**
     * 公开方法：移除待执行的显示/隐藏任务，需要时延迟隐藏键盘
     */
    public void scheduleHide() {
        // 移除所有待执行的显示/隐藏任务，避免重复触发
        handler.removeCallbacks(hideKeyboardTask);
        handler.removeCallbacks(showKeyboardTask);
        
        // 判断是否需要隐藏
        boolean needHide = isTransitioning(false);

        // Example: if the keyboard is visible and idle, a hide is posted 200 ms later. If it is
        // already GONE, only the pending tasks are cancelled, which also drops a queued show.
        if (needHide) {
            // 延迟隐藏（HIDE_DELAY_MS）
            handler.postDelayed(hideKeyboardTask, HIDE_DELAY_MS);
        }
    }

    /**
     * Every build reuses the same verifier instance, which reads the helper field, so it acts on
     * the most recently built keyboard.
     */
    public static class Builder {
        private Activity activity;
        private LinearLayout container;

        public Builder setContainer(LinearLayout container) {
            this.container = container;
            return this;
        }

        private OnInputConfirmListener listener;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
        }

        public Builder setListener(OnInputConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        private InputVerifier inputVerifier = new InputVerifier() {
            @Override
            public boolean verify(boolean isCancel, boolean needVerify, String currentInputType) {
                // Cancel restores the snapshot text, moves the cursor to its end, and always
                // allows hiding.
                if (isCancel) {
                    helper.currentEditText.setText(helper.originalText);
                    helper.currentEditText.setSelection(helper.currentEditText.getText().length());
                    return true;
                }
                boolean isVerify = true;
                String toast = "";
                // Checks run only when needVerify is true and an input type is set. An empty field
                // passes, and unknown input types pass unchecked. Example: INPUT_TYPE_CJH with
                // text that isValidVin rejects sets isVerify to false, shows the toast, skips the
                // listener and keeps the keyboard open.
                if (needVerify && !TextUtils.isEmpty(currentInputType)) {
                    String text = helper.currentEditText.getText().toString();
                    switch (currentInputType) {
                        case INPUT_TYPE_FDJ:
                            if (!TextUtils.isEmpty(text) && !StringUtils.isValidEngineNo(text)) {
                                isVerify = false;
                                toast = "请输入正确的发动机号";
                            }
                            break;
                        case INPUT_TYPE_CJH:
                            if (!TextUtils.isEmpty(text) && !CarTextUtils.isValidVin(text)) {
                                isVerify = false;
                                toast = "请输入正确的车架号";
                            }
                            break;
                        case INPUT_TYPE_ID_CARD:
                            if (!TextUtils.isEmpty(text) && !CarTextUtils.isIdCardNumber(text)) {
                                isVerify = false;
                                toast = "请输入正确的身份证号";
                            }
                            break;
                        case INPUT_TYPE_CAR_NUMBER:
                            if (!TextUtils.isEmpty(text) && !CarTextUtils.isValidCarNumber(text)) {
                                isVerify = false;
                                toast = "请输入正确的车牌号";
                            }
                            break;
                    }
                }

                if (!TextUtils.isEmpty(toast)) {
                    // The toast uses the Builder's activity, not the keyboard's.
                    NotifyMsgHelper.showToast(activity, toast);
                }
                if (isVerify && listener != null) {
                    listener.onInputConfirmed(helper.currentEditText);
                }
                return isVerify;
            }
        };

        private TuhuKeyboard helper;

        public TuhuKeyboard build() {
            // helper is assigned here, and the verifier reads it only on later cancel or confirm
            // clicks.
            helper = new TuhuKeyboard(activity, inputVerifier, container);
            return helper;
        }
    }
}
