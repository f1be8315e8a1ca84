/*
 * Hosts a bottom or side popup inside a full-screen, frameless, transparent dialog window. A
 * caller-supplied PopupContent builds the content view, which sits in a PopupRootView whose
 * background acts as a dimming mask. setDialogAnimate drives both entry and exit: it animates the
 * mask color and the content's translation together, and it picks up mid-flight if an earlier
 * animation is still running. dismiss() plays the exit animation and only closes the fragment from
 * the animation listener. Dismiss listeners then receive a reason string ("back", "cancel", or one
 * set by the caller).
 */
package cn.DorteMex.weidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.DorteMex.weidget.popup.PopupRootView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.popup.PopupContent;

public class THDesignBasePopupDialog extends DialogFragment {

	/**
	 * Used for both entry and exit animations, in milliseconds.
	 */
	public final int animDuration = 300;
	/**
	 * Mask color the root background animates to on entry and back from on exit.
	 */
	public final int rootViewColor = Color.parseColor("#98000000");
	/**
	 * Also used as the fragment tag by show(FragmentManager).
	 */
	public final String TAG = getClass().getName();
	public Context mContext;
	public View mView;

	/**
	 * Holds a full ARGB color, not just an alpha. It is the mask's start color for the next
	 * animation.
	 */
	public int lastMaskAlpha;
	public float lastTranslation;
	public boolean isShowMaxHeight = false;
	public boolean cancelableOnTouchOutside = true;
	/**
	 * Selects the axis: FROM_BOTTOM animates translationY, and any other value animates
	 * translationX.
	 */
	public String mAnimType = AnimType.FROM_BOTTOM;
	/**
	 * Stays "unknown" unless something calls setDismissReason. It is not reset after a dismissal,
	 * so a reused instance reports the previous reason.
	 */
	private String dismissReason = "unknown";
	public DialogInterface.OnDismissListener mOnDismissListener;
	public OnDismissWithReasonListener mOnDismissListenerWithReason;
	public PopupContent mPopupBuildContract;
	/**
	 * Positive values are percentages of screen height. Non-positive values, such as WRAP_CONTENT,
	 * are passed to PopupRootView unchanged.
	 */
	public int mMaxHeight = PopupMaxHeight.MAX_HEIGHT_WRAP_CONTENT;
	public PopupRootView rootView;
	public View contentView;
	public AnimatorSet currentAnimatorSet = null;

