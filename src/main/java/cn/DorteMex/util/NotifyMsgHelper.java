/*
 * Shows short on-screen messages through one of two channels. When NotificationManagerCompat
 * reports notifications enabled it builds an android.widget.Toast; otherwise it builds a Material
 * Snackbar on an Activity's content view or on a caller-supplied view. Custom-layout variants take
 * the Toast path only below API 30, and otherwise inflate the same layout into a transparent
 * Snackbar. The static fields sToast and sSnackbar remember the last message, so dismissCurrent
 * can take it down before a new toast appears and resetCurrent can drop the references. Every
 * toast goes through showToastSafely, which on API 24 and 25 replaces a Toast's inner Handler once
 * with SafeHandler by reflection. A notification-permission dialog and many thin forwarding
 * methods sit on top of this core.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import cn.DorteMex.Activity.Adapter.StringBuilderTextUtil;
import cn.DorteMex.Activity.Hub.HubStringUtil;
import cn.DorteMex.Activity.Hub.View.TextCutter;
import cn.DorteMex.notification.NotificationPermissionManager;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.TaskExecutor;
import cn.dortemex.util.Util;

import com.core.android.R;
import com.google.android.material.snackbar.Snackbar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

/**
 * All members are static and the state lives in static fields, so calls from different screens
 * share and overwrite the same current Toast and Snackbar.
 */
public class NotifyMsgHelper {
    /**
     * Last Snackbar built by a show method. Most Snackbar branches store the result even when it
     * is null, while makeSnackbar stores only non-null ones. It holds its view, and through it the
     * hosting screen, until resetCurrent clears it.
     */
    public static Snackbar sSnackbar;
    /**
     * Last Toast handed to showToastSafely, always built on the application context. Toast
     * branches assign it before calling showToastSafely, which reads this field, not its argument,
     * when it applies the handler hook.
     */
    public static android.widget.Toast sToast;
    /**
     * Becomes true after the first hook attempt in showToastSafely, even when hookToastHandler
     * caught an exception, so later calls there skip the hook.
     */
    public static boolean sHooked;
    /**
     * Inner padding of styled Snackbar text, converted from 14 dp to pixels once when the class is
     * initialised.
     */
    public static int PADDING = DisplayUtil.dpToPxStatic(14.0F);
    /**
     * Cleared when showNotificationGuideDialog opens and set when its positive button is used. The
     * dismiss listener reads it to tell a plain dismissal from a hand-off to the permission flow.
     */
    public static boolean isSettingsRequested = false;

    /**
     * Wraps the given toast's handler directly, without reading or updating sHooked.
     */
    public static void hookToast(Toast toast) {
        hookToastHandler(toast);
    }

    public static boolean isSettingsRequested() {
        return isSettingsRequested;
    }

    public static boolean isToastHookApplied() {
        return sHooked;
    }

    public static Toast getToast() {
        return sToast;
    }

    public static void setSettingsRequested(boolean requested) {
        isSettingsRequested = requested;
    }

    public static void setToastHookApplied(boolean applied) {
        sHooked = applied;
    }

