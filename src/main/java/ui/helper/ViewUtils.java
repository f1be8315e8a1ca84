/*
 * Static helpers for views and activities: alpha animations, activity transition pairs from the
 * library's anim resources, clipboard copy, a single-color ColorStateList, keyboard hiding,
 * phone-number masking and dialing, and column-based width. Each activity transition helper calls
 * overridePendingTransition on the parent activity when there is one, otherwise on the activity
 * itself; like any such call it only takes effect right after startActivity or finish.
 */
package ui.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.dortemex.android.lib.util.DisplayUtils;
import com.dortemex.android.lib.util.R;
import app.util.ScreenUtils;
import cn.DorteMex.util.PhoneCallUtil;
import cn.DorteMex.util.PhoneUtil2;

public class ViewUtils {

	public static NotificationManager notificationManager;

	/**
	 * View渐隐
	 *
	 * @param view
	 */
	public static void fadeOutView(View view) {
		// setAnimation only attaches this 200 ms fade from 0.5 to 0.1 alpha; it plays when the
		// view next draws, and without fillAfter the view returns to its own alpha afterwards.
		AlphaAnimation aa = new AlphaAnimation(0.5f, 0.1f);
		aa.setDuration(200);
		view.setAnimation(aa);
	}

	/**
	 * View显示和渐现
	 *
	 * @param view
	 */
	public static void fadeInView(View view) {
		// Same as fadeOutView but from 0.1 to full alpha over 300 ms.
		Animation aa = new AlphaAnimation(0.1f, 1.0f);
		aa.setDuration(300); // 动画持续时间.
		view.setAnimation(aa);
	}

	/**
	 * activity显示和渐现
	 *
	 * @param activity
	 */
	public static void fadeActivityIn(Activity activity) {
		if (activity.getParent() != null) {
			activity.getParent().overridePendingTransition(R.anim.lib_util_midlib_alpha_in2,
					R.anim.lib_util_midlib_alpha_out);
		} else {
			activity.overridePendingTransition(R.anim.lib_util_midlib_alpha_in2,
					R.anim.lib_util_midlib_alpha_out);
		}
	}

	/**
	 * activity放大显示
	 *
	 * @param activity
	 */
	public static void zoomActivityIn(Activity activity) {
		if (activity.getParent() != null) {
			activity.getParent().overridePendingTransition(R.anim.lib_util_midlib_zoom_in,
					R.anim.lib_util_midlib_alpha_out);
		} else {
			activity.overridePendingTransition(R.anim.lib_util_midlib_zoom_in,
					R.anim.lib_util_midlib_alpha_out);
		}
	}

	/**
	 * Callback receiving the context and the success tips string once the clip is set.
	 */
	public interface PriviRaConverter {
		void onCopied(Context context, String label);
	}

	/**
	 * 复制文本到剪贴板，成功后通过回调显示提示
	 *
	 * @param context
	 * @param textToCopy
	 * @param copySuccessTips
	 */
	public static void copyToClipboard(Context context, String textToCopy, String copySuccessTips, PriviRaConverter priviRaConverter) {
		try{
			// The clip is set before the callback, so a null callback still copies the text; a
			// null context or callback raises NullPointerException, which is caught and printed.
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText("Label", textToCopy);
			cmb.setPrimaryClip(clipData);
			priviRaConverter.onCopied(context, copySuccessTips);
		}catch (NullPointerException e){
			e.printStackTrace();
		}
	}

	/**
	 * 根据提供的颜色值（如#FFFFFF）生成颜色，正常状态下有效
	 *
	 * @param color
	 * @return
	 */
	public static ColorStateList parseColorList(String color) {
		// Blank input yields null; Color.parseColor throws IllegalArgumentException for an
		// unparseable color.
		if (TextUtils.isEmpty(color)) {
			return null;
		}
		int[] colors = new int[] { Color.parseColor(color) };
		// One state set with no entries matches every view state, so the color applies in all
		// states, not only the normal one.
		int[][] states = new int[1][0];
		ColorStateList cl = new ColorStateList(states, colors);
		return cl;
	}