	/**
	 * Runs from onCreateView, before any content is added, because Window.requestFeature must be
	 * called before the window's content is set. It returns early when no dialog or window exists.
	 */
	private void initDialog() {
		if (getDialog() == null || getDialog().getWindow() == null) {
			return;
		}
		getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
		// Back is handled on ACTION_UP and consumed, so it goes through the animated dismiss()
		// with reason "back" instead of the dialog's immediate cancel.
		getDialog().setOnKeyListener((dialog, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
				setDismissReason("back");
				dismiss();
				return true;
			}
			return false;
		});
		Window window = getDialog().getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The system dim is turned off because rootView's background provides the mask instead.
		window.setDimAmount(0f);
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
		// Disables the window's own enter and exit animations so only setDialogAnimate moves the
		// content.
		window.setWindowAnimations(0);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}

	/**
	 * The parameter order is from/to for the mask but to/from for translation. A negative
	 * fromTranslation means "use the content's measured height"; for example, WRAP_CONTENT (-2) on
	 * entry starts the content one full height off-screen.
	 */
	private void setDialogAnimate(int fromMaskAlpha, int toMaskAlpha, int toTranslation,
			int fromTranslation, int duration, AnimatorListenerAdapter animatorListenerAdapter) {
		if (fromTranslation < 0) {
			contentView.measure(0, 0);
			fromTranslation = contentView.getMeasuredHeight();
		}

		// 上次动画为空或已结束,从起点开始
		if (currentAnimatorSet == null || !currentAnimatorSet.isRunning()) {
			lastTranslation = fromTranslation;
			lastMaskAlpha = fromMaskAlpha;
		} else {
			//  上次动画在执行,取消前获取上次动画执行到了哪个位置
			if (TextUtils.equals(mAnimType, AnimType.FROM_BOTTOM)) {
				lastTranslation = contentView.getTranslationY();
			} else {
				lastTranslation = contentView.getTranslationX();
			}
			lastMaskAlpha = ((ColorDrawable) rootView.getBackground()).getColor();
			// 取消上次的动画
			currentAnimatorSet.cancel();
		}

		// ArgbEvaluator interpolates each ARGB channel separately, which fades the mask between
		// two full colors.
		ValueAnimator animTranslation2 = ValueAnimator.ofObject(
				new ArgbEvaluator(), lastMaskAlpha, toMaskAlpha);
		animTranslation2.setDuration(duration);
		animTranslation2.addUpdateListener(animator -> {
			rootView.setBackgroundColor((Integer) animator.getAnimatedValue());
		});

		ValueAnimator animTranslation = ValueAnimator.ofFloat(lastTranslation, toTranslation);
		animTranslation.setDuration(duration);
		animTranslation.addUpdateListener(animation -> {
			if (TextUtils.equals(mAnimType, AnimType.FROM_BOTTOM)) {
				contentView.setTranslationY((float) animation.getAnimatedValue());
			} else {
				contentView.setTranslationX((float) animation.getAnimatedValue());
			}
		});

		currentAnimatorSet = new AnimatorSet();
		currentAnimatorSet.playTogether(
				animTranslation2,
				animTranslation
		);

		if (animatorListenerAdapter != null) {
			currentAnimatorSet.addListener(animatorListenerAdapter);
		}
		currentAnimatorSet.start();
	}

	/**
	 * Closes only after the exit animation has run. The mask fades to transparent while the
	 * content slides from 0 to its own height. Without an activity, a dialog or a content view,
	 * nothing happens.
	 */
	@Override
	public void dismiss() {
		if (getActivity() == null || getActivity().isDestroyed() || getDialog() == null || contentView == null) {
			return;
		}
		setDialogAnimate(rootViewColor, Color.TRANSPARENT, contentView.getHeight(), 0, animDuration, new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
				//关掉当前Dialog
				if (THDesignBasePopupDialog.this.isAdded() && THDesignBasePopupDialog.this.getFragmentManager() != null && isStateSaved()) {
					THDesignBasePopupDialog.super.dismissAllowingStateLoss();
				} else {
					THDesignBasePopupDialog.super.dismiss();
				}
				currentAnimatorSet = null;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				//关掉当前Dialog
				if (THDesignBasePopupDialog.this.isAdded() && THDesignBasePopupDialog.this.getFragmentManager() != null && isStateSaved()) {
					THDesignBasePopupDialog.super.dismissAllowingStateLoss();
				} else {
					THDesignBasePopupDialog.super.dismiss();
				}
				currentAnimatorSet = null;
			}
		});
	}

	@Override
	public void dismissAllowingStateLoss() {
		if (getActivity() == null || getActivity().isDestroyed() || getDialog() == null) {
			return;
		}
		super.dismissAllowingStateLoss();
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_FRAME together with the NoTitleBar theme gives a bare window, which initDialog
		// then makes full-screen and transparent.
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		initDialog();
		int maxChildHeight;
		// For example, a 2000 px tall screen with MAX_HEIGHT_MEDIUM (60) gives 2000 * 60 / 100 =
		// 1200 px.
		if (mMaxHeight > 0) {
			maxChildHeight = (int) (mContext.getResources().getDisplayMetrics().heightPixels
					* mMaxHeight / 100f);
		} else {
			maxChildHeight = mMaxHeight;
		}

		rootView = new PopupRootView(mContext);
		rootView.setChildMaxHeight(maxChildHeight, isShowMaxHeight);
		// Clicks on the mask outside the content dismiss with reason "cancel" only when
		// cancelableOnTouchOutside is set. The click is tracked either way.
		rootView.setOnClickListener(v -> {
			if (cancelableOnTouchOutside) {
				setDismissReason("cancel");
				dismiss();
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		if (mPopupBuildContract != null) {
			contentView = mPopupBuildContract.createView(mContext, inflater, rootView);
		}
		if (contentView != null) {
			rootView.addView(contentView);
			// Entry animation: the mask goes from color 0 to rootViewColor, and the content slides
			// from maxChildHeight (or its measured height when that is negative) to 0.
			setDialogAnimate(0, rootViewColor, 0, maxChildHeight, animDuration, new AnimatorListenerAdapter() {
				@Override
				public void onAnimationCancel(Animator animation) {
					super.onAnimationCancel(animation);
					currentAnimatorSet = null;
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					currentAnimatorSet = null;
				}
			});
		} else {
			//没有内容直接退出
			super.dismiss();
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A running animation is cancelled before teardown so its listeners run while the fragment
		// is still in a known state.
		if (currentAnimatorSet != null && currentAnimatorSet.isRunning()) {
			currentAnimatorSet.cancel();
			currentAnimatorSet = null;
		}
		//关掉当前Dialog
		if (isAdded()) {
			super.dismissAllowingStateLoss();
		}
	}

	//6.0以下走这个方法
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// On API levels from M up, onAttach(Context) has already stored the context.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			mContext = activity;
		}
	}

	@Override
	public void onDetach() {
		// Clearing the context on detach means onCreateView needs a fresh attach before it can use
		// mContext again.
		if (mContext != null) {
			mContext = null;
		}
		super.onDetach();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The reason listener is called before the plain listener. Both receive the same dialog
		// instance.
		if (mOnDismissListenerWithReason != null) {
			mOnDismissListenerWithReason.onDismissWithReason(dialog, dismissReason);
		}
		if (mOnDismissListener != null) {
			mOnDismissListener.onDismiss(dialog);
		}
	}

	@SensorsDataInstrumented
	@Override
	public void onPause() {
		super.onPause();
		if (mPopupBuildContract != null) {
			mPopupBuildContract.onAttach(getActivity());
		}
		FragmentTrackHelper.trackFragmentPause(this);
	}

	@SensorsDataInstrumented
	@Override
	public void onResume() {
		super.onResume();
		if (mPopupBuildContract != null) {
			mPopupBuildContract.onDetach(getActivity());
		}
		FragmentTrackHelper.trackFragmentResume(this);
	}

	@SensorsDataInstrumented
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mView = view;
		if (mPopupBuildContract != null) {
			mPopupBuildContract.onViewReady(view);
		}

		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	public void setAnimType(String animType) {
		mAnimType = animType;
	}

	public void setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
		this.cancelableOnTouchOutside = cancelableOnTouchOutside;
	}

	public void setDismissReason(String dismissReason) {
		this.dismissReason = dismissReason;
	}

	public void setMaxHeight(int maxHeight) {
		mMaxHeight = maxHeight;
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		mOnDismissListener = listener;
	}

	public void setOnDismissListenerWithReason(OnDismissWithReasonListener listenerWithReason) {
		mOnDismissListenerWithReason = listenerWithReason;
	}

	/**
	 * Wires the content back to this dialog so it can reach it later, for example to dismiss
	 * itself.
	 */
	public void setPopupContract(PopupContent popupBuildContract) {
		mPopupBuildContract = popupBuildContract;
		if (mPopupBuildContract != null) {
			mPopupBuildContract.setDialog(this);
		}
	}

	public void setShowMaxHeight(boolean isShow) {
		isShowMaxHeight = isShow;
	}

	@Override
	public void show(@NonNull FragmentManager manager, @Nullable String tag) {
		if ((getActivity() != null && getActivity().isDestroyed()) || manager.isStateSaved()) {
			return;
		}
		if (isAdded()) {
			manager.beginTransaction()
					.remove(this)
					.commitAllowingStateLoss();
		}
		super.show(manager, tag);
	}

	public void show(FragmentManager manager) {
		if (manager == null) {
			return;
		}
		show(manager, TAG);
	}

	@SensorsDataInstrumented
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@SensorsDataInstrumented
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface AnimType {
		String FROM_BOTTOM = "fromBottom";
		String FROM_RIGHT = "fromRight";
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface PopupMaxHeight {
		/**
		 * WRAP_CONTENT is negative, so onCreateView takes its non-percentage branch. The other
		 * values are percentages of screen height.
		 */
		int MAX_HEIGHT_WRAP_CONTENT = WindowManager.LayoutParams.WRAP_CONTENT;
		int MAX_HEIGHT_LARGE = 80;
		int MAX_HEIGHT_MEDIUM = 60;
		int MAX_HEIGHT_SMALL = 40;
	}

	public interface OnDismissWithReasonListener {
		void onDismissWithReason(DialogInterface dialog, String dismissReason);
	}

	/**
	 * Collects settings and copies them onto a new dialog in build(). The popup content is
	 * attached last, so by the time setDialog runs the dialog already has all its other settings.
	 */
	public static class Builder {
		public String animType = "fromBottom";
		public int maxHeight = PopupMaxHeight.MAX_HEIGHT_WRAP_CONTENT;
		public boolean showMaxHeight = false;
		public boolean cancelableOnTouchOutside = true;
		public DialogInterface.OnDismissListener dismissListener;
		public OnDismissWithReasonListener dismissListenerWithReason;

		public THDesignBasePopupDialog build(@NonNull PopupContent popupBuildContract) {
			THDesignBasePopupDialog dialog = new THDesignBasePopupDialog();
			dialog.setOnDismissListenerWithReason(dismissListenerWithReason);
			dialog.setOnDismissListener(dismissListener);
			dialog.setAnimType(animType);
			dialog.setMaxHeight(maxHeight);
			dialog.setShowMaxHeight(showMaxHeight);
			dialog.setCancelableOnTouchOutside(cancelableOnTouchOutside);
			dialog.setPopupContract(popupBuildContract);
			return dialog;
		}

		public Builder setAnimType(String animType) {
			this.animType = animType;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
			this.cancelableOnTouchOutside = cancelableOnTouchOutside;
			return this;
		}

		public Builder setMaxHeight(int maxHeight) {
			this.maxHeight = maxHeight;
			return this;
		}

		public Builder setMaxHeightAndShow(int maxHeight, boolean showMaxHeight) {
			this.maxHeight = maxHeight;
			this.showMaxHeight = showMaxHeight;
			return this;
		}

		public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
			this.dismissListener = listener;
			return this;
		}

		public Builder setOnDismissListenerWithReason2(OnDismissWithReasonListener listenerWithReason) {
			this.dismissListenerWithReason = listenerWithReason;
			return this;
		}
	}
}
