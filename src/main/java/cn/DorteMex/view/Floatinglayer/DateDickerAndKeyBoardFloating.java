/*
 * Drives a floating layer that switches, by the integer mode, between a twelve-key numeric keypad
 * for entering mileage and a set of scroll pickers for year, month, day, hour and minute, or a
 * single list of oil labels. Callers fill priviRa, dateTime and oilLabel through readIntent, then
 * call a show or resume method, which sets mode and runs show(); show() picks the visible
 * sub-layout and calls refreshCarInfo for the keypad or refreshPickers for the pickers. Keypad
 * presses go through MyAdapter into onKeyPressed, which edits inputBuffer, echoes it to
 * mileageView and reports it to CommitListener. Picker listeners keep the year, month and day
 * strings from passing today, the ensure button joins them into a date string for the listener
 * that matches mode, and the title button hands back the values read from the intent. The
 * isAnimating and isShowing flags, changed around 300 ms animators, decide which show, resume and
 * hide calls take effect.
 */
package cn.DorteMex.view.Floatinglayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.oilconsumption.OilAddRecord;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.view.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * 输入里程数弹框
 */

public class DateDickerAndKeyBoardFloating extends BaseFloatinglayer {

    /**
     * Bound in bindDatePickers. In mode 100 yearPicker holds the oil label list instead of years
     * and is widened to match its parent.
     */
    public PickerView yearPicker, monthPicker;

    /**
     * Separator labels beside the pickers; refreshPickers sets their text for modes 3 and 5 and
     * for the modes without their own branch, while modes 1 and 2 leave the text as it was.
     */
    public TextView dayTv, hourTv, minuteLabelTv, minuteTv, secondTv;

    /**
     * Selected date parts as zero-padded strings, such as year "2018", month "04" and day "09";
     * they are matched against the picker lists by string equality, so the padding must match the
     * list entries.
     */
    public String year, day, month;

    public PickerView dayPicker;
    public View centerLayout, dateDickerLayout;
    /**
     * Days in the selected month, 28 to 31, recomputed from month and year before each day list is
     * built.
     */
    public int maxDay = 31;
    /**
     * Car details read from the intent under "car"; they supply the saved mileage, the on-road
     * month, the registration time and the first year of the year list.
     */
    public PriviRaDetailModel priviRa;
    /**
     * Digits typed on the keypad, oldest first; onKeyPressed keeps it to six characters, and
     * hide() replaces it with an empty buffer when the fade ends.
     */
    public StringBuffer inputBuffer = new StringBuffer();
    /**
     * Vertical offset passed to showRegistrationDate; mode 2 uses it to place the picker below
     * that point, or above it when there is no room.
     */
    public int topOffset;

    public FrameLayout.LayoutParams layoutParams;

    // Set in bindContentView, which the base runs from its constructor: no initializers here.
    public boolean bound;
    /**
     * When true, the end of the hide animation performs a click on the keypad title or the picker
     * title instead of calling CloseEnd. Inside this class it is only ever set to false, by the
     * ensure buttons and commitMileageInput.
     */
    public boolean closeByTitle;

    public void setRegistrationListener(RegistrationListener registrationListener) {
        this.registrationListener = registrationListener;
    }

    /**
     * 各个类型弹窗显示时回调接口
     * 用于记录当前各个弹窗状态
     */
    public interface StateListener {
        void onShown();

        void onHidden();

        /**
         * show() calls this with (false, true) for the keypad modes 0 and 4 and with (true, false)
         * for mode 1; the other modes do not call it, and onShown and onHidden are not called in
         * this class.
         */
        void onModeChanged(boolean isShowDatePicker, boolean isShowKeyboard);
    }

    // 各个类型弹窗显示时回调接口
    public StateListener stateListener;

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public StateListener getStateListener() {
        return stateListener;
    }

    public interface CommitListener {
        /**
         * CommitMileage receives the mileage text after each key press and on close; CommitDate
         * receives year + "-" + month when the ensure button is pressed in modes below 2, or the
         * intent's original dateTime when the title is tapped.
         */
        void CommitMileage(String mile);

        void CommitDate(String date);
    }

    public interface RegistrationListener {
        /**
         * Receives year-month-day for mode 2, such as "2018-04-09", or the original intent value
         * when the title is tapped.
         */
        void RegistrationTime(String dateTime);
    }

    public CommitListener commitListener;
    public RegistrationListener registrationListener;
    public DateDickerAndKeyBoardFloating.DismissCallback dismissCallback;

