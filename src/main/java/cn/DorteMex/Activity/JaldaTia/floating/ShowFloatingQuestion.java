/*
 * Floating overlay that fades its content view in and out over 300 ms and, based on an Intent's
 * "type" extra, shows one of three image panels with matching drawables. bindContentView looks up
 * the panel views and wires two close controls to hide(). onIntent, or the chaining wrapper
 * applyIntent, reads those fields, so bindContentView must run first. show and hide share the base
 * class's isAnimating and isShowing flags, so each starts only when the layer is idle and in the
 * opposite state. Both report start and end to an optional callback, and initValue puts the layer
 * back into the hidden, transparent state.
 */
package cn.DorteMex.Activity.JaldaTia.floating;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;

public class ShowFloatingQuestion extends BaseFloatinglayer {
	
	public ShowFloatingQuestion(Context con, int layoutId) {
		super(con, layoutId);
	}
	
	private ScrollView nameplateScroll;
	private ImageView nameplateImage1;
	private ImageView nameplateImage2;
	private ImageView nameplateImage3;

	private LinearLayout vehicleLicenseLayout;
	private ImageView vehicleLicenseImage;

	private LinearLayout idCardLayout;
	private ImageView idCardImage;
	
	@Override
		public void show() {
			// Opens only when the layer is idle and not already shown, so repeated calls during
			// the fade-in are ignored.
			if ((!this.isAnimating) && (!this.isShowing)) {
			this.isAnimating = true;
			AnimatorSet localAnimatorSet = new AnimatorSet();
			// Visibility is set before the fade because initValue and hide leave the view GONE,
			// and an alpha change alone would not make it appear.
			contentView.setVisibility(View.VISIBLE);
			ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofFloat(
					this.contentView, View.ALPHA, new float[] { 0.0F, 1.0F });
			// animSet is shared with hide, so it is cleared here to hold only this fade.
			this.animSet.clear();
			Collections.addAll(this.animSet, new ObjectAnimator[] { localObjectAnimator1 });
			localAnimatorSet.playTogether(this.animSet);
			localAnimatorSet.setDuration(300L);
			localAnimatorSet.addListener(new Animator.AnimatorListener() {
				// A cancelled open still reports OpenEnd and clears isAnimating, but isShowing
				// stays false, so openLayer can run again.
				public void onAnimationCancel(Animator arg0) {
					if (callback != null) {
						callback.OpenEnd();
					}
					isAnimating = false;
				}

				// A normal end marks the layer as shown, which is the state hide requires before
				// it will run.
				public void onAnimationEnd(Animator arg0) {
					if (callback != null) {
						callback.OpenEnd();
					}
					isAnimating = false;
					isShowing = true;
				}

				public void onAnimationRepeat(Animator arg0) {
				}

				public void onAnimationStart(Animator startAnim) {
					if (callback != null) {
						callback.OpenStart();
					}
				}
			});
			localAnimatorSet.start();
		}
	}
	
	@SuppressLint("ResourceType") 
	@Override
		public void bindContentView(ViewGroup viewGroup) {
		// Looked up once here; onIntent later switches these panels on and off for each request.
		nameplateScroll = (ScrollView) viewGroup.findViewById(R.id.sl_nameplate);
		nameplateImage1 = (ImageView) viewGroup.findViewById(R.id.mingpai1);
		nameplateImage2 = (ImageView) viewGroup.findViewById(R.id.mingpai2);
		nameplateImage3 = (ImageView) viewGroup.findViewById(R.id.mingpai3);
		vehicleLicenseLayout = (LinearLayout) viewGroup.findViewById(R.id.ll_vehicle_license);
		vehicleLicenseImage = (ImageView) viewGroup.findViewById(R.id.vehicle_license);
		idCardLayout = (LinearLayout) viewGroup.findViewById(R.id.ll_id_card);
		idCardImage = (ImageView) viewGroup.findViewById(R.id.id_card);
		// The cancel button closes the layer through hide, which ignores the tap unless the layer
		// is open and not animating.
		viewGroup.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					hide();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		// The touch_to_close view closes the layer the same way as the cancel button.
		viewGroup.findViewById(R.id.touch_to_close).setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					hide();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}

		@Override
		public void hide() {
		// Only an open, idle layer closes. isShowing is cleared before the fade, so a second close
		// during the fade is ignored.
		if ((!this.isAnimating) && (this.isShowing)) {
			this.isAnimating = true;
			this.isShowing = false;
			AnimatorSet localAnimatorSet = new AnimatorSet();
			ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(this.contentView, View.ALPHA, new float[] { 1.0F, 0.0F });
			this.animSet.clear();
			Collections.addAll(this.animSet,new ObjectAnimator[] { localObjectAnimator });
			localAnimatorSet.playTogether(this.animSet);
			localAnimatorSet.setDuration(300L);
			localAnimatorSet.addListener(new Animator.AnimatorListener() {
				public void onAnimationCancel(Animator arg0) {
				}

				public void onAnimationEnd(Animator arg0) {
					// GONE is set only after the fade-out finishes, so the content stays visible
					// while it fades, and the hidden layer then takes no touches.
					contentView.setVisibility(View.GONE);
					isAnimating = false;
					if (callback != null) {
						callback.CloseEnd();
					}
				}

				public void onAnimationRepeat(Animator arg0) {
				}

				public void onAnimationStart(Animator startAnim) {
					if (callback != null) {
						callback.CloseStart();
					}
				}
			});
			localAnimatorSet.start();
		}
	}
	
	@Override
		public void initValue() {
		// Matches the state hide leaves behind: transparent, GONE and both flags cleared, so the
		// first show call can run.
		this.contentView.setAlpha(0.0F);
		this.contentView.setVisibility(View.GONE);
		this.isAnimating = false;
		this.isShowing = false;
	}

	@SuppressLint("ResourceType") 
	@Override
		public void onIntent(Intent intent) {
		// A missing extra yields -1, which matches no case: all three panels are hidden and no
		// image is loaded.
		int type = intent.getIntExtra("type", -1);

		nameplateScroll.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
		// Types 2 and 4 share the vehicle license panel and image view but load different
		// drawables into it.
		vehicleLicenseLayout.setVisibility(type == 2 || type == 4 ? View.VISIBLE : View.GONE);
		idCardLayout.setVisibility(type == 3 ? View.VISIBLE : View.GONE);

		switch (type) {
			case 1:
				ImageLoaderUtil.getInstance(context).loadResourceId(R.drawable.question_dialog_mingpai, nameplateImage1);
				ImageLoaderUtil.getInstance(context).loadResourceId(R.drawable.question_dialog_mingpai_door, nameplateImage2);
				ImageLoaderUtil.getInstance(context).loadResourceId(R.drawable.question_dialog_mingpai_fadongji, nameplateImage3);
				break;
			case 2:
				ImageLoaderUtil.getInstance(context).loadResourceId(R.drawable.fadongji, vehicleLicenseImage);
				break;
			case 3:
				ImageLoaderUtil.getInstance(context).loadResourceId(R.drawable.shenfenzheng, idCardImage);
				break;
			case 4:
				ImageLoaderUtil.getInstance(context).loadResourceId(R.drawable.xingshizheng_register_date, vehicleLicenseImage);
				break;
			default:
				break;
		}
	}

	/**
	 * Returns this, so the layer can be set up and handed on in a single expression.
	 */
	public ShowFloatingQuestion applyIntent(Intent intent) {
		onIntent(intent);
		return this;
	}
	
}