    /**
     * Most show methods use this result to pick the channel: true leads to a Toast, false to a
     * Snackbar. makeSnackbar and the guide dialog do not consult it.
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    // 切换为SnackBar
    public static void showMessageWithGravity(Context context,
                                              String msgResId,
                                              boolean isLongDur,
                                              int gravity) {
        // Despite its name, msgResId already holds the message text. Unlike showMessageInternal
        // there is no null or empty check. The Snackbar branch passes the caller's gravity through
        // createSnackbar into styleSnackbar, which sets it on the bar's layout params.
        if (areNotificationsEnabled(context)) {
            // Building the toast on the application context keeps it from holding a reference to
            // the calling Activity.
            android.content.Context appContext = context.getApplicationContext();
            // Takes the previous toast and snackbar down first, so the older message is gone
            // before the new one is shown.
            dismissCurrent();
            android.widget.Toast toast;
            if (isLongDur) {
                toast = android.widget.Toast.makeText(appContext, msgResId,
                        android.widget.Toast.LENGTH_LONG);
            } else {
                toast = android.widget.Toast.makeText(appContext, msgResId,
                        android.widget.Toast.LENGTH_SHORT);
            }
            // Zero offsets here; custom x and y offsets are only available through
            // showMessageAtPosition.
            toast.setGravity(gravity, 0, 0);
            // Assigned before showToastSafely runs, because the hook step there reads sToast.
            sToast = toast;
            showToastSafely(toast);
        } else {
            // A null result means no usable Activity was found. It still overwrites sSnackbar, so
            // dismissCurrent can no longer reach the previous snackbar.
            Snackbar snackbar = createSnackbar(context, msgResId, isLongDur,
                    gravity);
            sSnackbar = snackbar;
            if (snackbar != null) {
                sSnackbar.show();
            }
        }
    }

    public static void showMessageAtPosition(Context context,
                                             String msgResId,
                                             boolean isLongDur,
                                             int gravity,
                                             int xOffset,
                                             int yOffset) {
        // Same flow as showMessageWithGravity, except that xOffset and yOffset reach
        // Toast.setGravity. The Snackbar branch has no offsets and ignores them.
        if (areNotificationsEnabled(context)) {
            android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
            android.widget.Toast toast;
            if (isLongDur) {
                toast = android.widget.Toast.makeText(appContext, msgResId,
                        android.widget.Toast.LENGTH_LONG);
            } else {
                toast = android.widget.Toast.makeText(appContext, msgResId,
                        android.widget.Toast.LENGTH_SHORT);
            }
            toast.setGravity(gravity, xOffset, yOffset);
            sToast = toast;
            showToastSafely(toast);
        } else {
            Snackbar snackbar = createSnackbar(context, msgResId, isLongDur,
                    gravity);
            sSnackbar = snackbar;
            if (snackbar != null) {
                sSnackbar.show();
            }
        }
    }

    public static void showMessageOnView(Context context, String strMsg,
                                         boolean isLongDuration, View view) {
        // A null context or empty text returns early; nothing is shown and the current message is
        // left in place.
        if (context == null || TextUtils.isEmpty(strMsg)) {
            return;
        }
        // The view matters only in the Snackbar branch, where it becomes the anchor. The Toast
        // branch shows a plain system toast and ignores it.
        if (areNotificationsEnabled(context)) {
            Context appContext = context.getApplicationContext();
            dismissCurrent();
            Toast toast = Toast.makeText(appContext, strMsg,
                    isLongDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            sToast = toast;
            showToastSafely(toast);
        } else {
            // Gravity.CENTER ends up on the bar's layout params through styleSnackbar.
            Snackbar snackbar = createSnackbarOnView(context, strMsg,
                    isLongDuration, Gravity.CENTER, view);
            sSnackbar = snackbar;
            if (snackbar != null) {
                sSnackbar.show();
            }
        }
    }

    /**
     * 显示黑色圆角提示
     */
    public static void showCustomMessageOnView(Context context, String strMsg, View view) {
        // A finishing Activity returns before anything is built, so no message is attached to a
        // screen that is closing.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }

        // Custom-view toasts are used only below API 30 (R), where Toast.setView is not yet
        // deprecated. From R on, or with notifications off, the same layout is placed inside a
        // Snackbar instead.
        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
            android.widget.Toast toast = new android.widget.Toast(appContext);
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied; the toast window supplies its own size and position.
            View layout = LayoutInflater.from(appContext).inflate(R.layout.layout_maint_black_8_radius_message, null);
            TextView tvMsg = layout.findViewById(R.id.content);
            tvMsg.setText(strMsg);
            tvMsg.setGravity(Gravity.CENTER);

            toast.setView(layout);
            // Anchored to the bottom and lifted by 224 dp, converted to pixels for the current
            // density.
            toast.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dpToPx(appContext, 224.0F));
            toast.setDuration(Toast.LENGTH_SHORT);
            sToast = toast;
            showToastSafely(toast);
        } else {
            // Empty text makes createSnackbarInternal skip its splitting and leaves the built-in
            // Snackbar text blank. The real message lives in the layout inflated below.
            Snackbar snackbar = createSnackbarInternal(context, "", false,
                    Gravity.CENTER, true, view);
            sSnackbar = snackbar;
            if (snackbar != null) {
                View bv = sSnackbar.getView();
                // Replaces the background that styleSnackbar set, so only the inflated layout
                // shows as the message.
                bv.setBackgroundColor(Color.TRANSPARENT);
                // Both this cast and the FrameLayout.LayoutParams cast below rely on the Snackbar
                // view being a SnackbarLayout inside a FrameLayout-style parent.
                Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) bv;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
                // CENTER replaces the gravity styleSnackbar applied, centring the bar in its
                // parent.
                params.gravity = Gravity.CENTER;
                bv.setLayoutParams(params);

                // The Snackbar branch inflates with the caller's context, while the Toast branch
                // used the application context.
                LayoutInflater mInflater = LayoutInflater.from(context);
                View layout = mInflater.inflate(R.layout.layout_maint_black_8_radius_message, null);
                TextView tvMsg = layout.findViewById(R.id.content);
                tvMsg.setText(strMsg);

                // Index 0 puts the custom layout before the Snackbar's built-in content inside
                // SnackbarLayout.
                snackView.addView(layout, 0);
                sSnackbar.show();
            }
        }
    }

    /**
     * 在屏幕中间显示修改手机号样式的Toast
     *
     * @param context context
     * @param strMsg  提示语
     */
    public static void showMeasuredToast(Context context, String strMsg) {
        // There is no null or finishing check here, so context must be non-null;
        // areNotificationsEnabled is called on it first.
        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
            android.widget.Toast toast = new android.widget.Toast(appContext);
            View layout = LayoutInflater.from(appContext).inflate(R.layout.layout_toast_measured_modify_phone, null);
            TextView tvMsg = layout.findViewById(R.id.tvToastMess);
            tvMsg.setText(strMsg);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            sToast = toast;
            showToastSafely(toast);
        } else {
            // needStyle is false, so styleSnackbar's 66% screen width, padding and tap-to-dismiss
            // are not applied; the width is set to 294 dp below instead.
            Snackbar snackbar = createSnackbarInternal(context, "", false, Gravity.CENTER,
                    false, null);
            sSnackbar = snackbar;
            if (snackbar != null) {
                View bv = sSnackbar.getView();
                bv.setBackgroundColor(Color.TRANSPARENT);
                Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) bv;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
                params.gravity = Gravity.CENTER;
                // 294 dp is converted to pixels through DimensionUtil.applyDimension with
                // COMPLEX_UNIT_DIP and replaces the bar's own width.
                params.width = (int) cn.DorteMex.Activity.forum.adapter.DimensionUtil.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 294.0F
                );
                bv.setLayoutParams(params);
                LayoutInflater mInflater = LayoutInflater.from(context);
                View layout = mInflater.inflate(R.layout.layout_toast_measured_modify_phone, null);
                TextView tvMsg = layout.findViewById(R.id.tvToastMess);
                tvMsg.setText(strMsg);

                snackView.addView(layout, 0);
                sSnackbar.show();
            }
        }
    }

    /**
     * Shows a dialog asking the user to turn notifications on. context must be an Activity, since
     * it is cast for both the builder and the permission check. A plain dismissal reports
     * close(false). After the positive button, that report is suppressed and the listener hears
     * from NotificationPermissionManager instead: close(true) on denial, open() on grant.
     */
    public static void showNotificationGuideDialog(final Context context, String content, final SwitchListener listener) {
        // Reset on every showing, so a flag left by an earlier dialog cannot suppress this
        // dialog's close(false).
        isSettingsRequested = false;
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder((Activity) context);
        // A null or empty content falls back to a fixed prompt text.
        builder.message = TextUtils.isEmpty(content) ? "您还没有打开通知提醒哦" : content;
        THDesignAlertDialog dialog = builder.setNegativeButton("", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismissing here leaves isSettingsRequested false, so the dismiss listener
                // reports close(false).
                dialog.dismiss();
                TrackUtil.reportAlertClick("打开通知提醒", "", "", "", "");
            }
        }).setPositiveButton("", "", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface di) {
                // Set before dismissing, because dismissing fires the dismiss listener too; with
                // the flag set it skips close(false) and leaves the outcome to the permission
                // callback.
                isSettingsRequested = true;
                di.dismiss();
                NotificationPermissionManager.checkPermissionAndNotify((Activity) context, new NotificationPermissionManager.PermissionCallback() {
                    @Override
                    public void onDenied(boolean isRequest) {
                        // Reports true, which separates a denial after the permission flow from
                        // the plain dismissal that reports false. The isRequest argument is not
                        // used.
                        listener.close(true);
                    }

                    @Override
                    public void onGranted() {
                        listener.open();
                    }
                });
                TrackUtil.reportAlertClick("打开通知提醒", "", "", "", "");
            }
        }).create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal while the flag is false reports close(false), whether it came from
                // the negative button or another route.
                if (!isSettingsRequested()) listener.close(false);
            }
        });
        dialog.show();

        // Reported once when the dialog appears, in addition to the report each button makes.
        TrackUtil.reportAlertClick("打开通知提醒", "", "", "", "");
    }

    /**
     * Hands the work to TaskExecutor's execute2 instead of calling show directly. A null toast is
     * ignored inside the runnable.
     */
    public static void showToastSafely(final android.widget.Toast toast) {
        TaskExecutor.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    // The handler hook is limited to API 24 and 25 (N and N_MR1). Because sHooked
                    // stays true afterwards, it runs only once per process along this path.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                            && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        if (!isToastHookApplied()) {
                            // Hooks sToast rather than the toast argument. The show methods assign
                            // sToast to that same toast just before calling, so both normally
                            // refer to one object.
                            hookToastHandler(sToast);
                            // Marked applied even when hookToastHandler failed and only logged the
                            // error, so a failed hook is never retried here.
                            setToastHookApplied(true);
                        }
                    }
                    toast.show();
                }
            }
        });
    }

    /**
     * No target view is given, so after its own checks showBlackMessageOnView always hands off to
     * showBlackToast.
     */
    public static void showBlackMessage(Context context, String strMsg) {
        showBlackMessageOnView(context, strMsg, null);
    }

    public static void showBlackMessageOnView(Context context,
                                              String strMsg, View view) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Both the null-view case and the Toast-eligible case end in showBlackToast. That method
        // repeats the checks and chooses Toast or Snackbar itself, so a null view can still
        // produce a Snackbar on the content view.
        if (view == null) { // 没有目标view时走黑色toast逻辑
            showBlackToast(context, strMsg);
            return;
        }

        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {//判断通知权限
            showBlackToast(context, strMsg);
            return;
        }

        // Reached only with a non-null view and either notifications off or API 30 or later, so
        // the bar anchors to that view.
        Snackbar snackbar = createSnackbarInternal(context, "", false,
                Gravity.CENTER, true, view);
        sSnackbar = snackbar;
        if (snackbar != null) {
            View bv = sSnackbar.getView();
            bv.setBackgroundColor(Color.TRANSPARENT);
            Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) bv;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
            params.gravity = Gravity.CENTER;
            bv.setLayoutParams(params);

            LayoutInflater mInflater = LayoutInflater.from(context);
            View layout = mInflater.inflate(R.layout.layout_toast_bg_black70, null);
            TextView tvMsg = layout.findViewById(R.id.tv_toast_content);
            tvMsg.setText(strMsg);

            snackView.addView(layout, 0);
            sSnackbar.show();
        }
    }

    public static void showBlackToast(Context context, String strMsg) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Same two-way choice as the other custom layouts. Below API 30 with notifications on, the
        // black layout goes into a centred Toast; otherwise it goes into a transparent Snackbar on
        // the Activity content view.
        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
            android.widget.Toast toast = new android.widget.Toast(appContext);
            View layout = LayoutInflater.from(appContext).inflate(R.layout.layout_toast_bg_black70, null);
            TextView tvMsg = layout.findViewById(R.id.tv_toast_content);
            tvMsg.setText(strMsg);
            tvMsg.setGravity(Gravity.CENTER);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            sToast = toast;
            showToastSafely(toast);
        } else {
            // needStyle is true, so styleSnackbar first sets width, padding, background and a
            // tap-to-dismiss listener. The lines below then make the background transparent and
            // reset gravity to CENTER.
            Snackbar snackbar = createSnackbarInternal(context, "", false, Gravity.CENTER, true,
                    null);
            sSnackbar = snackbar;
            if (snackbar != null) {
                View bv = sSnackbar.getView();
                bv.setBackgroundColor(Color.TRANSPARENT);
                Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) bv;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
                params.gravity = Gravity.CENTER;
                bv.setLayoutParams(params);
                LayoutInflater mInflater = LayoutInflater.from(context);
                View layout = mInflater.inflate(R.layout.layout_toast_bg_black70, null);
                TextView tvMsg = layout.findViewById(R.id.tv_toast_content);
                tvMsg.setText(strMsg);
                snackView.addView(layout, 0);
                sSnackbar.show();
            }
        }
    }

    /**
     * Only takes the current messages down; the fields keep their references until resetCurrent.
     * Null fields are skipped, so it can be called when nothing has been shown.
     */
    public static void dismissCurrent() {
        if (sToast != null) {
            sToast.cancel();
        }

        if (sSnackbar != null) {
            sSnackbar.dismiss();
        }

    }

    /**
     * Drops both references without dismissing anything. Call dismissCurrent first, as
     * clearNotifications does, or a visible message can no longer be reached from here.
     */
    public static void resetCurrent() {
        sToast = null;
        sSnackbar = null;
    }

    // 统一处理Snackbar
    public static Snackbar styleSnackbar(Snackbar snackbar, Context ctx, int gravity) {
        // A null snackbar passes straight through as null, so callers need only one null check.
        if (snackbar == null) {
            return null;
        }
        View bv = snackbar.getView();
        if (bv != null) {
            // R.id.snackbar_text is the text view inside Material's Snackbar layout. The padding
            // and centring here affect that built-in text only, not views added to the bar later.
            TextView tv = bv.findViewById(R.id.snackbar_text);
            tv.setPadding(PADDING, PADDING, PADDING, PADDING);
            tv.setGravity(Gravity.CENTER);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
            // Width is 66% of ScreenUtil's screen width, truncated to int. For a width of 1080
            // that is 1080 * 0.66 = 712.8, giving 712.
            params.width = (int) (ScreenUtil.getScreenWidth(ctx) * 0.66);
            params.gravity = gravity;
            // WRAP_CONTENT height lets multi-line text make the bar taller.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bv.setLayoutParams(params);

            bv.setBackgroundResource(R.drawable.bg_shape_00_radius_4);
            // API 23 and above centre the text through text alignment. Below that, horizontal
            // gravity is set, which replaces the full CENTER gravity set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else {
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            // Tapping anywhere on the bar dismisses it if it is still shown. The SensorsData call
            // afterwards records the click for auto-tracking.
            bv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (snackbar.isShown()) {
                        snackbar.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return snackbar;
    }

    public static Snackbar createSnackbar(Context ctx, String content,
                                          boolean isLongDuration, int gravity) {
        // Styled and attached to the Activity content view, because no view is passed.
        return createSnackbarInternal(ctx, content, isLongDuration,
                gravity, true, null);
    }

    public static Snackbar createSnackbarOnView(Context ctx, String content,
                                                boolean isLongDuration, int gravity, View view) {
        return createSnackbarInternal(ctx, content, isLongDuration,
                gravity, true, view);
    }

    public static Snackbar createSnackbarInternal(Context ctx, String content,
                                                  boolean isLongDuration, int gravity,
                                                  boolean needStyle, View view) {
        // A non-Activity context, such as the application context, is swapped for the top Activity
        // from ActivityStack. If that is null, the instanceof test below fails and null is
        // returned.
        if (!(ctx instanceof Activity)) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            ctx = topActivity;
        }
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            // An Activity that Util.isContextInvalid rejects yields null, so no Snackbar is made
            // for it.
            if (Util.isContextInvalid(activity)) {
                return null;
            }
            int duration = isLongDuration ? Snackbar.LENGTH_LONG
                    : Snackbar.LENGTH_SHORT;
            // 长文本按每13个字符分段拼接
            int length = content.length();
            // content must be non-null here, because content.length() is called on it. Take a
            // 30-character text: 30 % 13 = 4, so length becomes 31. The loop then passes ranges
            // 0–13, 13–26 and finally 26–30 (length - 1) to HubStringUtil.appendSubstring,
            // building on the result so far each time, and TextCutter.cut then processes the
            // joined string. Texts of 13 characters or fewer skip this block, including the empty
            // strings the custom-layout methods pass.
            final int div = 13;
            if (length > div) {
                if (length % div > 0) {
                    // For a length that is not a multiple of 13, adding one makes the last range's
                    // end, length - 1, equal to the original text length.
                    ++length;
                }
                String result = "";
                for (int i = 0; i < length; i = i + div) {
                    if (i + div < length) {
                        result = HubStringUtil.appendSubstring(content, i, i
                                + div, new StringBuilder().append(result), "");
                    } else {
                        result = HubStringUtil.appendSubstring(content, i, length
                                - 1, new StringBuilder().append(result), "");
                    }
                }
                content = TextCutter.cut(result, -1, 0);
            }
            Snackbar snackbar;
            // A supplied view becomes the Snackbar's anchor; otherwise the Activity's
            // android.R.id.content view is used.
            if (view != null) {
                snackbar = Snackbar.make(view, content, duration);
            } else {
                snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                        content, duration);
            }
            // Without styling, the caller gets Material's default look and layout params and no
            // tap-to-dismiss listener.
            if (needStyle) {
                return styleSnackbar(snackbar, ctx, gravity);
            }
            return snackbar;
        }
        return null;
    }

    // 双重保险，防止异常抛出导致闪退
    public static class SafeHandler extends Handler {
        /**
         * Wraps the Handler that hookToastHandler takes out of a Toast. The no-argument Handler
         * constructor binds this wrapper to the Looper of the thread that creates it, so messages
         * sent to the wrapper are delivered on that thread. A thread without a Looper makes the
         * constructor throw, which hookToastHandler catches.
         */
        public Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        /**
         * Delegating dispatchMessage lets the target run its own callback or handleMessage. Any
         * Exception is sent to DTReportAPI.s instead of propagating. This class's handleMessage is
         * reached only if something calls it directly.
         */
        @Override
        public void dispatchMessage(Message msg) {
            try {
                target.dispatchMessage(msg);
            } catch (Exception e) {
                DTReportAPI.s(e, null);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                target.handleMessage(msg);
            } catch (Exception e) {
                DTReportAPI.s(e, null);
            }
        }
    }

    public static void hookToastHandler(Toast toast) {
        try {
            // Reads one declared field of Toast from the given toast, then looks up mHandler on
            // that field's declared type. getDeclaredField does not search superclasses, so
            // mHandler must be declared on exactly that type.
            Field innerField = Toast.class.getDeclaredField("");
            innerField.setAccessible(true);
            Object inner = innerField.get(toast);
            // 获取内部对象的 mHandler
            Field handlerField = innerField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(inner);
            // 用 SafeHandler 包装并替换原 mHandler
            handlerField.set(inner, new SafeHandler(handler));
        } catch (Exception e) {
            // Any failure, such as a missing field or a failed cast, is reported and printed.
            // showToastSafely then shows the toast without the wrapper.
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Centred black rounded message whose Snackbar branch skips styleSnackbar. The bar keeps
     * Material's default params rather than 66% of the screen width, and the inflated auto-width
     * layout sizes the text.
     */
    public static void showAutoWidthMessage(Context context, String strMsg) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
            android.widget.Toast toast = new android.widget.Toast(appContext);
            View layout = LayoutInflater.from(appContext).inflate(R.layout.layout_black_8_radius_auto_width_message, null);
            TextView tvMsg = layout.findViewById(R.id.content);
            tvMsg.setText(strMsg);
            tvMsg.setGravity(Gravity.CENTER);

            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            sToast = toast;
            showToastSafely(toast);
        } else {
            Snackbar snackbar = createSnackbarInternal(context, "", false, Gravity.CENTER, false, null);
            sSnackbar = snackbar;
            if (snackbar != null) {
                View bv = sSnackbar.getView();
                bv.setBackgroundColor(Color.TRANSPARENT);
                Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) bv;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
                params.gravity = Gravity.CENTER;
                bv.setLayoutParams(params);

                LayoutInflater mInflater = LayoutInflater.from(context);
                View layout = mInflater.inflate(R.layout.layout_black_8_radius_auto_width_message, null);
                TextView tvMsg = layout.findViewById(R.id.content);
                tvMsg.setText(strMsg);

                snackView.addView(layout, 0);
                sSnackbar.show();
            }
        }
    }

    /**
     * 黑边半径Toast
     *
     * @param context context
     * @param strMsg  strMsg
     */
    public static void showBlackRadiusToast(Context context, String strMsg) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Same flow as showBlackToast, using the layout_black_radius_message layout and its
        // R.id.content text view; the Snackbar branch is styled first and then made transparent.
        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
        android.widget.Toast toast = new android.widget.Toast(appContext);
            View layout = LayoutInflater.from(appContext).inflate(R.layout.layout_black_radius_message, null);
            TextView tvMsg = layout.findViewById(R.id.content);
            tvMsg.setText(strMsg);
            tvMsg.setGravity(Gravity.CENTER);

            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            sToast = toast;
            showToastSafely(toast);
        } else {
            Snackbar snackbar = createSnackbarInternal(context, "", false, Gravity.CENTER, true,
                    null);
            sSnackbar = snackbar;
            if (snackbar != null) {
                View bv = sSnackbar.getView();
                bv.setBackgroundColor(Color.TRANSPARENT);
                Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) bv;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
                params.gravity = Gravity.CENTER;
                bv.setLayoutParams(params);

                LayoutInflater mInflater = LayoutInflater.from(context);
                View layout = mInflater.inflate(R.layout.layout_black_radius_message, null);
                TextView tvMsg = layout.findViewById(R.id.content);
                tvMsg.setText(strMsg);

                snackView.addView(layout, 0);
                sSnackbar.show();
            }
        }
    }

    /**
     * Like showBlackRadiusToast, except that the Snackbar branch anchors to view; the Toast branch
     * ignores view.
     */
    public static void showBlackRadiusMessageOnView(Context context,
                                                    String strMsg, View view) {

        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
            android.widget.Toast toast = new android.widget.Toast(appContext);
            View layout = LayoutInflater.from(appContext).inflate(R.layout.layout_black_radius_message, null);
            TextView tvMsg = layout.findViewById(R.id.content);
            tvMsg.setText(strMsg);
            tvMsg.setGravity(Gravity.CENTER);

            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            sToast = toast;
            showToastSafely(toast);
        } else {
            Snackbar snackbar = createSnackbarInternal(context, "", false,
                    Gravity.CENTER, true, view);
            sSnackbar = snackbar;
            if (snackbar != null) {
                View bv = sSnackbar.getView();
                bv.setBackgroundColor(Color.TRANSPARENT);
                Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) bv;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
                params.gravity = Gravity.CENTER;
                bv.setLayoutParams(params);

                LayoutInflater mInflater = LayoutInflater.from(context);
                View layout = mInflater.inflate(R.layout.layout_black_radius_message, null);
                TextView tvMsg = layout.findViewById(R.id.content);
                tvMsg.setText(strMsg);

                snackView.addView(layout, 0);
                sSnackbar.show();
            }
        }
    }

    /**
     * 黑边半径8Toast
     *
     * @param context context
     * @param strMsg  strMsg
     */
    public static void showBlackEightRadiusMessage(Context context, String strMsg) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Same flow as showBlackRadiusToast, using the 8-radius black layout.
        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
            android.widget.Toast toast = new android.widget.Toast(appContext);
            View layout = LayoutInflater.from(appContext).inflate(R.layout.layout_black_8_radius_message, null);
            TextView tvMsg = layout.findViewById(R.id.content);
            tvMsg.setText(strMsg);
            tvMsg.setGravity(Gravity.CENTER);

            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            sToast = toast;
            showToastSafely(toast);
        } else {
            Snackbar snackbar = createSnackbarInternal(context, "", false, Gravity.CENTER, true,
                    null);
            sSnackbar = snackbar;
            if (snackbar != null) {
                View bv = sSnackbar.getView();
                bv.setBackgroundColor(Color.TRANSPARENT);
                Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) bv;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
                params.gravity = Gravity.CENTER;
                bv.setLayoutParams(params);

                LayoutInflater mInflater = LayoutInflater.from(context);
                View layout = mInflater.inflate(R.layout.layout_black_8_radius_message, null);
                TextView tvMsg = layout.findViewById(R.id.content);
                tvMsg.setText(strMsg);

                snackView.addView(layout, 0);
                sSnackbar.show();
            }
        }
    }

    /**
     * 按屏幕宽度设置尺寸的Toast
     *
     * @param context context
     * @param strMsg  提示语
     */
    public static void showMeasuredMessage(Context context, String strMsg) {
        // No null check on context. In the Snackbar branch strMsg is shown as plain styled text,
        // without the measured layout.
        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
            android.widget.Toast toast = new android.widget.Toast(appContext);
            View layout = LayoutInflater.from(appContext).inflate(R.layout.layout_toast_measured, null);
            TextView tvMsg = layout.findViewById(R.id.tvToastMess);
            int screenWidth = AppState.screenWidth;
            // The text view gets a fixed size from AppState.screenWidth: half its width, and
            // 98/360 of it in height. Multiplying before dividing keeps precision: for width 1000
            // the height is 98000 / 360 = 272, whereas 98 * (1000 / 360) would give 196.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(screenWidth / 2,
                    (98 * screenWidth) / 360);
            tvMsg.setLayoutParams(linearParams);
            tvMsg.setText(strMsg);

            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            sToast = toast;
            showToastSafely(toast);
        } else {
            Snackbar snackbar = createSnackbarInternal(context, strMsg, false, Gravity.CENTER,
                    true, null);
            sSnackbar = snackbar;
            if (snackbar != null) {
                sSnackbar.show();
            }
        }
    }

    /**
     * 轮毂详情样式的提示
     *
     * @param context 上下文
     * @param resId   消息内容
     */
    public static void showHubDetailMessage(Context context, int resId) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
            // Inflated with the caller's context, while the toast itself is created on the
            // application context.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_hub_detail_choose_size, null);
            TextView tvShowText = view.findViewById(R.id.tv_dialog_hub_detail_no_recommend_show_text);
            // getString is not wrapped in a try here. An unknown resId throws
            // Resources.NotFoundException out of this method, unlike showResourceMessage, which
            // catches it.
            tvShowText.setText(context.getResources().getString(resId));
            // Assigned straight to sToast and then passed to showToastSafely, so the field and the
            // argument are the same object.
            sToast = new android.widget.Toast(appContext);
            sToast.setView(view);
            sToast.setDuration(Toast.LENGTH_SHORT);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            showToastSafely(sToast);
        } else {
            Snackbar snackbar = createSnackbarInternal(context, "", false, Gravity.CENTER,
                    true, null);
            sSnackbar = snackbar;
            if (snackbar != null) {
                View bv = sSnackbar.getView();
                bv.setBackgroundColor(Color.TRANSPARENT);
                Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) bv;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
                params.gravity = Gravity.CENTER;
                bv.setLayoutParams(params);

                LayoutInflater mInflater = LayoutInflater.from(context);
                View view = mInflater.inflate(R.layout.dialog_hub_detail_choose_size, null);
                TextView tvShowText = view.findViewById(R.id.tv_dialog_hub_detail_no_recommend_show_text);
                tvShowText.setText(context.getResources().getString(resId));


                snackView.addView(view, 0);
                sSnackbar.show();
            }
        }
    }

    /**
     * @param context context
     * @param resId   消息内容
     * @param view    目标view
     */
    public static void showHubDetailMessageOnView(Context context, int resId, View view) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Same as showHubDetailMessage; view is used only as the Snackbar anchor.
        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_hub_detail_choose_size, null);
            TextView tvShowText = layout.findViewById(R.id.tv_dialog_hub_detail_no_recommend_show_text);
            tvShowText.setText(context.getResources().getString(resId));
            sToast = new android.widget.Toast(appContext);
            sToast.setView(layout);
            sToast.setDuration(Toast.LENGTH_SHORT);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            showToastSafely(sToast);
        } else {
            Snackbar snackbar = createSnackbarInternal(context, "", false,
                    Gravity.CENTER, true, view);
            sSnackbar = snackbar;
            if (snackbar != null) {
                View bv = sSnackbar.getView();
                bv.setBackgroundColor(Color.TRANSPARENT);
                Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) bv;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
                params.gravity = Gravity.CENTER;
                bv.setLayoutParams(params);

                LayoutInflater mInflater = LayoutInflater.from(context);
                View layout = mInflater.inflate(R.layout.dialog_hub_detail_choose_size, null);
                TextView tvShowText = layout.findViewById(R.id.tv_dialog_hub_detail_no_recommend_show_text);
                tvShowText.setText(context.getResources().getString(resId));
                snackView.addView(layout, 0);
                sSnackbar.show();
            }
        }
    }

    public static void showResourceMessage(Context context, int msgResId, boolean isLongDur) {
        String msg;
        try {
            // A failed lookup is reported and the numeric id is shown instead, so id 42 would
            // display "42". A null context also throws inside the try and is caught, and
            // showMessageInternal then returns early on that null context.
            msg = context.getString(msgResId);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            msg = "" + msgResId;
        }
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showResourceMessageOnView(Context context, int msgResId, boolean isLongDur, View view) {
        String msg;
        try {
            // Same fallback as showResourceMessage, then the text goes to the view-anchored path.
            msg = context.getString(msgResId);
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            msg = "" + msgResId;
        }
        showMessageOnView(context, msg, isLongDur, view);
    }

    public static void showMessage(Context context, String msg) {
        showMessageInternal(context, msg, false);
    }

    public static void showMessageInternal(Context context, String strMsg,
                                           boolean isLongDuration) {
        // Main text path behind most forwarding methods. A null context or empty text shows
        // nothing.
        if (context == null || TextUtils.isEmpty(strMsg)) {
            return;
        }
        if (areNotificationsEnabled(context)) {
            Context appContext = context.getApplicationContext();
            dismissCurrent();
            Toast toast = Toast.makeText(appContext, strMsg,
                    isLongDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            sToast = toast;
            showToastSafely(toast);
        } else {
            // Centred, 66%-wide styled bar on the Activity content view.
            Snackbar snackbar = createSnackbar(context, strMsg, isLongDuration,
                    Gravity.CENTER);
            sSnackbar = snackbar;
            if (snackbar != null) {
                sSnackbar.show();
            }
        }
    }

    public static void showChatToast(Context context, String photo, String nick) {
        // Shows an avatar and nickname near the top, with no null check on context. The Toast
        // branch sits 250 pixels below the top gravity; the Snackbar branch uses a 150-pixel top
        // margin.
        if (areNotificationsEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            android.content.Context appContext = context.getApplicationContext();
            dismissCurrent();
            android.widget.Toast toast = new android.widget.Toast(appContext);
            sToast = toast;
            View layout = LayoutInflater.from(appContext).inflate(R.layout.toast_chat, null);
            ImageView ivUserHead = layout.findViewById(R.id.iv_chat_user_head);
            TextView tvNick = layout.findViewById(R.id.tv_chat_name);
            // photo + "" turns a null photo into the text "null" before ImageLoader2 gets it, and
            // portrait_default is passed for both drawable arguments.
            ImageLoader2.withContext(appContext).loadWithErrorAndSize(R.drawable.portrait_default, R.drawable.portrait_default, photo + "", ivUserHead);
            StringBuilder sb = new StringBuilder();
            // StringBuilderTextUtil.appendTwoAndSet receives a fresh builder, nick, an empty
            // string and tvNick. The Snackbar branch instead sets nick + "" directly, where a null
            // nick shows as "null".
            StringBuilderTextUtil.appendTwoAndSet(sb, nick, "", tvNick);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 250);
            showToastSafely(toast);
        } else {
            // needStyle is false, so the bar keeps its default width and gets no tap-to-dismiss
            // listener.
            Snackbar snackbar = createSnackbarInternal(context, "", false, Gravity.TOP, false,
                    null);
            sSnackbar = snackbar;
            if (snackbar != null) {
                View bv = sSnackbar.getView();
                bv.setBackgroundColor(Color.TRANSPARENT);
                Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) bv;
                LayoutInflater mInflater = LayoutInflater.from(context);
                View layout = mInflater.inflate(R.layout.toast_chat, null);
                ImageView ivUserHead = layout.findViewById(R.id.iv_chat_user_head);
                TextView tvNick = layout.findViewById(R.id.tv_chat_name);
                ImageLoader2.withContext(context).loadWithErrorAndSize(R.drawable.portrait_default, R.drawable.portrait_default, photo + "", ivUserHead);
                tvNick.setText(nick + "");
                // 位置
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bv.getLayoutParams();
                params.gravity = Gravity.TOP;
                params.topMargin = 150;
                // The params object is the Snackbar view's own, changed in place to TOP with a
                // 150-pixel top margin, and the same object is given to the inflated layout.
                layout.setLayoutParams(params);
                snackView.addView(layout, 0);
                sSnackbar.show();
            }
        }
    }

    // ---- 提示的其它写法 ----

    public static void showToast(Context context, String msg) {
        // The methods from here are entry points that only forward to the core show methods above.
        // makeSnackbar and clearNotifications are the exceptions: they add steps of their own.
        showMessage(context, msg);
    }

    public static void showToast(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showToast(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void show(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void show(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void show(Context context, int msgResId, boolean isLongDur) {
        showResourceMessage(context, msgResId, isLongDur);
    }

    public static void show(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void showToastText(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showTip(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void showTip(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void x(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void x(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void z(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void a(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void p(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void showNotice(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showNotice(Context context, int msgResId, boolean isLongDur) {
        showResourceMessage(context, msgResId, isLongDur);
    }

    public static void showToastGravity(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void showGravityMessage(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void showWithGravity(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void showToastWithGravity(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void showToastWithGravity(Context context, int msgResId, boolean isLongDur, int gravity) {
        // Resolves the id without showResourceMessage's try/catch, so a bad id or a null context
        // throws here.
        showMessageWithGravity(context, context.getString(msgResId), isLongDur, gravity);
    }

    public static void showToastRes(Context context, int msgResId) {
        showResourceMessage(context, msgResId, false);
    }

    public static void showToastRes(Context context, int msgResId, boolean isLongDur) {
        showResourceMessage(context, msgResId, isLongDur);
    }

    public static void showResourceToast(Context context, int msgResId) {
        showResourceMessage(context, msgResId, false);
    }

    public static void showMessageRes(Context context, int msgResId, boolean isLongDur) {
        showResourceMessage(context, msgResId, isLongDur);
    }

    public static void showMessageRes(Context context, int msgResId, boolean isLongDur, View view) {
        showResourceMessageOnView(context, msgResId, isLongDur, view);
    }

    public static void showSnackbarTip(Context context, int msgResId, View view) {
        showResourceMessageOnView(context, msgResId, false, view);
    }

    /**
     * 以 Snackbar 显示提示并返回它；页面已关闭时返回 null
     */
    public static Snackbar makeSnackbar(Context context, String msg, boolean isLongDur, int gravity) {
        // Always uses a Snackbar, whatever the notification setting. sSnackbar is updated only
        // when a bar was created, so a failed attempt keeps the previous reference for
        // dismissCurrent.
        Snackbar snackbar = createSnackbar(context, msg, isLongDur, gravity);
        if (snackbar != null) {
            sSnackbar = snackbar;
            snackbar.show();
        }
        return snackbar;
    }

    public static Snackbar makeSnackbar(Context context, String msg, boolean isLongDur, int gravity, View view) {
        // View-anchored form of makeSnackbar, with the same store-only-on-success rule.
        Snackbar snackbar = createSnackbarOnView(context, msg, isLongDur, gravity, view);
        if (snackbar != null) {
            sSnackbar = snackbar;
            snackbar.show();
        }
        return snackbar;
    }

    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    public static boolean isNotifyEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    public static void showMessage(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showMessage(Context context, String msg, boolean isLongDur, View view) {
        showMessageOnView(context, msg, isLongDur, view);
    }

    public static void showMessage(Context context, String msg, View view) {
        showMessageOnView(context, msg, false, view);
    }

    public static void showMessage(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void showToast(Context context, int msgResId, boolean isLongDur) {
        showResourceMessage(context, msgResId, isLongDur);
    }

    public static void cancelToast() {
        // Same as dismissCurrent; both references stay held afterwards.
        dismissCurrent();
    }

    public static void showToastInView(Context context, String msg, View view) {
        showMessageOnView(context, msg, false, view);
    }

    public static void showAlertWithOffset(Context context, String msg, boolean isLongDur, int gravity, int xOffset, int yOffset) {
        showMessageAtPosition(context, msg, isLongDur, gravity, xOffset, yOffset);
    }

    public static Snackbar j(Context context, String msg, boolean isLongDur, int gravity, View view) {
        return makeSnackbar(context, msg, isLongDur, gravity, view);
    }

    public static Snackbar makeText(Context context, String msg, boolean isLongDur, int gravity, View view) {
        return makeSnackbar(context, msg, isLongDur, gravity, view);
    }

    public static void ShowMsg(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showNotifyMessage(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showWarning(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showTips(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showCustomToast(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showCommonToast(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void w(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showNotify(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void showMessageWithFlag(Context context, String msg, boolean isLongDur) {
        showMessageInternal(context, msg, isLongDur);
    }

    public static void o(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void showErrorToast(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void u(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void showPermissionDeniedTip(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void showError(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void showHint(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void showMsg(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void v(Context context, String msg) {
        showMessage(context, msg);
    }

    public static void showAlert(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void showWarningAt(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void showGravityToast(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void b(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void showSnackbar(Context context, String msg, boolean isLongDur, int gravity) {
        showMessageWithGravity(context, msg, isLongDur, gravity);
    }

    public static void showInView(Context context, String msg, boolean isLongDur, View view) {
        showMessageOnView(context, msg, isLongDur, view);
    }

    public static void showToastWithView(Context context, String msg, boolean isLongDur, View view) {
        showMessageOnView(context, msg, isLongDur, view);
    }

    /**
     * 退出应用时收起当前的提示并释放持有的 Toast / Snackbar
     */
    public static void clearNotifications() {
        // Dismissing runs before resetting, because once the fields are null dismissCurrent has
        // nothing left to reach.
        dismissCurrent();
        resetCurrent();
    }
}
