/*
 * Shows a dialog whose content is a remotely loaded image. Tapping the image calls the positive
 * listener, and tapping the surrounding layout or the loading view calls the negative listener.
 * Callers set the listeners and the image URL through the chained setters before the dialog is
 * first shown, because onCreate reads imageUrl once when it inflates the layout. onStart plays a
 * pop-in animation on the window's content frame. dismiss plays a shrink-and-fade animation, and
 * that animation's end listener posts the real window dismissal.
 */
package cn.DorteMex.widget.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ImageLoader2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 首页弹框
 */
public class HomeDialog extends Dialog implements android.view.View.OnClickListener {
	private ImageLoader2 imgLoader;
	private ImageView homedialog_img;
	private PositiveClickListener mPositiveListener;
	private NegativeClickListener mNegativeListener;
	private String imageUrl;
	/**
	 * Built once in init and reused on every show and dismiss, so the same listener stays attached
	 * to mAnimOut.
	 */
	private AnimationSet mAnimIn;
	private AnimationSet mAnimOut;
	/**
	 * The window's content frame, set in onCreate; both animations run on it.
	 */
	private View mDialogView;

	public HomeDialog(Context context) {
		// Delegates with a parentId of 0; the color_dialog style supplies the window look in
		// either case.
		this(context, 0);
	}

	public HomeDialog(Context context, int parentId) {
		super(context, R.style.color_dialog);
		// The loader and both animations are prepared here, so they exist before onCreate and
		// onStart use them.
		init();
	}

	/**
	 * Reaches Dialog.dismiss directly, because the overridden dismiss would restart the exit
	 * animation. The anonymous listener needs this wrapper because inside it super refers to the
	 * listener, not the dialog.
	 */
	private void callDismiss() {
		super.dismiss();
	}

	/**
	 * With animate, the window closes only when mAnimOut ends and its listener posts callDismiss.
	 * Without it, the window closes at once.
	 */
	private void dismissWithAnimation(boolean animate) {
		if (animate) {
			mDialogView.startAnimation(mAnimOut);
		} else {
			super.dismiss();
		}
	}

	/**
	 * Fades in over 90 ms while three chained scale steps run around the view's centre: 0.8→1.05
	 * during 0–135 ms, 1.05→0.95 during 135–240 ms, and 0.95→1 during 240–300 ms. Each start
	 * offset equals the end of the previous step.
	 */
	private AnimationSet getInAnimation() {
		AnimationSet animSet = new AnimationSet(getContext(), null);
		AlphaAnimation alpha = new AlphaAnimation(0, 1);
		alpha.setDuration(90);
		ScaleAnimation scaleA1 = new ScaleAnimation(0.8f, 1.05f, 0.8f, 1.05f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleA1.setDuration(135);
		ScaleAnimation scaleA2 = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleA2.setStartOffset(135);
		scaleA2.setDuration(105);
		ScaleAnimation scaleA3 = new ScaleAnimation(0.95f, 1f, 0.95f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleA3.setStartOffset(240);
		scaleA3.setDuration(60);
		animSet.addAnimation(alpha);
		animSet.addAnimation(scaleA1);
		animSet.addAnimation(scaleA2);
		animSet.addAnimation(scaleA3);
		return animSet;
	}

	/**
	 * Fades out and shrinks to 60% around the centre. Both parts last 150 ms, so the end callback
	 * fires when both are done.
	 */
	private AnimationSet getOutAnimation() {
		AnimationSet animSet = new AnimationSet(getContext(), null);
		AlphaAnimation alpha = new AlphaAnimation(1, 0);
		alpha.setDuration(150);
		ScaleAnimation scaleA1 = new ScaleAnimation(1f, 0.6f, 1f, 0.6f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleA1.setDuration(150);
		animSet.addAnimation(alpha);
		animSet.addAnimation(scaleA1);
		return animSet;
	}

	private void init() {
		imgLoader = ImageLoader2.with(getContext());
		mAnimIn = getInAnimation();
		mAnimOut = getOutAnimation();
		initAnimListener();
	}

	private void initAnimListener() {
		mAnimOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Posting runs the dismissal on a later pass of the view's message queue rather
				// than inside the animation callback.
				mDialogView.post(new Runnable() {
					@Override
					public void run() {
						callDismiss();
					}
				});
			}
		});
	}

	/**
	 * Gives the image view a white filled background with 6 dp rounded corners. The eight values
	 * are x/y radius pairs for the four corners, so all corners are equal.
	 */
	private void setBackgroundColor() {
		int radius = DensityUtil2.dpToPx(getContext(), 6);
		float[] fradius = new float[] { radius, radius, radius, radius, radius,
				radius, radius, radius };
		RoundRectShape rr = new RoundRectShape(fradius, null, null);
		ShapeDrawable bgDrawable = new ShapeDrawable(rr);
		bgDrawable.getPaint().setColor(Color.WHITE);
		bgDrawable.getPaint().setStyle(Paint.Style.FILL);
		homedialog_img.setBackgroundDrawable(bgDrawable);
	}

	private void startWithAnimation(boolean animate) {
		if (animate) {
			mDialogView.startAnimation(mAnimIn);
		}
	}

	@Override
	public void dismiss() {
		// Any call to dismiss goes through the exit animation; the window closes only after it
		// ends.
		dismissWithAnimation(true);
	}

	/**
	 * onClick calls this listener on every image tap, so it needs to be set before the dialog is
	 * shown.
	 */
	public HomeDialog setImageViewClickListener(
			PositiveClickListener mPositiveListener) {
		this.mPositiveListener = mPositiveListener;
		return this;
	}

	/**
	 * onClick calls this listener for taps on the layout or the loading view, so it needs to be
	 * set before the dialog is shown.
	 */
	public HomeDialog setCancleClickListener(
			NegativeClickListener mNegativeListener) {
		this.mNegativeListener = mNegativeListener;
		return this;
	}

	/**
	 * Read only in onCreate, so it must be set before the first show.
	 */
	public HomeDialog setImage(String imageUrl) {
		this.imageUrl = imageUrl;
		return this;
	}

	// 正面点击事件
	public interface PositiveClickListener {
		void onPositiveClick(HomeDialog dialog);
	}

	// 负面点击事件
	public interface NegativeClickListener {
		void onNegativeClick(HomeDialog dialog);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The layout and the loading view both map to the negative action; the listener decides
		// what follows, for example whether to dismiss.
		switch (v.getId()) {
		case R.id.homedialog_img:
			mPositiveListener.onPositiveClick(HomeDialog.this);
			break;
		case R.id.homedialog_layout:
		case R.id.homedialog_loading:
			mNegativeListener.onNegativeClick(HomeDialog.this);
			break;
		}
		// Reports the click to the analytics helper after the listener has run.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(getContext(), R.layout.layout_homedialog, null);
		setContentView(view);
		// The window's content frame, rather than the inflated view, is the animation target, so
		// everything inside the dialog content animates together.
		mDialogView = getWindow().getDecorView().findViewById(
				android.R.id.content);

		homedialog_img = (ImageView) view.findViewById(R.id.homedialog_img);
		homedialog_img.setOnClickListener(this);
		view.findViewById(R.id.homedialog_loading).setOnClickListener(this);
		view.findViewById(R.id.homedialog_layout).setOnClickListener(this);
		// The load uses whatever URL was set before the first show; a URL set after this point is
		// not picked up.
		imgLoader.loadImage(imageUrl, homedialog_img);
		setBackgroundColor();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on each show, so the pop-in replays every time the dialog is reopened.
		startWithAnimation(true);
	}

}