    public void setDismissCallback(DateDickerAndKeyBoardFloating.DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public interface DismissCallback {
        /**
         * 弹框消失
         */
        void onHideStart();
    }


    /**
     * Pulls month back to the current month when the current year is selected with a later month,
     * and in modes 2 and above also pulls day back to today. Example: on 15 March with the current
     * year, month "07" and day "20", it leaves month "03" and day "15". Calendar months count from
     * 0, hence the +1.
     */
    public final void clampMonthToNow() {
        if (Integer.valueOf(year) == Calendar.getInstance().get(Calendar.YEAR) && Integer.valueOf(month) > Calendar.getInstance().get(Calendar.MONTH) + 1) {
            int m = Calendar.getInstance().get(Calendar.MONTH) + 1;
            month = new StringBuilder().append(m < 10 ? "0" : "").append(m).toString();
            //对日进行修正
            if (mode >= 2 && day != null) {
                int d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                if (Integer.valueOf(day) > d) {
                    day = d < 10 ? ("0" + d) : (d + "");
                }
            }
        }
    }

    //总共几个mode, 0 为     mode = 0; 进入里程界面
    //1进入上路时间选择界面
    //2进入车辆登记日期选择界面
    public int mode = -1;
    /**
     * Returns the part of source before ("front") or after (any other direction) the first
     * occurrence of split when position is "index", or the last occurrence for any other position;
     * if split is absent the result is the empty string. The after part starts one character past
     * the match, so ("2018-04-09", "-", "last", "back") gives "09" and ("2018-04-09", "-", "last",
     * "front") gives "2018-04".
     */
    public static String substringAround(String source, String split, String position, String direction) {
        String resultData = "";
        if (position.equalsIgnoreCase("index")) {
            int index = source.indexOf(split);
            if (direction.equalsIgnoreCase("front")) {
                if (index != -1) {
                    resultData = source.substring(0, index);
                }
            } else {
                if (index != -1) {
                    resultData = source.substring(index + 1, source.length());
                }
            }
        } else {
            int index = source.lastIndexOf(split);
            if (direction.equalsIgnoreCase("front")) {
                if (index != -1) {
                    resultData = source.substring(0, index);
                }
            } else {
                if (index != -1) {
                    resultData = source.substring(index + 1, source.length());
                }
            }
        }
        return resultData;
    }

    /**
     * Date string shared by refreshPickers and the ensure button: read from the intent, replaced
     * by the car's dates in modes 1 and 2, and rebuilt from the pickers on ensure. The forms used
     * here are "yyyy-MM", "yyyy-MM-dd" and, for mode 3, "yyyy-MM-dd HH:mm".
     */
    public String dateTime;

    /**
     * Rebuilds the day list for the current month and year, only while dayPicker is visible, so
     * mode 1, which hides it, skips the work. In the leap test && binds tighter than ||, so it
     * reads (divisible by 4 and not by 100) or divisible by 400: 2000 gives 29 and 1900 gives 28.
     */
    public final void refreshDayList() {
        if (dayPicker.getVisibility() == View.VISIBLE) {
            if (month.equals("04") || month.equals("06") || month.equals("09") || month.equals("11")) {
                maxDay = 30;
            } else {
                if (month.equals("02")) {
                    if (Integer.parseInt(year) % 4 == 0
                            && Integer.parseInt(year) % 100 != 0 || Integer.parseInt(year) % 400 == 0) {
                        maxDay = 29;
                    } else {
                        maxDay = 28;
                    }
                } else {
                    maxDay = 31;
                }
            }
            ArrayList<String> xAxisDates = new ArrayList<>();
            for (int i = 1; i <= maxDay; i++) {
                xAxisDates.add(new StringBuilder().append(i < 10 ? "0" : "").append(i).toString());
            }
            dayPicker.setData(xAxisDates);
            // Tracks whether the previously chosen day still exists in the new list.
            boolean scrollED = false;
            for (int i = 0; i < xAxisDates.size(); i++) {
                if (xAxisDates.get(i).equals(day) == true) {
                    dayPicker.setSelected(i);
                    scrollED = true;
                    break;
                }
            }

            //如果当前选择为30号或31号时候，
            // 因为要去掉本月的30,31号,
            // 所以此时如果点击进入选择日期担保 仍然显示30
            // 在data list中找不到值，会异常
            if (!scrollED) {
                // Example: day "31" after switching to month "04" is not found among "01" to "30",
                // so day becomes "30" and the last row is selected.
                day = xAxisDates.get(xAxisDates.size() - 1);
                dayPicker.setSelected(xAxisDates.size() - 1);
            }
        }
    }

    /**
     * 接口 显示数字键盘（mode 4）
     */
    public void showOilDate() {
        // Mode 4 shows the same keypad as mode 0, but commitMileageInput only falls back to the
        // car's saved mileage in mode 0.
        if (isAnimating || isShowing) {
            return;
        }
        mode = 4;
        show();
    }


    /**
     * 接口 显示车辆汽油加注时间
     */
    public void showCarFuelDate() {
        // Mode 5 shows year, month and day pickers and reports "yyyy-MM-dd" to FuelTimeListener on
        // ensure.
        if (isAnimating || isShowing) {
            return;
        }
        mode = 5;
        show();
    }


    /**
     * 接口 显示车辆汽油标号信息选择
     */

    public void showOilLabelPicker() {
        // Mode 100 reuses yearPicker to list the oil labels from the string array and hides the
        // center layout.
        if (isAnimating || isShowing) {
            return;
        }
        mode = 100;
        show();
    }

    /**
     * 接口  显示输入里程界面
     */

    public void showMileageInput() {
        // Like the other show entry points, this returns before touching mode while an animation
        // runs or the layer is already open.
        if (isAnimating || isShowing) {
            return;
        }
        mode = 0;
        show();
    }

    /**
     * 接口 隐藏当前弹框
     */
    @Override
    public void hide() {
        // A hide() call during an animation or while already closed is ignored. isShowing is cleared
        // right away, before the fade ends.
        if (isAnimating || !isShowing) return;
        // DismissCallback fires at once, before the fade starts, so it is the earliest close
        // signal a host gets.
        if (dismissCallback != null) {//小规避，直接回调关闭事件
            dismissCallback.onHideStart();
        }
        isAnimating = true;
        isShowing = false;
        AnimatorSet set = new AnimatorSet();


        // Fades contentView from opaque to transparent over 300 ms. animSet is cleared first
        // because the same list is refilled by show().
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.ALPHA, 1f, 0f);
        animSet.clear();
        Collections.addAll(animSet, animator);
        set.playTogether(animSet);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.CloseStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the fade ends, every sub-layout is hidden and the translation applied for
                // mode 2 is undone, so the next show() starts from a neutral layout. inputBuffer
                // is replaced here, so typed digits do not carry into the next opening.
                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                keyBoardLayout.setVisibility(View.GONE);
                dateDickerLayout.setVisibility(View.GONE);
                arrowLeft.setVisibility(View.INVISIBLE);
                arrowRight.setVisibility(View.INVISIBLE);
                isAnimating = false;
                inputBuffer = new StringBuffer();
                contentView.setTranslationY(0f);

                // With closeByTitle set, closing chains into a title click instead of CloseEnd:
                // the keypad modes click keyboardTextView and the picker modes click titlesView,
                // whose handlers report the stored value to the listeners.
                if (closeByTitle) {
                    if (mode == 0 || mode == 4) {
                        keyboardTextView.performClick();
                    } else {
                        titlesView.performClick();
                    }
                } else {
                    if (callback != null) {
                        callback.CloseEnd();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled fade hides the outer views and undoes the translation, but leaves
                // keyBoardLayout, dateDickerLayout, the arrows and inputBuffer as they were.
                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                isAnimating = false;
                contentView.setTranslationY(0f);
                if (closeByTitle) {
                    if (mode == 0 || mode == 4) {
                        keyboardTextView.performClick();
                    } else {
                        titlesView.performClick();
                    }
                } else {
                    if (callback != null) {
                        callback.CloseEnd();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }


    /**
     * 重新弹回输入里程界面
     */
    public void resumeMileageInput() {
        // Resume methods act only on an open layer: they switch mode and rerun show(), which does
        // not test isShowing, so the content changes without closing.
        if (isAnimating || !isShowing) return;
        mode = 0;
        show();
    }


    /**
     * 显示日期选择
     */
    public void showYearMonth() {
        // Mode 1 picks year and month only; refreshPickers hides the day picker and reads the
        // on-road month from priviRa.
        if (isAnimating || isShowing) {
            return;
        }
        mode = 1;
        show();
    }


    /**
     * 重新弹回 日期选择界面
     */
    public void resumeYearMonth() {
        if (isAnimating || !isShowing) return;
        mode = 1;
        show();
    }


    /**
     * 展示 选定上路时间 日期界面
     */
    public void showRegistrationDate(FrameLayout.LayoutParams layoutParams, int topOffset) {
        // The layout params and offset are stored before the busy check, so they are kept even
        // when the call itself is ignored.
        this.layoutParams = layoutParams;
        this.topOffset = topOffset;
        if (isAnimating || isShowing) return;
        mode = 2;
        show();
    }

    /**
     * 重新弹回 选定上路时间界面
     */
    public void resumeRegistrationDate() {
        if (isAnimating || !isShowing) return;
        mode = 2;
        show();
    }

    /**
     * 显示二级弹框动画
     */
    @Override
    public void show() {
        // show() does not check isShowing, which lets the resume methods call it on an open layer.
        if (isAnimating) return;

        // centerLayout is made visible first; only mode 100 hides it again below.
        centerLayout.setVisibility(View.VISIBLE);
        // Keypad modes: refreshCarInfo writes the saved mileage and on-road month into the host's
        // views and snapshots mileageValue, the value reported when the keypad is closed without
        // confirming.
        if (mode == 0 || mode == 4) {
            keyBoardLayout.setVisibility(View.VISIBLE);
            dateDickerLayout.setVisibility(View.GONE);
            arrowLeft.setVisibility(View.VISIBLE);
            arrowRight.setVisibility(View.INVISIBLE);
            refreshCarInfo();

            // mode 0 和4 都是显示数字键盘
            if (stateListener != null) {
                stateListener.onModeChanged(false, true);
            }
        }
        // Modes 1, 2, 3 and 5 show the pickers with the right arrow; only mode 1 reports the
        // change to stateListener.
        if (mode == 1) {
            keyBoardLayout.setVisibility(View.GONE);
            dateDickerLayout.setVisibility(View.VISIBLE);
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
            refreshPickers();
            if (stateListener != null) {
                stateListener.onModeChanged(true, false);
            }
        }
        if (mode == 2) {
            keyBoardLayout.setVisibility(View.GONE);
            dateDickerLayout.setVisibility(View.VISIBLE);
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
            refreshPickers();
        }
        if (mode == 3) {
            keyBoardLayout.setVisibility(View.GONE);
            dateDickerLayout.setVisibility(View.VISIBLE);
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
            refreshPickers();
        }
        if (mode == 5) {
            keyBoardLayout.setVisibility(View.GONE);
            dateDickerLayout.setVisibility(View.VISIBLE);
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
            refreshPickers();
        }

        // Reset to 70 dp on every show so that leaving mode 100, which widens yearPicker to match
        // its parent, restores the year column.
        yearPicker.getLayoutParams().width = DisplayUtil.dpToPx(context, 70.0f);
        if (mode == 100) {
            yearPicker.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            centerLayout.setVisibility(View.GONE);
            keyBoardLayout.setVisibility(View.GONE);
            dateDickerLayout.setVisibility(View.VISIBLE);
            arrowLeft.setVisibility(View.INVISIBLE);
            arrowRight.setVisibility(View.VISIBLE);
            refreshPickers();
        }

        isAnimating = true;
        AnimatorSet set = new AnimatorSet();
        contentView.setVisibility(View.VISIBLE);//透明度改变

        // mode is an int, so this block runs only for mode 2. The work is posted so it runs after
        // layout, when dateDickerLayout has a measured height; layoutParams is the one last passed
        // to showRegistrationDate.
        if (mode >= 2 && mode < 3) {
            dateDickerLayout.post(new Runnable() {
                       @Override
                       public void run() {
                           // If the picker placed below topOffset would run past the screen
                           // bottom, counting the status bar, the content is shifted and the top
                           // margin becomes topOffset minus the picker height, so the picker sits
                           // above the offset. Example: screen 1920, status bar 60, picker 600,
                           // topOffset 1400: 60 + 2000 > 1920, so the margin is 800.
                           int dp = dateDickerLayout.getMeasuredHeight();
                           int headSize = dp + topOffset;
                           int statusBarHeight = TextUtil.getStatusBarHeight(context);
                           if (statusBarHeight + headSize > ScreenUtil.getScreenHeight(context)) {
                               dp = dateDickerLayout.getMeasuredHeight();

                               contentView.setTranslationY(inputBack2.getMeasuredHeight() + dateDickerLayout.getMeasuredHeight() - topOffset);
                               layoutParams.setMargins(0, topOffset - dateDickerLayout.getMeasuredHeight(), 0, 0);
                           } else {
                               layoutParams.setMargins(0, topOffset, 0, 0);
                           }
                       }
                   }
            );


        }


        // The alpha stays at 1 to 1. The animator only provides a 300 ms timeline for the open
        // callbacks and the isAnimating flag.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.ALPHA, 1f, 1f);//透明度改变
        animSet.clear();
        Collections.addAll(animSet, animator);
        set.playTogether(animSet);
        set.setDuration(300);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.OpenStart();
                }
            }

            // isShowing only becomes true when the timeline ends, so hide() and the resume methods
            // are ignored during the 300 ms opening.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.OpenEnd();
                }
                isAnimating = false;
                isShowing = true;
            }

            // A cancelled opening clears isAnimating but leaves isShowing unchanged.
            @Override
            public void onAnimationCancel(Animator animation) {
                if (callback != null) {
                    callback.OpenEnd();
                }
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }


    @Override
    public void initValue() {
        // Starts the layer hidden, fully transparent and with both flags cleared.
        reset();
    }

    public void reset() {
        // Alpha starts at 0; the show() animator sets it to 1 when it starts, and the hide() fade
        // takes it back to 0.
        contentView.setAlpha(0f);
        linearLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        isAnimating = false;
        isShowing = false;
    }

    public CommitListener getCommitListener() {
        return commitListener;
    }

    public RegistrationListener getRegistrationListener() {
        return registrationListener;
    }


    //传递车型信息
    public void setPriviRa(PriviRaDetailModel carData) {
        this.priviRa = carData;
    }


    public boolean keyEnabled = false;
    public boolean inputStarted = false;
    public void setInputStarted(boolean inputStarted) {
        this.inputStarted = inputStarted;
    }

    //输入逻辑
    public final void onKeyPressed(String key) {
        setInputStarted(false);
        // With six or more characters held, only the backspace key "回退" is accepted, so the buffer
        // tops out at six.
        if (inputBuffer.length() > 5 && !key.equals("回退")) {
            return;
        }

        if (key.equals("回退")) {
            if (inputBuffer.length() > 0) {
                inputBuffer.delete(inputBuffer.length() - 1, inputBuffer.length());
            }
        } else {
            // The blank key at grid position 9 sends the empty string, which is ignored.
            if (key.equals("")) {
                return;
            }
            // A leading zero is dropped when the next digit arrives: typing 0 then 5 leaves "5"
            // rather than "05", and a second 0 after a lone 0 still leaves "0".
            if (inputBuffer.length() >= 1 && inputBuffer.substring(0, 1).equals("0")) {
                inputBuffer.delete(0, 1);
                inputBuffer.append(key);
            } else {
                inputBuffer.append(key);
            }
        }
        // Keeps only the last six characters when the buffer holds more; "1234567" would become
        // "234567".
        if (inputBuffer.length() > 6) {
            String leftLength = inputBuffer.substring(inputBuffer.length() - 6, inputBuffer.length());
            inputBuffer = new StringBuffer(leftLength);
            if (context instanceof MyJaldaTiaActivity) {
                mileageView.setText(leftLength);
            } else {
                String target = "km";
                ConcatTextUtil.concatAndSet(leftLength, target, mileageView);
            }
            if (commitListener != null) {
                commitListener.CommitMileage(inputBuffer.toString());
            }
        } else {
            // The shown text depends on the host: no unit for MyJaldaTiaActivity, nothing written
            // for OilAddRecord, and "km" appended for any other context.
            if (context instanceof MyJaldaTiaActivity) {
                mileageView.setText(inputBuffer.toString());
            } else if (context instanceof OilAddRecord) {
            } else {
                mileageView.setText(inputBuffer.toString() + "km");
            }

            // The listener hears every edit, including backspace down to an empty string.
            if (commitListener != null) {
                commitListener.CommitMileage(inputBuffer.toString());
            }
        }
    }




    public interface OilLabelListener {
        /**
         * Receives oilLabel on ensure in mode 100, or originalOilLabel when the title is tapped.
         */
        void onOillabel(String oilLabel);
    }

    public OilLabelListener getOilLabelListener() {
        return oilLabelListener;
    }

    public OilLabelListener oilLabelListener;

    public void setOilLabelListener(OilLabelListener oilLabelListener) {
        this.oilLabelListener = oilLabelListener;
    }


    public interface FuelTimeListener {
        /**
         * Receives "yyyy-MM-dd HH:mm" in mode 3 or "yyyy-MM-dd" in mode 5 on ensure, or
         * originalDateTime when the title is tapped.
         */
        void onCarFuelTime(String carFuelTime);
    }

    public FuelTimeListener getFuelTimeListener() {
        return fuelTimeListener;
    }

    public FuelTimeListener fuelTimeListener;


    public void setFuelTimeListener(FuelTimeListener fuelTimeListener) {
        this.fuelTimeListener = fuelTimeListener;
    }


    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    /**
     * Host views this layer writes into; when either is null, refreshCarInfo skips the car details
     * and, without mileageView, sets mileageValue to "".
     */
    public TextView mileageView;
    public TextView onRoadMonthView;

    public void setMileageView(TextView mileage) {
        this.mileageView = mileage;
    }

    public void setOnRoadMonthView(TextView onRoadTimeView) {
        this.onRoadMonthView = onRoadTimeView;
    }


    public View keyBoardLayout;
    public TextView keyboardTextView;
    public GridView keyboardGrid;
    public ImageView inputBack1, inputBack2, keyboardEnsureImage;
    public TextView keyboardEnsure;

    public boolean inputLocked = false;


    /**
     * This takes the last six buffered digits as the mileage. With mode 0 and an empty buffer, it
     * falls back to the car's saved distance instead. priviRa must be non-null on that path.
     */
    public final void commitMileageInput() {
        String mile;
        if (inputBuffer.length() > 6) {
            mile = inputBuffer.substring(inputBuffer.length() - 6, inputBuffer.length()).trim();
        } else {
            mile = inputBuffer.toString().trim();
        }

        // Example: in mode 0 with nothing typed and a saved distance of "12000", the mileage
        // committed is "12000km", or "12000" when the host is MyJaldaTiaActivity.
        if (mode == 0 && inputBuffer.length() == 0 && !TextUtils.isEmpty(priviRa.getTripDistance())) {
            if (context instanceof MyJaldaTiaActivity) {
                mile = priviRa.getTripDistance();
            } else {
                String s = "km";
                mile = priviRa.getTripDistance() + s;//mileage无单位
            }
        }

        // closeByTitle is cleared before hide() so the fade ends in CloseEnd rather than a title
        // click.
        closeByTitle = false;
        hide();
        if (commitListener != null) {
            // A lone "0" is reported as an empty string. The fade started by hide() runs
            // asynchronously, so the listener gets the value while the layer is still fading out
            // and before inputBuffer is replaced.
            commitListener.CommitMileage(TextUtils.equals("0", mile) ? "" : mile);
        }
    }

    @Override
    public void bindContentView(ViewGroup rootView) {
        // Looks up the top touch area and arrows here, then the keypad and pickers in bindKeyboard
        // and bindDatePickers; these views must be bound before any show() call uses them.
        bound = true;
        topTouchLayout = (LinearLayout) rootView.findViewById(cn.DorteMex.android.R.id.top_touch_layout);
        topTouchLeft = rootView.findViewById(cn.DorteMex.android.R.id.top_touch_left);
        topTouchRight = rootView.findViewById(cn.DorteMex.android.R.id.top_touch_right);
        arrowLeft = rootView.findViewById(cn.DorteMex.android.R.id.arrow_left);
        arrowRight = rootView.findViewById(cn.DorteMex.android.R.id.arrow_right);
        bindKeyboard(rootView);
        bindDatePickers(rootView);
    }


    public final void bindDatePickers(View rootView) {
        centerLayout = rootView.findViewById(cn.dortemex.kf.R.id.center_layout);
        dateDickerLayout = rootView.findViewById(cn.dortemex.kf.R.id.date_dicker_layout);
        yearPicker = (PickerView) rootView.findViewById(cn.dortemex.kf.R.id.minute_pv);

        monthPicker = (PickerView) rootView.findViewById(cn.dortemex.kf.R.id.second_pv);

        dayPicker = (PickerView) rootView.findViewById(cn.dortemex.kf.R.id.day_pv);
        hourPicker = (PickerView) rootView.findViewById(cn.dortemex.kf.R.id.hhh_pv);
        minutePicker = (PickerView) rootView.findViewById(cn.dortemex.kf.R.id.mmm_pv);

        minuteTv = (TextView) rootView.findViewById(cn.dortemex.kf.R.id.minute_tv);

        secondTv = (TextView) rootView.findViewById(cn.dortemex.kf.R.id.second_tv);

        dayTv = (TextView) rootView.findViewById(cn.dortemex.kf.R.id.day_tv);
        hourTv = (TextView) rootView.findViewById(cn.dortemex.kf.R.id.hhh_tv);
        minuteLabelTv = (TextView) rootView.findViewById(cn.dortemex.kf.R.id.mmm_tv);
        inputBack2 = (ImageView) rootView.findViewById(cn.dortemex.kf.R.id.input_back2);
        // This back image closes the picker without reporting anything to a listener.
        inputBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        dialogEnsure = (TextView) rootView.findViewById(cn.dortemex.kf.R.id.dialog_datepicker_ensure);
        titlesView = (TextView) rootView.findViewById(cn.dortemex.kf.R.id.titles);
        titlesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            String mileage = mileageValue;
                //如果是mode100 点击标题栏
                if (oilLabelListener != null && mode == 100) {
                    hide();
                    oilLabelListener.onOillabel(originalOilLabel);
                } else {
                    hide();
                    // Mode numbers route the result: below 2 to CommitListener, 2 to
                    // RegistrationListener, 3 and 5 to FuelTimeListener.
                    if (commitListener != null && mode < 2) {
                        commitListener.CommitDate(originalDateTime);
                    }
                    if (registrationListener != null && mode == 2) {//从日历页面点击取消返回就用原始的
                        registrationListener.RegistrationTime(originalDateTime);
                    }
                    if (fuelTimeListener != null && mode == 3) {
                        fuelTimeListener.onCarFuelTime(originalDateTime);
                    }

                    if (fuelTimeListener != null && mode == 5) {
                        fuelTimeListener.onCarFuelTime(originalDateTime);
                    }
                }
            }
        });
        dialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeByTitle = false;
                // In mode 100 the picked label goes out without any date checks.
                if (oilLabelListener != null && mode == 100) {
                    hide();
                    oilLabelListener.onOillabel(oilLabel);
                } else {
                    // 不允许选择晚于当前的年月
                    if (Integer.valueOf(year) == Calendar.getInstance().get(Calendar.YEAR)
                            && Integer.valueOf(month) > Calendar.getInstance().get(Calendar.MONTH) + 1) {
                        int month1 = Calendar.getInstance().get(Calendar.MONTH) + 1;
                        StringBuilder sb = new StringBuilder();
                        if (month1 < 10) {
                            sb.append("0");
                        } else {
                            sb.append("");
                        }

                        sb.append(month1);
                        month = sb.toString();
                        //对日进行修正
                        if (mode >= 2 && day != null) {
                            int d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                            if (Integer.valueOf(day) > d) {
                                day = d < 10 ? ("0" + d) : (d + "");
                            }
                        }
                    }
                    // dateTime holds year-month here; modes 2, 3 and 5 overwrite it with longer
                    // forms below.
                    dateTime = year + "-" + month;

                    // For modes below 2, a year before the car's production year from getNian()
                    // shows a message and returns early, leaving the layer open and nothing
                    // reported; year 2015 with getNian() "2016" is refused.
                    if (commitListener != null && mode < 2) {
                        if (priviRa != null && !TextUtils.isEmpty(priviRa.getNian())) {
                            if (Integer.valueOf(year) < Integer.valueOf(priviRa.getNian())) {
                                NotifyMsgHelper.showMessage(context, "上路时间不能小于生产年份", false);
                                return;
                            }
                        }
                        commitListener.CommitDate(dateTime);
                    }

                    // hide() runs after CommitDate but before the mode 2, 3 and 5 listeners, so
                    // only the modes below 2 can stop the close.
                    hide();
                    if (registrationListener != null && mode == 2) {
                        dateTime = year + "-" + month + "-" + day;
                        registrationListener.RegistrationTime(dateTime);
                    }

                    if (fuelTimeListener != null && mode == 3) {
                        // Hours and minutes below 10 get a leading zero: hour 7 and minute 5 give
                        // "07:05".
                        dateTime = year + "-" + month + "-" + day + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                        fuelTimeListener.onCarFuelTime(dateTime);
                    }

                    if (fuelTimeListener != null && mode == 5) {
                        dateTime = year + "-" + month + "-" + day;
                        fuelTimeListener.onCarFuelTime(dateTime);
                    }
                }
            }
        });
    }

    public View topTouchLeft;
    public View topTouchRight;
    public View arrowLeft;
    public View arrowRight;
    /**
     * Mileage text without "km", snapshot by refreshCarInfo on each keypad show; reported when the
     * keypad is closed without confirming.
     */
    public String mileageValue;

    public PickerView minutePicker, hourPicker;

    public final void bindKeyboard(View rootView) {

        keyboardTextView = (TextView) rootView.findViewById(cn.dortemex.kf.R.id.keyboard_text);
        // The keypad title closes and reports the snapshot mileageValue, turning "0" into an empty
        // string.
        keyboardTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                String mileage = mileageValue;
                if (commitListener != null) {
                    commitListener.CommitMileage(TextUtils.equals("0", mileage) ? "" : mileageValue);
                }
            }
        });

        keyBoardLayout = rootView.findViewById(cn.dortemex.kf.R.id.key_board_layout);

        keyboardGrid = (GridView) rootView.findViewById(cn.dortemex.kf.R.id.keyboard_gridview);
        MyAdapter adapter = new MyAdapter();
        keyboardGrid.setAdapter(adapter);

        inputBack1 = (ImageView) rootView.findViewById(cn.dortemex.kf.R.id.input_back1);
        // inputBack1 closes and reports mileageValue as it is, so "0" is passed through unchanged.
        inputBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (commitListener != null) {
                    commitListener.CommitMileage(mileageValue);
                }
            }
        });


        keyboardEnsure = (TextView) rootView.findViewById(cn.dortemex.kf.R.id.keyboard_ensure);
        // The text ensure button commits the typed digits through commitMileageInput.
        keyboardEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitMileageInput();
            }
        });

        keyboardEnsureImage = (ImageView) rootView.findViewById(cn.dortemex.kf.R.id.keyboard_ensure_img);
        // The ensure image closes without reporting to a listener.
        keyboardEnsureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }


    /**
     * Empties the host's mileage view and clears the buffer in place, keeping the same
     * StringBuffer object, whereas hide() replaces it.
     */
    public void clearInput() {
        if (mileageView != null) {
            mileageView.setText("");
        }
        if (inputBuffer!=null&&inputBuffer.length()>0){
            inputBuffer.delete(0,inputBuffer.length());
        }
    }

    public void showTopTouchLayout(int topOffset) {
        // Shows the touch strip and sets its height to the given offset in pixels.
        topTouchLayout.setVisibility(View.VISIBLE);
        topTouchLayout.getLayoutParams().height = topOffset;
    }

    /**
     * Position 0 gets a white background and any other position the border colour.
     */
    public final void setKeyBackground(Button button, int position) {
        if (position == 0) {
            button.setBackgroundResource(cn.dortemex.kf.R.color.white);
        } else {
            button.setBackgroundResource(cn.dortemex.kf.R.color.border_color);
        }
    }

    public DateDickerAndKeyBoardFloating(Context context, int themeResId) {
        super(context, themeResId);
    }

    public class MyAdapter extends BaseAdapter {
        /**
         * Twelve keys in display order: digits 1 to 9, a blank key, 0 and the backspace key "回退";
         * these strings are exactly what onKeyPressed receives.
         */
        public String[] data = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9",
                "", "0", "回退"};


        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int i) {
            return data[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Rows are recycled through ViewHolder2 in the view tag; the click listeners are set
            // again on each call so a recycled row reports the key of its new position i.
            ViewHolder2 holder;
            if (view == null) {
                holder = new ViewHolder2();
                view = View.inflate(context, cn.dortemex.kf.R.layout.keyboard_item, null);
                holder.numberButton = (Button) view.findViewById(cn.dortemex.kf.R.id.keyboard_num);
                holder.imageLayout = (LinearLayout) view.findViewById(cn.dortemex.kf.R.id.keyboard_img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder2) view.getTag();
            }
            //对点击事件进行监听
            holder.imageLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //onKeyPressed 实现了键盘输入的处理逻辑
                    onKeyPressed(data[i]);
                }
            });


            // Position 9, the blank key, gets a darker background.
            if (i == 9) {
                holder.numberButton
                        .setBackgroundResource(cn.DorteMex.android.R.drawable.keydeepblue);
            }
            // Position 11 hides the text button and shows the image layout, so backspace is
            // pressed through the image.
            if (i == 11) {
                holder.numberButton.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.VISIBLE);
            } else {
                holder.numberButton.setText(data[i]);
            }

            holder.numberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKeyPressed(data[i]);
                }
            });
            return view;
        }


        public class ViewHolder2 {
            public LinearLayout unusedLayout;
            public LinearLayout imageLayout;
            public Button numberButton;
        }

    }


    // 刷新里程和上路时间的显示
    public final void refreshCarInfo() {
        // Car details are written only when the car and both host views are set; empty values get
        // prompt texts instead.
        if (priviRa != null && mileageView != null && onRoadMonthView != null) {

            if (priviRa.getOnRoadMonth() != null && !"".equals(priviRa.getOnRoadMonth())) {
                onRoadMonthView.setText(priviRa.getOnRoadMonth());
            } else {
                onRoadMonthView.setText("请选择上路时间");
            }


            if (priviRa.getTripDistance() != null && !"".equals(priviRa.getTripDistance())) {
                if (context instanceof MyJaldaTiaActivity) {
                    mileageView.setText(priviRa.getTripDistance());
                } else {
                    String s = "km";
                    mileageView.setText(priviRa.getTripDistance() + s);
                }
            } else {
                mileageView.setText("请填写行驶里程");
            }
        }

        if (mileageView != null) {
            // The snapshot strips every "km", so "12000km" gives "12000"; a prompt text such as
            // "请填写行驶里程" is kept as it is.
            mileageValue = mileageView.getText().toString().replace("km", "");
        } else {
            mileageValue = "";
        }

    }

    public final void refreshPickers() {

        // Mode 2 reads the registration time from the car. Mode 1 reads the on-road month and
        // needs priviRa to be non-null. Other modes keep the dateTime from the intent or from
        // the last commit.
        if (mode == 2) {
            if (priviRa != null) {
                dateTime = priviRa.getOnRegistrationTime();
            }

            dayPicker.setVisibility(View.VISIBLE);
            dayTv.setVisibility(View.VISIBLE);
            centerLayout.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            dateTime = priviRa.getOnRoadMonth();
            dayPicker.setVisibility(View.GONE);
            dayTv.setVisibility(View.GONE);
            centerLayout.setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            dayPicker.setVisibility(View.VISIBLE);
            dayTv.setVisibility(View.VISIBLE);
            hourPicker.setVisibility(View.VISIBLE);
            minutePicker.setVisibility(View.VISIBLE);
            hourTv.setVisibility(View.VISIBLE);
            minuteLabelTv.setVisibility(View.VISIBLE);
            // Mode 3 shows the hour and minute pickers and sets the separators to " - " between
            // date parts and " ：" between hour and minute.
            minuteTv.setText(" - ");
            secondTv.setText(" - ");
            dayTv.setText("");
            hourTv.setText(" ：");
            minuteLabelTv.setText("");
        } else if (mode == 5) {
            dayPicker.setVisibility(View.VISIBLE);
            dayTv.setVisibility(View.VISIBLE);
            minuteTv.setText(" - ");
            secondTv.setText(" - ");
            dayTv.setText("");
        } else {
            minuteTv.setText("  ");
            secondTv.setText("  ");
            dayTv.setText("  ");
            hourTv.setText("  ");
            minuteLabelTv.setText("  ");
        }

        Calendar calendar = Calendar.getInstance();

        String y = "", mon = "", d = "";
        // Splitting on "-": two parts give year and month, three give year, month and day. Mode 3
        // expects "yyyy-MM-dd HH:mm" and splits the last part on the space and colon, so
        // "2018-04-09 07:05" gives day "09", hour 7 and minute 5.
        if (dateTime != null && dateTime.length() > 0) {
            String[] times = dateTime.split("-");
            if (times.length == 2) {
                y = times[0];//2018
                mon = times[1];//04
            }
            if (mode == 3) {
                y = times[0];
                mon = times[1];
                d = times[2].split(" ")[0];
                hour = Integer.parseInt(times[2].split(" ")[1].split(":")[0]);
                minute = Integer.parseInt(times[2].split(" ")[1].split(":")[1]);
            } else if (times.length == 3) {
                y = times[0];
                mon = times[1];
                d = times[2];
            }
        } else {
            // With no dateTime, hour and minute start at the current time; otherwise, outside mode
            // 3, they keep their last values.
            hour = calendar.get(Calendar.HOUR_OF_DAY);//小时
            minute = calendar.get(Calendar.MINUTE);//分钟
        }
        // Today as a zero-padded day, used when dateTime gave no day; the 5th gives "05".
        int date = calendar.get(Calendar.DATE);

        // 获取当前日
        String currentDay = "";
        if (date < 10) {
            currentDay = new StringBuilder("0").append(date).toString();
        } else {
            currentDay = new StringBuilder("").append(date).toString();
        }

        // An empty year or month is replaced below by the current year or month while the lists
        // are built.
        year = y;
        month = mon;

        if (d != null && !d.trim().equals("")) {
            day = d;
        } else {
            day = currentDay;
        }

        if (mode != 100) {
            ArrayList<String> yearList = new ArrayList<>();
            ArrayList<String> monthList = new ArrayList<>();
            ArrayList<String> dayList = new ArrayList<>();
            ArrayList<String> hourList = new ArrayList<>();
            ArrayList<String> minuteList = new ArrayList<>();


            // The year list starts at the year from getNian() only when getPaiLiang() is also
            // non-empty and the parsed year is above 0; otherwise it starts at 1989. It always
            // ends at the current year.
            int manufacture = 0;
            if (priviRa != null && !TextUtils.isEmpty(priviRa.getPaiLiang()) && !TextUtils.isEmpty(priviRa.getNian())) {
                int i = TextUtil.parseIntegerSafe(priviRa.getNian());
                if (i > 0) {
                    manufacture = i;
                }

            }
            if (manufacture <= 0) {
                manufacture = 1989;
            }

            //遍历年单位
            for (int i = manufacture; i <= calendar.get(Calendar.YEAR); i++) {
                yearList.add(i + "");
            }
            yearPicker.setData(yearList);//设置成数据列表
            //选中现在的年份
            for (int i = 0; i < yearList.size(); i++) {
                // A matching year is selected; an empty year selects the last entry, the current
                // year, and a non-empty year missing from the list selects nothing.
                if (yearList.get(i).equals(year) == true) {
                    yearPicker.setSelected(i);
                } else {
                    if (year == null || year.equals("") || year.length() == 0) {
                        yearPicker.setSelected(yearList.size() - 1);
                        year = yearList.get(yearList.size() - 1);
                    }//如果滚动错误默认选中
                }
            }


            for (int i = 1; i <= 12; i++) {
                StringBuilder sb = new StringBuilder();
                if (i < 10) {
                    sb.append("0");
                } else {
                    sb.append("");
                }
                sb.append(i);
                monthList.add(sb.toString());
            }
            monthPicker.setData(monthList);
            for (int i = 0; i < monthList.size(); i++) {
                // An empty month falls back to the current month; Calendar.MONTH counts from 0, so
                // it is the list index directly and, plus one, the padded text.
                if (monthList.get(i).equals(month) == true) {
                    monthPicker.setSelected(i);
                } else {

                    if (month == null || month.equals("") || month.length() == 0) {
                        monthPicker.setSelected(calendar.get(Calendar.MONTH));
                        int month1 = calendar.get(Calendar.MONTH) + 1;
                        StringBuilder sb = new StringBuilder();
                        if (month1 < 10) {
                            sb.append("0").append(month1);

                        } else {
                            sb.append(month1).append("");
                        }
                        month = sb.toString();
                    }
                }
            }


            // Same month-length and leap-year rule as refreshDayList, applied here without the
            // dayPicker visibility check.
            if (month.equals("04") || month.equals("06") || month.equals("09") || month.equals("11")) {
                maxDay = 30;
            } else {
                if (month.equals("02")) {
                    if ((Integer.parseInt(year) % 4) == 0
                            && Integer.parseInt(year) % 100 != 0 || Integer.parseInt(year) % 400 == 0) {
                        maxDay = 29;
                    } else {
                        maxDay = 28;
                    }
                } else {
                    maxDay = 31;
                }
            }

            for (int i = 1; i <= maxDay; i++) {

                StringBuilder sb = new StringBuilder();
                if (i < 10) {
                    sb.append("0");
                } else {
                    sb.append("");
                }
                sb.append(i);
                dayList.add(sb.toString());
            }
            dayPicker.setData(dayList);

            // A day not found in the list, such as "31" in a 30-day month, is moved to the last
            // day of the month.
            if (day != null && !day.trim().equals("")) {
                for (int i = 0; i < dayList.size(); i++) {
                    if (dayList.get(i).equals(day) == true) {
                        dayPicker.setSelected(i);
                    } else {
                        if (day.equals("") || day.length() == 0 || day == null) {
                            day = currentDay;
                        }
                    }

                }
                if (!dayList.contains(day)) {
                    day = dayList.get(dayList.size() - 1);
                    dayPicker.setSelected(dayList.size() - 1);
                }
            }

            // hour and minute are used directly as indexes into the 24 and 60 entry lists, so they
            // must stay within 0 to 23 and 0 to 59.
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    hourList.add("0" + i);
                } else {
                    hourList.add(i + "");
                }
            }
            hourPicker.setData(hourList);
            hourPicker.setSelected(hour);

            for (int i = 0; i < 60; i++) {
                if (i < 10) {
                    minuteList.add("0" + i);
                } else {
                    minuteList.add(i + "");
                }
            }
            minutePicker.setData(minuteList);
            minutePicker.setSelected(minute);

            // Choosing the current year or a later one sets year to the current year and resets
            // month and day to today's, moving those pickers; refreshDayList runs first with the
            // chosen year.
            yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    year = text;
                    refreshDayList();
                    if (Integer.valueOf(year) >= Calendar.getInstance().get(Calendar.YEAR)) {
                        int year1 = Calendar.getInstance().get(Calendar.YEAR);
                        year = year1 + "";
                        for (int i = 0; i < yearPicker.getDataList().size(); i++) {
                            if (yearPicker.getDataList().get(i).equals(year)) {
                                yearPicker.setSelected(i);
                                yearPicker.invalidate();
                            }
                        }
                        int month1 = Calendar.getInstance().get(Calendar.MONTH) + 1;
                        month = month1 < 10 ? "0" + month1 : month1 + "";
                        for (int i = 0; i < monthPicker.getDataList().size(); i++) {
                            if (monthPicker.getDataList().get(i).equals(month)) {
                                monthPicker.setSelected(i);
                                monthPicker.invalidate();
                            }
                        }
                        int day1 = Calendar.getInstance().get(Calendar.DATE);
                        day = day1 < 10 ? ("0" + day1) : (day1 + "");
                        for (int i = 0; i < dayPicker.getDataList().size(); i++) {
                            if (dayPicker.getDataList().get(i).equals(day)) {
                                dayPicker.setSelected(i);
                                dayPicker.invalidate();
                            }
                        }
                    }
                }
            });

            // Choosing a month after the current one in the current year pulls the month back,
            // then a day past today in the current month is pulled back to today. Example: on 15
            // March, picking "05" gives month "03", and day "20" becomes "15".
            monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    month = text;
                    refreshDayList();
                    int month1 = Calendar.getInstance().get(Calendar.MONTH) + 1;
                    if (Integer.valueOf(month) > month1 && (Integer.valueOf(year) >= Calendar.getInstance().get(Calendar.YEAR))) {
                        month = month1 < 10 ? "0" + month1 : month1 + "";
                        for (int i = 0; i < monthPicker.getDataList().size(); i++) {
                            if (monthPicker.getDataList().get(i).equals(month)) {
                                monthPicker.setSelected(i);
                                monthPicker.invalidate();
                            }
                        }
                    }

                    int day1 = Calendar.getInstance().get(Calendar.DATE);

                    if (Integer.valueOf(day) > day1 && Integer.valueOf(month) >= Calendar.getInstance().get(Calendar.MONTH) + 1 && Integer.valueOf(year) >= Calendar.getInstance().get(Calendar.YEAR)) {
                        day = day1 < 10 ? ("0" + day1) : (day1 + "");
                        for (int i = 0; i < dayPicker.getDataList().size(); i++) {
                            if (dayPicker.getDataList().get(i).equals(day)) {
                                dayPicker.setSelected(i);
                                dayPicker.invalidate();
                            }
                        }
                    }
                }
            });

            dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    day = text;
                    int day1 = Calendar.getInstance().get(Calendar.DATE);

                    // The day picker applies only the day clamp: picking "20" on the 15th of the
                    // current month and year gives "15".
                    if (Integer.valueOf(day) > day1 && Integer.valueOf(month) >= Calendar.getInstance().get(Calendar.MONTH) + 1 && Integer.valueOf(year) >= Calendar.getInstance().get(Calendar.YEAR)) {
                        day = day1 < 10 ? ("0" + day1) : (day1 + "");
                        for (int i = 0; i < dayPicker.getDataList().size(); i++) {
                            if (dayPicker.getDataList().get(i).equals(day)) {
                                dayPicker.setSelected(i);
                                dayPicker.invalidate();
                            }
                        }
                    }
                }
            });
            hourPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    // Hour and minute come straight from the picker text, so "07" gives 7.
                    hour = Integer.parseInt(text);
                }
            });

            minutePicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    minute = Integer.parseInt(text);
                }
            });
        } else {
            // Mode 100 fills yearPicker from the oil string array, and its listener only updates
            // oilLabel; an empty oilLabel selects the first entry.
            String[] oilList = context.getResources().getStringArray(cn.DorteMex.android.R.array.oil);
            ArrayList<String> oilListPicker = new ArrayList<String>();
            for (int i = 0; i < oilList.length; i++) {
                oilListPicker.add(oilList[i]);
            }
            yearPicker.setData(oilListPicker);
            for (int i = 0; i < oilListPicker.size(); i++) {
                if (oilListPicker.get(i).equals(oilLabel)) {
                    yearPicker.setSelected(i);
                } else {
                    if (oilLabel == null || oilLabel.equals("") || oilLabel.length() == 0) {
                        yearPicker.setSelected(0);
                        oilLabel = oilListPicker.get(0);
                    }
                }
            }

            yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    oilLabel = text;
                }
            });
        }
    }


    /**
     * Hour and minute of the picked time, 0 to 23 and 0 to 59; they double as the hour and minute
     * picker indexes.
     */
    public int hour, minute;

    @Override
    public void onIntent(Intent intent) {
        readIntent(intent);
    }

    public void readIntent(Intent data) {
        // The date string and the oil label are each read twice: dateTime and oilLabel change with
        // the pickers, while originalDateTime and originalOilLabel stay as read for the title's
        // cancel path.
        priviRa = (PriviRaDetailModel) data.getSerializableExtra("car");//需要这个车辆信息

        dateTime = data.getStringExtra("dateTime");
        originalDateTime = data.getStringExtra("dateTime");
        currentMileage = data.getStringExtra("currentMileage");
        isEditOnce = data.getBooleanExtra("isEditOnce", false);//判断是否是第一次添加的
        oilLabel = data.getStringExtra("oilLabel");//油号信息
        originalOilLabel = data.getStringExtra("oilLabel");

    }

    public TextView dialogEnsure;

    public TextView titlesView;
    /**
     * The original values are read only on the title's cancel path; oilLabel tracks the current
     * oil selection.
     */
    public String originalDateTime, oilLabel, currentMileage, originalOilLabel;
    public boolean isEditOnce;
    public LinearLayout topTouchLayout;


}
