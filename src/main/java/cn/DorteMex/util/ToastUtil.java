/*
 * Shows short in-app messages through AppMsg in three styles: a default message that replaces the
 * previous one, a custom-layout message placed by gravity, and a default message with custom text
 * margins. The last two share a one-second duplicate filter through lastToastTime, while showToast
 * does not filter. The Context overloads send the message to NotifyMsgHelper instead of AppMsg.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

public class ToastUtil {

	/**
	 * Holds the message from showToast or showToastWithMargins. showToastWithGravity builds its
	 * own instance and leaves this field unchanged.
	 */
	public static AppMsg currentToast;

	public static long lastToastTime = 0;//上次toast显示的时间

	public static final int TOAST_INTERVAL_MS = 1000;//判定为重复toast的时间间隔，单位毫秒

	/**
	 * Only a call that is not recent moves lastToastTime, so the window counts from the last shown
	 * message: with last 10000, calls at 10400 and 10999 are recent, but one at 11000 is not. A
	 * delta of zero or less does not count as recent.
	 */
	public static boolean isRecentToast() {
		long curTime = System.currentTimeMillis();
		long delta = curTime - lastToastTime;
		if (0 < delta && delta < TOAST_INTERVAL_MS) {
			return true;
		}
		lastToastTime = curTime;
		return false;
	}

	/**
	 * 如果要从最底部显示, 请使用带Gravity的方法
	 */
	public static void showToast(Activity activity, String msg) {

		if (activity == null || activity.isFinishing()) {
			return;
		}

		AppMsg.AppMsgConfig config = new AppMsg.AppMsgConfig(3000, R.color.car_info_tips_yellow);

		// The earlier message is cancelled before its reference is replaced.
		if (currentToast != null) {
			currentToast.cancel();
		}

		currentToast = AppMsg.makeText(activity, msg, config);
		currentToast.setAnimations(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		currentToast.show();
	}

	public static void showToastWithGravity(Activity activity, int gravity, int margin, int yOffset, String msg) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if(isRecentToast()){
			return;
		}
		AppMsg toast = new AppMsg(activity);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(cn.DorteMex.android.R.layout.tost_message_layout, null);
		TextView text = (TextView) view.findViewById(R.id.message);
		RelativeLayout.LayoutParams params;
		// margin大于0时toast按内容自适应大小，否则按屏幕宽度比例设置大小
		if (margin > 0) {
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		} else {
			// Without a margin, the box is half the screen width wide and 98/360 of the width
			// tall: a width of 720 px gives 360 × 196.
			params = new RelativeLayout.LayoutParams(
					AppState.screenWidth / 2,
					AppState.screenWidth * 98 / 360);
		}
		// margin is given in dp and becomes the same pixel margin on all four sides.
		int px = DisplayUtil.dpToPx(activity, margin);
		params.setMargins(px, px, px, px);
		text.setText(msg);
		text.setLayoutParams(params);
		toast.customView = view;
		toast.yOffset = yOffset;
		toast.setGravity(gravity);
		if (gravity == Gravity.BOTTOM) {
			// 显示在底部时，toast高度为屏幕高度的28%
			toast.getLayoutParams().height = (int) (DisplayUtil.getScreenHeight(activity) * 0.28);
		}
		toast.fullWidth = true;
		toast.show();
	}

	/**
	 * 通用弹出提示方法
	 */
	public static void showToastWithMargins(Activity context, int leftMargin, int topMargin, int rightMargin, int buttomMargin, String msg) {

		if (context == null || context.isFinishing()) {
			return;
		}
		if(isRecentToast()){
			return;
		}

		AppMsg.AppMsgConfig config = new AppMsg.AppMsgConfig(3000, R.color.car_info_tips_yellow);

		// Unlike in showToast, the previous message is not cancelled here; currentToast is simply
		// reassigned.
		currentToast = AppMsg.makeText(context, msg, config);

		// This lookup uses android.R.id.message inside AppMsg's own view, while the gravity
		// variant looks up R.id.message in its inflated layout.
		TextView text = (TextView) currentToast.getView().findViewById(android.R.id.message);
		text.setPadding(DisplayUtil.dpToPx(context, 15.0F), DisplayUtil.dpToPx(context, 8.0F), 0, DisplayUtil.dpToPx(context, 8.0F));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// These margins are used as raw pixels and are not converted from dp.
		params.setMargins(leftMargin, topMargin, rightMargin, buttomMargin);
		text.setLayoutParams(params);
		text.setText(msg);

		currentToast.setAnimations(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		currentToast.show();
	}

	// ---- 提示的其它写法 ----

	public static void show(Activity activity, String msg) {
		showToast(activity, msg);
	}

	public static void showShort(Activity activity, String msg) {
		showToast(activity, msg);
	}

	/**
	 * The Context overloads go to NotifyMsgHelper and pass through neither the finishing check nor
	 * the duplicate filter.
	 */
	public static void show(Context context, String msg, boolean isLongDur) {
		NotifyMsgHelper.showMessageInternal(context, msg, isLongDur);
	}

	/** The three-argument form the community pages call, as NotifyMsgHelper.showToast(context, msg, isLongDur). */
	public static void showToast(Context context, String msg, boolean isLongDur) {
		show(context, msg, isLongDur);
	}
}
