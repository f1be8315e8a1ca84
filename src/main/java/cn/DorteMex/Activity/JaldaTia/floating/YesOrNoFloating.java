/*
 * Shows a bottom panel with a two-item picker holding 是 and 否, and slides it in and out over 300
 * ms. initValue parks the panel hidden at the closed offset. bindContentView wires the buttons and
 * fills the picker, and onIntent preselects an item from the car passed in the intent. The confirm
 * button reports the chosen text through OnSelectListener, then closes the panel. show and hide
 * share the inherited isAnimating and isShowing flags, which turn each call into a no-op while a
 * slide runs or when the panel is already in the requested state.
 */
package cn.DorteMex.Activity.JaldaTia.floating;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;
import cn.DorteMex.view.PickerView;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 底部选择框。</br>
 */
public class YesOrNoFloating extends BaseFloatinglayer implements View.OnClickListener {
	private PickerView pickerView;
	/**
	 * Read from the intent in onIntent; only its isOneYearGH flag is used here.
	 */
	private PriviRaDetailModel ch; // 爱车
	private OnSelectListener listener;
	/**
	 * Null until bindContentView fills it, and ensure checks it before notifying. Its order fixes
	 * the indices onIntent selects: 0 is 是 and 1 is 否.
	 */
	private List<String> options;
	/**
	 * Updated only by the picker's value listener. It stays null until that listener reports a
	 * value, and ensure passes on whatever it holds.
	 */
	private String selected; //当前选择

	public YesOrNoFloating(Context context, int contentViewid) {
		super(context, contentViewid);
	}

	/***
	 * 设置选择回调。</br>
	 * @param listener
	 */
	public void setListener(OnSelectListener listener){
		this.listener = listener;
	}

	@Override
	public void hide() {
		// Returns at once while any slide is running, so a close cannot interrupt an open that is
		// still in progress.
		if (isAnimating)
			return;
		if (!isShowing)
			return;
		isAnimating = true;
		// isShowing drops to false as soon as dismissal starts. show sets it true
		// only when its animation ends, so a cancelled open leaves it false.
		isShowing = false;
		AnimatorSet animSet = new AnimatorSet();
		// Slides the content from 0 to an offset of AppConfig.versionCode, the same offset
		// show starts from.
		ObjectAnimator oa = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y,
				0f, AppConfig.versionCode);
		// this.animSet is an inherited collection reused by show and hide, and the local
		// AnimatorSet shadows it. Clearing the collection first keeps the previous animator out of
		// the new set.
		this.animSet.clear();
		Collections.addAll(this.animSet, oa);
		animSet.playTogether(this.animSet);
		animSet.setDuration(300);
		animSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
				if (null != callback)
					callback.CloseStart();
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// The panel is set to GONE only after the slide ends, so it stays visible while it
				// moves out.
				contentView.setVisibility(View.GONE);
				isAnimating = false;
				if (null != callback)
					callback.CloseEnd();
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		animSet.start();
	}

	@Override
	public void initValue() {
		// Jumps straight to the closed offset, so a later show starts from the same
		// place.
		contentView.setTranslationY(AppConfig.versionCode);
		contentView.setVisibility(View.GONE);
		isAnimating = false;
		isShowing = false;
	}

	@Override
	public void show() {
		if (isAnimating)
			return;
		if (isShowing)
			return;
		isAnimating = true;
		AnimatorSet animSet = new AnimatorSet();
		// The panel is made visible before the slide starts, because initValue and hide leave it
		// GONE.
		contentView.setVisibility(View.VISIBLE);

		ObjectAnimator oa = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y,
				AppConfig.versionCode, 0f);
		this.animSet.clear();
		Collections.addAll(this.animSet, oa);
		animSet.playTogether(this.animSet);
		animSet.setDuration(300);
		animSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
				if (null != callback)
					callback.OpenStart();
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				if (null != callback)
					callback.OpenEnd();
				isAnimating = false;
				isShowing = true;
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
				// A cancelled open still reports OpenEnd and frees isAnimating, so later show or
				// hide calls are accepted again.
				if (null != callback)
					callback.OpenEnd();
				isAnimating = false;
			}
		});
		animSet.start();
	}

	@Override
	public void bindContentView(ViewGroup vg) {
		vg.findViewById(R.id.back).setOnClickListener(this);
		vg.findViewById(cn.DorteMex.android.R.id.quxiao).setOnClickListener(this);
		vg.findViewById(cn.DorteMex.android.R.id.ensure).setOnClickListener(this);
		pickerView = (PickerView) vg.findViewById(cn.DorteMex.android.R.id.pickerView);
		options = new ArrayList<>();
		options.add("是");
		options.add("否");
		pickerView.setData(options);
		pickerView.setOnValueChangeListener(new PickerView.ValueChangeListener() {
 			
 			@Override
 			public void onValueSelected(String text) {
 				selected = text;
 			}
 		});
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		int i = v.getId();
		// Back and cancel both close without notifying the listener; only ensure reports a value.
		if (i == R.id.back) {
			hide();

		} else if (i == cn.DorteMex.android.R.id.quxiao) {
			hide();

		} else if (i == cn.DorteMex.android.R.id.ensure) {
			// The listener is notified before hide is called, so it runs before the close slide
			// starts.
			if (null != listener && options != null)
				listener.onSelect(selected);
			hide();

		}
        // Tracked for every click, including ids that none of the branches match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

	@Override
	public void onIntent(Intent intent) {
		// The car extra must be a PriviRaDetailModel, and bindContentView must already have set
		// pickerView. For example, a car whose isOneYearGH is true selects index 0, which is 是.
		ch = (PriviRaDetailModel) intent.getSerializableExtra("car");
		if(ch.isOneYearGH()){
			pickerView.setSelectedIndex(0); //选中是
		}else{
			pickerView.setSelectedIndex(1); //否
		}
	}

	/***
	 * 选择回调。</br>
	 */
	public interface OnSelectListener {
		/**
		 * Receives the text held in selected, 是 or 否, or null if the picker never reported a
		 * value.
		 */
		void onSelect(String value);
	}
}
