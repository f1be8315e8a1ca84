/*
 * A filter panel with three on/off options, each drawn by swapping its text color and background
 * between two resource pairs. Taps change working flags. OK copies them into committed flags and
 * sends the chosen labels, joined by "|", to the listener. Showing the panel again through
 * setVisibility restores the committed flags, so toggles never confirmed are dropped. initView
 * must run after the child views exist, because the drawing code uses the text views it looks up.
 */
package cn.DorteMex.view.store;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;

public class CheckList extends LinearLayout implements View.OnClickListener {

	public CheckList(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		checktext = mContext.getResources().getColorStateList(
				R.color.checklist_text);
		checktext_ = mContext.getResources().getColorStateList(
				R.color.checklist_text_);
		checkbg = R.drawable.check_store;
		checkbg_ = R.drawable.check_store_;
		// Each label starts with a one-letter prefix ahead of its string resource, and that prefix
		// is part of the text sent to the listener.
		label1 = "b" + mContext.getResources().getString(R.string.kxd);
		label2 = "c" + mContext.getResources().getString(R.string.xlc);
		label3 = "a" + mContext.getResources().getString(R.string.ssd);
	}

	private Context mContext;

	/**
	 * The underscore variants are used for a checked option and the plain ones for an unchecked
	 * option.
	 */
	private ColorStateList checktext;
	private ColorStateList checktext_;
	private int checkbg;
	private int checkbg_;

	private boolean check1 = false;
	private boolean check2 = false;
	private boolean check3 = false;
	/**
	 * Committed flags are written only when OK is handled with a listener set, and they are copied
	 * back into the working flags each time the panel becomes visible.
	 */
	private boolean check1d = false;
	private boolean check2d = false;
	private boolean check3d = false;

	private TextView text1, text2, text3, reset, ok;

	private OnCheckConfirmListener mICheckList;

	public void initView() {
		text1 = (TextView) findViewById(R.id.check_text1);
		text2 = (TextView) findViewById(R.id.check_text2);
		text3 = (TextView) findViewById(R.id.check_text3);
		text2 = (TextView) findViewById(R.id.check_text2);
		text3 = (TextView) findViewById(R.id.check_text3);
		reset = (TextView) findViewById(R.id.reset);
		initState();
		ok = (TextView) findViewById(R.id.ok);
		findViewById(R.id.close).setOnClickListener(this);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		reset.setOnClickListener(this);
		ok.setOnClickListener(this);
	}

	private void initState() {
		text1.setTextColor(check1 ? checktext_ : checktext);
		text1.setBackgroundResource(check1 ? checkbg_ : checkbg);

		text2.setTextColor(check2 ? checktext_ : checktext);
		text2.setBackgroundResource(check2 ? checkbg_ : checkbg);

		text3.setTextColor(check3 ? checktext_ : checktext);
		text3.setBackgroundResource(check3 ? checkbg_ : checkbg);
	}

	private String label1;
	private String label2;
	private String label3;

	public interface OnCheckConfirmListener {
		void onConfirm(String result);
	}

	public OnCheckConfirmListener getmICheckList() {
		return mICheckList;
	}

	public void setmICheckList(OnCheckConfirmListener mICheckList) {
		this.mICheckList = mICheckList;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Only VISIBLE resets the working flags; hiding leaves them as they are until the next
		// show.
		if (visibility == View.VISIBLE) {
			check1 = check1d;
			check2 = check2d;
			check3 = check3d;
			initState();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Reset clears only the working flags and their drawing; the committed flags stay, so a
		// reset not followed by OK is undone on the next show.
		case R.id.reset:
			check1 = false;
			text1.setTextColor(checktext);
			text1.setBackgroundResource(checkbg);
			check2 = false;
			text2.setTextColor(checktext);
			text2.setBackgroundResource(checkbg);
			check3 = false;
			text3.setTextColor(checktext);
			text3.setBackgroundResource(checkbg);
			break;
		case R.id.check_text1:
			check1 = !check1;
			text1.setTextColor(check1 ? checktext_ : checktext);
			text1.setBackgroundResource(check1 ? checkbg_ : checkbg);
			break;
		case R.id.check_text2:
			check2 = !check2;
			text2.setTextColor(check2 ? checktext_ : checktext);
			text2.setBackgroundResource(check2 ? checkbg_ : checkbg);
			break;
		case R.id.check_text3:
			check3 = !check3;
			text3.setTextColor(check3 ? checktext_ : checktext);
			text3.setBackgroundResource(check3 ? checkbg_ : checkbg);
			break;
		case R.id.ok:
			// With no listener set, OK does nothing, and the working flags are not committed.
			if (mICheckList != null) {
				// Labels are added in the fixed order 1, 2, 3, with "|" only between non-empty
				// parts. For example, options 1 and 3 checked give label1 + "|" + label3, and
				// nothing checked gives an empty string.
				String result = "";
				if (check1)
					result = label1;
				if (check2) {
					if (result.equals("")) {
						result = label2;
					} else {
						result = result + "|" + label2;
					}
				}
				if (check3) {
					if (result.equals("")) {
						result = label3;
					} else {
						result = result + "|" + label3;
					}
				}
				// Flags are committed before the callback runs, so the listener already sees the
				// confirmed choice as the panel's state.
				check1d = check1;
				check2d = check2;
				check3d = check3;
				mICheckList.onConfirm(result);
			}
			break;
		case R.id.close:
			// This goes through the overridden setVisibility, which for GONE only hides the panel.
			setVisibility(View.GONE);
			break;
		}
	}
}