	/**
	 * 向左切换视图
	 *
	 * @param tipsView
	 * @param contentView
	 */
	public static void switchViewsLeft(Context ctx, View tipsView, View contentView) {
		// Visibility changes first, then startAnimation plays each animation at once while
		// tipsView is already hidden; switchViewsRight uses the mirrored resources.
		tipsView.setVisibility(View.GONE);
		tipsView.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.lib_util_midlib_push_left_out));
		contentView.setVisibility(View.VISIBLE);
		contentView.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.lib_util_midlib_push_right_in));
	}

	/**
	 * 起呼
	 *
	 */
	@SuppressLint("MissingPermission")
    public static void dialNumber(Context ctx, String number) {
		// Delegates to PhoneCallUtil.dial; the SuppressLint annotation only silences lint.
		PhoneCallUtil.dial(ctx, number);
	}

	public static void switchViewsRight(Context ctx, View tipsView, View contentView) {
		tipsView.setVisibility(View.GONE);
		tipsView.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.lib_util_midlib_push_right_out));
		contentView.setVisibility(View.VISIBLE);
		contentView.startAnimation(AnimationUtils.loadAnimation(ctx, R.anim.lib_util_midlib_push_left_in));
	}

	/**
	 * 根据需要对电话号码中间4位进行遮掩
	 *
	 * @param phone
	 * @param needMask
	 * @return str
	 */
	public static String maskIfNeeded(String phone, boolean needMask) {
		return needMask ? maskPhone(phone) : phone;
	}

	/**
	 * activity底部向上滑出
	 *
	 */
	public static void slideUpActivity(Activity activity) {
		if (activity.getParent() != null) {
			activity.getParent().overridePendingTransition(R.anim.lib_util_slide_in_from_bottom,
					R.anim.lib_util_slide_out_to_top);
		} else {
			activity.overridePendingTransition(R.anim.lib_util_slide_in_from_bottom,
					R.anim.lib_util_slide_out_to_top);
		}
	}

	/**
	 * 从左侧滑入
	 *
	 */
	public static void pushActivityLeftIn(Activity activity) {
		if (activity.getParent() != null) {
			activity.getParent().overridePendingTransition(R.anim.lib_util_midlib_push_left_in,
					R.anim.lib_util_midlib_push_right_out);
		} else {
			activity.overridePendingTransition(R.anim.lib_util_midlib_push_left_in,
					R.anim.lib_util_midlib_push_right_out);
		}
	}

	/**
	 * 隐藏键盘
	 *
	 * @param context
	 * @param v
	 */
	public static void hideKeyboard(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static void hideKeyboardIfActive(InputMethodManager imm,
			Activity activity) {
		// Does nothing when the input method is inactive or nothing has focus; HIDE_NOT_ALWAYS
		// leaves a keyboard shown with SHOW_FORCED in place.
		if (imm.isActive() && activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 对电话号码中间4位进行遮掩
	 *
	 * @param phone
	 * @return
	 */
	public static String maskPhone(String phone) {
		// Only numbers accepted by PhoneUtil2.isMobileNumber are masked: replace(3, 7) covers
		// indices 3 to 6, so 12345678901 becomes 123****8901; anything else comes back unchanged.
		return PhoneUtil2.isMobileNumber(phone)
				? new StringBuilder(phone).replace(3, 7, "****").toString()
				: phone;
	}

	/**
	 * 按列数设置宽度
	 *
	 * @param columns
	 *            列
	 * @param margin
	 *            border的宽度
	 */
	public static void setWidthByColumns(Context context, View view, int columns, int margin) {
		// margin arrives in dp and is converted to pixels before subtracting; integer division
		// floors, e.g. a 1080 px screen, 30 px margin and 3 columns give 350 px; zero columns
		// throws ArithmeticException and a view with no layout params throws NullPointerException.
		android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		margin = DisplayUtils.dpToPixels(context, margin);
		params.width = ((ScreenUtils.getScreenWidth(context) - margin) / columns);
		view.setLayoutParams(params);
	}

	/**
	 * 从底部进入
	 * @param activity
	 */
	public static void enterActivityFromBottom(Activity activity) {
		if (activity.getParent() != null) {
			activity.getParent().overridePendingTransition(R.anim.lib_util_activity_bottom_in,
					R.anim.lib_util_activity_top_out);
		} else {
			activity.overridePendingTransition(R.anim.lib_util_activity_bottom_in,
					R.anim.lib_util_activity_top_out);
		}

	}

	/**
	 * 从顶部进入
	 * @param activity
	 */
	public static void enterActivityFromTop(Activity activity) {
		if (activity.getParent() != null) {
			activity.getParent().overridePendingTransition(R.anim.lib_util_slide_in_from_top,
					R.anim.lib_util_activity_top_out);
		} else {
			activity.overridePendingTransition(R.anim.lib_util_slide_in_from_top,
					R.anim.lib_util_activity_top_out);
		}
	}

	/**
	 * 从顶部进入,底部退出
	 * @param activity
	 */
	public static void enterActivityFromTopExitBottom(Activity activity) {
		if (activity.getParent() != null) {
			activity.getParent().overridePendingTransition(R.anim.lib_util_slide_in_from_top,
					R.anim.lib_util_slide_out_to_bottom);
		} else {
			activity.overridePendingTransition(R.anim.lib_util_slide_in_from_top,
					R.anim.lib_util_slide_out_to_bottom);
		}

	}

	/**
	 * 从右滑入
	 * @param activity
	 */
	public static void pushActivityRight(Activity activity) {
		if (activity.getParent() != null) {
			activity.getParent().overridePendingTransition(R.anim.lib_util_midlib_push_right_in,
					R.anim.lib_util_midlib_push_left_out);
		} else {
			activity.overridePendingTransition(R.anim.lib_util_midlib_push_right_in,
					R.anim.lib_util_midlib_push_left_out);
		}
	}

}
