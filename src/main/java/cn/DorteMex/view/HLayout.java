/*
 * Two children from the layout XML are stacked: the first fills the left area, and the second is a
 * panel that slides horizontally over it. ShowView animates the panel from off to the right into
 * x=0, and HideView animates it back out, each over 200 ms. When an animation ends, the panel is
 * laid out at its final place and isshowing is updated, so onLayout keeps that place on later
 * layouts. The size used comes from the first child's measured size, and an optional callback
 * fires once showing finishes.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;

public class HLayout extends FrameLayout {

	private ViewGroup vg_left;
	private FrameLayout vg_right;
	TranslateAnimation animation;
	private int width, height;
	private boolean isshowing;// 标志是否已经展开
	/**
	 * True while the helper EditText is detached, so each animation adds it at most once before
	 * removing it again.
	 */
	private boolean isremoveed = true;
	private Context context;
	private EditText EditText;
	private boolean isShowed=false;//标志是否已经展示过

	public HLayout(Context context) {
		this(context, null);

	}

	public HLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		EditText = new EditText(context);
	}

	public HLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public void HideView() {
		isShowed=false;
		if (isremoveed) {
			addView(EditText);
			isremoveed = false;
		}
		// From the shown place x=0 with width 720, the panel slides right by 720 to its hidden
		// place.
		TranslateAnimation a = new TranslateAnimation(0, width, 0, 0);
		a.setDuration(200);
		a.setStartOffset(0);//设置动画何时开始的特定时间偏移量
		a.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				removeView(EditText);
				isremoveed = true;
				vg_right.clearAnimation();
				// The animation only moves the drawing, so the panel is laid out again at x=width
				// to make the hidden place stick.
				vg_right.layout(width, 0, width + width, height);
				isshowing = false;
			}
		});
		vg_right.startAnimation(a);
	}

	public void ShowView() {
		isShowed=true;
		if (isremoveed) {
			addView(EditText);
			isremoveed = false;
		}
		TranslateAnimation a = new TranslateAnimation(0,
				isshowing ? 0 : -width, 0, 0);
		a.setDuration(200);
		a.setStartOffset(0);
		a.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				removeView(EditText);
				isremoveed = true;
				vg_right.clearAnimation();
				vg_right.layout(0, 0, width + 0, height);
				isshowing = true;
				if (ShowCallBack != null) {
					ShowCallBack.onShown();
				}
			}
		});
		vg_right.startAnimation(a);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Needs at least two children, and the cast fails unless the second is a FrameLayout.
		vg_left = (ViewGroup) getChildAt(0);
		vg_right = (FrameLayout) getChildAt(1);
		// A clickable panel consumes the touches it receives, so they are not passed on to the
		// left child underneath.
		vg_right.setClickable(true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// The passed bounds are ignored, and both children get the left child's measured size.
		if (!isshowing) {
			vg_left.layout(0, 0, width, height);
			vg_right.layout(width, 0, width + width, height);
		} else {
			vg_left.layout(0, 0, width, height);
			vg_right.layout(0, 0, width, height);
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Width stays 0 until the first size change, so earlier show or hide calls move the panel
		// by 0.
		width = vg_left.getMeasuredWidth();
		height = vg_left.getMeasuredHeight();
	}

	private OnShowCallBack ShowCallBack;

	public OnShowCallBack getShowCallBack() {
		return ShowCallBack;
	}

	public void setShowCallBack(OnShowCallBack showCallBack) {
		ShowCallBack = showCallBack;
	}

	public ViewGroup getVg_left() {
		return vg_left;
	}

	public ViewGroup getVg_right() {
		return vg_right;
	}

	public interface OnShowCallBack {
		void onShown();
	}

	/**
	 * Flips as soon as ShowView or HideView is called, while isshowing only changes when the
	 * animation ends.
	 */
	public boolean isShowed() {
		return isShowed;
	}
}
